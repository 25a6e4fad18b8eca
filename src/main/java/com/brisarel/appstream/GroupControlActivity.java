/*
 * Hosts the group-control screen. The left pane shows either the group list (GroupControlFragment)
 * or a live stream of a phone (MobileControlFragment), and the right pane shows either the mobile
 * list (GroupControlFragment2) or a file explorer (FileExplorerFragment). Public methods forward
 * requests to PhoneController and pass presenter results on to whichever fragments are present.
 * The mobiles list starts from the logged-in user's session and is narrowed by showMobileList.
 * Remote input events arrive over EventBus, which is registered in onResume and unregistered in
 * onPause and onDestroy.
 */
package com.brisarel.appstream;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.adapter.GroupSelectionAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.view.MobileListView;
import com.brisarel.appstream.view.SessionView;
import com.brisarel.appstream.databinding.ActivityGroupControlBinding;
import com.brisarel.appstream.fragment.FileExplorerFragment;
import com.brisarel.appstream.fragment.GroupControlFragment;
import com.brisarel.appstream.fragment.GroupControlFragment2;
import com.brisarel.appstream.fragment.MobileControlFragment;
import com.brisarel.appstream.presenter.MobileInfoPresenter;
import com.brisarel.appstream.presenter.PhoneActionPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.pojo.websocket.recieved.OnInputStatusReci;
import com.brisarel.appstream.utils.ClipboardHelper;
import com.brisarel.appstream.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 控制分组手机的页面
 */
public class GroupControlActivity extends BaseActivity implements MobileConnectView, MobileListView, SessionView {
    /**
     * Kept so that a second start event opens no new dialog while one is showing, and so that a
     * stop event can dismiss it.
     */
    private Dialog inputDialog;
    private ActivityGroupControlBinding binding;
    /**
     * Each fragment field is non-null only while that fragment is the one placed in its pane;
     * showLeftFragment and showRightFragment null the others.
     */
    private MobileControlFragment phoneFragment;
    private GroupControlFragment2 rightFragment;
    private PhoneController mobileController;
    private MobileInfoPresenter groupPresenter;
    private GroupControlFragment leftFragment;
    private List<MobileBean> mobiles;
    private List<UserGCGroupResp.DataBean.GdataBean> groups;
    private PhoneActionPresenter remoteInputController;
    /**
     * First connected phone from the last connection info; showMobiles sets it back to null for a
     * null or empty list.
     */
    private MobileConnectionInfoResp.DataBean.OnBean currentPhone;
    /**
     * Set true when showMobiles starts a connection for a non-empty list, and false for a null or
     * empty one.
     */
    private boolean connected = false;
    private FileExplorerFragment fileManagerFragment;

    /**
     * Highlights the tapped tab and sets the other two to normal. Back also finishes the screen,
     * the mobiles tab puts a new mobile list in the right pane, and the file tab puts a new file
     * explorer there and calls onFragmentReady on it right after placing it.
     */
    private void onTabClick(View view) {
        if (view.getId() != R.id.ll_back) {
            binding.ivBack.setImageResource(R.mipmap.ic_goback_normal);
            binding.tvBack.setTextColor(ContextCompat.getColor(getContext(), R.color.colorfcaeae));
        } else {
            binding.ivBack.setImageResource(R.mipmap.ic_goback_highlight);
            binding.tvBack.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            finish();
        }
        if (view.getId() != R.id.ll_mobiles) {
            binding.ivMobiles.setImageResource(R.mipmap.ic_mobile_normal);
            binding.tvMobiles.setTextColor(ContextCompat.getColor(getContext(), R.color.colorfcaeae));
        } else {
            binding.ivMobiles.setImageResource(R.mipmap.ic_mobile_highlight);
            binding.tvMobiles.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            rightFragment = new GroupControlFragment2();
            showRightFragment(rightFragment);
        }
        if (view.getId() != R.id.ll_fileMgr) {
            binding.ivFileMgr.setImageResource(R.mipmap.ic_file_mgr_normal);
            binding.tvFileMgr.setTextColor(ContextCompat.getColor(getContext(), R.color.colorfcaeae));
            return;
        }
        binding.ivFileMgr.setImageResource(R.mipmap.ic_file_mgr_highlight);
        binding.tvFileMgr.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        fileManagerFragment = new FileExplorerFragment();
        showRightFragment(fileManagerFragment);
        fileManagerFragment.onFragmentReady();
    }

