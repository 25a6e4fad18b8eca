/*
 * Collects the app's current and previous local and JNI log files into a zip, uploads it with a
 * description, and reports the outcome to the calling activity. The activity passed in serves
 * three roles: it is the Android context, the MBase view that receives toasts and errors, and the
 * source of the BaseApplication whose REST client sends the request. Zipping and request building
 * run on a ThreadManager worker. The zip is deleted only after a successful response.
 */
package com.brisarel.appstream.presenter;

import android.Manifest;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.pojo.req.BugReportReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.PermissionMgr;
import com.brisarel.appstream.utils.ThreadManager;
import com.brisarel.appstream.utils.FileZipper;
import com.brisarel.appstream.utils.retrofitUtils.RetrofitUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PBugReport extends PBase {
    private BaseActivity context;
    private MBase mBase;
    private BaseApplication baseApplication;


    public PBugReport(BaseActivity baseActivity) {
        context = baseActivity;
        // Throws ClassCastException if the activity does not implement MBase.
        mBase = (MBase) baseActivity;
        baseApplication = (BaseApplication) baseActivity.getBaseApplication();
    }


    public void reportBug(String description) {
        // 先看看权限是否有了…，因为要在内部存储卡写日志…..
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without storage permission this only prompts and returns, so the caller must invoke
        // reportBug again once permission is granted.
        if (!PermissionMgr.checkPermission(context, permission)) {
            mBase.toast(context.getString(R.string.permissionHint));
            PermissionMgr.grantPermission(context, permission, "写日志需要读写权限");
            return;
        }
        try {
            // Fetched before the worker starts, so a missing user surfaces here as
            // UserInfoIsNullException. That exception is only printed and gives the user no
            // feedback.
            UserInfoResp userInfoResp = StaticArgs.getUserInfoResp();

            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    // push一个来自用户的日志
                    String path = context.getBaseApplication().getStoragePath() + File.separator + "LocalLogFromUser" + userInfoResp.getData().getId() + "_Time" + System.currentTimeMillis();
                    String fileName = path + ".zip";
                    // 缓存日志放入到zip文件中
                    String localLogPath = LocalLogUtils.getLogPath(context);
                    String localLogPathOld = LocalLogUtils.getOldLogPath(context);
                    String JNILogPath = StaticArgs.getJniLogFilePath(context);
                    String JNILogPathOld = StaticArgs.getOldJniLogFilePath(context);


                    try {
                        // Builds the zip synchronously on this worker before the upload starts,
                        // using the current and old log of each kind.
                        new FileZipper(fileName, localLogPath, localLogPathOld, JNILogPath, JNILogPathOld).writeZip();

                        BugReportReq bugReportReq = new BugReportReq();
                        bugReportReq.setDes(description);
                        bugReportReq.setId(userInfoResp.getData().getId());
                        bugReportReq.setLangcode(getLangCode(context));
                        // Priority and subject are always sent as 0.
                        bugReportReq.setPriority(0);
                        bugReportReq.setSubject(0);

                        File uploadFile = new File(fileName);
                        // The zip is uploaded as a multipart part named file, under its own file
                        // name, next to the request fields.
                        baseApplication.getRsBase().bugReport(HttpArgs.BUG_REPORT_URL, bugReportReq,
                                RetrofitUtil.getFileMultipartBody("file", uploadFile.getName(), uploadFile, null)
                                ).enqueue(new Callback<BaseRespPojo>() {
                            @Override
                            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                                if (!handleHttpResp(response, mBase)) {
                                    return;
                                }
                                // A null data field still counts as success here. If this check
                                // fails, the zip stays on disk.
                                if (checkRespAllowNullData(response.body(), mBase, baseApplication, true)) {
                                    ThreadManager.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Deletion runs on another ThreadManager task, and its
                                            // boolean result is ignored.
                                            uploadFile.delete();
                                        }
                                    });
                                    mBase.toastMSG(context.getString(R.string.reportSuccess));
                                    // The activity is finished only in this success branch.
                                    mBase.finishActivity();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                                mBase.onNetCrashed();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This block runs on the ThreadManager worker, so the error callback is
                        // posted to the UI thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBase.onNetCrashed();
                            }
                        });
                    }
                }
            });
        } catch (StaticArgs.UserInfoIsNullException e) {
            e.printStackTrace();
        }
    }
}
