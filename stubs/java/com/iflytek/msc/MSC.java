// Stand-in for the iFlytek speech SDK's MSC: the native engine library is never loaded here.
package com.iflytek.msc;

public final class MSC {

    private MSC() {
    }

    /**
     * Always false in this stub; the SDK's MSC gives true once its native library has loaded.
     */
    public static boolean isLoaded() {
        return false;
    }
}
