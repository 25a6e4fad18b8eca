/*
 * Shows a one-time hint about granting the shortcut permission, tracked by a shared-preferences
 * flag.
 */
package com.brisarel.appstream.config;

import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.utils.DialogHelper;

public class ShortcutPermissionHelper {

    public static boolean requestShortcutPermission(BaseActivity activity) {
        // Returns true only once the flag is set. Until then each call shows the dialog and
        // returns false, so the caller should stop the current attempt.
        if (activity.getSharedPrefs().getBoolean("shortcutPermissionHint", false)) {
            return true;
        }
        DialogHelper.createConfirmDialog(activity, activity.getString(R.string.shortcutPermissionHint), activity.getString(R.string.goGrant), activity.getString(R.string.iKnewIt), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openAppSettings();
                // Both buttons set the flag, so either choice keeps the dialog from reappearing.
                activity.getPrefsEditor().putBoolean("shortcutPermissionHint", true).apply();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getPrefsEditor().putBoolean("shortcutPermissionHint", true).apply();
            }
        }).show();
        return false;
    }

}