    /**
     * Nulls the field of each fragment type that is not being shown, so null checks elsewhere tell
     * which fragment is present. A field assigned just before this call survives because its own
     * instanceof check matches.
     */
    private void showLeftFragment(Fragment fragment) {
        if (!(fragment instanceof GroupControlFragment)) {
            leftFragment = null;
        }
        if (!(fragment instanceof MobileControlFragment)) {
            phoneFragment = null;
        }
        replaceFragment(R.id.fl_left, fragment);
    }

    private void showRightFragment(Fragment fragment) {
        if (!(fragment instanceof GroupControlFragment2)) {
            rightFragment = null;
        }
        if (!(fragment instanceof FileExplorerFragment)) {
            fileManagerFragment = null;
        }
        replaceFragment(R.id.fl_right, fragment);
    }

    /**
     * The empty-bodied callbacks here and below belong to the implemented view interfaces and are
     * not acted on by this screen.
     */
    @Override
    public void showServerInfo(MobileServerResp mobileServerResp) {
    }

    @Override
    public void hideConnectLoading() {
    }

    @Override
    public void onConnectClosed() {
    }

    @Override
    public void showConnectEmpty() {
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp phoneExplorerResp) {
    }

    @Override
    public void hideSessionLoading() {
    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp mobileConnectionInfo) {
        // A reply with no connected phone sends the screen back to the group list through
        // showMobiles(null).
        if (mobileConnectionInfo.getData().getOn() == null || mobileConnectionInfo.getData().getOn().size() == 0) {
            showMobiles(null);
            return;
        }
        // Only the first connected phone is streamed, though the whole list is still handed to the
        // fragment. The port arrives as a string and is parsed to int here. phoneFragment comes
        // from the non-empty branch of showMobiles.
        MobileConnectionInfoResp.DataBean.OnBean on = mobileConnectionInfo.getData().getOn().get(0);
        currentPhone = on;
        phoneFragment.startStream(on.getIp(), Integer.parseInt(this.currentPhone.getPort()), this.currentPhone.getTokens(), this.currentPhone.getMobileid() + "", mobileConnectionInfo.getData().getBit(), mobileConnectionInfo.getData().getRes().getHeight(), mobileConnectionInfo.getData().getRes().getWidth());
        phoneFragment.setOnMobiles(mobileConnectionInfo.getData().getOn());
    }

    public void connectPhone(Long mid) {
        showLoading(null);
        mobileController.connectPhone(mid);
    }

    public List<UserGCGroupResp.DataBean.GdataBean> getGroups() {
        return this.groups;
    }

    public MobileConnectionInfoResp.DataBean.OnBean getCurrentPhone() {
        return this.currentPhone;
    }

    public List<MobileBean> getMobiles() {
        return this.mobiles;
    }

    @Override
    public void showMobileList(List<MobileBean> remoteMobiles) {
        // A null reply changes nothing, not even the loading indicator.
        if (remoteMobiles != null) {
            // Keep only the local mobiles, replaced by their fresh remote data
            List<MobileBean> synced = new ArrayList<>();
            // Example: local ids 1, 2, 3 and remote ids 3, 1, 5 give the remote beans for 1 and 3,
            // in local order, while 2 and 5 are dropped. Ids are Long and compared with equals, so
            // they match by value.
            for (int i = 0; i < this.mobiles.size(); i++) {
                MobileBean local = mobiles.get(i);
                for (int j = 0; j < remoteMobiles.size(); j++) {
                    MobileBean remote = remoteMobiles.get(j);
                    if (local.getMobileId().equals(remote.getMobileId())) {
                        synced.add(remote);
                        break;
                    }
                }
            }
            mobiles = synced;
            // The group list is told to rebuild only when it is the fragment on screen.
            if (leftFragment != null) {
                leftFragment.onFragmentReady();
            }
            dismissLoading();
        }
    }

