/*
 * Shows a list of price bundles as selectable cells and tracks the selected one by index.
 * setSelectedIndex and setPriceList change that state and call notifyDataSetChanged, so getView
 * redraws every cell with the selected or unselected style. getSelectedItem reads the bundle at
 * the current index. A bundle whose pid is 0 is drawn as a custom entry with no price.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.CellLeaseBundleBinding;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskBundleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index into priceList, starting at 0; callers must keep it within the list's range, since
     * getSelectedItem reads the list at this index without a check.
     */
    private int selectedIndex;
    private List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceList;

    public CloudDiskBundleResp.DataBean.ParametersBean.PriceBean getSelectedItem() {
        return priceList.get(selectedIndex);
    }

    public CloudDiskBundleAdapter(Context context, List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceList) {
        this.context = context;

        // A null list becomes an empty one, so getCount returns 0 and nothing is drawn.
        if (priceList != null) {
            this.priceList = priceList;
        } else {
            this.priceList = new ArrayList<>();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * The selection goes back to the first entry, since the old index referred to the previous
     * list.
     */
    public void setPriceList(List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceList) {
        this.priceList = priceList;
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bundle's price, not the bundle itself.
        return priceList.get(position).getPrice();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the bundles' pids, so the custom entry has id 0.
        return priceList.get(position).getPid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cell_lease_bundle, null);
        }

        CellLeaseBundleBinding binding = CellLeaseBundleBinding.bind(convertView);

        // Every style property is set in both branches because a recycled view may still carry the
        // other state's style.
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

        CloudDiskBundleResp.DataBean.ParametersBean.PriceBean bundle = priceList.get(position);

        // pid 0 marks the custom entry: discount and price are hidden and only the custom label
        // shows in the days view.
        if (bundle.getPid() == 0) { // 自定义
            binding.tvDiscount.setVisibility(View.GONE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvDays.setText(context.getString(R.string.custom));

        } else {
            binding.tvPrice.setVisibility(View.VISIBLE);

            // The discount tag shows only when the bundle has a non-empty description.
            if (TextUtils.isEmpty(bundle.getDesc())) {
                binding.tvDiscount.setVisibility(View.GONE);
            } else {
                binding.tvDiscount.setVisibility(View.VISIBLE);
            }

            // The days view reads the day count followed by the days string, for example 30 and
            // then that string.
            binding.tvDays.setText(bundle.getDays() + context.getString(R.string.days));
            binding.tvDiscount.setText(bundle.getDesc());
            binding.tvPrice.setText(context.getString(R.string.price) + bundle.getPrice() + context.getString(R.string.yuan));
        }

        return convertView;
    }
}
