/*
 * Sends the current user's macro requests to the server and reports each result to a
 * MacroTaskView. The requests cover running and stopping a macro on a device, uploading a
 * recording, listing, deleting and naming macros, and listing or deleting macro tasks. Each public
 * method fills the DataBean of a request built by newUserInfoReq (browseMacros uses
 * buildUserInfoReq instead), enqueues it on the application's API service and returns at once, so
 * the view is called later from the Retrofit callback. In every callback a false handleCallResult
 * ends handling, an approved response leads to one view method, and a transport failure calls
 * onEmptyResult. stopMacro and runMacro post to one operate URL built from the caller's server
 * address, and a successful deleteMacro chains a browseMacros call.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.pojo.req.DeleteMacroTaskReq;
import com.brisarel.appstream.pojo.req.MacroOperateReq;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.QueryMacroReq;
import com.brisarel.appstream.pojo.req.UploadMacroReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.DeleteMacroReq;
import com.brisarel.appstream.pojo.resp.QueryMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;
import com.brisarel.appstream.utils.scriptRec.MacroRecorder;
import com.brisarel.appstream.view.MacroTaskView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state: the three fields are set once in the constructor and read by every
 * callback, so one instance can serve many calls.
 */
public class MacroPresenter extends ResponseHelper {
    /**
     * Receives every result, and it is the same object as the activity passed to the constructor.
     */
    private MacroTaskView view;
    private BaseApplication application;
    private Context context;

    public MacroPresenter(BaseActivity activity) {
        // The activity must implement MacroTaskView, or this cast throws ClassCastException when
        // the presenter is built.
        this.view = (MacroTaskView) activity;
        this.application = activity.getBaseApplication();
        // The activity also serves as the Context passed to newUserInfoReq, buildUserInfoReq and
        // getString in the callbacks.
        this.context = activity;
    }

