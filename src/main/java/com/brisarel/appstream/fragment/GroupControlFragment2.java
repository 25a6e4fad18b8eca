/*
 * Runs the group-control screen. It shows a five-column grid of the host GroupControlActivity's
 * mobiles, and the chosen set lives in GroupMobileAdapter's static selected list, which every
 * action reads. The app-management popup either opens the upload chooser or asks the
 * PhoneController for the app list of the first selected mobile. That list comes back through
 * showAppList, whose dialog starts the chosen package on each selected mobile. The
 * machine-management button hands the selection to GroupMobileActions, and its listener turns each
 * action's failure list into a toast or a dialog. The group-control button asks the activity to
 * show or clear the selected mobiles, and select-all is refused while a connection is up.
 */
package com.brisarel.appstream.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.GCChooseUploadAPPsActivity;
import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.AppSelectionAdapter;
import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.GcMobileSnapshotsBinding;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.GroupMobileActions;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.util.List;

/**
 * 群控
 **/
public class GroupControlFragment2 extends BaseFragment implements MobileConnectView {

    /**
     * View binding for the snapshot layout; it is set in onCreateView and read by every button
     * handler.
     */
    private GcMobileSnapshotsBinding binding;

    /**
     * Host activity, cast once in onCreateView; it supplies the mobile list, the connection state
     * and the mobile controller used to start apps.
     */
    private GroupControlActivity activity;
    private GroupMobileAdapter adapter;
    /**
     * Created on the first showPopupMenu call and reused by every later call.
     */
    private PopupWindow popupWindow;

    /**
     * Fetches the app list; the result comes back to this fragment through MobileConnectView
     * callbacks such as showAppList.
     */
    private PhoneController presenter;
    private GroupMobileActions mobileOperationHelper;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GcMobileSnapshotsBinding.inflate(inflater, container, false);
        // The cast requires the fragment to be hosted by GroupControlActivity; with any other host
        // it throws ClassCastException here.
        activity = (GroupControlActivity) getActivity();
        presenter = new PhoneController(getBaseActivity(),this);
        // Each callback receives the mobiles whose action failed. An empty list gives a success
        // toast; otherwise a dialog shows the success text, a separator, the failed mobiles' names
        // and the failure text.
        mobileOperationHelper = new GroupMobileActions(activity, new GroupMobileActions.GroupMobileListener() {
            @Override
            public void onRenewed(List<MobileBean> failed) {
                // Example: failed mobiles A and B build successText + commaBut + "A,B" +
                // failedText; the index check in the loop keeps a comma off the last name.
                if(failed.size() == 0){
                    showToast(getString(R.string.oneKeyRenewSuccess));
                }else{
                    StringBuilder builder = new StringBuilder(getString(R.string.oneKeyRenewSuccess))
                            .append(getString(R.string.commaBut));
                    //不是最后一条
                    for (int n = 0;n < failed.size();n++){
                        builder.append(failed.get(n).getMobileName());
                        if(n != failed.size()-1){
                            builder.append(",");
                        }
                    }
                    builder.append(getString(R.string.oneKeyRenewFailed));
                    DialogHelper.createSelectDialog(getContext(), builder.toString(),getString(R.string.confirm),null).show();
                }
            }

            @Override
            public void onClipboardSynced(List<MobileBean> failed) {
                // Same pattern as onRenewed, using the clipboard-sync texts.
                if(failed.size() == 0) {
                    showToast(getString(R.string.syncSuccess));
                }else{
                    StringBuilder builder = new StringBuilder(getString(R.string.syncSuccess))
                            .append(getString(R.string.commaBut));
                    //不是最后一条
                    for (int n = 0;n < failed.size();n++){
                        builder.append(failed.get(n).getMobileName());
                        if(n != failed.size()-1){
                            builder.append(",");
                        }
                    }
                    builder.append(getString(R.string.syncFailed));
                    DialogHelper.createSelectDialog(getContext(), builder.toString(),getString(R.string.confirm),null).show();
                }
            }

            @Override
            public void onResetDone(List<MobileBean> failed) {
                // Same pattern as onRenewed, using the factory-reset texts.
                if(failed.size() == 0){
                    showToast(getString(R.string.restoreToFactorySuccess));
                }else{
                    StringBuilder builder = new StringBuilder(getString(R.string.restoreToFactorySuccess))
                            .append(getString(R.string.commaBut));
                    //不是最后一条
                    for (int n = 0;n < failed.size();n++){
                        builder.append(failed.get(n).getMobileName());
                        if(n != failed.size()-1){
                            builder.append(",");
                        }
                    }
                    builder.append(getString(R.string.restoreToFactoryFailed));
                    DialogHelper.createSelectDialog(getContext(), builder.toString(), getString(R.string.confirm),null).show();
                }
            }

            @Override
            public void onHomeKeySent(List<MobileBean> failed) {
                // Same pattern as onRenewed, using the home-key texts.
                if(failed.size() == 0){
                    showToast(getString(R.string.oneKeyHomeSuccess));
                }else{
                    StringBuilder builder = new StringBuilder(getString(R.string.oneKeyHomeSuccess))
                            .append(getString(R.string.commaBut));
                    //不是最后一条
                    for (int n = 0;n < failed.size();n++){
                        builder.append(failed.get(n).getMobileName());
                        if(n != failed.size()-1){
                            builder.append(",");
                        }
                    }
                    builder.append(getString(R.string.oneKeyHomeFailed));
                    DialogHelper.createSelectDialog(getContext(), builder.toString(),getString(R.string.confirm),null).show();
                }
            }
        });
        //适配器
        RecyclerView mobileList = binding.rvGcMobiles;
        // Five mobile snapshots per grid row.
        mobileList.setLayoutManager(new GridLayoutManager(getContext(),5));
        // The adapter starts with the activity's current list; refreshMobileList later replaces it
        // through setNewData.
        adapter = new GroupMobileAdapter(activity,activity.getMobiles(),presenter);
        mobileList.setAdapter(adapter);

