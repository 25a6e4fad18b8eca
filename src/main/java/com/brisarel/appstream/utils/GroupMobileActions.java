package com.brisarel.appstream.utils;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.APPClearActivity;
import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.GroupSelectionAdapter;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.pojo.req.GCAddMobilesToGroupReq;
import com.brisarel.appstream.pojo.req.GCRebootMobileReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.req.RenewMobileReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.transferBody.TCMDLine;
import com.brisarel.appstream.pojo.transferBody.TSyncClipboard;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the batch actions from the mobile menu against the selected mobiles. The home-key, renew,
 * reset and clipboard actions report the mobiles that failed through GroupMobileListener on the
 * main thread.
 */
public class GroupMobileActions extends ResponseHelper {

    PopupWindow popupWindow;
    GroupControlActivity activity;
    private GroupMobileListener callback;
    private ResponseCallback host;

    public GroupMobileActions(GroupControlActivity activity, GroupMobileListener callback) {
        this.activity = activity;
        this.callback = callback;
        // host is the same object as activity, seen as a ResponseCallback. The reboot and renew
        // paths use it for result checks and messages.
        this.host = activity;
    }

    /**
     * Moves every given mobile into the group picked in the dialog with a single addMobilesToGroup
     * request. mobiles is never empty here because showMobileMenu checks it first.
     */
    private void showGroupSelectDialog(List<MobileBean> mobiles) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_selection, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.selectGroup);

        RecyclerView rvList = dialogView.findViewById(R.id.rv_selectionList);

        rvList.setLayoutManager(new LinearLayoutManager(activity));
        final GroupSelectionAdapter adapter = new GroupSelectionAdapter(activity.getGroups());
        rvList.setAdapter(adapter);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // The dialog is dismissed before the request is sent, so a second tap cannot send it
        // twice.
        dialogView.findViewById(R.id.bt_positive).setOnClickListener(v -> {
            dialog.dismiss();
            activity.showLoading(null);
            GCAddMobilesToGroupReq req = newUserInfoReq(activity, GCAddMobilesToGroupReq.class);
            GCAddMobilesToGroupReq.DataBean data = new GCAddMobilesToGroupReq.DataBean();
            // getSelectedGroup() is used without a null check, so a group must be selected when
            // the positive button is pressed.
            data.setGid(adapter.getSelectedGroup().getGid());
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < mobiles.size(); i++) {
                ids.add(mobiles.get(i).getMobileId());
            }
            data.setMidlist(ids);
            req.setData(data);
            activity.getBaseApplication().getApiService().addMobilesToGroup(req).enqueue(new Callback<BaseRespPojo>() {
                @Override
                public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> cr) {
                    if (!cr.isSuccessful()) {
                        activity.onEmptyResult();
                        return;
                    }
                    BaseRespPojo resp = cr.body();
                    // A non-zero code shows the server's message instead of the success text, and
                    // still goes on to onConnectSuccess.
                    if (resp.getCode() == 0) {
                        activity.showMessage(activity.getString(R.string.joinGroupSuccess));
                    } else {
                        activity.showMessage(resp.getMsg());
                    }
                    activity.onConnectSuccess();
                }

                @Override
                public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                    activity.onEmptyResult();
                }
            });
        });
        dialogView.findViewById(R.id.bt_negative).setOnClickListener(v -> dialog.dismiss());
        DialogHelper.applyPopAnimation(dialog);
        DialogHelper.removeTitleDivider(dialog);
        dialog.show();
    }

    /**
     * Sends the same shell command to each mobile in list order. Each request goes to the URL
     * built from that mobile's IP.
     */
    private void sendHomeKeyToMobiles(List<MobileBean> mobiles) {
        activity.addDisposable(Flowable.create(new FlowableOnSubscribe<List<MobileBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MobileBean>> e) {
                List<MobileBean> errors = new ArrayList<>();
                for (int i = 0; i < mobiles.size(); i++) {
                    MobileBean mobileBean = mobiles.get(i);
                    // A mobile without an IP gets no request and is counted as failed.
                    if (!TextUtils.isEmpty(mobileBean.getIP())) {
                        TCMDLine cmdLine = new TCMDLine();
                        TCMDLine.DataBean data = new TCMDLine.DataBean();
                        data.setCmd("input keyevent 3");
                        data.setSu(1);
                        cmdLine.setData(data);
                        PhoneTransferReq req = buildPhoneTransferReq(activity, mobileBean.getMobileId(), cmdLine);
                        try {
                            // The call is made synchronously, so the next mobile is only tried
                            // after this one has answered or thrown.
                            Response<String> cr = activity.getBaseApplication().getApiService().transferPhone(ServerUrls.transferUrl(mobileBean.getIP()), req).execute();
                            if (cr.isSuccessful()) {
                                BaseRespPojo resp = com.alibaba.fastjson.JSON.parseObject(cr.body(), BaseRespPojo.class);
                                // Only a passing check skips the errors list. A non-success
                                // response, a failed check or any exception marks the mobile as
                                // failed.
                                if (checkResponseOk(resp, activity, activity.getBaseApplication(), false)) {
                                    continue;
                                }
                            }
                            errors.add(mobileBean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            errors.add(mobileBean);
                        }
                    } else {
                        errors.add(mobileBean);
                    }
                }
                // Emits once with the failed mobiles. An empty list means every mobile succeeded.
                e.onNext(errors);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MobileBean>>() {
            @Override
            public void accept(List<MobileBean> mobileBeans) {
                // Ends the loading that showMobileMenu showed before this action started.
                activity.dismissLoading();
                callback.onHomeKeySent(mobileBeans);
            }
        }));
    }

    /**
     * Follows the same per-mobile pattern as the home-key action. An IOException, however, ends
     * the loop, and the mobiles not yet tried are neither renewed nor added to errors.
     */
    private void renewMobiles(ArrayList<MobileBean> mobiles) {
        activity.addDisposable(Flowable.create(new FlowableOnSubscribe<ArrayList<MobileBean>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<MobileBean>> e) {
                ArrayList<MobileBean> errors = new ArrayList<>();
                MY_LOOP:
                for (int i = 0; i < mobiles.size(); i++) {
                    MobileBean mobileBean = mobiles.get(i);
                    if (!TextUtils.isEmpty(mobileBean.getIP())) {
                        RenewMobileReq req = new RenewMobileReq();
                        req.setPhone_id(mobileBean.getMobileId());
                        try {
                            String url = "https://" + mobileBean.getIP() + ":8086/v1/cloud-phone/phones/set-rand-prop";
                            Response<BaseRespPojo> cr = activity.getBaseApplication().getApiService().updatePhoneProperty(getToken2(activity), getUid(activity), req).execute();
                            if (cr.isSuccessful()) {
                                // host is used here instead of activity. Both refer to the same
                                // object.
                                if (checkResponseOk(cr.body(), host, activity.getBaseApplication(), false)) {
                                    continue;
                                }
                            }
                            errors.add(mobileBean);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            break MY_LOOP;
                        }
                    } else {
                        errors.add(mobileBean);
                    }
                }
                e.onNext(errors);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<MobileBean>>() {
            @Override
            public void accept(ArrayList<MobileBean> mobileBeans) {
                activity.dismissLoading();
                callback.onRenewed(mobileBeans);
                // APPClearActivity receives the whole selection, including mobiles that failed to
                // renew.
                Intent i = new Intent(activity, APPClearActivity.class);
                i.putParcelableArrayListExtra("mobiles", mobiles);
                activity.startActivity(i);
            }
        }));
    }

    /**
     * Reboots all given mobiles with one rebootGroup request. Because of that, there is no
     * per-mobile failure list and no listener callback.
     */
    private void rebootMobiles(List<MobileBean> mobiles) {
        GCRebootMobileReq req = newUserInfoReq(activity, GCRebootMobileReq.class);
        GCRebootMobileReq.DataBean data = new GCRebootMobileReq.DataBean();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < mobiles.size(); i++) {
            ids.add(mobiles.get(i).getMobileId());
        }
        data.setMidlist(ids);
        req.setData(data);
        activity.getBaseApplication().getApiService().rebootGroup(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> cr) {
                if (!handleCallResult(cr, host))
                    return;
                BaseRespPojo resp = cr.body();
                if (checkResponseOk(resp, host, activity.getBaseApplication(), true)) {
                    host.showMessage(activity.getString(R.string.rebootingPlzWait));
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                host.onEmptyResult();
            }
        });
    }

    /**
     * Nothing is sent until the user confirms the wipe. Loading is shown inside the confirm
     * handler, which is why showMobileMenu does not show it for this action.
     */
    private void resetMobiles(List<MobileBean> mobiles) {
        DialogHelper.createConfirmDialog(activity,
                activity.getString(R.string.willWipeAllDataInThisMobileRUSure),
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showLoading(null);
                        activity.addDisposable(Flowable.create(new FlowableOnSubscribe<List<MobileBean>>() {
                            @Override
                            public void subscribe(FlowableEmitter<List<MobileBean>> e) {
                                List<MobileBean> errors = new ArrayList<>();
                                // Unlike the other loops, there is no IP check here. Every mobile
                                // is sent to changePhone.
                                for (int i = 0; i < mobiles.size(); i++) {
                                    try {
                                        Response<BaseRespPojo> cr = activity.getBaseApplication().getApiService().changePhone(buildPhoneReq(activity, mobiles.get(i).getMobileId())).execute();
                                        // Any exception, including one thrown while checking the
                                        // body, marks the mobile as failed.
                                        if (!checkResponseOk(cr.body(), activity, activity.getBaseApplication(), false)) {
                                            errors.add(mobiles.get(i));
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        errors.add(mobiles.get(i));
                                    }
                                }
                                e.onNext(errors);
                            }
                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MobileBean>>() {
                            @Override
                            public void accept(List<MobileBean> mobileBeans) {
                                activity.dismissLoading();
                                callback.onResetDone(mobileBeans);
                            }
                        }));
                    }
                }, null).show();
    }

    /**
     * clipData is sent to every mobile that has an IP, exactly as given. Empty text is not checked
     * here. Loading is not shown before this action starts, but dismissLoading still runs when it
     * ends.
     */
    final void syncClipboardToMobiles(List<MobileBean> mobiles, String clipData) {
        activity.addDisposable(Flowable.create(new FlowableOnSubscribe<List<MobileBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MobileBean>> e) {
                List<MobileBean> errors = new ArrayList<>();
                for (int i = 0; i < mobiles.size(); i++) {
                    MobileBean mobileBean = mobiles.get(i);
                    if (!TextUtils.isEmpty(mobileBean.getIP())) {
                        TSyncClipboard syncClipboard = new TSyncClipboard();
                        TSyncClipboard.DataBean data = new TSyncClipboard.DataBean();
                        data.setClipboard(clipData);
                        syncClipboard.setData(data);
                        PhoneTransferReq req = buildPhoneTransferReq(activity, mobileBean.getMobileId(), syncClipboard);
                        try {
                            Response<String> cr = activity.getBaseApplication().getApiService().transferPhone(ServerUrls.transferUrl(mobileBean.getIP()), req).execute();
                            if (cr.isSuccessful()) {
                                BaseRespPojo resp = com.alibaba.fastjson.JSON.parseObject(cr.body(), BaseRespPojo.class);
                                if (checkResponseOk(resp, activity, activity.getBaseApplication(), false)) {
                                    continue;
                                }
                            }
                            errors.add(mobileBean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            errors.add(mobileBean);
                        }
                    } else {
                        errors.add(mobileBean);
                    }
                }
                e.onNext(errors);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MobileBean>>() {
            @Override
            public void accept(List<MobileBean> mobileBeans) {
                activity.dismissLoading();
                callback.onClipboardSynced(mobileBeans);
            }
        }));
    }

    /**
     * Shows the menu for the given selection, or closes it when it is already open. The window is
     * created once and reused. The click listeners are set again on every call so that they use
     * the current mobiles list.
     */
    public void showMobileMenu(final ArrayList<MobileBean> mobiles, View anchor) {
        if (popupWindow == null) {
            View view = View.inflate(activity, R.layout.window_gc_mobile_mgr, null);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the window can close it on
            // older platform versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        View contentView = popupWindow.getContentView();

        contentView.findViewById(R.id.tv_gc_rebootMobile).setOnClickListener(v -> {
            // Each action checks for an empty selection when it is clicked, not when the menu
            // opens.
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            activity.showLoading(null);
            rebootMobiles(mobiles);
        });
        contentView.findViewById(R.id.tv_gc_oneKeyHome).setOnClickListener(v -> {
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            activity.showLoading(null);
            sendHomeKeyToMobiles(mobiles);
        });
        contentView.findViewById(R.id.tv_gc_oneKeyRenew).setOnClickListener(v -> {
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            activity.showLoading(null);
            renewMobiles(mobiles);
        });
        // Loading is not shown here, because resetMobiles shows it only after the user confirms.
        contentView.findViewById(R.id.tv_gc_restoreFactorySetting).setOnClickListener(v -> {
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            resetMobiles(mobiles);
        });
        contentView.findViewById(R.id.tv_gc_moveToGroup).setOnClickListener(v -> {
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            showGroupSelectDialog(mobiles);
        });
        contentView.findViewById(R.id.tv_gc_syncClipboard).setOnClickListener(v -> {
            if (mobiles.size() == 0) {
                activity.showToast(activity.getString(R.string.pleaseSelectAtLeastOneMobile));
                return;
            }
            popupWindow.dismiss();
            ClipboardHelper helper = new ClipboardHelper();
            helper.fetchPrimaryText(activity, new ClipboardHelper.ClipTextCallback() {
                @Override
                public void onTextFetched(String clipboardText) {
                    syncClipboardToMobiles(mobiles, clipboardText);
                }
            });
        });
        // A second call while the menu is open closes it.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        else
            popupWindow.showAsDropDown(anchor);
    }

    /**
     * Each method receives the mobiles that failed. An empty list means all of them succeeded.
     */
    public interface GroupMobileListener {
        void onRenewed(List<MobileBean> errors);

        void onClipboardSynced(List<MobileBean> errors);

        void onResetDone(List<MobileBean> errors);

        void onHomeKeySent(List<MobileBean> errors);
    }
}
