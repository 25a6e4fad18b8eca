/*
 * Sends profile edits, password and binder queries and account binding requests through the
 * application's REST client, and reports results to the activity, which must implement
 * MChangeUserInfo. Head image, nickname and signature changes all go through changeUserInfo with a
 * proto code. The head image is first read and Base64-encoded on an RxJava io thread. Every
 * response must first pass handleHttpResp and then a code or checkResp check before the matching
 * callback runs, while transport failures go to onNetCrashed.
 */
package com.brisarel.appstream.presenter;

import android.content.SharedPreferences;
import android.util.Base64;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.module.MChangeUserInfo;
import com.brisarel.appstream.pojo.req.BindingReq;
import com.brisarel.appstream.pojo.req.ChangeUserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.PwdQueryResp;
import com.brisarel.appstream.pojo.resp.QueryBinderResp;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PChangeUserInfo extends PBase {
    private BaseActivity baseActivity;
    private BaseApplication baseApplication;
    private MChangeUserInfo mChangeUserInfo;

    public PChangeUserInfo(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.baseApplication = (BaseApplication) this.baseActivity.getBaseApplication();
        // Throws ClassCastException if the activity does not implement MChangeUserInfo.
        mChangeUserInfo = (MChangeUserInfo) this.baseActivity;
    }

    public void changeUserHead(String userHeadFilePath) {
        // The file read runs on Schedulers.io(), so a large image does not block the caller's
        // thread.
        baseActivity.addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    byteArrayOutputStream = FileUtils.readFileBytes(userHeadFilePath);
                    // Base64.DEFAULT inserts line breaks into the output. The server receives that
                    // text as the value, and proto 0 later caches the same string.
                    String base64ImageStr = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    // Called from the io thread. enqueue returns at once, and the response arrives
                    // later in the Retrofit callback.
                    changeUserInfo(0, base64ImageStr);
                } catch (IOException e) {
                    e.printStackTrace();
                    mChangeUserInfo.onNetCrashed();
                } finally {
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    public void changeUserSign(String userSign) {
        // Proto 2 marks the signature field.
        this.changeUserInfo(2, userSign);
    }

    public void changeUserNickName(String userName) {
        // Proto 1 marks the nickname field.
        this.changeUserInfo(1, userName);
    }

    /**
     * @param proto 0 头像  1 昵称	2个人签名
     */
    public void changeUserInfo(int proto, String value) {
        // buildUserReq creates the request of the given class, and only the data bean is filled in
        // here.
        ChangeUserInfoReq changeUserInfoReq = buildUserReq(baseActivity, ChangeUserInfoReq.class);

        ChangeUserInfoReq.DataBean dataBean = new ChangeUserInfoReq.DataBean();
        dataBean.setProto(proto);
        dataBean.setValue(value);
        changeUserInfoReq.setData(dataBean);
        baseApplication.getRsBase().changeUserInfo(changeUserInfoReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {

                if (!handleHttpResp(response,mChangeUserInfo)) {
                    return;
                }

                // 请求成功
                BaseRespPojo baseRespPojo = response.body();
                // Success means a code of 0 or 200. A null code or any other value, such as 500,
                // only shows the server message and skips the cache, the callback and the refresh
                // event.
                if (baseRespPojo.getCode() == null || (baseRespPojo.getCode() != 0 && baseRespPojo.getCode() != 200)) {
                    mChangeUserInfo.toastMSG(baseRespPojo.getMsg());
                    return;
                }

                // Only a head change is cached locally, keyed userHeadImg with the Base64 string;
                // nickname and signature are not stored here.
                if (proto == 0)
                {
                    // 修改了头像，把结果修改到缓存
                    // 修改用户本地信息缓存
                    SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferencesEditor(baseActivity);
                    sharedPreferencesEditor.putString("userHeadImg", value);
                    // commit writes synchronously, so the new head is stored before the callback
                    // below runs.
                    sharedPreferencesEditor.commit();
                }

                // Runs for every proto after success and is followed by a RefreshHomeData(true)
                // event on the default EventBus.
                mChangeUserInfo.onChangeUserInfoSuccess(proto, value);

                // 刷新主页
                EventBus.getDefault().post(new RefreshHomeData(true));
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {

                mChangeUserInfo.onNetCrashed();
            }
        });
    }



    /**
     * Returns the enqueued Call so the caller can cancel it. The request body is the cached user
     * info from getUserInfoCache.
     */
    public Call passwordQuery() {
        Call<PwdQueryResp> call = baseApplication.getRsBase().passwordQuery(getUserInfoCache(baseActivity));

        call.enqueue(new Callback<PwdQueryResp>() {
            @Override
            public void onResponse(Call<PwdQueryResp> call, Response<PwdQueryResp> response) {
                if (!handleHttpResp(response,mChangeUserInfo)) {
                    return;
                }
                PwdQueryResp pwdQueryResp = response.body();

                // Only a response that passes checkResp reaches onPasswordQueried; otherwise
                // nothing more happens in this method.
                if (checkResp(pwdQueryResp, mChangeUserInfo, baseApplication, true)) {
                    mChangeUserInfo.onPasswordQueried(pwdQueryResp);
                }
            }

            @Override
            public void onFailure(Call<PwdQueryResp> call, Throwable t) {
                mChangeUserInfo.onNetCrashed();
            }
        });

        return call;
    }

    public void queryBinder() {
        baseApplication.getRsBase().queryBinder(getUserInfoCache(baseActivity)).enqueue(new Callback<QueryBinderResp>() {
            @Override
            public void onResponse(Call<QueryBinderResp> call, Response<QueryBinderResp> response) {

                if (!handleHttpResp(response,mChangeUserInfo)) {
                    // Unlike the other requests, an HTTP-level failure or a transport failure here
                    // also finishes the activity. A response rejected by checkResp does not.
                    mChangeUserInfo.finishActivity();
                    return;
                }
                QueryBinderResp queryBinderResp = response.body();

                if (checkResp(queryBinderResp, mChangeUserInfo, baseApplication, true)) {
                    mChangeUserInfo.onBinderQueried(queryBinderResp);
                }
            }

            @Override
            public void onFailure(Call<QueryBinderResp> call, Throwable t) {
                mChangeUserInfo.onNetCrashed();
                mChangeUserInfo.finishActivity();
            }
        });
    }


    public void bind(int authtype, String username, String password) {
        BindingReq bindingReq = buildUserReq(baseActivity, BindingReq.class);

        BindingReq.DataBean bindingReqDataBean = new BindingReq.DataBean();
        bindingReqDataBean.setAuthtype(authtype);
        bindingReqDataBean.setUsername(username);
        // authtype decides how the password is sent. Types 1 and 2 send the MD5Util hash, any
        // other type sends the password as given, and a null password leaves the field unset. For
        // example, authtype 3 with password abc sends abc unchanged.
        if (password!=null)
        {
            if (authtype == 1 || authtype == 2)
            {
                bindingReqDataBean.setPassword(MD5Util.MD5(password));
            }else {
                bindingReqDataBean.setPassword(password);
            }
        }
        bindingReq.setData(bindingReqDataBean);

        baseApplication.getRsBase().bind(bindingReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {

                if (!handleHttpResp(response,mChangeUserInfo)) {

                    return;
                }
                BaseRespPojo baseRespPojo = response.body();

                // A null data field is accepted, and on success the server's message is shown
                // before onBinded is called.
                if (checkRespAllowNullData(baseRespPojo, mChangeUserInfo, baseApplication, true)) {
                    mChangeUserInfo.toastMSG(baseRespPojo.getMsg());
                    mChangeUserInfo.onBinded();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mChangeUserInfo.onNetCrashed();
            }
        });
    }
}
