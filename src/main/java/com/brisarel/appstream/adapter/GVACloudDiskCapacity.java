/*
 * Backs a grid of cloud disk capacity choices built from a bundle response, with one position
 * marked as selected. The selected position picks both the capacity returned by getSelectedItem
 * and the price list returned by getSelectedItemLeaseBundles, which is the list type
 * GVACloudDiskLease.setSelectedLeaseBundles takes. A missing response, data or parameters list
 * yields an empty list, so getCount is zero.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemRadiusRadioButtonBinding;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 云硬盘容量
 */
public class GVACloudDiskCapacity extends BaseAdapter  {

    private List<CloudDiskBundleResp.DataBean.ParametersBean> parametersBeans;
    private Context context;
    /**
     * Defaults to 0, the first capacity; the getters index the list with it, so with an empty list
     * they throw IndexOutOfBoundsException.
     */
    private int selectedItem;


    public CloudDiskBundleResp.DataBean.ParametersBean.CapaBean getSelectedItem() {
        return parametersBeans.get(selectedItem).getCapa();
    }

    /**
     * The position is not range-checked; notifyDataSetChanged redraws every cell so the highlight
     * moves.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();

    }

    public List<CloudDiskBundleResp.DataBean.ParametersBean.PriceBean> getSelectedItemLeaseBundles() {
        return parametersBeans.get(selectedItem).getPrice();
    }

    public GVACloudDiskCapacity(Context context, CloudDiskBundleResp cloudDiskBundleResp) {
        this.context = context;
        if (cloudDiskBundleResp != null && cloudDiskBundleResp.getData() != null && cloudDiskBundleResp.getData().getParameters() != null) {
            parametersBeans = cloudDiskBundleResp.getData().getParameters();
        } else {
            parametersBeans = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return parametersBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return parametersBeans.get(i).getCapa();
    }

    @Override
    public long getItemId(int i) {
        // The capacity's did is used as the row id.
        return parametersBeans.get(i).getCapa().getDid();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when the grid offers no recycled view; both branches below set background
        // and text colour, so a reused cell never keeps an old highlight.
        if (view == null) {
            view = View.inflate(context, R.layout.item_radius_radio_button, null);
        }
        ItemRadiusRadioButtonBinding viewBinding = ItemRadiusRadioButtonBinding.bind(view);
        // A capacity of 100 shows as "100G".
        viewBinding.tvContent.setText(parametersBeans.get(i).getCapa().getCapacity() + "G");
        if (selectedItem == i) {
            viewBinding.tvContent.setBackgroundResource(R.drawable.shape_radius_border_accent);
            viewBinding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            viewBinding.tvContent.setBackgroundResource(R.drawable.shape_radius_border_d8d8d8);
            viewBinding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        return view;
    }



}
