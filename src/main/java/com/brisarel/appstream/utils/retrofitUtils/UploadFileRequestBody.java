/*
 * Wraps a file as a multipart/form-data request body and streams it in chunks, reporting the
 * running byte count to an optional listener after each chunk. A plain OkHttp file body supplies
 * the content type and length. writeTo reads the file itself, so that it can count the bytes as
 * they are written.
 */
package com.brisarel.appstream.utils.retrofitUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 上传文件时回调上传进度
 */
public class UploadFileRequestBody extends RequestBody {
    public static final String MEDIA_TYPE_FORM_DATA = "multipart/form-data";

    private ProgressListener mProgressListener;
    private File file;
    private RequestBody mRequestBody;

    public UploadFileRequestBody(File file, ProgressListener progressListener) {
        // This delegate is used only for contentType and contentLength. Its own writeTo is never
        // called.
        mRequestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_FORM_DATA), file);
        this.mProgressListener = progressListener;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // The delegate reports the file's length, which matches the total that writeTo passes to
        // the listener.
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The file's length is read again at write time and used as the total in every progress
        // callback.
        long contentLength = file.length();
        long current = 0; //当前的大小
        int len = 0;
        // With 64 KiB chunks, a 150000-byte file usually gives callbacks at 65536, 131072 and
        // 150000 bytes.
        byte[] buffer = new byte[65536];
        final FileInputStream inputStream = new FileInputStream(file);

        try {
            while ((len = inputStream.read(buffer)) != -1) {

                sink.write(buffer, 0, len);
                // With no listener, the bytes are still written, but nothing is counted or
                // reported.
                if (mProgressListener != null) {
                    current += len;
                    mProgressListener.onProgress(current, contentLength);
                }
            }
        } finally {
            // The stream is closed in finally, so it is released even when a write to the sink
            // throws.
            inputStream.close();
        }


    }

    /**
     * onProgress is called on whatever thread runs writeTo, once after each chunk.
     */
    public interface ProgressListener {
        void onProgress(long currentBytes, long totalBytes);
    }
}
