/*
 * Shows module price bundles from a query response as selectable cells, with the same cell layout
 * and selected or unselected styling as the other bundle adapters. The selected index starts at 0;
 * setSelectedIndex redraws all cells, and getSelectedId returns the id of the bundle at that
 * index. Each cell shows the days, the current price, an optional promotion tag, and the original
 * price struck through when one is set.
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
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;

import java.util.ArrayList;
import java.util.List;

public class ModuleBundleAdapter extends BaseAdapter {
    private Context context;
    private ModuleBundleQueryResp response;
    private int selectedIndex = 0;
    private List<ModuleBundleQueryResp.DataBean> bundles;

    public ModuleBundleAdapter(Context context, ModuleBundleQueryResp response) {
        this.context = context;
        this.response = response;
        bundles = new ArrayList<>();
        // The adapter keeps the response's own data list, so getCount and getView follow whatever
        // that list holds.
        bundles = response.getData();
    }

    /**
     * Reads the bundle at selectedIndex, which must lie inside the list.
     */
    public Long getSelectedId() {
        return bundles.get(selectedIndex).getId();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bundles.size();
    }

    @Override
    public Object getItem(int position) {
        return bundles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the bundles' ids, not their positions.
        return bundles.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cell_lease_bundle, null);
        }

        CellLeaseBundleBinding binding = CellLeaseBundleBinding.bind(convertView);
        ModuleBundleQueryResp.DataBean bundle = bundles.get(position);

        // Both branches set the same properties so that recycled cells do not keep the other
        // state's style.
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

        binding.tvDiscountInfo.setTextColor(context.getResources().getColor(selectedIndex == position ? R.color.white : R.color.black));

        binding.tvPrice.setVisibility(View.VISIBLE);

        // The promotion tag shows only when the promote text is non-empty.
        if (TextUtils.isEmpty(bundle.getPromote())) {
            binding.tvDiscount.setVisibility(View.GONE);
        } else {
            binding.tvDiscount.setVisibility(View.VISIBLE);
        }

        binding.tvDays.setText(bundle.getDays() + context.getString(R.string.days));
        binding.tvDiscount.setText(bundle.getPromote());
        // The price view shows the yuan sign directly followed by the price value.
        binding.tvPrice.setText("￥" + bundle.getPrice());
        // The original price shows only when it is present and non-zero, drawn struck through with
        // the original-price label and the currency unit around it.
        if (bundle.getOriginal() != null && bundle.getOriginal() != 0) {
            binding.tvOriginPrice.setVisibility(View.VISIBLE);
            binding.tvOriginPrice.setText(context.getString(R.string.originalPrice) + bundle.getOriginal() + context.getString(R.string.yuan));
            binding.tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.tvOriginPrice.setVisibility(View.GONE);
        }

        // The discount info line is hidden on every module bundle cell.
        binding.tvDiscountInfo.setVisibility(View.GONE);

        return convertView;
    }
}
