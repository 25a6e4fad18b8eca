/*
 * Shows a single-choice list of group names. The single index selectedPosition starts at 0 and
 * checks the box whose layout position matches it. Clicks on a row or an unchecked box move the
 * index and redraw all rows, and getSelectedGroup returns the item at that index.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.List;

public class GroupSelectionAdapter extends BaseQuickAdapter<UserGCGroupResp.DataBean.GdataBean, BaseViewHolder> {
    private int selectedPosition = 0;

    public GroupSelectionAdapter(List<UserGCGroupResp.DataBean.GdataBean> data) {
        super(R.layout.item_selection_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserGCGroupResp.DataBean.GdataBean item) {
        helper.setText(R.id.tv_selectionTitle, item.getGname());
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_selection);
        // Redraws after a move rely on this line to untick every row except the new one.
        checkBox.setChecked(helper.getLayoutPosition() == selectedPosition);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box already checked is clicked, Android unticks it, so the else branch
                // ticks it again. This leaves exactly one group checked.
                if (selectedPosition != helper.getLayoutPosition()) {
                    selectedPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = helper.getLayoutPosition();
                notifyDataSetChanged();
            }
        });
    }

    public UserGCGroupResp.DataBean.GdataBean getSelectedGroup() {
        // Throws IndexOutOfBoundsException when the data list is empty.
        return getData().get(selectedPosition);
    }
}
