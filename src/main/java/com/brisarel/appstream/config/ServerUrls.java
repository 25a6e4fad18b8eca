/*
 * Holds the server endpoints and video MIME types the app reads as static fields, and builds
 * per-device endpoints from a caller-supplied IP. Fields derived from host and port are computed
 * once when the class initializes. After either is reassigned, refreshUrls must be called or those
 * fields keep the old values. The per-device builders return a new string on every call and share
 * no state.
 */
package com.brisarel.appstream.config;

import android.media.MediaFormat;

public class ServerUrls {

    public static String host = "api.cloudphone.example";
    public static String port = "9090";

    public static final Long defaultValue = 1L;

    public static String qaUrl = "http://www.cloudphone.example/html/q&a.html";

    public static String faqUrl = "http://app.cloudphone.example/html/FAQ.html";

    /**
     * Static initializers run top to bottom, so host and port must stay declared above the lines
     * that read them. The bug-report endpoint always uses its own fixed port and ignores port.
     */
    public static String bugReportUrl = "https://"+host+":9096/api/v1/bug/report";
    public static String baseUrl = "https://"+ServerUrls.host + ":" + port;
    /**
     * Not derived from host or port, so refreshUrls leaves this field and privacyUrl unchanged.
     */
    public static String serverProtocolUrl = "http://203.0.113.10:19106/public/server_protocol.html";
    public static String sharingProtocolUrl = baseUrl + "/protocol/page/sharing.html";
    public static String introductionUrl = baseUrl + "/protocol/page/introduction.html";
    public static String policyUrl = baseUrl + "/protocol/policy.html";
    public static String privacyUrl = "http://203.0.113.10:19106/public/privacy.html";

    /**
     * avcMimeType and h264MimeType hold the same MediaFormat constant.
     */
    public static String avcMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static String h264MimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static String hevcMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;


    /**
     * 修改 host 或 port 后重新拼接相关地址
     */
    public static void refreshUrls() {
        // Rebuilds in the same order as the initializers: baseUrl comes before the three fields
        // that append to it, so they pick up the new host and port.
        bugReportUrl = "https://" + host + ":9096" + "/api/v1/bug/report";
        baseUrl = "https://" + host + ":" + port;
        sharingProtocolUrl = baseUrl + "/protocol/page/sharing.html";
        introductionUrl = baseUrl + "/protocol/page/introduction.html";
        policyUrl = baseUrl + "/protocol/policy.html";
    }

    /**
     * Each builder puts the IP between the scheme and a fixed port with no checks, so a hostname
     * passes through as is and null becomes the text null.
     */
    public static String getConcernUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/mobile/getconcern";
    }

    public static String setConcernUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/mobile/setconcern";
    }

    public static String operateFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/operate";
    }

    public static String browseFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/browse";
    }

    public static String createFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/create";
    }

    public static String deleteFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/del";
    }

    public static String downloadFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/download";
    }

    public static String uploadFileUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/upload";
    }

    /**
     * The only per-device builder on port 9093 rather than 8086.
     */
    public static String uploadAppUrl(String ip) {
        return "https://" + ip + ":9093/api/app/upload4higgs";
    }

    public static String apkUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/file/apk";
    }

    public static String macroOperateUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/macro/operate";
    }

    public static String mountDiskUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/disk/mount";
    }

    public static String umountDiskUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/disk/umount";
    }

    public static String transferUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/mobile/transfer";
    }

    public static String screenshotUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/mobile/screenshot";
    }

    public static String shortcutListUrl(String ip) {
        return "https://" + ip + ":8086/api/v1/shortcut/list";
    }
}
