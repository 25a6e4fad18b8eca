/*
 * Sends a verification-code request for a phone number and reports the outcome to the hosting
 * activity through MSendIdentifyingCode. The activity passed to the constructor is cast to that
 * interface, so it must implement it. Each presenter instance accepts at most one send every ten
 * seconds. A request carries a timestamp and an uppercased MD5 signature built from the phone
 * number and that timestamp. The Retrofit callback then sends HTTP rejections, non-zero result
 * codes, success and network failure to different view methods.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MSendIdentifyingCode;
import com.brisarel.appstream.pojo.req.SendIdentifyingCodeReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.MD5Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//用于发送验证码
public class PSendIdentifyingCode extends PBase {

    private Context context;
    private MSendIdentifyingCode mSendIdentifyingCode;
    private BaseApplication baseApplication;

    public PSendIdentifyingCode(BaseActivity context) {
        this.baseApplication = context.getBaseApplication();
        this.context = context;
        // The cast throws ClassCastException if the activity does not implement
        // MSendIdentifyingCode.
        this.mSendIdentifyingCode = (MSendIdentifyingCode) context;
    }

    /**
     * Time in milliseconds of the last accepted send. It starts at 0, so the first call always
     * passes the throttle check.
     */
    private long lastTime;

    /**
     * 发送验证码，10秒内只允许发送一次
     */
    public synchronized void sendIdentifyingCode(int operateType, String countryCode, final String phoneNumber) {
        final long nowTime = System.currentTimeMillis();
        // Calls within 10000 ms of the last accepted one are dropped with no callback to the view.
        // For example, lastTime 50000 and nowTime 58000 give 8000, and the method returns. Because
        // the method is synchronized, two threads cannot both pass this check.
        if(nowTime - lastTime < 10000 )return;

        // The time is recorded before the request is sent, so even a request that later fails
        // blocks new sends for ten seconds.
        lastTime = nowTime;
        SendIdentifyingCodeReq data = new SendIdentifyingCodeReq();
        data.setId(0L);
        data.setToken("");
        data.setLangcode(getLangCode(context));
        SendIdentifyingCodeReq.DataBean datas = new SendIdentifyingCodeReq.DataBean();
        datas.setPhonenum(phoneNumber);
        datas.setType(operateType);
        datas.setPrefix(countryCode);
        datas.setCode("V9sIfbyHpD7INg==");
        data.setData(datas);

        // The same nowTime is passed as the first argument of sendIdentifyingCode below, so the
        // signed string and the sent timestamp always match.
        String sign = "phone=" + phoneNumber + "&timestamp=" + nowTime + "&key=YOUR_SIGN_KEY";
        sign = MD5Util.MD5(sign);
        LocalLogUtils.logError(context, "phone=" + phoneNumber + "&timestamp=" + nowTime);
        // enqueue returns at once, and onResponse or onFailure runs later. This method therefore
        // never returns a result itself.
        baseApplication.getRsBase().sendIdentifyingCode(nowTime + "", sign.toUpperCase(), data).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                // When handleHttpResp rejects the response, nothing further is reported from this
                // callback.
                if (!handleHttpResp(response, mSendIdentifyingCode)) return;
                BaseRespPojo baseRespPojo = response.body();
                // A non-zero code means the server refused the request. Its message is shown and
                // onSendIdentifyingCode is not called.
                if (baseRespPojo.getCode() != 0) {
                    mSendIdentifyingCode.toastMSG(baseRespPojo.getMsg());
                    return;
                }

                // The phone number captured from the call is handed back, so the view learns which
                // number received the code.
                mSendIdentifyingCode.onSendIdentifyingCode(phoneNumber);

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mSendIdentifyingCode.onNetCrashed();
            }
        });
    }
}
