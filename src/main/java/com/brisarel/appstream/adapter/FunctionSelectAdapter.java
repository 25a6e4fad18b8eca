/*
 * Shows function-customization options by name as a single-choice list of square tiles. The
 * selected tile, tracked by selectedPosition and starting at the first one, gets a check icon, a
 * gradient background and white text; the rest get a grey background and grey text. Tapping a tile
 * moves the selection and redraws all tiles, and callers read the choice with getSelectedItem.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;

import java.util.List;

public class FunctionSelectAdapter extends BaseQuickAdapter<GetFunctionCustomizationResp.DataBean, BaseViewHolder> {

    /**
     * Index into getData(); 0 preselects the first option.
     */
    private int selectedPosition = 0;

    public FunctionSelectAdapter(List<GetFunctionCustomizationResp.DataBean> data) {
        super(R.layout.item_selection_list_square_cb, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, GetFunctionCustomizationResp.DataBean item) {
        holder.setText(R.id.tv_selectionTitle, item.getName());

        ImageView ivCheck = holder.getView(R.id.ivCheck);

        // Both branches set icon visibility, background and text colour, so a recycled view never
        // keeps the other tile's look.
        if (holder.getLayoutPosition() == selectedPosition) {
            ivCheck.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
            holder.setTextColor(R.id.tv_selectionTitle, getContext().getResources().getColor(R.color.white));
        } else {
            ivCheck.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.bg_gray_rect_radius);
            holder.setTextColor(R.id.tv_selectionTitle, getContext().getResources().getColor(R.color.color818181));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getLayoutPosition();
                // Redraws every row because the previously selected tile has to lose its highlight
                // too.
                notifyDataSetChanged();
            }
        });
    }

    public GetFunctionCustomizationResp.DataBean getSelectedItem() {
        // Precondition: data is non-empty, otherwise get(0) throws.
        return getData().get(selectedPosition);
    }
}
