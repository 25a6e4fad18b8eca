/*
 * Drives the home tab's personal center. On creation it builds an ads presenter and a user
 * presenter, fills the nickname and signature from the cached user info, requests the avatar and
 * the personal ad, and wires each menu row. The presenters answer through the MAd and MUser
 * callbacks, which load the ad image and the avatar with Glide. Most entries pass through
 * checkLogin and then checkData; settings instead picks between the about and settings screens by
 * UID. Returning from the personal-center screen posts a RefreshHomeData event, and notifyRefresh
 * repaints the header through onFragmentReady.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brisarel.appstream.AboutActivity;
import com.brisarel.appstream.AccountLoginActivity;
import com.brisarel.appstream.CdKeyActivity;
import com.brisarel.appstream.MessageActivity;
import com.brisarel.appstream.MyCenterActivity;
import com.brisarel.appstream.MyOrderActivity;
import com.brisarel.appstream.MyPocketActivity;
import com.brisarel.appstream.NetworkTestingActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.RedTitlebarWebActivity;
import com.brisarel.appstream.SettingActivity;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentHomeMyCenterBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.module.MAd;
import com.brisarel.appstream.module.MUser;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.presenter.PAds;
import com.brisarel.appstream.presenter.PUser;
import com.brisarel.appstream.utils.Base64DecodeUtils;
import com.brisarel.appstream.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeMyCenterFragment extends BaseFragment implements MAd, MUser {

    private FragmentHomeMyCenterBinding binding;

    /**
     * 广告区域
     */
    private PAds pAds;

    /**
     * Supplies the avatar callbacks and the UID check used by setting.
     */
    private PUser pUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeMyCenterBinding.inflate(inflater, container, false);
        pAds = new PAds(getContext(), this);
        pUser = new PUser(getContext(), this);
        // Runs after pUser and pAds are created, because onFragmentReady calls both.
        onFragmentReady();
        binding.llMyCenter.setOnClickListener((v) -> myCenter());
        binding.llMyPocket.setOnClickListener((v) -> myPocket());
        binding.llMyOrder.setOnClickListener((v) -> myOrder());
        binding.llContactService.setOnClickListener((v) -> contactService());
        binding.llNetworkTest.setOnClickListener((v) -> networkTest());
        binding.llSetting.setOnClickListener((v) -> setting());
        binding.llMsgAndNotification.setOnClickListener((v) -> msgAndNotification());
        binding.llFaq.setOnClickListener((v) -> faq());
        binding.llCdkeyExchange.setOnClickListener((v) -> {
            // The CD-key row has no named handler; the same login-then-data guard runs inline.
            if (checkLogin() && checkData()) openActivity(CdKeyActivity.class);
        });
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // onFragmentReady can also arrive through notifyRefresh or checkData before onCreateView has set
        // binding. In that case it leaves the views alone.
        if (binding == null) return;
        // 获取当前用户信息
        try {
            // If getUserInfoResp throws UserInfoIsNullException, the lines after it are skipped,
            // so no avatar or ad is requested for a user without cached info.
            binding.tvUserNickName.setText(StaticArgs.getUserInfoResp().getData().getAlias());
            binding.tvSign.setText(StaticArgs.getUserInfoResp().getData().getSign());
            pUser.getUserHead();
            pAds.getMyAds();
        } catch (StaticArgs.UserInfoIsNullException e) {
            // Fallback header: a login prompt, a signature hint and the default logo in place of
            // the avatar.
            binding.tvUserNickName.setText(getStringSafe(R.string.pleaseLogin));
            binding.tvSign.setText(getStringSafe(R.string.addUrSign));
            binding.ivHead.setImageResource(R.mipmap.logo_group_ctrl);
        }
    }

    private boolean checkLogin(){
        // The UID is read through pAds, and a value of 0 counts as logged out.
        if (pAds.getUID(getContext()) == 0L){
            openActivity(AccountLoginActivity.class);
            return false;
        }
        return true;
    }

    private boolean checkData(){
        if (!StaticArgs.isUserInfoExist()){
            // Besides the toast, this repaints the header; with no cached info, onFragmentReady
            // falls into its catch block and shows the logged-out defaults.
            onFragmentReady();
            toastMSG(getStringSafe(R.string.getHomeDataFailed));
            return false;
        }
        return true;
    }

    /**
     * 个人中心入口请求码
     */
    public static final int REQ_CODE_CHANGE_USER_INFO = 0;

    /**
     * 跳转到个人中心界面
     */
    public void myCenter() {
        // MyCenterActivity's result comes back to onActivityResult under this request code.
        if (checkLogin() && checkData()) openActivityForResult(MyCenterActivity.class, REQ_CODE_CHANGE_USER_INFO);
    }

    /**
     * This tab shows neither home ads nor scroll ads, so these two callbacks do nothing.
     */
    @Override
    public void onGetHomeAds(AdsResp resp) {

    }

    @Override
    public void onGetScrollAds(AdsResp resp) {

    }

    @Override
    public void onGetMyAds(AdsResp resp) {
        // The ad view is made visible before the load starts, and only the first element of the
        // response data is used.
        binding.ivAd.setVisibility(View.VISIBLE);
        AdsResp.DataBean dataBean = resp.getData().get(0);
        // With no inline image, the ad loads from picurl; otherwise picimg is Base64-decoded and
        // the bytes are loaded. Both paths round the corners by the dp10 dimension cast to int, so
        // 27.5 px becomes 27.
        if (dataBean.getPicimg() == null) {
            try {
                Glide.with(getContext())
                        .load(dataBean.getPicurl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp10))))
                        .into(binding.ivAd);
            } catch (Exception e) {
                // A failure to start the load is only logged, and the ad view stays visible.
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(getContext())
                        .load(Base64DecodeUtils.decode(dataBean.getPicimg(), Base64.DEFAULT))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp10))))
                        .into(binding.ivAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A click target is set only when the ad has a link, and the click still needs login and
        // cached data before the web page opens.
        if (!TextUtils.isEmpty(dataBean.getAdurl())) {
            binding.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLogin() && checkData()) {
                        Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                        intent.putExtra("url", dataBean.getAdurl());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 我的钱包
     */
    public void myPocket() {
        if (checkLogin() && checkData()) openActivity(MyPocketActivity.class);
    }

    /**
     * 我的订单
     */
    public void myOrder() {
        if (checkLogin() && checkData()) openActivity(MyOrderActivity.class);
    }

    /**
     * 联系客服
     */
    public void contactService() {
        if (checkLogin() && checkData()) {
            String url = "https://support.example/contact";
            // Hands the fixed support page address to the base class's openInternetExplorer.
            openInternetExplorer(url);
        }
    }

    /**
     * 网络测试工具
     */
    public void networkTest() {
        if (checkLogin() && checkData()) openActivity(NetworkTestingActivity.class);
    }

    /**
     * 设置
     */
    public void setting() {
        // Settings needs no login: a user with UID 0 gets the about screen, and checkData is
        // skipped in both branches.
        if (pUser.getUID(getContext()) == 0L) {
            openActivity(AboutActivity.class);
        } else {
            openActivity(SettingActivity.class);
        }
    }

    /**
     * 消息通知
     */
    public void msgAndNotification() {
        if (checkLogin() && checkData()) openActivity(MessageActivity.class);
    }

    /**
     * 常见问题
     */
    public void faq() {
        if (checkLogin() && checkData()) {
            Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
            // The FAQ reuses the red-titlebar web screen, with HttpArgs.FAQ_PAGE as its url extra.
            intent.putExtra("url", HttpArgs.FAQ_PAGE);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this code, including a cancel, posts RefreshHomeData, because resultCode
        // is not checked.
        if (requestCode == REQ_CODE_CHANGE_USER_INFO) {
            EventBus.getDefault().post(new RefreshHomeData());
        }
    }

    @Override
    public void notifyRefresh() {
        // A refresh repaints the header and, when user info is cached, requests the avatar and the
        // ad again.
        onFragmentReady();
    }

    /**
     * The user-info callbacks are empty here; the header reads the cached copy from StaticArgs
     * instead.
     */
    @Override
    public void onGetUserInfo(UserInfoResp resp) {

    }

    @Override
    public void onGetUserInfoFailed() {

    }

    @Override
    public void onGetUserHeadIMG(String base64) {
        // The avatar arrives either as Base64 data or as a URL; both paths draw it in a circle and
        // pass ic_head as the default image.
        GlideUtils.loadBase64InCircle(getContext(), base64, R.mipmap.ic_head, binding.ivHead);
    }

    @Override
    public void onGetUserHeadURL(String url) {
        GlideUtils.loadFromUrlInCircle(getContext(), url, R.mipmap.ic_head, binding.ivHead);
    }
}
