/*
 * Application object that sets up process-wide services at startup and keeps them. onCreate logs
 * device info, starts crash reporting and preferences, and applies a saved server host or port
 * before initNetwork builds one OkHttp client that Glide and Retrofit share. It then marks
 * interrupted transfers as failed in the background, rotates the native log folder, starts the
 * native client, and puts a crash-file writer in front of the previous crash handler. A static
 * stack, filled by BaseActivity, tracks screens so they can be finished down to HomeActivity. The
 * database session and the social SDK handles are built when first needed.
 */
package com.brisarel.appstream.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.api.ApiService;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.greendaoPojo.DaoMaster;
import com.brisarel.appstream.greendaoPojo.DaoSession;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.retrofitService.RetrofitService;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.PermissionUtils;
import com.brisarel.appstream.utils.PrefsHelper;
import com.brisarel.appstream.utils.SslTrustUtils;
import com.brisarel.appstream.utils.http.ConverterFactory;
import com.brisarel.appstream.utils.http.LoggingInterceptor;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {

    /**
     * Static and shared by every screen: BaseActivity adds to it on create and removes from it on
     * destroy, so the most recently created screen is on top.
     */
    private static Stack<Activity> activityStack;
    private com.tencent.tauth.Tencent tencent;
    /**
     * Used in minutes for both the connect and read timeouts; initNetwork reads it once, so
     * changing it later does not affect the client that was built.
     */
    public static long timeout = 1L;
    private DaoSession daoSession;
    private IWXAPI wxApi;
    /**
     * Built in initNetwork and shared by Glide, apiService and rsBase.
     */
    private OkHttpClient okHttpClient;
    private ApiService apiService;
    private RetrofitService rsBase;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Finishes activities from the top of the stack down to HomeActivity.
     */
    public void finishActivitiesExceptHome() {
        String homeName = HomeActivity.class.getName();
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        try {
            // Walks down from the top; for [Home, A, B] it finishes B, then A, and stops at Home.
            // finish does not remove an entry right away, because removal happens later in
            // onDestroy, so the indices stay valid during the loop. If no HomeActivity is found,
            // every screen is finished.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity != null && homeName.equals(activityStack.get(i).getClass().getName())) {
                    return;
                } else if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try { //增加手机型号的记录
            // Brand, model, app version name and SDK level are written to the local error log on
            // every start, separated by tabs.
            String model = Build.BRAND + ":" + Build.MODEL + "\t";
            model += "APP version:" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "\tAndroid version:" + Build.VERSION.SDK_INT;
            LocalLogUtils.logError(this, model);
        } catch (PackageManager.NameNotFoundException ex) {

        }
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        PrefsHelper.initPrefs(this);
        try {
            // Saved values replace the defaults before initNetwork runs, because the Retrofit base
            // URL is read from ServerUrls when the service is built; an empty value keeps the
            // default.
            String ip = PrefsHelper.getPrefs(this).getString("ip", "");
            String port = PrefsHelper.getPrefs(this).getString("port", "");
            if (!TextUtils.isEmpty(ip)) {
                ServerUrls.host = ip;
                ServerUrls.refreshUrls();
            }
            if (!TextUtils.isEmpty(port)) {
                ServerUrls.port = port;
                ServerUrls.refreshUrls();
            }
        } catch (PrefsHelper.ContextNullException e) {
            e.printStackTrace();
        }
        initNetwork();
        markUnfinishedTransfersFailed();
        String jniLogdir = SessionManager.getJniLogsDir(BaseApplication.this);
        // Logs are only rotated with storage permission: files in the .old folder are deleted, the
        // current folder is renamed to .old, and getJniLogsDir is called again for the current
        // path.
        if (PermissionUtils.hasAllPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            File filesOld = new File(jniLogdir + ".old");
            if (filesOld.exists() && filesOld.isDirectory()) {
                File[] fs = filesOld.listFiles();
                for (int i = 0; i < fs.length; i++) {
                    fs[i].delete();
                }
            }
            File files = new File(jniLogdir);
            files.renameTo(new File(files.getAbsolutePath() + ".old"));
            SessionManager.getJniLogsDir(BaseApplication.this);
        }
        // The native library was already loaded by the static block, and the native client gets
        // the same log path after rotation.
        Mobileclient.native_init(true, true, jniLogdir);
        //获取系统的exception handler
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 替换成自定义的exception handler
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                //崩溃日志输出到文件,按照 log 崩溃时间 报错信息 的顺序输出到文件
                long crashTime = System.currentTimeMillis();
                StringBuilder log = new StringBuilder(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(crashTime)));
                log.append(":\n");
                log.append(ex.getMessage()).append("\n");
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                log.append(writer.toString());

                //写入到存储目录下的 crashLog 文件中
                ByteArrayOutputStream fileOutputStream = new ByteArrayOutputStream();
                try {
                    fileOutputStream.write(log.toString().getBytes());
                    FileUtils.writeBytesToFile(getStoragePath(), "crashLog", fileOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Handing off to the previous handler last keeps the platform's normal crash
                // behaviour, after the log has been written.
                defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        });
    }

    /**
     * Runs on BackgroundExecutor, off the main thread. Any download or upload record that is not
     * finished when the process starts is flagged as failed, and then the whole list is written
     * back in one transaction, with finished records rewritten unchanged.
     */
    private void markUnfinishedTransfersFailed() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                org.greenrobot.greendao.AbstractDao downloadAbstractDao = getDaoSession().getNetPhoneFileDownloadDao();
                List<NetPhoneFileDownload> downloads = downloadAbstractDao.loadAll();
                for (int i = 0; i < downloads.size(); i++) {
                    NetPhoneFileDownload myTransfer = downloads.get(i);
                    if (!myTransfer.getFinished()) {
                        myTransfer.setDownloadFailed(true);
                    }
                }
                downloadAbstractDao.insertOrReplaceInTx(downloads);

                org.greenrobot.greendao.AbstractDao uploadAbstractDao = getDaoSession().getNetPhoneFileUploadDao();
                List<NetPhoneFileUpload> uploads = uploadAbstractDao.loadAll();
                for (int i = 0; i < uploads.size(); i++) {
                    NetPhoneFileUpload netPhoneFileUpload = uploads.get(i);
                    if (!netPhoneFileUpload.getFinished()) {
                        netPhoneFileUpload.setUploadFailed(true);
                    }
                }
                uploadAbstractDao.insertOrReplaceInTx(uploads);
            }
        });


    }

    private void initNetwork() {//设置okhttpclient与retrofit
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder
                .addInterceptor(new LoggingInterceptor());
        // The client gets the logging interceptor, system trust, retry on connection failure, and
        // connect and read timeouts of timeout minutes.
        SslTrustUtils.useSystemTrust(clientBuilder);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.connectTimeout(timeout, TimeUnit.MINUTES)
                .readTimeout(timeout, TimeUnit.MINUTES);
        okHttpClient = clientBuilder.build();

        //设置okhttpclient为glide作用
        GlideHelper.getRequestManager(this)
                .getRegistry()
                .replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                        new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));//Glide更改为okhttp框架作用


        // The base URL is fixed from ServerUrls at this point; later changes to ServerUrls do not
        // reach apiService.
        Retrofit builder = new Retrofit.Builder()
                .baseUrl(ServerUrls.baseUrl)
                .addConverterFactory(new ConverterFactory())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = builder.create(ApiService.class);
    }

    public DaoSession getDaoSession() {
        // Opens the writable database named after the package the first time it is needed and
        // caches one session for later calls.
        if (daoSession == null) {
            AppDbOpenHelper helper = new AppDbOpenHelper(this, getPackageName());
            org.greenrobot.greendao.database.Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    public String getStoragePath() {
        String nativeCacheDir;
        File path;
        // With write permission, the path is a folder named after the app at the external storage
        // root; otherwise it is the app's external files folder for a type string equal to the
        // data directory path. The folders are created on every call if they are missing.
        if (PermissionUtils.hasPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            nativeCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getApplicationContext().getString(R.string.app_name);
            path = new File(nativeCacheDir);
            path.mkdirs();
        } else {
            String dateroot = Environment.getDataDirectory().getAbsolutePath();
            nativeCacheDir = getExternalFilesDir(dateroot).getAbsolutePath();
            path = new File(nativeCacheDir);
            path.mkdirs();
        }
        return nativeCacheDir;
    }

    public IWXAPI getWxApi() {
        // Created and registered with the app id on first use; later calls return the same
        // instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public com.tencent.tauth.Tencent getTencent() {
        if (tencent == null) {
            tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        return tencent;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are allowed; removeActivity removes only the first matching entry.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        activityStack.remove(activity);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * The older presenters' service, built on first use like ApiService in initNetwork.
     */
    public RetrofitService getRsBase() {
        if (rsBase == null) {
            // Uses the same converter, call adapter and client as apiService, but takes whatever
            // base URL ServerUrls holds at the first call.
            rsBase = new retrofit2.Retrofit.Builder()
                    .baseUrl(ServerUrls.baseUrl)
                    .addConverterFactory(new ConverterFactory())
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(RetrofitService.class);
        }
        return rsBase;
    }

    static {
        // Loads the native library when the class is initialised, before onCreate calls
        // native_init.
        System.loadLibrary("mobileclient");
    }
}
