/*
 * Shows a single-choice list of disk capacity options. Each title is built from the option's
 * capacity and day values. One selected index drives the checkbox on every row, and a click that
 * moves it rebinds the whole list. getSelectedItem returns the option at that index.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;

import java.util.List;

public class RVASelectExpandCap extends BaseQuickAdapter<CloudDiskAddCapInfo.DataBean, BaseViewHolder> {
    /**
     * Defaults to the first option. On an empty list, getSelectedItem fails at getData().get(0).
     */
    private int selectedPosition = 0;

    public RVASelectExpandCap(List<CloudDiskAddCapInfo.DataBean> data) {
        super(R.layout.item_selection_list, data);
    }

    public CloudDiskAddCapInfo.DataBean getSelectedItem() {
        return getData().get(selectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudDiskAddCapInfo.DataBean item) {
        // With capacity 50 and day 30, the title reads "50G(" + the localized text + "30)".
        helper.setText(R.id.tv_selectionTitle, item.getCapacity() + "G(" + getContext().getString(R.string.validDateWillCutDownTo) + item.getDay() + ")");
        CheckBox TV_selection = helper.getView(R.id.cb_selection);
        // Both branches are needed because a recycled row keeps its previous checked state.
        if (helper.getLayoutPosition() == selectedPosition)
            TV_selection.setChecked(true);
        else
            TV_selection.setChecked(false);
        TV_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the checkbox of the selected row would untick it, so it is ticked
                // again. A click on another row moves the selection and redraws all rows.
                if (selectedPosition != helper.getLayoutPosition()) {
                    selectedPosition = helper.getLayoutPosition();
                    RVASelectExpandCap.this.notifyDataSetChanged();
                } else
                    TV_selection.setChecked(true);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row body selects it in the same way as a tap on its checkbox.
                selectedPosition = helper.getLayoutPosition();
                RVASelectExpandCap.this.notifyDataSetChanged();
            }
        });
    }
}
