/*
 * Starts multipart uploads of local files to the server at a given ip and mirrors each transfer's
 * state in a greenDAO NetPhoneFileUpload table. The two public entry points loop over a file list
 * and enqueue one asynchronous Retrofit call per file, so the uploads run concurrently and the
 * methods return before any of them finishes. Each upload saves its row before the request,
 * rewrites it on every progress callback, and finally marks it finished or failed. A success also
 * posts a FileOperationCallback on the default EventBus, and result messages go to the owning
 * activity through its ResponseCallback interface.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.eventbus.FileOperationCallback;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUploadDao;
import com.brisarel.appstream.pojo.req.FileUploadReq;
import com.brisarel.appstream.pojo.resp.UploadFileResp;
import com.brisarel.appstream.utils.retrofitUtils.RetrofitUtil;
import com.brisarel.appstream.utils.retrofitUtils.UploadFileRequestBody;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class FileUploadPresenter extends ResponseHelper {

    /**
     * Application context, passed to newUserInfoReq and used to resolve the success and failure
     * message strings.
     */
    private Context context;
    private BaseApplication application;
    /**
     * The activity itself, seen as a ResponseCallback; it receives every result message and is
     * passed to the ResponseHelper checks.
     */
    private ResponseCallback view;

    public FileUploadPresenter(BaseActivity activity) {
        this.application = activity.getBaseApplication();
        this.context = activity.getApplicationContext();
        this.view = activity;
    }

    public void uploadFiles(String ip, Long mobileId, List<File> fileList) {
        // Calls do not wait for one another: with three files, three requests are enqueued back to
        // back and their callbacks may arrive in any order. An empty list starts nothing.
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            uploadFile(ip, mobileId, file);
        }
    }

    private void uploadFile(String ip, Long mobileId, final File file) {
        // The request data carries only the mobile id on top of the user info; the file itself
        // travels as the multipart part named "file".
        FileUploadReq req = newUserInfoReq(context, FileUploadReq.class);
        FileUploadReq.DataBean bean = new FileUploadReq.DataBean();
        bean.setMobileid(mobileId);
        req.setData(bean);
        // The entity starts at zero bytes sent, neither failed nor finished, and is saved before
        // the request is enqueued, so a row exists whatever the call's outcome.
        final NetPhoneFileUpload upload = new NetPhoneFileUpload();
        upload.setFileName(file.getName());
        upload.setFileSize(file.length());
        upload.setFileUploadedSize(0L);
        upload.setUploadFailed(false);
        upload.setFinished(false);
        upload.setFilePath(file.getAbsolutePath());
        final NetPhoneFileUploadDao uploadDao = application.getDaoSession().getNetPhoneFileUploadDao();
        uploadDao.insertOrReplace(upload);
        // The address comes from ServerUrls.apkUrl, whereas uploadFileWithPath uses uploadFileUrl.
        application.getApiService().uploadFile(ServerUrls.apkUrl(ip), req, RetrofitUtil.getFileMultipartBody("file",
                file.getName(), file, new UploadFileRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long numToWrite, long totalSize) {
                        // numToWrite is stored as the uploaded size, and the same entity object is
                        // written again on every progress callback so the row tracks the transfer.
                        upload.setFileUploadedSize(numToWrite);
                        uploadDao.insertOrReplace(upload);
                    }
                })).enqueue(new Callback<UploadFileResp>() {
            @Override
            public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {
                UploadFileResp uploadFileResp = response.body();
                // Three outcomes follow. The HTTP-level check fails, the body passes
                // checkResponseOk, or the body reports an error; each sets either the finished or
                // the failed flag before saving.
                if (!handleCallResult(response, view)) {
                    view.showMessage(file.getName() + context.getString(R.string.uploadFailed));
                    upload.setUploadFailed(true);
                    uploadDao.insertOrReplace(upload);
                    return;
                } else if (checkResponseOk(uploadFileResp, view, application, true)) {
                    view.showMessage(file.getName() + context.getString(R.string.uploadSuccess));
                    upload.setFinished(true);
                    // When data is present, the name the server returns replaces the local name;
                    // otherwise the row keeps file.getName().
                    if (uploadFileResp.getData() != null) {
                        upload.setFileName(uploadFileResp.getData().getName());
                    }
                    uploadDao.insertOrReplace(upload);
                    // Posted only after the row is saved, so a subscriber that reads the table at
                    // that point sees the finished row.
                    EventBus.getDefault().post(new FileOperationCallback());
                } else {
                    upload.setUploadFailed(true);
                    uploadDao.insertOrReplace(upload);
                    // Unlike the HTTP-level failure branch, this one appends the server's own
                    // message after a line break.
                    view.showMessage(file.getName() + context.getString(R.string.uploadFailed) + ":\n" + uploadFileResp.getMsg());
                    return;
                }
            }

            @Override
            public void onFailure(Call<UploadFileResp> call, Throwable t) {
                // Network and conversion errors land here; the row is flagged failed and keeps the
                // last progress value written.
                view.showMessage(file.getName() + context.getString(R.string.uploadFailed));
                upload.setUploadFailed(true);
                uploadDao.insertOrReplace(upload);
            }
        });
    }

    /**
     * Same loop as uploadFiles, except that each file is also sent with a target path and a type.
     */
    public void uploadFilesWithPath(String ip, Long mobileId, String path, List<File> fileList, int type){
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            uploadFileWithPath(ip, mobileId, path, file, type);
        }
    }

    private void uploadFileWithPath(String ip, Long mobileId, String path, final File file, int type) {
        FileUploadReq req = newUserInfoReq(context, FileUploadReq.class);
        FileUploadReq.DataBean bean = new FileUploadReq.DataBean();
        bean.setMobileid(mobileId);
        // The path and file name are joined with no separator, so path "/docs/" and file "a.txt"
        // give "/docs/a.txt", while "/docs" would give "/docsa.txt".
        bean.setPath(path+file.getName());
        bean.setType(type);
        req.setData(bean);
        final NetPhoneFileUpload upload = new NetPhoneFileUpload();
        upload.setFileName(file.getName());
        upload.setFileSize(file.length());
        upload.setFileUploadedSize(0L);
        upload.setUploadFailed(false);
        upload.setFinished(false);
        upload.setFilePath(file.getAbsolutePath());
        final NetPhoneFileUploadDao uploadDao = application.getDaoSession().getNetPhoneFileUploadDao();
        uploadDao.insertOrReplace(upload);
        // Sent to ServerUrls.uploadFileUrl rather than apkUrl; the progress and outcome handling
        // below match uploadFile.
        application.getApiService().uploadFile(ServerUrls.uploadFileUrl(ip), req, RetrofitUtil.getFileMultipartBody("file",
                file.getName(), file, new UploadFileRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long numToWrite, long totalSize) {
                        upload.setFileUploadedSize(numToWrite);
                        uploadDao.insertOrReplace(upload);
                    }
                })).enqueue(new Callback<UploadFileResp>() {
            @Override
            public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {
                UploadFileResp uploadFileResp = response.body();
                if (!handleCallResult(response, view)) {
                    view.showMessage(file.getName() + context.getString(R.string.uploadFailed));
                    upload.setUploadFailed(true);
                    uploadDao.insertOrReplace(upload);
                    return;
                } else if (checkResponseOk(uploadFileResp, view, application, true)) {
                    view.showMessage(file.getName() + context.getString(R.string.uploadSuccess));
                    upload.setFinished(true);
                    try {
                        // The returned name is URL-decoded as UTF-8, so "a%20b.txt" becomes "a
                        // b.txt". If data is null or decoding throws, the catch falls back to the
                        // local file name.
                        upload.setFileName(URLDecoder.decode(uploadFileResp.getData().getName(), "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        upload.setFileName(file.getName());
                    }
                    uploadDao.insertOrReplace(upload);
                    EventBus.getDefault().post(new FileOperationCallback());
                } else {
                    upload.setUploadFailed(true);
                    uploadDao.insertOrReplace(upload);
                    view.showMessage(file.getName() + context.getString(R.string.uploadFailed) + ":\n" + uploadFileResp.getMsg());
                    return;
                }
            }

            @Override
            public void onFailure(Call<UploadFileResp> call, Throwable t) {
                view.showMessage(file.getName() + context.getString(R.string.uploadFailed));
                upload.setUploadFailed(true);
                uploadDao.insertOrReplace(upload);
            }
        });
    }
}
