package com.brisarel.appstream.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WeChatShareHelper {
    /**
     * 微信分享
     *
     * @param transaction 一个唯一的字符串用于区分每一个请求，可以为空
     * @param userOpenId  发起请求应用的 openid
     */
    public static void shareWebpage(Context context, IWXAPI api, String url, String title, String description, int resId, String transaction, String userOpenId) {
        // Shares a web page link to a WeChat chat. resId must be a bitmap resource that
        // BitmapFactory can decode, because bmp is used without a null check.
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 10 keeps the thumbnail bytes in thumbData small.
        bmp.compress(Bitmap.CompressFormat.WEBP, 10, byteArrayOutputStream);
        msg.thumbData = byteArrayOutputStream.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 分享的场景：聊天界面
        // When transaction or userOpenId is null, the field keeps the SDK default.
        if (transaction != null) {
            req.transaction = transaction;
        }
        if (userOpenId != null) {
            req.userOpenId = userOpenId;
        }
        api.sendReq(req);//將該信息發送到微信
    }
}
