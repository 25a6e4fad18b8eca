/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns 32
 * lowercase hex characters, or null on any failure, including a null input.
 */
package com.brisarel.appstream.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public synchronized static String md5Hex(String s) {
        char[] hexChar = {'0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F'};
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each byte becomes two hex digits. The byte is sign-extended to an int, so the mask
            // after the shift keeps only the high nibble: for 0xA7 the shift gives 0x0FFFFFFA,
            // masking gives 10, and the pair is "A7", lowercased at the end.
            for (byte b : md) { // 从第一个字节开始，对 MD5 的每一个字节
                // 转换成 16 进制字符
                str[k++] = hexChar[b >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
                str[k++] = hexChar[b & 0xf]; // 取字节中低 4 位的数字转换
            }
            // 转换后的结果转换为小写字符串
            return new String(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
