package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row holder for cell_my_order, over CellMyOrderBinding.
 */
public final class OrderItemHolder {
    public final TextView objectText;
    public final TextView priceText;
    public final LinearLayout mobileLayout;
    public final TextView mobileNameText;
    public final TextView orderIdText;
    public final TextView balanceText;
    public final TextView payTypeText;
    public final TextView statusText;
    public final TextView timeText;

    private OrderItemHolder(CellMyOrderBinding binding) {
        objectText = binding.tvOrderTitle;
        priceText = binding.tvCash;
        mobileLayout = binding.llMobileName;
        mobileNameText = binding.tvMobileName;
        orderIdText = binding.tvOrderNum;
        balanceText = binding.tvBalance;
        payTypeText = binding.tvPayType;
        statusText = binding.tvOrderStatus;
        timeText = binding.tvTime;
    }

    public static OrderItemHolder bind(View rootView) {
        return new OrderItemHolder(CellMyOrderBinding.bind(rootView));
    }
}
