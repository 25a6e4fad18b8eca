package com.brisarel.appstream.utils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: asks the WeChat app for an auth code. The answer comes back as a SendAuth.Resp
 * through the app's WXEntryActivity.
 */
public class WechatUtils {

    public static boolean sendAuthRequest(IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_auth_" + System.currentTimeMillis();
        return api.sendReq(req);
    }
}
