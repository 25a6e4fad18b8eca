/*
 * Shows recharge options from a response's price list as selectable cells, with the selected index
 * starting at 0 and setSelectedIndex redrawing all cells. Unlike the lease bundles, the days view
 * carries the original amount with the currency unit, and the price view carries the current
 * amount. A pid of 0 marks a custom entry with no price. The struck-through original price is
 * handled for every entry, the custom one included.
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
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;

import java.util.List;

public class RechargeLeaseAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeLeaseResp.DataBean.PriceBean> priceList;
    private int selectedIndex = 0;


    public RechargeLeaseAdapter(RechargeLeaseResp response, Context context) {
        this.context = context;
        // Keeps the response's own list, so getCount and getView follow it.
        priceList = response.getData().getPrice();
    }

    /**
     * Callers receive the selection as an index and look up the option themselves.
     */
    public int getSelectedIndex() {
        return selectedIndex;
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
        // Item ids are the options' pids, so the custom option has id 0.
        return priceList.get(position).getPid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cell_lease_bundle, null);
        }

        CellLeaseBundleBinding binding = CellLeaseBundleBinding.bind(convertView);
        RechargeLeaseResp.DataBean.PriceBean bundle = priceList.get(position);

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

        // pid 0 is the custom option: discount and price are hidden and the days view reads the
        // custom label.
        if (bundle.getPid() == 0) { // 自定义
            binding.tvDiscount.setVisibility(View.GONE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvDays.setText(context.getString(R.string.custom));
        } else {
            binding.tvPrice.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(bundle.getDesc())) {
                binding.tvDiscount.setVisibility(View.GONE);
            } else {
                binding.tvDiscount.setVisibility(View.VISIBLE);
            }

            // The days view shows the original amount followed by the currency unit string instead
            // of a day count.
            binding.tvDays.setText(bundle.getOriginal() + context.getString(R.string.yuan));
            binding.tvDiscount.setText(bundle.getDesc());
            binding.tvPrice.setText("￥" + bundle.getCurrent());
        }

        // This check sits outside the custom branch, so a custom option with a non-zero original
        // amount also shows the struck-through line.
        if (bundle.getOriginal() != null && bundle.getOriginal() != 0) {
            binding.tvOriginPrice.setVisibility(View.VISIBLE);
            binding.tvOriginPrice.setText(context.getString(R.string.originalPrice) + bundle.getOriginal() + context.getString(R.string.yuan));
            binding.tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.tvOriginPrice.setVisibility(View.GONE);
        }

        return convertView;
    }
}
