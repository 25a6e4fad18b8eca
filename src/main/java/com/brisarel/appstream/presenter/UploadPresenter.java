/*
 * Uploads local files to the server clusters that host a chosen set of mobiles, then orders those
 * mobiles to download them. queryClustersAndUpload sends the mobile ids to queryCluster and, on a
 * valid response, calls uploadToClusters once per file, with one GCUploadReq shared by all files.
 * uploadToClusters posts the file to each cluster's main IP and keeps a NetPhoneFileUpload record
 * in the DAO updated with progress, success or failure. After a successful upload it sends a
 * download order to each selected mobile of that cluster. Results reach the user as toasts through
 * the activity, which acts as the ResponseCallback.
 */
package com.brisarel.appstream.presenter;

import android.text.TextUtils;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUpload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileUploadDao;
import com.brisarel.appstream.pojo.req.ClusterQueryReq;
import com.brisarel.appstream.pojo.req.GCUploadReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.transferBody.TGCOrderDownloadFile;
import com.brisarel.appstream.utils.retrofitUtils.RetrofitUtil;
import com.brisarel.appstream.utils.retrofitUtils.UploadFileRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends ResponseHelper {

    //=================================================================================================================
    private BaseActivity activity;
    private BaseApplication app;
    private ResponseCallback view;

    //=================================================================================================================
    public UploadPresenter(BaseActivity activity) {
        this.activity = activity;
        this.app = activity.getBaseApplication();
        // The activity itself is stored as the ResponseCallback, so every toast and empty-result
        // notice goes back to it.
        this.view = activity;
    }

    //=================================================================================================================
    public void queryClustersAndUpload(List<MobileBean> mobiles, List<File> files, String downloadDir, boolean openAfterDownload) {
        ClusterQueryReq req = newUserInfoReq(activity, ClusterQueryReq.class);
        ClusterQueryReq.DataBean data = new ClusterQueryReq.DataBean();
        // Only the mobile ids are sent to the cluster query; the full MobileBean list is kept for
        // the later download orders, which need each mobile's IP.
        List<Long> mids = new ArrayList<>();
        for (int i = 0; i < mobiles.size(); i++)
            mids.add(mobiles.get(i).getMobileId());
        data.setMidlist(mids);
        req.setData(data);
        app.getApiService().queryCluster(req).enqueue(new retrofit2.Callback<ClusterQueryResp>() {
            @Override
            public void onResponse(retrofit2.Call<ClusterQueryResp> call, retrofit2.Response<ClusterQueryResp> result) {
                if (!handleCallResult(result, view))
                    return;
                ClusterQueryResp resp = result.body();
                if (checkResponseWithData(resp, view, app, true)) {
                    // One request object, carrying the language code and uid, is built here and
                    // reused for every file and every cluster.
                    GCUploadReq uploadReq = new GCUploadReq();
                    uploadReq.setLangcode(getLangCode(activity));
                    GCUploadReq.DataBean uploadData = new GCUploadReq.DataBean();
                    uploadData.setUid(getUid(activity));
                    uploadReq.setData(uploadData);

                    List<ClusterQueryResp.DataBean.ClusterMsgBean> clusters = resp.getData().getClusterList();

                    // Each file is uploaded to every returned cluster: for 2 files and 3 clusters
                    // this starts 6 uploads and creates 6 records.
                    for (int i = 0; i < files.size(); i++) {
                        uploadToClusters(uploadReq, files.get(i), clusters, mobiles, downloadDir, openAfterDownload);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClusterQueryResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    //=================================================================================================================
    private void uploadToClusters(final GCUploadReq uploadReq, final File file, List<ClusterQueryResp.DataBean.ClusterMsgBean> clusters,
                                  final List<MobileBean> mobileList, final String downloadDir, final boolean openAfterDownload) {
        // The multi-cluster hint is checked on each call, so with several clusters it appears once
        // for every file.
        if (clusters.size() > 1)
            view.showToast(activity.getString(R.string.multiClusterUploadHint));
        for (int i = 0; i < clusters.size(); i++) {
            final ClusterQueryResp.DataBean.ClusterMsgBean cluster = clusters.get(i);

            final NetPhoneFileUpload record = new NetPhoneFileUpload();
            // While uploading, the record name is the file name plus the cluster name, e.g. "a.apk
            // - c1"; on success it is reset to the bare file name.
            record.setFileName(file.getName() + " - " + cluster.getClustername());
            record.setFileSize(file.length());
            record.setFileUploadedSize(0L);
            record.setUploadFailed(false);
            record.setFinished(false);
            record.setFilePath(file.getAbsolutePath());
            final NetPhoneFileUploadDao dao = app.getDaoSession().getNetPhoneFileUploadDao();

            // The file goes up as a multipart part named "files", posted to the upload URL built
            // from this cluster's main IP.
            app.getApiService().uploadGroupFile(ServerUrls.uploadAppUrl(cluster.getMainip()), uploadReq,
                    RetrofitUtil.getFileMultipartBody("files", "" + System.currentTimeMillis(), file, new UploadFileRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long max) {
                            // Each progress callback rewrites the whole record with the uploaded
                            // byte count, so the DAO is written once per progress step.
                            record.setFileUploadedSize(uploaded);
                            dao.insertOrReplace(record);
                        }
                    })).enqueue(new retrofit2.Callback<BaseRespPojo>() {
                @Override
                public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                    // An unusable HTTP response marks only this cluster's record as failed and
                    // shows a toast; uploads to the other clusters are unaffected.
                    if (!handleCallResult(result, view)) {
                        view.showToast(file.getName() + activity.getString(R.string.uploadFailed));
                        record.setUploadFailed(true);
                        dao.insertOrReplace(record);
                        return;
                    }
                    BaseRespPojo resp = result.body();
                    if (checkResponseOk(resp, view, app, true)) {
                        view.showToast(file.getName() + activity.getString(R.string.uploadSuccess));
                        record.setFinished(true);
                        record.setFileName(file.getName());
                        dao.insertOrReplace(record);

                        // With no mobile list or no data in the response, the upload still counts
                        // as finished, but no download order is sent.
                        if (mobileList == null || resp.getData() == null)
                            return;
                        // Tell every mobile of this cluster to download the uploaded file
                        for (int i = 0; i < mobileList.size(); i++) {
                            final MobileBean mobileBean = mobileList.get(i);
                            // Mobiles not listed in this cluster's midlist are skipped, so each
                            // mobile is only ordered to download from a cluster that lists it.
                            if (!cluster.getMidlist().contains(mobileBean.getMobileId()))
                                continue;

                            TGCOrderDownloadFile orderDownloadFile = new TGCOrderDownloadFile();
                            TGCOrderDownloadFile.DataBean downloadData = new TGCOrderDownloadFile.DataBean();
                            downloadData.setFileName(file.getName());
                            // An empty or null downloadDir leaves the save path unset.
                            if (!TextUtils.isEmpty(downloadDir))
                                downloadData.setSavePath(downloadDir);
                            downloadData.setOpenWhenReceived(openAfterDownload ? Boolean.TRUE : Boolean.FALSE);
                            // The download link ends with the string form of the response data.
                            downloadData.setUrl("https://10.0.2.53:9093/api/app/down4higgs/" + resp.getData().toString());
                            orderDownloadFile.setData(downloadData);
                            // The order is wrapped for one mobile id and posted to that mobile's
                            // IP. Both callbacks are empty, so a failed order goes unnoticed.
                            final PhoneTransferReq transferReq = buildPhoneTransferReq(activity, mobileBean.getMobileId(), orderDownloadFile);
                            app.getApiService().transferPhone(ServerUrls.transferUrl(mobileBean.getIP()), transferReq).enqueue(new retrofit2.Callback<String>() {
                                @Override
                                public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> result) {
                                }

                                @Override
                                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                                }
                            });
                        }
                    } else {
                        // On a failure reported by the server, the toast adds the server's message
                        // after a line break.
                        record.setUploadFailed(true);
                        dao.insertOrReplace(record);
                        view.showToast(file.getName() + activity.getString(R.string.uploadFailed) + ":\n" + resp.getMsg());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                    // A transport failure during upload leaves the uploaded size at its last
                    // progress value and only sets the failed flag.
                    record.setUploadFailed(true);
                    dao.insertOrReplace(record);
                    view.showToast(file.getName() + activity.getString(R.string.uploadFailed));
                }
            });
        }
    }
}