    public PhoneController getMobileController() {
        return mobileController;
    }

    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public void onConnectSuccess() {
        showLoading(null);
        groupPresenter.fetchMobileInfo();
    }

    /**
     * Lists the user's groups in a dialog. Confirming adds the single mobile mid to the group
     * chosen in the adapter, and cancelling only closes the dialog.
     */
    public void showGroupPicker(Long mid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_selection, null);
        RecyclerView rv_selectionList = dialogView.findViewById(R.id.rv_selectionList);
        rv_selectionList.setLayoutManager(new LinearLayoutManager(this));
        final GroupSelectionAdapter adapter = new GroupSelectionAdapter(getGroups());
        rv_selectionList.setAdapter(adapter);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UserGCGroupResp.DataBean.GdataBean selectedGroup = adapter.getSelectedGroup();
                List<Long> mids = new ArrayList<>();
                mids.add(mid);
                mobileController.addMobilesToGroup(selectedGroup.getGid(), mids);
            }
        });
        dialogView.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogHelper.applyPopAnimation(dialog);
        DialogHelper.removeTitleDivider(dialog);
        dialog.show();
    }

    /**
     * A selection change reaches the mobile list only while it is in the right pane, and the file
     * explorer, if shown, redraws its mobile names.
     */
    public void onMobilesSelected(List<MobileBean> mobiles) {
        if (rightFragment != null) {
            rightFragment.setSelectedMobiles(mobiles);
        }
        if (fileManagerFragment != null) {
            fileManagerFragment.showMobileNames();
        }
    }

    public void onMobilesDeselected(List<MobileBean> mobiles) {
        if (rightFragment != null) {
            rightFragment.removeSelectedMobiles(mobiles);
        }
        if (fileManagerFragment != null) {
            fileManagerFragment.showMobileNames();
        }
    }

    public void oneKeyHome(MobileBean mobile) {
        mobileController.pressHomeKey(mobile.getMobileId(), mobile.getIP());
    }

    public void rebootPhone(Long mid) {
        showLoading(null);
        mobileController.rebootPhone(mid);
    }

    public void refreshMobileControl() {
        if (rightFragment != null) {
            rightFragment.refreshMobileList();
        }
    }

    public void restoreFactorySetting(Long mid) {
        showLoading(null);
        mobileController.restoreFactorySettings(mid);
    }

    /**
     * Stores the groups that showGroupPicker lists and asks the mobile list, if shown, to refresh.
     */
    public void setGroups(List<UserGCGroupResp.DataBean.GdataBean> groups) {
        this.groups = groups;
        refreshMobileControl();
    }

    /**
     * There are three cases. Null returns to the group list with the left pane at weight 3. An
     * empty list only warns and clears the connection state, leaving the panes as they are. A
     * non-empty list marks the screen connected, narrows the left pane to weight 2, puts a
     * MobileControlFragment there and requests connection info for the ids. In LayoutParams(0, -1,
     * w), width 0 lets the weight size the pane and -1 is MATCH_PARENT height.
     */
    public void showMobiles(List<MobileBean> mobiles) {
        if (mobiles == null) {
            connected = false;
            currentPhone = null;
            binding.flLeft.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 3.0f));
            // The mobile list is in check mode while no phone is connected and leaves it when a
            // connection starts.
            if (rightFragment != null) {
                rightFragment.setCheckMode(true);
            }
            leftFragment = new GroupControlFragment();
            showLeftFragment(leftFragment);
        } else if (mobiles.size() == 0) {
            showToast(getString(R.string.pleaseSelectAtLeastOneMobile));
            connected = false;
            currentPhone = null;
        } else {
            showLoading(null);
            connected = true;
            binding.flLeft.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 2.0f));
            if (rightFragment != null) {
                rightFragment.setCheckMode(false);
            }
            // Created before the request below, because showConnectionInfo streams into
            // this fragment.
            phoneFragment = new MobileControlFragment();
            showLeftFragment(phoneFragment);
            // Example: mobiles with ids 7 and 9 produce the request list [7, 9].
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < mobiles.size(); i++) {
                ids.add(mobiles.get(i).getMobileId());
            }
            mobileController.showConnectionInfo(ids);
        }
    }

    /**
     * Reads the primary clipboard text through ClipboardHelper and, once the callback returns it,
     * sends it to the given mobile.
     */
    public void syncClipboard(final MobileBean bean) {
        showLoading(null);
        new ClipboardHelper().fetchPrimaryText(getActivity(), new ClipboardHelper.ClipTextCallback() {
            @Override
            public void onTextFetched(String text) {
                mobileController.syncClipboard(bean, text);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when PhoneActivity is opened in showConnectPhones. A
        // missing mobileID extra reads as 0.
        if (requestCode == 1 && resultCode == 1) {
            mobileController.rebootPhone(data.getLongExtra("mobileID", 0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mobileController = new PhoneController(this, this);
        remoteInputController = new PhoneActionPresenter(this, this);
        groupPresenter = new MobileInfoPresenter(this);
        try {
            // The list is created before the session lookup, so when NotLoggedInException is
            // thrown mobiles is left empty rather than null.
            mobiles = new ArrayList<>();
            mobiles.addAll(SessionManager.getUserInfo().getData().getMobile());
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
            showMessage(getString(R.string.getHomeDataFailed));
            hideLoading();
        }
        // Both panes start with their list fragments: groups on the left and mobiles on the right.
        leftFragment = new GroupControlFragment();
        rightFragment = new GroupControlFragment2();
        showLeftFragment(leftFragment);
        showRightFragment(rightFragment);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        // All three tabs share onTabClick, which tells them apart by view id.
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        binding.llMobiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
        binding.llFileMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A start event opens the remote input dialog unless one is already showing, and any other
     * event dismisses the current dialog. setCancelable(false) keeps back presses and outside taps
     * from closing it. Confirm sends the typed text to each mobile selected in GroupMobileAdapter,
     * and the other button hides the input method on each.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onInputStatusChange(OnInputStatusReci onInputStatusReci) {
        if (onInputStatusReci.getData().getStart()) {
            if (inputDialog == null || !inputDialog.isShowing()) {
                inputDialog = DialogHelper.createInputDialog(getContext(), null, "远程输入", getString(R.string.confirm), getString(R.string.cancel), true, new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View v, String content) {
                        ArrayList<MobileBean> selectedMobiles = GroupMobileAdapter.getSelectedMobiles();
                        for (int i = 0; i < selectedMobiles.size(); i++) {
                            MobileBean m = selectedMobiles.get(i);
                            remoteInputController.sendInputStatus(m.getMobileId(), m.getIP(), content);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<MobileBean> selectedMobiles = GroupMobileAdapter.getSelectedMobiles();
                        for (int i = 0; i < selectedMobiles.size(); i++) {
                            MobileBean m = selectedMobiles.get(i);
                            remoteInputController.hideInputMethod(m.getMobileId(), m.getIP());
                        }
                    }
                });
                inputDialog.setCancelable(false);
                inputDialog.show();
                return;
            }
            return;
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limit input events to the time the screen
        // is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if this object is already registered, and the try swallows that.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateSessionTime(long ts, long expire) {
    }

    @Override
    public void onConnectRetry() {
        // A retry puts the screen back in its unconnected group-list state.
        showMobiles(null);
    }

    @Override
    public void showConnectPhones(Long mid, String ip, String port, String tokens, Long bit, Integer height, Integer width, List<ConnectPhoneResp.DataBean.BitrateBean> bitrate) {
        // Only mid is passed on. PhoneActivity is opened with request code 1, which
        // onActivityResult matches in order to reboot the mobile it returns.
        dismissLoading();
        Intent intent = new Intent(getContext(), PhoneActivity.class);
        intent.putExtra("mobileID", mid);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onConnectDeleted(Long mid) {
    }

    @Override
    public void showAppList(APPListResp appListResp) {
    }

    @Override
    public void showConnectLoading() {
    }
}
