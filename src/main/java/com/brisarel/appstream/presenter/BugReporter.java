/*
 * Packs the local and native log folders into a zip and uploads it, with a user description, as a
 * bug report. sendBugReport first requires storage read and write permissions, then reads the
 * logged-in user. On BackgroundExecutor it zips the logs to a file named from the user id and the
 * current time, then enqueues reportBug with the zip as a multipart part. A successful reply
 * deletes the zip in the background and shows a success message. Failures end in onEmptyResult on
 * the activity, which also serves as the ResponseCallback.
 */
package com.brisarel.appstream.presenter;

import android.Manifest;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.req.BugReportReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.FileZipper;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.PermissionUtils;
import com.brisarel.appstream.utils.retrofitUtils.RetrofitUtil;

import java.io.File;

public class BugReporter extends ResponseHelper {
    private BaseApplication app;
    private ResponseCallback callback;

    private BaseActivity activity;

    public BugReporter(BaseActivity activity){
        this.activity = activity;
        // The activity is both the context and the ResponseCallback that receives toasts, messages
        // and error states.
        callback = activity;
        app = activity.getBaseApplication();
    }

    public void sendBugReport(final String des) {
        String[] permissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Without both permissions this asks for them and returns. Nothing is queued, so the user
        // must send the report again after granting.
        if(!PermissionUtils.hasAllPermissions(activity,permissions)) {
            callback.showToast(activity.getString(R.string.permissionHint));
            PermissionUtils.requestPermissions(activity, permissions);
            return;
        }

        try {
            //用一个final的变量引用返回值
            final UserInfoResp userInfoResp = SessionManager.getUserInfo();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Example: user id 42 gives storagePath/LocalLogFromUser42_Time<millis>.zip.
                    // The millisecond suffix gives repeated reports different names unless two are
                    // sent within the same millisecond.
                    String targetFilePath = activity.getBaseApplication().getStoragePath() + File.separator + "LocalLogFromUser" + userInfoResp.getData().getId() + "_Time" + System.currentTimeMillis() + ".zip";
                    try {
                        // The zip must be fully written before the File is built and uploaded
                        // below, so this call comes first.
                        new FileZipper(
                                targetFilePath,
                                LocalLogUtils.getLogPath(activity),
                                LocalLogUtils.getOldLogPath(activity),
                                SessionManager.getJniLogsDir(activity),
                                SessionManager.getJniLogsOldDir(activity)
                        ).writeZip();

                        BugReportReq bugReportReq = new BugReportReq();
                        bugReportReq.setDes(des);
                        bugReportReq.setId(userInfoResp.getData().getId());
                        bugReportReq.setLangcode(getLangCode(activity));
                        bugReportReq.setPriority(0);
                        bugReportReq.setSubject(0);

                        final File file = new File(targetFilePath);
                        // reportBug is enqueued from the background thread. The zip is deleted
                        // only after a successful reply, so a failed upload leaves it in storage.
                        app.getApiService().reportBug(
                                ServerUrls.bugReportUrl,
                                bugReportReq,
                                RetrofitUtil.getFileMultipartBody(
                                        "file",
                                        file.getName(),
                                        file,
                                        null
                                ))
                                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                                    @Override
                                    public void onResponse(retrofit2.Call<BaseRespPojo> call,
                                                  retrofit2.Response<BaseRespPojo> result) {
                                        if (!handleCallResult(result,callback)) return;

                                        BaseRespPojo baseRespPojo = result.body();

                                        if(checkResponseOk(baseRespPojo,callback,app,true)) {
                                            // Deletion runs off the callback thread, and its
                                            // boolean result is ignored.
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    file.delete();
                                                }
                                            });

                                            callback.showMessage(activity.getString(R.string.reportSuccess));
                                            callback.hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onFailure(retrofit2.Call<BaseRespPojo> call,
                                                  Throwable t) {
                                        // A network failure keeps the zip file and reports an
                                        // empty result.
                                        callback.onEmptyResult();

                                    }
                                });


                    } catch (Exception e) {
                        e.printStackTrace();
                        // This catch runs on the background thread, so the view update is moved to
                        // the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onEmptyResult();
                            }
                        });
                    }
                }
            });

        } catch (SessionManager.NotLoggedInException e) {
            // When no user is logged in, nothing is zipped or sent, and the view is not told.
            e.printStackTrace();
        }
    }
}
