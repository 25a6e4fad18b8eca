/*
 * Starts a fused location provider and forwards each location fix to the Mobileclient on a
 * ThreadManager task. The fix time is sent as two strings built from the location's own timestamp.
 * startReport creates the GPSUtils instance and both date formatters together on its first call.
 * Any later call while they exist does nothing, even after stopReport, because stopReport stops
 * the provider but leaves the fields set. If the provider cannot be created, a permission hint
 * toast is shown instead.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

import com.brisarel.appstream.R;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.GPSUtils;
import com.brisarel.appstream.utils.ThreadManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * gps的事件上报工具
 */
public class GPSEventReporter {


    /**
     * Non-null once startReport has run; stopReport only has an effect after that.
     */
    private GPSUtils gpsUtils;

    /**
     * Formats the fix time as day, month and two-digit year in six digits, using the locale passed
     * to startReport.
     */
    private SimpleDateFormat sdf_ddMMyy;
    /**
     * Formats the fix time as 24-hour hours, minutes and seconds in six digits.
     */
    private SimpleDateFormat sdf_HHmmss;

    public void startReport(final Activity activity, Locale locale, final Mobileclient mobileclient) {
        // The three fields are always assigned together, so this check makes setup run at most
        // once per instance.
        if (gpsUtils == null || sdf_ddMMyy == null || sdf_HHmmss == null) {
            gpsUtils = new GPSUtils();
            sdf_ddMMyy = new SimpleDateFormat("ddMMyy", locale);
            sdf_HHmmss = new SimpleDateFormat("HHmmss", locale);

            // A false result from createGPSProvider skips all reporting and only shows the hint
            // toast.
            if (!gpsUtils.createGPSProvider(activity, GPSUtils.FUSED_PROVIDER, 1000, 0,
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(final Location location) {
                            // With a null client, fixes are still received but dropped.
                            if (mobileclient != null) {
                                ThreadManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both time strings come from location.getTime(), so they
                                        // describe when the fix was taken, not when it is sent.
                                        mobileclient.clientGPS(
                                                location.getLongitude(),
                                                location.getLatitude(),
                                                location.getAltitude(),
                                                location.getAccuracy(),
                                                location.getBearing(),
                                                location.getSpeed(),
                                                10,
                                                sdf_ddMMyy.format(new Date(location.getTime())),
                                                sdf_HHmmss.format(new Date(location.getTime())));

                                    }
                                });
                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    })) {
                // runOnUiThread posts the toast to the main thread whatever thread startReport was
                // called on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.permissionHint), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


    }


    /**
     * The fields are not cleared, so a later startReport call does not restart the provider.
     */
    public void stopReport() {
        if (gpsUtils != null) {
            gpsUtils.stopProviding();
        }
    }


}