        //应用管理和机器管理
        binding.btGcAppMgr.setOnClickListener(this::showPopupMenu);
        binding.btGcMobileMgr.setOnClickListener(this::onOperationClick);
        //全选反选
        binding.llGcSnapshotSelectAll.setOnClickListener(this::onSelectAllClick);
        //群控
        binding.btGcGroupCtrl.setOnClickListener(this::onControlButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter when the view is destroyed lets the RecyclerView unregister its
        // observer on it; the next onCreateView builds a new adapter.
        binding.rvGcMobiles.setAdapter(null);
    }

    /**
     * 展示应用管理的popup
     *
     * @param view 点击的UI元素
     */
    public void showPopupMenu(View view) {
        //展示popup
        if (popupWindow == null) {
            View contentView = View.inflate(getContext(), R.layout.window_gc_app_mgr, null);
            // The popup is focusable and sized to its content; outside-touchable together with a
            // non-null background lets a tap outside close it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        // The click listeners are set again on every call and replace the earlier ones on the same
        // content view.
        View contentView = popupWindow.getContentView();
        //启动应用
        contentView.findViewById(R.id.tv_gc_startAPPs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                //没有选中，提示用户至少选择一台手机
                if(GroupMobileAdapter.getSelectedMobiles() == null || GroupMobileAdapter.getSelectedMobiles().size() == 0){
                    showToast(getString(R.string.pleaseSelectAtLeastOneMobile));
                }else{
                    popupWindow.dismiss();
                    showLoading(null);
                    // Only the first selected mobile is asked for its app list; the package picked
                    // from that list is then started on every selected mobile in showAppList,
                    // which also dismisses this loading.
                    MobileBean bean = GroupMobileAdapter.getSelectedMobiles().get(0);
                    presenter.loadAppList(bean.getIP(), bean.getMobileId(), 2);
                }
            }
        });

