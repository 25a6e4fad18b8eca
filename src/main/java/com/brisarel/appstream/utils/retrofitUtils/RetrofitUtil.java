/*
 * Builds a multipart form part for uploading a file. The part's body is an UploadFileRequestBody,
 * so the upload reports progress to the given listener.
 */
package com.brisarel.appstream.utils.retrofitUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MultipartBody;

public class RetrofitUtil {


    /**
     * The filename is URL-encoded as UTF-8, so a name with spaces or non-ASCII characters is sent
     * in percent-encoded form.
     */
    public static MultipartBody.Part getFileMultipartBody(String partTitle, String filename, File file, UploadFileRequestBody.ProgressListener progressListener) {

        try {
            //文件名使用UTF-8进行URL编码，编码失败时使用默认名称
            return MultipartBody.Part.createFormData(partTitle, URLEncoder.encode(filename, "UTF-8"), new UploadFileRequestBody(file, progressListener));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // "NewFile" is used only if UTF-8 encoding throws, which Java platforms are required
            // to support.
            return MultipartBody.Part.createFormData(partTitle, "NewFile", new UploadFileRequestBody(file, progressListener));
        }

    }
}
