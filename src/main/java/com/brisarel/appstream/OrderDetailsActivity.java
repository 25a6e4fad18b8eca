package com.brisarel.appstream;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityOrderDetailsBinding;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;
import com.brisarel.appstream.presenter.OrderDetailsPresenter;
import com.brisarel.appstream.view.OrderDetailsView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One order, by the extra orderid. An unpaid order (status 0) can be paid from the wallet, by
 * WeChat or by Alipay, or cancelled; either ends the screen with RESULT_OK so the order list
 * reloads.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailsView {
    private ActivityOrderDetailsBinding binding;
    private OrderDetailsPresenter presenter;
    private CheckBox[] payTypeBoxes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
        presenter = new OrderDetailsPresenter(this);

        // The boxes are in pay type order: 1 wallet, 2 WeChat, 3 Alipay. Only one stays checked.
        payTypeBoxes = new CheckBox[]{binding.cbMyPocket, binding.cbWechat, binding.cbAlipay};
        binding.llChooseMyPocket.setOnClickListener(v -> choosePayType(binding.cbMyPocket));
        binding.llChooseWechat.setOnClickListener(v -> choosePayType(binding.cbWechat));
        binding.llChooseAlipay.setOnClickListener(v -> choosePayType(binding.cbAlipay));
        choosePayType(binding.cbMyPocket);

        binding.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int payType = 0;
                for (int i = 0; i < payTypeBoxes.length; i++) {
                    if (payTypeBoxes[i].isChecked()) payType = i + 1;
                }
                showOrderDetailsLoading();
                presenter.payForOrder(getOrderId(), payType);
            }
        });
        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderDetailsLoading();
                presenter.cancelOrder(getOrderId());
            }
        });

        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        showOrderDetailsLoading();
        presenter.loadOrderDetails(getOrderId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Long getOrderId() {
        return getIntent().getLongExtra("orderid", 0L);
    }

    private void choosePayType(CheckBox checkBox) {
        for (CheckBox box : payTypeBoxes) {
            box.setChecked(box == checkBox);
        }
    }

    @Override
    public void showOrderDetails(OrderDetailsResp.DataBean order) {
        dismissLoading();
        binding.tvOrderTitle.setText(order.getObject());
        binding.tvOrderId.setText(String.valueOf(order.getOid()));
        binding.tvOrderTime.setText(order.getTime());
        binding.tvPaymentPrice.setText(order.getTotal() + getString(R.string.yuan));
        int status = order.getStatus() == null ? -1 : order.getStatus();
        switch (status) {
            case 0:
                binding.tvOrderStatus.setText(R.string.unpaid);
                break;
            case 1:
                binding.tvOrderStatus.setText(R.string.paid);
                break;
            case 3:
                binding.tvOrderStatus.setText(R.string.complete);
                break;
            case 4:
                binding.tvOrderStatus.setText(R.string.abadate);
                break;
        }
        // The phones of the order, when it has any.
        if (order.getOrderList() == null || order.getOrderList().isEmpty()) {
            binding.rlMobileModule.setVisibility(View.GONE);
            binding.lineMobileModule.setVisibility(View.GONE);
        } else {
            StringBuilder mobiles = new StringBuilder();
            for (OrderDetailsResp.DataBean.OrderListBean item : order.getOrderList()) {
                if (mobiles.length() > 0) mobiles.append(", ");
                mobiles.append(item.getMid());
            }
            binding.tvMobileModule.setText(mobiles.toString());
            binding.rlMobileModule.setVisibility(View.VISIBLE);
            binding.lineMobileModule.setVisibility(View.VISIBLE);
        }
        // Only an unpaid order can be paid or cancelled.
        int actions = status == 0 ? View.VISIBLE : View.GONE;
        binding.llPayment.setVisibility(actions);
        binding.btPay.setVisibility(actions);
        binding.btCancel.setVisibility(actions);
    }

    @Override
    public void showOrderDetailsLoading() {
        showLoading(null);
    }

    /**
     * The order was paid or cancelled: the screen closes and tells the order list to reload.
     */
    @Override
    public void hideOrderDetailsLoading() {
        dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp resp) {
        // An errCode of 0 from the WeChat SDK is a completed payment.
        if (resp.errCode != 0) {
            showMessage(getString(R.string.paymentFailed));
        } else {
            showMessage(getString(R.string.paymentSuccessful));
            hideOrderDetailsLoading();
        }
    }
}
