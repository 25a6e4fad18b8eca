/*
 * Package manager queries: lists launcher activities, optionally without system apps, tests a
 * package for the system flag, and reads package info straight from an APK file.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageUtils {

    public static List<ResolveInfo> getLaunchableApps(Context context,boolean showSystemApps) {

        PackageManager manager=context.getPackageManager();
        Intent intent=new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intent,0);

        // System apps and packages whose info cannot be found are removed in place; the index
        // steps back after each removal so the element that slid into that slot is checked too.
        if(!showSystemApps){
            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                try {
                    if(isSystemApp(context,resolveInfo.activityInfo.packageName)){
                        resolveInfos.remove(resolveInfo);
                        i--;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    resolveInfos.remove(resolveInfo);
                    i--;
                }
            }
        }

        return resolveInfos;
    }

    public static boolean isSystemApp(Context context,String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm=context.getPackageManager();
        PackageInfo packageInfo=pm.getPackageInfo(packageName,0);
        ApplicationInfo info = packageInfo.applicationInfo;
        // True when FLAG_SYSTEM is set; a package that is not installed throws
        // NameNotFoundException instead.
        return (info.flags&ApplicationInfo.FLAG_SYSTEM)!=0;
    }

    public static PackageInfo getArchivePackageInfo(Context activity,String apkPath) throws PackageNotFoundException {
        PackageManager manager = activity.getPackageManager();

        // A path that cannot be parsed as an APK gives null, which becomes
        // PackageNotFoundException.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(apkPath, 0);
        if(packageInfo==null){
            throw new PackageNotFoundException(apkPath + "不存在");
        }
        //把apk路径写入ApplicationInfo
        ApplicationInfo info = packageInfo.applicationInfo;
        // The archive path is set as the source so label and icon can be loaded from the file.
        info.sourceDir = apkPath;
        info.publicSourceDir = apkPath;

        return packageInfo;
    }


    public static class PackageNotFoundException extends Exception{
        public PackageNotFoundException(String message) {
            super(message);
        }
    }

}
