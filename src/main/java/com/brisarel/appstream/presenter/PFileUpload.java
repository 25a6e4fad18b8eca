/*
 * Uploads local files to the server for a given mobile id and keeps a local database record of
 * each upload's progress and outcome. For every file it builds a request whose data carries the
 * mobile id, plus a target path and type for ordinary files. It saves a fresh NetPhoneFileUpload
 * row, then enqueues a multipart call whose progress listener keeps re-saving that row. The
 * Retrofit callbacks mark the row failed or finished and toast the result through the activity.
 * Only on success do they post a FileOperationCallback on the default EventBus.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PFileUpload extends PBase {

    /**
     * Application context taken from the activity in the constructor; used to build the user
     * request and to read the toast strings.
     */
    private Context context;
    private MBase mBase;
    private BaseApplication baseApplication;


    public PFileUpload(BaseActivity baseActivity){
        this.baseApplication =baseActivity.getBaseApplication();
        this.context=baseActivity.getApplicationContext();
        // The activity must also implement MBase or this cast throws ClassCastException; it
        // receives the toasts and is passed to the response checks.
        this.mBase=(MBase) baseActivity;


    }



    /**
     * Starts one independent upload per file, in list order. Each call is enqueued without waiting
     * for the previous one, so results can arrive in any order. An empty list sends nothing. The
     * same path and type apply to every file.
     */
    public  void uploadFiles(String userID,Long mid,String path,List<File> uploadFiles,int type){


        for(int i=0;i<uploadFiles.size();i++){

            uploadFile(userID,mid,path,uploadFiles.get(i),type);

        }


    }


    private  void uploadFile(String userID,Long mid,String path,File toUploadFile,int type){

        // One record object per upload. The progress listener and both callbacks capture this same
        // instance, so every later save writes the state of this one object.
        final NetPhoneFileUpload netPhoneFileUpload=new NetPhoneFileUpload();

        FileUploadReq fileUploadReq=buildUserReq(context,FileUploadReq.class);

        FileUploadReq.DataBean dataBean=new FileUploadReq.DataBean();

        dataBean.setMobileid(mid);

        // Plain concatenation with no separator: path "/docs/" and file "a.txt" give
        // "/docs/a.txt", while "/docs" would give "/docsa.txt".
        dataBean.setPath(path+toUploadFile.getName());

        dataBean.setType(type);


        fileUploadReq.setData(dataBean);

        netPhoneFileUpload.setFileName(toUploadFile.getName());
        netPhoneFileUpload.setFileSize(toUploadFile.length());
        // The row starts as neither failed nor finished, with zero bytes sent; each outcome below
        // sets exactly one of the two flags.
        netPhoneFileUpload.setFileUploadedSize(0L);
        netPhoneFileUpload.setUploadFailed(false);

        netPhoneFileUpload.setFinished(false);

        netPhoneFileUpload.setFilePath(toUploadFile.getAbsolutePath());

        final NetPhoneFileUploadDao netPhoneFileUploadDao=baseApplication.getDaoSession().getNetPhoneFileUploadDao();

        // Saved before the request is sent, so the upload is recorded even if the call fails at
        // once.
        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);


      final  File fT=toUploadFile;


        Call<UploadFileResp> uploadFileRespCall=  baseApplication.getRsBase().uploadFile(HttpArgs.getNetPhoneFileUploadUrl(userID),fileUploadReq,RetrofitUtil.getFileMultipartBody("file",toUploadFile.getName(),toUploadFile,
                new UploadFileRequestBody.ProgressListener(){

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                        // Each progress tick writes the current byte count to the database.
                        // totalSize is ignored because the full size was stored up front.
                        netPhoneFileUpload.setFileUploadedSize(currentSize);
                        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                    }
                }));
        uploadFileRespCall.enqueue(
                new Callback<UploadFileResp>() {
                    @Override
                    public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {

                        UploadFileResp uploadFileResp=response.body();
                        // There are three outcomes. The first is a rejection by handleHttpResp.
                        // The second is a body accepted by checkRespAllowNullData, called with
                        // true as its last argument. The third is a body that fails that check,
                        // whose server message is appended to the failure toast.
                        if(!handleHttpResp(response,mBase)){

                            mBase.toast(fT.getName()+context.getString(R.string.uploadFailed));
                            netPhoneFileUpload.setUploadFailed(true);
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                        }
                        else if(checkRespAllowNullData(uploadFileResp,mBase,baseApplication,true)){

                            mBase.toast(fT.getName()+context.getString(R.string.uploadSuccess));
                            netPhoneFileUpload.setFinished(true);
                            try {
                                // Replaces the local name with the server-side name, URL-decoded
                                // as UTF-8, so "my%20file.txt" becomes "my file.txt". If the data
                                // is null or decoding throws, the catch falls back to the local
                                // file name.
                                netPhoneFileUpload.setFileName(URLDecoder.decode(uploadFileResp.getData().getName(),"UTF-8"));
                            }catch (Exception e){

                                e.printStackTrace();
                                netPhoneFileUpload.setFileName(fT.getName());

                            }
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);
                            // The event is posted only on success and only after the final save;
                            // the failure paths post nothing.
                            EventBus.getDefault().post(new FileOperationCallback());
                        }
                        else{
                            netPhoneFileUpload.setUploadFailed(true);
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);
                            mBase.toast(fT.getName()+context.getString(R.string.uploadFailed)+":\n"+uploadFileResp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadFileResp> call, Throwable t) {

                        // On a transport or conversion failure the row is marked failed and keeps
                        // whatever uploaded size the last progress tick stored.
                        mBase.toast(fT.getName()+context.getString(R.string.uploadFailed));
                        netPhoneFileUpload.setUploadFailed(true);
                        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                    }
                }
        );

    }

    /**
     * Same per-file loop as uploadFiles, but it sends to the APK upload URL and passes neither a
     * path nor a type.
     */
    public  void uploadAPKs(String userID,Long mid,List<File> uploadFiles){


        for(int i=0;i<uploadFiles.size();i++){

            uploadAPK(userID,mid,uploadFiles.get(i));

        }


    }


    private  void uploadAPK(String userID,Long mid,File toUploadFile){

        final NetPhoneFileUpload netPhoneFileUpload=new NetPhoneFileUpload();

        FileUploadReq fileUploadReq=buildUserReq(context,FileUploadReq.class);

        FileUploadReq.DataBean dataBean=new FileUploadReq.DataBean();

        dataBean.setMobileid(mid);


        // Only the mobile id is set here; unlike uploadFile, the request has no target path or
        // type.
        fileUploadReq.setData(dataBean);

        netPhoneFileUpload.setFileName(toUploadFile.getName());
        netPhoneFileUpload.setFileSize(toUploadFile.length());
        netPhoneFileUpload.setFileUploadedSize(0L);
        netPhoneFileUpload.setUploadFailed(false);

        netPhoneFileUpload.setFinished(false);

        netPhoneFileUpload.setFilePath(toUploadFile.getAbsolutePath());

        final NetPhoneFileUploadDao netPhoneFileUploadDao=baseApplication.getDaoSession().getNetPhoneFileUploadDao();

        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);


        final  File fT=toUploadFile;


        Call<UploadFileResp> uploadFileRespCall=  baseApplication.getRsBase().uploadAPK(HttpArgs.getNetPhoneAPKUploadUrl(userID),fileUploadReq,RetrofitUtil.getFileMultipartBody("file",toUploadFile.getName(),toUploadFile,
                new UploadFileRequestBody.ProgressListener(){

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                        netPhoneFileUpload.setFileUploadedSize(currentSize);
                        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                    }
                }));
        uploadFileRespCall.enqueue(
                new Callback<UploadFileResp>() {
                    @Override
                    public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {

                        UploadFileResp uploadFileResp=response.body();
                        if(!handleHttpResp(response,mBase)){

                            mBase.toast(fT.getName()+context.getString(R.string.uploadFailed));
                            netPhoneFileUpload.setUploadFailed(true);
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                        }
                        else if(checkRespAllowNullData(uploadFileResp,mBase,baseApplication,true)){

                            mBase.toast(fT.getName()+context.getString(R.string.uploadSuccess));
                            netPhoneFileUpload.setFinished(true);
                            // Unlike uploadFile, the server name is used as is, without
                            // URL-decoding. A null data block leaves the local file name in place.
                            if(uploadFileResp.getData()!=null){
                                netPhoneFileUpload.setFileName(uploadFileResp.getData().getName());
                            }
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);
                            EventBus.getDefault().post(new FileOperationCallback());
                        }
                        else{
                            netPhoneFileUpload.setUploadFailed(true);
                            netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);
                            mBase.toast(fT.getName()+context.getString(R.string.uploadFailed)+":\n"+uploadFileResp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadFileResp> call, Throwable t) {

                        mBase.toast(fT.getName()+context.getString(R.string.uploadFailed));
                        netPhoneFileUpload.setUploadFailed(true);
                        netPhoneFileUploadDao.insertOrReplace(netPhoneFileUpload);

                    }
                }
        );

    }





}
