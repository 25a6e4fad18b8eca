package com.brisarel.appstream.args;

import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.utils.DialogUtils;

/**
 * Keys into SharedPreferences. Renaming a string orphans any value already stored under the old
 * name, so constant names and stored strings may differ.
 */
public class SPArgs {
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String IP = "ip";
    public static final String PORT = "port";
    public static final String CODEC_TYPE = "codecType";
    public static final String VIDEO_QUALITY = "videoQuality";
    public static final String SENSOR_SWITCH = "sensorSwitch";
    public static final String CLIPBOARD_SYNC_SWITCH = "clipboardSyncSwitch";
    public static final String RECORD_SWITCH = "recordSwitch";
    public static final String SHOW_HIDDEN_FILES_SWITCH = "showHiddenFileSwitch";
    public static final String CALENDAR_SWITCH = "calendarSwitch";
    public static final String PUSH_MESSAGE_SWITCH = "messageSwitch";
    public static final String LOW_LATENCY_MODE_SWITCH = "lowLatencySwitch";
    public static final String SOFT_KEY_SWITCH = "softKeySwitch";
    public static final String PRO_MODE_SWITCH = "proModeSwitch";
    public static final String USER_HEAD_URL = "userHeadURL";
    public static final String USER_HEAD_IMG = "userHeadImg";
    public static final String SHAKE_SCREENSHOT_SWITCH = "screenshotSwitch";
    public static final String CREATE_SHORTCUT_FOR_TRIAL_SWITCH = "createShortcutForTrialSwitch";
    public static final String PLAY_AUDIO_WHEN_BACKGROUND_SWITCH = "playAudioWhenBackgroundSwitch";
    public static final String DO_NOT_SHOW_4G_HINT_WINDOW = "doNotShow4GHintWindow";
    public static final String PASSED_MY_FILE_GUIDE_1 = "passedMyFileGuide1";
    public static final String PASSED_MY_FILE_GUIDE_2 = "passedMyFileGuide2";
    public static final String PASSED_MY_FILE_GUIDE_3 = "passedMyFileGuide3";
    public static final String AGREED_PROTOCOLS = "agreedProtocols";
    public static final String USER_TEL = "userTel";
    public static final String SHORTCUT_CACHE_MID = "shortcutCacheMid";
    public static final String DEBUG_MODE = "debugMode";
    public static final String SHORTCUT_CACHE_PKGNAME = "shortcutCachePKGName";
    public static final String SHORTCUT_CACHE_APPNAME = "shortcutCacheAPPName";
    public static final String SHORTCUT_CACHE_APPICON_URL= "shortcutCacheAPPIconURL";
    public static final String SHORTCUT_PERMISSION_HINT= "shortcutPermissionHint";
    public static final String OPEN_WEBRTC = "open_webrtc";

    /**
     * The first call shows the dialog and returns false at once, without waiting for a choice.
     * Either button stores the flag, so later calls return true. If the dialog closes without a
     * button, the flag stays false and the next call shows it again.
     */
    public static boolean checkShortcutPermission(BaseActivity baseActivity){
        if (!baseActivity.getSharedPrefs().getBoolean(SPArgs.SHORTCUT_PERMISSION_HINT, false)) {
            DialogUtils.createSelectDialog(baseActivity,
                    baseActivity.getString(R.string.shortcutPermissionHint),
                    baseActivity.getString(R.string.goGrant),
                    baseActivity.getString(R.string.iKnewIt),
                    v -> {
                        baseActivity.gotoAppDetailIntent();
                        // The flag is recorded as well as opening the app details screen, so the
                        // hint is not offered again.
                        baseActivity.getPrefsEditor().putBoolean(SPArgs.SHORTCUT_PERMISSION_HINT, true).apply();
                    },
                    v -> {
                        baseActivity.getPrefsEditor().putBoolean(SPArgs.SHORTCUT_PERMISSION_HINT, true).apply();
                    }).show();
            return false;
        }
        return true;
    }
}
