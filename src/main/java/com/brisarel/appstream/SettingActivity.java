/*
 * Shows the settings screen and keeps its switches in step with stored values and with the
 * presenter that saves them. onCreate restores the switch states and wires each switch tap to
 * saveSettings. It also wires each row tap to a toggle method that flips the switch and then
 * saves. saveSettings stores low latency locally and hands the other nine switches to
 * SwitchSettingsAction, whose setSwitchChecked callback reloads every switch from
 * sharedPreferences2. The WebRTC switch stands apart: it defaults to true, is read from
 * getSharedPrefs and is written only by toggleWebRtc, never through the presenter.
 */
package com.brisarel.appstream;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.ShortcutPermissionHelper;
import com.brisarel.appstream.databinding.SettingBinding;
import com.brisarel.appstream.presenter.AppUpdateChecker;
import com.brisarel.appstream.presenter.SwitchSettingsAction;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.PrefsHelper;
import com.brisarel.appstream.utils.TitleBarHelper;
import com.brisarel.appstream.view.SwitchView;
import com.brisarel.appstream.view.ToggleView;

/**
 * Settings screen. ToggleView receives the outcome of an update check, and SwitchView receives
 * the outcome of saving the switches.
 */
public class SettingActivity extends BaseActivity implements ToggleView, SwitchView {

    private SettingBinding binding;

    private SwitchSettingsAction settingPresenter;

    private AppUpdateChecker accountPresenter;

    /**
     * Store read by loadSwitchStates; it stays null when PrefsHelper throws ContextNullException,
     * because the catch only prints the trace.
     */
    private SharedPreferences sharedPreferences2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBarHelper.setTitleBar(SettingActivity.this, getString(R.string.setting));

        accountPresenter = new AppUpdateChecker(this);
        settingPresenter = new SwitchSettingsAction(this);
        try {
            sharedPreferences2 = PrefsHelper.getPrefs(this);
        } catch (PrefsHelper.ContextNullException e) {
            e.printStackTrace();
        }

