/*
 * Drives a payment-method section with three check boxes: account balance, Alipay and WeChat. The
 * constructor binds the view, creates a PMyPocket presenter with this object as its callback, asks
 * it for the balance and wires clicks; onGetUserBalance stores the balance, shows it and picks a
 * method. autoSelectPayType chooses the balance option when it covers selectedCost and WeChat
 * otherwise, and getPayType reads the boxes back as a code.
 */
package com.brisarel.appstream.utils;

import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.CellPaymentMethodBinding;
import com.brisarel.appstream.module.MMyPocket;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.presenter.PMyPocket;

import java.util.Locale;

public class PaymentMethodUtils implements MMyPocket {
    private CellPaymentMethodBinding binding;
    private BaseActivity context;
    private PMyPocket pMyPocket;
    /**
     * Stays 0.0 until onGetUserBalance runs, so any auto-selection before then picks WeChat for a
     * positive cost.
     */
    private double balance;
    private double selectedCost;

    /**
     * 初始化视图
     */
    private void initView() {
        //我的账户
        binding.llChooseMyPocket.setOnClickListener(v -> {
            // The row and its check box route through the same handler, so either click gives the
            // same result.
            chooseMyPocket();
        });

        binding.cbMyPocket.setOnClickListener(v -> {
            chooseMyPocket();
        });

        //支付宝
        binding.llChooseAlipay.setOnClickListener(v -> {
            chooseAlipay();
        });

        binding.cbAlipay.setOnClickListener(v -> {
            chooseAlipay();
        });

        //微信
        binding.llChooseWechat.setOnClickListener(v -> {
            chooseWechat();
        });

        binding.cbWechat.setOnClickListener(v -> {
            chooseWechat();
        });
    }

    /***
     * 支付方式块相关数据处理<br>
     * 绑定支付方式视图，获取用户余额并根据金额自动选择支付方式
     * @param context 上下文
     * @param currentView 当前视图
     * @param selectedCost 选择支付的金额（单位：货币）
     */
    public PaymentMethodUtils(BaseActivity context, View currentView,
                              Double selectedCost) {
        //初始化对象
        this.context = context;
        this.selectedCost = selectedCost;
        binding = CellPaymentMethodBinding.bind(currentView);
        pMyPocket = new PMyPocket(context, PaymentMethodUtils.this);

        //刷新用户余额
        refreshUserBalance();
        //初始化view
        initView();
    }

    /**
     * 重新获取用户的余额
     */
    public void refreshUserBalance() {
        pMyPocket.getUserBalance();
    }

    /**
     * 设置当前选择的商品的金额
     * @param selectedCost 金额
     */
    public void setSelectedCost(Double selectedCost) {
        this.selectedCost = selectedCost;
        // Changing the cost reselects at once and warns if the known balance no longer covers it.
        autoSelectPayType(true);
    }

    /**
     * 自动选择支付类型
     * 余额足够时选择账户余额支付，否则选择微信支付
     * @param toast 余额不够时是否提示
     */
    public void autoSelectPayType(boolean toast) {
        if (binding == null) {
            return;
        }

        // Example: balance 50.00 with cost 30 checks the balance box; cost 80 checks WeChat and,
        // when toast is true, shows the not-enough-cash message. Equal amounts count as enough.
        if (balance >= selectedCost) {
            binding.cbMyPocket.setChecked(true);
            binding.cbAlipay.setChecked(false);
            binding.cbWechat.setChecked(false);
        } else {
            binding.cbWechat.setChecked(true);
            binding.cbMyPocket.setChecked(false);
            binding.cbAlipay.setChecked(false);
            if (toast) {
                context.showToast(context.getString(R.string.noEnoughCash));
            }
        }
    }

    /**
     * 获取当前勾选的支付类型
     * @return 1:账户余额,2:微信,3:支付宝
     */
    public int getPayType() {
        int payType;

        // WeChat is tested first, then Alipay; with neither checked, including when no box is
        // checked at all, the result is 1.
        if (binding.cbWechat.isChecked()) {
            payType = 2;
        } else if (binding.cbAlipay.isChecked()) {
            payType = 3;
        } else {
            payType = 1;
        }

        return payType;
    }

    /**
     * 选择账户余额支付
     */
    public void chooseMyPocket() {
        // Clicking the balance option does not force it: it reruns auto-selection, so with too
        // little balance WeChat stays checked and a toast explains why.
        autoSelectPayType(true);
    }

    /**
     * 选择微信支付
     */
    public void chooseWechat() {
        binding.cbWechat.setChecked(true);
        binding.cbMyPocket.setChecked(false);
        binding.cbAlipay.setChecked(false);
    }

    /**
     * 选择支付宝支付
     */
    public void chooseAlipay() {
        binding.cbAlipay.setChecked(true);
        binding.cbMyPocket.setChecked(false);
        binding.cbWechat.setChecked(false);
    }

    /**
     * Passing false keeps this refresh silent; the label formats two decimals, e.g. 12.5 shows as
     * 12.50.
     */
    @Override
    public void onGetUserBalance(Double balance) {
        //保存当前的余额
        this.balance = balance;

        //设置最新的余额（显示）
        binding.tvMyPocket.setText(context.getString(R.string.pocketPay)
                + "(" + context.getString(R.string.balance)
                + ":" + String.format(Locale.CHINA, "%.02f", balance)
                + context.getString(R.string.yuan) + ")");

        //判断选择的支付方式
        autoSelectPayType(false);
    }

    /**
     * The remaining callbacks are empty: this class reacts only to the balance result.
     */
    @Override
    public void onGetLeaseBundle(RechargeLeaseResp resp) {

    }

    @Override
    public void onChargingSuccess() {

    }

    @Override
    public void onNetCrashed() {

    }

    @Override
    public void onTokenAbate() {

    }

    @Override
    public void hideLoadingWindow() {

    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void toastMSG(String msgID) {

    }

    @Override
    public void jumpActivity(Class clazz) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void startActivity(Class startClazz) {

    }

    @Override
    public void openInternetExplorer(String url) {

    }
}
