package com.brisarel.appstream;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisarel.appstream.adapter.AppListAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ActivityAppclearBinding;
import com.brisarel.appstream.presenter.PhoneActionPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.view.SessionView;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

public class APPClearActivity extends BaseActivity implements MobileConnectView, SessionView{
    private ArrayList<MobileBean> mobileBeans;
    private ActivityAppclearBinding binding;
    private PhoneController appListPresenter;
    private PhoneActionPresenter appClearPresenter;
    private AppListAdapter appListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppclearBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.cleanAPPs));
        appListPresenter = new PhoneController(this, this);
        appClearPresenter = new PhoneActionPresenter(this, this);
        // A missing "mobiles" extra leaves this null, which selects the single-mobile path using
        // the "mobileID" and "mobileAddr" extras.
        mobileBeans = getIntent().getParcelableArrayListExtra("mobiles");
        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the check, so the early return has to dismiss it again.
                showLoading(null);
                // The adapter exists only after showAppList, so a tap before the list arrives or
                // after no mobile had an address ends here.
                if (appListAdapter == null) {
                    showToast("没有需要清理的应用");
                    dismissLoading();
                    return;
                }
                if (mobileBeans == null) {
                    appClearPresenter.clearApps(getIntent().getLongExtra("mobileID", 0L), getIntent().getStringExtra("mobileAddr"), appListAdapter.getSelectedApps());
                } else {
                    appClearPresenter.clearAppsOnMobiles(mobileBeans, appListAdapter.getSelectedApps());
                }
            }
        });
        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        if (mobileBeans != null) {
            // Load the app list from the first mobile that has an address.
            MobileBean mobileBean = null;
            // Only this one mobile supplies the list shown, while confirm clears on every entry in
            // mobileBeans.
            for (int i = 0; i < mobileBeans.size(); i++) {
                if (!TextUtils.isEmpty(mobileBeans.get(i).getIP())) {
                    mobileBean = mobileBeans.get(i);
                    break;
                }
            }
            // When no mobile has an IP, the adapter stays null and confirm reports there is
            // nothing to clean.
            if (mobileBean == null) {
                hideLoading();
                return;
            }
            appListPresenter.loadAppList(mobileBean.getIP(), mobileBean.getMobileId(),
                    6);
        } else {
            // A missing "mobileID" extra falls back to 0.
            appListPresenter.loadAppList(getIntent().getStringExtra("mobileAddr"),
                    getIntent().getLongExtra("mobileID", 0),
                    6);
        }
    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void showConnectPhones(Long connectTime, String mobileId, String boxId, String token,
                                  Long lastExecuteTime,
                                  Integer streamWidth,
                                  Integer streamHeight,
                                  List<ConnectPhoneResp.DataBean.BitrateBean> bitrate) {
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp phoneCategoryList) {

    }

    @Override
    public void showAppList(APPListResp dataBeans) {

        dismissLoading();
        // Each load replaces the adapter, which drops any earlier selection.
        appListAdapter = new AppListAdapter(this, dataBeans, true);
        binding.lvAppList.setAdapter(appListAdapter);
    }

    @Override
    public void updateSessionTime(long onlineTime, long remainingTime) {

    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void hideConnectLoading() {
        hideLoading();
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectDeleted(Long beRecycled) {

    }

    @Override
    public void onConnectClosed() {
    }
    @Override
    public void hideSessionLoading() {
        // hideSessionLoading also shows the renew-success message before hiding the loading.
        showMessage(getString(R.string.oneKeyRenewSuccess));
        hideLoading();
    }
    @Override
    public void showServerInfo(MobileServerResp serverResp) {

    }
}