        // Turning this switch on asks for the shortcut permission, whether the user taps the
        // switch or toggleTrialShortcut calls setChecked; turning it off requests nothing. Its
        // click listener, attached below, also saves.
        binding.trialShortcutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ShortcutPermissionHelper.requestShortcutPermission(getActivity());
                }
            }
        });


        // The checked-change listener above is already attached, so a stored true for the trial
        // shortcut switch triggers the permission request here as the screen opens.
        loadSwitchStates();
        // Shared by the ten switches: a direct tap has already flipped the switch, so this
        // listener only saves the new state.
        View.OnClickListener toSave = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        };

        // Defaults to on when "open_webrtc" was never written; loadSwitchStates does not touch
        // this switch.
        binding.webRtcSwitch.setChecked(getSharedPrefs().getBoolean("open_webrtc", true));

        binding.lowLatencySwitch.setOnClickListener(toSave);
        binding.messageSwitch.setOnClickListener(toSave);
        binding.recordSwitch.setOnClickListener(toSave);
        binding.sensorSwitch.setOnClickListener(toSave);
        binding.screenshotSwitch.setOnClickListener(toSave);
        binding.hiddenFileSwitch.setOnClickListener(toSave);
        binding.trialShortcutSwitch.setOnClickListener(toSave);
        binding.playAudioSwitch.setOnClickListener(toSave);
        binding.calendarSwitch.setOnClickListener(toSave);
        binding.clipboardSwitch.setOnClickListener(toSave);

        // Row taps go through toggle methods that flip the switch themselves, so a row tap and a
        // switch tap each end in one saveSettings call.
        binding.lowLatencyLayout.setOnClickListener(this::onLowLatencyClick);
        binding.webRtcLayout.setOnClickListener(this::onWebRtcClick);
        binding.recordLayout.setOnClickListener(this::onRecordClick);
        binding.screenshotLayout.setOnClickListener(this::onScreenshotClick);
        binding.sensorLayout.setOnClickListener(this::onSensorClick);
        binding.messageLayout.setOnClickListener(this::onMessageClick);
        binding.hiddenFileLayout.setOnClickListener(this::onHiddenFileClick);
        binding.trialShortcutLayout.setOnClickListener(this::onTrialShortcutClick);
        binding.calendarLayout.setOnClickListener(this::onCalendarClick);
        binding.clipboardLayout.setOnClickListener(this::onClipboardClick);
        binding.playAudioLayout.setOnClickListener(this::onPlayAudioClick);
        binding.createShortcutLayout.setOnClickListener(this::onCreateShortcutClick);
        binding.concernAppLayout.setOnClickListener(this::onConcernAppClick);
        binding.logoutLayout.setOnClickListener(this::onLogoutClick);
        binding.myCenterLayout.setOnClickListener(this::onMyCenterClick);
        binding.aboutLayout.setOnClickListener(this::onAboutClick);
        binding.bugReportLayout.setOnClickListener(this::onBugReportClick);
        binding.unregisterLayout.setOnClickListener(this::onUnregisterClick);
        binding.webPageLayout.setOnClickListener(this::onWebPageClick);
        binding.highFrameLayout.setOnClickListener(this::onHighFrameClick);
    }


    private void onLowLatencyClick(View v) {
        toggleLowLatency();
    }

    private void onWebRtcClick(View v) {
        toggleWebRtc();
    }

    private void onRecordClick(View v) {
        toggleRecord();
    }

    private void onScreenshotClick(View v) {
        toggleScreenshot();
    }

    private void onSensorClick(View v) {
        toggleSensor();
    }

    private void onMessageClick(View v) {
        toggleMessage();
    }

    private void onHiddenFileClick(View v) {
        toggleHiddenFile();
    }

    private void onTrialShortcutClick(View v) {
        toggleTrialShortcut();
    }

    private void onCalendarClick(View v) {
        toggleCalendar();
    }

    private void onClipboardClick(View v) {
        toggleClipboard();
    }

    private void onPlayAudioClick(View v) {
        togglePlayAudio();
    }

    private void onCreateShortcutClick(View v) {
        createShortcut();
    }

    private void onConcernAppClick(View v) {
        openConcernApps();
    }

    private void onLogoutClick(View v) {
        logout();
    }

    private void onMyCenterClick(View v) {
        openMyCenter();
    }

    private void onAboutClick(View v) {
        openAbout();
    }

    private void onBugReportClick(View v) {
        openBugReport();
    }

    private void onUnregisterClick(View v) {
        unregister();
    }

    private void onWebPageClick(View v) {
        openWebPage();
    }

    private void onHighFrameClick(View v) {
        openHighFrame();
    }

    /**
     * Opens the bundled asset page highframe.htm in RedTitlebarWebActivity, passing it through the
     * "url" extra.
     */
    private void openHighFrame() {
        Intent intent = new Intent(this, RedTitlebarWebActivity.class);
        intent.putExtra("url", "file:///android_asset/highframe.htm");
        startActivity(intent);
    }

    /**
     * 从持久化存储中加载开关的状态
     */
    private void loadSwitchStates() {
        // Every key defaults to false, and several keys differ from their switch names: for
        // example, hiddenFileSwitch reads "showHiddenFileSwitch" and clipboardSwitch reads
        // "clipboardSyncSwitch".
        binding.messageSwitch.setChecked(sharedPreferences2.getBoolean("messageSwitch", false));
        binding.sensorSwitch.setChecked(sharedPreferences2.getBoolean("sensorSwitch", false));
        binding.screenshotSwitch.setChecked(sharedPreferences2.getBoolean("screenshotSwitch", false));
        binding.recordSwitch.setChecked(sharedPreferences2.getBoolean("recordSwitch", false));
        binding.hiddenFileSwitch.setChecked(sharedPreferences2.getBoolean("showHiddenFileSwitch", false));
        binding.trialShortcutSwitch.setChecked(sharedPreferences2.getBoolean("createShortcutForTrialSwitch", false));
        binding.playAudioSwitch.setChecked(sharedPreferences2.getBoolean("playAudioWhenBackgroundSwitch", false));
        binding.calendarSwitch.setChecked(sharedPreferences2.getBoolean("calendarSwitch", false));
        binding.clipboardSwitch.setChecked(sharedPreferences2.getBoolean("clipboardSyncSwitch", false));
        binding.lowLatencySwitch.setChecked(sharedPreferences2.getBoolean("lowLatencySwitch", false));
    }

    /**
     * 保存低延迟开关到本地，并将其余开关的状态提交保存
     */
    private void saveSettings() {
        // The loading dialog stays until setSwitchChecked dismisses it.
        showLoading(null);
        // Low latency is written with apply, an asynchronous write, and is not among the values
        // passed to updateSwitches.
        getPrefsEditor().putBoolean("lowLatencySwitch", binding.lowLatencySwitch.isChecked()).apply();
        // Argument order is hidden file, screenshot, sensor, record, message, play audio,
        // calendar, clipboard, trial shortcut; swapping two of these booleans still compiles but
        // sends the wrong values.
        settingPresenter.updateSwitches(
                binding.hiddenFileSwitch.isChecked(),
                binding.screenshotSwitch.isChecked(),
                binding.sensorSwitch.isChecked(),
                binding.recordSwitch.isChecked(),
                binding.messageSwitch.isChecked(),
                binding.playAudioSwitch.isChecked(),
                binding.calendarSwitch.isChecked(),
                binding.clipboardSwitch.isChecked(),
                binding.trialShortcutSwitch.isChecked()
        );
    }

    @Override
    public void setSwitchChecked(boolean isSucceed) {
        // isSucceed is ignored: whether or not the save worked, all ten switches are reset from
        // sharedPreferences2, so the screen ends up showing the stored values rather than the
        // taps.
        dismissLoading();
        loadSwitchStates();
    }

    /**
     * 打开我的中心页面
     */
    public void openMyCenter() {
        openActivity(MyCenterActivity.class);
    }

    /**
     * 打开关注应用页面
     */
    public void openConcernApps() {
        // The concern-app list is reachable only while the message switch is on; otherwise a toast
        // asks the user to enable it. The intent names ConcernApplicationListActivity under
        // EXTRA_JUMP_ACTIVITY_NAME for SelectMobileActivity.
        if (binding.messageSwitch.isChecked()) {
            Intent intent = new Intent(getContext(), SelectMobileActivity.class);
            intent.putExtra(SelectMobileActivity.EXTRA_JUMP_ACTIVITY_NAME, ConcernApplicationListActivity.class.getName());
            startActivity(intent);
        } else {
            showToast(getString(R.string.switchOnMsgPushFirst));
        }
    }

    /**
     * 打开关于页面
     */
    public void openAbout() {
        openActivity(AboutActivity.class);
    }

    /**
     * 打开bug上报页面
     */
    public void openBugReport() {
        openActivity(BugReportActivity.class);
    }


    /**
     * 切换低延迟模式的状态。
     * 此方法用于打开或关闭低延迟模式。
     */
    public void toggleLowLatency() {
        // 切换低延迟模式开关状态
        binding.lowLatencySwitch.setChecked(!binding.lowLatencySwitch.isChecked());
        // 保存低延迟模式设置
        saveSettings();
    }


    public void toggleHiddenFile() {
        binding.hiddenFileSwitch.setChecked(!binding.hiddenFileSwitch.isChecked());
        saveSettings();
    }

    public void toggleMessage() {
        binding.messageSwitch.setChecked(!binding.messageSwitch.isChecked());
        saveSettings();
    }

    public void togglePlayAudio() {
        binding.playAudioSwitch.setChecked(!binding.playAudioSwitch.isChecked());
        saveSettings();
    }

    public void toggleRecord() {
        binding.recordSwitch.setChecked(!binding.recordSwitch.isChecked());
        saveSettings();
    }

    /**
     * Clears the session and returns to the home screen.
     */
    public void logout() {
        // Delegates to ResponseHelper with the application object; unlike unregister, it shows no
        // confirmation and does not use settingPresenter.
        new ResponseHelper().logout(getBaseApplication());
    }

    @Override
    public void onToggleOn() {
        // A ToggleView "on" result runs onLoginExpired, while an "off" result shows the up-to-date
        // message.
        onLoginExpired();
    }

    @Override
    public void onToggleOff() {
        showMessage(getString(R.string.currentIsNewest));
    }

    public void toggleScreenshot() {
        binding.screenshotSwitch.setChecked(!binding.screenshotSwitch.isChecked());
        saveSettings();
    }

    public void createShortcut() {
        // The phone picker opens only when requestShortcutPermission returns true; on false this
        // method does nothing more. ShortcutActivity is passed as the jump target.
        if (ShortcutPermissionHelper.requestShortcutPermission(this)) {
            Intent intent = new Intent(getContext(), SelectMobileActivity.class);
            intent.putExtra(SelectMobileActivity.EXTRA_JUMP_ACTIVITY_NAME, ShortcutActivity.class.getName());
            startActivity(intent);
        }
    }

    public void toggleSensor() {
        binding.sensorSwitch.setChecked(!binding.sensorSwitch.isChecked());
        saveSettings();
    }

    public void openWebPage() {
        Intent intent = new Intent(this, RedTitlebarWebActivity.class);
        // The FAQ address comes from ServerUrls.faqUrl.
        intent.putExtra("url", ServerUrls.faqUrl);
        startActivity(intent);
    }

    public void toggleCalendar() {
        binding.calendarSwitch.setChecked(!binding.calendarSwitch.isChecked());
        saveSettings();
    }

    public void toggleClipboard() {
        binding.clipboardSwitch.setChecked(!binding.clipboardSwitch.isChecked());
        saveSettings();
    }

    public void toggleTrialShortcut() {
        binding.trialShortcutSwitch.setChecked(!binding.trialShortcutSwitch.isChecked());
        saveSettings();
    }

    public void toggleWebRtc() {
        // The new state is computed once and used for both the switch and "open_webrtc", so the
        // two cannot diverge. It is stored right away, with no loading dialog and no presenter
        // call.
        boolean isChecked = !binding.webRtcSwitch.isChecked();
        binding.webRtcSwitch.setChecked(isChecked);
        getPrefsEditor().putBoolean("open_webrtc", isChecked).apply();
    }

    public void unregister() {
        // Unregistering needs two confirmations. The first dialog's confirm button opens a warning
        // dialog whose labels come in reverse order, cancel first with an empty handler. Only that
        // second dialog's confirm button calls settingPresenter.logout(), and the first dialog's
        // cancel button passes null.
        DialogHelper.createConfirmDialog(getContext(), getString(R.string.ruSureUWannaUnregister), getString(R.string.confirm), getString(R.string.cancel), confirmView -> DialogHelper.createConfirmDialog(getContext(), getString(R.string.unregisterWarning), getString(R.string.cancel), getString(R.string.confirm), v -> {
        }, v -> {
            settingPresenter.logout();
        }).show(), null).show();
    }
}
