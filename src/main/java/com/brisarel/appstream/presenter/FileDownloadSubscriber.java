/*
 * Bridges an OkHttp response body into an RxJava Flowable. Each subscription performs one blocking
 * write of the body to local storage. The emitter is passed on to a FileDownloadListener, which
 * reads this object's download and dao fields directly to record the result.
 */
package com.brisarel.appstream.presenter;

import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;
import com.brisarel.appstream.utils.FileUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Hands the body, target dirPath/fileName and startOffset to FileUtils.writeStreamToFile. A
 * FileDownloadListener receives the outcome and updates the stored download record.
 */
class FileDownloadSubscriber implements FlowableOnSubscribe<Long> {
    final PhoneController controller;
    final String dirPath;
    final String fileName;
    final okhttp3.ResponseBody body;
    /**
     * Bytes already on disk: 0 for a new download, or the partial file's length when
     * PhoneController resumes one. The body holds only the bytes after this offset.
     */
    final long startOffset;
    final NetPhoneFileDownload download;
    final NetPhoneFileDownloadDao dao;

    FileDownloadSubscriber(PhoneController controller, String dirPath, String fileName, okhttp3.ResponseBody body, long startOffset, NetPhoneFileDownload download, NetPhoneFileDownloadDao dao) {
        this.controller = controller;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.body = body;
        this.startOffset = startOffset;
        this.download = download;
        this.dao = dao;
    }

    @Override
    public void subscribe(FlowableEmitter<Long> subscriber) {
        // Runs on the thread that subscribes. PhoneController subscribes on Schedulers.io(), so
        // this blocking write runs there and not on the main thread. contentLength is the size of
        // this ranged body, not of the whole file.
        FileUtils.writeStreamToFile(dirPath, fileName,
                body.byteStream(), body.contentLength(), startOffset, new FileDownloadListener(this, subscriber));
    }
}
