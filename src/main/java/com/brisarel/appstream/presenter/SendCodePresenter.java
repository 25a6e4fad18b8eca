/*
 * Asks the server to send a verification code to a phone number and reports back through
 * UpdateTextView. On success it calls showUpdateText with the number, on a non-zero reply code it
 * shows the server message, and onEmptyResult handles a failed call.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.SendIdentifyingCodeReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.view.UpdateTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendCodePresenter extends ResponseHelper {
    private UpdateTextView view;
    private BaseApplication application;
    private Context context;

    public SendCodePresenter(BaseActivity activity) {
        this.application = activity.getBaseApplication();
        this.context = activity;
        // The activity must implement UpdateTextView, or this cast throws ClassCastException.
        view = (UpdateTextView) activity;
    }

    /**
     * synchronized covers only building and enqueueing the request. The reply arrives later on the
     * callback, so two quick calls still send two requests.
     */
    public synchronized void sendIdentifyingCode(int type, String prefix, String phoneNum) {
        SendIdentifyingCodeReq request = new SendIdentifyingCodeReq();
        // An id of 0 and an empty token go in place of session values.
        request.setId(0L);
        request.setToken("");
        request.setLangcode(getLangCode(context));
        SendIdentifyingCodeReq.DataBean data = new SendIdentifyingCodeReq.DataBean();
        data.setPhonenum(phoneNum);
        data.setType(type);
        data.setPrefix(prefix);
        // The same fixed code string is sent with every request.
        data.setCode("V9sIfbyHpD7INg==");
        request.setData(data);
        application.getApiService().sendIdentifyingCode(request).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) return;
                BaseRespPojo resonseBody = result.body();
                // Unlike RegisterPresenter, only the code field is checked. A 0 counts as success,
                // and any other value shows the server's msg.
                if (resonseBody.getCode() == 0) {
                    view.showUpdateText(phoneNum);
                } else {
                    view.showMessage(resonseBody.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable throwable) {
                view.onEmptyResult();
            }
        });
    }
}
