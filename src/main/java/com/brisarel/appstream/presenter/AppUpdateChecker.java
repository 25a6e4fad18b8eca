/*
 * Checks the installed version against the server's minimum and current version and, when it is
 * older, offers to download and install the new APK. checkUpdate fetches the app info, reads the
 * installed versionCode, and picks one of three outcomes: a forced update dialog, no update, or an
 * optional update dialog. Each outcome is reported to the activity through its ToggleView methods.
 * Choosing to update calls downloadAndInstall, which downloads the file, writes it on a background
 * thread into the app storage path, and opens the written file. The activity passed in must
 * implement ToggleView.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.resp.APPInfoResp;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.DialogHelper;
import com.brisarel.appstream.utils.FileOpener;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.view.ToggleView;

import java.io.File;

public class AppUpdateChecker extends ResponseHelper {

    private BaseApplication app;
    private ToggleView view;

    private Context context;

    public AppUpdateChecker(BaseActivity activity) {
        app = activity.getBaseApplication();
        context = activity;

        // The cast ties this checker to activities that implement ToggleView; any other
        // BaseActivity fails here with ClassCastException.
        view = (ToggleView) activity;
    }

    public void checkUpdate() {
        app.getApiService().getAppInfo(0,"android")
                .enqueue(new retrofit2.Callback<APPInfoResp>() {

                    @Override
                    public void onResponse(retrofit2.Call<APPInfoResp> call,
                                  retrofit2.Response<APPInfoResp> result) {
                        if (!handleCallResult(result,view)) return;

                        final APPInfoResp appInfoResp = result.body();

                        // Both gates return early; what each reports to the view before returning
                        // is decided in ResponseHelper.
                        if (!checkResponseWithData(appInfoResp,view,app,true)) return;

                        try {
                            long currentVersionCode;
                            // getLongVersionCode exists only from Android P. Older releases read
                            // the int versionCode field, widened to long so both branches compare
                            // the same way.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
                                currentVersionCode = packageInfo.getLongVersionCode();
                            } else {
                                currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
                            }

                            // 强制更新
                            if(currentVersionCode < appInfoResp.getData().getMinver()) {
                                // The forced check runs before the up-to-date check. For example,
                                // installed 5 with minver 6 lands here even if currentver were
                                // also 5 or lower.
                                DialogHelper.createConfirmDialog(
                                        context,
                                        context.getString(R.string.tipForceUpdate),
                                        context.getString(R.string.updateNow),
                                        context.getString(R.string.no),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                downloadAndInstall(appInfoResp.getData().getDownloadurl());
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Declining a forced update only hides the loading
                                                // indicator; no other step runs from this listener.
                                                AppUpdateChecker.this.view.hideLoading();
                                            }
                                        }
                                ).show();
                                // onToggleOn runs right after show(), without waiting for the
                                // user's choice.
                                AppUpdateChecker.this.view.onToggleOn();
                                return;
                            }

                            // 不需要更新
                            if(currentVersionCode >= appInfoResp.getData().getCurrentver()) {
                                // With minver 4 and currentver 5, an installed 5 reaches here and
                                // reports onToggleOff; an installed 3 would have been forced
                                // above.
                                AppUpdateChecker.this.view.onToggleOff();
                                return;
                            }

                            // 普通更新
                            DialogHelper.createConfirmDialog(
                                    context,
                                    context.getString(R.string.tipUpdate),
                                    context.getString(R.string.updateNow),
                                    context.getString(R.string.no),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            downloadAndInstall(appInfoResp.getData().getDownloadurl());
                                        }
                                    },
                                    null
                            ).show();
                            // This is the optional case, e.g. installed 5 with minver 4 and
                            // currentver 7. The dialog's negative action is null, so declining
                            // runs no listener, and the toggle still goes on.
                            AppUpdateChecker.this.view.onToggleOn();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            // A missing own package is reported as an empty result rather than
                            // rethrown.
                            AppUpdateChecker.this.view.onEmptyResult();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<APPInfoResp> call,
                                  Throwable t) {
                        // A network failure of the info call is reported as an empty result.
                        AppUpdateChecker.this.view.onEmptyResult();
                    }

                });
    }

    /**
     * Downloads the APK at downloadUrl and opens it once it is written. Every call targets the
     * same file name, packageName + ".apk", in the app storage path.
     */
    private void downloadAndInstall(final String downloadUrl) {
        app.getApiService().downloadFile(downloadUrl)
                .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call,
                                  final retrofit2.Response<okhttp3.ResponseBody> result) {
                        if (!handleCallResult(result,view)) return;

                        // The body stream is read and written on BackgroundExecutor rather than in
                        // the callback; result is final so the Runnable can reach it.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.writeStreamToFile(app.getStoragePath(), context.getPackageName() + ".apk", result.body().byteStream(), 0L, 0L, new FileUtils.CopyCallback() {
                                    @Override
                                    public void onError() {
                                        // onError can come from the background writer, so the view
                                        // call is posted to the main looper.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.onEmptyResult();
                                            }
                                        });
                                    }

                                    // Progress is ignored, so no download progress reaches the
                                    // view.
                                    @Override
                                    public void onProgress(long done,long total) {
                                    }

                                    // The written file is handed to FileOpener directly; unlike
                                    // onError, this call is not posted to the main looper.
                                    @Override
                                    public void onComplete(File file) {
                                        //下载完成回调
                                        FileOpener.openFile(context, file);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call,
                                  Throwable t) {
                        // A failed download request ends in onEmptyResult, with no retry.
                        view.onEmptyResult();
                    }
                });
    }
}
