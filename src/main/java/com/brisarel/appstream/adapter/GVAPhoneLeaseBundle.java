/*
 * Backs a grid of phone lease price bundles, showing at most three entries until expand is called
 * and then the full price list from the response. The first three are copied in their original
 * order, so a position selected before expanding still points at the same bundle afterwards. Each
 * cell shows either a custom-bundle label or the days, total price, optional promotion,
 * struck-through original price and introduction text; the selected position drives the highlight
 * and the bean and total returned to callers.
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
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;

import java.util.ArrayList;
import java.util.List;

public class GVAPhoneLeaseBundle extends BaseAdapter {
    private Context context;
    /**
     * Kept so isCollapse and expand can reach the full price list after the shown list has been
     * trimmed.
     */
    private PhoneLeaseBundleResp phoneLeaseBundleResp;
    /**
     * Either a new list holding the first three entries, or the response's own list when there are
     * three or fewer.
     */
    private List<PhoneLeaseBundleResp.DataBean.PricedataBean> pricedataBeanList;
    private int selectedPricePosition = 0;

    public GVAPhoneLeaseBundle(Context context, PhoneLeaseBundleResp phoneLeaseBundleResp) {
        this.context = context;
        this.phoneLeaseBundleResp = phoneLeaseBundleResp;
        pricedataBeanList = new ArrayList<>();
        // For example, 5 entries give a shown list of entries 0 to 2, while 3 entries are used
        // directly.
        if (phoneLeaseBundleResp.getData().getPricedata().size() > 3) {
            for (int i = 0; i < 3; i++) {
                pricedataBeanList.add(phoneLeaseBundleResp.getData().getPricedata().get(i));
            }
        } else {
            pricedataBeanList = phoneLeaseBundleResp.getData().getPricedata();
        }
    }

    /**
     * Reports whether the response holds more than three entries; it reads the full list, so its
     * answer does not change after expand.
     */
    public boolean isCollapse() {
        return phoneLeaseBundleResp.getData().getPricedata().size() > 3;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void expand() {
        // Switches to the full list; the selection index is left as is, which holds because the
        // trimmed list was a prefix of this one.
        pricedataBeanList = phoneLeaseBundleResp.getData().getPricedata();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPricePosition(int selectedPricePosition) {
        this.selectedPricePosition = selectedPricePosition;
        notifyDataSetChanged();
    }

    public int getSelectedPricePosition() {
        return selectedPricePosition;
    }

    public Double getSelectedSinglePrice() {
        // Returns total, the same field the cell shows as its price.
        return pricedataBeanList.get(selectedPricePosition).getTotal();
    }

    public PhoneLeaseBundleResp.DataBean.PricedataBean getSelectedBean() {
        return pricedataBeanList.get(selectedPricePosition);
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
        // priceid is the row id, so the custom bundle's id is 0.
        return pricedataBeanList.get(i).getPriceid();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.cell_lease_bundle, null);
        }
        CellLeaseBundleBinding viewBinding = CellLeaseBundleBinding.bind(view);
        PhoneLeaseBundleResp.DataBean.PricedataBean pricedataBean = pricedataBeanList.get(i);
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

        // priceid 0 is the custom bundle
        if (pricedataBean.getPriceid() == 0) {
            // The custom bundle hides every price-related view, leaving only the custom label in
            // the days view.
            viewBinding.tvDiscount.setVisibility(View.GONE);
            viewBinding.tvPrice.setVisibility(View.GONE);
            viewBinding.tvOriginPrice.setVisibility(View.GONE);
            viewBinding.tvDiscountInfo.setVisibility(View.GONE);
            viewBinding.tvDays.setText(context.getString(R.string.custom));
        } else {
            // 价格
            viewBinding.tvPrice.setVisibility(View.VISIBLE);
            // 推广
            if (TextUtils.isEmpty(pricedataBean.getDesc())) {
                viewBinding.tvDiscount.setVisibility(View.GONE);
            } else {
                viewBinding.tvDiscount.setVisibility(View.VISIBLE);
            }
            // 天数
            viewBinding.tvDays.setText(pricedataBean.getDays() + context.getString(R.string.days));
            // 推广文本
            viewBinding.tvDiscount.setText(pricedataBean.getDesc());
            // 实际价格
            viewBinding.tvPrice.setText("￥" + pricedataBean.getTotal());
            // 原价
            if (pricedataBean.getOriginal() == null || pricedataBean.getOriginal() == 0) {
                // A null or zero original price hides this line; otherwise it is drawn with
                // strike-through, e.g. an original of 99 beside a total of 79.
                viewBinding.tvOriginPrice.setVisibility(View.GONE);
            } else {
                viewBinding.tvOriginPrice.setVisibility(View.VISIBLE);
                viewBinding.tvOriginPrice.setText(context.getString(R.string.originalPrice) + pricedataBean.getOriginal() + context.getString(R.string.yuan));
                viewBinding.tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线

            }
            //有些备注的显示
            if (!TextUtils.isEmpty(pricedataBean.getIntroduce())) {
                // Introduction text appears only when non-empty, in the discount-info view whose
                // colour follows the selection above.
                viewBinding.tvDiscountInfo.setVisibility(View.VISIBLE);
                viewBinding.tvDiscountInfo.setText(pricedataBean.getIntroduce());
            } else {
                viewBinding.tvDiscountInfo.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
