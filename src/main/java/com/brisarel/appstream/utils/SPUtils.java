/*
 * Lazily opens one private SharedPreferences file, named after the package, and reuses it for
 * every later call.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static class ContextNullException extends Exception {

        public ContextNullException() {
            super("Context is null !");
        }
    }

    private static SharedPreferences sharedPreferences;

    /**
     * Only the first non-null context matters. Later contexts are ignored, and a null context here
     * throws NullPointerException.
     */
    public static void init(Context context) {
        if (sharedPreferences == null)
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context) throws ContextNullException {
        if (context == null)
            throw new ContextNullException();
        init(context);
        return sharedPreferences;
    }

    /**
     * Each call returns a new editor, so changes are kept only when the caller calls apply or
     * commit.
     */
    public static SharedPreferences.Editor getSPEditor(Context context) throws ContextNullException {
            return getSharedPreferences(context).edit();
    }

}
