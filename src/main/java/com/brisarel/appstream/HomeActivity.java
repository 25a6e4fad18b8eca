/*
 * Runs the main screen: a bottom tab bar that swaps three fragments in one container, a locked
 * left drawer that lists the user's mobiles by group with search and sort, and handling of
 * launcher shortcut intents that start an app on a remote mobile. The activity is the view for
 * several presenters created in onCreate, and those presenters call back into the show and on
 * methods, many of which are empty here. Session state flows through onReady: a nonzero uid
 * requests user info and starts the web socket service, and showUserInfo caches the result in
 * SessionManager, refreshes the visible fragments and copies server switches into shared
 * preferences. The three tab fragment fields also mark which tab is active, because switchFragment
 * clears the other two. Shortcut handling retries once a second through delayHandler until cached
 * user info is available.
 */
package com.brisarel.appstream;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.style.ClickableSpan;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brisarel.appstream.adapter.GroupControlAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.view.AdsView;
import com.brisarel.appstream.view.GroupListView;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.view.PasswordBinderView;
import com.brisarel.appstream.view.ToggleView;
import com.brisarel.appstream.view.UserInfoView;
import com.brisarel.appstream.databinding.HomeLayoutBinding;
import com.brisarel.appstream.databinding.DrawerHomeLeftBinding;
import com.brisarel.appstream.eventbus.LoginFromOtherDevice;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.fragment.HomeFragment;
import com.brisarel.appstream.fragment.HomeFragment2;
import com.brisarel.appstream.fragment.NetErrorFragment;
import com.brisarel.appstream.fragment.PhoneCardFragment;
import com.brisarel.appstream.fragment.ToolsFragment;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.presenter.AdsLoader;
import com.brisarel.appstream.presenter.AppUpdateChecker;
import com.brisarel.appstream.presenter.GroupPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.presenter.SettingsPresenter;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.service.WebSocketService;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.DisplayCutoutHelper;
import com.brisarel.appstream.utils.LinkTextBuilder;
import com.brisarel.appstream.utils.OrientationUtils;
import com.brisarel.appstream.view.ClearButtonWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements UserInfoView, ToggleView,
        MobileConnectView, PasswordBinderView, GroupListView, AdsView {
    private HomeLayoutBinding viewBinding;
    private DrawerHomeLeftBinding searchBinding;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; 0 until the first
     * press.
     */
    private long lastBackPressTime;
    /**
     * Set once a shortcut intent passes the login check. It is passed to PhoneActivity, and it
     * makes result code 3 from that screen finish this activity.
     */
    private boolean fromShortcut;
    private GroupControlAdapter mobileListAdapter;
    /**
     * Each flag is the direction of the next sort for its button and flips after every applied
     * sort, so repeated taps alternate, starting with ascending.
     */
    private boolean remainDaysAscending = true, mobileIdAscending = true, mobileNameAscending = true;
    /**
     * Static, so it lives as long as the process rather than one activity instance; home ads load
     * only on the first successful user info load.
     */
    private static boolean firstSyncDone = false;
    /**
     * Last group data passed to showGroupData. Sorting and filtering do nothing while it is null.
     */
    private List<UserGCGroupResp.DataBean.GdataBean> groupList;
    /**
     * The home, tools and my-center fields are non-null only for the active tab; each tab's click
     * listener returns early when its field is already set.
     */
    private HomeFragment homeFragment;
    private ToolsFragment excludedServicesFragment;
    private HomeFragment2 myCenterFragment;
    private NetErrorFragment netErrorFragment;
    private SettingsPresenter accountPresenter;
    private AppUpdateChecker updateChecker;
    private PhoneController mobileConnectPresenter;
    private GroupPresenter mobileGroupPresenter;
    private AdsLoader adsLoader;
    /**
     * Posts message 0 for the one-second shortcut retry. The same code is removed in
     * handleShortcutIntent, onEmptyResult and onDestroy.
     */
    private Handler delayHandler;



    public SettingsPresenter getAccountPresenter() {
        return this.accountPresenter;
    }

    public PhoneController getMobilePresenter() {
        return this.mobileConnectPresenter;
    }

    /**
     * With cached user info, asks the group presenter for groups, whose answer comes back through
     * showGroupData or showGroupEmpty. Without it, the drawer list is emptied if an adapter
     * already exists.
     */
    public void refreshMobileList() {
        if (SessionManager.hasUserInfo())
            this.mobileGroupPresenter.loadGroups();
        else if (this.mobileListAdapter != null)
            this.mobileListAdapter.setGroups(new ArrayList<>());
    }

    /**
     * Does nothing until both the adapter and group data exist, and in that case the direction
     * flag stays unchanged.
     */
    private void toggleRemainDaysSort(View view) {
        if (this.mobileListAdapter != null && this.groupList != null) {
            this.mobileListAdapter.sortByRemainDays(this.remainDaysAscending);
            this.remainDaysAscending = !this.remainDaysAscending;
        }
    }

    private void toggleMobileIdSort(View view) {
        if (this.mobileListAdapter != null && this.groupList != null) {
            this.mobileListAdapter.sortByMobileId(this.mobileIdAscending);
            this.mobileIdAscending = !this.mobileIdAscending;
        }
    }

    private void toggleMobileNameSort(View view) {
        if (this.mobileListAdapter != null && this.groupList != null) {
            this.mobileListAdapter.sortByMobileName(this.mobileNameAscending);
            this.mobileNameAscending = !this.mobileNameAscending;
        }
    }

    /**
     * Greys every tab icon and label; each tab listener calls this first and then highlights only
     * its own tab.
     */
    private void resetTabIcons() {
        this.viewBinding.ivCloudMobiles.setImageResource(R.mipmap.ic_home_cloud_mobiles_gray);
        this.viewBinding.ivMyCenter.setImageResource(R.mipmap.ic_home_my_center_gray);
        this.viewBinding.ivExcludedServices.setImageResource(R.mipmap.ic_home_excluded_services_gray);
        this.viewBinding.tvCloudMobiles.setTextColor(getColorCompat(R.color.color999));
        this.viewBinding.tvExcludedServices.setTextColor(getColorCompat(R.color.color999));
        this.viewBinding.tvMyCenter.setTextColor(getColorCompat(R.color.color999));
    }

    /**
     * Shows the agreement dialog until the user accepts once. Acceptance is stored as
     * "agreedProtocols" and refusal finishes the activity. Both linked phrases in the message open
     * WebActivity with a server URL.
     */
    private void showAgreementDialog() {
        SharedPreferences sharedPrefs = getSharedPrefs();
        if (!sharedPrefs.getBoolean("agreedProtocols", false)) {
            Dialog dialog = DialogHelper.createConfirmDialog(getContext(), "",
                    getString(R.string.agree), getString(R.string.denied),
                    new View.OnClickListener() {
                @Override
                        public void onClick(View view) {
                    HomeActivity.this.getPrefsEditor().putBoolean("agreedProtocols", true).apply();
                }
            }, new View.OnClickListener() {
                @Override
                        public void onClick(View view) {
                    HomeActivity.this.finish();
                }
            });
            // The message view is looked up inside the dialog built by DialogHelper, so the
            // clickable spans land on the text the user sees.
            TextView messageText = dialog.getWindow().getDecorView().findViewById(R.id.tv_msg);
            // Link phrases must appear as substrings of R.string.protocol_hint in the active
            // language. A Chinese locale therefore uses the Chinese phrases, and every other
            // language uses the English ones.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                (new LinkTextBuilder(getString(R.string.protocol_hint), messageText))
                        .setLink("《用户协议》", new ClickableSpan() {
                    @Override
                            public void onClick(View view) {
                        Intent intent = new Intent(HomeActivity.this.getContext(), WebActivity.class);
                        intent.putExtra("url", ServerUrls.serverProtocolUrl);
                        HomeActivity.this.startActivity(intent);
                    }
                }).setLink("《隐私政策》", new ClickableSpan() {
                    @Override
                            public void onClick(View view) {
                        Intent intent = new Intent(HomeActivity.this.getContext(), WebActivity.class);
                        intent.putExtra("url", ServerUrls.privacyUrl);
                        HomeActivity.this.startActivity(intent);
                    }
                }).apply();
            } else {
                (new LinkTextBuilder(getString(R.string.protocol_hint), messageText))
                        .setLink("user agreement", new ClickableSpan() {
                    @Override
                            public void onClick(View view) {
                        Intent intent = new Intent(HomeActivity.this.getContext(), WebActivity.class);
                        intent.putExtra("url", ServerUrls.serverProtocolUrl);
                        HomeActivity.this.startActivity(intent);
                    }
                }).setLink("privacy policy", new ClickableSpan() {
                    @Override
                            public void onClick(View view) {
                        Intent intent = new Intent(HomeActivity.this.getContext(), WebActivity.class);
                        intent.putExtra("url", ServerUrls.privacyUrl);
                        HomeActivity.this.startActivity(intent);
                    }
                }).apply();
            }
            // Not cancellable, so back or an outside touch cannot close the dialog without a
            // choice.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Request code 1 routes the result to the first branch of onActivityResult. The scale-up
     * animation starts at the content frame's top-left corner and spans its measured width and
     * height.
     */
    private void openPhone(Long MobileID) {
        Intent intent = new Intent(getContext(), PhoneActivity.class);
        intent.putExtra("isShortCut", this.fromShortcut);
        intent.putExtra("mobileID", MobileID);
        startActivityForResult(intent, 1, ActivityOptionsCompat.makeScaleUpAnimation(this.viewBinding.contentFrame, 0, 0,
                this.viewBinding.contentFrame.getMeasuredWidth(), this.viewBinding.contentFrame.getMeasuredHeight()).toBundle());
    }

    /**
     * Clears the fields of every tab other than the incoming fragment's type, so those tabs build
     * a fresh fragment on their next click. Passing NetErrorFragment clears all three.
     */
    private void switchFragment(Fragment fragment) {
        if (!(fragment instanceof HomeFragment2))
            this.myCenterFragment = null;
        if (!(fragment instanceof ToolsFragment))
            this.excludedServicesFragment = null;
        if (!(fragment instanceof HomeFragment))
            this.homeFragment = null;
        replaceFragment(R.id.fragments, fragment);
    }

    /**
     * A uid of 0 means no login. The login screen opens and false is returned, so callers only
     * need to show their own message.
     */
    private boolean ensureLoggedIn() {
        if (this.accountPresenter.getUid(getContext()) == 0L) {
            openActivity(AccountLoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Starts an app on a remote mobile for an intent carrying "shortcutPkgname". Intents without
     * it only cancel a pending retry. It is reached from onCreate, onNewIntent and the retry
     * handler, which passes the same intent again.
     */
    private void handleShortcutIntent(Intent intent) {
        // Cancelling first means a newer intent replaces a pending retry instead of both running.
        if (this.delayHandler != null)
            this.delayHandler.removeMessages(0);
        String shortcutPkgName = intent.getStringExtra("shortcutPkgname");
        if (shortcutPkgName == null)
            return;
        if (!ensureLoggedIn()) {
            showToast(getString(R.string.youHaveToLoginAndOwnsOneMobile));
            return;
        }
        this.fromShortcut = true;

        getBaseApplication().finishActivitiesExceptHome();
        // The permission hint shows at most once for app-store shortcuts, because the flag is
        // saved right after the dialog is shown, whichever button is pressed.
        if (intent.getBooleanExtra("fromAppstore", false) && !getSharedPrefs().getBoolean("shortcutPermissionHint", false)) {
            DialogHelper.createConfirmDialog(getContext(), getString(R.string.trialShortcutHint),
                    getString(R.string.goGrant), getString(R.string.no),
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            HomeActivity.this.getPrefsEditor().putBoolean("shortcutPermissionHint", true).apply();
                            HomeActivity.this.accountPresenter.saveSwitches();
                            HomeActivity.this.openAppSettings();
                        }
                    }, null).show();
            getPrefsEditor().putBoolean("shortcutPermissionHint", true).apply();
        }

        // SessionManager.getUserInfo throws NotLoggedInException while no user info is cached,
        // which sends control to the retry branch below.
        try {
            long mobileId = intent.getLongExtra("shortcutMid", 0L);
            // A shortcut without a mobile id falls back to the first mobile with status 0. If none
            // matches, mobileId stays 0 and the toast below is shown.
            if (mobileId == 0L)
                for (int b = 0;
                     b < SessionManager.getUserInfo().getData().getMobile().size(); b++) {
                    MobileBean mobileBean = SessionManager.getUserInfo().getData().getMobile().get(b);
                    if (mobileBean.getStatus() == 0) {
                        mobileId = mobileBean.getMobileId();
                        break;
                    }
                }
            if (SessionManager.getUserInfo().getData().getMobile().size() > 0 && mobileId != 0L) {
                // The returned retrofit Call is held final so the cancel listener can cancel it.
                final Call call = this.mobileConnectPresenter.startApp(mobileId, shortcutPkgName);
                // Cancelling the loading dialog cancels the pending startApp call. The dialog is
                // dismissed in onConnectDeleted.
                showLoading(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        call.cancel();
                    }
                });
                // For app-store trial shortcuts with the shortcut switch on (that switch is copied
                // from the server in showUserInfo), caches the mobile id, package, app name and
                // icon URL. commit writes synchronously before returning.
                if (intent.getBooleanExtra("fromAppstore", false) && getSharedPrefs().getBoolean("createShortcutForTrialSwitch", false)) {
                    SharedPreferences.Editor editor = getPrefsEditor();
                    editor.putLong("shortcutCacheMid", mobileId);
                    editor.putString("shortcutCachePKGName", shortcutPkgName);
                    editor.putString("shortcutCacheAPPName", intent.getStringExtra("trialAppName"));
                    editor.putString("shortcutCacheAPPIconURL", intent.getStringExtra("trialAppIconUrl"));
                    editor.commit();
                }
                return;
            }
            showToast(getString(R.string.youHaveToLoginAndOwnsOneMobile));
            return;
        } catch (SessionManager.NotLoggedInException notLoggedInException) {
            notLoggedInException.printStackTrace();
            // user info not loaded yet: retry in a second
            this.delayHandler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    HomeActivity.this.handleShortcutIntent(intent);
                }
            };
            // The retry repeats every second for as long as user info stays missing, until
            // onEmptyResult, onDestroy or a new call removes message 0.
            this.delayHandler.sendEmptyMessageDelayed(0, 1000L);
            return;
        }
    }

    /**
     * Loads or clears session state. With a uid, it shows loading, requests user info (answered by
     * showUserInfo, hideUserLoading or onEmptyResult) and starts the web socket service. Without
     * one, it stops the service, clears the cached user and lets the visible fragments draw their
     * logged-out state.
     */
    @Override
    public void onReady() {
        super.onReady();
        if (this.accountPresenter.getUid(getContext()) != 0L) {
            showLoading(null);
            this.accountPresenter.loadUserInfo();
            startWebSocketService();
        } else {
            WebSocketService.stop(getContext());
            SessionManager.setUserInfo(null);
            dismissLoading();
            if (this.homeFragment != null)
                this.homeFragment.onFragmentReady();
            if (this.myCenterFragment != null)
                this.myCenterFragment.onFragmentReady();
        }
    }

    /**
     * Same branches as onReady, but it shows no loading dialog and does not notify fragments. It
     * runs after the purchase screen returns.
     */
    public void checkSessionAndReconnect() {
        if (this.accountPresenter.getUid(getContext()) != 0L) {
            this.accountPresenter.loadUserInfo();
            startWebSocketService();
            return;
        } else {
            WebSocketService.stop(getContext());
            SessionManager.setUserInfo(null);
            dismissLoading();
            return;
        }
    }

    /**
     * Delivered by EventBus on the main thread. Clearing the cached user first means readers of
     * SessionManager see no user until the reload in onReady answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeData(RefreshHomeData event) {
        if (event.isNeedToRefreshUserInfo())
            SessionManager.setUserInfo(null);
        onReady();
    }

    @Override
    public void showGroupData(List<UserGCGroupResp.DataBean.GdataBean> groups) {
        this.groupList = groups;
        // The first result builds the adapter and its listener and attaches it to the drawer list.
        // Later results only swap the group data, so the listener is created once.
        if (this.mobileListAdapter == null) {
            this.mobileListAdapter = new GroupControlAdapter(this, this.mobileGroupPresenter.buildGroupList(getContext(), groups), new GroupControlAdapter.GroupActionListener() {
                @Override
                public void onMobileClicked(MobileBean mobile) {
                    // Delegates to the home fragment field, which switchFragment sets to null
                    // while another tab is active.
                    HomeActivity.this.homeFragment.scrollToMobile(mobile);
                }
                @Override
                public void onMobilesSelected(List<MobileBean> mobiles) {}
                @Override
                public void onMobilesDeselected(List<MobileBean> mobiles) {}
                @Override
                public void renameGroup(Long groupId, String groupName) {
                    mobileGroupPresenter.renameGroup(groupId, groupName);
                }
                @Override
                public void deleteGroup(Long groupId) {
                    showLoading(null);
                    mobileGroupPresenter.deleteGroup(groupId);
                }
            });
            searchBinding.elvGroupList.setAdapter(this.mobileListAdapter);
        } else {
            this.mobileListAdapter.setGroups(this.mobileGroupPresenter.buildGroupList(getContext(), groups));
        }
    }

    /**
     * Callbacks of the implemented view interfaces that this screen does not react to are left
     * empty.
     */
    @Override
    public void onToggleOn() {
    }

    @Override
    public void onToggleOff() {
    }

    @Override
    public void showUserName(String userName) {}

    @Override
    public void clearBinder() {
    }

    @Override
    public void showAds(AdsResp resp) {
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp resp) {
    }

    @Override
    public void onConnectClosed() {
    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp resp) {
    }

    @Override
    public void showConnectEmpty() {
    }

    @Override
    public void showPwdQuery(PwdQueryResp resp) {
    }

    /**
     * A successful connect reloads session state and fragments through onReady.
     */
    @Override
    public void onConnectSuccess() {
        onReady();
    }

    @Override
    public void showAdsDetail(AdsResp resp) {
    }

    @Override
    public void showConnectLoading() {
    }

    /**
     * An empty group result calls refreshMobileList, which asks for groups again when user info
     * exists and clears the list otherwise.
     */
    @Override
    public void showGroupEmpty() {
        refreshMobileList();
    }

    /**
     * The first ad entry is handed to HomeAdsActivity through its static field before that screen
     * opens. The call is skipped when this activity was destroyed before the response arrived.
     */
    @Override
    public void showAdsDialog(AdsResp resp) {
        if (isDestroyed())
            return;

        HomeAdsActivity.adData = resp.getData().get(0);
        openActivity(HomeAdsActivity.class);
    }

    /**
     * Shows the edit-success toast and stores value as the cached user's sign. With no cached user
     * the store is skipped, and loading is still dismissed.
     */
    @Override
    public void showBindError(int proto, String value) {
        showToast(getString(R.string.editSuccess));
        try {
            SessionManager.getUserInfo().getData().setSign(value);
        } catch (SessionManager.NotLoggedInException notLoggedInException) {
            notLoggedInException.printStackTrace();
        }
        dismissLoading();
    }

    /**
     * Shows the network message and puts NetErrorFragment in the container. The first time it is
     * added, and later it is switched in, which also clears the three tab fields. showUserInfo
     * removes it again.
     */
    @Override
    public void onEmptyResult() {
        showMessage(getString(R.string.networkCrash));
        if (this.netErrorFragment == null) {
            this.netErrorFragment = new NetErrorFragment();
            addFragment(R.id.fragments, this.netErrorFragment);
        } else {
            switchFragment(this.netErrorFragment);
        }
        // A network failure also ends any shortcut retry loop.
        if (this.delayHandler != null) {
            this.delayHandler.removeMessages(0);
            this.delayHandler = null;
        }
    }

    /**
     * Request 1 comes from openPhone and request 3 from CloudDiskPurchaseActivity, and every other
     * request is ignored. For request 1, result 3 finishes this activity when it was opened from a
     * shortcut, result 1 reboots a mobile, and other results do nothing. Only request 3 reaches
     * the reconnect below. For example, request 3 with result 3 reconnects and then opens the
     * purchase screen again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            if (requestCode != 3)
                return;
        } else {
            switch (resultCode) {
                default:
                    return;
                case 3:
                    if (this.fromShortcut)
                        finish();
                    return;
                case 1:
                    // Reboots the mobile whose id the phone screen returned. A missing extra
                    // gives id 0.
                    this.mobileConnectPresenter.rebootPhone(data.getLongExtra("mobileID", 0L));
                    return;
            }
        }
        checkSessionAndReconnect();
        if (resultCode == 3)
            startActivityForResult(new Intent(getContext(), CloudDiskPurchaseActivity.class), 3);
    }

    /**
     * An open drawer is closed first. Otherwise exit needs two presses within 2000 ms: a press at
     * 0 ms shows the toast, one at 1500 ms exits, and one at 2500 ms instead shows the toast again
     * and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (this.viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.viewBinding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (this.lastBackPressTime == 0L || System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            showToast(getString(R.string.clickOneMoreTimeToExit));
            this.lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The presenters must be created before handleShortcutIntent and onReady at the end of this
     * method, because both use accountPresenter, and the shortcut path also uses
     * mobileConnectPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewBinding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(this.viewBinding.getRoot());
        this.searchBinding = viewBinding.drawerLeft;
        showAgreementDialog();
        EventBus.getDefault().register(this);
        this.accountPresenter = new SettingsPresenter(this, this);
        this.updateChecker = new AppUpdateChecker(this);
        this.mobileConnectPresenter = new PhoneController(this, this);
        this.mobileGroupPresenter = new GroupPresenter(this, this);
        this.adsLoader = new AdsLoader(this, this);
        this.homeFragment = new HomeFragment();
        replaceFragment(R.id.fragments, this.homeFragment);
        // Locked closed, the drawer cannot be opened by a swipe; openSidebar still opens it from
        // code.
        this.viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.viewBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // Loads the groups the first time this callback fires while no adapter exists. After
            // that, refreshes come from the refresh button, onRestart and showGroupEmpty.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (HomeActivity.this.mobileListAdapter == null)
                    HomeActivity.this.refreshMobileList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        EditText v = this.searchBinding.etHomeDrawerSearch;
        // ClearButtonWatcher gets the clear icon, and the super call keeps its handling. Filtering
        // runs only once both the adapter and group data exist.
        v.addTextChangedListener(new ClearButtonWatcher(v, this.searchBinding.ivCleanPwd) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (HomeActivity.this.mobileListAdapter != null && HomeActivity.this.groupList != null) HomeActivity.this.mobileListAdapter.filter(s.toString());
            }
        });
        this.searchBinding.btnTime.setOnClickListener(view -> toggleRemainDaysSort(view));
        this.searchBinding.btnId.setOnClickListener(view -> toggleMobileIdSort(view));
        this.searchBinding.btnName.setOnClickListener(view -> toggleMobileNameSort(view));
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Shows a warning toast at start when isWifiConnected returns false.
        if (!OrientationUtils.isWifiConnected(getContext()))
            showToast(getString(R.string.youAreNowUsingMobileTraffic));
        // On API 28 and later, pushes the drawer search field below the display cutout. If
        // R.dimen.dp15 resolves to 45 px and the safe inset top is 80 px, the margins become left
        // 45, top 125, right 45 and bottom 45.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            DisplayCutoutHelper.requestDisplayCutout(getActivity(), new DisplayCutoutHelper.CutoutListener() {
                @Override
                public void onCutout(DisplayCutout displayCutout) {
                    int i = (int) HomeActivity.this.getResources().getDimension(R.dimen.dp15);
                    ((LinearLayout.LayoutParams) HomeActivity.this.searchBinding.etHomeDrawerSearch.getLayoutParams()).setMargins(i, displayCutout.getSafeInsetTop() + i, i, i);
                }
            });
        this.searchBinding.llGcRefreshMobileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.refreshMobileList();
            }
        });
        this.searchBinding.llCreateNewGCGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered group name goes to the group presenter unchanged.
                DialogHelper.createInputDialog(HomeActivity.this.getContext(), null,
                        HomeActivity.this.getString(R.string.pleaseInputGroupName),
                        HomeActivity.this.getString(R.string.confirm),
                        HomeActivity.this.getString(R.string.cancel), false, new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View v, String groupName) {
                        HomeActivity.this.mobileGroupPresenter.createGroup(groupName);
                    }
                }, null).show();
            }
        });
        // Returns early when the home tab is already active. Otherwise it highlights the tab,
        // builds a new HomeFragment and, if no user is cached, runs onReady so the fragment gets
        // data or shows the logged-out state.
        this.viewBinding.tabCloudMobiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeActivity.this.homeFragment != null)
                    return;
                HomeActivity.this.resetTabIcons();
                HomeActivity.this.viewBinding.ivCloudMobiles.setImageResource(R.mipmap.ic_home_cloud_mobiles);
               HomeActivity.this.viewBinding.tvCloudMobiles.setTextColor(HomeActivity.this.getColorCompat(R.color.colorAccent));
                HomeActivity.this.homeFragment = new HomeFragment();
                HomeActivity.this.switchFragment(HomeActivity.this.homeFragment);
                if (!SessionManager.hasUserInfo())
                    HomeActivity.this.onReady();
            }
        });
        this.viewBinding.tabExcludedServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeActivity.this.excludedServicesFragment != null)
                    return;
                HomeActivity.this.resetTabIcons();
                HomeActivity.this.viewBinding.ivExcludedServices.setImageResource(R.mipmap.ic_home_excluded_services);
                HomeActivity.this.viewBinding.tvExcludedServices.setTextColor(HomeActivity.this.getColorCompat(R.color.colorAccent));
                HomeActivity.this.excludedServicesFragment = new ToolsFragment();
                HomeActivity.this.switchFragment(HomeActivity.this.excludedServicesFragment);
            }
        });
        this.viewBinding.tabMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeActivity.this.myCenterFragment != null)
                    return;
                HomeActivity.this.resetTabIcons();
                HomeActivity.this.viewBinding.ivMyCenter.setImageResource(R.mipmap.ic_home_my_center);
                HomeActivity.this.viewBinding.tvMyCenter.setTextColor(HomeActivity.this.getColorCompat(R.color.colorAccent));
                HomeActivity.this.myCenterFragment = new HomeFragment2();
                HomeActivity.this.switchFragment(HomeActivity.this.myCenterFragment);
            }
        });
        // The shortcut is handled before onReady has cached any user info, so with a uid this
        // usually goes through the retry branch first.
        handleShortcutIntent(getIntent());
        this.updateChecker.checkUpdate();
        onReady();
    }

    @Override
    protected void onDestroy() {
        // Removing message 0 stops a shortcut retry from calling into a destroyed activity. The
        // fragment fields are dropped along with it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.delayHandler != null)
            this.delayHandler.removeMessages(0);
        this.netErrorFragment = null;
        this.homeFragment = null;
        this.myCenterFragment = null;
        this.excludedServicesFragment = null;
    }

    /**
     * A login elsewhere logs this session out through the presenter and tells the user why.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFromOtherDevice(LoginFromOtherDevice event) {
        this.accountPresenter.logout(getBaseApplication());
        showToast(getString(R.string.loginFromAnotherDevice));
    }

    /**
     * Shortcut intents delivered to this running instance get the same handling as the launch
     * intent in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleShortcutIntent(intent);
    }

    /**
     * Whatever the request and the grant results, reinitialises the native client with the JNI log
     * directory.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Mobileclient.native_init(true, true, SessionManager.getJniLogsDir(getContext()));
    }

    /**
     * Reloads the drawer groups each time the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshMobileList();
    }

    public void openSidebar() {
        this.viewBinding.drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Dismisses loading, removes any network error fragment, stamps newly appeared mobiles, caches
     * the response, refreshes the visible fragments and copies server switches into preferences.
     */
    @Override
    public void showUserInfo(UserInfoResp userInfoResp) {
        dismissLoading();
        // A successful load removes the error fragment shown by onEmptyResult.
        if (this.netErrorFragment != null) {
            removeFragment(this.netErrorFragment);
            this.netErrorFragment = null;
        }
        // Reset for each new mobile. A mobile is new when no old entry has an equal id.
        boolean exists = false;
        try {
            List<MobileBean> oldMobiles = SessionManager.getUserInfo().getData().getMobile();
            List<MobileBean> newMobiles = userInfoResp.getData().getMobile();
            ArrayList<MobileBean> arrayList = new ArrayList<>();
            // collect mobiles that were not in the previous user info
            for (int b = 0; b < newMobiles.size(); b++) {
                MobileBean mobileBean = newMobiles.get(b);
                exists = false;
                int i = 0;
                while (true) {
                    if (i < oldMobiles.size()) {
                        if (oldMobiles.get(i).getMobileId().equals(mobileBean.getMobileId())) {
                            exists = true;
                            break;
                        }
                        i++;
                        continue;
                    }
                    break;
                }
                if (!exists)
                    arrayList.add(mobileBean);
            }
            // Each new mobile's last operation time is set to now. For example, old ids 5 and 7
            // with new ids 5, 7 and 9 stamp only 9. On the first load no user is cached,
            // getUserInfo throws, and nothing is stamped.
            for (int i = 0; i < arrayList.size(); i++)
                PhoneCardFragment.lastOperationTimes.put(arrayList.get(i).getMobileId(), System.currentTimeMillis());
        } catch (SessionManager.NotLoggedInException notLoggedInException) {}
        // Stored only after the comparison, so each load is compared with the previous response.
        SessionManager.setUserInfo(userInfoResp);
        if (this.homeFragment != null)
            this.homeFragment.refreshPhones();
        if (this.myCenterFragment != null)
            this.myCenterFragment.onFragmentReady();
        try {
            UserInfoResp userInfo = SessionManager.getUserInfo();
            // Home ads load once per process, on the first successful user info load.
            if (!firstSyncDone) {
                firstSyncDone = true;
                this.adsLoader.loadHomeAds();
            }
            SharedPreferences.Editor editor = getPrefsEditor();
            boolean messagePushOn = true;
            // Each server switch is read through DataUtils.nullToZero. Exactly 1 turns the
            // matching preference on, and any other value turns it off.
            if (DataUtils.nullToZero(userInfo.getData().getMsgpush()) != 1)
                messagePushOn = false;
            editor.putBoolean("messageSwitch", messagePushOn);
            editor.putBoolean("recordSwitch", (DataUtils.nullToZero(userInfo.getData().getVrec()) == 1));
            editor.putBoolean("sensorSwitch", (DataUtils.nullToZero(userInfo.getData().getSensor()) == 1));
            editor.putBoolean("screenshotSwitch", (DataUtils.nullToZero(userInfo.getData().getScreen()) == 1));
            editor.putBoolean("showHiddenFileSwitch", (DataUtils.nullToZero(userInfo.getData().getShowhidden()) == 1));
            editor.putBoolean("calendarSwitch", (DataUtils.nullToZero(userInfo.getData().getScheduler()) == 1));
            editor.putBoolean("createShortcutForTrialSwitch", (DataUtils.nullToZero(userInfo.getData().getShortcut()) == 1));
            editor.putBoolean("clipboardSyncSwitch", (DataUtils.nullToZero(userInfo.getData().getClipboard()) == 1));
            editor.putBoolean("playAudioWhenBackgroundSwitch", (DataUtils.nullToZero(userInfo.getData().getAudioplay()) == 1));
            editor.apply();
            return;
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBinderInfo(QueryBinderResp resp) {
    }

    /**
     * On API 26 and later, starts the service in the foreground and falls back to startService if
     * that throws. Older versions always use startService.
     */
    public void startWebSocketService() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundService(new Intent(getContext(), WebSocketService.class));
                return;
            } catch (Exception e) {
                intent = new Intent(getContext(), WebSocketService.class);
            }
        } else {
            intent = new Intent(getContext(), WebSocketService.class);
        }
        startService(intent);
    }

    @Override
    public void showConnectPhones(Long mobileId, String taskId, String state, String data, Long bps,
                   Integer displayWidth, Integer displayHeight,
                   List<ConnectPhoneResp.DataBean.BitrateBean> supportBits) {
    }

    /**
     * Answers the startApp call from handleShortcutIntent: closes its loading dialog and opens
     * PhoneActivity for that mobile.
     */
    @Override
    public void onConnectDeleted(Long mobileId) {
        dismissLoading();
        openPhone(mobileId);
    }

    @Override
    public void showAppList(APPListResp resp) {
    }

    @Override
    public void hideConnectLoading() {
    }

    @Override
    public void showUserError(String s) {}

    @Override
    public void showServerInfo(MobileServerResp mobileServerResp) {}

    /**
     * Closes the loading dialog that onReady shows while user info is requested.
     */
    @Override
    public void hideUserLoading() {
        dismissLoading();
    }

    @Override
    public void onUserInfoUpdated() {}

    @Override
    public void onConnectRetry() {}
}
