/*
 * Lists scheduled macro tasks, each with a hint line and a cancel button. The cancel button sends
 * the task's ID to the listener passed in at construction.
 */
package com.brisarel.appstream.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RVAMacroTasks extends BaseQuickAdapter<QueryMacroTaskResp.DataBean.MacroTaskBean, BaseViewHolder> {
    /**
     * May be null, in which case the cancel buttons do nothing.
     */
    private final OnMacroTaskOperateListener onMacroTaskOperateListener;

    public RVAMacroTasks(List<QueryMacroTaskResp.DataBean.MacroTaskBean> data, OnMacroTaskOperateListener onMacroTaskOperateListener) {
        super(R.layout.item_macro_tasks, data);
        this.onMacroTaskOperateListener = onMacroTaskOperateListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMacroTaskResp.DataBean.MacroTaskBean item) {
        // Type 2 tasks show the boot-up text in place of a time. Other tasks treat start as
        // seconds and multiply it by 1000 for the formatter, which drops the date and shows only
        // HH:mm in the device's time zone.
        if (item.getType() == 2)
            helper.setText(R.id.tv_macroHint, getContext().getString(R.string.macro) + item.getName() + getContext().getString(R.string.willBeStartAt) + getContext().getString(R.string.bootUp));
        else
            helper.setText(R.id.tv_macroHint, getContext().getString(R.string.macro) + item.getName() + getContext().getString(R.string.willBeStartAt) + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(item.getStart() * 1000));
        helper.findView(R.id.bt_cancelMacroMission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMacroTaskOperateListener != null)
                    onMacroTaskOperateListener.onCancel(item.getTid());
            }
        });
    }

    /**
     * Implemented by the screen that owns the list, which handles the actual cancellation.
     */
    public interface OnMacroTaskOperateListener {
        void onCancel(Long taskID);
    }
}
