/*
 * Backs a grid of module bundles from a query response, one cell per data entry, with a selected
 * position that drives the highlight and the id and unit price handed back by getSelectedPriceID
 * and getSelectedSinglePrice. Each cell shows days, a price with a currency sign, an optional
 * promotion label and, when an original price is present, a struck-through original price. Unlike
 * the other bundle grids here it has no custom-bundle case, so every entry is drawn as a priced
 * bundle.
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
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;

import java.util.ArrayList;
import java.util.List;

public class GVAModuleBundle extends BaseAdapter {
    private Context context;
    /**
     * Kept alongside the extracted list; only the list is read afterwards.
     */
    private ModuleBundleQueryResp moduleBundleQueryResp;
    private List<ModuleBundleQueryResp.DataBean> pricedataBeanList;
    /**
     * Starts at the first entry, so the first cell is highlighted before any tap.
     */
    private int selectedPricePosition = 0;

    public GVAModuleBundle(Context context, ModuleBundleQueryResp moduleBundleQueryResp) {
        this.context = context;
        this.moduleBundleQueryResp = moduleBundleQueryResp;
        pricedataBeanList = new ArrayList<>();
        // The list is the response's own data list, so it must be non-null for getCount and the
        // getters.
        pricedataBeanList = moduleBundleQueryResp.getData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPricePosition(int selectedPricePosition) {
        // Not range-checked; getSelectedPriceID and getSelectedSinglePrice throw
        // IndexOutOfBoundsException for a position outside the list.
        this.selectedPricePosition = selectedPricePosition;
        notifyDataSetChanged();
    }

    public int getSelectedPricePosition() {
        return selectedPricePosition;
    }

    public Long getSelectedPriceID() {
        return pricedataBeanList.get(selectedPricePosition).getId();
    }

    public Double getSelectedSinglePrice() {
        return pricedataBeanList.get(selectedPricePosition).getPrice();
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
        // The entry id is the row id and also what getSelectedPriceID returns for the selection.
        return pricedataBeanList.get(i).getId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.cell_lease_bundle, null);
        }
        CellLeaseBundleBinding viewBinding = CellLeaseBundleBinding.bind(view);
        ModuleBundleQueryResp.DataBean priceBean = pricedataBeanList.get(i);

        // Here the discount-info text colour also follows the selection, though the cell hides
        // that view further down.
        if (selectedPricePosition == i) {
            viewBinding.rlContent.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
            viewBinding.tvDays.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewBinding.tvDays.setBackgroundResource(R.drawable.shape_white_round);
            viewBinding.tvPrice.setTextColor(context.getResources().getColor(R.color.white));
            viewBinding.tvDiscountInfo.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewBinding.rlContent.setBackgroundResource(R.drawable.shape_radius_border_d8d8d8);
            viewBinding.tvDays.setTextColor(context.getResources().getColor(R.color.white));
            viewBinding.tvDays.setBackgroundResource(R.drawable.shape_aacff4_round);
            viewBinding.tvPrice.setTextColor(context.getResources().getColor(R.color.black));
            viewBinding.tvDiscountInfo.setTextColor(context.getResources().getColor(R.color.black));
        }

        // 价格
        viewBinding.tvPrice.setVisibility(View.VISIBLE);
        // 推广
        if (TextUtils.isEmpty(priceBean.getPromote())) {
            // Visibility is set in both branches because cells are recycled and may carry the
            // previous entry's state.
            viewBinding.tvDiscount.setVisibility(View.GONE);
        } else {
            viewBinding.tvDiscount.setVisibility(View.VISIBLE);
        }
        // 天数
        viewBinding.tvDays.setText(priceBean.getDays() + context.getString(R.string.days));
        // 推广文本
        viewBinding.tvDiscount.setText(priceBean.getPromote());
        // 实际价格
        viewBinding.tvPrice.setText("￥" + priceBean.getPrice());
        // 原价
        if (priceBean.getOriginal() == null || priceBean.getOriginal() == 0) {
            // A null or zero original means no markdown, so the original-price line is hidden; an
            // original of 50 instead shows the original-price label, 50 and the yuan label, struck
            // through.
            viewBinding.tvOriginPrice.setVisibility(View.GONE);
        } else {
            viewBinding.tvOriginPrice.setVisibility(View.VISIBLE);
            viewBinding.tvOriginPrice.setText(context.getString(R.string.originalPrice) + priceBean.getOriginal() + context.getString(R.string.yuan));
            // setPaintFlags replaces the view's paint flags with the strike-through flag alone.
            viewBinding.tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        }
        //有些备注的显示
        viewBinding.tvDiscountInfo.setVisibility(View.GONE);
        return view;
    }
}
