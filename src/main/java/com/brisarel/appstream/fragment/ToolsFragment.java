/*
 * Shows the tools page, where each of the six entries goes through an open method that checks
 * login and then cached home data. Only when both pass does it launch a screen or show a toast.
 * The checks are joined by a short-circuit &&, so a user who is not logged in is sent to login and
 * the home-data check, with its own message, does not run. ResponseHelper is used here only to
 * look up the uid.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.AccountLoginActivity;
import com.brisarel.appstream.ChooseClusterActivity;
import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.MyFileActivity;
import com.brisarel.appstream.OneKeyRenewActivity;
import com.brisarel.appstream.PurchaseIPProxyActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.SelectMobileActivity;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.HomeExtraFunctionBinding;
import com.brisarel.appstream.utils.DisplayCutoutHelper;

public class ToolsFragment extends BaseFragment implements ResponseCallback {

    private HomeExtraFunctionBinding binding;
    /**
     * Used only to read the uid that decides whether anyone is logged in.
     */
    private ResponseHelper accountSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeExtraFunctionBinding.inflate(inflater, container, false);
        // From API 28 on, the placeholder title is sized to the display cutout's top safe inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.requestDisplayCutout(getActivity(), new DisplayCutoutHelper.CutoutListener() {
                @Override
                public void onCutout(DisplayCutout cutout) {
                    ViewGroup.LayoutParams layoutParams = binding.fakeTitleView.getLayoutParams();
                    layoutParams.height = cutout.getSafeInsetTop();
                    binding.fakeTitleView.setLayoutParams(layoutParams);
                }
            });
        }
        accountSession = new ResponseHelper();
        binding.groupControlLayout.setOnClickListener(this::onGroupControlClick);
        binding.fileMgrLayout.setOnClickListener(this::onFileClick);
        // The flash-disk entry opens the cluster chooser, and the device-master entry opens
        // one-key renew.
        binding.flashDiskLayout.setOnClickListener(this::onClusterClick);
        binding.deviceMasterLayout.setOnClickListener(this::onRenewClick);
        binding.visualLocationLayout.setOnClickListener(this::onLocationHelpClick);
        binding.ipProxyLayout.setOnClickListener(this::onProxyClick);
        return binding.getRoot();
    }

    private void onGroupControlClick(View v) {
        openGroupControlActivity();
    }

    private void onFileClick(View v) {
        openFileActivity();
    }

    private void onClusterClick(View v) {
        openClusterActivity();
    }

    private void onRenewClick(View v) {
        openRenewActivity();
    }

    private void onLocationHelpClick(View v) {
        showLocationHelp();
    }

    private void onProxyClick(View v) {
        openProxyActivity();
    }

    private boolean checkLoggedIn() {
        // A uid of 0 counts as not logged in: the login screen opens and false stops the caller.
        if (accountSession.getUid(getContext()) == 0) {
            openActivity(AccountLoginActivity.class);
            return false;
        }
        return true;
    }

    private boolean checkHomeData() {
        if (SessionManager.hasUserInfo()) {
            return true;
        } else {
            // Missing user info re-runs the base onFragmentReady hook and shows the home-data
            // failure; the false result means no screen opens.
            onFragmentReady();
            showMessage(getString(R.string.getHomeDataFailed));
            return false;
        }
    }

    /**
     * 一键续费
     */
    public void openRenewActivity() {
        if (checkLoggedIn() && checkHomeData()) {
            //用来判断跳转到哪个功能
            Intent intent = new Intent(getContext(), SelectMobileActivity.class);
            // The renew screen is not started directly; its class name, as a string, goes to
            // SelectMobileActivity in this extra.
            intent.putExtra(SelectMobileActivity.EXTRA_JUMP_ACTIVITY_NAME, OneKeyRenewActivity.class.getName());
            startActivity(intent);
        }
    }

    /**
     * 打开文件管理界面
     */
    public void openFileActivity() {
        if (checkLoggedIn() && checkHomeData()) {
            openActivity(MyFileActivity.class);
        }
    }

    /**
     * 打开闪存簇管理界面
     */
    public void openClusterActivity() {
        if (checkLoggedIn() && checkHomeData()) {
            openActivity(ChooseClusterActivity.class);
        }
    }

    /**
     * 打开群控管理
     */
    public void openGroupControlActivity() {
        if (checkLoggedIn() && checkHomeData()) {
            openActivity(GroupControlActivity.class);
        }
    }

    /**
     * 购买代理
     */
    public void openProxyActivity() {
        if (checkLoggedIn() && checkHomeData()) {
            openActivity(PurchaseIPProxyActivity.class);
        }
    }

    /**
     * 打开位置定位使用帮助
     */
    public void showLocationHelp() {
        if (checkLoggedIn() && checkHomeData()) {
            // Once both checks pass, only a toast with usage text is shown and no screen opens.
            showToast("在云手机内->手机助手->定位设置使用");
        }
    }
}
