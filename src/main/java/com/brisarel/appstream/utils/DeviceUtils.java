/*
 * Static device helpers that cache their system objects for the whole process. The IMEI, the
 * TelephonyManager and the number formatter are each created once and then reused by every caller.
 * A standalone check rejects phone numbers of the wrong length or made of one repeated digit.
 */
package com.brisarel.appstream.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;

public class DeviceUtils {

    private static String imei;
    private static TelephonyManager telephonyManager;
    private static DecimalFormat decimalFormat;

    /**
     * 获取手机IMEI码
     */
    public static String getImei(Activity activity) {
        try {
            // A null IMEI is not cached, so a call made without the permission requests it,
            // returns an empty string and retries on the next call.
            if (imei == null) {
                if (PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                    imei = getTelephonyManager(activity).getDeviceId();
                } else {
                    PermissionUtils.requestPermission(activity, Manifest.permission.READ_PHONE_STATE);
                }
            }
            return imei != null ? imei : "";
        } catch (Exception e) {
            // After a failure the empty string is cached, so later calls return it without
            // querying again.
            imei = "";
            return "";
        }
    }

    /**
     * 获取TelephonyManager实例
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        // The first context passed in decides which service instance every later caller gets.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    public static String formatTwoDecimals(double decimal) {
        if (decimalFormat == null) {
            // The pattern always prints two fraction digits: 0.5 gives "0.50" and 3.14159 gives
            // "3.14". The separator follows the default locale.
            decimalFormat = new DecimalFormat("0.00");
        }
        return decimalFormat.format(decimal);
    }


    /**
     * 验证手机号码是否合法
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // A null argument throws NullPointerException here.
        if (phoneNumber.length() != 11) {
            return false;
        } else {
            int counter = 0;
            for (int index = 1; index < 11; index++) {
                if (phoneNumber.charAt(0) == phoneNumber.charAt(index)) {
                    counter++;
                }
            }
            // Each of the other ten characters is compared with the first; a count of 10 means all
            // eleven are the same. For example, "11111111111" is rejected, while "13800000000"
            // passes because its first character differs from the rest.
            return counter != 10;
        }
    }
}
