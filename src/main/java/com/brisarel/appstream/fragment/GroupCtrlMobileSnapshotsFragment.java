/*
 * Shows the mobiles chosen in the hosting GroupControlActivity as a five-column grid of snapshots
 * and drives batch actions on whichever of them are checked. The checked set is read through the
 * static RVAGCMobileSnapshot.getCheckedMobiles(), so the grid adapter, the popups and the
 * group-control toggle all act on one shared list. Starting apps is a two-step round trip: appMgr
 * asks this fragment's PPhoneOperation for the first checked mobile's app list, and the presenter
 * calls back into onGetSupportAPPList, which starts the chosen package on every checked mobile.
 * Batch results from the mobile-management popup return through the GCPWMobileMgr callback as a
 * list of mobiles that failed.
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
import com.brisarel.appstream.adapter.RVAGCMobileSnapshot;
import com.brisarel.appstream.adapter.RVAGCSelectAPPToStart;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcMobileSnapshotsBinding;
import com.brisarel.appstream.module.MPhoneOperation;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.presenter.PPhoneOperation;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.utils.GCPWMobileMgr;

import java.util.List;

// 手机矩阵控制界面
public class GroupCtrlMobileSnapshotsFragment extends BaseFragment implements MPhoneOperation {
    private FragmentGcMobileSnapshotsBinding binding;
    private GroupControlActivity groupControlActivity;
    private RVAGCMobileSnapshot rvagcMobileSnapshot;
    private GCPWMobileMgr gcpwMobileMgr;
    private PopupWindow pw_appMgr;
    private PPhoneOperation pPhoneOperation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGcMobileSnapshotsBinding.inflate(inflater, container, false);
        // Cast without a check, so this fragment only works when hosted by GroupControlActivity.
        groupControlActivity = ((GroupControlActivity) getActivity());
        // The presenter reports results back to this fragment through the MPhoneOperation
        // callbacks further down.
        pPhoneOperation = new PPhoneOperation(getBaseActivity(), this);

        // Each of the four callbacks gets the mobiles for which the action failed. An empty list
        // means every mobile succeeded, which only needs a toast. Otherwise a dialog names the
        // failures.
        gcpwMobileMgr = new GCPWMobileMgr(groupControlActivity, new GCPWMobileMgr.IGCPopWindowCallBack() {
            @Override
            public void onSyncClipboard(List<MobileBean> mobileBeans) {
                if (mobileBeans.size() == 0) {
                    toast(getString(R.string.syncSuccess));
                } else {
                    // With failures "A" and "B" the message is the success text, then the commaBut
                    // text, then "A,B", then the failure text.
                    StringBuilder sb = new StringBuilder(getString(R.string.syncSuccess));
                    sb.append(getString(R.string.commaBut));
                    for (int i = 0; i < mobileBeans.size(); i++) {
                        sb.append(mobileBeans.get(i).getMobileName());
                        // The comma goes only between names, so the last name is followed directly
                        // by the failure text.
                        if (i != mobileBeans.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(getString(R.string.syncFailed));
                    DialogUtils.createInfoDialog(getContext(), sb.toString(), getString(R.string.confirm), null).show();
                }
            }

            @Override
            public void onOneKeyRenew(List<MobileBean> mobileBeans) {
                if (mobileBeans.size() == 0) {
                    toast(getString(R.string.oneKeyRenewSuccess));
                } else {
                    StringBuilder sb = new StringBuilder(getString(R.string.oneKeyRenewSuccess));
                    sb.append(getString(R.string.commaBut));
                    for (int i = 0; i < mobileBeans.size(); i++) {
                        sb.append(mobileBeans.get(i).getMobileName());
                        if (i != mobileBeans.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(getString(R.string.oneKeyRenewFailed));
                    DialogUtils.createInfoDialog(getContext(), sb.toString(), getString(R.string.confirm), null).show();
                }
            }

            @Override
            public void onOneKeyHome(List<MobileBean> mobileBeans) {
                if (mobileBeans.size() == 0) {
                    toast(getString(R.string.oneKeyHomeSuccess));
                } else {
                    StringBuilder sb = new StringBuilder(getString(R.string.oneKeyHomeSuccess));
                    sb.append(getString(R.string.commaBut));
                    for (int i = 0; i < mobileBeans.size(); i++) {
                        sb.append(mobileBeans.get(i).getMobileName());
                        if (i != mobileBeans.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(getString(R.string.oneKeyHomeFailed));
                    DialogUtils.createInfoDialog(getContext(), sb.toString(), getString(R.string.confirm), null).show();
                }
            }

            @Override
            public void onRestoreFactorySetting(List<MobileBean> mobileBeans) {
                if (mobileBeans.size() == 0) {
                    toast(getString(R.string.restoreToFactorySuccess));
                } else {
                    StringBuilder sb = new StringBuilder(getString(R.string.restoreToFactorySuccess));
                    sb.append(getString(R.string.commaBut));
                    for (int i = 0; i < mobileBeans.size(); i++) {
                        sb.append(mobileBeans.get(i).getMobileName());
                        if (i != mobileBeans.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sb.append(getString(R.string.restoreToFactoryFailed));
                    DialogUtils.createInfoDialog(getContext(), sb.toString(), getString(R.string.confirm), null).show();
                }
            }
        });

        binding.rvGcMobiles.setLayoutManager(new GridLayoutManager(getContext(), 5));

        // The adapter is built from the activity's selected mobiles, and refreshData,
        // onAddedMoblies and onRemovedMobiles keep it in step later.
        rvagcMobileSnapshot = new RVAGCMobileSnapshot(groupControlActivity, groupControlActivity.getSelectedMobiles(), pPhoneOperation);
        binding.rvGcMobiles.setAdapter(rvagcMobileSnapshot);

        binding.btGcAppMgr.setOnClickListener(this::appMgr);
        binding.btGcMobileMgr.setOnClickListener(this::mobileMgr);
        binding.llGcSnapshotSelectAll.setOnClickListener(view -> {
            selectAllMobiles();
        });
        binding.btGcGroupCtrl.setOnClickListener(view -> {
            groupCtrl();
        });
        return binding.getRoot();
    }

    /**
     * 获取应用列表回调
     */
    @Override
    public void onGetSupportAPPList(APPListResp appListResp) {
        // Hides the loading indicator that appMgr shows before asking for the app list.
        getBaseActivity().dismissLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(groupControlActivity);
        View view = View.inflate(groupControlActivity, R.layout.dialog_selection, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.selectAPP);
        RecyclerView rv_selectionList = (RecyclerView) view.findViewById(R.id.rv_selectionList);
        // The list comes from the first checked mobile only, so every checked mobile is offered
        // that mobile's apps.
        RVAGCSelectAPPToStart rvagcSelectAPPToStart = new RVAGCSelectAPPToStart(appListResp.getData().getApplist());
        rv_selectionList.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_selectionList.setAdapter(rvagcSelectAPPToStart);
        builder.setView(view);
        AlertDialog d_startAPP = builder.create();
        view.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first. Then each checked mobile gets a separate startAPP
                // request with the same package name, sent through the activity's presenter rather
                // than this fragment's.
                d_startAPP.dismiss();
                for (int i = 0; i < RVAGCMobileSnapshot.getCheckedMobiles().size(); i++) {
                    MobileBean mobileBean = (MobileBean) RVAGCMobileSnapshot.getCheckedMobiles().get(i);
                    groupControlActivity.getpPhoneOperation().startAPP(mobileBean.getMobileId(), rvagcSelectAPPToStart.getSelectedItem().getPkgname());
                }
            }
        });
        view.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d_startAPP.dismiss();
            }
        });
        d_startAPP.show();
    }

    /**
     * The remaining MPhoneOperation callbacks have empty bodies. Of the results this interface
     * delivers, this fragment only acts on the app list.
     */
    @Override
    public void onGetAPPListFailed() {

    }

    @Override
    public void onGetFiles(PhoneExplorerResp phoneExplorerResp) {

    }

    @Override
    public void onGetFilesFailed() {

    }

    @Override
    public void onGetMobileServerList(MobileServerResp mobileServerResp) {

    }

    @Override
    public void onGetMobilesConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {

    }

    @Override
    public void onGetMobilesConnectionInfoFailed() {

    }

    @Override
    public void onConnectPhone(Long mobileId, String roomId, String sessionId, String userAuthority, Long expireTime, Integer screenWidth, Integer screenHeight, List<ConnectPhoneResp.DataBean.BitrateBean> bitrateList) {

    }

    @Override
    public void onConnectPhoneFailed() {

    }

    @Override
    public void onAPPStarted(Long mobileId) {

    }

    @Override
    public void clearClipper() {

    }

    @Override
    public void notifyRefresh() {

    }

    // =========================== 事件处理 =============================
    public void appMgr(View v) {
        // The popup is built once and reused. Its click listeners are set again on every call, and
        // each new listener replaces the last one on the same views.
        if (pw_appMgr == null) {
            View view = View.inflate(getContext(), R.layout.window_gc_app_mgr, null);
            // Passing true makes the window focusable. Together with setOutsideTouchable and a
            // background drawable, a tap outside the popup dismisses it.
            pw_appMgr = new PopupWindow(view, GridLayoutManager.LayoutParams.WRAP_CONTENT, GridLayoutManager.LayoutParams.WRAP_CONTENT, true);
            pw_appMgr.setOutsideTouchable(true);
            pw_appMgr.setBackgroundDrawable(new ColorDrawable());
        }
        View contentView = pw_appMgr.getContentView();
        contentView.findViewById(R.id.tv_gc_startAPPs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting apps needs at least one checked mobile. The null check covers the
                // shared list not existing yet.
                if (RVAGCMobileSnapshot.getCheckedMobiles() == null || RVAGCMobileSnapshot.getCheckedMobiles().size() == 0) {
                    toast(getString(R.string.pleaseSelectAtLeastOneMobile));
                } else {
                    pw_appMgr.dismiss();
                    showLoading(null);
                    MobileBean mobileBean = (MobileBean) RVAGCMobileSnapshot.getCheckedMobiles().get(0);
                    // The first checked mobile's IP and id select which device's app list to
                    // fetch. The answer arrives in onGetSupportAPPList.
                    pPhoneOperation.getAPPList(mobileBean.getIP(), mobileBean.getMobileId(), 2);
                }
            }
        });

        contentView.findViewById(R.id.tv_gc_installAPPs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw_appMgr.dismiss();
                openActivity(GCChooseUploadAPPsActivity.class);
            }
        });

        // Pressing the same button again while the popup is open closes it instead of opening a
        // second one.
        if (pw_appMgr.isShowing()) {
            pw_appMgr.dismiss();
        } else {
            pw_appMgr.showAsDropDown(v);
        }
    }

    public void mobileMgr(View v) {
        // Hands the shared checked list and the pressed button, which serves as the popup's
        // anchor, to the mobile-management popup.
        gcpwMobileMgr.mobileMgr(RVAGCMobileSnapshot.getCheckedMobiles(), v);
    }

    public void selectAllMobiles() {
        // 1、如果群控模式就拒绝服务
        // 2、全选
        if (groupControlActivity.isGCMode()) {
            toast(getString(R.string.youHaveToExitGroupControl));
        } else {
            // 如果已经全选了就全取消，否则就全选
            if (RVAGCMobileSnapshot.getCheckedMobiles().size() == groupControlActivity.getSelectedMobiles().size()) {
                RVAGCMobileSnapshot.getCheckedMobiles().clear();
            } else {
                RVAGCMobileSnapshot.getCheckedMobiles().clear();
                rvagcMobileSnapshot.addMobiles(groupControlActivity.getSelectedMobiles());
            }
            // Redraws every cell so the checkboxes match the changed shared list.
            rvagcMobileSnapshot.notifyDataSetChanged();
        }
    }

    public void groupCtrl() {
        // Leaving group control passes null to the activity, while entering passes the current
        // checked list. The button label is flipped to offer the opposite action.
        if (groupControlActivity.isGCMode()) {
            groupControlActivity.switchGCMode(null);
            binding.btGcGroupCtrl.setText(R.string.synchronizeControl);
        } else {
            groupControlActivity.switchGCMode(RVAGCMobileSnapshot.getCheckedMobiles());
            binding.btGcGroupCtrl.setText(R.string.exitControl);

        }
    }

    // =========================== GroupControl相关回调 =============================

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshData() {
        // Replaces the grid's data with the activity's current selection instead of merging into
        // it.
        rvagcMobileSnapshot.setNewInstance(groupControlActivity.getSelectedMobiles());
    }

    public void setCheckBoxesEnable(boolean isEnabled) {
        rvagcMobileSnapshot.setCheckBoxesEnable(isEnabled);
    }

    public void onAddedMoblies(List<MobileBean> mobileBeans) {
        rvagcMobileSnapshot.addMobiles(mobileBeans);
    }

    public void onRemovedMobiles(List<MobileBean> mobileBeans) {
        rvagcMobileSnapshot.removeMobiles(mobileBeans);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the RecyclerView when the view is torn down. The adapter field
        // itself is kept.
        binding.rvGcMobiles.setAdapter(null);
    }
}
