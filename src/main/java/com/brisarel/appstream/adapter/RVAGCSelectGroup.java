/*
 * Shows a single-choice list of group entries, each with its name and a checkbox. One selected
 * index is shared by all rows. Any click that moves the selection rebinds the whole list, so only
 * the row at that index stays checked. Callers read the choice through getSelectedItem.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.List;

public class RVAGCSelectGroup extends BaseQuickAdapter<UserGCGroupResp.DataBean.GdataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is preselected. On an empty list, getSelectedItem fails
     * because getData().get(0) has no element.
     */
    private int selectedPosition = 0;

    public RVAGCSelectGroup(List<UserGCGroupResp.DataBean.GdataBean> data) {
        super(R.layout.item_selection_list, data);
    }

    public UserGCGroupResp.DataBean.GdataBean getSelectedItem() {
        return getData().get(selectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGCGroupResp.DataBean.GdataBean item) {
        helper.setText(R.id.tv_selectionTitle, item.getGname());
        CheckBox TV_selection = helper.getView(R.id.cb_selection);
        // The checked state is set in both branches because recycled row views keep whatever state
        // they last showed.
        if (helper.getLayoutPosition() == selectedPosition)
            TV_selection.setChecked(true);
        else
            TV_selection.setChecked(false);
        TV_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when onClick runs. Tapping the row that
                // is already selected would leave it unchecked, so it is checked again to keep
                // exactly one box ticked.
                if (selectedPosition != helper.getLayoutPosition()) {
                    selectedPosition = helper.getLayoutPosition();
                    RVAGCSelectGroup.this.notifyDataSetChanged();
                } else
                    TV_selection.setChecked(true);
            }
        });
        // A tap anywhere on the row selects it, and the full refresh unchecks the row that was
        // selected before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = helper.getLayoutPosition();
                RVAGCSelectGroup.this.notifyDataSetChanged();
            }
        });
    }
}
