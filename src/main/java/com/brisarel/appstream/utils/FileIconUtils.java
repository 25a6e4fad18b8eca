/*
 * Maps a file name to a mipmap icon id, using the numeric type code that
 * FileUtils.getTypeByFileName derives from the name.
 */
package com.brisarel.appstream.utils;

import com.brisarel.appstream.R;

public class FileIconUtils {
    public static int getFileIconResID(String fileName){
        int tp = FileUtils.getTypeByFileName(fileName);
        // 1: audio, 2: video, 3: picture, 4: apk
        switch (tp){
            case 1:
                return R.mipmap.ic_audio;
            case 2:
                return R.mipmap.ic_video;
            case 3:
                return R.mipmap.ic_picture;
            case 4:
                return R.mipmap.ic_apk;
        }
        // Any other code, including any type not listed above, falls back to the generic file
        // icon.
        return R.mipmap.ic_file;
    }
}