    public void stopMacro(String serverIp, Long mobileId, Long macroId) {
        MacroOperateReq req = newUserInfoReq(context, MacroOperateReq.class);
        MacroOperateReq.DataBean rd = new MacroOperateReq.DataBean();
        rd.setMobileid(mobileId);
        rd.setMacroid(macroId);
        // The stop flag set to 1 is what sets this request apart from runMacro, which posts to the
        // same operate URL without setting it.
        rd.setStop(1);
        req.setData(rd);

        // The full URL comes from ServerUrls.macroOperateUrl(serverIp), so each call can target
        // the server address the caller passes in.
        application.getApiService().operateMacro(ServerUrls.macroOperateUrl(serverIp), req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                // When handleCallResult returns false the callback ends here, and no view method
                // is called from this method.
                if (!handleCallResult(response, view)) return;

                if (checkResponseOk(response.body(), view, application, true)) {
                    view.onMacroStarted();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                // Network or conversion failure: the view only gets the empty-result state, with
                // no message.
                view.onEmptyResult();
            }
        });
    }

    public void uploadMacro(MacroRecorder rec, String scriptName) {
        // A null recorder returns before any request is built, so the view gets no callback at
        // all.
        if (rec == null) {
            return;
        }

        UploadMacroReq req = newUserInfoReq(context, UploadMacroReq.class);
        UploadMacroReq.DataBean rd = new UploadMacroReq.DataBean();
        // The whole recording is sent as the text returned by MacroRecorder.toString(), next to
        // the caller's script name.
        rd.setMacro(rec.toString());
        rd.setName(scriptName);
        req.setData(rd);

        application.getApiService().uploadMacro(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> r) {
                if (!handleCallResult(r, view)) {
                    return;
                }

                BaseRespPojo resp = r.body();
                if (checkResponseOk(resp, view, application, true)) {
                    // On success the view shows the localized uploadSuccess string, not the
                    // message from the server.
                    view.showMessage(context.getString(R.string.uploadSuccess));
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    public void browseMacros() {
        // No DataBean is filled here; the request object comes straight from
        // buildUserInfoReq(context).
        application.getApiService()
                .browseMacros(
                        buildUserInfoReq(context)
                )
                .enqueue(new Callback<BrowseMacroResp>() {
                    @Override
                    public void onResponse(Call<BrowseMacroResp> call, Response<BrowseMacroResp> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        BrowseMacroResp resp = response.body();
                        // checkResponseWithData, not checkResponseOk, guards this branch, and the
                        // whole response object is handed to the view.
                        if (checkResponseWithData(resp, view, application, true)) {
                            view.showMacroBrowse(resp);
                        }
                    }

                    @Override
                    public void onFailure(Call<BrowseMacroResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    public void deleteMacro(Long macroId) {
        DeleteMacroReq req = newUserInfoReq(context, DeleteMacroReq.class);
        DeleteMacroReq.DataBean d = new DeleteMacroReq.DataBean();
        d.setMacroid(macroId);
        req.setData(d);

        application.getApiService()
                .deleteMacro(req)
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        BaseRespPojo resp = response.body();
                        if (checkResponseOk(resp, view, application, true)) {
                            // The server's own message is shown, then browseMacros sends a second
                            // request to reload the list; that reload has its own callbacks and
                            // its own failure handling.
                            view.showToast(resp.getMsg());
                            browseMacros();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Deletes several tasks in one request. taskList must not be null, since its length is read
     * directly, and an empty array still sends a request with an empty task list.
     */
    public void deleteMacroTasks(Long[] taskList) {
        DeleteMacroTaskReq req = newUserInfoReq(context, DeleteMacroTaskReq.class);
        DeleteMacroTaskReq.DataBean d = new DeleteMacroTaskReq.DataBean();
        ArrayList<DeleteMacroTaskReq.DataBean.TasklistBean> listBeans = new ArrayList<>();

        // Ids are wrapped one per TasklistBean in array order; for example {7, 9} becomes two
        // beans with tid 7 and tid 9.
        for (int i = 0; i < taskList.length; i++) {
            DeleteMacroTaskReq.DataBean.TasklistBean b = new DeleteMacroTaskReq.DataBean.TasklistBean();
            b.setTid(taskList[i]);
            listBeans.add(b);
        }

        d.setTasklist(listBeans);
        req.setData(d);

        application.getApiService()
                .deleteMacroTask(req)
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleCallResult(response, view)) return;

                        if (checkResponseOk(response.body(), view, application, true)) {
                            // On success the view is told to show its empty-task state; no
                            // reloaded task list is requested.
                            view.showMacroEmpty();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    public void queryMacroTasks(Long mobileId) {
        PhoneReq req = newUserInfoReq(context, PhoneReq.class);
        PhoneReq.DataBean bean = new PhoneReq.DataBean();
        bean.setMobileid(mobileId);
        req.setData(bean);

        application.getApiService()
                .queryMacroTask(req)
                .enqueue(new Callback<QueryMacroTaskResp>() {
                    @Override
                    public void onResponse(Call<QueryMacroTaskResp> call, Response<QueryMacroTaskResp> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        QueryMacroTaskResp resp = response.body();
                        // checkResponseCodes gets the extra code array {115} next to the usual
                        // arguments. Data can still be absent when it passes, so getData() is
                        // null-checked and the view may receive null instead of a task list.
                        if (checkResponseCodes(resp, view, application, true, new int[]{115})) {
                            view.showMacroTasks(
                                    resp.getData() == null ? null : resp.getData().getMacroTask()
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryMacroTaskResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    public void queryMacro(Long macroId) {
        QueryMacroReq req = newUserInfoReq(context, QueryMacroReq.class);
        QueryMacroReq.DataBean d = new QueryMacroReq.DataBean();
        d.setMacroid(macroId);
        req.setData(d);

        application.getApiService()
                .queryMacroName(req)
                .enqueue(new Callback<QueryMacroResp>() {
                    @Override
                    public void onResponse(Call<QueryMacroResp> call, Response<QueryMacroResp> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        QueryMacroResp resp = response.body();
                        if (checkResponseWithData(resp, view, application, true)) {
                            // getData() is dereferenced without a null check, so this relies on
                            // checkResponseWithData having approved the response first.
                            view.showMacroTitle(resp.getData().getName());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryMacroResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * macroName is never sent to the server. It is only echoed back, with macroId, through
     * onMacroTaskUpdated once the server accepts the run.
     */
    public void runMacro(
            String serverIp,
            Long mobileid,
            Long macroId,
            String macroName,
            Long time,
            Long count,
            Long interval,
            Integer runType
    ) {
        MacroOperateReq req = newUserInfoReq(context, MacroOperateReq.class);
        MacroOperateReq.DataBean d = new MacroOperateReq.DataBean();
        d.setCount(count);
        d.setInterval(interval);
        d.setMacroid(macroId);
        d.setMobileid(mobileid);
        // runType is unboxed in the comparison below, so a null value throws NullPointerException
        // before any request is sent.
        d.setType(runType);

        // For runType 2 no start time is set. For any other type, time must be non-null because it
        // is unboxed, and it is cut down by integer division; for example 90,500 ms gives a start
        // of 90 s.
        if (runType != 2) {
            // milliseconds to seconds
            d.setStart(time == 0 ? time : time / 1000);
        }

        req.setData(d);

        application.getApiService()
                .operateMacro(ServerUrls.macroOperateUrl(serverIp), req)
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        BaseRespPojo resp = response.body();
                        if (checkResponseOk(resp, view, application, true)) {
                            view.onMacroTaskUpdated(macroId, macroName);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }
}
