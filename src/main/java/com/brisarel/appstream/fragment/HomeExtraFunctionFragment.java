/*
 * Builds the home tab's extra-function panel: it inflates the layout, sizes a placeholder title
 * view to the display cutout on Android P and later, and wires six rows to handlers. Each handler
 * runs checkLogin and then checkData, and the check stops at the first failure. A logged-out user
 * is sent to the login screen. A logged-in user without cached user info gets the onFragmentReady
 * hook and a failure toast instead of the target screen. Only when both checks pass does a handler
 * open its screen, or, for visual location, show a hint toast.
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
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.databinding.FragmentHomeExtraFunctionBinding;
import com.brisarel.appstream.utils.DisplayCutoutHelper;

public class HomeExtraFunctionFragment extends BaseFragment implements MBase {

    private FragmentHomeExtraFunctionBinding binding;

    private PBase pBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeExtraFunctionBinding.inflate(inflater, container, false);
        // 刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The listener sets fakeTitle's height to the cutout's safe top inset, so the content
            // below starts under the notch; on older versions the height stays as inflated.
            DisplayCutoutHelper.requestDisplayCutout(getActivity(), new DisplayCutoutHelper.CutoutListener() {
                @Override
                public void onCutout(DisplayCutout cutout) {
                    ViewGroup.LayoutParams layoutParams = binding.fakeTitle.getLayoutParams();
                    layoutParams.height = cutout.getSafeInsetTop();
                    binding.fakeTitle.setLayoutParams(layoutParams);
                }
            });
        }
        // In this class pBase is read only by checkLogin, for the UID lookup.
        pBase = new PBase();
        binding.rlGroupControl.setOnClickListener((v) -> {
            groupControl();
        });
        binding.rlFileMgr.setOnClickListener((v) -> {
            fileMgr();
        });
        binding.rlFlashDisk.setOnClickListener((v) -> {
            flashDisk();
        });
        binding.rlDeviceMaster.setOnClickListener((v) -> {
            deviceMaster();
        });
        binding.rlVisualLocation.setOnClickListener((v) -> {
            visualLocation();
        });
        binding.rlIpProxy.setOnClickListener((v) -> {
            ipProxy();
        });
        return binding.getRoot();
    }

    /**
     * 判断用户是否登录
     * @return 未登录返回false，登录返回true
     */
    private boolean checkLogin(){
        // A UID of 0 counts as logged out; the login screen opens and the caller stops, so
        // checkData never runs for a logged-out user.
        if (pBase.getUID(getContext()) == 0L){
            openActivity(AccountLoginActivity.class);
            return false;
        }
        return true;
    }

    private boolean checkData(){
        if (!StaticArgs.isUserInfoExist()){
            // Runs the fragment's onFragmentReady hook before the failure toast, and returns false
            // so the caller opens nothing.
            onFragmentReady();
            toastMSG(getString(R.string.getHomeDataFailed));
            return false;
        }
        return true;
    }

    /**
     * 群控
     */
    public void groupControl() {
        if (checkLogin() && checkData()) openActivity(GroupControlActivity.class);
    }

    /**
     * 文件管理
     */
    public void fileMgr() {
        if (checkLogin() && checkData()) openActivity(MyFileActivity.class);
    }

    /**
     * U盘启动
     */
    public void flashDisk() {
        if (checkLogin() && checkData()) openActivity(ChooseClusterActivity.class);
    }

    /**
     * 设备管理
     */
    public void deviceMaster() {
        if (checkLogin() && checkData()) {
            // The renew screen is not started directly; SelectMobileActivity opens with
            // OneKeyRenewActivity's class name under EXTRA_JUMP_ACTIVITY_NAME.
            Intent intent = new Intent(getContext(), SelectMobileActivity.class);
            intent.putExtra(SelectMobileActivity.EXTRA_JUMP_ACTIVITY_NAME, OneKeyRenewActivity.class.getName());
            startActivity(intent);
        }
    }

    /**
     * 可视化定位
     */
    public void visualLocation() {
        // No screen opens here; the toast only tells the user where the feature is found inside
        // the cloud phone.
        if (checkLogin() && checkData()) toast("在云手机内->手机助手->定位设置使用");
    }

    /**
     * IP代理
     */
    public void ipProxy() {
        if (checkLogin() && checkData()) {
            startActivity(PurchaseIPProxyActivity.class);
        }
    }
}
