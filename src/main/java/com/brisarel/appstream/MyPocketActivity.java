/*
 * Shows the user's balance, lets them pick a recharge price and a payment method, and starts a
 * recharge. Loading runs as a chain: onReady fetches the price list, showRechargeLease fills the
 * list and then fetches the balance, and showRechargeBalance hides the loading indicator. The two
 * payment checkboxes act as one radio group through uncheckOthers. A payment result arrives as a
 * WeChat SDK BaseResp posted on EventBus, which is why the activity registers in onCreate and
 * unregisters in onDestroy. A successful payment shows a message and reloads the balance.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brisarel.appstream.adapter.RechargeLeaseAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.ActivityMyPocketBinding;
import com.brisarel.appstream.view.RechargeView;
import com.brisarel.appstream.presenter.RechargePresenter;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPocketActivity extends BaseActivity implements RechargeView {

    private ActivityMyPocketBinding binding;
    private RechargePresenter presenter;
    private RechargeLeaseAdapter adapter;
    /**
     * The payment options that uncheckOthers keeps mutually exclusive.
     */
    private CheckBox[] checkBoxes;

    @Override
    public void showRechargeLease(RechargeLeaseResp rechargeLease) {
        // Each price list response builds a fresh adapter; the pay button reads the selected price
        // from this field.
        adapter = new RechargeLeaseAdapter(rechargeLease, getContext());
        binding.priceList.setAdapter(adapter);

        // Fetching the balance only after the price list keeps the loading indicator up until
        // showRechargeBalance dismisses it.
        presenter.fetchUserBalance();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        presenter.fetchRechargeLease();
    }

    @Override
    public void onRechargeSuccess() {
        showMessage(getString(R.string.paymentSuccessful));
        showLoading(null);
        presenter.fetchUserBalance();
    }

    @Override
    public void showRechargeBalance(Double balance) {
        dismissLoading();
        // Locale.CHINA fixes the decimal point, so 12.5 shows as "12.50" whatever the device
        // locale.
        binding.tvBalance.setText(String.format(Locale.CHINA, "%.02f", balance));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPocketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.myPocket));

        EventBus.getDefault().register(this);

        presenter = new RechargePresenter(this);

        checkBoxes = new CheckBox[]{binding.cbOtherPay, binding.cbDefaultPay};

        // Default pay starts selected, so payWay is 2 unless the user picks the other option.
        binding.cbDefaultPay.setChecked(true);

        try {
            // Shows the balance cached in the session until the server value arrives. With no
            // logged-in user this throws, and the catch below logs out, skipping the listeners
            // inside the try and the call to onReady.
            binding.tvBalance.setText(String.format(Locale.CHINA, "%.02f", SessionManager.getUserInfo().getData().getFeeremains()));

            for (CheckBox cb : checkBoxes) {
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        // Clicking a checked box toggles it off before this listener runs, so
                        // re-checking it keeps one option selected.
                        checkBox.setChecked(true);
                    }
                });
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Unchecking the others fires their listeners with false, which do
                            // nothing, so this does not recurse.
                            uncheckOthers((CheckBox) buttonView);
                        }
                    }
                });
            }

            binding.priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The lease section is shown only for the row whose id is 0.
                    binding.leaseLayout.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
                    adapter.setSelectedIndex(position);
                }
            });

            onReady();

        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();

            new ResponseHelper().logout(getBaseApplication());
        }

        // Tapping the row around each checkbox selects that option; these listeners are set after
        // the try, so they are wired even when the session lookup failed.
        binding.layoutOtherPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbOtherPay.setChecked(true);
                uncheckOthers(binding.cbOtherPay);
            }
        });
        binding.layoutDefaultPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbDefaultPay.setChecked(true);
                uncheckOthers(binding.cbDefaultPay);
            }
        });
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before any check; the missing-lease branch below dismisses it
                // itself.
                showLoading(null);

                // Codes 2 and 3 are sent for default and other pay; 0 is sent together with a
                // lease amount typed into etLease.
                int payWay;
                if (binding.cbDefaultPay.isChecked()) {
                    payWay = 2;
                } else if (binding.cbOtherPay.isChecked()) {
                    payWay = 3;
                } else {
                    payWay = 0;
                }

                if (adapter == null) {
                    return;
                }

                // The price is looked up by the adapter's selected index, so the price list must
                // have loaded first.
                RechargeLeaseResp.DataBean.PriceBean price = (RechargeLeaseResp.DataBean.PriceBean) adapter.getItem(adapter.getSelectedIndex());

                if (payWay == 0) {
                    if (isEditEmpty(binding.etLease)) {
                        dismissLoading();
                        showMessage(getString(R.string.pleaseFillLease));
                    } else {
                        // The typed lease is parsed as an int and sent in place of the 0 used by
                        // the other methods.
                        presenter.recharge(price.getPid(), payWay, Integer.parseInt(getTextFrom(binding.etLease)));
                    }
                } else {
                    presenter.recharge(price.getPid(), payWay, 0);
                }

            }
        });
        binding.btnRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                // Opens the order list filtered to recharge orders.
                intent.putExtra("chargingOnly", true);
                startActivity(intent);
            }
        });
    }

    private void uncheckOthers(CheckBox checkBox) {
        for (CheckBox cb : checkBoxes) {
            if (cb != checkBox) {
                cb.setChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp event) {
        // In the WeChat SDK an errCode of 0 means success; any other code is reported as a failed
        // payment.
        if (event.errCode != 0) {
            showMessage(getString(R.string.paymentFailed));
        } else {
            onRechargeSuccess();
        }
    }
}
