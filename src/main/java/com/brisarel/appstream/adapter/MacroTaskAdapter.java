/*
 * Lists scheduled macro tasks, each as a one-line hint with a cancel button. The button only hands
 * the task's tid to the listener supplied at construction, which performs the actual cancelling.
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

public class MacroTaskAdapter extends BaseQuickAdapter<QueryMacroTaskResp.DataBean.MacroTaskBean, BaseViewHolder> {
    private final MacroTaskCancelListener cancelListener;

    public MacroTaskAdapter(List<QueryMacroTaskResp.DataBean.MacroTaskBean> macroTasks, MacroTaskCancelListener cancelListener) {
        super(R.layout.item_macro_tasks, macroTasks);
        this.cancelListener = cancelListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryMacroTaskResp.DataBean.MacroTaskBean item) {
        // Type 2 reads as starting at boot-up. Any other type shows start formatted as HH:mm in
        // the default locale and time zone. start is in seconds and is multiplied by 1000L to get
        // milliseconds, as a long; for example, start 3600 is 3,600,000 ms, which is 01:00 UTC.
        helper.setText(R.id.tv_macroHint, item.getType() == 2 ? getContext().getString(R.string.macro) + item.getName() + getContext().getString(R.string.willBeStartAt) + getContext().getString(R.string.bootUp)
                : getContext().getString(R.string.macro) + item.getName() + getContext().getString(R.string.willBeStartAt) + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(item.getStart() * 1000L));
        View cancelMacro = helper.findView(R.id.bt_cancelMacroMission);
        cancelMacro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button does nothing.
                if (cancelListener != null) {
                    cancelListener.onCancelMacroTask(item.getTid());
                }
            }
        });
    }

    public interface MacroTaskCancelListener {
        void onCancelMacroTask(Long tid);
    }
}
