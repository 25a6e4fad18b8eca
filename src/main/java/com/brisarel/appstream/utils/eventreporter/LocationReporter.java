/*
 * Forwards device location fixes to a Mobileclient. startLocation creates a LocationHelper and two
 * formatters, then starts fused-provider updates whose listener queues each fix on the
 * BackgroundExecutor. If the helper reports it could not start, a permission hint toast is shown
 * on the UI thread. stopLocation only stops the helper and leaves the fields set, so a later
 * startLocation call returns early without starting again.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.widget.Toast;

import com.brisarel.appstream.R;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.LocationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocationReporter {

    private LocationHelper locationHelper;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    public void startLocation(final Activity activity, Locale locale, final Mobileclient mobileclient) {
        // All three fields are set together below, so if they are all non-null this instance has
        // already started updates.
        if (locationHelper != null
                && dateFormat != null
                && timeFormat != null) return;
        locationHelper = new LocationHelper();
        // Fix times go out as a ddMMyy date string and an HHmmss time string, e.g. a time of
        // 14:05:09 becomes 140509; both use the caller's locale.
        dateFormat = new SimpleDateFormat("ddMMyy", locale);
        timeFormat = new SimpleDateFormat("HHmmss", locale);
        boolean started = locationHelper.startLocation(activity, LocationHelper.PROVIDER_FUSED, 1000, 0,
                new LocationListener() {
                    @Override
                    public void onLocationChanged(final Location location) {
                        // The null check runs for each fix, so fixes are simply dropped when no
                        // client was given.
                        if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Longitude comes before latitude in this call, and the 10 is
                                // passed unchanged for every fix.
                                mobileclient.clientGPS(location.getLongitude(), location.getLatitude(),
                                        location.getAltitude(),
                                        location.getAccuracy(),
                                        location.getBearing(),
                                        location.getSpeed(),
                                        10,
                                        dateFormat.format(new Date(location.getTime())),
                                        timeFormat.format(new Date(location.getTime())));
                            }
                        });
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
                });
        if (!started) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.permissionHint),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void stopLocation() {
        if (locationHelper != null) locationHelper.stopLocation();
    }
}
