package com.brisarel.appstream.presenter;

import android.util.Base64;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.BindingReq;
import com.brisarel.appstream.pojo.req.ChangeUserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.Md5Utils;
import com.brisarel.appstream.view.PasswordBinderView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile edits (head image, nickname, signature), linked accounts and the password state of the
 * signed-in user. Results go to the activity's PasswordBinderView callbacks.
 */
public class AccountPresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private PasswordBinderView view;

    public AccountPresenter(BaseActivity activity) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = (PasswordBinderView) activity;
    }

    /**
     * The file is read and Base64-encoded off the main thread, then sent as proto 0.
     */
    public void uploadHeadImage(final String path) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream bytes = null;
                try {
                    bytes = FileUtils.readFileBytes(path);
                    changeUserInfo(0, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
                } catch (IOException e) {
                    e.printStackTrace();
                    view.onEmptyResult();
                } finally {
                    FileUtils.closeByteStream(bytes);
                }
            }
        });
    }

    public void updateNickname(String nickname) {
        changeUserInfo(1, nickname);
    }

    /**
     * Sends the signature (proto 2).
     */
    public void updateEmail(String sign) {
        changeUserInfo(2, sign);
    }

    /**
     * proto 0 = head image (Base64), 1 = nickname, 2 = signature. A new head image is also cached in
     * pref userHeadImg. The view gets proto and value back through showBindError.
     */
    private void changeUserInfo(final int proto, final String value) {
        ChangeUserInfoReq req = newUserInfoReq(activity, ChangeUserInfoReq.class);
        ChangeUserInfoReq.DataBean data = new ChangeUserInfoReq.DataBean();
        data.setProto(proto);
        data.setValue(value);
        req.setData(data);
        application.getApiService().changeUserInfo(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleCallResult(response, view)) return;
                if (!checkResponseOk(response.body(), view, application, true)) return;
                if (proto == 0) {
                    getEditor(activity).putString("userHeadImg", value).commit();
                }
                view.showBindError(proto, value);
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * The call is returned so the caller can cancel it.
     */
    public Call queryPwdState() {
        Call<PwdQueryResp> call = application.getApiService().queryPassword(buildUserInfoReq(activity));
        call.enqueue(new Callback<PwdQueryResp>() {
            @Override
            public void onResponse(Call<PwdQueryResp> call, Response<PwdQueryResp> response) {
                if (!handleCallResult(response, view)) return;
                PwdQueryResp resp = response.body();
                if (checkResponseWithData(resp, view, application, true)) {
                    view.showPwdQuery(resp);
                }
            }

            @Override
            public void onFailure(Call<PwdQueryResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
        return call;
    }

    /**
     * Without an answer the screen cannot show anything, so it is closed.
     */
    public void queryBinder() {
        application.getApiService().queryBinder(buildUserInfoReq(activity)).enqueue(new Callback<QueryBinderResp>() {
            @Override
            public void onResponse(Call<QueryBinderResp> call, Response<QueryBinderResp> response) {
                if (!handleCallResult(response, view)) {
                    activity.finish();
                    return;
                }
                QueryBinderResp resp = response.body();
                if (checkResponseWithData(resp, view, application, true)) {
                    view.showBinderInfo(resp);
                }
            }

            @Override
            public void onFailure(Call<QueryBinderResp> call, Throwable t) {
                view.onEmptyResult();
                activity.finish();
            }
        });
    }

    /**
     * authType 2 = phone number with its SMS code, 3 = WeChat code, 4 = QQ openid with access
     * token. For types 1 and 2 the password is sent as its MD5.
     */
    public void bindAccount(int authType, String userName, String password) {
        BindingReq req = newUserInfoReq(activity, BindingReq.class);
        BindingReq.DataBean data = new BindingReq.DataBean();
        data.setAuthtype(authType);
        data.setUsername(userName);
        if (password != null) {
            if (authType == 1 || authType == 2) {
                data.setPassword(Md5Utils.md5Hex(password));
            } else {
                data.setPassword(password);
            }
        }
        req.setData(data);
        application.getApiService().bindUser(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleCallResult(response, view)) return;
                BaseRespPojo resp = response.body();
                if (checkResponseOk(resp, view, application, true)) {
                    view.showMessage(resp.getMsg());
                    view.clearBinder();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }
}
