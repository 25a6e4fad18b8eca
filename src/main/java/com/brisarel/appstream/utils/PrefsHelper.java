/*
 * Lazily creates one private SharedPreferences named after the package and keeps it in a static
 * field for the life of the process.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static SharedPreferences sharedPrefs;


    public static SharedPreferences getPrefs(Context context) throws ContextNullException {
        if(context==null){
            throw new ContextNullException();
        }
        initPrefs(context);
        return sharedPrefs;
    }

    public static void initPrefs(Context context){
        // Created on the first call only; later contexts reuse the stored instance.
        if(sharedPrefs==null){
            sharedPrefs=context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE
            );
        }
    }


    public static class ContextNullException extends Exception{
        public ContextNullException() {
            super("Context is null !");
        }
    }
}
