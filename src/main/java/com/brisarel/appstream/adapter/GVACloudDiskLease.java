/*
 * Backs a grid of lease bundles for the chosen cloud disk capacity, showing days, price and an
 * optional discount label per bundle, with one highlighted selection. The list comes from the
 * constructor or from setSelectedLeaseBundles, which the capacity grid's selected price list can
 * feed; replacing the list resets the selection to the first entry. A null list passed to the
 * constructor becomes an empty one.
 */
package com.brisarel.appstream.adapter;

import android.annotation.SuppressLint;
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

/**
 * 云硬盘套餐
 */
public class GVACloudDiskLease extends BaseAdapter {
    private List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceBeanList;
    private Context context;
    /**
     * Index into priceBeanList, starting at 0; getSelectedItem throws IndexOutOfBoundsException if
     * the list is empty.
     */
    private int selectedItem;


    public CloudDiskBundleResp.DataBean.ParametersBean.PriceBean getSelectedItem() {
        return priceBeanList.get(selectedItem);
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public GVACloudDiskLease(Context context, List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceBeanList) {
        this.context = context;
        if (priceBeanList != null) {
            this.priceBeanList = priceBeanList;
        } else {
            this.priceBeanList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return priceBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the price value rather than the bean; getSelectedItem is the way to get the
        // whole bean.
        return priceBeanList.get(i).getPrice();
    }

    @Override
    public long getItemId(int i) {
        // pid serves as the row id, so the custom bundle's id is 0.
        return priceBeanList.get(i).getPid();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.cell_lease_bundle, null);
        }
        CellLeaseBundleBinding viewBinding = CellLeaseBundleBinding.bind(view);
        // Colours are set in both branches because grid cells are recycled; the selected cell gets
        // the gradient and a white price, the others a grey border and a black price.
        if (selectedItem == i) {
            viewBinding.rlContent.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
            viewBinding.tvDays.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewBinding.tvDays.setBackgroundResource(R.drawable.shape_white_round);
            viewBinding.tvPrice.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewBinding.rlContent.setBackgroundResource(R.drawable.shape_radius_border_d8d8d8);
            viewBinding.tvDays.setTextColor(context.getResources().getColor(R.color.white));
            viewBinding.tvDays.setBackgroundResource(R.drawable.shape_aacff4_round);
            viewBinding.tvPrice.setTextColor(context.getResources().getColor(R.color.black));
        }
        CloudDiskBundleResp.DataBean.ParametersBean.PriceBean priceBean = priceBeanList.get(i);
        // pid 0 is the custom bundle
        if (priceBean.getPid() == 0) {
            // The custom bundle has no fixed days or price, so only the custom label is shown.
            viewBinding.tvDiscount.setVisibility(View.GONE);
            viewBinding.tvPrice.setVisibility(View.GONE);
            viewBinding.tvDays.setText(context.getString(R.string.custom));
        } else {
            viewBinding.tvPrice.setVisibility(View.VISIBLE);
            // The discount label is shown only when desc is non-empty, and is made visible again
            // explicitly since a recycled cell may have hidden it.
            if (TextUtils.isEmpty(priceBean.getDesc())) {
                viewBinding.tvDiscount.setVisibility(View.GONE);
            } else {
                viewBinding.tvDiscount.setVisibility(View.VISIBLE);
            }
            viewBinding.tvDays.setText(priceBean.getDays() + context.getString(R.string.days));
            viewBinding.tvDiscount.setText(priceBean.getDesc());
            // With a price of 30 the text is the price label, then 30, then the yuan label.
            viewBinding.tvPrice.setText(context.getString(R.string.price) + priceBean.getPrice() + context.getString(R.string.yuan));
        }

        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedLeaseBundles(List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> priceBeanList) {
        this.priceBeanList = priceBeanList;
        // Resetting to 0 keeps the index valid for the new list, which may be shorter than the old
        // one.
        selectedItem = 0;
        notifyDataSetChanged();
    }


}
