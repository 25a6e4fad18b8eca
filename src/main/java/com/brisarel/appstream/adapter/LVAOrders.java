/*
 * Lists a user's orders, one row each, filling amount, device name, order number, title, balance,
 * pay type, status and time from an order entry. Data arrives in batches: setOrdermsgBeans either
 * replaces the held list or appends to it, and every change triggers a redraw. getLastOneID
 * returns the order number of the last row. Row ids come from order numbers rather than positions.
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

public class LVAOrders extends BaseAdapter {
    /**
     * Status codes as stored in each entry. Code 2 has no constant and falls into the default
     * branch below.
     */
    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PAID = 1;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_ABADATE = 4;
    private Context context;
    private List<QueryOrderResp.DataBean.OrdermsgBean> ordermsgBeans;

    /**
     * With clear set, the given list becomes the data. Otherwise its items are appended to the
     * list already held, which must therefore accept addAll.
     */
    public void setOrdermsgBeans(List<QueryOrderResp.DataBean.OrdermsgBean> msgBeans, boolean clear) {
        //clear代表是否清楚原有数据
        if (clear) {
            this.ordermsgBeans = msgBeans;
        } else {
            this.ordermsgBeans.addAll(msgBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Needs at least one row: on an empty list the index is -1 and get throws.
     */
    public long getLastOneID() {
        return ordermsgBeans.get(ordermsgBeans.size() - 1).getOid();
    }

    public LVAOrders(Context context,
                     List<QueryOrderResp.DataBean.OrdermsgBean> ordermsgBeans) {
        this.context = context;
        this.ordermsgBeans = ordermsgBeans;
    }

    @Override
    public int getCount() {
        return ordermsgBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return ordermsgBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the order number, so a row keeps its id when rows shift after more entries are
        // appended.
        return ordermsgBeans.get(i).getOid();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.cell_my_order, null);
        CellMyOrderBinding binding = CellMyOrderBinding.bind(view);
        QueryOrderResp.DataBean.OrdermsgBean msgBean = ordermsgBeans.get(position);
        // The leading empty string turns the numeric value into text before the currency suffix is
        // added.
        binding.tvCash.setText("" + msgBean.getValue() + context.getString(R.string.yuan));
        // The device-name row is hidden when the name is null or empty, so orders without a device
        // show no blank line.
        if (msgBean.getMobilename() != null && !msgBean.getMobilename().equals("")) {
            binding.llMobileName.setVisibility(View.VISIBLE);
            binding.tvMobileName.setText(msgBean.getMobilename());
        } else {
            binding.llMobileName.setVisibility(View.GONE);
        }
        binding.tvOrderNum.setText(String.valueOf(msgBean.getOid()));
        binding.tvOrderTitle.setText(msgBean.getObject());
        binding.tvBalance.setText(msgBean.getBalance() + context.getString(R.string.yuan));
        //支付方式（1-口袋币,2-微信,3-支付宝,4-礼包,5-CDKey,6-体验劵）
        switch (msgBean.getPaytype()) {
            // No branch runs for pay types outside 1 to 6, so the label keeps whatever text it
            // already had.
            case 1:
                binding.tvPayType.setText(R.string.pocketPay);
                break;
            case 2:
                binding.tvPayType.setText(R.string.wechat);
                break;
            case 3:
                binding.tvPayType.setText(R.string.alipay);
                break;
            case 4:
                binding.tvPayType.setText(R.string.gift);
                break;
            case 5:
                binding.tvPayType.setText(R.string.cdkey);
                break;
            case 6:
                binding.tvPayType.setText(R.string.lottery);
                break;
        }

        //订单状态（0未付款，1已付款，3已完成，4订单过期）
        int status = msgBean.getStatus();
        // Statuses other than 0, 1, 3 and 4 show no status text.
        switch (status) {
            case STATUS_UNPAID:
                binding.tvOrderStatus.setText(context.getString(R.string.unpaid));
                break;
            case STATUS_PAID:
                binding.tvOrderStatus.setText(context.getString(R.string.paid));
                break;
            case STATUS_COMPLETE:
                binding.tvOrderStatus.setText(context.getString(R.string.complete));
                break;
            case STATUS_ABADATE:
                binding.tvOrderStatus.setText(context.getString(R.string.abadate));
                break;
            default:
                binding.tvOrderStatus.setText("");
                break;
        }
        binding.tvTime.setText(msgBean.getTime());
        return view;
    }
}
