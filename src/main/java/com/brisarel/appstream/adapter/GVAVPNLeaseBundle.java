/*
 * Backs a grid of VPN lease bundles where each response data entry wraps its price in a pricelist
 * bean, which supplies the row id and every displayed value. The selected position, starting at
 * the first entry, drives the highlighted colours. A pid of 0 marks the custom bundle, which shows
 * only its label; other entries show days, a labelled total price and an optional promotion.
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
import com.brisarel.appstream.pojo.resp.VPNBundleResp;

import java.util.List;

public class GVAVPNLeaseBundle extends BaseAdapter {
    private Context context;
    /**
     * The response's own data list, not copied; the response must be non-null when the adapter is
     * built.
     */
    private List<VPNBundleResp.DataBean> pricedataBeanList;
    private int selectedPricePosition = 0;

    public GVAVPNLeaseBundle(VPNBundleResp vpnBundleResp, Context context) {
        this.context = context;
        pricedataBeanList = vpnBundleResp.getData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPricePosition(int selectedPricePosition) {
        this.selectedPricePosition = selectedPricePosition;
        notifyDataSetChanged();
    }

    public int getSelectedPricePosition() {
        return selectedPricePosition;
    }

    @Override
    public int getCount() {
        return pricedataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the outer data entry, not its pricelist bean.
        return pricedataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the nested pricelist's pid, so each entry needs a non-null pricelist.
        return pricedataBeanList.get(i).getPricelist().getPid();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.cell_lease_bundle, null);
        }
        CellLeaseBundleBinding viewBinding = CellLeaseBundleBinding.bind(view);
        VPNBundleResp.DataBean.PricelistBean priceBean = pricedataBeanList.get(i).getPricelist();

        // Both branches set the same three views, so a recycled cell takes on the current
        // selection state.
        if (selectedPricePosition == i) {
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
        // pid 0 is the custom bundle
        if (priceBean.getPid() == 0) {
            viewBinding.tvDiscount.setVisibility(View.GONE);
            viewBinding.tvPrice.setVisibility(View.GONE);
            viewBinding.tvDays.setText(context.getString(R.string.custom));
        } else {
            // 价格
            viewBinding.tvPrice.setVisibility(View.VISIBLE);
            // 推广
            if (TextUtils.isEmpty(priceBean.getDesc())) {
                // Visibility is set in both branches because a recycled cell may carry the
                // previous entry's promotion state.
                viewBinding.tvDiscount.setVisibility(View.GONE);
            } else {
                viewBinding.tvDiscount.setVisibility(View.VISIBLE);
            }
            // 天数
            viewBinding.tvDays.setText(priceBean.getDays() + context.getString(R.string.days));
            // 推广文本
            viewBinding.tvDiscount.setText(priceBean.getDesc());
            // 实际价格
            String price = context.getString(R.string.price) + priceBean.getTotal() + context.getString(R.string.yuan);
            // For a total of 15 the text is the price label, 15 and the yuan label, the same form
            // as the cloud disk lease grid's price line.
            viewBinding.tvPrice.setText(price);
        }

        return view;
    }
}
