/*
 * Shows cloud-disk capacity options as a single-choice list, each row reading like "50G(…7)" from
 * the item's capacity, a string resource and its day count. The selected row is held in
 * selectedPosition, which starts at the first row. A tap on a row or on its checkbox moves the
 * selection and redraws every row, so exactly one box shows as checked. Callers read the chosen
 * option with getSelectedItem.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;

import java.util.List;

public class CapacityAdapter extends BaseQuickAdapter<CloudDiskAddCapInfo.DataBean, BaseViewHolder> {

    /**
     * Index into getData(); 0 means the first option is preselected before any tap.
     */
    private int selectedPosition = 0;

    public CapacityAdapter(List<CloudDiskAddCapInfo.DataBean> data) {
        super(R.layout.item_selection_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CloudDiskAddCapInfo.DataBean item) {
        holder.setText(R.id.tv_selectionTitle, item.getCapacity() + "G(" + getContext().getString(R.string.validDateWillCutDownTo) + item.getDay() + ")");

        final CheckBox checkBox = holder.getView(R.id.cb_selection);

        // Every bind sets the box from selectedPosition, so a recycled view never keeps an old
        // checked state.
        checkBox.setChecked(holder.getLayoutPosition() == selectedPosition ? true : false);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition != holder.getLayoutPosition()) {
                    selectedPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                } else {
                    // A CheckBox unchecks itself on tap, so tapping the already-selected box
                    // re-checks it and the list never ends up with no selection.
                    checkBox.setChecked(true);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
            }
        });
    }

    public CloudDiskAddCapInfo.DataBean getSelectedItem() {
        // Precondition: data is non-empty, otherwise get(0) throws IndexOutOfBoundsException.
        return getData().get(selectedPosition);
    }
}
