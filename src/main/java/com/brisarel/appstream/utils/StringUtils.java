/*
 * Small static helpers for formatting numbers and phone numbers, making random strings, and
 * reading app and device identifiers. Most values are held in static fields after the first
 * successful lookup, so later calls return the cached value without querying the system again. The
 * number formats are likewise built once and reused. The IMEI and IMSI readers use PermissionMgr
 * to check READ_PHONE_STATE and request it when missing, returning an empty string until it is
 * granted.
 */
package com.brisarel.appstream.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static String imei; // IMEI
    private static String mac; // MAC地址
    private static String imsi; // IMSI
    /**
     * Zero means the value has not been loaded yet, and getVersionCode relies on this.
     */
    private static int versionCode;
    private static String versionName;
    private static DecimalFormat df_XdotXX;
    private static DecimalFormat df_XdotX;
    private static DecimalFormat df_XmaybeDotXX;
    private static DecimalFormat df_XdotXmaybeX;
    private static TelephonyManager telephonyManager; // 管理器

    public static String getStringWithoutNull(String origin) {
        return origin == null ? "" : origin;
    }

    public static Long getLongWithoutNull(Long origin) {
        return origin == null ? 0L : origin;
    }

    /**
     * Both a null reference and the literal text "null" give 0. Unparsable text such as "abc"
     * prints a stack trace and also gives 0.
     */
    public static Double getDoubleValue(String origin) {
        try {
            return (origin == null || origin.equals("null")) ? 0 : Double.parseDouble(origin);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0D;
        }
    }

    /**
     * 返回保留为2位小数的double string
     *
     * @param origin
     * @return
     */
    public static String getXdotXX(double origin) {
        if (df_XdotXX == null) {
            // Uses DecimalFormat's default HALF_EVEN rounding and always shows two decimals, e.g.
            // 3.14159 gives "3.14" and 2 gives "2.00".
            df_XdotXX = new DecimalFormat("0.00");
        }
        return df_XdotXX.format(origin);
    }

    /**
     * 返回保留为1位小数的double string
     *
     * @param origin
     * @return
     */
    public static String getXdotX(double origin) {
        if (df_XdotX == null) {
            df_XdotX = new DecimalFormat("0.0");
            // FLOOR rounds toward negative infinity rather than truncating, e.g. 2.79 gives "2.7"
            // but -2.71 gives "-2.8".
            df_XdotX.setRoundingMode(RoundingMode.FLOOR);
        }
        return df_XdotX.format(origin);
    }

    /**
     * 返回保留为1~2位小数的double string
     *
     * @param origin
     * @return
     */
    public static String getXdotXmaybeX(double origin) {
        if (df_XdotXmaybeX == null) {
            // Always shows one decimal and a second only when it is non-zero, e.g. 2.0 gives
            // "2.0", 2.5 gives "2.5" and 2.567 gives "2.57".
            df_XdotXmaybeX = new DecimalFormat("0.0#");
        }
        return df_XdotXmaybeX.format(origin);
    }

    /**
     * 判断字符串是否为11位且不全是同一字符的电话号码
     * @param phoneNum
     * @return
     */
    public static boolean isPhoneNum(String phoneNum) {
        //去本身长度不等于11
        if (phoneNum.length() != 11) {
            return false;
        }
        int count = 0;
        char firstChar = phoneNum.charAt(0);
        for (int i = 1; i < 11; i++) {
            if (firstChar == phoneNum.charAt(i)) {
                count++;
            }
        }
        // count is the number of later characters equal to the first. "11111111111" gives 10 and
        // returns false, and "13800000000" gives 0 and returns true. Digits are not checked, so
        // any 11 characters that are not all the same pass.
        return count != 10;
    }

    /**
     * 随机生成指定长度的字母数字串
     *
     * @param len
     * @return
     */
    public static String getRandomStr(int len) {
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        // 62 characters: upper and lower case letters and digits. A len of zero or less returns an
        // empty string.
        final String baseString = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890";
        int strlen = baseString.length();
        for (int i = 0; i < len; i++) {
            sb.append(baseString.charAt(random.nextInt(strlen)));
        }
        return sb.toString();
    }

    /**
     * 返回版本名称
     *
     * @param context 上下文环境
     */
    public static String getVersionName(Context context) {
        // Loaded once. On failure the empty string is cached, so later calls do not retry.
        if (versionName == null) {
            try {
                // 获取包管理者
                PackageManager pm = context.getPackageManager();
                // 获取packageInfo
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // 返回版本名称
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
        }
        return versionName;
    }

    /**
     * 返回版本号
     *
     * @param context 上下文环境
     */
    public static Integer getVersionCode(Context context) {
        // If the lookup fails, 1 is cached, which also stops later retries because it is no longer
        // 0.
        if (versionCode == 0) {
            try {
                // 获取包管理者
                PackageManager pm = context.getPackageManager();
                // 获取packageInfo
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // 返回版本号
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 1;
            }
        }
        return versionCode;
    }

    public static String getMac(Context context) {
        if (mac == null) {
            try {
                //将当前网络名称放入NetworkInterface，并获取MAC
                NetworkInterface wifi = NetworkInterface.getByName("wlan0");
                byte[] m = wifi.getHardwareAddress();
                StringBuilder buf = new StringBuilder();
                //将MAC地址转换成字符串
                for (byte b : m) {
                    buf.append(String.format("%02X:", b));
                }
                // Removes the trailing colon left by the loop, e.g. bytes 0A,1B give "0A:1B"
                // rather than "0A:1B:".
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                mac = buf.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // Second attempt through WifiManager. Whatever it returns is cached, including a
                // null address.
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info;
                try {
                    info = wifi.getConnectionInfo();
                    mac = info.getMacAddress();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                    // A fixed fallback string used only when the connection info itself is
                    // missing.
                    mac = "02:00:00:00:00:00";
                }
            }
        }
        return mac;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    /**
     * 获取imei,需要授权
     *
     * @param context 上下文
     * @return
     */
    public static String getImei(Activity context) {
        try {
            // 获取IMEI
            if (imei == null) {
                // Without the permission a request is started and "" is returned. imei stays null,
                // so a later call after the grant tries again.
                if (PermissionMgr.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    imei = getTelephonyManager(context).getDeviceId();
                } else {
                    PermissionMgr.grantPermission(context, Manifest.permission.READ_PHONE_STATE);
                }
            }
            return imei != null ? imei : "";
        } catch (Exception e) {
            // Any exception caches "", and since the null check above then fails, the IMEI is
            // never read again.
            imei = "";
            return imei;
        }
    }

    /**
     * 获取imsi,需要授权
     *
     * @param context 上下文
     * @return
     */
    public static String getImsi(Activity context) {
        try {
            // Unlike getImei, the subscriber id is read again on every call while the permission
            // is held.
            if (PermissionMgr.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imsi = getTelephonyManager(context).getSubscriberId();
            } else {
                PermissionMgr.grantPermission(context, Manifest.permission.READ_PHONE_STATE);
            }
            return imsi != null ? imsi : "";
        } catch (Exception e) {
            imsi = "";
            return imsi;
        }
    }

    /**
     * @param phoneNumber 手机号码
     * @return
     */
    public static String getSecretPhoneNum(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() != 11) {
            return phoneNumber;
        }
        StringBuilder builder = new StringBuilder(phoneNumber);
        // Characters 3 to 6 are replaced, e.g. "13812345678" becomes "138****5678". Input that is
        // null or not 11 characters long is returned unchanged.
        builder.replace(3, 7, "****");
        return builder.toString();
    }

    /**
     * 整数就显示整数($50.00 >> $50, $3.33333 >> 3.33)
     *
     * @return
     */
    public static String tryToInt(double number) {
        if (df_XmaybeDotXX == null) {
            // Up to two optional decimals, so 50.0 gives "50" and 3.33333 gives "3.33".
            df_XmaybeDotXX = new DecimalFormat("0.##");
        }
        return df_XmaybeDotXX.format(number);
    }
}
