/*
 * Uploads local files to every cluster that holds the selected phones, then tells each phone on
 * that cluster to download the uploaded file. uploadFiles first asks the server which clusters the
 * chosen mobile ids belong to. On a valid reply it calls createUploadMissions once per file, and
 * that method starts one multipart upload per cluster. Each upload is tracked by a
 * NetPhoneFileUpload record, which progress callbacks and the final result rewrite through
 * insertOrReplace. Messages reach the view through the MBase interface that the constructor's
 * activity must implement.
 */
package com.brisarel.appstream.presenter;

import android.text.TextUtils;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * GC文件上传
 */

public class PGCUpload extends PBase
{
	/**
	 * The activity passed in; it supplies strings, language code, user id and request building to
	 * every call here.
	 */
	private BaseActivity context;
	private BaseApplication baseApplication;
	private MBase mBase;
	
	public PGCUpload(BaseActivity mView)
	{
		this.context = mView;
		this.baseApplication = mView.getBaseApplication();
		// The activity must also implement MBase, otherwise this cast throws at construction.
		this.mBase = (MBase) mView;
	}
	
	/**
	 * 上传文件到GC，并且下载到手机
	 */
	public void uploadFiles(final List<MobileBean> checkedMobiles, final List<File> files, final String savePath, final boolean openWhenDownloaded)
	{
		ClusterQueryReq req = buildUserReq(context, ClusterQueryReq.class);
		ClusterQueryReq.DataBean bean = new ClusterQueryReq.DataBean();
		// The cluster query carries only the ids of the selected phones; the reply groups them by
		// cluster.
		List<Long> midList = new ArrayList<>();
		for (int i = 0; i < checkedMobiles.size(); i++)
			midList.add(checkedMobiles.get(i).getMobileId());
		bean.setMidlist(midList);
		req.setData(bean);
		
		// The query is asynchronous, so uploadFiles returns before any upload starts; uploads
		// begin only inside onResponse.
		baseApplication.getRsBase().queryMobilesCluster(req).enqueue(new Callback<ClusterQueryResp>()
		{
			@Override
			public void onResponse(Call<ClusterQueryResp> call, Response<ClusterQueryResp> response)
			{
				// When either check rejects the reply, no upload mission is created for any file.
				if(!handleHttpResp(response, mBase))
					return;
				
				ClusterQueryResp resp = response.body();
				if(!checkResp(resp, mBase, baseApplication, true))
					return;
				
				// One GCUploadReq holding the language code and user id is built here and shared
				// by every upload of every file.
				GCUploadReq req = new GCUploadReq();
				req.setLangcode(getLangCode(context));
				GCUploadReq.DataBean bean = new GCUploadReq.DataBean();
				bean.setUid(getUID(context));
				req.setData(bean);
				
				//创建上传任务
				List<ClusterQueryResp.DataBean.ClusterMsgBean> data = resp.getData().getClusterList();
				// Example: 2 files and 3 clusters start 6 uploads, each with its own tracking
				// record.
				for (int i = 0; i < files.size(); i++)
					createUploadMissions(req, files.get(i), data, checkedMobiles, savePath, openWhenDownloaded);
			}
			
			@Override
			public void onFailure(Call<ClusterQueryResp> call, Throwable t)
			{
				// A network failure on the cluster query uploads nothing.
				mBase.onNetCrashed();
			}
		});
	}
	
