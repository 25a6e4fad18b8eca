package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder for item_system_info, over ItemSystemInfoBinding. SystemInfoAdapter and
 * SystemMessageAdapter name the views differently; both names point at the same views.
 */
public final class SystemInfoItemHolder {
    public final TextView titleText;
    public final TextView contentText;
    public final TextView timeText;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvTime;

    private SystemInfoItemHolder(ItemSystemInfoBinding binding) {
        titleText = tvTitle = binding.tvTitle;
        contentText = tvContent = binding.tvContent;
        timeText = tvTime = binding.tvDate;
    }

    public static SystemInfoItemHolder bind(View rootView) {
        return new SystemInfoItemHolder(ItemSystemInfoBinding.bind(rootView));
    }
}
