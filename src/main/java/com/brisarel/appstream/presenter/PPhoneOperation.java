/*
 * Turns user actions on remote phones into asynchronous Retrofit calls and reports each outcome
 * back to the mPhoneOperation receiver. Each public method builds a request body, mostly through
 * buildUserReq or getPhoneReq from PBase, and enqueues the call. In the callback it first runs
 * handleHttpResp, then checkResp or checkRespAllowNullData, and only then calls the matching
 * success method on the receiver. File operations address a phone by its own IP through HttpArgs
 * URL builders, and phone-level commands use fixed service endpoints. Downloads are persisted as
 * NetPhoneFileDownload rows in greenDAO, and their bytes are written on the io scheduler. Screen
 * captures keep their pending call in ImageView tags, so repeated requests for one view can be
 * skipped or cancelled.
 */
package com.brisarel.appstream.presenter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.GlideApp;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;
import com.brisarel.appstream.module.MPhoneOperation;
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
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.GlideUtils;
import com.brisarel.appstream.utils.JSONParseUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every public method returns as soon as its call is enqueued, and results arrive later on
 * Retrofit's callback thread. Request builders and response checks come from PBase: buildUserReq,
 * getPhoneReq, buildTransfer, handleHttpResp, checkResp, checkRespAllowNullData and
 * checkTokenValid. No per-request state is kept in fields, so several operations can be in flight
 * at once.
 */
public class PPhoneOperation extends PBase {
    /**
     * Source of the Retrofit service (getRsBase), the greenDAO session and the download storage
     * root. It is taken from the activity once, in the constructor.
     */
    private BaseApplication baseApplication;
    /**
     * Used for string resources, shared preferences, Glide loads and user info lookups.
     * getMobileServerList also finishes it directly.
     */
    private BaseActivity context;

    /**
     * Receives every result, toast and refresh request produced by this class.
     */
    private MPhoneOperation mPhoneOperation;

    public PPhoneOperation(BaseActivity context, MPhoneOperation mPhoneOperation) {
        this.baseApplication = context.getBaseApplication();

        this.context = context;
        this.mPhoneOperation = mPhoneOperation;
    }

    /**
     * Fetches the server list with the cached user info. Any failure on this path closes the
     * activity, because the screen has nothing to show without the list.
     */
    public void getMobileServerList() {
        Call<MobileServerResp> call = baseApplication.getRsBase().getMobileServerList(getUserInfoCache(context));
        call.enqueue(new Callback<MobileServerResp>() {
            @Override
            public void onResponse(Call<MobileServerResp> call, Response<MobileServerResp> response) {
                // An HTTP-level failure closes the activity through the receiver's finishActivity.
                // A body rejected by checkResp instead calls context.finish() in the else branch.
                if (!handleHttpResp(response, mPhoneOperation)) {
                    mPhoneOperation.finishActivity();
                    return;
                }

                MobileServerResp body = response.body();
                if (checkResp(body, mPhoneOperation, baseApplication, true)) {
                    // checkResp can pass while the body is null, so this guard keeps the sort from
                    // dereferencing it.
                    if (body == null) {
                        return;
                    }

                    List<MobileServerResp.DataBean> data = body.getData();
                    //sort
                    MobileServerResp.DataBean temp;
                    // In-place bubble sort by mobile id, ascending. Example: ids [7,3,5]. Pass one
                    // swaps 7 and 3, giving [3,7,5], then swaps 7 and 5, giving [3,5,7]; pass two
                    // compares 3 and 5 and leaves them. The strict > keeps equal ids in their
                    // original order. Lists of size 0 or 1 skip the loop, because size()-1 is then
                    // at most 0.
                    for (int i = 0; i < data.size() - 1; i++) {
                        for (int j = 0; j < data.size() - 1 - i; j++) {
                            //ascending order
                            if (data.get(j).getMobileid() > data.get(j + 1).getMobileid()) {
                                temp = data.get(j + 1);
                                data.set(j + 1, data.get(j));
                                data.set(j, temp);
                            }
                        }
                    }

                    // The same body object is handed on, now holding the sorted list.
                    mPhoneOperation.onGetMobileServerList(body);
                } else {
                    context.finish();
                }
            }

            @Override
            public void onFailure(Call<MobileServerResp> call, Throwable t) {
                // After a transport error the screen closes as well.
                mPhoneOperation.onNetCrashed();

                context.finish();
            }
        });
    }

