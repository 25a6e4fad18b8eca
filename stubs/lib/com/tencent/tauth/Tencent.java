// Stand-in for the QQ login SDK's entry point (com.tencent.tauth.Tencent), which the registry does not
// serve. Members as the app calls them: BaseApplication.getTencent (createInstance),
// AccountLoginActivity, LoginActivity and MyCenterActivity (login, onActivityResultData).
// Sign-in goes through the QQ app; this stand-in has no link to one, so login reports through the
// caller's listener that QQ is not installed (or, when a QQ package is there, that it cannot be reached).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * QQ sign-in for one app id.
 */
public class Tencent {

    /** The package of the QQ app that performs the sign-in. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** errorCode of the UiError given when the QQ app is not on the device. */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    /** errorCode of the UiError given when the QQ app is there but this stand-in cannot reach it. */
    private static final int ERROR_QQ_UNREACHABLE = -2;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Starts a sign-in asking for the given scope (e.g. "get_user_info"); the outcome reaches the
     * listener.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "app id " + appId));
            return;
        }
        listener.onError(new UiError(ERROR_QQ_UNREACHABLE, "QQ cannot be reached from this SDK stand-in", "app id " + appId));
    }

    /**
     * Passes an activity result on to the sign-in in progress. login never starts an activity
     * here, so no result belongs to it: always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private boolean isQQInstalled(Context caller) {
        try {
            (caller != null ? caller : context).getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
