/*
 * Lists apps with a notification switch on each row and keeps a master switch in line with them.
 * Clicking a row's switch calls toggleApp, which sends the flipped status for that one app through
 * the presenter and then recomputes the master switch. setAllConcern sends a single status for
 * every app. Both then call syncSettings, which turns on the stored messageSwitch preference if it
 * is off and pushes all switch preferences to the activity's presenter.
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
import com.brisarel.appstream.presenter.ConcernPresenter;
import com.brisarel.appstream.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ConcernApplicationAdapter extends BaseAdapter {

    /**
     * The activity supplies the shared preferences, their editor and the presenter that
     * syncSettings uses.
     */
    private ConcernApplicationListActivity activity;
    /**
     * Master switch owned by the screen; in this class only updateSwitchState writes to it.
     */
    private Switch masterSwitch;
    private ConcernApplicationListResp response;
    private ConcernPresenter repository;
    private String concernId;
    private Long userId;

    public ConcernApplicationAdapter(Context context, ConcernPresenter repository, String concernId, Long userId, Switch masterSwitch, ConcernApplicationListResp applicationListResp) {
        // The cast throws ClassCastException for any other kind of context, so this adapter can
        // only be built from that activity.
        this.activity = (ConcernApplicationListActivity) context;
        this.masterSwitch = masterSwitch;
        response = applicationListResp;
        this.repository = repository;
        this.concernId = concernId;
        this.userId = userId;
    }

    /**
     * Runs after every change sent through the presenter, whether switches go on or off. If
     * messageSwitch is stored as false or is absent, it is stored as true and the full set of
     * switch values is passed to updateSwitches; otherwise nothing happens.
     */
    private void syncSettings() {
        SharedPreferences sharedPreferences = activity.getSharedPrefs();

        // "接收消息"开关未开启时将其打开
        boolean messageSwitch = sharedPreferences.getBoolean("messageSwitch", false);
        if (!messageSwitch) {
            // commit stores the value before returning, so the reads below already see
            // messageSwitch as true.
            activity.getPrefsEditor().putBoolean("messageSwitch", true).commit();

            // 同时需要把设置开关状态修改
            activity.getApplicationPresenter().updateSwitches(
                    sharedPreferences.getBoolean("showHiddenFileSwitch", false),
                    sharedPreferences.getBoolean("screenshotSwitch", false),
                    sharedPreferences.getBoolean("sensorSwitch", false),
                    sharedPreferences.getBoolean("recordSwitch", false),
                    sharedPreferences.getBoolean("messageSwitch", false),
                    sharedPreferences.getBoolean("playAudioWhenBackgroundSwitch", false),
                    sharedPreferences.getBoolean("calendarSwitch", false),
                    sharedPreferences.getBoolean("clipboardSyncSwitch", false),
                    sharedPreferences.getBoolean("createShortcutForTrialSwitch", false));
        }
    }

    public void updateSwitchState() {
        // Position -1 matches no index, so the master switch is computed from the listed statuses
        // alone.
        updateSwitchState(-1, 0);
    }

    /**
     * As updateSwitchState(), with the app at position counted at newStatus (position -1 counts
     * every app at its listed status).
     */
    private void updateSwitchState(int position, int newStatus) {
        // The master switch is on only when no app has status 0, and any other value counts as on.
        // For example, statuses 1, 1, 0 turn it off, while an empty list leaves it on.
        boolean allActive = true;
        for (int i = 0; i < response.getData().getApplist().size(); i++) {
            int status = i == position ? newStatus : response.getData().getApplist().get(i).getStatus();
            if (status == 0) {
                allActive = false;
                break;
            }
        }

        if (allActive) {
            masterSwitch.setChecked(true);
        } else {
            masterSwitch.setChecked(false);
        }
    }

    /**
     * This only rebinds rows. It leaves the master switch as it is; updateSwitchState sets it.
     */
    public void setResponse(ConcernApplicationListResp response) {
        this.response = response;
        notifyDataSetChanged();
    }

    /**
     * 设置全部应用通知
     */
    public void setAllConcern(boolean on) {
        // 提交状态
        List<SetConcernReq.DataBean.ApplistBean> applist = new ArrayList<>();
        // Every app in the current list gets the same status in one request: 1 for on, 0 for off.
        List<ConcernApplicationListResp.DataBean.ApplistBean> dataList = response.getData().getApplist();
        for (int i = 0; i < dataList.size(); i++) {
            SetConcernReq.DataBean.ApplistBean newApp = new SetConcernReq.DataBean.ApplistBean();
            newApp.setPkgname(dataList.get(i).getPkgname());
            newApp.setStatus(on ? 1 : 0);
            applist.add(newApp);
        }

        repository.saveConcerns(concernId, userId, applist);
        syncSettings();
    }

    /**
     * 切换单个应用
     */
    public void toggleApp(int position) {
        // 提交状态
        List<SetConcernReq.DataBean.ApplistBean> applist = new ArrayList<>();
        SetConcernReq.DataBean.ApplistBean newApp = new SetConcernReq.DataBean.ApplistBean();
        newApp.setPkgname(response.getData().getApplist().get(position).getPkgname());
        // The new status is the opposite of the listed one: 1 becomes 0 and anything else becomes
        // 1. The list itself is not changed here, so the master switch below uses the new status
        // for this position and the listed statuses for the others.
        int newStatus = response.getData().getApplist().get(position).getStatus() == 1 ? 0 : 1;
        newApp.setStatus(newStatus);

        applist.add(newApp);
        // Only the changed app is sent, not the whole list.
        repository.saveConcerns(concernId, userId, applist);

        // 修改总开关状态
        updateSwitchState(position, newStatus);
        syncSettings();
    }

    @Override
    public int getCount() {
        return response.getData().getApplist().size();
    }

    @Override
    public Object getItem(int i) {
        return response.getData().getApplist().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.cell_lv_app_list, null);
        }
        CellLvAppListBinding binding = CellLvAppListBinding.bind(convertView);

        ConcernApplicationListResp.DataBean.ApplistBean concernApplication = response.getData().getApplist().get(position);

        binding.tvAppName.setText(concernApplication.getAppname());
        // Only status 1 shows the switch as on, while toggleApp turns any value other than 1 into
        // 1.
        binding.swAppSwitch.setChecked(concernApplication.getStatus() == 1);
        binding.tvPackageName.setText(concernApplication.getPkgname());

        // 图标
        ImageLoader.loadUrlImage(activity, concernApplication.getIcon(), 0, binding.ivAppIcon);

        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above never triggers toggleApp. A new listener is set on each bind, so a recycled view
        // toggles the position it now shows.
        binding.swAppSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleApp(position);
            }
        });

        return convertView;
    }
}
