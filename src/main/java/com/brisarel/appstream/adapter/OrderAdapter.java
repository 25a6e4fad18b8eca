/*
 * Lists orders and supports loading them page by page. updateOrders either replaces the list or
 * appends a further batch to it, and getLastOrderId reports the id of the last row currently held.
 * getView maps numeric pay-type and status codes to strings and hides the phone-name line when an
 * order has no phone name.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.CellMyOrderBinding;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;

import java.util.List;

/**
 * 列出订单界面的ListView适配器
 */
public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<QueryOrderResp.DataBean.OrdermsgBean> orders;

    public OrderAdapter(Context context, List<QueryOrderResp.DataBean.OrdermsgBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * @return 返回订单列表里最后一个订单的id
     */
    public long getLastOrderId() {
        // The list must hold at least one order; on an empty list get(-1) throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1).getOid();
    }

    /**
     * 修改订单列表
     *
     * @param orders 新订单列表
     * @param clear  是否清空已存在的列表
     */
    public void updateOrders(List<QueryOrderResp.DataBean.OrdermsgBean> orders, boolean clear) {
        if (clear) {
            // Replacing keeps the caller's list object; later appends go into that same object.
            this.orders = orders;
        } else {
            // Appending changes the list object held here, which may be one a caller passed in
            // earlier.
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // return order id
        return orders.get(position).getOid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cell_my_order, null);
        }
        CellMyOrderBinding holder = CellMyOrderBinding.bind(convertView);
        QueryOrderResp.DataBean.OrdermsgBean order = orders.get(position);
        // price
        holder.tvCash.setText(order.getValue() + context.getString(R.string.yuan));
        // mobile name
        if (order.getMobilename() == null || order.getMobilename().equals("")) {
            // A null or empty phone name hides the whole phone-name line.
            holder.llMobileName.setVisibility(View.GONE);
        } else {
            holder.llMobileName.setVisibility(View.VISIBLE);
            holder.tvMobileName.setText(order.getMobilename());
        }
        // order id
        holder.tvOrderNum.setText(String.valueOf(order.getOid()));
        // object
        holder.tvOrderTitle.setText(order.getObject());
        // balance
        holder.tvBalance.setText(order.getBalance() + context.getString(R.string.yuan));
        // payment type
        switch (order.getPaytype()) {
            case 1:
                // Pay types 1 to 6 map to pocket, WeChat, Alipay, gift, CD key and lottery.
                holder.tvPayType.setText(R.string.pocketPay);
                break;
            case 2:
                holder.tvPayType.setText(R.string.wechat);
                break;
            case 3:
                holder.tvPayType.setText(R.string.alipay);
                break;
            case 4:
                holder.tvPayType.setText(R.string.gift);
                break;
            case 5:
                holder.tvPayType.setText(R.string.cdkey);
                break;
            case 6:
                holder.tvPayType.setText(R.string.lottery);
                break;
        }
        // status
        switch (order.getStatus()) {
            case 0:
                // Statuses 0, 1, 3 and 4 have labels; any other code, including 2, shows blank
                // text.
                holder.tvOrderStatus.setText(context.getString(R.string.unpaid));
                break;
            case 1:
                holder.tvOrderStatus.setText(context.getString(R.string.paid));
                break;
            case 3:
                holder.tvOrderStatus.setText(context.getString(R.string.complete));
                break;
            case 4:
                holder.tvOrderStatus.setText(context.getString(R.string.abadate));
                break;
            default:
                holder.tvOrderStatus.setText("");
                break;
        }
        // time
        holder.tvTime.setText(order.getTime());

        // The time string is shown exactly as the server sent it.
        return convertView;
    }
}
