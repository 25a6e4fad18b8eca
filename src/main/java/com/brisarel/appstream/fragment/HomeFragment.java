/*
 * Builds the home screen: a pager with one card fragment per cloud mobile followed by a login-gate
 * page, an auto-rotating ad banner and a row of action icons. When the fragment becomes ready, the
 * mobile list comes from the session's cached user info; after a refresh it comes from
 * MobileInfoPresenter. In both cases showMobileList writes the list back into that session.
 * AdsLoader delivers ads to showAds, which loads each image from a URL or from inline Base64. It
 * then starts a Handler loop that advances the banner every five seconds until onDestroy removes
 * its messages. Refresh accepts at most one press per five seconds.
 */
package com.brisarel.appstream.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brisarel.appstream.AccountLoginActivity;
import com.brisarel.appstream.CreatePhoneActivity;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.RedTitlebarWebActivity;
import com.brisarel.appstream.adapter.FragmentTabAdapter;
import com.brisarel.appstream.adapter.ViewListPagerAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.FragmentHomeCloudMobileBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.presenter.AdsLoader;
import com.brisarel.appstream.presenter.MobileInfoPresenter;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.utils.DisplayCutoutHelper;
import com.brisarel.appstream.utils.Base64Utils;
import com.brisarel.appstream.utils.FileLogger;
import com.brisarel.appstream.view.AdsView;
import com.brisarel.appstream.view.MobileListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MobileListView,AdsView {

    private FragmentHomeCloudMobileBinding binding;

    private MobileInfoPresenter presenter;
    private FragmentTabAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private AdsLoader bannerPresenter;

    /**
     * Created only when more than one ad arrives; it drives the banner rotation.
     */
    private Handler handler;
    /**
     * Time of the last accepted refresh press in milliseconds; 0 means none yet, which lets the
     * first press through.
     */
    private long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeCloudMobileBinding.inflate(inflater, container, false);
        // Display cutouts exist from API 28 on; the placeholder title view is sized to the
        // cutout's top safe inset so content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.requestDisplayCutout(getActivity(), new DisplayCutoutHelper.CutoutListener() {
                @Override
                public void onCutout(DisplayCutout cutout) {
                    ViewGroup.LayoutParams layoutParams = binding.fakeTitle.getLayoutParams();
                    layoutParams.height = cutout.getSafeInsetTop();
                    binding.fakeTitle.setLayoutParams(layoutParams);
                }
            });
        }
        presenter = new MobileInfoPresenter(getContext(), this);
        bannerPresenter = new AdsLoader(getContext(), this);
        // 初始化适配器
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // A negative margin of dp80 pulls neighbouring cards into view beside the current one; the
        // offscreen limit of 5 keeps that many pages alive on each side.
        binding.vpMobiles.setPageMargin((int) -getResources().getDimension(R.dimen.dp80));
        binding.vpMobiles.setOffscreenPageLimit(5);
        binding.vpMobiles.setAdapter(pagerAdapter);
        binding.vpMobiles.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up));
        // Ad results arrive later through showAds.
        bannerPresenter.loadFloatAds();

        binding.ivRefreshData.setOnClickListener(this::onRefreshClick);
        binding.ivOnlineService.setOnClickListener(this::onHelpClick);
        binding.ivAddPhone.setOnClickListener(this::onMenuClick);
        binding.ivShowDrawerLayout.setOnClickListener(this::onHomeClick);

        // Fills the pager from the cached session right away, now that binding exists.
        onFragmentReady();
        return binding.getRoot();
    }

    private void onRefreshClick(View v) {
        // Example: presses at 10000 ms and 13000 ms give a gap of 3000, below 5000, so the second
        // press only shows a toast and lastClickTime stays at 10000. A press at 15000 is accepted.
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < 5000) {
            showToast(getStringSafe(R.string.tooFrequentOperation));
        } else {
            lastClickTime = System.currentTimeMillis();
            refreshPhones();
        }
    }

    private void onHelpClick(View v) {
        openSupportGroup();
    }

    private void onMenuClick(View v) {
        openAccountOrCreatePhone();
    }

    private void onHomeClick(View v) {
        openHomeActivityMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Each handled message re-posts what 0, so removing it here ends the banner loop.
            handler.removeMessages(0);
        }
        fragments = null;
    }

    @Override
    public void showMobileList(List<MobileBean> mobiles) {
        onLoginExpired();
        //更新列表
        try {
            // Storing the list in the session user info keeps scrollToMobile's indexOf in line
            // with pager positions. When nobody is logged in, the store is skipped but the pager
            // is still rebuilt.
            SessionManager.getUserInfo().getData().setMobile(mobiles);
        } catch (SessionManager.NotLoggedInException e) {
            //ignore
        }
        fragments = new ArrayList<>();
        // Each card gets its bean under the "mobileBean" argument key; with n mobiles the pager
        // holds n+1 pages, with the login gate last.
        for (int n = 0; n < mobiles.size(); n++) {
            PhoneCardFragment cardFragment = new PhoneCardFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("mobileBean", mobiles.get(n));
            cardFragment.setArguments(bundle);
            fragments.add(cardFragment);
        }
        fragments.add(new LoginGateFragment());
        //给FragmentAdapter设置新的Fragment列表
        pagerAdapter.setFragments(fragments);
    }

    @Override
    public void showAds(AdsResp adsResp) {
        ArrayList<View> images = new ArrayList<>();
        List<AdsResp.DataBean> data = adsResp.getData();
        // Each ad is built in its own try, so an ad that fails is left out and the rest still
        // show; images can therefore hold fewer entries than data.
        for (int n = 0; n < data.size(); n++) {
            try {
                ImageView iv = new ImageView(getContext());
                AdsResp.DataBean bean = data.get(n);
                // Without inline picimg the image URL is loaded; otherwise the Base64 text is
                // decoded to bytes and loaded directly. Both paths use dp5 rounded corners.
                if (bean.getPicimg() == null) {
                    try {
                        Glide.with(getContext())
                                .load(bean.getPicurl())
                                .apply(RequestOptions
                                        .bitmapTransform(new RoundedCorners((int) getResources()
                                                .getDimension(R.dimen.dp5)))).
                                into(iv);
                    } catch (Exception ee) {
                        ee.printStackTrace();

                    }
                } else {
                    byte[] imgBytes = Base64Utils.decodeBase64(bean.getPicimg(), Base64.DEFAULT);
                    Glide.with(getContext())
                            .load(imgBytes)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp5))))
                            .into(iv);
                }
                // Only ads with a non-empty adurl get a tap handler, which opens the web activity
                // with the URL in the "url" extra.
                if (!TextUtils.isEmpty(bean.getAdurl())) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                            intent.putExtra("url", bean.getAdurl());
                            startActivity(intent);
                        }
                    });
                }
                images.add(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置适配器
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(images);
        binding.vpAds.setAdapter(pagerAdapter);
        binding.vpAds.setVisibility(View.VISIBLE);
        //定时向右推动轮播
        if (data.size() > 1) {
            // Bound to the main looper so the pager is changed on the UI thread; each message
            // moves the banner one page and schedules the next message 5000 ms later.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int currentItem = binding.vpAds.getCurrentItem();
                    currentItem++;
                    // Example with 3 images: item 2 becomes 3, which is >= 3, so it wraps to 0.
                    currentItem = currentItem >= images.size() ? 0 : currentItem;
                    binding.vpAds.setCurrentItem(currentItem);
                    sendEmptyMessageDelayed(0, 5000);
                }
            };
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void showAdsDetail(AdsResp adsDetail) {
        //暂不实现
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Also called at the end of onCreateView; before the view exists there is nothing to fill,
        // so it returns early.
        if (binding == null) {
            return;
        }
        //检查数据是否存在
        try {
            // 获取当前用户信息
            List<MobileBean> mobiles = SessionManager.getUserInfo().getData().getMobile();
            //刷新手机列表
            showMobileList(mobiles);
        } catch (SessionManager.NotLoggedInException e) {
            //没有登录的态度主页要显示登录页
            if (pagerAdapter != null) {
                // The null check covers calls made before onCreateView created the adapter; here
                // the gate page is the pager's only entry.
                fragments = new ArrayList<>();
                fragments.add(new LoginGateFragment());
                pagerAdapter.setFragments(fragments);
            }
        }
    }

    /**
     * 管理账号或创建新云手机
     */
    public void openAccountOrCreatePhone() {
        //未登录则去登录
        if (presenter.getUid(getContext()) == 0) {
            // A uid of 0 from the presenter means no one is logged in.
            openActivity(AccountLoginActivity.class);
        } else {
            //检查用户信息
            if (SessionManager.hasUserInfo()) {
                //创建新云手机
                startActivityForResult(new Intent(getContext(), CreatePhoneActivity.class), 3);
            } else {
                // Logged in but without cached user info: CreatePhoneActivity, otherwise started
                // with request code 3, is not opened, and only a toast is shown.
                showToast(getStringSafe(R.string.getHomeDataFailed));
            }
        }
    }

    @Override
    public void showAdsDialog(AdsResp adsResp) {
        //暂不实现
    }

    /**
     * 打开支持群
     */
    public void openSupportGroup() {
        openUrl("https://support-group.example/join");
    }

    /**
     * 刷新手机列表提供给外部使用
     */
    public void refreshPhones() {
        // presenter is set in onCreateView, so calls that arrive before that are ignored.
        if (presenter == null) {
            return;
        }
        showLoading(null);
        if (SessionManager.hasUserInfo()) {
            // With cached user info the presenter refetches and answers through showMobileList;
            // otherwise a RefreshHomeData event is posted on the default EventBus for its
            // subscribers.
            presenter.fetchMobileInfo();
        } else {
            EventBus.getDefault().post(new RefreshHomeData());
        }
    }

    /**
     * 滑动列表到指定手机卡片
     *
     * @param mobileBean 目标
     */
    public void scrollToMobile(MobileBean mobileBean) {
        try {
            // Positions match the pager because showMobileList builds the cards in the same order
            // as the session list it stores.
            int position = SessionManager.getUserInfo().getData().getMobile().indexOf(mobileBean);
            binding.vpMobiles.setCurrentItem(position);
        } catch (SessionManager.NotLoggedInException e) {
            FileLogger.logError("aaa", e.getMessage());
        }
    }

    /**
     * 触发首页菜单栏显示
     */
    public void openHomeActivityMenu() {
        ((HomeActivity) getActivity()).openSidebar();
    }
}
