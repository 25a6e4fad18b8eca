/*
 * Shows phone lease price plans as selectable cells. It starts with at most the first three plans
 * and switches to the full list when refreshList is called. The selected index drives the styling
 * in getView and the values from getSelectedItem and getSelectedTotal, and setSelectedIndex
 * redraws all cells. hasMorePrices tells whether the response has plans beyond the first three. A
 * plan whose priceid is 0 is drawn as a custom entry.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.CellLeaseBundleBinding;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;

import java.util.ArrayList;
import java.util.List;

public class PhoneLeaseBundleAdapter extends BaseAdapter {
    private Context context;
    private PhoneLeaseBundleResp response;
    /**
     * The plans on screen: a copy of the first three when the response has more, otherwise the
     * response's own list.
     */
    private List<PhoneLeaseBundleResp.DataBean.PricedataBean> priceList;
    private int selectedIndex = 0;


    public PhoneLeaseBundleAdapter(Context context, PhoneLeaseBundleResp response) {
        this.context = context;
        this.response = response;
        priceList = new ArrayList<>();

        // For example, with five plans only the first three are copied in; with three or fewer,
        // the response list is used as it is.
        if (response.getData().getPricedata().size() > 3) {
            for (int i = 0; i < 3; i++) {
                priceList.add(response.getData().getPricedata().get(i));
            }
        } else {
            priceList = response.getData().getPricedata();
        }
    }

    /**
     * Shows every plan from the response. selectedIndex is kept and still points at the same plan,
     * because the first three plans keep their positions in the full list.
     */
    public void refreshList() {
        priceList = response.getData().getPricedata();
        notifyDataSetChanged();
    }

    public PhoneLeaseBundleResp.DataBean.PricedataBean getSelectedItem() {
        return priceList.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the selected plan's total, the same value its cell shows as the price.
     */
    public Double getSelectedTotal() {
        return priceList.get(selectedIndex).getTotal();
    }

    /**
     * Checked against the response rather than the visible list, so it stays true after
     * refreshList.
     */
    public boolean hasMorePrices() {
        return response.getData().getPricedata().size() > 3;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the plans' price ids, so the custom plan has id 0.
        return priceList.get(position).getPriceid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cell_lease_bundle, null);
        }

        CellLeaseBundleBinding binding = CellLeaseBundleBinding.bind(convertView);
        PhoneLeaseBundleResp.DataBean.PricedataBean pricedata = priceList.get(position);

        if (selectedIndex == position) {
            binding.rlContent.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
            binding.tvDays.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.tvDays.setBackgroundResource(R.drawable.shape_white_round);
            binding.tvPrice.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            binding.rlContent.setBackgroundResource(R.drawable.shape_radius_border_d8d8d8);
            binding.tvDays.setTextColor(context.getResources().getColor(R.color.white));
            binding.tvDays.setBackgroundResource(R.drawable.shape_aacff4_round);
            binding.tvPrice.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The intro text is white on the selected cell and black elsewhere, matching the price
        // color.
        binding.tvDiscountInfo.setTextColor(context.getResources().getColor(selectedIndex == position ? R.color.white : R.color.black));

        // priceid 0 marks the custom plan: every price, discount and intro view is hidden and only
        // the custom label shows.
        if (pricedata.getPriceid() == 0) { // 自定义
            binding.tvDiscount.setVisibility(View.GONE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvOriginPrice.setVisibility(View.GONE);
            binding.tvDiscountInfo.setVisibility(View.GONE);
            binding.tvDays.setText(context.getString(R.string.custom));
        } else {
            binding.tvPrice.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(pricedata.getDesc())) {
                binding.tvDiscount.setVisibility(View.GONE);
            } else {
                binding.tvDiscount.setVisibility(View.VISIBLE);
            }

            binding.tvDays.setText(pricedata.getDays() + context.getString(R.string.days));
            binding.tvDiscount.setText(pricedata.getDesc());
            binding.tvPrice.setText("￥" + pricedata.getTotal());
            // The original price shows only when it is set and non-zero, struck through beside the
            // total.
            if (pricedata.getOriginal() != null && pricedata.getOriginal() != 0) {
                binding.tvOriginPrice.setVisibility(View.VISIBLE);
                binding.tvOriginPrice.setText(context.getString(R.string.originalPrice) + pricedata.getOriginal() + context.getString(R.string.yuan));
                binding.tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.tvOriginPrice.setVisibility(View.GONE);
            }

            // The intro line shows only when the introduce text is non-empty, and its text is set
            // only in that case.
            if (TextUtils.isEmpty(pricedata.getIntroduce())) {
                binding.tvDiscountInfo.setVisibility(View.GONE);
            } else {
                binding.tvDiscountInfo.setVisibility(View.VISIBLE);
                binding.tvDiscountInfo.setText(pricedata.getIntroduce());
            }
        }

        return convertView;
    }
}
