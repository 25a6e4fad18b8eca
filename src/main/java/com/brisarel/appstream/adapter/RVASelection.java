/*
 * Shows a single-choice list of function options as tiles. The selected tile gets a check icon, a
 * gradient background and white text, and the others are gray. The selection is one index shared
 * by all rows. It can be set from an option ID before display, or by tapping a tile, which redraws
 * the list.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;

import java.util.List;

/**
 * adapter for rv
 */
public class RVASelection extends BaseQuickAdapter<GetFunctionCustomizationResp.DataBean, BaseViewHolder> {
    /**
     * Defaults to the first option. With no data, getSelectedItem has no element at index 0.
     */
    private int selectedPosition = 0;

    public RVASelection(List<GetFunctionCustomizationResp.DataBean> data) {
        super(R.layout.item_selection_list_square_cb, data);
    }

    public GetFunctionCustomizationResp.DataBean getSelectedItem() {
        return getData().get(selectedPosition);
    }

    /**
     * Selects the first option whose ID equals id. With no match, the previous index is kept. This
     * method does not refresh the list, so a list already on screen shows the old tile until it is
     * rebound.
     */
    public void setSelectedID(Long id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(id)) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFunctionCustomizationResp.DataBean item) {
        helper.setText(R.id.tv_selectionTitle, item.getName());

        ImageView TV_selection = helper.getView(R.id.ivCheck);
        // Visibility, background and text color are all reset in both branches because recycled
        // rows keep their previous look.
        if (helper.getLayoutPosition() == selectedPosition) {
            TV_selection.setVisibility(View.VISIBLE);
            helper.itemView.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
            helper.setTextColor(R.id.tv_selectionTitle, getContext().getResources().getColor(R.color.white));
        } else {
            TV_selection.setVisibility(View.GONE);
            helper.itemView.setBackgroundResource(R.drawable.bg_gray_rect_radius);
            helper.setTextColor(R.id.tv_selectionTitle, getContext().getResources().getColor(R.color.color818181));
        }
        // The tile has no checkbox here, so a row tap is the only way to change the selection.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = helper.getLayoutPosition();
                RVASelection.this.notifyDataSetChanged();
            }
        });
    }
}
