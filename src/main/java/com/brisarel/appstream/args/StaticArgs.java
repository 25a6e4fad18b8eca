/*
 * Keeps the logged-in user's info response in one static field and looks up that user's phones by
 * ID; also builds the native log directories, creating them if absent. setUserInfoResp must run
 * before the getters, or they throw UserInfoIsNullException.
 */
package com.brisarel.appstream.args;

import android.content.Context;
import android.os.Environment;

import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserInfoResp;

import java.io.File;
import java.util.List;

/**
 * Static Arguments
 */
public class StaticArgs {

    private static final String JNI_LOG_FILE_PATH = "jniLogs";
    private static final String OLD_LOG_SUFFIX = ".old";
    private static UserInfoResp userInfoResp;

    public static String getJniLogFilePath(Context context) {
        // The directory sits under the app's external files dir for a subtype named after the data
        // directory path; the mkdirs result is ignored, so the path is returned even if creation
        // failed.
        File logFile = new File(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + File.separator + JNI_LOG_FILE_PATH);
        logFile.mkdirs();
        return logFile.getAbsolutePath();
    }

    public static String getOldJniLogFilePath(Context context) {
        // Same base as getJniLogFilePath with .old appended, giving a sibling directory.
        File logFile = new File(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + File.separator + JNI_LOG_FILE_PATH + OLD_LOG_SUFFIX);
        logFile.mkdirs();
        return logFile.getAbsolutePath();

    }

    public static UserInfoResp getUserInfoResp() throws UserInfoIsNullException {
        if (userInfoResp == null) {
            throw new UserInfoIsNullException();
        }
        return userInfoResp;
    }

    public static boolean isUserInfoExist() {
        return !(userInfoResp == null);
    }


    /**
     * Linear scan returning the first phone whose ID matches; an empty list or no match throws
     * NoSuchMobileException.
     */
    public static MobileBean getMobileByID(long mobileId) throws UserInfoIsNullException, NoSuchMobileException {
        List<MobileBean> mobileBeanList = getUserInfoResp().getData().getMobile();
        for (int i = 0; i < mobileBeanList.size(); i++) {
            if (mobileId ==  mobileBeanList.get(i).getMobileId()) {
                return mobileBeanList.get(i);
            }
        }
        throw new NoSuchMobileException();
    }

    /**
     * Same scan, but returns an empty string instead of throwing when no phone matches.
     */
    public static String getMobileIPByID(long mobileId) throws UserInfoIsNullException{
        List<MobileBean> mobileBeanList = getUserInfoResp().getData().getMobile();
        for (int i = 0; i < mobileBeanList.size(); i++) {
            if (mobileId ==  mobileBeanList.get(i).getMobileId()) {
                return mobileBeanList.get(i).getIP();
            }
        }
        return "";
    }

    /**
     * Passing null clears the stored info, after which isUserInfoExist returns false.
     */
    public static void setUserInfoResp(UserInfoResp userInfoResp1) {
        StaticArgs.userInfoResp = userInfoResp1;
    }

    public static class UserInfoIsNullException extends Exception {

    }
    public static class NoSuchMobileException extends Exception {
    }

}
