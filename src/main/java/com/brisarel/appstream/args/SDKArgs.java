/*
 * Groups SDK application IDs into two nested classes, one per app variant, each exposing the same
 * three constant names so callers can pick by variant.
 */
package com.brisarel.appstream.args;

public class SDKArgs {

    public static class HiggsStream {
        public static final String WXAPPID = "YOUR_WX_APP_ID";
        public static final String TENCENT_APPID = "YOUR_TENCENT_APP_ID";
        public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    }

    public static class APPStream {
        public static final String WXAPPID = "YOUR_WX_APP_ID";
        public static final String TENCENT_APPID = "YOUR_TENCENT_APP_ID";
        public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    }
}
