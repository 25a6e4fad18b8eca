/*
 * Runs the full-screen session for one remote phone: it shows the phone's video stream, forwards
 * key, volume, clipboard and text input to it, and lets the user record, play and schedule macros.
 * onCreate reads preferences, builds the presenters and asks PhoneController for connection
 * details. showConnectPhones stores the host, port, token and bitrate list, and onReady then
 * builds the quality choices and starts StreamSession. Later stream and peer callbacks update the
 * loading overlay, the delay indicators and the macro buttons. Most calls share mobileId, hostIp,
 * videoQuality, bitrateList and lagLevel, so the connect callback must run before quality or key
 * actions can reach the phone.
 */
package com.brisarel.appstream;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brisarel.appstream.adapter.MacroAdapter;
import com.brisarel.appstream.adapter.MacroTaskAdapter;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.config.PermissionConfig;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.PhoneBinding;
import com.brisarel.appstream.databinding.WindowPingBinding;
import com.brisarel.appstream.eventbus.NetworkStateChangeEvent;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.receiver.NetworkReceiver;
import com.brisarel.appstream.presenter.MacroPresenter;
import com.brisarel.appstream.presenter.PhoneActionPresenter;
import com.brisarel.appstream.presenter.PhoneController;
import com.brisarel.appstream.presenter.RemoteControlSession;
import com.brisarel.appstream.presenter.SettingsPresenter;
import com.brisarel.appstream.presenter.StreamSession;
import com.brisarel.appstream.view.MacroTaskView;
import com.brisarel.appstream.view.MobileConnectView;
import com.brisarel.appstream.view.PeerConnectionView;
import com.brisarel.appstream.view.SessionView;
import com.brisarel.appstream.view.UserInfoView;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.pojo.websocket.recieved.OnInputStatusReci;
import com.brisarel.appstream.utils.ClipboardHelper;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.FloatingView;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.utils.OrientationUtils;
import com.brisarel.appstream.utils.PermissionUtils;
import com.brisarel.appstream.utils.PrefsHelper;
import com.brisarel.appstream.utils.VolumeUtils;
import com.brisarel.appstream.utils.scriptRec.MacroRecorder;
import com.brisarel.appstream.webrtc.PeerConnectionClient;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云手机信息页
 */
public class PhoneActivity extends BaseActivity implements PeerConnectionView, SessionView, MacroTaskView, MobileConnectView, UserInfoView {
    /**
     * Read from the "open_webrtc" preference in onCreate (default true). It decides whether
     * rtcManager is started, released and reconnected alongside the video stream. It is static, so
     * the last value read is shared by every instance.
     */
    public static boolean webrtcEnabled;
    /**
     * Starts as the "mobileID" intent extra (0 when absent) and is replaced by showConnectPhones.
     * It is the key for every presenter call and the filter for input-status events.
     */
    private Long mobileId;
    /**
     * Set only by showConnectPhones and passed to the stream, clipboard, command and macro calls,
     * so it stays null until the first connect reply.
     */
    private String hostIp;
    /**
     * Parsed from the string port that showConnectPhones receives.
     */
    private int port;
    private String sessionToken;
    private RemoteControlSession rtcManager;
    private NetworkReceiver networkReceiver2;
    /**
     * Used only in onResume, to send a shortcut request cached in preferences.
     */
    private SettingsPresenter shortcutManager;
    private MacroAdapter macroAdapter;
    /**
     * Built once on the first showMacroBrowse and reused after that. showMacroPlaying and
     * onMacroTaskUpdated dismiss it when a macro starts or gets scheduled.
     */
    private AlertDialog macroListDialog;
    private StreamSession videoController;
    private Animation popAnimation;
    /**
     * View binding over proModeView, holding the ping text and the lag icon that updateDelay
     * refreshes.
     */
    private WindowPingBinding pingLayout;
    private PhoneBinding layoutBinding;
    /**
     * Floating ping window created in onCreate. Its visibility also marks the layout mode:
     * switchToNormalMode makes it VISIBLE and switchToProMode makes it GONE. updateDelay and the
     * mode toggle button read it for that reason.
     */
    private View proModeView;
    /**
     * Non-null only between startRecordMacro and the confirm or cancel of the save dialog. The key
     * handlers record a key only while it is set.
     */
    private MacroRecorder macroRecorder;
    private Dialog inputDialog;
    private PhoneActionPresenter inputSender;
    /**
     * Latest peer connection statistics. When present, showTransferStats prefers its delay over
     * the delay argument.
     */
    private PeerConnectionClient.PeerConnectionStats peerStats;
    /**
     * Floating window used while a macro plays. It is created lazily by showMacroPlaying and
     * afterwards only shown or hidden.
     */
    private FloatingView macroWindow;
    /**
     * Floating window used while recording a macro. It is created once by startRecordMacro
     * together with timerHandler.
     */
    private FloatingView recordWindow;
    /**
     * Cached lag level, with 2 for high, 1 for medium and 0 for low. updateDelay returns early
     * when the level has not changed, which avoids reloading the same icon on every stats tick.
     */
    private int lagLevel;
    /**
     * The levels in use are topLevel - 1 = 2 (high), (topLevel - 1) - 1 = 1 (medium) and baseLevel
     * = 0 (low).
     */
    private final int baseLevel = 0, topLevel = 3;
    private boolean debugEnabled;
    private MacroPresenter macroManager;
    private PhoneController mobileInfoRequester;
    private ClipboardHelper clipboardSync;
    /**
     * Main-looper handler that refreshes the recording timer once a second. onDestroy clears its
     * pending messages.
     */
    private Handler timerHandler;
    /**
     * Selected quality, where -1 means automatic and 0..n-1 indexes bitrateList. The spinner and
     * radio group list "auto" first, so their position is always videoQuality + 1.
     */
    private int videoQuality;
    /**
     * Bitrate options from the connect reply. It is null until then, and applyQuality returns
     * immediately in that case.
     */
    private List<ConnectPhoneResp.DataBean.BitrateBean> bitrateList;
    private int videoWidth;
    private int videoHeight;
    /**
     * Codec choice stored in the "codecType" preference.
     */
    private int codecType;
    /**
     * Start time in epoch milliseconds for a scheduled macro. 0 means run at once, or at boot when
     * that box is checked. It is reset each time the schedule dialog opens.
     */
    private long scheduledTime;


    /**
     * Count label inside the macro list dialog, found once when the dialog is first built.
     */
    private TextView remainCountView;

