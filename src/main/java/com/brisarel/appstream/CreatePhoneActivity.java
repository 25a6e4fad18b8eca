/*
 * Drives a phone purchase screen. The user either picks a device parameter set from a pager or
 * arrives with one mobile already chosen, then picks a lease price bundle, optional model
 * functions, a count and a payment method, and submits an order. Requests go out through
 * PhonePurchasePresenter and RechargePresenter. Their results come back through the
 * MobilePurchaseView and RechargeView callbacks, which fill adapters and update the shared fields
 * pid, functionIds, functionMap, mobileIds, payMethod and preOrder. onCreate must set up the
 * presenters, the payment layouts and mobileIds before onReady starts the first requests.
 */
package com.brisarel.appstream;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.adapter.ChooseMobileAdapter;
import com.brisarel.appstream.adapter.FunctionSelectAdapter;
import com.brisarel.appstream.adapter.ParameterPagerAdapter;
import com.brisarel.appstream.adapter.PhoneLeaseBundleAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.ActivityCreatePhoneBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.PhonePurchasePresenter;
import com.brisarel.appstream.presenter.RechargePresenter;
import com.brisarel.appstream.view.MobilePurchaseView;
import com.brisarel.appstream.view.RechargeView;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买手机
 */
public class CreatePhoneActivity extends BaseActivity implements MobilePurchaseView, RechargeView {
    private ActivityCreatePhoneBinding binding;
    /**
     * 当前选中参数的 pid
     */
    private Long pid;

    /**
     * 套餐对应的机型功能 id
     */
    private int[] functionIds;

    /**
     * 机型功能定制列表
     */
    List<GetFunctionCustomizationResp.DataBean> functionList;
    /**
     * Maps each function id in the customization list to its bean. showMobileCustomization fills
     * it, and the device pager reads it on each page change to rebuild the function list.
     */
    Map<Long, GetFunctionCustomizationResp.DataBean> functionMap;

    /**
     * 支付方式 1：余额支付 2：微信支付 3：支付宝支付
     */
    private int payMethod;
    /**
     * Payment option layouts in the order balance, WeChat, Alipay; an option's index plus one is
     * the payMethod value it selects.
     */
    private LinearLayout[] payMethodLayouts;

    /**
     * Lease price bundle grid adapter. It stays null until showPhoneLeaseBundle runs, and while it
     * is null updateTotal, chooseMyPocket and the submit step of next do nothing.
     */
    private PhoneLeaseBundleAdapter priceAdapter;
    /**
     * Function choices for the current device parameter set; when it is non-null, submitOrder
     * needs a selected item from it.
     */
    private FunctionSelectAdapter functionAdapter;
    /**
     * Mobile chooser shown in the bottom sheet; it is rebuilt on each tap of the choose-mobiles
     * row.
     */
    private ChooseMobileAdapter mobileSelector;
    /**
     * Mobile ids the order applies to. It is empty when the screen opens without a mobileID extra,
     * and that sends onReady down the pager flow.
     */
    private ArrayList<Long> mobileIds;

    /**
     * purchasePresenter sends the purchase, bundle, price, stock and function requests;
     * balancePresenter is used here only to fetch the user balance.
     */
    private PhonePurchasePresenter purchasePresenter;
    private RechargePresenter balancePresenter;

