package com.brisarel.appstream.pojo;

import android.content.pm.ApplicationInfo;
import java.io.File;

/**
 * An app or APK on this device, offered for upload to phones.
 */
public class LocalAPP {
    private ApplicationInfo applicationInfo;
    private File apkFile;

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public File getApkFile() {
        return apkFile;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }
}
