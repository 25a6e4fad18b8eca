/*
 * Shows a device's concerned-app list with a switch per app and keeps a master "push all" switch
 * in step with it. A tap on a row switch calls switchSync. That sends the opposite of the app's
 * stored status through PConcernApplication for mobileAddr and mobileID, then recomputes the
 * master switch. switchAll sends one status for every app in the list. Both paths end in
 * switchOnMsgPushSetting. If the "messageSwitch" preference is off, that method turns it on and
 * pushes the full set of switch preferences through the activity's application presenter. The list
 * itself only changes when setConcernApplicationListResp supplies a new response.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;

import com.brisarel.appstream.ConcernApplicationListActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.CellLvAppListBinding;
import com.brisarel.appstream.pojo.req.SetConcernReq;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;
import com.brisarel.appstream.presenter.PConcernApplication;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LVAConcernAppList extends BaseAdapter {
    /**
     * The master switch, owned by the screen; this adapter only sets its checked state.
     */
    private Switch sw_pushAll;
    private ConcernApplicationListActivity baseActivity;
    private ConcernApplicationListResp concernApplicationListResp;
    private PConcernApplication pConcernApplication;
    private String mobileAddr;
    private Long mobileID;


    /**
     * Swaps in a fresh server response and redraws every row from it; local statuses are only
     * refreshed this way.
     */
    public void setConcernApplicationListResp(ConcernApplicationListResp concernApplicationListResp) {
        this.concernApplicationListResp = concernApplicationListResp;
        notifyDataSetChanged();
    }

    public LVAConcernAppList(Context context, PConcernApplication pConcernApplication, String mobileAddr, Long mobileID, Switch sw_pushAll, ConcernApplicationListResp concernApplicationListResp) {
        // The cast requires the context to be a ConcernApplicationListActivity; any other Context
        // throws ClassCastException. The adapter needs that activity's preferences and presenter.
        baseActivity = (ConcernApplicationListActivity) context;
        this.sw_pushAll = sw_pushAll;
        this.concernApplicationListResp = concernApplicationListResp;
        this.pConcernApplication = pConcernApplication;
        this.mobileAddr = mobileAddr;
        this.mobileID = mobileID;
    }

    @Override
    public int getCount() {
        return concernApplicationListResp.getData().getApplist().size();
    }

    @Override
    public Object getItem(int i) {
        return concernApplicationListResp.getData().getApplist().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Sends one entry for every package in the list, all with status 1 when status is true and 0
     * otherwise, in a single request. Neither local statuses nor the master switch are changed
     * here. With an empty list an empty request is still sent.
     */
    public void switchAll(boolean status) {
        List<SetConcernReq.DataBean.ApplistBean> concernlist = new ArrayList<>();
        List<ConcernApplicationListResp.DataBean.ApplistBean> list = concernApplicationListResp.getData().getApplist();
        for (int i = 0; i < list.size(); i++) {
            SetConcernReq.DataBean.ApplistBean applistBean = new SetConcernReq.DataBean.ApplistBean();
            applistBean.setPkgname(list.get(i).getPkgname());
            applistBean.setStatus(status ? 1 : 0);
            concernlist.add(applistBean);
        }
        pConcernApplication.setConcernApplication(mobileAddr, mobileID, concernlist);
        switchOnMsgPushSetting();
    }

    /**
     * Requests the opposite of the app's current local status: 1 becomes 0, and any other value
     * becomes 1. The local list is not changed here; the master switch is set as if this request
     * had been applied.
     */
    public void switchSync(int position) {
        List<SetConcernReq.DataBean.ApplistBean> lstApps = new ArrayList<>();
        SetConcernReq.DataBean.ApplistBean app = new SetConcernReq.DataBean.ApplistBean();
        app.setPkgname(concernApplicationListResp.getData().getApplist().get(position).getPkgname());
        // Only the value 1 counts as on here, so for example a status of 2 is sent as 1.
        app.setStatus(concernApplicationListResp.getData().getApplist().get(position).getStatus() == 1 ? 0 : 1);
        lstApps.add(app);
        pConcernApplication.setConcernApplication(mobileAddr, mobileID, lstApps);
        // Passes the requested status so the master switch reflects the change before any new
        // response replaces the list.
        checkIsSwitchAll(position, app.getStatus());
        switchOnMsgPushSetting();
    }

    /**
     * Runs after every concern change. It returns early when "messageSwitch" is already true, so
     * the presenter is called only on the first change after the flag was off.
     */
    private void switchOnMsgPushSetting() {
        SharedPreferences sharedPreferences = baseActivity.getSharedPrefs();
        if (!sharedPreferences.getBoolean("messageSwitch", false)) {
            // commit writes synchronously, so the reads just below already see messageSwitch as
            // true and send it as true.
            baseActivity.getPrefsEditor().putBoolean("messageSwitch", true).commit();
            baseActivity.getApplicationPresenter().updateSwitches( //自动打开消息通知设置
                    sharedPreferences.getBoolean("showHiddenFileSwitch", false),
                    sharedPreferences.getBoolean("screenshotSwitch", false),
                    sharedPreferences.getBoolean("sensorSwitch", false),
                    sharedPreferences.getBoolean("recordSwitch", false),
                    sharedPreferences.getBoolean("messageSwitch", false),
                    sharedPreferences.getBoolean("playAudioWhenBackgroundSwitch", false),
                    sharedPreferences.getBoolean("calendarSwitch", false),
                    sharedPreferences.getBoolean("clipboardSyncSwitch", false),
                    sharedPreferences.getBoolean("createShortcutForTrialSwitch", false)
            );
        }
    }

    /**
     * The master switch is checked only when no app has status 0. An empty list leaves it checked,
     * and values other than 0 count as on. The app at position counts at newStatus.
     */
    public void checkIsSwitchAll(int position, int newStatus) {
        boolean temp = true;
        for (int i = 0; i < concernApplicationListResp.getData().getApplist().size(); i++) {
            // Example: with statuses [1, 0, 1] and position 1 given newStatus 1, no 0 remains, so
            // the switch is set checked.
            int status = i == position ? newStatus : concernApplicationListResp.getData().getApplist().get(i).getStatus();
            if (status == 0) {
                temp = false;
                break;
            }
        }
        if (temp) {
            sw_pushAll.setChecked(true);
        } else {
            sw_pushAll.setChecked(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(baseActivity, R.layout.cell_lv_app_list, null);
        }
        CellLvAppListBinding cellLvAppListBinding = CellLvAppListBinding.bind(convertView);
        ConcernApplicationListResp.DataBean.ApplistBean applist = concernApplicationListResp.getData().getApplist().get(position);
        cellLvAppListBinding.tvAppName.setText(applist.getAppname());
        // Only status 1 shows the row switch as on.
        cellLvAppListBinding.swAppSwitch.setChecked(applist.getStatus() == 1);
        // 应用程序数据包名
        cellLvAppListBinding.tvPackageName.setText(applist.getPkgname());
        GlideUtils.loadBase64(baseActivity, applist.getIcon(), 0, cellLvAppListBinding.ivAppIcon);
        // The listener is rebound on each bind so a recycled row acts on its current position. It
        // reads the status still held in the list, not the switch's new visual state.
        cellLvAppListBinding.swAppSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSync(position);
            }
        });
        return convertView;
    }
}
