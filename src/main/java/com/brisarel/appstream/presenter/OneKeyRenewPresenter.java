package com.brisarel.appstream.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.RenewMobileReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.view.MapResultView;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-key new device identity for one phone: the phone's agent draws a random set of device
 * properties, which the user may draw again, and the last set drawn is written to the phone.
 */
public class OneKeyRenewPresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private MapResultView view;
    /**
     * The last properties drawn, as the JSON the agent sent; this is what renewPhone writes.
     */
    private String randomInfo;

    public OneKeyRenewPresenter(BaseActivity activity) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = (MapResultView) activity;
    }

    /**
     * The view gets the properties in the order the agent sent them; no data gives showMapEmpty.
     */
    public void loadRandomInfo(String ip) {
        application.getApiService().requestWithAuth("https://" + ip + HttpArgs.GET_RAND_PROP, getToken2(activity), getUid(activity))
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleCallResult(response, view)) return;
                        BaseRespPojo resp = response.body();
                        if (!checkResponseOk(resp, view, application, true)) return;
                        if (resp.getData() == null || "".equals(resp.getData())) {
                            view.showMapEmpty();
                            return;
                        }
                        randomInfo = resp.getData().toString();
                        JSONObject properties = JSON.parseObject(randomInfo, Feature.OrderedField);
                        Map<String, String> result = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> entry : properties.entrySet()) {
                            result.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        view.showMapResult(result);
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Writes the last drawn properties to the phone; on success the message is shown and the
     * screen closed.
     */
    public void renewPhone(Long mobileId) {
        RenewMobileReq req = new RenewMobileReq();
        req.setPhone_id(mobileId);
        req.setProperty(randomInfo);
        application.getApiService().updatePhoneProperty(getToken2(activity), getUid(activity), req)
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleCallResult(response, view)) return;
                        if (!checkResponseOk(response.body(), view, application, true)) return;
                        view.showMessage(activity.getString(R.string.oneKeyRenewSuccess));
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }
}
