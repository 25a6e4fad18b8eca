package com.brisarel.appstream.config;

import android.Manifest;

/**
 * Permissions the phone screen asks for when it opens: microphone and camera for the media sent
 * up to the cloud phone, location for its GPS, storage for screenshots and files.
 */
public class PermissionConfig {

    public static final String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
