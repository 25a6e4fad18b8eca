/*
 * Shows a single-choice list of apps, where each row has the app name, an icon loaded from its URL
 * with a fallback image, and a checkbox. The single index selectedPosition is the whole selection.
 * convert checks the box whose layout position equals that index. Clicking a row or an unchecked
 * box moves the index and redraws every row. getSelectedApp reads the item at that index, so the
 * first row counts as chosen before any click.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.utils.ImageLoader;

import java.util.List;

public class AppSelectionAdapter extends BaseQuickAdapter<APPListResp.DataBean.ApplistBean, BaseViewHolder> {
    /**
     * Row index of the chosen app. It starts at 0 and is only ever set from a clicked row's layout
     * position.
     */
    private int selectedPosition = 0;

    public AppSelectionAdapter(List<APPListResp.DataBean.ApplistBean> data) {
        super(R.layout.item_selection_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, APPListResp.DataBean.ApplistBean item) {
        helper.setText(R.id.tv_selectionTitle, item.getAppname());
        helper.setGone(R.id.iv_selection, false);
        ImageLoader.loadUrlImage(getContext(), item.getIcon(), R.mipmap.ic_application, (ImageView) helper.getView(R.id.iv_selection));
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_selection);
        if (helper.getLayoutPosition() == selectedPosition) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the box already checked is clicked, Android has already unticked it, so the
                // else branch ticks it again. There is no way to deselect, so one box always stays
                // checked.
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

    public APPListResp.DataBean.ApplistBean getSelectedApp() {
        // With an empty data list there is no index 0, so this get throws
        // IndexOutOfBoundsException.
        return getData().get(selectedPosition);
    }

}