    /**
     * 选择支付方式
     */
    private void selectPayMethod(LinearLayout layout) {
        for (int i = 0; i < payMethodLayouts.length; i++) {
            LinearLayout layout1 = payMethodLayouts[i];
            if (layout1 == layout) {
                payMethod = i + 1;
                switch (payMethod) {
                    case 1:
                        ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_pocket_checked);
                        break;
                    case 2:
                        ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_wechat_checked);
                        break;
                    case 3:
                        ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_alipay_checked);
                        break;
                }
                layout1.getChildAt(2).setVisibility(View.VISIBLE);
                layout1.setBackgroundResource(R.drawable.shape_radius_rect_top_gradient_blue);
                ((TextView) layout1.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                continue;
            }
            // An unselected option gets its plain icon, a gray background and a gray label, and
            // its check mark is removed.
            switch (i + 1) {
                case 1:
                    ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_pocket);
                    break;
                case 2:
                    ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_wechat);
                    break;
                case 3:
                    ((ImageView) layout1.getChildAt(0)).setImageResource(R.mipmap.ic_alipay);
                    break;
            }
            layout1.getChildAt(2).setVisibility(View.GONE);
            layout1.setBackgroundResource(R.drawable.bg_gray_rect_radius);
            ((TextView) layout1.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(), R.color.color818181));
        }
    }

    /**
     * 更新总价
     */
    private void updateTotal() {
        // Nothing happens until bundles have loaded, or while the count field is empty.
        if (priceAdapter == null || isEditEmpty(binding.etCount)) {
            return;
        }
        int count = Integer.parseInt(binding.etCount.getText().toString());
        if (pid == null) {
            binding.tvCount.setText(getString(R.string.total) +
                    DeviceUtils.formatTwoDecimals(priceAdapter.getSelectedTotal() * count) +
                    getString(R.string.yuan));
        } else {
            purchasePresenter.queryBatchBuyPrice(priceAdapter.getSelectedItem().getPriceid(), pid,
                    priceAdapter.getSelectedItem().getDays(), count);
        }
    }

    /**
     * True once mobileIds holds at least one id, either from the mobileID extra or from a later
     * selection.
     */
    private boolean hasMobiles() {
        return mobileIds != null && mobileIds.size() > 0;
    }

    /**
     * Opens the service protocol page in RedTitlebarWebActivity, passing the address under the
     * "url" extra.
     */
    public void openAgreement() {
        Intent intent = new Intent(this, RedTitlebarWebActivity.class);
        intent.putExtra("url", ServerUrls.serverProtocolUrl);
        startActivity(intent);
    }

    /**
     * Gathers the order from the selected bundle, function, count and payment method, then sends
     * it through buyPhone together with the current preOrder flag. Each early return dismisses the
     * loading indicator that next may have shown before calling this.
     */
    private void submitOrder() {
        PhoneLeaseBundleResp.DataBean.PricedataBean priceData =
                (PhoneLeaseBundleResp.DataBean.PricedataBean) priceAdapter.getItem(priceAdapter.getSelectedIndex());
        long priceID = priceData.getPriceid();
        long functionID = 0;
        if (functionAdapter != null) {
            // If reading the selected function throws, the order stops with a toast.
            try {
                functionID = functionAdapter.getSelectedItem().getId();
            } catch (Exception e) {
                showToast("暂无机型可供购买");
                dismissLoading();
                return;
            }
        }
        // An empty count is reset to 1. The text change also runs the count watcher, and through
        // it updateTotal.
        if (isEditEmpty(binding.etCount)) {
            binding.etCount.setText("1");
        }
        int pm = payMethod;
        int selectedDays = 0;
        // payMethod 0 means no payment option has been chosen. In that case the lease days come
        // from the custom lease field, which must not be empty, instead of from the bundle's days.
        if (pm == 0) {
            if (isEditEmpty(binding.etCustomerLease)) {
                dismissLoading();
                showMessage(getString(R.string.pleaseFillLease));
                return;
            } else {
                pm = payMethod;
                selectedDays = Integer.parseInt(getTextFrom(binding.etCustomerLease));
            }
        } else {
            selectedDays = priceData.getDays();
        }
        purchasePresenter.buyPhone(pid, mobileIds, priceID, functionID, pm, selectedDays,
                Integer.parseInt(binding.etCount.getText().toString()), preOrder);
    }

    /**
     * With exactly one mobile, the bundles are loaded for that mobile's parameter id, looked up in
     * the session. A lookup failure is only logged, so no bundle reply follows. With zero or
     * several mobiles, the whole id list goes to rechargeLeaseBundle.
     */
    private void loadSelectedMobiles() {
        if (mobileIds.size() == 1) {
            try {
                purchasePresenter.leaseBundle(SessionManager.findMobileById(mobileIds.get(0)).getParaID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            purchasePresenter.rechargeLeaseBundle(mobileIds);
        }
    }

    /**
     * Requests the balance first, then chooses the flow by whether mobileIds is already filled.
     */
    @Override
    public void onReady() {
        super.onReady();
        balancePresenter.fetchUserBalance();
        // 未指定机型，用户要先选择机型，在拉取套餐信息
        if (hasMobiles()) {
            // 指定机型，直接拉取套餐信息
            binding.vpMobileModule.setVisibility(View.GONE);
            loadSelectedMobiles();
        } else {
            // Loads the device parameter sets; the reply arrives in showPurchaseResult.
            purchasePresenter.loadMobilePurchase();
        }
    }

    public void chooseAlipay(View v) {
        selectPayMethod((LinearLayout) v);
    }

    /**
     * Balance payment can be chosen only after bundles exist and only when the selected bundle's
     * total fits the balance.
     */
    public void chooseMyPocket(View v) {
        if (priceAdapter == null) {
            return;
        }
        if (checkBalance((PhoneLeaseBundleResp.DataBean.PricedataBean) priceAdapter.getItem(priceAdapter.getSelectedIndex()))) {
            selectPayMethod((LinearLayout) v);
        }
    }

    /**
     * Fails when the bundle total exceeds the stored remaining balance, for example a total of 30
     * against a balance of 20; an equal amount passes. If the user is not logged in, every
     * activity except home is finished and false is returned.
     */
    private boolean checkBalance(PhoneLeaseBundleResp.DataBean.PricedataBean priceData) {
        try {
            if (priceData.getTotal() > SessionManager.getUserInfo().getData().getFeeremains()) {
                showToast(getString(R.string.noEnoughCash));
                return false;
            }
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            getBaseApplication().finishActivitiesExceptHome();
            return false;
        }
        return true;
    }

    public void chooseWechat(View v) {
        selectPayMethod((LinearLayout) v);
    }

    /**
     * Builds functionMap from the full customization list, then picks out the entries whose ids
     * are in functionIds. showPurchaseResult sets functionIds before it requests this list. An
     * empty or missing list reports an empty result and keeps the previous function adapter.
     */
    @Override
    public void showMobileCustomization(GetFunctionCustomizationResp functionResp) {
        functionList = new ArrayList<>();
        // 选择手机，则设置当前机型支持的功能
        List<GetFunctionCustomizationResp.DataBean> list = functionResp.getData();
        if(list==null || list.size()==0){
            onEmptyResult();
            return;
        }
        functionList = list;
        functionMap = new HashMap<>(list.size());
        List<GetFunctionCustomizationResp.DataBean> listFunc = new ArrayList<>();
        for (GetFunctionCustomizationResp.DataBean sl : functionList) {
            functionMap.put(sl.getId(), sl);
        }
        // The order of functionIds decides the order shown, not the order of the server list.
        for (int fid : functionIds) {
            listFunc.add(functionMap.get((long) fid));
        }
        functionAdapter = new FunctionSelectAdapter(listFunc);
        binding.rvFunCustom.setAdapter(functionAdapter);
        // Vertical scrolling is turned off for this layout manager, so the list does not scroll by
        // itself.
        binding.rvFunCustom.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Stores the pre-order flag. When it is true, next asks for confirmation before submitting,
     * and buyPhone receives the flag.
     */
    @Override
    public void setPurchaseEnabled(boolean enabled) {
        preOrder = enabled;
    }

    @Override
    public void showRechargeLease(RechargeLeaseResp resp) {
    }

    /**
     * Appends the balance in small text after the balance option's label. The Double is
     * concatenated as it is, so a balance of 20 shows as 20.0.
     */
    @Override
    public void showRechargeBalance(Double balance) {
        binding.tvMyPocket.setText(Html.fromHtml(getString(R.string.myPocket) +
                "<small>(" + getString(R.string.balance) + ":" + balance + getString(R.string.yuan) + ")</small>"));
    }

    /**
     * Replaces the price adapter with the new bundles and shows the show-more row when the adapter
     * has more prices. It then picks a default payment method and refreshes the total. A
     * DataException while reading the first price reports an empty result and closes the screen. A
     * logged-out session finishes every activity except home.
     */
    @Override
    public void showPhoneLeaseBundle(PhoneLeaseBundleResp resp) {
        dismissLoading();
        try {
            PhoneLeaseBundleResp.DataBean.PricedataBean lefted = DataUtils.getItem(resp.getData().getPricedata(), 0);
            priceAdapter = new PhoneLeaseBundleAdapter(getContext(), resp);
            binding.gvLease.setAdapter(priceAdapter);
            if (priceAdapter.hasMorePrices()) {
                binding.llShowMoreLease.setVisibility(View.VISIBLE);
                binding.llShowMoreLease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expands the grid once and hides the row, so it cannot be tapped again.
                        priceAdapter.refreshList();
                        v.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.llShowMoreLease.setVisibility(View.GONE);
            }
            // The default uses the first bundle, not the selected one. WeChat is chosen when that
            // total is at least the balance, and balance payment otherwise. For example, a total
            // of 50 with a balance of 50 gives WeChat, and a total of 30 with a balance of 50
            // gives balance.
            selectPayMethod(lefted.getTotal().doubleValue() >=
                    SessionManager.getUserInfo().getData().getFeeremains() ?
                    binding.llChooseWechat : binding.llChooseMyPocket);
            updateTotal();
        } catch (DataUtils.DataException e) {
            e.printStackTrace();
            onEmptyResult();
            finish();
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            getBaseApplication().finishActivitiesExceptHome();
        }
    }

    /**
     * Sets up the device parameter pager from the reply, with one radio dot per parameter set, and
     * takes the first set's pid and function ids as the current choice. It then requests that
     * set's bundles and the function customization list, plus stock when the screen opened without
     * a mobileID extra. list.get(0) requires at least one parameter set.
     */
    @Override
    public void showPurchaseResult(MobilePurchaseResp resp) {
        List<MobilePurchaseResp.DataBean.ParametersBean> list = resp.getData().getParas();
        pid = list.get(0).getItem().getPid();
        functionIds = list.get(0).getIds();
        ParameterPagerAdapter pagerAdapter = new ParameterPagerAdapter(list);
        binding.vpMobileModule.setAdapter(pagerAdapter);
        // Pages sit 30 pixels apart, and up to 5 pages on each side of the current one are kept
        // alive.
        binding.vpMobileModule.setPageMargin(30);
        binding.vpMobileModule.setOffscreenPageLimit(5);
        binding.vpMobileModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Selecting a page makes that set current. Its dot is checked, pid changes, and
            // bundles (plus stock when no mobile was given) are reloaded behind a loading
            // indicator. The function list is rebuilt from functionMap using the set's ids, and it
            // is empty when the set has none.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) binding.rgMobileLease.getChildAt(position)).setChecked(true);
                MobilePurchaseResp.DataBean.ParametersBean item = list.get(position);
                pid = item.getItem().getPid();
                showLoading((DialogInterface.OnCancelListener) null);
                purchasePresenter.leaseBundle(pid);
                // 如果没有指定手机就要查询库存
                if (getIntent().getLongExtra("mobileID", 0) == 0) {
                    purchasePresenter.queryMobileStock(pid);
                }

                // 根据套餐设置机型功能
                List<GetFunctionCustomizationResp.DataBean> lstFunc = new ArrayList<>();
                if (item.getIds() != null) {
                    for (int fid : item.getIds()) {
                        lstFunc.add(functionMap.get((long) fid));
                    }
                }
                functionAdapter = new FunctionSelectAdapter(lstFunc);
                binding.rvFunCustom.setAdapter(functionAdapter);
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // Each dot is inflated from cell_phone_rb, sized by the dp5 dimension, and moves the
            // pager to its index when tapped.
            RadioButton rb = (RadioButton) View.inflate(getContext(), R.layout.cell_phone_rb, null);
            final int size = (int) getResources().getDimension(R.dimen.dp5);
            rb.setWidth(size);
            rb.setHeight(size);
            // The loop index is copied into a final local so that each listener keeps its own
            // position.
            final int index = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.vpMobileModule.setCurrentItem(index);
                }
            });
            binding.rgMobileLease.addView(rb);
        }
        ((RadioButton) binding.rgMobileLease.getChildAt(0)).setChecked(true);
        final int paddingJ = (int) getResources().getDimension(R.dimen.dp3);
        for (int i = 0; i < binding.rgMobileLease.getChildCount(); i++) {
            // Margins are set after addView because the layout params come from rgMobileLease.
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) binding.rgMobileLease.getChildAt(i).getLayoutParams());
            layoutParams.setMargins(paddingJ, 0, paddingJ, 0);
        }
        // These requests use the first set's pid; later pages send their own requests in
        // onPageSelected.
        purchasePresenter.leaseBundle(pid);
        purchasePresenter.loadFunctionCustomization();

