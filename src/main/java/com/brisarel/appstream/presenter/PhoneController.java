/*
 * Turns user actions on remote phones into JSON requests sent asynchronously through Retrofit, and
 * reports the results to a MobileConnectView. Request bodies come from helpers of the
 * ResponseHelper base (newUserInfoReq, buildPhoneReq, buildPhoneTransferReq). Each response passes
 * handleCallResult and then checkResponseOk or checkResponseWithData before the view is updated;
 * most transport failures end in view.onEmptyResult. File operations post a FileOperationCallback
 * on EventBus once the server accepts them. A download runs startDownload or resumeDownload, then
 * downloadFile (ranged request, local name chosen, record saved), then showDownloadProgress, which
 * writes on an IO thread and shows a toast on the main thread.
 */
package com.brisarel.appstream.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.GlideHelper;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;
import com.brisarel.appstream.pojo.req.APPListReq;
import com.brisarel.appstream.pojo.req.GCAddMobilesToGroupReq;
import com.brisarel.appstream.pojo.req.MobileConnectionInfoReq;
import com.brisarel.appstream.pojo.req.PhoneDeleteFilesReq;
import com.brisarel.appstream.pojo.req.PhoneExplorerReq;
import com.brisarel.appstream.pojo.req.PhoneFileReq;
import com.brisarel.appstream.pojo.req.PhoneFilesOperateReq;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.req.RenamePhoneReq;
import com.brisarel.appstream.pojo.req.StartAPPReq;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.GetPhoneScreenCapResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;
import com.brisarel.appstream.pojo.transferBody.TCMDLine;
import com.brisarel.appstream.pojo.transferBody.TSyncClipboard;
import com.brisarel.appstream.utils.Base64Utils;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.ImageLoader;
import com.brisarel.appstream.view.MobileConnectView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneController extends ResponseHelper {
    /**
     * Taken from the activity at construction. It supplies the API service, the greenDAO session
     * that holds download records, and the storage root for downloaded files.
     */
    private BaseApplication application;

    /**
     * Used for string resources, preferences and request building. loadMobileList finishes it when
     * the phone list cannot be loaded.
     */
    private BaseActivity activity;
    /**
     * Receives every result, message and state change from the callbacks below. The callbacks are
     * delivered through Retrofit's enqueue.
     */
    private MobileConnectView view;

    /**
     * activity must be non-null here, because getBaseApplication is called on it at once.
     */
    public PhoneController(BaseActivity activity, MobileConnectView view) {
        application = activity.getBaseApplication();
        this.activity = activity;
        this.view = view;
    }

    /**
     * Deletes all given entries on the phone at ip in a single request. The paths come from
     * buildFullPaths, which puts File.separator between directory and name.
     */
    public void deleteFiles(Long mobileID, String ip, List<PhoneExplorerResp.DataBean> files, int type) {
        PhoneDeleteFilesReq req = newUserInfoReq(activity, PhoneDeleteFilesReq.class);
        PhoneDeleteFilesReq.DataBean data = new PhoneDeleteFilesReq.DataBean();
        data.setMobileid(mobileID);
        data.setPath(buildFullPaths(files));
        data.setType(type);
        req.setData(data);
        application.getApiService()
                .deletePhoneFiles(ServerUrls.deleteFileUrl(ip), req)
                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                        // When handleCallResult returns false for the HTTP result, the callback
                        // stops here. No message and no EventBus post follow from this method.
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        BaseRespPojo resp = result.body();
                        // A body that checkResponseOk rejects also stops here. The true argument
                        // is passed the same way in every callback of this class.
                        if (!checkResponseOk(resp, view, application, true)) {
                            return;
                        }
                        view.showMessage(resp.getMsg());
                        // Posted only after the server accepts the delete. Listeners are never
                        // told of rejected or failed requests.
                        EventBus.getDefault().post(new FileOperationCallback());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                        // A transport failure (no HTTP response at all) only tells the view the
                        // result is empty.
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Asks the phone at ip to create a folder at path. Responses are handled exactly as in
     * deleteFiles, including the FileOperationCallback post.
     */
    public void createFolder(String ip, Long mobileID, String path, int type) {
        PhoneFileReq phoneFileReq = newUserInfoReq(activity, PhoneFileReq.class);
        PhoneFileReq.DataBean data = new PhoneFileReq.DataBean();
        data.setMobileid(mobileID);
        data.setPath(path);  //要创建的全路径
        data.setType(type);
        phoneFileReq.setData(data);
        application.getApiService()
                .managePhoneFile(ServerUrls.createFileUrl(ip), phoneFileReq)
                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        BaseRespPojo resp = result.body();
                        if (!checkResponseOk(resp, view, application, true)) {
                            return;
                        }
                        view.showMessage(resp.getMsg());
                        EventBus.getDefault().post(new FileOperationCallback());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Builds a one-element operation whose destination stays in the source's directory. For
     * example, abspath "/sdcard/", filename "a.txt" and dstFileName "b.txt" give source
     * "/sdcard/a.txt" and destination "/sdcard/b.txt". abspath is joined with no separator, so it
     * must already end with one.
     */
    public void operateSingleFile(String ip,  Long mobileID, int operateType, PhoneExplorerResp.DataBean srcFile, String dstFileName, int copyType) {
        List<String> srcName = new ArrayList<>();
        List<String> dstName = new ArrayList<>();
        srcName.add(srcFile.getAbspath() + srcFile.getFilename());
        dstName.add(srcFile.getAbspath() + dstFileName);
        operateFiles(ip,mobileID, operateType, srcName, dstName, copyType);
    }

    /**
     * Builds parallel source and destination lists, where index i of each refers to the same file.
     * For example, dstRootName "/sdcard/Download/" and file "a.txt" under "/sdcard/" give
     * "/sdcard/a.txt" and "/sdcard/Download/a.txt". An empty selection still sends a request with
     * two empty lists.
     */
    public void operateSelectedFiles(String ip, Long mobileID, int operateType,List<PhoneExplorerResp.DataBean> filesSelected, String dstRootName, int copyType){
        List<String> srcName = new ArrayList<>();
        List<String> dstName = new ArrayList<>();
        for (int i = 0; i < filesSelected.size(); i++) {
            PhoneExplorerResp.DataBean file = filesSelected.get(i);
            String srcFullName = file.getAbspath() + file.getFilename();
            // The destination keeps the original file name, so dstRootName alone decides where
            // each file goes.
            String dstFullName = dstRootName + file.getFilename();
            srcName.add(srcFullName);
            dstName.add(dstFullName);
        }
        operateFiles(ip,mobileID, operateType, srcName, dstName, copyType);
    }

    /**
     * operateType goes into the request's mode field and type into its type field. Both public
     * callers pass their copyType as this type.
     */
    private void operateFiles(String ip, Long mobileID, int operateType, List<String> srcName, List<String> dstName, int type) {
        PhoneFilesOperateReq phoneFileReq = newUserInfoReq(activity, PhoneFilesOperateReq.class);
        PhoneFilesOperateReq.DataBean data = new PhoneFilesOperateReq.DataBean();
        data.setDstname(dstName);
        data.setSrcname(srcName);
        data.setMobileid(mobileID);
        data.setType(type);
        data.setMode(operateType);
        phoneFileReq.setData(data);
        application.getApiService()
                .operatePhoneFiles(ServerUrls.operateFileUrl(ip), phoneFileReq)
                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        BaseRespPojo resp = result.body();
                        if (!checkResponseOk(resp, view, application, true)) {
                            return;
                        }
                        // Unlike deleteFiles and createFolder, success here also calls
                        // showConnectEmpty, before the server's message is shown.
                        view.showConnectEmpty();
                        view.showMessage(resp.getMsg());
                        EventBus.getDefault().post(new FileOperationCallback());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Joins each entry's directory and name with File.separator, for example "/sdcard" and "a.txt"
     * into "/sdcard/a.txt". Order follows the input list, and an empty list gives an empty list.
     */
    private List<String> buildFullPaths(List<PhoneExplorerResp.DataBean> files){
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            PhoneExplorerResp.DataBean data = files.get(i);
            paths.add(data.getAbspath() + File.separator + data.getFilename());
        }
        return paths;
    }

    /**
     * Starts one independent download per entry, each with its own request, record and callback,
     * so they may finish in any order. The phone path is abspath + filename with no separator. The
     * local name starts as the bare filename.
     */
    public void downloadFiles(String ip, Long mobileID, List<PhoneExplorerResp.DataBean> files, int type){
        for (int i = 0; i < files.size(); i++) {
            PhoneExplorerResp.DataBean file = files.get(i);
            startDownload(file.getFilename(), ip, mobileID, file.getAbspath() + file.getFilename(), type);
        }
    }
    
    /**
     * Requests the file at path starting from byte 0 and builds a new record for it. fileName is
     * only the starting local name; downloadFile may change it to avoid a collision.
     */
    public void startDownload(String fileName, String ip, Long mobileID, String path, int type) {
        PhoneFileReq phoneFileReq = newUserInfoReq(activity, PhoneFileReq.class);
        PhoneFileReq.DataBean data = new PhoneFileReq.DataBean();
        data.setMobileid(mobileID);
        data.setPath(path);
        data.setType(type);
        phoneFileReq.setData(data);

        // The record is built in memory only. It is first saved in one of downloadFile's
        // callbacks, on either a response or a transport failure.
        NetPhoneFileDownload download = new NetPhoneFileDownload();
        download.setType(type);
        download.setMid(mobileID);
        download.setDownloadFailed(false);
        download.setFinished(false);
        // Stays 0 until the response reports the body length.
        download.setFileSize(0L);
        // The phone path, which a resume asks for again. Until an answer names the local file, the
        // record has the file's name and no local file.
        download.setOriginFileName(path);
        download.setLocalFileName(fileName);
        // Left empty until downloadFile knows the final local file.
        download.setFilePath("");

        // 0 as rangeStart means a full download. It also turns on the renaming loop in
        // downloadFile.
        downloadFile(ip, phoneFileReq, download, fileName, 0);
    }

    /**
     * Re-requests the stored phone path, starting at the current length of the local partial file,
     * so only the remainder is sent. For example, a 4096-byte partial file gives the Range value
     * "bytes=4096-".
     */
    public void resumeDownload(NetPhoneFileDownload download) {
        // Cleared in memory only. It is saved again when downloadFile's callback runs.
        download.setDownloadFailed(false);
        PhoneFileReq phoneFileReq = newUserInfoReq(activity, PhoneFileReq.class);
        PhoneFileReq.DataBean dataBean = new PhoneFileReq.DataBean();
        dataBean.setMobileid(download.getMid());
        dataBean.setPath(download.getOriginFileName());
        dataBean.setType(download.getType());
        phoneFileReq.setData(dataBean);
        try {
            // The IP is looked up by mobile id at call time, not stored on the record. Without a
            // session, NotLoggedInException skips the request, and only a failure toast is shown.
            String ip = SessionManager.getMobileIpById(download.getMid());
            // File.length() is 0 for a file that does not exist, or for the empty path a record
            // gets before any response. That resume then acts like a new download, and
            // downloadFile picks a name that does not collide.
            File file = new File(download.getFilePath());
            downloadFile(ip, phoneFileReq, download, download.getLocalFileName(),
                    file.length());
        } catch (SessionManager.NotLoggedInException notLoggedInException) {
            notLoggedInException.printStackTrace();
            String failedMsg = download.getLocalFileName() + activity.getString(R.string.downloadFailed);
            view.showToast(failedMsg);
        }

    }

    /**
     * Sends the request with an HTTP Range header "bytes=<rangeStart>-". On a response it picks
     * the local file, stores it in the record, saves the record, and then hands the body to
     * showDownloadProgress.
     */
    private void downloadFile(String ip, PhoneFileReq req, final NetPhoneFileDownload download, final String fileName, long rangeStart) {
        application.getApiService()
                .downloadPhoneFile("bytes=" + rangeStart + "-", ServerUrls.downloadFileUrl(ip), req)
                .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        okhttp3.ResponseBody fileBody = result.body();
                        // contentLength covers only this response's bytes, so adding rangeStart
                        // gives the full file size. For example, resuming at 4096 with 6000 bytes
                        // remaining records 10096.
                        download.setFileSize(rangeStart + fileBody.contentLength());
                        // Every download goes into a folder named by the download string resource,
                        // under the application's storage path.
                        String outDir =
                                application.getStoragePath() + File.separator + activity.getString(R.string.download);
                        // Only the last path segment of fileName is kept, so a name that contains
                        // directories still lands directly in outDir.
                        String localName = new File(fileName).getName();
                        File outFile = new File(outDir + File.separator + localName);
                        String filePrefix = localName;
                        String fileSuffix = "";
                        // Splits at the last dot, so "report.tar.gz" becomes prefix "report.tar"
                        // and suffix ".gz". A name with no dot keeps the whole name as prefix and
                        // an empty suffix. outFile.getName() equals localName here, so indices
                        // taken from localName line up.
                        if (localName.lastIndexOf(".") != -1) {
                            filePrefix =
                                    outFile.getName().substring(0, localName.lastIndexOf("."));
                            fileSuffix =
                                    outFile.getName().substring(localName.lastIndexOf("."),localName.length());
                        }
                        // Append "(n)" to the name until it no longer collides with an existing file;
                        // a resume (rangeStart > 0) goes on writing its own file.
                        long loopIndex = 1;
                        while (rangeStart == 0 && outFile.exists()) {
                            // Each candidate is built from the original prefix, so the names tried
                            // are a(1).txt, a(2).txt and so on, never a(1)(2).txt.
                            outFile = new File(outDir + File.separator + filePrefix + "(" + (loopIndex++) + ")"+fileSuffix);
                        }
                        // The record now names the real local file. resumeDownload later measures
                        // that file to choose its range start.
                        download.setLocalFileName(outFile.getName());
                        download.setFilePath(outFile.getPath());
                        // Saved before the write begins, so the stored record already points at
                        // the output file while the copy runs.
                        application.getDaoSession().getNetPhoneFileDownloadDao().insertOrReplace(download);
                        // outFile's name is passed, not fileName, so both the written file and the
                        // toasts use the name chosen above.
                        showDownloadProgress(outDir, outFile.getName(), fileBody, download, rangeStart);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
                        // On a transport failure the record is marked failed and saved. No toast
                        // comes from this path.
                        view.onEmptyResult();
                        download.setDownloadFailed(true);
                        application.getDaoSession().getNetPhoneFileDownloadDao().insertOrReplace(download);
                    }
                });
    }

    /**
     * Runs the write through FileDownloadSubscriber and turns the values it receives into
     * messages. Only two values occur: 100 from onComplete and -1 from onError. onProgress passes
     * nothing on, so no intermediate progress is shown.
     */
    @SuppressLint("CheckResult")
    private void  showDownloadProgress(final String dirPath, final String fileName, final okhttp3.ResponseBody body, final NetPhoneFileDownload download, final long rangeStart) {
        // This DAO goes to FileDownloadSubscriber, and FileDownloadListener uses it to save the
        // record's final state.
        NetPhoneFileDownloadDao dldDao = application.getDaoSession().getNetPhoneFileDownloadDao();
        // BUFFER keeps every emitted value. The write runs on an IO thread, and values reach the
        // consumer on the main thread, where the toasts are shown.
        io.reactivex.Flowable.create(
                new FileDownloadSubscriber(this, dirPath, fileName, body, rangeStart, download, dldDao),
                io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long o) {
                        // o is a boxed Long compared with int literals, so it is unboxed; 100 and
                        // -1 are the two values FileDownloadListener emits. Any other value would
                        // show nothing.
                        if (o == 100) {
                            if (activity == null) {
                                return;
                            }
                            String fDownloadSuccess = fileName + activity.getString(R.string.downloadSuccess);
                            view.showToast(fDownloadSuccess);
                        } else if (o == -1) {
                            if (activity == null) {
                                return;
                            }
                            String fDownloadFail = fileName + activity.getString(R.string.downloadFailed);
                            view.showToast(fDownloadFail);
                        }
                    }
                });

    }

    /**
     * Lists the directory at path on the phone at ip and passes the result to showPhoneExplorer.
     */
    public void loadExplorerFiles(String ip, long mobileID, String path, int type) {
        PhoneExplorerReq phoneExplorerReq = newUserInfoReq(activity, PhoneExplorerReq.class);
        PhoneExplorerReq.DataBean data = new PhoneExplorerReq.DataBean();
        data.setMobileid(mobileID);
        data.setPath(path);
        data.setType(type);
        // Hidden files are requested as 1 or 0, taken from the showHiddenFileSwitch preference,
        // which defaults to false, so 0.
        data.setShowhidden(getPreferences(activity).getBoolean("showHiddenFileSwitch", false) ? 1 : 0);
        phoneExplorerReq.setData(data);
        application.getApiService()
                .explorePhone(ServerUrls.browseFileUrl(ip), phoneExplorerReq)
                .enqueue(new retrofit2.Callback<PhoneExplorerResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<PhoneExplorerResp> call, retrofit2.Response<PhoneExplorerResp> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        PhoneExplorerResp phoneExplorer = result.body();
                        if (!checkResponseOk(phoneExplorer, view, application, true)) {
                            // A rejected listing switches the view to its loading state instead of
                            // showing anything.
                            view.showConnectLoading();
                            return;
                        }
                        view.showPhoneExplorer(phoneExplorer);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PhoneExplorerResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Asks the phone at ip for its app list. The body must pass checkResponseWithData before
     * showAppList runs.
     */
    public void loadAppList(String ip,Long mobileID,int type){
        APPListReq appListReq = newUserInfoReq(activity, APPListReq.class);
        APPListReq.DataBean data = new APPListReq.DataBean();
        data.setMobileid(mobileID);
        data.setType(type);
        appListReq.setData(data);
        application.getApiService().listApps(ServerUrls.shortcutListUrl(ip), appListReq)
                .enqueue(new retrofit2.Callback<APPListResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<APPListResp> call, retrofit2.Response<APPListResp> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        APPListResp resp = result.body();
                        if (!checkResponseWithData(resp, view, application, true)) {
                            return;
                        }
                        view.showAppList(resp);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<APPListResp> call, Throwable t) {
                        // A transport failure here only hides the connection loading indicator;
                        // onEmptyResult is not called.
                        view.hideConnectLoading();
                    }
                });
    }

    /**
     * Loads a phone screenshot into imageView and tracks the request through tags on the view. A
     * pending call for the same mobile id makes this call do nothing, and a pending call for
     * another id is cancelled first. synchronized covers this check-and-set; the callbacks below
     * run outside it.
     */
    public synchronized void loadScreenCap(final Long mobileID, String serverIP, final ImageView imageView, final boolean animation) {
        // An empty or null IP shows the phone_not_run image, and no request is made.
        if (TextUtils.isEmpty(serverIP)) {
            ImageLoader.loadResourceImage(activity,R.mipmap.phone_not_run, imageView);
            return;
        }
        // The tags hold the previous call and its mobile id. Both are cleared when that call's
        // callback finishes.
        retrofit2.Call tmpCall = (retrofit2.Call) imageView.getTag(R.id.tagScreenCapCall);
        if (tmpCall != null) {
            try {
                // Any exception here, such as a tag of an unexpected type, is swallowed, and the
                // new request goes ahead.
                Long oldID = (Long) imageView.getTag(R.id.tagScreenCapCallMobileID);
                if (mobileID.equals(oldID)) {
                    return;
                } else {
                    tmpCall.cancel();
                }
            } catch (Exception e) {
                //Do nothing
            }
        }
        // With animation false the loading image replaces the current picture. With true the old
        // picture stays until the new one arrives.
        if (!animation) {
            ImageLoader.loadResourceImage(activity,R.mipmap.phone_load_img, imageView);
        }
        PhoneReq phoneReq = buildPhoneReq(activity, mobileID);
        final retrofit2.Call<GetPhoneScreenCapResp> call = application.getApiService().getPhoneScreenCap(ServerUrls.screenshotUrl(serverIP), phoneReq);
        // The tags are set before enqueue, so a call for the same id that arrives meanwhile sees
        // this one and returns early.
        imageView.setTag(R.id.tagScreenCapCallMobileID, mobileID);
        imageView.setTag(R.id.tagScreenCapCall, call);
        call.enqueue(new retrofit2.Callback<GetPhoneScreenCapResp>() {
            @Override
            public void onResponse(retrofit2.Call<GetPhoneScreenCapResp> call1,
                          retrofit2.Response<GetPhoneScreenCapResp> result) {
                String tmpPic;
                // If the view's MobileBean tag now holds another mobile id, the result is dropped
                // and the tags are left as they are.
                MobileBean tmpMobile = (MobileBean) imageView.getTag(R.id.tagScreenCapMobileBean);
                if (tmpMobile != null && !tmpMobile.getMobileId().equals(mobileID)) {
                    return;
                }
                GetPhoneScreenCapResp resp = result.body();
                if (resp != null && result.isSuccessful()) {
                    // Code 0 with data decodes the base64 image and loads the bytes with Glide. If
                    // decoding or loading throws, the view keeps whatever image it already had.
                    if (resp.getData() != null && resp.getCode() == 0) {
                        tmpPic = resp.getData().getImage();
                        try {
                            byte[] capBytes = Base64Utils.decodeBase64(tmpPic, 0);
                            GlideHelper.getFragmentGlide(activity).load(capBytes)
                                    .placeholder(R.mipmap.phone_load_img)
                                    .into(imageView);
                        } catch (Exception ex) {
                        }

                    } else if (resp.getCode() == 520) {
                        // Code 520 shows the not-running image.
                        ImageLoader.loadResourceImage(activity,R.mipmap.phone_not_run, imageView);
                    } else {
                        //other problem.
                        if(handleLoginExpired(resp.getCode(), application)){
                            // Every other code, including code 0 with null data, goes through
                            // handleLoginExpired. When that returns true, only a message is shown
                            // and the image is left unchanged.
                            view.showMessage(activity.getString(R.string.loginFromAnotherDevice));
                        }else{
                            ImageLoader.loadResourceImage(activity,R.mipmap.phone_pic_load_failed, imageView);
                        }
                    }
                } else {
                    // A non-2xx status or an empty body shows the load-failed image.
                    ImageLoader.loadResourceImage(activity,R.mipmap.phone_pic_load_failed, imageView);
                }
                // Clearing both tags marks that no call is pending, so the next loadScreenCap for
                // this id sends a new request.
                imageView.setTag(R.id.tagScreenCapCallMobileID, null);
                imageView.setTag(R.id.tagScreenCapCall, null);
            }

            @Override
            public void onFailure(retrofit2.Call<GetPhoneScreenCapResp> call12, Throwable t) {
                // The same stale-result check as in onResponse. A dropped failure also leaves the
                // tags as they are.
                MobileBean tmpMobile = (MobileBean) imageView.getTag(R.id.tagScreenCapMobileBean);
                if (tmpMobile != null && !tmpMobile.getMobileId().equals(mobileID)) {
                    return;
                }

                ImageLoader.loadResourceImage(activity,R.mipmap.phone_pic_load_failed, imageView);
                imageView.setTag(R.id.tagScreenCapCallMobileID, null);
                imageView.setTag(R.id.tagScreenCapCall, null);
            }
        });
    }

    /**
     * Requests connection tokens for all listed mobile ids in one call. A rejected body or a
     * transport failure asks the view to retry the connection.
     */
    public void showConnectionInfo(List<Long> mobiles) {
        MobileConnectionInfoReq connectionInfoReq = newUserInfoReq(activity, MobileConnectionInfoReq.class);
        MobileConnectionInfoReq.DataBean data = new MobileConnectionInfoReq.DataBean();
        data.setMidlist(mobiles);
        connectionInfoReq.setData(data);
        application.getApiService()
                .getMobileTokens(connectionInfoReq)
                .enqueue(new retrofit2.Callback<MobileConnectionInfoResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<MobileConnectionInfoResp> call, retrofit2.Response<MobileConnectionInfoResp> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        MobileConnectionInfoResp resp = result.body();
                        if (!checkResponseWithData(resp, view, application, true)) {
                            view.onConnectRetry();
                            return;
                        }
                        view.showConnectionInfo(resp);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<MobileConnectionInfoResp> call, Throwable t) {
                        view.onEmptyResult();
                        view.onConnectRetry();
                    }
                });
    }

    public void pressHomeKey(Long mobileID, String ip) {
        //adb shell input keyevent 3
        TCMDLine cmdLine = new TCMDLine();
        TCMDLine.DataBean data = new TCMDLine.DataBean();
        // Key code 3 is Android's HOME key, sent as a shell input command through the transfer
        // endpoint.
        data.setCmd("input keyevent 3");
        data.setSu(1);
        cmdLine.setData(data);
        PhoneTransferReq phoneTransferReq = buildPhoneTransferReq(activity, mobileID, cmdLine);
        application.getApiService().transferPhone(ServerUrls.transferUrl(ip), phoneTransferReq)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        String response = result.body();
                        // The transfer endpoint answers with a raw string, which fastjson parses
                        // into BaseRespPojo here. On success nothing further is shown.
                        BaseRespPojo resPack = com.alibaba.fastjson.JSON.parseObject(response, BaseRespPojo.class);
                        if (!checkResponseOk(resPack, view, application, true)) {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Sends clipboardStr to the phone, addressed by mobileBean's own IP. A body that
     * DataUtils.parseObject rejects is handled like a request failure.
     */
    public void syncClipboard(MobileBean mobileBean, String clipboardStr) {
        TSyncClipboard tSyncClipboard = new TSyncClipboard();
        TSyncClipboard.DataBean data = new TSyncClipboard.DataBean();
        data.setClipboard(clipboardStr);
        tSyncClipboard.setData(data);
        PhoneTransferReq transferReq = buildPhoneTransferReq(activity, mobileBean.getMobileId(), tSyncClipboard);
        application.getApiService().transferPhone(ServerUrls.transferUrl(mobileBean.getIP()), transferReq)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }

                        try {
                            BaseRespPojo resp = DataUtils.parseObject(result.body(), BaseRespPojo.class);
                            // Checked with checkResponseWithData, unlike pressHomeKey, which uses
                            // checkResponseOk for the same endpoint.
                            if (!checkResponseWithData(resp, view, application, true)) {
                                return;
                            }
                            view.showMessage(activity.getString(R.string.syncSuccess));
                        } catch (DataUtils.DataException e) {
                            e.printStackTrace();
                            view.onEmptyResult();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Returns the call after it has been enqueued, so the caller can cancel it. Success passes
     * this mobile id to onConnectDeleted. No IP is needed, because the request goes through the
     * API service's own startApp endpoint.
     */
    public retrofit2.Call startApp(long mobileID,String pkgName){
        StartAPPReq appReq = newUserInfoReq(activity,StartAPPReq.class);
        StartAPPReq.DataBean data = new StartAPPReq.DataBean();
        data.setMobileid(mobileID);
        data.setPkgname(pkgName);
        appReq.setData(data);
        retrofit2.Call<BaseRespPojo> startCall = application.getApiService().startApp(appReq);
        startCall.enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if(!handleCallResult(result,view)){
                    return;
                }
                if (!checkResponseOk(result.body(), view, application, true)) {
                    return;
                }
                view.onConnectDeleted(mobileID);
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
        return startCall;
    }

    /**
     * Sent through the changePhone endpoint. Success shows a fixed restore message and then calls
     * onConnectSuccess.
     */
    public void restoreFactorySettings(Long mobileID) {
        PhoneReq phoneReq = newUserInfoReq(activity, PhoneReq.class);
        PhoneReq.DataBean data = new PhoneReq.DataBean();
        data.setMobileid(mobileID);
        phoneReq.setData(data);
        application.getApiService().changePhone(phoneReq).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                BaseRespPojo resp = result.body();
                if (!checkResponseOk(resp, view, application, true)) {
                    return;
                }
                view.showMessage(activity.getString(R.string.restoreToFactorySuccess));
                view.onConnectSuccess();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * Loads the user's phone list. A failed HTTP result only hides loading, but a rejected body or
     * a transport failure finishes the activity.
     */
    public void loadMobileList() {
        application.getApiService()
                .listMobiles(buildUserInfoReq(activity))
                .enqueue(new retrofit2.Callback<MobileServerResp>() {
                    @Override
                    public void onResponse(final retrofit2.Call<MobileServerResp> call, retrofit2.Response<MobileServerResp> result) {
                        if (!handleCallResult(result, view)) {
                            view.hideLoading();
                            return;
                        }
                        MobileServerResp mobileServerResp = result.body();
                        if (!checkResponseWithData(mobileServerResp, view, application, true)) {
                            activity.finish();
                            return;
                        }
                        if (mobileServerResp != null) {
                            // Sort the phones by mobile id, ascending
                            List<MobileServerResp.DataBean> data = mobileServerResp.getData();
                            // Bubble sort in place on the returned list: each pass moves the
                            // largest remaining id to the end. For example, ids [3,1,2] become
                            // [1,2,3] in pass 0, and pass 1 makes no swap. An empty or one-element
                            // list skips the loop. The sort changes the response's own list, so
                            // showServerInfo gets it in sorted order.
                            for (int i = 0; i < data.size() - 1; i++){
                                for (int j = 0; j < data.size() - 1 - i; j++){
                                    MobileServerResp.DataBean current = data.get(j);
                                    MobileServerResp.DataBean next = data.get(j+1);
                                    if(current.getMobileid() > next.getMobileid()){
                                        data.set(j+1,current);
                                        data.set(j,next);
                                    }
                                }
                            }
                            view.showServerInfo(mobileServerResp);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<MobileServerResp> call, Throwable t) {
                        view.onEmptyResult();
                        activity.finish();
                    }
                });
    }

    /**
     * Sends the new name for mobileID. Success calls onConnectSuccess and then onLoginExpired, in
     * that order.
     */
    public void renamePhone(Long mobileID, String newName){
        RenamePhoneReq req = newUserInfoReq(activity, RenamePhoneReq.class);
        RenamePhoneReq.DataBean data = new RenamePhoneReq.DataBean();
        data.setMobileid(mobileID);
        data.setMobilename(newName);
        req.setData(data);
        application.getApiService().renamePhone(req).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                BaseRespPojo resp = result.body();
                if (!checkResponseWithData(resp, view, application, true)) {
                    return;
                }
                view.onConnectSuccess();
                view.onLoginExpired();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * Sent through the restartPhone endpoint. Success shows the server's message and then calls
     * onConnectSuccess.
     */
    public void rebootPhone(Long mobileID){
        PhoneReq phoneReq = buildPhoneReq(activity, mobileID);
        application.getApiService().restartPhone(phoneReq).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                BaseRespPojo resp = result.body();
                if (!checkResponseOk(resp, view, application, true)) {
                    return;
                }
                view.showMessage(resp.getMsg());
                view.onConnectSuccess();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * onConnectSuccess runs only when the delete is rejected or the request fails. A successful
     * delete only shows the server message.
     */
    public void deletePhone(Long mobileID) {
        // Unlike rebootPhone, a transport failure here also calls onConnectSuccess after
        // onEmptyResult.
        PhoneReq phoneReq = buildPhoneReq(activity, mobileID);
        application.getApiService().deletePhone(phoneReq).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                BaseRespPojo resp = result.body();
                if (!checkResponseOk(resp, view, application, true)) {
                    view.onConnectSuccess();
                    return;
                }
                view.showMessage(resp.getMsg());
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
                view.onConnectSuccess();
            }
        });
    }

    /**
     * Adds all listed mobile ids to group gid in one request. Success shows a fixed join message
     * and then calls onConnectSuccess.
     */
    public void addMobilesToGroup(long gid, List<Long> mobiles) {
        GCAddMobilesToGroupReq addMobilesToGroupReq = newUserInfoReq(activity, GCAddMobilesToGroupReq.class);
        GCAddMobilesToGroupReq.DataBean data = new GCAddMobilesToGroupReq.DataBean();
        data.setGid(gid);
        data.setMidlist(mobiles);
        addMobilesToGroupReq.setData(data);
        application.getApiService().addMobilesToGroup(addMobilesToGroupReq).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                BaseRespPojo resp = result.body();
                if (!checkResponseOk(resp, view, application, true)) {
                    return;
                }
                view.showMessage(activity.getString(R.string.joinGroupSuccess));
                view.onConnectSuccess();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * As in deletePhone, onConnectSuccess runs only on the rejected or failed paths, not after a
     * successful disconnect.
     */
    public void disconnectPhone(Long mobileID) {
        // Built like deletePhone's request, and the callbacks call the view in the same order.
        PhoneReq phoneReq = buildPhoneReq(activity, mobileID);
        application.getApiService().disconnectPhone(phoneReq)
                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                        if (!handleCallResult(result, view)) {
                            return;
                        }
                        BaseRespPojo resp = result.body();
                        if (!checkResponseOk(resp, view, application, true)) {
                            view.onConnectSuccess();
                            return;
                        }
                        view.showMessage(resp.getMsg());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                        view.onEmptyResult();
                        view.onConnectSuccess();
                    }
                });
    }

    /**
     * On success, passes the connection parameters from the response (IP, port, token, paraid,
     * original height and width, bitrate) to showConnectPhones together with this mobile id.
     */
    public void connectPhone(final Long mobileID) {
        PhoneReq phoneReq = buildPhoneReq(activity, mobileID);
        application.getApiService().connectPhone(phoneReq).enqueue(new retrofit2.Callback<ConnectPhoneResp>() {
            @Override
            public void onResponse(retrofit2.Call<ConnectPhoneResp> call, retrofit2.Response<ConnectPhoneResp> result) {
                if (!handleCallResult(result, view)) {
                    return;
                }
                ConnectPhoneResp resp = result.body();
                // A rejected body calls onConnectClosed and then onConnectSuccess, and the phone
                // is not shown.
                if (!checkResponseWithData(resp, view, application, true)) {
                    view.onConnectClosed();
                    view.onConnectSuccess();
                    return;
                }
                // Only a non-null body reaches showConnectPhones. Its data is read without any
                // further check.
                if (resp != null) {
                    ConnectPhoneResp.DataBean data = resp.getData();
                    view.showConnectPhones(
                            mobileID,
                            data.getIp(),
                            data.getPort(),
                            data.getMtoken(),
                            data.getParaid(),
                            data.getOrigHeight(),
                            data.getOrigWidth(),
                            data.getBitrate()
                    );
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ConnectPhoneResp> call, Throwable t) {
                // A transport failure calls onConnectSuccess before onEmptyResult, which is the
                // reverse of the order used by deletePhone and disconnectPhone.
                view.onConnectSuccess();
                view.onEmptyResult();
            }
        });
    }
}
