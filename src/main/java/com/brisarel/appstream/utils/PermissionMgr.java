/*
 * Checks Android runtime permissions and requests the missing ones for an Activity, either at once
 * or after the user confirms a two-button dialog built by DialogUtils. Each request method first
 * tests the current grant state with ContextCompat and returns early when nothing is missing, so
 * the system prompt appears only for ungranted permissions. Requests sent through ActivityCompat
 * report to the activity's permission-result callback under PERMISSION_REQ_CODE. The
 * SimpleCallback overload goes through the blankj PermissionUtils, so its result reaches that
 * callback instead. Every dialog's cancel handler is empty.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;

public class PermissionMgr {
    /**
     * Request code passed with every ActivityCompat request in this class, so the activity's
     * result handler can tell these results apart from its other permission requests.
     */
    public static final int PERMISSION_REQ_CODE = 0x00;

    public static void grantManagerFilePermission(Context context) {
    }

    public static void grantPermission(Activity activity, String permission) {
        // Without this check the system dialog would be shown again even when the permission is
        // already held.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQ_CODE);
        }
    }

    /**
     * Shows an explanation dialog titled with the fixed request text and the caller's info, and
     * only asks the system on confirm. If the permission is already granted, no dialog appears.
     */
    public static void grantPermission(Activity activity, String info, String permission) {
        if (checkPermission(activity, permission)) {
            return;
        }
        Dialog dialog = DialogUtils.createSelectDialog(activity,
                "权限申请", info,
                "确认", "取消",
                view -> {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQ_CODE);
                },
                view -> {

                });
        dialog.show();
    }

    public static void grantPermission(Activity activity, String info, String permission, PermissionUtils.SimpleCallback callback) {
        if (checkPermission(activity, permission)) {
            // Already granted: the callback fires at once and synchronously, with no dialog and no
            // system prompt.
            callback.onGranted();
            return;
        }
        Dialog dialog = DialogUtils.createSelectDialog(activity, "权限申请", info, "确认", "取消", view -> {
            // The result goes to the caller's SimpleCallback, not to the activity's result
            // handler. Because the cancel handler below is empty, cancelling means this code calls
            // neither onGranted nor onDenied.
            PermissionUtils.permission(permission).callback(callback).request();
        }, view -> {

        });
        dialog.show();
    }

    /**
     * Requests in one batch only the permissions still missing, e.g. with CAMERA granted and
     * RECORD_AUDIO not, only RECORD_AUDIO is sent.
     */
    public static void grantPermission(Activity activity, String[] permissions) {
        if (checkPermission(activity, permissions)) {
            return;
        }
        ArrayList<String> requestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        if (requestPermissions.size() > 0) {
            String[] requestArray = new String[requestPermissions.size()];
            for (int i = 0; i < requestPermissions.size(); ++i) {
                requestArray[i] = requestPermissions.get(i);
            }
            ActivityCompat.requestPermissions(activity, requestArray, PERMISSION_REQ_CODE);
        }
    }

    /**
     * Dialog variant of the batch request. The missing permissions are worked out when the user
     * confirms, not when the dialog opens, so anything granted in between is skipped.
     */
    public static void grantPermission(Activity activity, String[] permissions, String info) {
        if (checkPermission(activity, permissions)) {
            return;
        }
        Dialog dialog = DialogUtils.createSelectDialog(activity,
                "权限申请", info,
                "确认", "取消",
                view -> {
                    ArrayList<String> requestPermissions = new ArrayList<>();
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions.add(permission);
                        }
                    }
                    if (requestPermissions.size() > 0) {
                        String[] requestArray = new String[requestPermissions.size()];
                        for (int i = 0; i < requestPermissions.size(); ++i) {
                            requestArray[i] = requestPermissions.get(i);
                        }
                        ActivityCompat.requestPermissions(activity, requestArray, PERMISSION_REQ_CODE);
                    }
                },
                view -> {

                });
        dialog.show();
    }

    /**
     * Accepts any Context, since only the grant state is read and no UI is shown.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
