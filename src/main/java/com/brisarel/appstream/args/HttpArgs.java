/*
 * Holds the app's network endpoints and shared request codes as static fields, plus builders that
 * turn a host into a full endpoint URL. API_URL and several page links are concatenated from the
 * mutable BASE_URL and PORT when the class initializes, and refreshURL rebuilds them after either
 * one changes. Host-specific endpoints are not stored; each getter joins the HTTPS scheme, the
 * caller's host and a fixed port-and-path suffix.
 */
package com.brisarel.appstream.args;

import android.media.MediaFormat;

/**
 * Constants
 */
public class HttpArgs {
    public static final String APP_CHANNEL_CODE = "V9sIfbyHpD7INg==";
    /**
     * Qualified forward reference to a compile-time constant, so it resolves to 0 even though
     * APP_CODE_APPSTREAM is declared further down.
     */
    public static final int APP_CODE = HttpArgs.APP_CODE_APPSTREAM;
    /**
     * BASE_URL and PORT are mutable; reassigning them changes no derived string until refreshURL
     * runs.
     */
    public static String BASE_URL = "api.cloudphone.example";
    public static String PORT = "9090";
    public static final int AUTH_TYPE_ACCOUNT = 1;
    public static final int AUTH_TYPE_ID_CODE = 2;
    public static final int AUTH_TYPE_WECHAT = 3;
    public static final int AUTH_TYPE_QQ = 4;
    /**
     * Every private suffix carries its own port, so the host passed to a getter must be bare,
     * without scheme or port, or the result would hold two ports.
     */
    private static final String GET_CONCERN_LIST_URL_SUFFIX = ":8086/api/v1/mobile/getconcern";
    private static final String SET_CONCERN_URL_SUFFIX = ":8086/api/v1/mobile/setconcern";
    private static final String PHONE_UPLOAD_APK_URL_SUFFIX = ":8086/api/v1/file/apk";
    private static final String TRANSFER_URL_SUFFIX = ":8086/api/v1/mobile/transfer";
    private static final String FILE_OPERATOR_SUFFIX = ":8086/api/v1/file/operate";
    private static final String DELETE_FILE_SUFFIX = ":8086/api/v1/file/del";
    private static final String OPERATE_MACRO_SUFFIX = ":8086/api/v1/macro/operate";
    private static final String GET_MOBILE_SNAPSHOT_SUFFIX = ":8086/api/v1/mobile/screenshot";
    public static final int CODE_USER_NOT_EXIST = 102;
    public static final int CODE_TOKEN_ABADATE = 302;
    public static final int CODE_NOT_LOGIN = 303;
    public static final int CODE_PHONE_NOT_RUN = 520;
    public static final int LANG_CODE_CN = 0;
    public static final int APP_CODE_APPSTREAM = 0;
    public static final int APP_CODE_HIGGSSTREAM = 1;
    public static final int LANG_CODE_EN = 1;
    public static final String GET_RAND_PROP = ":8086/v1/cloud-phone/phones/get-rand-prop";
    public static final String SET_RAND_PROP = ":8086/v1/cloud-phone/phones/set-rand-prop";

    public static final int FILE_TYPE_MOBILE = 0;
    public static final int FILE_TYPE_CLOUD_DISK = 1;
    /**
     * Static fields initialize in textual order, so this must stay below BASE_URL and PORT;
     * declared above them, it would embed the text null for both.
     */
    public static String API_URL = "https://" + HttpArgs.BASE_URL + ":" + HttpArgs.PORT;
    public static final Long MODULE_IP_PROXY = 1L;
    public static String IMG_DIFFERENT_URL = "http://www.cloudphone.example/html/q&a.html";
    public static String FAQ_PAGE = "http://app.cloudphone.example/html/FAQ.html";
    /**
     * Built from API_URL at class initialization, so it keeps the old address after a BASE_URL or
     * PORT change until refreshURL reassigns it.
     */
    public static String SHARING_PAGE = API_URL + "/protocol/page/sharing.html";
    public static String SHARE_PAGE = API_URL + "/protocol/page/introduction.html";
    public static String SESSION_POLICY_PAGE = API_URL + "/protocol/policy.html";
    public static String PRIVACY_POLICY_PAGE = "http://203.0.113.10:19106/public/privacy.html";
    /**
     * Uses BASE_URL with its own fixed port instead of PORT, so only a host change affects it.
     */
    public static String BUG_REPORT_URL = "https://" + HttpArgs.BASE_URL + ":9096/api/v1/bug/report";
    public static String PROTOCOL_PAGE = "http://203.0.113.10:19106/public/server_protocol.html";
    public static final String SERVICE = "https://jq.qq.com/?_wv=1027&k=GROUP_KEY_PLACEHOLDER";
    public static final String ROOT_PATH = "./";
    private static final String PHONE_EXPLORER_URL_SUFFIX = ":8086/api/v1/file/browse";
    private static final String PHONE_DOWNLOAD_URL_SUFFIX = ":8086/api/v1/file/download";
    private static final String PHONE_UPLOAD_URL_SUFFIX = ":8086/api/v1/file/upload";
    public final static String HTTPS_PREFIX = "https://";
    public static final String PHONE_NUM_PREFIX_CN = "86";
    public static final String PLATFORM = "android";
    /**
     * Mutable and starts as the AVC type, while mimeType1 and mimeType2 keep the AVC and HEVC
     * alternatives.
     */
    public static String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static String mimeType1 = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static String mimeType2 = MediaFormat.MIMETYPE_VIDEO_HEVC;