    /**
     * Switches the macro controls into the playing state: only the stop button stays visible, the
     * macro list closes, and the floating window shows the playing icon. Both the stop button and
     * the window's control button stop the same macroid. A null title keeps the previous text;
     * onPeerIdReceived passes null and later receives the name through showMacroTitle.
     */
    private void showMacroPlaying(final long macroid, String macroTitle) {
        layoutBinding.playMacroButton.setVisibility(View.GONE);
        layoutBinding.recordMacroButton.setVisibility(View.GONE);
        layoutBinding.finishMacroRecButton.setVisibility(View.GONE);
        layoutBinding.stopMacroButton.setVisibility(View.VISIBLE);
        layoutBinding.stopMacroButton.setOnClickListener(view -> {
            showLoading(null);
            macroManager.stopMacro(hostIp, mobileId, macroid);
        });
        // When a macro starts from the list, the list dialog is still open, so it is closed here.
        if (macroListDialog != null) {
            macroListDialog.dismiss();
        }
        if (macroWindow == null) {
            macroWindow = new FloatingView();
            macroWindow.show(getActivity(), R.layout.window_record_macro, true, Integer.MAX_VALUE, 0);
        }
        macroWindow.getView().setVisibility(View.VISIBLE);
        if (macroTitle != null) {
            ((TextView) macroWindow.getView().findViewById(R.id.tv_title)).setText(macroTitle);
        }
        ((ImageView) macroWindow.getView().findViewById(R.id.iv_status)).setImageResource(R.mipmap.iv_macro_status_playing);
        macroWindow.getView().findViewById(R.id.iv_macroControlButton).setOnClickListener(view -> {
            showLoading(null);
            macroManager.stopMacro(hostIp, mobileId, macroid);
        });
        // Hiding the window only hides the view and does not stop the macro.
        macroWindow.getView().findViewById(R.id.iv_hide).setOnClickListener(view -> macroWindow.getView().setVisibility(View.GONE));
    }

    /**
     * Clamps the delay to 1..999 ms, so 1500 becomes 999 and -5 becomes 1. It then buckets the
     * value: 200 or more is level 2, 100 or more is level 1, anything else is level 0. It writes
     * to the floating ping window when that is visible and to the in-layout delay text otherwise.
     * The text always updates, but the icon only reloads when the level changes. lagLevel is
     * shared by both displays, so after a mode switch the new display's icon refreshes only on the
     * next level change.
     */
    private void updateDelay(long delayTime) {
        if (delayTime >= 999) {
            pingLayout.tvPing.setText("999ms");
            delayTime = 999;
        } else if (delayTime <= 0) {
            pingLayout.tvPing.setText("1ms");
            delayTime = 1;
        }
        // The floating ping window is visible only in normal mode, so this picks the display for
        // the current mode.
        if (proModeView.getVisibility() == View.VISIBLE) {
            pingLayout.tvPing.setText(delayTime + "ms");
            if (delayTime >= 200) {
                // The text above is already updated, so returning here skips only the repeated
                // icon and colour work.
                if (lagLevel == topLevel - 1) return;
                lagLevel = topLevel - 1;
                pingLayout.tvPing.setTextColor(getColorCompat(R.color.colorffd6bb));
                ImageLoader.loadResourceImage(getContext(), R.mipmap.lag_high, pingLayout.ivLag);
            } else if (delayTime >= 100) {
                if (lagLevel == (topLevel - 1) - 1) return;
                lagLevel = (topLevel - 1) - 1;
                pingLayout.tvPing.setTextColor(getColorCompat(R.color.colorffd6bb));
                ImageLoader.loadResourceImage(getContext(), R.mipmap.lag_medium, pingLayout.ivLag);
            } else {
                if (lagLevel == baseLevel) return;
                lagLevel = baseLevel;
                pingLayout.tvPing.setTextColor(getColorCompat(R.color.color4fc919));
                ImageLoader.loadResourceImage(getContext(), R.mipmap.lag_low, pingLayout.ivLag);
            }
        } else {
            // The in-layout display changes text colour only on the low level; the other levels
            // change just the icon.
            layoutBinding.delayText.setText(delayTime + "ms");
            if (delayTime >= 200) {
                if (lagLevel == topLevel - 1) return;
                lagLevel = topLevel - 1;
                ImageLoader.loadResourceImage(getContext(), R.mipmap.ic_delay_lag, layoutBinding.delayImage);
            } else if (delayTime >= 100) {
                if (lagLevel == (topLevel - 1) - 1) return;
                lagLevel = (topLevel - 1) - 1;
                ImageLoader.loadResourceImage(getContext(), R.mipmap.ic_delay_warning, layoutBinding.delayImage);
            } else {
                if (lagLevel == 0) return;
                lagLevel = 0;
                layoutBinding.delayText.setTextColor(getColorCompat(R.color.colord8d8d8));
                ImageLoader.loadResourceImage(getContext(), R.mipmap.ic_delay_okay, layoutBinding.delayImage);
            }
        }
    }

