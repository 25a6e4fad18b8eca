/*
 * Helpers for file I/O on Android: closing streams, reading a file into memory, writing bytes or a
 * stream to disk, sizing and typing files by extension, and starting a background search.
 * readFileBytes returns a buffer that writeBytesToFile can persist. writeStreamToFile can resume a
 * partial copy at a byte offset and reports progress through CopyCallback. searchFiles starts one
 * SearchThread per instance and hands back a list that the UI thread fills through SearchListener;
 * stopSearch interrupts the running thread.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    /**
     * The one search this instance runs; searchFiles interrupts it before replacing it, so
     * starting a new search stops the last one.
     */
    private Thread searchThread;

    public static void closeByteStream(ByteArrayOutputStream byteArrayOutputStream) {
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void closeFileOutput(FileOutputStream fileOutputStream) {
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * SearchThread checks this before each step, so a finishing or destroyed activity ends the
     * walk and skips every later UI-thread post.
     */
    final boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Reads the whole file into memory in 64 KB chunks. The caller owns the returned buffer, and
     * writeBytesToFile closes it after writing. A missing file throws from the FileInputStream
     * constructor before the try, and the finally closes the input even when a read fails.
     */
    public static ByteArrayOutputStream readFileBytes(String path) throws IOException {
        File file = new File(path);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        FileInputStream inputStream = new FileInputStream(file);
        try {
            byte[] bytes = new byte[1024 * 64];
            int read;
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.flush();
        } finally {
            closeInputStream(inputStream);
        }
        return outputStream;
    }

    /**
     * Picks the largest unit the size strictly exceeds and prints two decimals in defaultLocale.
     * For example, 1536 bytes prints "1.50 KB". Exactly 1024 bytes is not above 1024.0, so it
     * prints "1024 Byte".
     */
    public static String formatFileSize(long sizeBytes) {
        double size = sizeBytes;
        if (size > 1024.0 * 1024 * 1024 * 1024) {
            return String.format(defaultLocale, "%.02f", size / (1024.0 * 1024 * 1024 * 1024)) + " TB";
        }
        if (size > 1024.0 * 1024 * 1024) {
            return String.format(defaultLocale, "%.02f", size / (1024.0 * 1024 * 1024)) + " GB";
        }
        if (size > 1024.0 * 1024) {
            return String.format(defaultLocale, "%.02f", size / (1024.0 * 1024)) + " MB";
        }
        if (size > 1024.0) {
            return String.format(defaultLocale, "%.02f", size / 1024.0) + " KB";
        }
        return sizeBytes + " Byte";
    }

    /**
     * Takes the text after the last dot in lower case, so "Photo.JPG" gives "jpg". A name with no
     * dot gives index -1 + 1 = 0, which returns the whole name in lower case.
     */
    public static String getFileExtension(String name) {
        return name.substring(name.lastIndexOf(".") + 1).toLowerCase();
    }

    // 1 = audio, 2 = video, 3 = image, 4 = apk, 0 = anything else
    public static int getTypeByExtension(String ext) {
        // Matching is exact and case-sensitive, so callers should pass the lower-case form that
        // getFileExtension produces.
        switch (ext) {
            case "mp3":
            case "wav":
            case "ape":
            case "flac":
            case "wma":
            case "mmf":
            case "m4r":
            case "m4a":
            case "ogg":
            case "mid":
            case "amr":
            case "ac3":
            case "aac":
                return 1;
            case "avi":
            case "rmvb":
            case "mp4":
            case "3gp":
            case "mkv":
            case "wmv":
            case "mov":
            case "mpg":
            case "mpeg":
            case "f4v":
            case "flv":
                return 2;
            case "png":
            case "webp":
            case "ico":
            case "bmp":
            case "jpg":
            case "gif":
                return 3;
            case "apk":
                return 4;
            default:
                return 0;
        }


    }

    public static int getTypeByFileName(String name) {
        String ext = getFileExtension(name);
        return getTypeByExtension(ext);
    }

    /**
     * Returns only the direct children that are both readable and writable. A path that is not a
     * directory, or cannot be listed, gives null from listFiles and so returns an empty list.
     */
    public static ArrayList<File> listWritableFiles(String path) {

        File[] files = new File(path).listFiles();
        ArrayList<File> result = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.canRead() && f.canWrite()) {
                    result.add(f);
                }

            }
        }
        return result;
    }

    public static String getParentPath(String path) {
        return new File(path).getParent();
    }

    /**
     * Creates the directory if needed and writes the whole buffer in one call. It closes both the
     * file and the passed buffer in every case, so the caller must not reuse the buffer. A null
     * path or any write error returns false.
     */
    public static boolean writeBytesToFile(
            String path, String fileName, ByteArrayOutputStream outputStream) {
        if (path != null) {

            new File(path).mkdirs();
            File targetFile = new File(path + File.separator + fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(targetFile);
                fileOutputStream.write(outputStream.toByteArray());
                fileOutputStream.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeFileOutput(fileOutputStream);
                closeByteStream(outputStream);
            }
            return false;

        }
        return false;
    }

    /**
     * An offset of 0 deletes any existing file and starts fresh. Any other offset keeps the file
     * and seeks there, so a download can resume, e.g. offset 1000 appends from byte 1000. Progress
     * counts only the bytes read in this call, not the offset, against totalSize. The input stream
     * is always closed, and the caller gets onComplete or onError, never both.
     */
    public static boolean writeStreamToFile(
            String path, String fileName, InputStream
            inputStream, long totalSize, long offSet, CopyCallback callback) {
        if (path != null) {
            new File(path).mkdirs();
            File file = new File(path + File.separator + fileName);
            if (offSet == 0) {
                file.delete();
            }
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "rw");
                randomAccessFile.seek(offSet);
                byte[] bytes = new byte[1024 * 64];
                long readCount = 0;
                int read;
                while ((read = inputStream.read(bytes)) != -1) {
                    randomAccessFile.write(bytes, 0, read);
                    if (callback != null) {
                        readCount += read;
                        callback.onProgress(readCount, totalSize);
                    }
                }
                if (callback != null) {
                    callback.onComplete(file);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                closeInputStream(inputStream);
            }
            return false;
        }
        return false;
    }

    public void stopSearch() {
        if (searchThread != null) {
            searchThread.interrupt();
        }

    }

    /**
     * Returns at once with an empty list. FoundFileNotifier appends to it on the UI thread as
     * matches are found, so read it there or wait for onSearchFinished. An empty path with a
     * non-null matcher returns that empty list without starting a thread.
     */
    public List<File> searchFiles(final Activity activity, final String path, final FileMatcher fileMatcher, final SearchListener searchListener) {
        stopSearch();
        final List<File> result = new ArrayList<>();
        if (fileMatcher != null && TextUtils.isEmpty(path)) {
            return result;
        }
        searchThread = new SearchThread(this, path, activity, fileMatcher, result, searchListener);
        searchThread.start();
        return result;
    }

    public interface FileMatcher {
        boolean accept(File file);
    }

    public interface SearchListener {
        void onFileFound(File file);

        void onSearchFinished(List<File> result);
    }

    public interface CopyCallback {
        void onProgress(long readSize, long totalSize);

        void onComplete(File targetFile);

        void onError();
    }

    /**
     * Captured once when the class loads, so a later change to the device locale does not affect
     * formatFileSize.
     */
    public static Locale defaultLocale = Locale.getDefault();

    /**
     * Matches entries whose name contains the given text, ignoring case. A null or empty filter
     * matches nothing.
     */
    public static class FileNameFilter implements FileMatcher {
        private String fileName;

        public FileNameFilter(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public boolean accept(File file) {
            if (!TextUtils.isEmpty(fileName)) {
                String fileName = file.getName();
                return fileName.toLowerCase().contains(this.fileName.toLowerCase());
            }
            return false;
        }
    }
}