    public static final String PARAM_FROM_APPSTORE = "fromAppstore";
    public static final String PARAM_SHORTCUT_PKGNAME = "shortcutPkgname";
    public static final String PARAM_SHORTCUT_MID = "shortcutMid";
    public static final String PARAM_TRIAL_APP_ICON_URL = "trialAppIconUrl";
    public static final String PARAM_TRIAL_APP_NAME = "trialAppName";

    private static final String SUPPORT_APPS_URL_SUFFIX = ":8086/api/v1/shortcut/list";

    public static final int PAYTYPE_POCKET = 1;
    public static final int PAYTYPE_WECHAT = 2;
    public static final int PAYTYPE_ALIPAY = 3;
    public static final int PAYTYPE_REWARD = 4;
    public static final int PAYTYPE_CDKEY= 5;
    public static final int PAYTYPE_LOTTERY= 6;

    private final static String MOUNT_DISK_SUFFIX = ":8086/api/v1/disk/mount";
    private final static String UNMOUNT_DISK_SUFFIX = ":8086/api/v1/disk/umount";

    private final static String APP_STORE_URL_LAN = "10.0.2.53";
    /**
     * Unlike the getters, this prefix is fixed to the constant host at class initialization and
     * ends with a slash so the caller can append to it.
     */
    public final static String GC_DOWNLOAD_PREFIX = "https://" + APP_STORE_URL_LAN + ":9093/api/app/down4higgs/";
    private final static String GC_UPLOAD_SUFFIX = ":9093/api/app/upload4higgs";
    private final static String CREATE_DIR_SUFFIX = ":8086/api/v1/file/create";

    public static final int REQ_CODE_GET_ALL_APP = 0;
    public static final int REQ_CODE_PACKAGE_NAME_ONLY = 1;
    public static final int REQ_CODE_ALL_INFO = 2;
    public static final int REQ_CODE_GET_INSTALLED_ONLY = 4;

    /**
     * Recomputes the derived strings from the current BASE_URL and PORT. API_URL must be
     * reassigned before the three page links because they read it; reversing that order would
     * leave them on the previous address. Links built only from literals are not touched.
     */
    public static void refreshURL(){
        BUG_REPORT_URL = "https://" + HttpArgs.BASE_URL + ":9096/api/v1/bug/report";
        API_URL = "https://" + HttpArgs.BASE_URL + ":" + HttpArgs.PORT;
        SHARING_PAGE = API_URL + "/protocol/page/sharing.html";
        SHARE_PAGE = API_URL + "/protocol/page/introduction.html";
        SESSION_POLICY_PAGE = API_URL + "/protocol/policy.html";
    }


    public static String getGCUploadUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + GC_UPLOAD_SUFFIX;
    }

    /**
     * Same pattern as the other getters: scheme, the caller's host, then a suffix that carries
     * port 8086.
     */
    public static String getMountDiskUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url  + MOUNT_DISK_SUFFIX;
    }

    public static String getUnmountDiskUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + UNMOUNT_DISK_SUFFIX;
    }

    public static String getFileOperateUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + FILE_OPERATOR_SUFFIX;
    }

    public static String getCreateDirUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + CREATE_DIR_SUFFIX;
    }

    public static String getDeleteFileUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + DELETE_FILE_SUFFIX;
    }

    public static String getOperateMacroUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + OPERATE_MACRO_SUFFIX;
    }

    public static String getTransferUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + TRANSFER_URL_SUFFIX;
    }
    public static String getNetPhoneExplorerUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + PHONE_EXPLORER_URL_SUFFIX;
    }
    public static String getNetPhoneFileDownloadUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + PHONE_DOWNLOAD_URL_SUFFIX;
    }
    public static String getNetPhoneFileUploadUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + PHONE_UPLOAD_URL_SUFFIX;
    }
    public static String getNetPhoneAPKUploadUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + PHONE_UPLOAD_APK_URL_SUFFIX;
    }

    public static String getSupportAPPListUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url +
                SUPPORT_APPS_URL_SUFFIX;
    }

    public static String getConcernListUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url +
                GET_CONCERN_LIST_URL_SUFFIX;
    }

    /**
     * Despite the set prefix, this only builds a URL string; it sends nothing.
     */
    public static String setConcernAppsUrl(String url) {
        return HttpArgs.HTTPS_PREFIX + url + SET_CONCERN_URL_SUFFIX;
    }

    /**
     * Returns the screenshot endpoint on port 8086 for the given host.
     */
    public static String getPhoneSnapshotUrl(String url){
        return HttpArgs.HTTPS_PREFIX + url + GET_MOBILE_SNAPSHOT_SUFFIX;
    }
}