    /**
     * Stream and peer callbacks may arrive off the main thread, so the update is posted to the UI
     * thread. It re-shows the loading overlay, which onPeerDataReceived hides again when data
     * arrives.
     */
    private void showStatusText(int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutBinding.loadingLayout.setVisibility(View.VISIBLE);
                layoutBinding.statusText.setText(getString(res));
            }
        });
    }

    /**
     * Builds the schedule dialog for one macro and sends runMacro on confirm. The run mode is 2
     * when "boot up" is checked and 1 otherwise. A play count of 0 means loop. The gap between
     * runs is the delay times 1000 times the unit's seconds.
     */
    private void showMacroTimeDialog(final BrowseMacroResp.DataBean.MacroBean macro) {
        scheduledTime = 0;
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View body = View.inflate(getContext(), R.layout.dialog_macro_time_selector, null);
        final TextView punchTimeText = body.findViewById(R.id.tv_startTime);
        builder.setView(body);
        final AlertDialog macroTimeDialog = builder.create();
        CheckBox bootUp = body.findViewById(R.id.cbBootUp);
        bootUp.setOnClickListener(view -> {
            // Toggling "boot up" discards any picked clock time, so a boot run never carries a
            // start time.
            scheduledTime = 0;
            punchTimeText.setText(bootUp.isChecked() ? R.string.bootUp : R.string.now);
        });
        body.findViewById(R.id.tv_startTime).setOnClickListener(view -> {
            // While "boot up" is checked, the clock time cannot be picked.
            if (bootUp.isChecked()) return;
            // The chosen time is set on today's date. For example, picking 08:00 at 09:00 gives a
            // past time, which is rejected with a message. In that case the label still shows the
            // pick, but scheduledTime keeps its previous value.
            final Calendar calendar = Calendar.getInstance();
            final TimePickerDialog timePickerDialog = new TimePickerDialog(PhoneActivity.this.getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    punchTimeText.setText(String.format(Locale.getDefault(), "%02d", hourOfDay) + ":"
                            + String.format(Locale.getDefault(), "%02d", minute));
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                        scheduledTime = calendar.getTimeInMillis();
                    } else {
                        showMessage(getString(R.string.pickedTimeMustBeAfterCurrentTime));
                    }
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dialogs bring back the system bars, so each dismiss hides them again.
                    hideSystemUi();
                }
            });
            timePickerDialog.show();
        });
        final EditText playCountInput = body.findViewById(R.id.et_playCount);
        final CheckBox loopCheck = body.findViewById(R.id.cb_loop);
        final EditText delayInput = body.findViewById(R.id.et_delay);
        final Spinner spacingSpinner = body.findViewById(R.id.spn_timeSpacingUnit);
        final View confirmButton = body.findViewById(R.id.bt_timedBroadcast);
        confirmButton.setOnClickListener(view -> {
            // Both fields must be non-empty. In loop mode the count field holds "∞", which passes
            // this check and is never parsed.
            if (TextUtils.isEmpty(playCountInput.getText()) || TextUtils.isEmpty(delayInput.getText())) {
                showMessage(getString(R.string.pleaseFillAllInfo));
                return;
            }
            macroTimeDialog.dismiss();
            showLoading(null);
            long unitSeconds = 0;
            // The positions match the spinner built below: 0 is seconds, 1 is minutes, 2 is hours.
            // Any other position leaves the unit at 0, which makes the delay 0.
            switch (spacingSpinner.getSelectedItemPosition()) {
                case 0:
                    unitSeconds = 1;
                    break;
                case 1:
                    unitSeconds = 60;
                    break;
                case 2:
                    unitSeconds = 3600;
                    break;
                default:
                    break;
            }
            // For example, a delay of 5 with minutes selected gives 5 * 1000 * 60 = 300000 ms.
            long realDelay = Long.parseLong(delayInput.getText().toString()) * 1000 * unitSeconds;
            if (loopCheck.isChecked()) {
                // Loop mode sends a play count of 0.
                macroManager.runMacro(hostIp, mobileId, macro.getMacroid(), macro.getName(), scheduledTime, 0L, realDelay,
                        bootUp.isChecked() ? 2 : 1);
            } else {
                macroManager.runMacro(hostIp, mobileId, macro.getMacroid(), macro.getName(), scheduledTime,
                        Long.valueOf(getTextFrom(playCountInput)), realDelay,
                        bootUp.isChecked() ? 2 : 1);
            }
        });
        // Checking loop locks the count field to "∞"; unchecking it resets the count to 1.
        loopCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            playCountInput.setEnabled(!isChecked);
            playCountInput.setText(isChecked ? "∞" : "1");
        });
        // The text next to the loop box toggles it as well.
        body.findViewById(R.id.tv_loop).setOnClickListener(v -> loopCheck.setChecked(!loopCheck.isChecked()));
        spacingSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.cell_spinner_textview,
                new String[]{getString(R.string.second), getString(R.string.minute), getString(R.string.hour)}));
        // The listener is set after show, but it still fires on the later dismiss and hides the
        // system bars again.
        DialogHelper.applyPopAnimation(macroTimeDialog);
        macroTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        macroTimeDialog.show();
        macroTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideSystemUi();
            }
        });
    }

    /**
     * 显示/隐藏功能悬浮窗
     */
    private void toggleRemainPanel() {
        // Opening the panel asks for the remaining phone time and the macro task list, and shows a
        // "..." placeholder until a reply arrives. onSignalMessage writes the same text field. The
        // pop animation is loaded on first use and then reused.
        if (layoutBinding.functionWindowLayout.getVisibility() == View.GONE) {
            videoController.fetchPhoneRemains(mobileId);
            macroManager.queryMacroTasks(mobileId);
            layoutBinding.timeRemainText.setText(getString(R.string.remainTime) + "...");
            if (popAnimation == null) {
                popAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_on);
            }
            layoutBinding.functionWindowLayout.startAnimation(popAnimation);
            layoutBinding.functionWindowLayout.setVisibility(View.VISIBLE);
        } else {
            layoutBinding.functionWindowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty UserInfoView callbacks; this screen does not show user data.
     */
    @Override
    public void showUserError(String errorMsg) {
    }

    @Override
    public void showUserName(String userName) {
    }

    @Override
    public void showUserInfo(UserInfoResp userInfoResp) {
    }

    /**
     * No macro was found, so the loading dialog closes and the task list is refreshed.
     */
    @Override
    public void showMacroEmpty() {
        dismissLoading();
        macroManager.queryMacroTasks(mobileId);
    }

    /**
     * Ignored when no playing window exists yet. It fills in the title that showMacroPlaying left
     * unset.
     */
    @Override
    public void showMacroTitle(String title) {
        if (macroWindow == null) return;
        ((TextView) macroWindow.getView().findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Restores the record and play buttons and hides the playing window, then tells the user to
     * wait.
     */
    @Override
    public void onMacroStarted() {
        showIdleControls();
        if (macroWindow != null) macroWindow.getView().setVisibility(View.GONE);
        dismissLoading();
        showToast(getString(R.string.pleaseWait));
    }

    @Override
    public void showConnectLoading() {
    }

    @Override
    public void showConnectEmpty() {
    }

    @Override
    public void showPhoneExplorer(PhoneExplorerResp phoneExplorerResp) {
    }

    @Override
    public void showServerInfo(MobileServerResp mobileServerResp) {
    }

    /**
     * Appends the received text to the remaining-time label that toggleRemainPanel set to a
     * placeholder.
     */
    @Override
    public void onSignalMessage(String message) {
        layoutBinding.timeRemainText.setText(getString(R.string.remainTime) + message);
    }

    @Override
    public void onConnectRetry() {
    }

    @Override
    public void onConnectClosed() {
        finish();
    }

    @Override
    public void onConnectDeleted(Long mobileId) {
    }

    @Override
    public void onUserInfoUpdated() {
    }

    @Override
    public void hideConnectLoading() {
        dismissLoading();
    }

    @Override
    public void hideUserLoading() {
    }

    /**
     * Stores everything the stream needs and then calls onReady, which reads these fields. The
     * WebRTC session starts only after onReady, using the phone id as a string.
     */
    @Override
    public void showConnectPhones(Long mobileid, String address, String port, String token, Long sessionid, Integer screenWidth
            , Integer screenHeight, List<ConnectPhoneResp.DataBean.BitrateBean> rates) {
        mobileId = mobileid;
        hostIp = address;
        sessionToken = token;
        this.port = Integer.parseInt(port);
        bitrateList = rates;
        videoWidth = screenWidth;
        videoHeight = screenHeight;
        onReady();
        if (webrtcEnabled) {
            rtcManager.start(hostIp, mobileid + "", token);
        }
    }

    @Override
    public void showAppList(APPListResp appListResp) {
    }

    @Override
    public void showConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp) {
    }

    /**
     * Posts RefreshHomeData on the default EventBus so that subscribers elsewhere can reload their
     * data.
     */
    @Override
    public void onConnectSuccess() {
        EventBus.getDefault().post(new RefreshHomeData());
    }

    /**
     * First validates the saved quality against the new bitrate list. The valid range is
     * -1..size-1, so with 3 bitrates a saved value of 4 is reset to -1 (auto) and persisted. It
     * then rebuilds the radio group and spinner from the same array: entry 0 is "auto" and entry i
     * is bitrate i-1. That keeps both controls indexed by videoQuality + 1. Last, it starts the
     * stream with the stored connection fields.
     */
    @Override
    public void onReady() {
        super.onReady();
        if (videoQuality < -1 || videoQuality > bitrateList.size() - 1) {
            videoQuality = -1;
            videoController.saveVideoQuality(-1);
            videoController.setQualityLevel(videoQuality);
        }
        layoutBinding.qualityGroup.removeAllViews();
        int size = bitrateList.size() + 1;
        String[] qualityStrList = new String[size];
        for (int i = 0; i < size; ++i) {
            if (i == 0) {
                qualityStrList[0] = getString(R.string.auto);
            } else {
                qualityStrList[i] = bitrateList.get(i - 1).getKey();
            }
            // A missing bitrate key becomes an empty label instead of null.
            if (qualityStrList[i] == null) qualityStrList[i] = "";
            RadioButton textView = (RadioButton) View.inflate(getContext(), R.layout.item_rb_video_quality, null);
            textView.setText(qualityStrList[i]);
            layoutBinding.qualityGroup.addView(textView);
        }
        layoutBinding.videoQualitySpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.cell_spinner_textview, qualityStrList));
        layoutBinding.videoQualitySpinner.setSelection(videoQuality + 1);
        ((RadioButton) layoutBinding.qualityGroup.getChildAt(videoQuality + 1)).setChecked(true);
        layoutBinding.videoQualitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // applyQuality disables the spinner while it works, so a selection reported during
                // that time is ignored.
                if (layoutBinding.videoQualitySpinner.isEnabled()) applyQuality(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // 开始拉流
        try {
            SharedPreferences prefs = PrefsHelper.getPrefs(getContext());
            videoController.startConnection(layoutBinding.videoLayout, hostIp, port, sessionToken,
                    String.valueOf(mobileId), bitrateList, videoWidth, videoHeight, prefs.getBoolean("sensorSwitch", false),
                    prefs.getBoolean("sensorSwitch", false),
                    prefs.getBoolean("recordSwitch", false));
            // clipboardSync is created in onCreate only when this preference was true at that
            // point. On connect, the current clipboard text is pushed to the phone once.
            if (getSharedPrefs().getBoolean("clipboardSyncSwitch", false)) {
                clipboardSync.fetchPrimaryText(getActivity(), new ClipboardHelper.ClipTextCallback() {
                    @Override
                    public void onTextFetched(String text) {
                        if (!TextUtils.isEmpty(text)) inputSender.sendClipboard(mobileId, hostIp, text);
                    }
                });
            }
        } catch (NumberFormatException e) {
            // A number format failure counts as an empty result, and the loading state is hidden.
            e.printStackTrace();
            onEmptyResult();
            hideLoading();
        } catch (PrefsHelper.ContextNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throughput text updates only while the function panel is open. The debug text updates only
     * in debug mode. The delay indicator always updates, from peerStats when available and from
     * the delay argument otherwise.
     */
    @Override
    public void showTransferStats(long delay, long download, long upload, int framesReceived, int framesDecoded, long bitrate, long cameraDataLength) {
        // check the stream view visibility
        if (layoutBinding.functionWindowLayout.getVisibility() == View.VISIBLE) {
            layoutBinding.streamCountingText.setText(FileUtils.formatFileSize(download + upload) + "/s");
        }
        if (debugEnabled) {
            // In debug mode, the value shown as instant delay is the peer delay when stats exist;
            // otherwise it is the bitrate argument.
            bitrate = peerStats != null ? peerStats.delayMs : bitrate;
            String debugInfoText = "收到帧：" + framesReceived + "\n解码帧：" + framesDecoded +"\n瞬时延迟：" + bitrate
                    + "ms\n下行流量：" + FileUtils.formatFileSize(download) + "/s\n上行流量：" + FileUtils.formatFileSize(upload) + "/s"
                    + (peerStats != null ? "\n丢包数：" + peerStats.packetsLost : "")
                    + (peerStats != null ? "\n丢包率：" + peerStats.packetsLostPercent: "") + (peerStats != null ? "%\n重传数：" + peerStats.nackCount: "")
                    + (peerStats != null ? "\n关键帧数：" + peerStats.keyFramesDecodedPerSecond: "")
                    + "\nIP：" + hostIp + "\n手机ID："
                    + mobileId + "\n摄像头采集：" + FileUtils.formatFileSize(cameraDataLength) + "/s";
            layoutBinding.debugInfoText.setText(debugInfoText);
        }
        // Copies the field to a local, so the null check and the read use the same object even if
        // onPeerConnectionStatsReady replaces it in between.
        PeerConnectionClient.PeerConnectionStats stats = peerStats;
        if (stats != null) {
            updateDelay(stats.delayMs);
        } else {
            updateDelay(delay);
        }
    }

    /**
     * The dismiss listener is attached only on the call where loadingDialog was null beforehand.
     * Later calls reuse the dialog and do not stack listeners.
     */
    @Override
    public void showLoading(DialogInterface.OnCancelListener cancelListener) {
        Dialog oldDialog = loadingDialog;
        super.showLoading(cancelListener);
        if (oldDialog == null) loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideSystemUi();
            }
        });
    }

    /**
     * A null or empty list hides the task section. Otherwise a new adapter is built for each
     * reply, and cancelling a task deletes just that one id.
     */
    @Override
    public void showMacroTasks(List<QueryMacroTaskResp.DataBean.MacroTaskBean> macroTaskBeans) {
        if (macroTaskBeans == null || macroTaskBeans.size() == 0) {
            layoutBinding.macroMissionsLayout.setVisibility(View.GONE);
            return;
        }
        layoutBinding.macroMissionsLayout.setVisibility(View.VISIBLE);
        MacroTaskAdapter adapter = new MacroTaskAdapter(macroTaskBeans, new MacroTaskAdapter.MacroTaskCancelListener() {
            @Override
            public void onCancelMacroTask(Long macroId) {
                showLoading(null);
                macroManager.deleteMacroTasks(new Long[]{macroId});
            }
        });
        layoutBinding.macroMissionsList.setAdapter(adapter);
        layoutBinding.macroMissionsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Shown after a task is created or changed. It closes the loading dialog and the macro list.
     */
    @Override
    public void onMacroTaskUpdated(Long taskId, String taskName) {
        dismissLoading();
        if (macroListDialog != null) macroListDialog.dismiss();
        showToast(getString(R.string.macroSetup));
    }

    @Override
    public void onPeerStarted() {

    }

    @Override
    public void hideSessionLoading() {

    }

    @Override
    public void updateSessionTime(long remainTime, long lifeTime) {
    }

    /**
     * The callback can arrive off the main thread. It shows the playing state without a title,
     * then asks for the macro so that showMacroTitle can fill in its name, and refreshes the task
     * list.
     */
    @Override
    public void onPeerIdReceived(final Long macroid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMacroPlaying(macroid, null);
                macroManager.queryMacro(macroid);
                macroManager.queryMacroTasks(mobileId);
            }
        });
    }

    @Override
    public void onPeerConnected() {
        showStatusText(R.string.connectingServer);
    }

    @Override
    public void onPeerReconnecting() {
        showStatusText(R.string.initializingDecoder);
    }

    /**
     * Returns before any UI work once the activity is finishing or destroyed. Only disconnect,
     * reconnect-ok and auth-ok map to a status text; any other state leaves the overlay as it is.
     */
    @Override
    public void onPeerStateChanged(int state) {
        int text = 0;
        if (isDestroyed() || isFinishing()) return;
        switch (state) {
            case Mobileclient.CLI_STATE_DISCONNECT:
                text = R.string.connectingServer;
                break;
            case Mobileclient.CLI_STATE_RECONNECT_OK:
            case Mobileclient.CLI_STATE_AUTH_OK:
                text = R.string.accessingVideo;
                break;
        }
        if (text != 0) {
            showStatusText(text);
        }
    }

    /**
     * Returns the controls to idle and hides the playing window, then reports that the macro
     * stopped.
     */
    @Override
    public void onPeerDisconnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIdleControls();
                if (macroWindow != null) macroWindow.getView().setVisibility(View.GONE);
                showToast(getString(R.string.macroStop));
            }
        });
    }

    @Override
    public void onPeerClosed() {
        layoutBinding.timeRemainText.setText(getString(R.string.networkCrash));
    }

    /**
     * The first data that arrives while the overlay is visible sends resetPhone and hides the
     * overlay. Because the overlay is then invisible, this happens once per showStatusText. Each
     * non-null buffer also stamps lastVideoTime on the stream.
     */
    @Override
    public void onPeerDataReceived(final Object buffer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layoutBinding.loadingLayout.getVisibility() == View.VISIBLE) {
                    inputSender.resetPhone(mobileId);
                    layoutBinding.loadingLayout.setVisibility(View.INVISIBLE);
                }
                if (buffer != null) {
                    videoController.lastVideoTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Back sends key 1 to the phone and records 100. Home and multitask below use 2/101 and 3/102.
     * A key is recorded only while macroRecorder is set.
     */
    public void keyBack(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        inputSender.sendThreeKeys(mobileId, 1);
        if (macroRecorder != null) macroRecorder.recordKey(100, System.currentTimeMillis());
    }

    public void keyHome(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        inputSender.sendThreeKeys(mobileId, 2);
        if (macroRecorder != null) macroRecorder.recordKey(101, System.currentTimeMillis());
    }

    public void keyMultiTask(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        inputSender.sendThreeKeys(mobileId, 3);
        if (macroRecorder != null) macroRecorder.recordKey(102, System.currentTimeMillis());
    }

    /**
     * Closes the function panel first when it is open; only otherwise does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (layoutBinding.functionWindowLayout.getVisibility() == View.VISIBLE) {
            layoutBinding.functionWindowLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters here. proModeView and pingLayout must exist before any mode switch or
     * stats update. videoController must exist before rtcManager, which receives it. All
     * presenters are created before the listeners that call them.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugEnabled = getSharedPrefs().getBoolean("debugMode", false);
        layoutBinding = PhoneBinding.inflate(getLayoutInflater());
        setContentView(layoutBinding.getRoot());
        // init clipboard
        if (getSharedPrefs().getBoolean("clipboardSyncSwitch", false)) clipboardSync = new ClipboardHelper();
        // init ping text
        proModeView = new FloatingView().show(this, R.layout.window_ping, true, 0, 0);
        pingLayout = WindowPingBinding.bind(proModeView);

        // Failure to start the spinner animation is ignored; it is decorative.
        try {
            layoutBinding.loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotating));
        } catch (Exception ignored) {
        }
        // show debug text
        if (debugEnabled) layoutBinding.debugInfoText.setVisibility(View.VISIBLE);
        // request the needed permissions
        PermissionUtils.requestPermissions(this, PermissionConfig.permissions);
        // set up video surface and connection
        webrtcEnabled = getSharedPrefs().getBoolean("open_webrtc", true);
        videoController = new StreamSession(this, this, false);
        rtcManager = new RemoteControlSession(this, this, videoController);
        videoController.setBackground(webrtcEnabled);
        macroManager = new MacroPresenter(this);
        shortcutManager = new SettingsPresenter(getContext(), this);
        mobileInfoRequester = new PhoneController(this, this);
        inputSender = new PhoneActionPresenter(this, this);
        mobileId = getIntent().getLongExtra("mobileID", 0);
        // setListeners
        layoutBinding.functionWindowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                layoutBinding.functionWindowLayout.setVisibility(View.GONE);
                return false;
            }
        });
        proModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRemainPanel();
            }
        });
        try {
            // shake for quick screenshot
            if (PrefsHelper.getPrefs(getContext()).getBoolean("screenshotSwitch", false)) {
                startShakeDetection(new ShakeListener() {
                    @Override
                    public void onShake() {
                        videoController.takeScreenshot();
                    }
                });
            }
        } catch (PrefsHelper.ContextNullException e) {
            e.printStackTrace();
        }
        // switch video quality to this
        layoutBinding.qualityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (!layoutBinding.qualityGroup.isEnabled()) return; // radio group is disabled
                for (int i = 0; i < radioGroup.getChildCount(); ++i) {
                    final RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if (rb.isChecked()) {
                        applyQuality(i);
                        break;
                    }
                }
            }
        });

        // Loaded here, and checked against the bitrate list later in onReady.
        videoQuality = getSharedPrefs().getInt("videoQuality", -1);

        // set UI
        try {
            // Fills the phone switcher with the logged-in user's phones and preselects the one
            // matching mobileId; if none match, the first phone is preselected. Choosing a phone
            // tears down the current stream and WebRTC session. It then connects to the chosen
            // phone 50 ms later, and that reply goes through showConnectPhones again.
            final List<MobileBean> mobiles = SessionManager.getUserInfo().getData().getMobile();
            String[] mobileArray = new String[mobiles.size()];
            int select = 0;
            for (int i = 0; i < mobileArray.length; ++i) {
                mobileArray[i] = mobiles.get(i).getMobileName();
                if (mobiles.get(i).getMobileId().equals(mobileId)) select = i;
            }
            layoutBinding.netPhoneSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.cell_spinner_textview, mobileArray));
            layoutBinding.netPhoneSpinner.setSelection(select);
            layoutBinding.netPhoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                    showStatusText(R.string.getMobileInfo);
                    videoController.releaseResources();
                    rtcManager.release();
                    view.postDelayed(() -> {
                        MobileBean mobileBean = mobiles.get(position);
                        mobileInfoRequester.connectPhone(mobileBean.getMobileId());
                    }, 50);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
        }

        // listen clipboard change and send it to phone
        if (getSharedPrefs().getBoolean("clipboardSyncSwitch", false)) {
            // Every later clipboard change is sent to the phone using the current mobileId and
            // hostIp.
            clipboardSync.addClipListener(getContext(), new ClipboardHelper.ClipChangeCallback() {
                @Override
                public void onClipChanged(String newClip) {
                    inputSender.sendClipboard(mobileId, hostIp, newClip);
                }
            });
        }

        // listen network change and pop a prompt
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        networkReceiver2 = new NetworkReceiver();
        registerReceiver(networkReceiver2, intentFilter);
        if (!OrientationUtils.isWifiConnected(getContext())) {
            showToast(getString(R.string.youAreNowUsingMobileTraffic));
        }

        // restore preference data
        int softKeyValue = getSharedPrefs().getInt("softKeySwitch", 0);
        if (softKeyValue == View.GONE)
            layoutBinding.switchSoftKeyButton.setText(R.string.showSoftKey);
        // codecType 0 selects h264 and 3 selects h265. The value is kept in preferences and also
        // sets the static MIME type in ServerUrls.
        if ((codecType = getSharedPrefs().getInt("codecType", 0)) == 0) {
            layoutBinding.switchH264Button.setText("h264");
        } else {
            layoutBinding.switchH264Button.setText("h265");
        }
        // The codec button is hidden, although its label and click handler are still set up.
        layoutBinding.switchH264Button.setVisibility(View.GONE);
        layoutBinding.fakeFunBarLayout.setVisibility(softKeyValue);
        // switch the layout styles
        if (getSharedPrefs().getBoolean("proModeSwitch", false)) {
            switchToProMode();
        } else {
            // request mobile info and start live stream
            showStatusText(R.string.getMobileInfo);
            mobileInfoRequester.connectPhone(mobileId);
        }

        // Shared by the exit button and the exit area. Both finish with result code 3 and no
        // extras.
        View.OnClickListener backClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(3, data);
                finish();
            }
        };
        layoutBinding.exitButton.setOnClickListener(backClicked);
        layoutBinding.exitLayout.setOnClickListener(backClicked);
        // Finishes with result code 1 and returns the current phone id to the caller.
        layoutBinding.rebootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("mobileID", mobileId);
                setResult(1, data);
                finish();
            }
        });
        // Opens CreatePhoneActivity for the current phone while this screen stays in the stack.
        layoutBinding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CreatePhoneActivity.class);
                intent.putExtra("mobileID", mobileId);
                startActivity(intent);
            }
        });
        layoutBinding.volUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeUp();
            }
        });
        layoutBinding.volDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volumeDown();
            }
        });
        layoutBinding.basicModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToNormalMode();
            }
        });
        layoutBinding.screenshotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot();
            }
        });
        layoutBinding.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRemainPanel();
            }
        });
        layoutBinding.rootMgrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppList();
            }
        });
        // A visible ping window means normal mode, so a click switches to pro mode and vice versa;
        // the function panel is then toggled.
        layoutBinding.switchProModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (proModeView.getVisibility() == View.VISIBLE) {
                    switchToProMode();
                } else {
                    switchToNormalMode();
                }
                toggleRemainPanel();
            }
        });
        // Flips the soft key bar, relabels the button and persists the new visibility for the next
        // launch.
        layoutBinding.switchSoftKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = layoutBinding.fakeFunBarLayout.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE;
                layoutBinding.switchSoftKeyButton.setText(visibility == View.VISIBLE
                        ? R.string.hideSoftKey : R.string.showSoftKey);
                getPrefsEditor().putInt("softKeySwitch", visibility).apply();
                layoutBinding.fakeFunBarLayout.setVisibility(visibility);
            }
        });
        // Flips the codec between 0 and 3, persists it and swaps the static MIME type in
        // ServerUrls. refreshMobileInfo then reconnects so the new stream uses the chosen codec.
        layoutBinding.switchH264Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codecType == 0) {
                    layoutBinding.switchH264Button.setText("h265");
                    codecType = 3;
                    getPrefsEditor().putInt("codecType", codecType).apply();
                    ServerUrls.avcMimeType = ServerUrls.hevcMimeType;
                    showToast("部分机型不支持切换到h265，如发现黑屏或者无法点击状态请切换h264");
                } else {
                    layoutBinding.switchH264Button.setText("h264");
                    codecType = 0;
                    getPrefsEditor().putInt("codecType", codecType).apply();
                    ServerUrls.avcMimeType = ServerUrls.h264MimeType;
                }
                refreshMobileInfo();
            }
        });
        layoutBinding.recordMacroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecordMacro();
            }
        });
        layoutBinding.finishMacroRecButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveMacroDialog();
            }
        });
        // Browsing is refused while a macro plays. Otherwise the list is fetched and shown by
        // showMacroBrowse.
        layoutBinding.playMacroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoController.isMacroPlaying()) {
                    showToast(getString(R.string.pleaseWait));
                } else {
                    showLoading(null);
                    macroManager.browseMacros();
                }
            }
        });
        // The bottom bar and the side bar buttons route to the same key handlers.
        layoutBinding.bottomKeyBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBack(v);
            }
        });
        layoutBinding.keyBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBack(v);
            }
        });
        layoutBinding.keyHomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyHome(v);
            }
        });
        layoutBinding.bottomKeyHomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyHome(v);
            }
        });
        layoutBinding.bottomKeyMultiTaskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyMultiTask(v);
            }
        });
        layoutBinding.keyMultiTaskImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyMultiTask(v);
            }
        });
    }

    /**
     * Releases the stream and, when enabled, the WebRTC session. The clipboard check rereads the
     * preference, which must still match its value from onCreate, where clipboardSync is created.
     * Dropping timer messages stops the recording timer from rescheduling itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoController.releaseResources();
        if (webrtcEnabled) {
            rtcManager.release();
        }
        if (getSharedPrefs().getBoolean("clipboardSyncSwitch", false)) clipboardSync.removeClipListener();
        if (networkReceiver2 != null) unregisterReceiver(networkReceiver2);
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ignores events for other phones. A start event opens a non-cancelable input dialog: confirm
     * sends the text, and cancel asks the phone to hide its input method. Each start replaces the
     * field with a new dialog, and a stop event dismisses the one last stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputStatusChange(OnInputStatusReci reci) {
        if (!reci.getData().getMobileID().equals(mobileId)) return;
        if (reci.getData().getStart()) {
            inputDialog = DialogHelper.createInputDialog(getContext(), null, "远程输入", getString(R.string.confirm)
                    , getString(R.string.cancel), true, new DialogHelper.InputConfirmListener() {
                        @Override
                        public void onConfirm(View v, String text) {
                            inputSender.sendInputStatus(mobileId, hostIp, text);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputSender.hideInputMethod(mobileId, hostIp);
                        }
                    });
            inputDialog.setCancelable(false);
            inputDialog.show();
            inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSystemUi();
                }
            });
        } else if (inputDialog != null) {
            inputDialog.dismiss();
        }
    }

    /**
     * Consumes both volume keys so the local volume is not changed, and forwards them to the phone
     * instead. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeDown();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                volumeUp();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Back on Wi-Fi, the stream quality is reset; on any other network, the user is warned about
     * mobile data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateChange(NetworkStateChangeEvent event) {
        if (event.isConnectToWiFi()) {
            videoController.resetQuality();
        } else {
            showToast(getString(R.string.youAreNowUsingMobileTraffic));
        }
    }

    /**
     * Any calendar permission in the request makes this ignore the result. Otherwise a single
     * granted entry is enough to reconnect once; for example, camera granted and microphone denied
     * still refreshes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (permission.equals("android.permission.READ_CALENDAR")
                    || permission.equals("android.permission.WRITE_CALENDAR")) return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_DENIED) {
                refreshMobileInfo();
                break;
            }
        }
    }

    /**
     * Only the WebRTC session reconnects here. The video stream resumes in onResume, which follows
     * onRestart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (webrtcEnabled) {
            rtcManager.reconnect();
        }
    }

    /**
     * The pause and release here pair with the resume and reconnect done on return. Unregistering
     * from EventBus pairs with the register call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoController.pauseStream();
        if (webrtcEnabled) {
            rtcManager.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Blocks the main thread for 200 ms after the state is restored.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the status overlay until onPeerDataReceived sees data, and resumes the stream.
     * Registration is wrapped because EventBus throws when a subscriber is registered twice. A
     * cached shortcut id that is not 0 is sent once. The cache is then cleared either way, so a
     * cached shortcut is never sent again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showStatusText(R.string.connectingServer);
        if (videoController != null) {
            videoController.resumeStream();
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideSystemUi();
        // send shortcut if needed
        final SharedPreferences prefs = getSharedPrefs();
        long mID = prefs.getLong("shortcutCacheMid", 0);
        if (mID != 0) {
            shortcutManager.createShortcut(mID,
                    prefs.getString("shortcutCachePKGName", ""),
                    prefs.getString("shortcutCacheAPPName", ""),
                    prefs.getString("shortcutCacheAPPIconURL", "")
            );
        }
        final SharedPreferences.Editor edit = getPrefsEditor();
        edit.putLong("shortcutCacheMid", 0);
        edit.putString("shortcutCachePKGName", null);
        edit.putString("shortcutCacheAPPName", null);
        edit.putString("shortcutCacheAPPIconURL", null);
        edit.apply();
    }

    /**
     * Takes a UI position and subtracts one: position 0 becomes -1 (auto) and position 2 becomes
     * 1. Both controls are disabled while the level is applied, so their listeners skip events
     * fired meanwhile. An out-of-range level is sent and saved as -1, but videoQuality keeps the
     * decremented value.
     */
    public void applyQuality(int newLevel) {
        if (bitrateList == null) return;
        videoQuality = --newLevel;
        layoutBinding.videoQualitySpinner.setEnabled(false);
        layoutBinding.qualityGroup.setEnabled(false);
        if (newLevel < -1 || newLevel > bitrateList.size() - 1) newLevel = -1;
        videoController.saveVideoQuality(newLevel);
        videoController.setQualityLevel(newLevel);
        layoutBinding.videoQualitySpinner.setEnabled(true);
        layoutBinding.qualityGroup.setEnabled(true);
    }

    /**
     * Shows the pro bars and hides the floating ping window, which updateDelay and the mode toggle
     * read as the mode flag. It syncs the spinner, persists the mode and flushes the decoder.
     */
    public void switchToProMode() {
        layoutBinding.proModeRightBar.setVisibility(View.VISIBLE);
        layoutBinding.proModeTopBarLayout.setVisibility(View.VISIBLE);
        layoutBinding.videoQualitySpinner.setSelection(videoQuality + 1);
        proModeView.setVisibility(View.GONE);
        getPrefsEditor().putBoolean("proModeSwitch", true).apply();
        videoController.flushDecoder();
    }

    /**
     * Needs the quality radio group filled by onReady. Checking the button fires its change
     * listener, so the current level is applied again. The method then hides the pro bars, shows
     * the ping window, persists the mode and flushes the decoder.
     */
    public void switchToNormalMode() {
        ((RadioButton) layoutBinding.qualityGroup.getChildAt(videoQuality + 1)).setChecked(true);
        layoutBinding.proModeRightBar.setVisibility(View.GONE);
        layoutBinding.proModeTopBarLayout.setVisibility(View.GONE);
        proModeView.setVisibility(View.VISIBLE);
        getPrefsEditor().putBoolean("proModeSwitch", false).apply();
        videoController.flushDecoder();
    }

    /**
     * The floating window and the timer handler are built on the first call and reused. Each call
     * starts a new MacroRecorder and hands it to videoController so that input gets recorded. It
     * then sends the first timer tick, after which the handler reschedules itself every second
     * until showSaveMacroDialog removes the message.
     */
    private void startRecordMacro() {
        if (recordWindow == null) {
            recordWindow = new FloatingView();
            recordWindow.show(getActivity(), R.layout.window_record_macro, true, Integer.MAX_VALUE, 0);
            final TextView titleView = recordWindow.getView().findViewById(R.id.tv_title);
            recordWindow.getView().findViewById(R.id.iv_macroControlButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSaveMacroDialog();
                }
            });
            recordWindow.getView().findViewById(R.id.iv_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordWindow.getView().setVisibility(View.GONE);
                }
            });
            timerHandler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    if (titleView != null && macroRecorder != null) {
                        long time = System.currentTimeMillis() - macroRecorder.getRecordStartTime();
                        // Formats the elapsed time as h:m:s without zero padding; for example,
                        // 3725000 ms shows as "1:2:5".
                        titleView.setText(time / (60 * 60 * 1000) + ":" + (time % (60 * 60 * 1000)) / (60 * 1000)
                                + ":" + (time % (60 * 1000)) / 1000);
                    }
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
            };
        }
        layoutBinding.functionWindowLayout.setVisibility(View.GONE);
        layoutBinding.recordMacroButton.setVisibility(View.GONE);
        layoutBinding.playMacroButton.setVisibility(View.GONE);
        layoutBinding.finishMacroRecButton.setVisibility(View.VISIBLE);
        recordWindow.getView().setVisibility(View.VISIBLE);
        macroRecorder = new MacroRecorder();
        videoController.setMacroRecorder(macroRecorder);
        timerHandler.sendEmptyMessage(0);
    }

    // record dialog
    private void showSaveMacroDialog() {
        macroRecorder.finish();
        recordWindow.getView().setVisibility(View.GONE);
        timerHandler.removeMessages(0);
        showIdleControls();
        Dialog dialog = DialogHelper.createInputDialog(getContext(), null,
                getString(R.string.pleaseNameThisMacro), getString(R.string.confirm)
                , getString(R.string.cancel), false, new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(View v, String text) {
                        if (macroRecorder != null) {
                            showLoading(null);
                            macroManager.uploadMacro(macroRecorder, text);
                            macroRecorder = null;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        macroRecorder = null;
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideSystemUi();
            }
        });
    }

    /**
     * Releases the current stream and sleeps 500 ms on the calling thread before asking for
     * connection info again. The reply then runs through showConnectPhones and onReady.
     */
    private void refreshMobileInfo() {
        videoController.releaseResources();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        showStatusText(R.string.getMobileInfo);
        mobileInfoRequester.connectPhone(mobileId);
    }

    /**
     * Sends a shell command to the phone that starts an activity in its assistant package.
     */
    public void openAppList() {
        inputSender.sendCommand(mobileId, hostIp, "am start -n com.brisarel.appstreamphoneassistant/com.brisarel.appstreamphoneassistant.RootApplicationListActivity");
    }

    /**
     * Does nothing once the activity is ending, and only shows a message when the macro list is
     * null. The dialog and adapter are built on first use and later refreshed with setMacros. The
     * first action runs the macro at once (time 0, count 0, delay 0, mode 1). The second opens the
     * schedule dialog, and the third confirms a delete.
     */
    @Override
    public void showMacroBrowse(BrowseMacroResp browseMacroResp) {
        if (isFinishing() || isDestroyed()) return;
        if (browseMacroResp.getData().getMacro() == null) {
            showMessage(getString(R.string.youHaveNoMacroYet));
            return;
        }
        layoutBinding.functionWindowLayout.setVisibility(View.GONE);
        if (macroListDialog == null) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            View body = View.inflate(getContext(), R.layout.dialog_macro_list, null);
            dialog.setView(body);
            macroListDialog = dialog.create();
            macroListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSystemUi();
                }
            });
            macroAdapter = new MacroAdapter(getContext(), browseMacroResp, new MacroAdapter.MacroActionListener() {
                @Override
                public void onSecondAction(BrowseMacroResp.DataBean.MacroBean macro) {
                    showMacroTimeDialog(macro);
                }

                @Override
                public void onThirdAction(final BrowseMacroResp.DataBean.MacroBean macro) {
                    Dialog dialog = DialogHelper.createConfirmDialog(getContext()
                            , getString(R.string.ruSureAboutDeleteMacro) + macro.getName() + " ?"
                            , getString(R.string.confirm)
                            , getString(R.string.cancel)
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    macroListDialog.dismiss();
                                    showLoading(null);
                                    macroManager.deleteMacro(macro.getMacroid());
                                }
                            }, null);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            hideSystemUi();
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onFirstAction(BrowseMacroResp.DataBean.MacroBean macro) {
                    showLoading(null);
                    macroManager.runMacro(hostIp, mobileId, macro.getMacroid(), macro.getName(), 0L, 0L, 0L, 1);
                }
            });
            remainCountView = body.findViewById(R.id.tv_remainCount);
            ((ListView) body.findViewById(R.id.lv_macro)).setAdapter(macroAdapter);
            DialogHelper.applyPopAnimation(macroListDialog);
            macroListDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            if (macroAdapter != null) macroAdapter.setMacros(browseMacroResp);
        }
        // Shows the listed count over the total; for example, 3 listed of 10 reads "3/10".
        remainCountView.setText(browseMacroResp.getData().getMacro().size() + "/" + browseMacroResp.getData().getTotal());
        dismissLoading();
        macroListDialog.show();
    }

    /**
     * The idle state shows record and play and hides finish and stop; it is the reverse of
     * showMacroPlaying.
     */
    private void showIdleControls() {
        layoutBinding.recordMacroButton.setVisibility(View.VISIBLE);
        layoutBinding.playMacroButton.setVisibility(View.VISIBLE);
        layoutBinding.finishMacroRecButton.setVisibility(View.GONE);
        layoutBinding.stopMacroButton.setVisibility(View.GONE);
    }

    /**
     * Sends Android key code 25 (volume down) to the phone as a shell input event.
     */
    public void volumeDown() {
        inputSender.sendCommand(mobileId, hostIp, "input keyevent 25");
    }

    public void volumeUp() {
        // Raises the local volume to its maximum first, then sends key code 24 (volume up) to the
        // phone.
        VolumeUtils.setMaxVolume(getContext());
        inputSender.sendCommand(mobileId, hostIp, "input keyevent 24");
    }

    public void takeScreenshot() {
        videoController.takeScreenshot();
    }

    /**
     * Only stores the stats; showTransferStats reads them on its next call.
     */
    @Override
    public void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats peerConnectionStats) {
        peerStats = peerConnectionStats;
    }
}
