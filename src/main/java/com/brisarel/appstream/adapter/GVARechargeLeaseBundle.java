/*
 * Backs a grid of recharge amounts from a recharge lease response, with one highlighted selected
 * position. For a regular entry the days view carries the original amount in yuan and the price
 * view carries the current price; an entry with pid 0 shows only the custom label. Separately from
 * that branch, any non-zero original amount is repeated, struck through, in the discount-info
 * view.
 */
package com.brisarel.appstream.adapter;

import android.annotation.SuppressLint;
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

public class GVARechargeLeaseBundle extends BaseAdapter {
    private Context context;
    /**
     * The response's own price list; the response and its data must be non-null when the adapter
     * is built.
     */
    private List<RechargeLeaseResp.DataBean.PriceBean> pricedataBeanList;
    /**
     * Starts at 0, so the first amount is highlighted before any tap; setSelectedPricePosition
     * does not range-check.
     */
    private int selectedPricePosition = 0;

    public GVARechargeLeaseBundle(RechargeLeaseResp rechargeLeaseResp, Context context) {
        this.context = context;
        pricedataBeanList = rechargeLeaseResp.getData().getPrice();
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
        return pricedataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // pid is the row id, so the pid-0 entry has id 0.
        return pricedataBeanList.get(i).getPid();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.cell_lease_bundle, null);
        }
        CellLeaseBundleBinding viewBinding = CellLeaseBundleBinding.bind(view);
        RechargeLeaseResp.DataBean.PriceBean priceBean = pricedataBeanList.get(i);

        // Only the container, days and price views change colour with the selection; the
        // discount-info view is never recoloured here.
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
        //即充即用
        if (priceBean.getPid() == 0) {
            // The pid-0 entry hides the promotion and price views and shows the custom label.
            viewBinding.tvDiscount.setVisibility(View.GONE);
            viewBinding.tvPrice.setVisibility(View.GONE);
            viewBinding.tvDays.setText(context.getString(R.string.custom));
        } else {
            // 价格
            viewBinding.tvPrice.setVisibility(View.VISIBLE);
            // 推广
            if (TextUtils.isEmpty(priceBean.getDesc())) {
                // The promotion label is hidden for an empty desc and shown otherwise; below, an
                // original of 100 and a current of 90 show as 100 with the yuan label in the days
                // view and ￥90 in the price view.
                viewBinding.tvDiscount.setVisibility(View.GONE);
            } else {
                viewBinding.tvDiscount.setVisibility(View.VISIBLE);
            }
            // 元数
            viewBinding.tvDays.setText(priceBean.getOriginal() + context.getString(R.string.yuan));
            // 推广文本
            viewBinding.tvDiscount.setText(priceBean.getDesc());
            // 实际价格
            viewBinding.tvPrice.setText("￥" + priceBean.getCurrent());
        }

        // 原价
        if (priceBean.getOriginal() == null || priceBean.getOriginal() == 0) {
            // This check runs for the pid-0 entry too, so a custom entry with a non-zero original
            // still shows the struck-through amount.
            viewBinding.tvDiscountInfo.setVisibility(View.GONE);
        } else {
            viewBinding.tvDiscountInfo.setVisibility(View.VISIBLE);
            viewBinding.tvDiscountInfo.setText(context.getString(R.string.originalPrice) + priceBean.getOriginal() + context.getString(R.string.yuan));
            // Replaces all paint flags on the view with strike-through.
            viewBinding.tvDiscountInfo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        }

        return view;
    }
}