	private void createUploadMissions(GCUploadReq req, final File file, List<ClusterQueryResp.DataBean.ClusterMsgBean> data,
	                                  final List<MobileBean> checkedMobiles, final String savePath, final boolean openWhenDownloaded)
	{
		// The hint shows once per file whenever the same file will be sent separately to more than
		// one cluster.
		if(data.size() > 1)
			mBase.toast(context.getString(R.string.multiClusterUploadHint));
		for (int i = 0; i < data.size(); i++)
		{
			// 创建上传任务
			final ClusterQueryResp.DataBean.ClusterMsgBean uploadCluster = data.get(i);
			
			final NetPhoneFileUpload fileUpload = new NetPhoneFileUpload();
			fileUpload.setFileName(file.getName() + " - " + uploadCluster.getClustername());
			fileUpload.setFileSize(file.length());
			fileUpload.setFileUploadedSize(0L);
			fileUpload.setUploadFailed(false);
			fileUpload.setFinished(false);
			fileUpload.setFilePath(file.getAbsolutePath());
			
			final NetPhoneFileUploadDao netPhoneFileUploadDao = baseApplication.getDaoSession().getNetPhoneFileUploadDao();
			
			// The upload goes straight to the cluster's main IP rather than the default service.
			String uploadUrl = HttpArgs.getGCUploadUrl(uploadCluster.getMainip());
			baseApplication.getRsBase()
					.uploadApplication(uploadUrl, req,
					                   RetrofitUtil.getFileMultipartBody("files", System.currentTimeMillis() + "", file,
					                                                     new UploadFileRequestBody.ProgressListener()
					                                                     {
						                                                     @Override
						                                                     public void onProgress(long uploadedBytes, long totalBytes)
						                                                     {
							                                                     // Each progress report updates the uploaded byte
							                                                     // count and rewrites the record, so stored progress
							                                                     // follows the request body as it is sent.
							                                                     fileUpload.setFileUploadedSize(uploadedBytes);
							                                                     netPhoneFileUploadDao.insertOrReplace(fileUpload);
						                                                     }
					                                                     }))
					.enqueue(new Callback<BaseRespPojo>()
					{
						@Override
						public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
						{
							// An HTTP-level failure marks the record failed and stops; no phone is
							// told to download.
							if(!handleHttpResp(response, mBase))
							{
								mBase.toast(file.getName() + context.getString(R.string.uploadFailed));
								fileUpload.setUploadFailed(true);
								netPhoneFileUploadDao.insertOrReplace(fileUpload);
								return;
							}
							BaseRespPojo resp = response.body();
							// Null data is accepted here, so a success reply without data still
							// counts as a finished upload.
							if(checkRespAllowNullData(resp, mBase, baseApplication, true))
							{
								mBase.toast(file.getName() + context.getString(R.string.uploadSuccess));
								fileUpload.setFinished(true);
								fileUpload.setFileName(file.getName());
								netPhoneFileUploadDao.insertOrReplace(fileUpload);
								
								// Without checked phones or reply data there is nothing to build a
								// download order from, so the upload stays finished and nothing is
								// sent to phones.
								if(checkedMobiles == null || resp.getData() == null)
									return;
								
								for (int i = 0; i < checkedMobiles.size(); i++)
								{
									MobileBean mobile = checkedMobiles.get(i);
									//将文件发送到手机
									if(uploadCluster.getMidlist().contains(mobile.getMobileId()))
									{
										TGCOrderDownloadFile req = new TGCOrderDownloadFile();
										TGCOrderDownloadFile.DataBean reqBean = new TGCOrderDownloadFile.DataBean();
										reqBean.setFileName(file.getName());
										// An empty or null save path leaves the field unset.
										if(!TextUtils.isEmpty(savePath))
											reqBean.setSavePath(savePath);
										if(openWhenDownloaded)
											reqBean.setOpenWhenReceived(true);
										else
											reqBean.setOpenWhenReceived(false);
										// The download URL is a fixed prefix followed by the text
										// of the upload reply's data.
										String url = "https://10.0.2.53:9093/api/app/down4higgs/" + resp.getData().toString();
										reqBean.setUrl(url);
										req.setData(reqBean);
										
										// The order is wrapped for this mobile id and posted to
										// the phone's own IP.
										PhoneTransferReq transfer = buildTransfer(context, mobile.getMobileId(), req);
										baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(mobile.getIP()), transfer)
												.enqueue(new Callback<String>()
												{
													// The transfer result is ignored: neither success
													// nor failure changes the record or shows a message.
													@Override
													public void onResponse(Call<String> call, Response<String> response)
													{
													}
													
													@Override
													public void onFailure(Call<String> call, Throwable t)
													{
													}
												});
									}
								}
							}
							else
							{
								// A rejected reply marks the record failed and shows the server's
								// message after the file name.
								fileUpload.setUploadFailed(true);
								netPhoneFileUploadDao.insertOrReplace(fileUpload);
								mBase.toast(file.getName() + context.getString(R.string.uploadFailed) + ":\n" + resp.getMsg());
							}
						}
						
						@Override
						public void onFailure(Call<BaseRespPojo> call, Throwable t)
						{
							// A network failure during upload marks only this cluster's record
							// failed.
							fileUpload.setUploadFailed(true);
							netPhoneFileUploadDao.insertOrReplace(fileUpload);
							mBase.toast(file.getName() + context.getString(R.string.uploadFailed));
						}
					});
		}
	}
}
