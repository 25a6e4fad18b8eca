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
import com.brisarel.appstream.utils.upload.FilePartBuilder;
import com.brisarel.appstream.utils.upload.ProgressRequestBody;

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
        this.view = activity;
    }

    //=================================================================================================================
    public void queryClustersAndUpload(List<MobileBean> mobiles, List<File> files, String downloadDir, boolean openAfterDownload) {
        ClusterQueryReq req = newUserInfoReq(activity, ClusterQueryReq.class);
        ClusterQueryReq.DataBean data = new ClusterQueryReq.DataBean();
        List<Long> mids = new ArrayList<>();
        for (int i = 0; i < mobiles.size(); i++)
            mids.add(mobiles.get(i).getMobileId());
        data.setMidlist(mids);
        req.setData(data);
        app.getApiService().queryCluster(req).F(new j.d_2<ClusterQueryResp>() {
            @Override
            public void a(j.b_2<ClusterQueryResp> call, j.r<ClusterQueryResp> result) {
                if (!handleCallResult(result, view))
                    return;
                ClusterQueryResp resp = result.a();
                if (checkResponseWithData(resp, view, app, true)) {
                    GCUploadReq uploadReq = new GCUploadReq();
                    uploadReq.setLangcode(getLangCode(activity));
                    GCUploadReq.DataBean uploadData = new GCUploadReq.DataBean();
                    uploadData.setUid(getUid(activity));
                    uploadReq.setData(uploadData);

                    List<ClusterQueryResp.DataBean.ClusterMsgBean> clusters = resp.getData().getClusterList();

                    for (int i = 0; i < files.size(); i++) {
                        uploadToClusters(uploadReq, files.get(i), clusters, mobiles, downloadDir, openAfterDownload);
                    }
                }
            }

            @Override
            public void b(j.b_2<ClusterQueryResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    //=================================================================================================================
    private void uploadToClusters(final GCUploadReq uploadReq, final File file, List<ClusterQueryResp.DataBean.ClusterMsgBean> clusters,
                                  final List<MobileBean> mobileList, final String downloadDir, final boolean openAfterDownload) {
        if (clusters.size() > 1)
            view.showToast(activity.getString(R.string.multiClusterUploadHint));
        for (int i = 0; i < clusters.size(); i++) {
            final ClusterQueryResp.DataBean.ClusterMsgBean cluster = clusters.get(i);

            final NetPhoneFileUpload record = new NetPhoneFileUpload();
            record.setFileName(file.getName() + " - " + cluster.getClustername());
            record.setFileSize(file.length());
            record.setFileUploadedSize(0L);
            record.setUploadFailed(false);
            record.setFinished(false);
            record.setFilePath(file.getAbsolutePath());
            final NetPhoneFileUploadDao dao = app.getDaoSession().getNetPhoneFileUploadDao();

            app.getApiService().uploadGroupFile(ServerUrls.uploadAppUrl(cluster.getMainip()), uploadReq,
                    FilePartBuilder.build("files", "" + System.currentTimeMillis(), file, new ProgressRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long max) {
                            record.setFileUploadedSize(uploaded);
                            dao.insertOrReplace(record);
                        }
                    })).F(new j.d_2<BaseRespPojo>() {
                @Override
                public void a(j.b_2<BaseRespPojo> call, j.r<BaseRespPojo> result) {
                    if (!handleCallResult(result, view)) {
                        view.showToast(file.getName() + activity.getString(R.string.uploadFailed));
                        record.setUploadFailed(true);
                        dao.insertOrReplace(record);
                        return;
                    }
                    BaseRespPojo resp = result.a();
                    if (checkResponseOk(resp, view, app, true)) {
                        view.showToast(file.getName() + activity.getString(R.string.uploadSuccess));
                        record.setFinished(true);
                        record.setFileName(file.getName());
                        dao.insertOrReplace(record);

                        if (mobileList == null)
                            return;
                        // Tell every mobile of this cluster to download the uploaded file
                        for (int i = 0; i < mobileList.size(); i++) {
                            final MobileBean mobileBean = mobileList.get(i);
                            if (!cluster.getMidlist().contains(mobileBean.getMobileId()))
                                continue;

                            TGCOrderDownloadFile orderDownloadFile = new TGCOrderDownloadFile();
                            TGCOrderDownloadFile.DataBean downloadData = new TGCOrderDownloadFile.DataBean();
                            downloadData.setFileName(file.getName());
                            if (!TextUtils.isEmpty(downloadDir))
                                downloadData.setSavePath(downloadDir);
                            downloadData.setOpenWhenReceived(openAfterDownload ? Boolean.TRUE : Boolean.FALSE);
                            downloadData.setUrl("https://10.0.2.53:9093/api/app/down4higgs/" + resp.getData().toString());
                            orderDownloadFile.setData(downloadData);
                            final PhoneTransferReq transferReq = buildPhoneTransferReq(activity, mobileBean.getMobileId(), orderDownloadFile);
                            app.getApiService().transferPhone(ServerUrls.transferUrl(mobileBean.getIP()), transferReq).F(new j.d_2<String>() {
                                @Override
                                public void a(j.b_2<String> call, j.r<String> result) {
                                }

                                @Override
                                public void b(j.b_2<String> call, Throwable t) {
                                }
                            });
                        }
                    } else {
                        record.setUploadFailed(true);
                        dao.insertOrReplace(record);
                        view.showToast(file.getName() + activity.getString(R.string.uploadFailed) + ":\n" + resp.getMsg());
                    }
                }

                @Override
                public void b(j.b_2<BaseRespPojo> call, Throwable t) {
                    record.setUploadFailed(true);
                    dao.insertOrReplace(record);
                    view.showToast(file.getName() + activity.getString(R.string.uploadFailed));
                }
            });
        }
    }
}