    /**
     * Lists one directory on the phone at localIP. Results go to onGetFiles, and a rejected body
     * goes to onGetFilesFailed.
     */
    public void exploringPhone(String localIP, long mid, String phoneDir, int type) {
        PhoneExplorerReq phoneExplorerReq = buildUserReq(context, PhoneExplorerReq.class);
        PhoneExplorerReq.DataBean dataBean = new PhoneExplorerReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setPath(phoneDir);
        dataBean.setType(type);
        // The "showHiddenFileSwitch" preference, false when unset, is sent as 1 or 0.
        dataBean.setShowhidden(getSharedPreferences(context).getBoolean("showHiddenFileSwitch", false) ? 1 : 0);
        phoneExplorerReq.setData(dataBean);

        // The URL is built from the phone's own IP, not the service base address.
        Call<PhoneExplorerResp> explorerCall = baseApplication.getRsBase().phoneExplorer(HttpArgs.getNetPhoneExplorerUrl(localIP), phoneExplorerReq);
        explorerCall.enqueue(new Callback<PhoneExplorerResp>() {
            @Override
            public void onResponse(Call<PhoneExplorerResp> call, Response<PhoneExplorerResp> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                PhoneExplorerResp resp = response.body();
                if (checkRespAllowNullData(resp, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.onGetFiles(resp);
                } else {
                    mPhoneOperation.onGetFilesFailed();
                }
            }

            @Override
            public void onFailure(Call<PhoneExplorerResp> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * <span style="font-size:16px">single file</span>
     * @param phoneFile - download record to download again
     */
    public void downloadFiles(NetPhoneFileDownload phoneFile) {
        // Clears the failed flag before retrying. The flag only reaches the database when the row
        // is saved again in onResponse or onFailure.
        phoneFile.setDownloadFailed(false);
        PhoneFileReq fileReq = buildUserReq(context, PhoneFileReq.class);
        PhoneFileReq.DataBean dataBean = new PhoneFileReq.DataBean();
        dataBean.setMobileid(phoneFile.getMid());
        dataBean.setPath(phoneFile.getFilePath());
        dataBean.setType(phoneFile.getType());
        fileReq.setData(dataBean);

        try {
            // The resume offset is the size of the partial local file. For example, 4096 bytes
            // already on disk send "bytes=4096-". The IP is looked up from the mobile id; if user
            // info is missing, the exception is caught and a failure toast replaces the request.
            downloadingFile(StaticArgs.getMobileIPByID(phoneFile.getMid()), fileReq, phoneFile, phoneFile.getOriginFileName(), new File(phoneFile.getFilePath()).length());
        } catch (StaticArgs.UserInfoIsNullException ex) {
            ex.printStackTrace();
            mPhoneOperation.toast(phoneFile.getLocalFileName() + context.getString(R.string.downloadFailed));
        }
    }

    /**
     * <span style="font-size:16px">files</span>
     */
    public void downloadFiles(String localIP, Long mid, List<PhoneExplorerResp.DataBean> selectedFiles, int type) {
        // Each selected file gets its own independent request and record. The remote path is
        // abspath and filename joined with no separator, unlike getSelectedFilesPath, which
        // inserts File.separator.
        for (int i = 0; i < selectedFiles.size(); i++) {
            PhoneExplorerResp.DataBean f = selectedFiles.get(i);
            downloadFile(f.getFilename(), localIP, mid, f.getAbspath() + f.getFilename(), type);
        }
    }

    /**
     * <span style="font-size:16px">single file</span>
     */
    public void downloadFile(String fileName, String localIP, Long mid, String filePath, int type) {
        // Starts a fresh download: offset 0, size 0, neither finished nor failed.
        PhoneFileReq fileReq = buildUserReq(context, PhoneFileReq.class);
        PhoneFileReq.DataBean dataBean = new PhoneFileReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setPath(filePath);
        dataBean.setType(type);
        fileReq.setData(dataBean);

        // The record is not saved here. It is first stored in onResponse, once the local file name
        // is known, or in onFailure.
        NetPhoneFileDownload netPhoneFileDownload = new NetPhoneFileDownload();
        netPhoneFileDownload.setType(type);
        netPhoneFileDownload.setMid(mid);
        netPhoneFileDownload.setDownloadFailed(false);
        netPhoneFileDownload.setFinished(false);
        netPhoneFileDownload.setFileSize(0L);
        netPhoneFileDownload.setOriginFileName(fileName);

        downloadingFile(localIP, fileReq, netPhoneFileDownload, fileName, 0);
    }

    /**
     * @param breakPointStartPoint - start offset, sent in the "Range" header
     */
    private void downloadingFile(String IP, PhoneFileReq fileReq, NetPhoneFileDownload netPhoneFileDownload, String fileName, long breakPointStartPoint) {
        // The open-ended Range header "bytes=N-" asks for everything from offset N. A fresh
        // download sends "bytes=0-".
        Call<ResponseBody> call = baseApplication.getRsBase().downloadFileFromPhone(
                "bytes=" + breakPointStartPoint + "-",
                HttpArgs.getNetPhoneFileDownloadUrl(IP),
                fileReq
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                ResponseBody body = response.body();
                // OkHttp's contentLength returns -1 when the length is unknown, and that value is
                // stored as is. For a resumed download it is the length of this response, not of
                // the whole file.
                long fileSize = body.contentLength();
                netPhoneFileDownload.setFileSize(fileSize);

                // Downloads go into a folder under the storage root named by the download string
                // resource.
                String diskFilePath = baseApplication.getStoragePath() + File.separator + context.getString(R.string.download);
                //only the last path element of the remote name is used locally:
                String localName = new File(fileName).getName();
                //a resume (start offset > 0) goes on writing its own file; a fresh download picks
                //a free name if a file with the same name exists:
                File localFile = breakPointStartPoint > 0 ? new File(netPhoneFileDownload.getFilePath()) : new File(diskFilePath + File.separator + localName);
                String originName, suffix;
                // Splits at the last dot so the counter goes before the extension. "a.b.txt" gives
                // originName "a.b" and suffix ".txt"; "README" gives "README" and an empty suffix.
                if (localName.lastIndexOf(".") != -1) {
                    originName = localName.substring(0, localName.lastIndexOf("."));
                    suffix = localName.substring(localName.lastIndexOf("."), localName.length());
                } else {
                    originName = localName;
                    suffix = "";
                }
                int i = 1;
                String filePath;
                // Runs only for fresh downloads, trying name(1), name(2) and so on until a free
                // name is found. For example, with report.pdf and report(1).pdf present,
                // report(2).pdf is chosen. A resume keeps writing its recorded file.
                while (breakPointStartPoint == 0 && localFile.exists()) {
                    filePath = diskFilePath + File.separator + originName + "(" + i + ")" + suffix;
                    localFile = new File(filePath);
                    i++;
                }
                // The final local name and path are stored before writing starts, so a later retry
                // can find the partial file and measure its length.
                netPhoneFileDownload.setLocalFileName(localFile.getName());
                netPhoneFileDownload.setFilePath(localFile.getPath());
                //create a record:
                NetPhoneFileDownloadDao netPhoneFileDownloadDao = baseApplication.getDaoSession().getNetPhoneFileDownloadDao();
                // Saves the record before any bytes are written, so it exists even if writing
                // fails.
                netPhoneFileDownloadDao.insertOrReplace(netPhoneFileDownload);

                // Hands the response stream to a background write. This callback returns at once.
                writeFileToStorage(diskFilePath, localFile.getName(), body, netPhoneFileDownload, breakPointStartPoint);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Marks the record failed and saves it, so it can be offered for retry through
                // downloadFiles(NetPhoneFileDownload).
                mPhoneOperation.onNetCrashed();

                netPhoneFileDownload.setDownloadFailed(true);
                NetPhoneFileDownloadDao netPhoneFileDownloadDao = baseApplication.getDaoSession().getNetPhoneFileDownloadDao();
                netPhoneFileDownloadDao.insertOrReplace(netPhoneFileDownload);
            }
        });
    }

    /**
     * Runs FileUtils.writeStreamToFile on the io scheduler and observes its emissions on the main
     * thread to show toasts. Database updates for completion and failure happen on the io thread
     * inside the callbacks.
     */
    private void writeFileToStorage(String diskFilePath, String fileName, ResponseBody body, NetPhoneFileDownload netPhoneFileDownload, long breakPointStartPoint) {
        NetPhoneFileDownloadDao netPhoneFileDownloadDao = baseApplication.getDaoSession().getNetPhoneFileDownloadDao();

        Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> e) throws Exception {
                // The body's stream, its content length and the start offset are passed together,
                // and the outcome comes back through CopyCallback.
                FileUtils.writeStreamToFile(diskFilePath, fileName, body.byteStream(), body.contentLength(), breakPointStartPoint, new FileUtils.CopyCallback() {
                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onComplete(File filePath) {
                        // Completion is persisted by flagging the same record finished and saving
                        // it again.
                        netPhoneFileDownload.setFinished(true);
                        netPhoneFileDownloadDao.insertOrReplace(netPhoneFileDownload);
                    }

                    @Override
                    public void onError() {
                        // Emits -1 so the main-thread subscriber shows the failure toast, then
                        // saves the failed flag.
                        e.onNext(-1L);

                        netPhoneFileDownload.setDownloadFailed(true);
                        netPhoneFileDownloadDao.insertOrReplace(netPhoneFileDownload);
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long p) throws Exception {
                        // 100 shows the success toast and -1 the failure toast. Any other value is
                        // ignored.
                        if (p == 100) {
                            if (context != null) {
                                mPhoneOperation.toast(fileName + context.getString(R.string.downloadSuccess));
                            }
                        } else if (p == -1) {
                            if (context != null) {
                                mPhoneOperation.toast(fileName + context.getString(R.string.downloadFailed));
                            }
                        }
                    }
                });
    }

    /**
     * Requests the app list from the phone at IP, sending ALL_OR_LAUNCHABLE as the request type. A
     * body rejected by checkResp triggers no receiver callback here; only a transport failure
     * reaches onGetAPPListFailed.
     */
    public void getAPPList(final String IP, final Long mid, final int ALL_OR_LAUNCHABLE) {
        APPListReq appListReq = buildUserReq(context, APPListReq.class);
        APPListReq.DataBean dataBean = new APPListReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setType(ALL_OR_LAUNCHABLE);
        appListReq.setData(dataBean);

        Call<APPListResp> call = baseApplication.getRsBase().getAPPList(HttpArgs.getSupportAPPListUrl(IP), appListReq);
        call.enqueue(new Callback<APPListResp>() {
            @Override
            public void onResponse(Call<APPListResp> call, Response<APPListResp> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                APPListResp body = response.body();
                if (checkResp(body, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.onGetSupportAPPList(body);
                }
            }

            @Override
            public void onFailure(Call<APPListResp> call, Throwable t) {
                mPhoneOperation.onGetAPPListFailed();
            }
        });
    }

    /**
     * skips the request while one for the same phone is pending on this view,
     * and cancels a pending one for another phone
     * @param mid
     * @param phoneIP
     * @param phoneSnapIV
     * @param isToGetAgain
     */
    public synchronized void getPhoneScreenCap(Long mid, String phoneIP, ImageView phoneSnapIV, boolean isToGetAgain) {
        // An empty or null IP shows the not-running image and sends no request.
        if (TextUtils.isEmpty(phoneIP)) {
            GlideUtils.load(context, R.mipmap.phone_not_run, phoneSnapIV);

            return;
        }

        // The view's tags hold the pending call and its mobile id. A pending call for the same id
        // makes this request a no-op. One for another id is cancelled, and a new request follows.
        // Exceptions such as a bad cast of the tag are swallowed.
        Call<GetPhoneScreenCapResp> lastCall = (Call<GetPhoneScreenCapResp>) phoneSnapIV.getTag(R.id.tagScreenCapCall);
        if (lastCall != null) {
            try {
                Long lastMid = (Long)phoneSnapIV.getTag(R.id.tagScreenCapCallMobileID);
                if (mid.equals(lastMid)) {
                    return;
                } else {
                    try {
                        lastCall.cancel();
                    } catch (Exception netE) { }
                }
            } catch (Exception ex) {
                // do nothing
            }
        }

        // A first load shows the loading image. A refresh (isToGetAgain) keeps the current picture
        // until the new one arrives.
        if (!isToGetAgain) {
            GlideUtils.load(context, R.mipmap.phone_load_img, phoneSnapIV);
        }
        PhoneReq phoneReq = getPhoneReq(context, mid);

        Call<GetPhoneScreenCapResp> call = baseApplication.getRsBase().getPhoneScreenCap(HttpArgs.getPhoneSnapshotUrl(phoneIP), phoneReq);
        // Both tags are set before enqueueing, so an immediate second call for the same phone is
        // skipped by the check above.
        phoneSnapIV.setTag(R.id.tagScreenCapCallMobileID, mid);
        phoneSnapIV.setTag(R.id.tagScreenCapCall, call);
        call.enqueue(new Callback<GetPhoneScreenCapResp>() {
            @Override
            public void onResponse(Call<GetPhoneScreenCapResp> call, Response<GetPhoneScreenCapResp> response) {
                // The result is dropped when the view has since been bound to a MobileBean with a
                // different id, so a late response cannot paint over another phone.
                MobileBean mobileBean = (MobileBean)phoneSnapIV.getTag(R.id.tagScreenCapMobileBean);
                // the view now shows another phone
                if (mobileBean != null && !mobileBean.getMobileId().equals(mid)) {
                    return;
                }

                GetPhoneScreenCapResp body = response.body();
                // Cases are checked in order: no body or a non-2xx status shows the failed image;
                // code 0 with data shows the decoded picture; code 520 shows the not-running
                // image. Any other code shows the login-elsewhere toast when checkTokenValid
                // returns true, and the failed image otherwise.
                if (body == null || !response.isSuccessful()) {
                    GlideUtils.load(context, R.mipmap.phone_pic_load_failed, phoneSnapIV);
                } else if (body.getData() != null && body.getCode() == 0) {
                    String encodePic = body.getData().getImage();

                    try {
                        // The Base64 image is decoded to bytes for Glide. Decode or load errors
                        // are swallowed, leaving the placeholder in place.
                        GlideApp.with(context)
                                .load(Base64Utils.decodeBase64(encodePic, 0))
                                .placeholder(R.mipmap.phone_load_img)
                                .into(phoneSnapIV);
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (body.getCode() == 520) {
                    GlideUtils.load(context, R.mipmap.phone_not_run, phoneSnapIV);
                } else {
                    if (checkTokenValid(body.getCode(), baseApplication)) {
                        mPhoneOperation.toastMSG(context.getString(R.string.loginFromAnotherDevice));
                    } else {
                        GlideUtils.load(context, R.mipmap.phone_pic_load_failed, phoneSnapIV);
                    }
                }

                // Clearing both tags lets the next request for this phone go out instead of being
                // treated as a duplicate.
                phoneSnapIV.setTag(R.id.tagScreenCapCallMobileID, null);
                phoneSnapIV.setTag(R.id.tagScreenCapCall, null);
            }

            @Override
            public void onFailure(Call<GetPhoneScreenCapResp> call, Throwable t) {
                // The same check as in onResponse applies to failures, so another phone's image is
                // not replaced with the failed picture.
                MobileBean mobileBean = (MobileBean)phoneSnapIV.getTag(R.id.tagScreenCapMobileBean);
                // the view now shows another phone
                if (mobileBean != null && !mobileBean.getMobileId().equals(mid)) {
                    return;
                }

                GlideUtils.load(context, R.mipmap.phone_pic_load_failed, phoneSnapIV);

                phoneSnapIV.setTag(R.id.tagScreenCapCallMobileID, null);
                phoneSnapIV.setTag(R.id.tagScreenCapCall, null);
            }
        });
    }

    /**
     * Joins each selection as abspath, File.separator and filename, in selection order. For
     * example, "/sdcard/DCIM" and "a.jpg" give "/sdcard/DCIM/a.jpg".
     */
    private List<String> getSelectedFilesPath(List<PhoneExplorerResp.DataBean> selectedFiles) {
        List<String> deleteFilePathList = new ArrayList<>();
        PhoneExplorerResp.DataBean dataBean;
        for (int i = 0; i < selectedFiles.size(); i++) {
            dataBean = selectedFiles.get(i);
            deleteFilePathList.add(dataBean.getAbspath() + File.separator + dataBean.getFilename());
        }

        return deleteFilePathList;
    }

    /**
     * Deletes all selected paths in one request. On success it shows the server message and posts
     * FileOperationCallback on the default EventBus for subscribers to react.
     */
    public void deleteFile(Long mid, String localIP, List<PhoneExplorerResp.DataBean> selectedFiles, int type) {
        PhoneDeleteFilesReq phoneDeleteFilesReq = buildUserReq(context, PhoneDeleteFilesReq.class);
        PhoneDeleteFilesReq.DataBean dataBean = new PhoneDeleteFilesReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setPath(getSelectedFilesPath(selectedFiles));
        dataBean.setType(type);
        phoneDeleteFilesReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().deleteFile(HttpArgs.getDeleteFileUrl(localIP), phoneDeleteFilesReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo resp = response.body();

                if (checkRespAllowNullData(resp, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.toastMSG(resp.getMsg());

                    EventBus.getDefault().post(new FileOperationCallback());
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Sends phoneDir as the path of the directory to create. Success is reported the same way as
     * deleteFile.
     */
    public void createDir(String localIP, Long mid, String phoneDir, int type) {
        PhoneFileReq phoneFileReq = buildUserReq(context, PhoneFileReq.class);
        PhoneFileReq.DataBean dataBean = new PhoneFileReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setPath(phoneDir);
        dataBean.setType(type);
        phoneFileReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().createDir(HttpArgs.getCreateDirUrl(localIP), phoneFileReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo resp = response.body();
                if (checkRespAllowNullData(resp, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.toastMSG(resp.getMsg());

                    EventBus.getDefault().post(new FileOperationCallback());
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Source and target differ only in the last name, joined to abspath with no separator:
     * "/sdcard/Download/" with "a.txt" and new name "b.txt" gives "/sdcard/Download/b.txt". The
     * third argument becomes mode and the last becomes type in renameOrMoveFiles.
     */
    public void renameFile(String localIP, Long mid, int type, PhoneExplorerResp.DataBean selectedFile, String newName, int type2) {
        List<String> srcFilePathList = new ArrayList<>();
        List<String> dstFilePathList = new ArrayList<>();
        srcFilePathList.add(selectedFile.getAbspath() + selectedFile.getFilename());
        dstFilePathList.add(selectedFile.getAbspath() + newName);

        renameOrMoveFiles(localIP, mid, type, srcFilePathList, dstFilePathList, type2);
    }

    /**
     * Each file keeps its name under targetPath. Source and destination lists are filled in the
     * same order, so entries pair by index.
     */
    public void moveFiles(String localIP, Long mid, int type, List<PhoneExplorerResp.DataBean> selectedFiles, String targetPath, int type2) {
        List<String> srcFilePathList = new ArrayList<>();
        List<String> dstFilePathList = new ArrayList<>();
        PhoneExplorerResp.DataBean dataBean;
        for (int i = 0; i < selectedFiles.size(); i++) {
            dataBean = selectedFiles.get(i);
            srcFilePathList.add(dataBean.getAbspath() + dataBean.getFilename());
            dstFilePathList.add(targetPath + dataBean.getFilename());
        }

        renameOrMoveFiles(localIP, mid, type, srcFilePathList, dstFilePathList, type2);
    }

    /**
     * Sends source and destination lists paired by index in one request. On success it clears the
     * receiver's clipper, shows the server message and posts FileOperationCallback.
     */
    private void renameOrMoveFiles(String localIP, Long mid, int mode, List<String> srcFilePathList, List<String> dstFilePathList, int type) {
        PhoneFilesOperateReq phoneFilesOperateReq = buildUserReq(context, PhoneFilesOperateReq.class);
        PhoneFilesOperateReq.DataBean dataBean = new PhoneFilesOperateReq.DataBean();
        dataBean.setDstname(dstFilePathList);
        dataBean.setSrcname(srcFilePathList);
        dataBean.setMobileid(mid);
        dataBean.setType(type);
        dataBean.setMode(mode);
        phoneFilesOperateReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().renameOrMove(HttpArgs.getFileOperateUrl(localIP), phoneFilesOperateReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo resp = response.body();
                if (checkRespAllowNullData(resp, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.clearClipper();

                    mPhoneOperation.toastMSG(resp.getMsg());

                    EventBus.getDefault().post(new FileOperationCallback());
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Asks the service to shut the phone down. The list is refreshed only after a successful
     * reply, and a network failure only reports the crash.
     */
    public void shutdown(Long mid) {
        PhoneReq phoneReq = getPhoneReq(context, mid);

        Call<BaseRespPojo> call = baseApplication.getRsBase().shutdownPhone(phoneReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo body = response.body();
                if (!checkRespAllowNullData(body, mPhoneOperation, baseApplication, true)) {
                    return;
                }

                mPhoneOperation.toastMSG(body.getMsg());

                mPhoneOperation.notifyRefresh();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * On success, the phone's IP, port, token, paraid, original size and bitrate go to
     * onConnectPhone. A rejected body or a network failure calls notifyRefresh, so the list shows
     * the current phone state.
     */
    public void connectPhone(Long mid) {
        PhoneReq phoneReq = getPhoneReq(context, mid);

        Call<ConnectPhoneResp> call = baseApplication.getRsBase().connectPhone(phoneReq);
        call.enqueue(new Callback<ConnectPhoneResp>() {
            @Override
            public void onResponse(Call<ConnectPhoneResp> call, Response<ConnectPhoneResp> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                ConnectPhoneResp body = response.body();
                if (checkResp(body, mPhoneOperation, baseApplication, true)) {
                    // Guards a null body that checkResp still accepted, since the next line reads
                    // its data.
                    if (body == null) {
                        return;
                    }

                    ConnectPhoneResp.DataBean data = body.getData();
                    mPhoneOperation.onConnectPhone(mid, data.getIp(), data.getPort(), data.getMtoken(), data.getParaid(),
                            data.getOrigHeight(), data.getOrigWidth(), data.getBitrate());
                } else {
                    mPhoneOperation.onConnectPhoneFailed();

                    mPhoneOperation.notifyRefresh();
                }
            }

            @Override
            public void onFailure(Call<ConnectPhoneResp> call, Throwable t) {
                mPhoneOperation.notifyRefresh();

                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Unlike shutdown, a refresh follows a rejection or a network failure, while success only
     * shows the server message.
     */
    public void rebootPhone(Long mid) {
        PhoneReq phoneReq = getPhoneReq(context, mid);

        Call<BaseRespPojo> call = baseApplication.getRsBase().rebootPhone(phoneReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo body = response.body();
                if (!checkRespAllowNullData(body, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.notifyRefresh();

                    return;
                }

                mPhoneOperation.toastMSG(body.getMsg());
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();

                mPhoneOperation.notifyRefresh();
            }
        });
    }

    /**
     * Follows the same refresh pattern as rebootPhone: refresh on rejection or transport failure,
     * message only on success.
     */
    public void deletePhone(Long mid) {
        PhoneReq phoneReq = getPhoneReq(context, mid);

        Call<BaseRespPojo> call = baseApplication.getRsBase().deletePhone(phoneReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo body = response.body();
                if (!checkRespAllowNullData(body, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.notifyRefresh();

                    return;
                }

                mPhoneOperation.toastMSG(body.getMsg());
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();

                mPhoneOperation.notifyRefresh();
            }
        });
    }

    /**
     * On success it shows a fixed success string instead of the server message, then refreshes.
     */
    public void restoreFactorySetting(Long mid) {
        PhoneReq phoneReq = buildUserReq(context, PhoneReq.class);
        PhoneReq.DataBean dataBean = new PhoneReq.DataBean();
        dataBean.setMobileid(mid);
        phoneReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().restoreFactorySetting(phoneReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                if (checkRespAllowNullData(response.body(), mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.toastMSG(context.getString(R.string.restoreToFactorySuccess));

                    mPhoneOperation.notifyRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Sends the shell command "input keyevent 3" (Android's HOME key code) through the transfer
     * endpoint with the su flag set to 1. The reply is a raw string parsed with fastjson.
     */
    public void oneKeyHome(Long mid, String IP) {
        TCMDLine tcmdLine = new TCMDLine();
        TCMDLine.DataBean dataBean = new TCMDLine.DataBean();
        dataBean.setCmd("input keyevent 3");
        dataBean.setSu(1);
        tcmdLine.setData(dataBean);

        PhoneTransferReq transferReq = buildTransfer(context, mid, tcmdLine);

        Call<String> call = baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(IP), transferReq);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo resp = JSON.parseObject(response.body(), BaseRespPojo.class);
                // The check's result is not used. Nothing is shown to the user on success.
                checkRespAllowNullData(resp, mPhoneOperation, baseApplication, true);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Adds every id in midList to group gid in one request, then shows a fixed success string and
     * refreshes.
     */
    public void addMobilesToGroup(long gid, List<Long> midList) {
        GCAddMobilesToGroupReq addMobilesToGroupReq = buildUserReq(context, GCAddMobilesToGroupReq.class);
        GCAddMobilesToGroupReq.DataBean dataBean = new GCAddMobilesToGroupReq.DataBean();
        dataBean.setGid(gid);
        dataBean.setMidlist(midList);
        addMobilesToGroupReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().addMobilesToGroup(addMobilesToGroupReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo respPojo = response.body();
                if (checkRespAllowNullData(respPojo, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.toastMSG(context.getString(R.string.joinGroupSuccess));

                    mPhoneOperation.notifyRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Fetches connection info for the given ids. A rejected body calls only
     * onGetMobilesConnectionInfoFailed; a transport failure also reports the crash first.
     */
    public void getMobileConnectionInfo(List<Long> midList) {
        MobileConnectionInfoReq mobileConnectionInfoReq = buildUserReq(context, MobileConnectionInfoReq.class);
        MobileConnectionInfoReq.DataBean dataBean = new MobileConnectionInfoReq.DataBean();
        dataBean.setMidlist(midList);
        mobileConnectionInfoReq.setData(dataBean);

        Call<MobileConnectionInfoResp> call = baseApplication.getRsBase().getMobilesConnectionInfo(mobileConnectionInfoReq);
        call.enqueue(new Callback<MobileConnectionInfoResp>() {
            @Override
            public void onResponse(Call<MobileConnectionInfoResp> call, Response<MobileConnectionInfoResp> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                MobileConnectionInfoResp body = response.body();
                if (checkResp(body, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.onGetMobilesConnectionInfo(body);
                } else {
                    mPhoneOperation.onGetMobilesConnectionInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<MobileConnectionInfoResp> call, Throwable t) {
                mPhoneOperation.onNetCrashed();

                mPhoneOperation.onGetMobilesConnectionInfoFailed();
            }
        });
    }

    /**
     * Sends clipboard text to one phone through the transfer endpoint at that phone's IP.
     */
    public void syncClipboard(MobileBean mobileBean, String clipboard) {
        TSyncClipboard tSyncClipboard = new TSyncClipboard();
        TSyncClipboard.DataBean data = new TSyncClipboard.DataBean();
        data.setClipboard(clipboard);
        tSyncClipboard.setData(data);

        PhoneTransferReq transferReq = buildTransfer(context, mobileBean.getMobileId(), tSyncClipboard);
        Call<String> call = baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(mobileBean.getIP()), transferReq);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (!handleHttpResp(response, mPhoneOperation)) {
                        return;
                    }

                    // JSONParseUtils signals bad JSON with a checked exception. The catch below
                    // reports it the same way as a network failure.
                    BaseRespPojo resp = JSONParseUtils.parseObject(response.body(), BaseRespPojo.class);
                    if (checkResp(resp, mPhoneOperation, baseApplication, true)) {
                        mPhoneOperation.toastMSG(context.getString(R.string.syncSuccess));
                    }
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();

                    mPhoneOperation.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Renames a phone on the service. On success it refreshes and calls hideLoadingWindow, which
     * is called only on this path.
     */
    public void renamePhone(Long mid, String phoneName) {
        RenamePhoneReq renamePhoneReq = buildUserReq(context, RenamePhoneReq.class);
        RenamePhoneReq.DataBean dataBean = new RenamePhoneReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setMobilename(phoneName);
        renamePhoneReq.setData(dataBean);

        Call<BaseRespPojo> call = baseApplication.getRsBase().renamePhone(renamePhoneReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                if (!checkResp(response.body(), mPhoneOperation, baseApplication, true)) {
                    return;
                }

                mPhoneOperation.notifyRefresh();

                mPhoneOperation.hideLoadingWindow();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });
    }

    /**
     * Starts app packagename on phone mid and returns the already-enqueued Call, on which the
     * caller may call cancel(). Success reports the phone id through onAPPStarted.
     */
    public Call startAPP(final long mid, final String packagename) {
        StartAPPReq startAPPReq = buildUserReq(context, StartAPPReq.class);
        StartAPPReq.DataBean dataBean = new StartAPPReq.DataBean();
        dataBean.setMobileid(mid);
        dataBean.setPkgname(packagename);
        startAPPReq.setData(dataBean);

        final Call<BaseRespPojo> call = baseApplication.getRsBase().startAPP(startAPPReq);
        call.enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mPhoneOperation)) {
                    return;
                }

                BaseRespPojo respPojo = response.body();
                if (checkRespAllowNullData(respPojo, mPhoneOperation, baseApplication, true)) {
                    mPhoneOperation.onAPPStarted(mid);
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mPhoneOperation.onNetCrashed();
            }
        });

        return call;
    }
}
