/*
 * Lists the apps on one phone and pins a home-screen shortcut for the app the user picks. The
 * phone's address, ID and name come from the launching intent. onCreate calls onReady, which shows
 * loading and asks PhoneController for the app list; showAppList then builds the adapter and
 * dismisses loading. Of the MobileConnectView callbacks, only showAppList and hideConnectLoading
 * do anything; the rest are empty.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.graphics.drawable.IconCompat;

import com.brisarel.appstream.adapter.AppListAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.databinding.ShortcutBinding;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.utils.Base64Utils;
import com.brisarel.appstream.utils.ShortcutHelper;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.MobileConnectView;

import java.util.List;

public class ShortcutActivity extends BaseActivity implements MobileConnectView {
    private ShortcutBinding binding;


    private PhoneController shortcutPresenter;

    private AppListAdapter appListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(this, getString(R.string.chooseAPP));

        shortcutPresenter = new PhoneController(this, this);

        binding.appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // appListAdapter is set only in showAppList, so items exist to click only after
                // the list has arrived.
                APPListResp.DataBean.ApplistBean appListBean = (APPListResp.DataBean.ApplistBean) appListAdapter.getItem(position);
                try {
                    // The icon arrives as Base64 text and is decoded with flag 0; if
                    // Base64DecodeException is thrown, the trace is printed and neither a shortcut
                    // nor a toast is produced.
                    byte[] iconBytes = Base64Utils.decodeBase64(appListBean.getIcon(), 0);
                    IconCompat iconCompat = ShortcutHelper.createIconCompat(BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length));
                    // The shortcut launches HomeActivity with the phone ID and package name under
                    // "shortcutMid" and "shortcutPkgname"; the ID is 0 when the intent lacked
                    // "mobileID".
                    Intent intent = (new Intent(getApplicationContext(), HomeActivity.class));
                    intent.putExtra("shortcutMid", getIntent().getLongExtra("mobileID", 0L));
                    intent.putExtra("shortcutPkgname", appListBean.getPkgname());
                    // The label joins the app name and phone name with "@": for example "Notes"
                    // and "Tablet" give "Notes@Tablet". A missing "mobileName" gives "Notes@null"
                    // through Java string concatenation.
                    ShortcutHelper.pinShortcut(getContext(), appListBean.getAppname() + "@" + getIntent().getStringExtra("mobileName"), iconCompat, intent);
                    showToast(getString(R.string.shortcutHasBeenCreated));
                } catch (Base64Utils.Base64DecodeException e) {
                    e.printStackTrace();
                }
            }
        });

        onReady();
    }

    @Override
    public void onReady() {
        super.onReady();
        // The loading dialog ends when showAppList dismisses it or hideConnectLoading hides it.
        showLoading(null);
        shortcutPresenter.loadAppList(
                getIntent().getStringExtra("mobileAddr"),
                getIntent().getLongExtra("mobileID", 0L), 2);
    }

    @Override
    public void showServerInfo(MobileServerResp result) {

    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void hideConnectLoading() {
        // This is the only connection callback here with an effect.
        hideLoading();
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp new_phone) {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp response) {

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
    public void onConnectDeleted(Long answer) {

    }

    @Override
    public void onConnectClosed() {

    }

    @Override
    public void showAppList(APPListResp result) {
        // Each result builds a new adapter, so a repeated onReady rebuilds the whole list.
        appListAdapter = new AppListAdapter(getContext(), result);
        binding.appList.setAdapter(appListAdapter);
        dismissLoading();
    }

}
