package com.renvanix.mobilestation;

import android.Manifest;

/**
 * Test support: what a run of the app needs from its host (the permissions the welcome screen asks for).
 */
public final class AppRun {
    public static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppRun() {
    }
}
