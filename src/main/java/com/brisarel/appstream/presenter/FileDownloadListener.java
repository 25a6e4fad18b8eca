/*
 * Reports how a copy started by FileDownloadSubscriber ended. It writes that outcome onto the
 * subscriber's shared download record, saves the record through the subscriber's DAO, and signals
 * the outcome to the Flowable emitter: -1 for an error and 100 for completion.
 */
package com.brisarel.appstream.presenter;

import com.brisarel.appstream.utils.FileUtils;

import io.reactivex.FlowableEmitter;

import java.io.File;

class FileDownloadListener implements FileUtils.CopyCallback {
    final FileDownloadSubscriber subscriber;
    final FlowableEmitter<Long> emitter;

    FileDownloadListener(FileDownloadSubscriber subscriber, FlowableEmitter<Long> emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(long pipe, long done) {
        // Progress is not reported
    }

    @Override
    public void onError() {
        // On error the -1 is emitted before the record is marked failed and saved.
        // PhoneController's consumer turns -1 into a failure toast.
        emitter.onNext((long) -1);
        subscriber.download.setDownloadFailed(true);
        subscriber.dao
                .insertOrReplace(subscriber.download);
    }

    @Override
    public void onComplete(File outFile) {
        // Here the record is marked finished and saved before 100 is emitted.
        subscriber.download.setFinished(true);
        subscriber.dao.insertOrReplace(subscriber.download);
        emitter.onNext(100L);
    }
}
