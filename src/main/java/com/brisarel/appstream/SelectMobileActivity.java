package com.brisarel.appstream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brisarel.appstream.adapter.MobileServerAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ShortcutBinding;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.MobileConnectView;

import java.util.List;

/**
 * Lists the user's phones; the tapped one is handed to the activity whose class name came under
 * EXTRA_JUMP_ACTIVITY_NAME, with the extras mobileID, mobileAddr and mobileName, and this screen
 * closes. Of the MobileConnectView callbacks only the phone list does anything here.
 */
public class SelectMobileActivity extends BaseActivity implements MobileConnectView {
    public static final String EXTRA_JUMP_ACTIVITY_NAME = "jumpActivityName";

    private ShortcutBinding binding;
    private PhoneController mobileListPresenter;
    private MobileServerAdapter mobileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.select_mobile));

        mobileListPresenter = new PhoneController(this, this);

        binding.appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobileServerResp.DataBean mobile = (MobileServerResp.DataBean) mobileAdapter.getItem(position);
                // Every target talks to the phone at its address, so a stopped phone is refused.
                if (TextUtils.isEmpty(mobile.getIp())) {
                    showToast(getString(R.string.pleaseStartMobileFirst));
                    return;
                }
                try {
                    Intent intent = new Intent(getContext(), Class.forName(getIntent().getStringExtra(EXTRA_JUMP_ACTIVITY_NAME)));
                    intent.putExtra("mobileID", mobile.getMobileid());
                    intent.putExtra("mobileAddr", mobile.getIp());
                    intent.putExtra("mobileName", mobile.getMobilename());
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        showLoading(null);
        mobileListPresenter.loadMobileList();
    }

    @Override
    public void showServerInfo(MobileServerResp resp) {
        dismissLoading();
        mobileAdapter = new MobileServerAdapter(resp, getContext());
        binding.appList.setAdapter(mobileAdapter);
    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void hideConnectLoading() {

    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp resp) {

    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp resp) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void showConnectPhones(Long mobileId, String ip, String port, String token, Long paraId, Integer height, Integer width, List<ConnectPhoneResp.DataBean.BitrateBean> bitrates) {

    }

    @Override
    public void onConnectDeleted(Long id) {

    }

    @Override
    public void showAppList(APPListResp resp) {

    }

    @Override
    public void onConnectClosed() {

    }
}
