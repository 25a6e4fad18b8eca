package com.brisarel.appstream.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a local file in whatever app handles its type (an apk goes to the package installer).
 * From Android 7 the file is shared through MyFileProvider under "<package>.fileprovider".
 */
public class FileOpener {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * @return false when the file is missing or no app can open it
     */
    public static boolean openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file.getName()));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getMimeType(String fileName) {
        String extension = FileUtils.getFileExtension(fileName);
        if ("apk".equals(extension)) {
            return APK_MIME_TYPE;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "*/*";
    }
}
