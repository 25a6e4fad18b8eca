/*
 * Checks and requests runtime permissions through the androidx compatibility helpers. Only
 * permissions not yet granted are requested, and every request uses request code 0, so the
 * activity's result handler cannot tell these requests apart by code.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {



    public static boolean hasPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first missing permission; an empty array counts as all granted.
     */
    public static boolean hasAllPermissions(Context context,String[] permissions){
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    public static void init(Context context){

    }

    public static void requestPermission(Activity activity,String permission){
        if(ContextCompat.checkSelfPermission(activity,permission)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    0);
        }
    }

    /**
     * Gathers only the missing permissions and asks for them in one request; when all are granted
     * nothing is requested.
     */
    public static void requestPermissions(Activity activity,String[] permissions){
        ArrayList<String> deniedList=new ArrayList<>();
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(activity,permission)!=PackageManager.PERMISSION_GRANTED){
                deniedList.add(permission);
            }
        }
        if(deniedList.size()>0){
            String[] requestList=new String[deniedList.size()];
            for (int i = 0; i < deniedList.size(); i++) {
                requestList[i]=deniedList.get(i);
            }
            ActivityCompat.requestPermissions(activity,requestList,0);
        }
    }
}
