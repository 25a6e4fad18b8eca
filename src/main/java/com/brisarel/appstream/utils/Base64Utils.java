/*
 * Decodes Base64 with the given android.util.Base64 flags and turns any decoding failure into the
 * checked Base64DecodeException after printing the stack trace.
 */
package com.brisarel.appstream.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decodeBase64(String data,int flag) throws Base64DecodeException {
        try {
            byte[] decode=Base64.decode(data,flag);
            return decode;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Base64DecodeException();
        }
    }

    public static class Base64DecodeException extends Exception{

    }
}
