/*
 * Builds the home screen: a paged view of the user's cloud phones ending with an "add phone" page,
 * plus a strip of advertisement images. onCreateView creates the PMobiles and PAds presenters,
 * sets up the phone pager, requests ads and wires the buttons, then calls onFragmentReady.
 * onFragmentReady fills the pager from the cached user info in StaticArgs, or with only the add
 * page when no user info exists. Presenter callbacks rebuild the pages: onGetMobileInfo does this
 * for phones, and onGetScrollAds for ads, which then turn automatically on a main-thread Handler.
 * Manual refreshes are throttled.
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
import com.brisarel.appstream.adapter.FragmentViewPagerAdapter;
import com.brisarel.appstream.adapter.ViewPagerAdapter;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentHomeCloudMobileBinding;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.module.MAd;
import com.brisarel.appstream.module.MMobiles;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.presenter.PAds;
import com.brisarel.appstream.presenter.PMobiles;
import com.brisarel.appstream.utils.Base64DecodeUtils;
import com.brisarel.appstream.utils.ELogger;
import com.brisarel.appstream.utils.NotchScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCloudMobilesFragment extends BaseFragment implements MMobiles, MAd {
    private FragmentHomeCloudMobileBinding binding;
    /**
     * Milliseconds. The value is used both as the minimum gap between manual refreshes and as the
     * delay between ad page turns.
     */
    private final static int REFRESH_TIME_INTERVAL = 5000;
    /**
     * Zero means no manual refresh has happened yet, so the first tap is never throttled.
     */
    private long lastRefreshTime;
    private PMobiles pMobiles;
    private FragmentViewPagerAdapter fvpa_phone;
    /**
     * Phone pages in pager order: one MobileFragment per mobile, followed by an AddMobileFragment.
     */
    private ArrayList<Fragment> al_phoneViews;
    private PAds pAds;
    private Handler scrollAdsHdl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeCloudMobileBinding.inflate(inflater, container, false);
        // DisplayCutout exists from API level 28. The fake title bar is resized to the cutout's
        // top safe inset so the content sits below the notch.
        if (Build.VERSION.SDK_INT >= 28) {
            NotchScreenUtil.getDisplayCutout(getActivity(), new NotchScreenUtil.OnGetDisplayCutoutListener() {
                @Override
                public void onGetDisplayCutout(DisplayCutout displayCutout) {
                    final ViewGroup.LayoutParams layoutParams = binding.fakeTitle.getLayoutParams();

                    layoutParams.height = displayCutout.getSafeInsetTop();
                    binding.fakeTitle.setLayoutParams(layoutParams);
                }
            });
        }

        // 用于服务器请求
        pMobiles = new PMobiles(getContext(), this);
        pAds = new PAds(getContext(), this);

        // 用于切换手机显示的
        fvpa_phone = new FragmentViewPagerAdapter(getChildFragmentManager());

        // 设置手机显示界面
        binding.vpMobiles.setPageMargin((int) -getResources().getDimension(R.dimen.dp80));
        binding.vpMobiles.setOffscreenPageLimit(5);
        binding.vpMobiles.setAdapter(fvpa_phone);
        // 开启向上动画
        binding.vpMobiles.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up));
        // 请求滚动广告
        pAds.getScrollAds();
        binding.ivRefreshData.setOnClickListener(view -> {
            // 限制刷新频率
            if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime < REFRESH_TIME_INTERVAL) {
                toast(getStringSafe(R.string.tooFrequentOperation));
            } else {
                lastRefreshTime = System.currentTimeMillis();
                refreshData();
            }
        });

        binding.ivOnlineService.setOnClickListener(view -> {
            contactService();
        });

        binding.ivAddPhone.setOnClickListener(view -> {
            addPhone();
        });

        binding.ivShowDrawerLayout.setOnClickListener(view -> {
            showDrawerLayout();
        });

        // 初始化界面数据
        onFragmentReady();
        return binding.getRoot();
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();
        // Returns early when called before onCreateView has inflated the binding.
        if (binding == null) return;
        try {
            onGetMobileInfo(StaticArgs.getUserInfoResp().getData().getMobile());

        } catch (StaticArgs.UserInfoIsNullException e) {
            if (fvpa_phone != null) {
                al_phoneViews = new ArrayList<>();
                al_phoneViews.add(new AddMobileFragment());
                fvpa_phone.setAlf(al_phoneViews);
            }
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The presenter exists only after onCreateView, so earlier calls do nothing.
        if (pMobiles == null) return;
        showLoading(null);
        // 如果登陆了就刷新手机列表
        if (StaticArgs.isUserInfoExist()) {
            pMobiles.getMobiles();
        } else { //如果没有登陆过就刷新整个Home界面
            EventBus.getDefault().post(new RefreshHomeData());
        }
    }

    public void contactService() {
        openInternetExplorer("https://jq.qq.com/?_wv=1027&k=YOUR_GROUP_KEY");
    }

    public void addPhone() {
        // A UID of 0 sends the user to log in. A logged-in user without cached user info gets an
        // error toast instead of the create-phone screen, which is started with request code 3.
        long uid = pMobiles.getUID(getContext());
        if (uid == 0) {
            openActivity(AccountLoginActivity.class);
        } else {
            if (StaticArgs.isUserInfoExist()) {
                startActivityForResult(new Intent(getContext(), CreatePhoneActivity.class), 3);
            } else {
                toast(getStringSafe(R.string.getHomeDataFailed));
            }
        }
    }

    @Override
    public void onGetMobileInfo(List<MobileBean> mobileBeans) {
        hideLoadingWindow();
        try {
            // The cached list is updated so that selectMobile can find positions in it. When no
            // user info exists, the exception is ignored and the pages are still built.
            StaticArgs.getUserInfoResp().getData().setMobile(mobileBeans);
        } catch (StaticArgs.UserInfoIsNullException e) {
        }
        // 每次更新手机列表就需要重新生成Fragment
        al_phoneViews = new ArrayList<>();
        for (int i = 0; i < mobileBeans.size(); i++) {
            MobileFragment mobileFragment = new MobileFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("mobileBean", mobileBeans.get(i));
            mobileFragment.setArguments(bundle);
            al_phoneViews.add(mobileFragment);
        }
        // The add page is always last, so n mobiles give n + 1 pages.
        al_phoneViews.add(new AddMobileFragment());
        fvpa_phone.setAlf(al_phoneViews);
    }

    public void showDrawerLayout() {
        ((HomeActivity) getActivity()).showLeftMenu();
    }

    public void selectMobile(MobileBean mobileBean) {
        try {
            // Works because onGetMobileInfo builds the pages in the same order as this cached
            // list, so a list index equals a pager position.
            int position = StaticArgs.getUserInfoResp().getData().getMobile().indexOf(mobileBean);
            binding.vpMobiles.setCurrentItem(position);
        } catch (StaticArgs.UserInfoIsNullException e) {
            ELogger.log("aaa", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scrollAdsHdl != null) {
            // Removes any pending page-turn message so the ad rotation stops with the fragment.
            scrollAdsHdl.removeMessages(0);
        }
        al_phoneViews = null;
    }

    // 获取滚动广告
    @Override
    public void onGetScrollAds(AdsResp adsResp) {
        ArrayList<View> al_views = new ArrayList<>();
        List<AdsResp.DataBean> viewsInfo = adsResp.getData();
        for (int i = 0; i < viewsInfo.size(); i++) {
            try {
                ImageView iv = new ImageView(getContext());
                AdsResp.DataBean dataBean = viewsInfo.get(i);
                // An ad without inline image data is loaded from its URL. Otherwise the inline
                // Base64 data is decoded to bytes and loaded.
                if (dataBean.getPicimg() == null) {
                    try {
                        Glide.with(getContext())
                                .load(dataBean.getPicurl())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp5))))
                                .into(iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Glide.with(getContext())
                            .load(Base64DecodeUtils.decode(dataBean.getPicimg(), Base64.DEFAULT))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp5))))
                            .into(iv);
                }

                // Only ads with a non-empty target URL get a click handler, which opens it in
                // RedTitlebarWebActivity under the "url" extra.
                if (!TextUtils.isEmpty(dataBean.getAdurl())) {
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), RedTitlebarWebActivity.class);
                            intent.putExtra("url", dataBean.getAdurl());
                            startActivity(intent);
                        }
                    });
                }

                al_views.add(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ViewPagerAdapter vpa_viewpager = new ViewPagerAdapter(al_views);
        binding.vpAds.setAdapter(vpa_viewpager);
        binding.vpAds.setVisibility(View.VISIBLE);
        // Clears the pending message from an earlier response. A later loop replaces the handler
        // field, so this keeps older messages from also turning pages.
        if (scrollAdsHdl != null) {
            scrollAdsHdl.removeMessages(0);
        }
        // 如果公告大于1才滚动这个广告, 否则浪费资源
        if (viewsInfo.size() > 1) {
            scrollAdsHdl = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Wraps around using the adapter's count. With 3 pages and page 2 showing,
                    // next is 3, which equals the count, so it becomes 0.
                    int nextPos = binding.vpAds.getCurrentItem() + 1;
                    nextPos = nextPos == binding.vpAds.getAdapter().getCount() ? 0 : nextPos;
                    binding.vpAds.setCurrentItem(nextPos);
                    // Each turn schedules the next one, so the loop runs until onDestroy or a new
                    // ad response removes the message.
                    sendEmptyMessageDelayed(0, REFRESH_TIME_INTERVAL);
                }
            };
            scrollAdsHdl.sendEmptyMessageDelayed(0, REFRESH_TIME_INTERVAL);
        }
    }

    @Override
    public void onGetHomeAds(AdsResp adsResp) {

    }

    @Override
    public void onGetMyAds(AdsResp adsResp) {

    }
}