        //安装应用
        contentView.findViewById(R.id.tv_gc_installAPPs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                //跳转到应用上传选择界面
                popupWindow.dismiss();
                openActivity(GCChooseUploadAPPsActivity.class);
            }
        });

        //展示
        if (popupWindow.isShowing()) {
            // Pressing the button while the popup is open closes it instead of reopening it.
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * 全选按钮监听
     *
     * @param view 点击的UI元素
     */
    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    /**
     * 群控按钮监听
     *
     * @param v 点击的UI元素
     */
    private void onControlButtonClick(View v) {
        toggleGroupControl();
    }

    /**
     * 启动或者退出群控
     */
    public void toggleGroupControl() {
        //如果有连接，退出群控，反之启动群控
        if (activity.isConnected()) {
            // Passing null to showMobiles is the exit path, and the label returns to the start
            // text.
            activity.showMobiles(null);
            binding.btGcGroupCtrl.setText(R.string.synchronizeControl);
        } else {
            // Start path: the current static selection is handed to the activity, and the label
            // switches to the exit text.
            activity.showMobiles(GroupMobileAdapter.getSelectedMobiles());
            binding.btGcGroupCtrl.setText(R.string.exitControl);
        }
    }

    /**
     * 机器管理按钮点击后的逻辑
     *
     * @param v 点击的UI元素
     */
    public void onOperationClick(View v) {
        // The selection is passed as it is, even when empty; results come back through the
        // listener built in onCreateView.
        mobileOperationHelper.showMobileMenu(GroupMobileAdapter.getSelectedMobiles(), v);
    }

    /**
     * 设置选中的手机
     *
     * @param mobiles 手机列表
     */
    public void setSelectedMobiles(List<MobileBean> mobiles) {
        adapter.addMobiles(mobiles);
    }

    /**
     * 移除选中的手机
     *
     * @param mobiles 手机列表
     */
    public void removeSelectedMobiles(List<MobileBean> mobiles) {
        adapter.removeMobiles(mobiles);
    }

    /**
     * 刷新手机列表
     */
    public void refreshMobileList() {
        // Re-reads the activity's list so the grid shows mobiles added or removed there.
        adapter.setNewData(activity.getMobiles());
    }

    /**
     * 全选或者全不选
     */
    public void toggleSelectAll() {
        // While group control is connected the selection is locked, and only a toast is shown.
        if (activity.isConnected()) {
            showToast(getString(R.string.youHaveToExitGroupControl));
        } else {
            //如果选中数目等于手机数目，清除并通知刷新列表
            if (GroupMobileAdapter.getSelectedMobiles().size() == activity.getMobiles().size()) {
                GroupMobileAdapter.getSelectedMobiles().clear();
            } else {
                GroupMobileAdapter.getSelectedMobiles().clear();
                //否则，全部加入到选中列表中去
                adapter.addMobiles(activity.getMobiles());
            }

            //刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中模式
     *
     * @param enable 是否可以选中
     */
    public void setCheckMode(boolean enable) {
        adapter.setSelectable(enable);
    }

    /**
     * 连接手机后的回调
     */
    @Override
    public void showConnectPhones(Long mobileId, String ip, String port, String password, Long sessionId, Integer rfpin, Integer bitrate, List<ConnectPhoneResp.DataBean.BitrateBean> bitrateArr) {

    }

    @Override
    public void showAppList(APPListResp appListResp) {
        //选择应用弹窗
        getBaseActivity().dismissLoading();
        // The loading shown when the list was requested is dismissed first. The dialog is built by
        // hand from dialog_selection, and its own positive and negative buttons dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_selection, null);
        TextView title = dialogView.findViewById(R.id.tv_title);
        title.setText(R.string.selectAPP);
        RecyclerView rv_selectionList = dialogView.findViewById(R.id.rv_selectionList);
        // Rows come from appListResp.getData().getApplist(); the adapter keeps the user's pick for
        // the positive button.
        final AppSelectionAdapter appAdapter = new AppSelectionAdapter(appListResp.getData().getApplist());
        rv_selectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_selectionList.setAdapter(appAdapter);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                dialog.dismiss();
                //群启应用
                for (int n = 0;n < GroupMobileAdapter.getSelectedMobiles().size();n++){
                    // The same package is started on each selected mobile by mobile id through the
                    // activity's controller; the loop reads the static selection at click time,
                    // not when the list was fetched.
                    MobileBean bean = GroupMobileAdapter.getSelectedMobiles().get(n);
                    activity.getMobileController().startApp(bean.getMobileId(),appAdapter.getSelectedApp().getPkgname());
                }
            }
        });
        dialogView.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectClosed() {

    }

    @Override
    public void onConnectRetry() {

    }

    @Override
    public void onConnectDeleted(Long mobileId) {

    }

    @Override
    public void showServerInfo( MobileServerResp o) {

    }

    @Override
    public void showPhoneExplorer( PhoneExplorerResp explorerResp) {

    }

    @Override
    public void showConnectionInfo( MobileConnectionInfoResp resp) {

    }

    @Override
    public void showConnectEmpty() {

    }

    @Override
    public void showConnectLoading() {

    }

    @Override
    public void hideConnectLoading() {
        // The app list request failed: the loading shown by the start-app menu is dismissed.
        getBaseActivity().dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
