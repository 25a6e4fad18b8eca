/*
 * Compares the installed version code with the minimum and current versions the server reports,
 * and can download and open a new installation package. checkUpdate shows a forced-update dialog
 * below the minimum version and an optional-update dialog below the current version. Otherwise it
 * tells the view that the app is the newest. Accepting either dialog calls update. update streams
 * the downloaded body to a file on a ThreadManager worker and hands the finished file to
 * FileOpener. Write errors are reported back on the main thread. The hosting activity must
 * implement MUpdate.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MUpdate;
import com.brisarel.appstream.pojo.resp.APPInfoResp;
import com.brisarel.appstream.utils.FileOpener;
import com.brisarel.appstream.utils.DialogUtils;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ThreadManager;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用于应用自动更新
 */
public class PUpdate extends PBase {

    private MUpdate mUpdate;

    private BaseApplication baseApplication;

    private Context context;

    public PUpdate(BaseActivity context) {
        baseApplication = context.getBaseApplication();
        this.context = context;
        // The cast throws ClassCastException if the activity does not implement MUpdate.
        this.mUpdate = (MUpdate) context;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        baseApplication.getRsBase().getAPPInfo(0, "android").enqueue(new Callback<APPInfoResp>() {
            @Override
            public void onResponse(Call<APPInfoResp> call, Response<APPInfoResp> response) {
                if (!handleHttpResp(response, mUpdate)) return;
                final APPInfoResp appInfoResp = response.body();
                // The installed version is read only after checkResp accepts the response, so
                // getData is used only on a checked body.
                if (!checkResp(appInfoResp, mUpdate, baseApplication, true)) return;
                try {
                    Long verCode;
                    // From API 28, getLongVersionCode is used because the int versionCode field is
                    // deprecated there. Below API 28 the int is widened to long, so both branches
                    // give the same type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
                    } else
                        verCode = (long) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // The minimum check comes first, so an app below both limits sees only the
                    // forced dialog. For example, installed 5 with minver 6 and currentver 8 takes
                    // this branch.
                    if (verCode < appInfoResp.getData().getMinver()) {
                        DialogUtils.createSelectDialog(context, context.getString(R.string.tipForceUpdate), context.getString(R.string.updateNow), context.getString(R.string.no), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                update(appInfoResp.getData().getDownloadurl());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining a forced update asks the view to finish the activity.
                                mUpdate.finishActivity();
                            }
                        }).show();
                        // versionChecked is called as soon as the dialog is shown, not after the
                        // user chooses.
                        mUpdate.versionChecked();
                        return;
                    }
                    // Reached only when verCode is at least minver. For example, installed 7 with
                    // minver 6 and currentver 8 shows this dialog, whose decline listener is null.
                    if (verCode < appInfoResp.getData().getCurrentver()) {
                        DialogUtils.createSelectDialog(context, context.getString(R.string.tipUpdate), context.getString(R.string.updateNow), context.getString(R.string.no), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                update(appInfoResp.getData().getDownloadurl());
                            }
                        }, null).show();
                        mUpdate.versionChecked();
                        return;
                    }
                    // Equal or higher versions end here. For example, installed 8 with currentver
                    // 8 is reported as newest.
                    mUpdate.currentIsNewest();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // If the app's own package cannot be found, the view is told the same way as
                    // for a network failure.
                    mUpdate.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<APPInfoResp> call, Throwable t) {
                mUpdate.onNetCrashed();
            }
        });
    }

    /**
     * 更新软件
     * @param downloadURL 安装包下载地址
     */
    private void update(final String downloadURL) {
        // The URL is the download address taken from the server's app info in checkUpdate.
        baseApplication.getRsBase().downloadFile(downloadURL).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if(!handleHttpResp(response, mUpdate))return;
                // The body stream is read on a ThreadManager worker rather than in the Retrofit
                // callback, which on Android runs on the main thread.
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                         // The package is written under the application's storage path, named
                         // after the app's own package name plus .apk.
                         FileUtils.writeStreamToFile(baseApplication.getStoragePath(), context.getPackageName() + ".apk",
                                response.body().byteStream(), 0l, 0l, new FileUtils.CopyCallback() {
                                     @Override
                                     public void onProgress(long totalBytesRead, long fileSize) {
                                     }

                                     @Override
                                     public void onComplete(File resultFile) {
                                         // The progress callback above is empty, so no progress
                                         // reaches the view. Only the finished file is passed to
                                         // FileOpener.
                                         FileOpener.openFile(context, resultFile);
                                     }

                                     @Override
                                     public void onError() {
                                         // onError posts to the main looper, so the view is called
                                         // on the UI thread rather than on the worker.
                                         new Handler(Looper.getMainLooper()).post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 mUpdate.onNetCrashed();
                                             }
                                         });
                                     }
                                 });
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mUpdate.onNetCrashed();
            }
        });
    }

}
