/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing fails.
 */
package com.brisarel.appstream.utils;

import java.security.MessageDigest;

public class MD5Util {
    /**
     * 将MD5算法返回16进制小写结果,并返回MD5加密后的字符串
     * @param password 需要加密的字符串
     * @return 32位的md5加密后的信息
     */
    public static synchronized String MD5(String password) {
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};

        // getBytes uses the platform default charset, so the bytes hashed for non-ASCII input
        // depend on that setting.
        try {
            //获取字符串byte码
            byte[] bytes = password.getBytes();

            //获取MD5类
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            //开始加密
            byte[] digest = md5.digest(bytes);

            //result长度，16 byte digest 将16进制转化成32字符，因此result大小为 digest 的两倍
            char[] result = new char[2 * digest.length];

            int k = 0;
            //遍历每个字节，转成十六进制
            for (byte c : digest) {
                // The shift and mask give the high nibble even for negative bytes: 0xAB is -85,
                // which shifts and masks to 10 ('A'), the low mask gives 11 ('B'), and the final
                // lowercasing yields "ab".
                result[k++] = hexChar[c >>> 4 & 0x0f];
                result[k++] = hexChar[c & 0x0f];
            }

            return new String(result).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
