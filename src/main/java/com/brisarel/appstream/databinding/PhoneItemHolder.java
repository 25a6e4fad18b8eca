package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder for item_shortcut_phone_list, over ItemShortcutPhoneListBinding.
 */
public final class PhoneItemHolder {
    public final TextView nameText;

    private PhoneItemHolder(ItemShortcutPhoneListBinding binding) {
        nameText = binding.tvPhoneName;
    }

    public static PhoneItemHolder bind(View rootView) {
        return new PhoneItemHolder(ItemShortcutPhoneListBinding.bind(rootView));
    }
}
