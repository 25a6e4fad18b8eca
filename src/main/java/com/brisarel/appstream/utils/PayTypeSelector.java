/*
 * Manages three payment checkboxes on a bound payment-method view as a single choice. Construction
 * binds the view, wires click handlers and asks the presenter for the user's balance; when
 * showRechargeBalance delivers it, the balance is shown and the default choice is set by comparing
 * it with the price. getSelectedPayType turns the checked box into a numeric type. The other view
 * callbacks do nothing.
 */
package com.brisarel.appstream.utils;

import android.annotation.SuppressLint;
import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.CellPaymentMethodBinding;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.presenter.RechargePresenter;
import com.brisarel.appstream.view.RechargeView;

import java.util.Locale;

public class PayTypeSelector implements RechargeView {
    private RechargePresenter presenter;
    private CellPaymentMethodBinding binding;
    private BaseActivity activity;
    private double balance;
    private double price;

    /**
     * price is unboxed, so it must not be null.
     */
    public PayTypeSelector(BaseActivity activity, View payTypeView, Double price) {
        this.activity=activity;
        this.price=price;
        this.binding = CellPaymentMethodBinding.bind(payTypeView);
        this.presenter=new RechargePresenter(activity,this);
        initPresenter();
        initView();

    }

    private void initView() {
        // Each row and its checkbox call the same check, so tapping either has the same effect.
        binding.llChooseMyPocket.setOnClickListener(this::onCashClick);
        binding.cbMyPocket.setOnClickListener(this::onBalanceClick);
        binding.llChooseAlipay.setOnClickListener(this::onFirstOptionClick);
        binding.cbAlipay.setOnClickListener(this::onSecondOptionClick);
        binding.llChooseWechat.setOnClickListener(this::onThirdOptionClick);
        binding.cbWechat.setOnClickListener(this::onFourthOptionClick);
    }

    private void onBalanceClick(View view) {
        checkBalanceSufficient();
    }

    private void onCashClick(View view) {
        checkBalanceSufficient();
    }


    private void onFirstOptionClick(View view) {
        checkFirstOption();
    }

    private void onSecondOptionClick(View view) {
        checkFirstOption();
    }


    private void onThirdOptionClick(View view) {
        checkThirdOption();
    }

    private void onFourthOptionClick(View view) {
        checkThirdOption();
    }

    @Override
    public void showRechargeLease(RechargeLeaseResp rechargeLeaseResp) {

    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRechargeSuccess() {

    }

    @Override
    public void showToast(String message) {

    }

    public void initPresenter(){
        presenter.fetchUserBalance();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Picks cbMyPocket when the balance covers the price, otherwise cbWechat: a price of 12.50
     * with a balance of 10.00 checks cbWechat and, with showWarning, shows the not-enough-cash
     * toast. Until the balance arrives it is 0, so any positive price falls to cbWechat.
     */
    public void updateSelection(boolean showWarning){
        if(binding==null){
            return;
        }
        if(balance >= price){
            binding.cbMyPocket.setChecked(true);
            binding.cbAlipay.setChecked(false);
            binding.cbWechat.setChecked(false);
        }else {
            binding.cbWechat.setChecked(true);
            binding.cbMyPocket.setChecked(false);
            binding.cbAlipay.setChecked(false);
            if(showWarning){
                activity.showToast(activity.getString(R.string.noEnoughCash));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showRechargeBalance(Double balance) {
        this.balance=balance;

        // Shown with two decimals, so a balance of 10 reads 10.00.
        binding.tvMyPocket.setText(
                activity.getString(R.string.pocketPay)
                        +"("+activity.getString(R.string.balance)
                        +":"+String.format(Locale.CHINA,"%.02f",balance)
                        +activity.getString(R.string.yuan)+")");

        // No toast here, since the user has not chosen anything yet.
        updateSelection(false);

    }

    public void checkFirstOption(){
        binding.cbAlipay.setChecked(true);
        binding.cbMyPocket.setChecked(false);
        binding.cbWechat.setChecked(false);
    }

    @Override
    public void onLoginExpired() {

    }

    public void checkBalanceSufficient(){
        updateSelection(true);
    }


    public void checkThirdOption(){
        binding.cbWechat.setChecked(true);
        binding.cbMyPocket.setChecked(false);
        binding.cbAlipay.setChecked(false);
    }

    /**
     * cbWechat maps to 2, cbAlipay to 3, and anything else, including cbMyPocket, to 1.
     */
    public int getSelectedPayType(){
        if(binding.cbWechat.isChecked()){
            return 2;
        }else if(binding.cbAlipay.isChecked()){
            return 3;
        }else {
            return 1;
        }
    }
}
