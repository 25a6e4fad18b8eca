/*
 * Home tab that shows the user's alias, sign, head image and an ad, and routes taps on its rows to
 * other screens. onCreateView creates the two presenters, fills the header through onFragmentReady
 * and binds each row to a handler. onFragmentReady runs again when user info updates and whenever
 * isDataReady finds no data. Most openers share one guard: isLoggedIn sends the user to login when
 * the uid is 0, and isDataReady reloads and shows a message when the session holds no user info.
 * The target opens only when both checks pass. The presenters call back through the AdsView and
 * UserInfoView methods to draw the head image and the ad.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.view.AdsView;
import com.brisarel.appstream.view.UserInfoView;
import com.brisarel.appstream.databinding.FragmentHomeMyCenterBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.presenter.AdsLoader;
import com.brisarel.appstream.presenter.SettingsPresenter;
import com.brisarel.appstream.utils.Base64Utils;
import com.brisarel.appstream.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment2 extends BaseFragment implements AdsView, UserInfoView {

    private FragmentHomeMyCenterBinding binding;
    /**
     * An AdsLoader. It supplies the uid for the login guard and is asked to load ads in
     * onFragmentReady.
     */
    private AdsLoader userPresenter;
    /**
     * A SettingsPresenter. It loads the head image and gives the uid that openAboutOrSetting
     * checks.
     */
    private SettingsPresenter adsPresenter;

    private void onHelpClicked(View v) {
        openHelpPage();
    }

    private void onCdKeyClicked(View v) {
        // isLoggedIn runs first. With ||, a logged-out user only gets the login screen, and the
        // reload in isDataReady is not triggered.
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openActivity(CdKeyActivity.class);
    }

    // Reloads and reports a failure when the home data has not been loaded yet
    private boolean isDataReady() {
        // When false, onFragmentReady is rerun to try filling the header again and a failure
        // message is shown. The caller then aborts the navigation.
        boolean isReady = SessionManager.hasUserInfo();
        if (!isReady) {
            onFragmentReady();
            showMessage(getStringSafe(R.string.getHomeDataFailed));
        }
        return isReady;
    }

    private boolean isLoggedIn() {
        // A uid of 0 counts as logged out. The check opens the login screen as a side effect, so
        // it is not a pure query.
        if (userPresenter.getUid(getContext()) == 0L) {
            openActivity(AccountLoginActivity.class);
            return false;
        }
        return true;
    }

    private void onMyCenterClicked(View v) {
        openMyCenter();
    }

    private void onMyPocketClicked(View v) {
        openMyPocket();
    }

    private void onMyOrderClicked(View v) {
        openMyOrder();
    }

    private void onQqGroupClicked(View v) {
        openQqGroup();
    }

    private void onNetworkTestClicked(View v) {
        openNetworkTest();
    }

    private void onSettingClicked(View v) {
        openAboutOrSetting();
    }

    private void onMessageClicked(View v) {
        openMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used when opening MyCenterActivity
        if (requestCode == 0) {
            // resultCode is not checked, so returning in any way, including cancel, posts the
            // refresh event.
            EventBus.getDefault().post(new RefreshHomeData());
        }
    }

    public void openMessage() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openActivity(MessageActivity.class);
    }

    public void openMyCenter() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        // Request code 0 is what onActivityResult matches to post RefreshHomeData.
        openActivityForResult(MyCenterActivity.class, 0);
    }

    public void openMyOrder() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openActivity(MyOrderActivity.class);
    }

    @Override
    public void showUserName(String headImgUrl) {
        // Loads the given URL into the head image, with ic_head as the fallback resource.
        ImageLoader.loadUrlImageIfPresentNoCache(getContext(), headImgUrl, R.mipmap.ic_head, binding.ivHead);
    }

    public void openMyPocket() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openActivity(MyPocketActivity.class);
    }

    @Override
    public void showAds(AdsResp adsResp) {

    }

    public void openNetworkTest() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openActivity(NetworkTestingActivity.class);
    }

    public void openAboutOrSetting() {
        // A uid of 0 opens About instead of Settings. This path has no login redirect and no data
        // check.
        openActivity(adsPresenter.getUid(getContext()) == 0 ? AboutActivity.class : SettingActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeMyCenterBinding.inflate(inflater, container, false);

        // Both presenters must exist before onFragmentReady below, which calls into them.
        userPresenter = new AdsLoader(getContext(), this);
        adsPresenter = new SettingsPresenter(getContext(), this);

        onFragmentReady();

        binding.llMyCenter.setOnClickListener(v -> onMyCenterClicked(v));
        binding.llMyPocket.setOnClickListener(v -> onMyPocketClicked(v));
        binding.llMyOrder.setOnClickListener(v -> onMyOrderClicked(v));
        binding.llContactService.setOnClickListener(v -> onQqGroupClicked(v));
        binding.llNetworkTest.setOnClickListener(v -> onNetworkTestClicked(v));
        binding.llSetting.setOnClickListener(v -> onSettingClicked(v));
        binding.llMsgAndNotification.setOnClickListener(v -> onMessageClicked(v));
        binding.llFaq.setOnClickListener(v -> onHelpClicked(v));
        binding.llCdkeyExchange.setOnClickListener(v -> onCdKeyClicked(v));

        return binding.getRoot();
    }

    @Override
    public void onUserInfoUpdated() {
        // Re-reads the session so the header reflects the updated user info.
        onFragmentReady();
    }

    @Override
    public void showAdsDetail(AdsResp adsResp) {
        // The view is made visible before loading starts, and only the first entry of the data
        // list is used.
        binding.ivAd.setVisibility(View.VISIBLE);
        AdsResp.DataBean dataBean = adsResp.getData().get(0);

        String picimg = dataBean.getPicimg();
        try {
            // An inline picimg takes priority, decoded from Base64. When it is null, the image
            // comes from picurl instead. Either way the corners are rounded by dp10 converted to
            // pixels, truncated by the int cast.
            if (picimg == null) {
                Glide.with(getContext()).load(dataBean.getPicurl())
                        .apply((RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp10))))).into(binding.ivAd);
            } else {
                Glide.with(getContext()).load(Base64Utils.decodeBase64(dataBean.getPicimg(), 0))
                        .apply((RequestOptions.bitmapTransform((new RoundedCorners((int) getResources().getDimension(R.dimen.dp10)))))).into(binding.ivAd);
            }
        } catch (Exception e) {
            // Any exception while decoding or starting the load is printed. The already visible
            // view keeps whatever image it had.
            e.printStackTrace();
        }

        // Without an adurl this call sets no click listener, so the ad does not open a page.
        if (!TextUtils.isEmpty(dataBean.getAdurl())) {
            binding.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLoggedIn() || !isDataReady()) {
                        return;
                    }
                    // The ad page opens in RedTitlebarWebActivity under the "url" extra, the same
                    // key openHelpPage uses.
                    Intent it = new Intent(getContext(), RedTitlebarWebActivity.class);
                    it.putExtra("url", dataBean.getAdurl());
                    startActivity(it);
                }
            });
        }
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Called from onUserInfoUpdated and isDataReady too, possibly before onCreateView has
        // created the view.
        if (binding == null) {
            return;
        }
        try {
            // getUserInfo throws NotLoggedInException when there is no session. Because that
            // happens before the presenter calls, the head and ad loads are skipped for a
            // logged-out user.
            binding.tvUserNickName.setText(SessionManager.getUserInfo().getData().getAlias());
            binding.tvSign.setText(SessionManager.getUserInfo().getData().getSign());
            adsPresenter.loadUserHead();
            userPresenter.loadSplashAds();
        } catch (SessionManager.NotLoggedInException e) {
            // Logged-out placeholders: a login prompt, a sign hint and the group logo in place of
            // the head image.
            binding.tvUserNickName.setText(getStringSafe(R.string.pleaseLogin));
            binding.tvSign.setText(getStringSafe(R.string.addUrSign));
            binding.ivHead.setImageResource(R.mipmap.logo_group_ctrl);
        }
    }

    @Override
    public void showAdsDialog(AdsResp adsResp) {

    }

    public void openQqGroup() {
        // Uses the same login and data guard as the other rows before opening the fixed link.
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        openUrl("https://jq.qq.com/?_wv=1027&k=jjmtBSAc");
    }

    public void openHelpPage() {
        if (!isLoggedIn() || !isDataReady()) {
            return;
        }
        Intent it = new Intent(getContext(), RedTitlebarWebActivity.class);
        // The page address comes from ServerUrls.faqUrl.
        it.putExtra("url", ServerUrls.faqUrl);
        startActivity(it);
    }

    @Override
    public void hideUserLoading() {

    }

    @Override
    public void showUserInfo(UserInfoResp userInfoResp) {

    }

    @Override
    public void showUserError(String url) {
        // Loads the given URL into the head image with ic_head as fallback, using the NoCache
        // loader rather than the IfPresent variant in showUserName.
        ImageLoader.loadUrlImageNoCache(getContext(), url, R.mipmap.ic_head, binding.ivHead);
    }
}
