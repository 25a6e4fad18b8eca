package com.brisarel.appstream.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the given files and folders into one zip at zipPath. Each source becomes a top-level
 * entry named after its file.
 */
public class FileZipper {
    private String zipPath;
    private String[] sourcePaths;

    public FileZipper(String zipPath, String... sourcePaths) {
        this.zipPath = zipPath;
        this.sourcePaths = sourcePaths;
    }

    private void addFileToZip(ZipOutputStream zipOut, BufferedOutputStream bos, File srcFile, String zipEntryName) throws IOException {
        // Sources that do not exist are skipped without error.
        if (!srcFile.exists()) {
            return;
        }

        if (srcFile.isDirectory()) {// 为文件夹 遍历 其内容
            File[] allFiles = srcFile.listFiles();
            // An empty folder gets an entry ending in "/" so that it is kept in the archive.
            if (allFiles.length == 0) {
                zipOut.putNextEntry(new ZipEntry(zipEntryName + "/"));
            } else {
                for (int i = 0; i < allFiles.length; i++) {
                    // 压缩文件（包括文件夹）
                    addFileToZip(zipOut, bos, allFiles[i], zipEntryName + "/" + allFiles[i].getName());
                }
            }
        } else {// 压缩文件（不为文件夹）
            zipOut.putNextEntry(new ZipEntry(zipEntryName));
            FileInputStream fis = new FileInputStream(srcFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            try {
            int tempByte;
            // Bytes go through bos, which wraps zipOut. The flush below has to happen before the
            // next putNextEntry, or buffered bytes would land in the next entry.
            while ((tempByte = bis.read()) != -1) {
                bos.write(tempByte);
            }
            bos.flush();
            } finally {
            bis.close();
            fis.close();
            }
        }
    }

    public void writeZip() throws IOException {
        // 建立ZipOutputStream输出流
        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(this.zipPath));
        // 建立bos写入流，并制定写到指定的zipOut
        BufferedOutputStream bos = new BufferedOutputStream(zipOut);
        try {
        for (String sp : sourcePaths) {
            File f = new File(sp);
            addFileToZip(zipOut, bos, f, f.getName());
        }
        } finally {
        // Closing bos also closes zipOut and finishes the archive, so the second close has nothing
        // left to do.
        bos.close();
        zipOut.close();
        }
    }

}
