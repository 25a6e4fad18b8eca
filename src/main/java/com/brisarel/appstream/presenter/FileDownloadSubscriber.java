package com.brisarel.appstream.presenter;

import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownload;
import com.brisarel.appstream.greendaoPojo.NetPhoneFileDownloadDao;
import com.brisarel.appstream.utils.FileUtils;

import e.a.e_2;
import e.a.f_2;

/**
 * Hands the body, target dirPath/fileName and startOffset to FileUtils.writeToFile. A
 * FileDownloadListener receives the outcome and updates the stored download record.
 */
class FileDownloadSubscriber implements f_2<Long> {
    final PhoneController controller;
    final String dirPath;
    final String fileName;
    final g.d0 body;
    final long startOffset;
    final NetPhoneFileDownload download;
    final NetPhoneFileDownloadDao dao;

    FileDownloadSubscriber(PhoneController controller, String dirPath, String fileName, g.d0 body, long startOffset, NetPhoneFileDownload download, NetPhoneFileDownloadDao dao) {
        this.controller = controller;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.body = body;
        this.startOffset = startOffset;
        this.download = download;
        this.dao = dao;
    }

    @Override
    public void a(e_2<Long> subscriber) {
        FileUtils.writeToFile(dirPath, fileName,
                body.a(), body.g(), startOffset, new FileDownloadListener(this, subscriber));
    }
}
