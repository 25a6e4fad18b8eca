package com.brisarel.appstream.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

public class LocationHelper {
    public static String PROVIDER_FUSED = "fused";
    public final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private LocationManager locationManager;
    private LocationListener locationListener;

    public boolean startLocation(Activity activity, String provider, int minTimeMs, int minDistanceM, LocationListener listener) {
        // Permissions are checked right after they are requested. If the user has not granted them
        // yet, this returns false and the caller has to try again.
        PermissionUtils.requestPermissions(activity, locationPermissions);
        if (!PermissionUtils.hasAllPermissions(activity, locationPermissions))
            return false;
        try {
            // Updates are registered only once. While locationManager is set, later calls return
            // true and keep the first provider, timing and listener.
            if (locationManager == null) {
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                locationListener = listener;
                //第三个参数：达到该距离移动，会得到回调
                locationManager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener);
            }
        } catch (Exception e) {
            // Any failure to register, such as an unknown provider, returns false.
            return false;
        }
        return true;
    }

    public void stopLocation() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            // Clearing locationManager lets startLocation register again.
            locationManager = null;
        }
    }
}