// 如果是指定机型，就不用去拉取库存数
        if (getIntent().getLongExtra("mobileID", 0) == 0)
            purchasePresenter.queryMobileStock(pid);
    }

    /**
     * Reports an empty result and hides the loading indicator after a failed purchase request.
     */
    @Override
    public void showPurchaseError() {
        onEmptyResult();
        hideLoading();
    }

    /**
     * Shows the server-computed total that updateTotal requests when pid is set.
     */
    @Override
    public void showPurchasePrice(double total) {
        binding.tvCount.setText(getString(R.string.total) + DeviceUtils.formatTwoDecimals(total) + getString(R.string.yuan));
    }

    /**
     * Pre-order confirmation dialog, kept in a field so that its own buttons and key listener can
     * dismiss it.
     */
    private Dialog orderDialog;

    /**
     * When preOrder is set, a confirmation dialog decides what happens. Confirm submits, cancel
     * only closes the dialog, and the back key closes both the dialog and the screen. Otherwise
     * the loading indicator is shown and the order is submitted once bundles exist.
     */
    public void next(View view) {
        if (preOrder) {
            orderDialog = DialogHelper.createConfirmDialog(getContext(), getString(R.string.preOrderHint),
                    getString(R.string.preOrder), getString(R.string.cancelPurchase),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOrder();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderDialog.dismiss();
                        }
                    });
            // Touches outside the dialog cannot dismiss it, so the user must pick a button or
            // press back.
            orderDialog.setCanceledOnTouchOutside(false);
            orderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        orderDialog.dismiss();
                        finish();
                        // Returning true consumes the back key, so the dialog's default back
                        // handling does not also run.
                        return true;
                    }
                    return false;
                }
            });
            orderDialog.show();
            return;
        }

        showLoading((DialogInterface.OnCancelListener) null);
        if (priceAdapter == null) {
            return;
        }
        submitOrder();
    }

    @Override
    public void hidePurchaseLoading() {
        // Completes a successful purchase by showing the message, posting RefreshHomeData and
        // finishing every activity above home.
        showMessage(getString(R.string.paymentSuccessful));
        EventBus.getDefault().post(new RefreshHomeData());
        getBaseApplication().finishActivitiesExceptHome();
    }

    @Override
    public void onRechargeSuccess() {

    }

    /**
     * Binds the layout, registers for EventBus events and creates the presenters before onReady
     * sends any request. The order of payMethodLayouts fixes the payMethod numbers, and mobileIds
     * must exist before the extra is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.purchaseRecharge));

        EventBus.getDefault().register(this);
        purchasePresenter = new PhonePurchasePresenter(this);
        balancePresenter = new RechargePresenter(this);
        payMethodLayouts = new LinearLayout[]{binding.llChooseMyPocket, binding.llChooseWechat, binding.llChooseAlipay};
        mobileIds = new ArrayList<>();

        // A nonzero mobileID extra puts that mobile into mobileIds, hides the select-all label and
        // the count row, and shows the mobile chooser.
        if (getIntent().getLongExtra("mobileID", 0) != 0) {
            binding.tvSelectAllDevices.setVisibility(View.GONE);
            binding.rlSetCount.setVisibility(View.GONE);
            binding.llChooseMobiles.setVisibility(View.VISIBLE);
            mobileIds.add(getIntent().getLongExtra("mobileID", 0));
            binding.llChooseMobiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The chooser receives all of the user's mobiles together with the ones
                        // already in mobileIds, looked up in the session.
                        ArrayList<MobileBean> list = new ArrayList<>();
                        for (int i = 0; i < mobileIds.size(); i++) {
                            list.add(SessionManager.findMobileById(mobileIds.get(i)));
                        }
                        mobileSelector = new ChooseMobileAdapter(SessionManager.getUserInfo().getData().getMobile(),
                                list, new ChooseMobileAdapter.MobileSelectionListener() {
                            @Override
                            public void onSelectionChanged(List<MobileBean> selectedList) {
                                // Each selection change replaces mobileIds and reloads the bundles
                                // for the new set.
                                mobileIds.clear();
                                for (int i = 0; i < selectedList.size(); i++) {
                                    mobileIds.add(selectedList.get(i).getMobileId());
                                }
                                loadSelectedMobiles();
                            }
                        });
                        DialogHelper.createBottomSheetList(getContext(), getContext().getString(R.string.allMobiles), new GridLayoutManager(getContext(), 3),
                                mobileSelector).show();
                    } catch (SessionManager.NotLoggedInException |
                            SessionManager.MobileNotFoundException e) {
                        // A logged-out session or an unknown mobile id is only logged, and no
                        // chooser opens.
                        e.printStackTrace();
                    }
                }
            });
        }
        binding.gvLease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (binding.etCount.getText().toString().trim().equals("")) {
                    binding.etCount.setText("1");
                }
                // The custom lease field is shown only for the grid item whose id is 0.
                binding.llCustomerLease.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
                priceAdapter.setSelectedIndex(position);
                updateTotal();
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etCount.getText().toString().trim().equals("")) {
                    binding.etCount.setText("1");
                }
                // Adds one to the count; the watcher then updates the total.
                binding.etCount.setText("" + (Integer.parseInt(binding.etCount.getText().toString()) + 1));
            }
        });
        binding.ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etCount.getText().toString().trim().equals("")) {
                    binding.etCount.setText("1");
                }
                // Subtracting from 1 gives 0, which the watcher rejects with a toast and resets to
                // 1, so the count stays at least 1.
                binding.etCount.setText("" + (Integer.parseInt(binding.etCount.getText().toString()) - 1));
            }
        });
        binding.etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isEditEmpty(binding.etCount)) {
                    return;
                }
                // A count of zero or below is reset to 1. Setting the text runs this watcher
                // again, and that second pass updates the total.
                if (Integer.parseInt(s.toString()) <= 0) {
                    showToast(getString(R.string.cannotSubAnymore));
                    binding.etCount.setText("1");
                } else {
                    updateTotal();
                }
            }
        });
        binding.ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                intent.putExtra("url", ServerUrls.qaUrl);
                startActivity(intent);
            }
        });
        binding.cbSelectAllDevices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked selects every mobile of the user; unchecked goes back to the single
                // mobile from the mobileID extra. The bundles are reloaded in both cases.
                mobileIds.clear();
                if (isChecked) {
                    try {
                        List<MobileBean> list = SessionManager.getUserInfo().getData().getMobile();
                        for (int i = 0; i < list.size(); i++) {
                            mobileIds.add(list.get(i).getMobileId());
                        }
                    } catch (SessionManager.NotLoggedInException e) {
                        e.printStackTrace();
                        getBaseApplication().finishActivitiesExceptHome();
                    }
                } else {
                    mobileIds.add(getIntent().getLongExtra("mobileID", 0));
                }
                loadSelectedMobiles();
            }
        });
        binding.llChooseMyPocket.setOnClickListener(this::chooseMyPocket);
        binding.llChooseAlipay.setOnClickListener(this::chooseAlipay);
        binding.llChooseWechat.setOnClickListener(this::chooseWechat);
        binding.llNext.setOnClickListener(this::next);
        binding.tvShowProtocol.setOnClickListener(this::onAgreementClick);
        // onReady starts the first requests, and the loading indicator then covers them until a
        // bundle reply or an error hides it.
        onReady();
        showLoading((DialogInterface.OnCancelListener) null);
    }

    private void onAgreementClick(View view) {
        openAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a WeChat SDK response posted on the bus, on the main thread. errCode 0 completes the
     * purchase through hidePurchaseLoading, and any other code shows a payment failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(BaseResp resp) {
        if (resp.errCode != 0) {
            showMessage(getString(R.string.paymentFailed));
        } else {
            hidePurchaseLoading();
        }
    }

    /**
     * Pre-order flag set by setPurchaseEnabled. It is false until then, so next submits directly.
     */
    private boolean preOrder;
}
