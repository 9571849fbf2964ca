// Stand-in for the Baidu location SDK's StorageHelper: the storage root its data files live under.
package com.baidu.location.util;

import android.os.Environment;

public final class StorageHelper {

    private StorageHelper() {
    }

    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
