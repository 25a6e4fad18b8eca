/*
 * Keeps the logged-in user's info in one static slot and answers lookups against that user's
 * mobile list. It also creates the native log directories under the app's external files area.
 * setUserInfo must run before getUserInfo, findMobileById or getMobileIpById, which throw
 * NotLoggedInException while the slot is null. Setting null makes them throw again.
 */
package com.brisarel.appstream.config;

import android.content.Context;
import android.os.Environment;

import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserInfoResp;

import java.io.File;
import java.util.List;

public class SessionManager {

    private static UserInfoResp userInfo;

    /**
     * 获取GC日志目录 (最新)
     */
    public static String getJniLogsDir(Context context) {
        String rootDir = context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();
        File file = new File(rootDir + File.separator + "jniLogs");
        // The result of mkdirs is ignored, so an existing directory is fine, and the path is
        // returned even if creation failed.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 获取GC日志目录 (旧日志)
     */
    public static String getJniLogsOldDir(Context context) {
        String rootDir = context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();
        File file = new File(rootDir + File.separator + "jniLogs.old");
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * 获取用户信息
     *
     * @throws NotLoggedInException 没有获取到用户信息时
     */
    public static UserInfoResp getUserInfo() throws NotLoggedInException {
        if (userInfo == null) {
            throw new NotLoggedInException();
        } else {
            return userInfo;
        }
    }

    /**
     * 是否存在用户信息(已登录)
     */
    public static boolean hasUserInfo() {
        return userInfo != null;
    }

    public static void setUserInfo(UserInfoResp userInfo) {
        SessionManager.userInfo = userInfo;
    }

    /**
     * 根据手机id查找手机
     */
    public static MobileBean findMobileById(long mobileId) throws MobileNotFoundException, NotLoggedInException {
        // Linear scan; if ids are duplicated, the first match wins.
        List<MobileBean> mobiles = getUserInfo().getData().getMobile();

        for (int i = 0; i < mobiles.size(); i++) {
            if (mobileId == mobiles.get(i).getMobileId()) {
                return mobiles.get(i);
            }
        }
        throw new MobileNotFoundException();
    }

    public static String getMobileIpById(long mobileId) throws NotLoggedInException {
        List<MobileBean> mobiles = getUserInfo().getData().getMobile();

        for (int i = 0; i < mobiles.size(); i++) {
            if (mobileId == mobiles.get(i).getMobileId()) {
                return mobiles.get(i).getIP();
            }
        }
        // Unlike findMobileById, an unknown id yields an empty string instead of an exception, so
        // callers must check for it.
        return "";
    }


    /**
     * 没有获取到用户信息
     */
    public static class NotLoggedInException extends Exception {

    }

    /**
     * 找不到手机
     */
    public static class MobileNotFoundException extends Exception {

    }
}
