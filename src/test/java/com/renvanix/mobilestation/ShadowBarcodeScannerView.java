package com.renvanix.mobilestation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Test host: the camera half of the barcode scanner view (the library's core): no camera here, so it shows nothing and never opens one. */
@Implements(className = "me.dm7.barcodescanner.core.BarcodeScannerView")
public class ShadowBarcodeScannerView extends ShadowViewGroup {
    /** No viewfinder either (its look comes from the library's own resources). */
    @Implementation
    protected void __constructor__(android.content.Context context) {
    }

    /**
     * Both startCamera overloads and stopCamera do nothing, so a screen can start and stop the
     * camera in its lifecycle with no device behind it.
     */
    @Implementation
    protected void startCamera() {
    }

    @Implementation
    protected void startCamera(int cameraId) {
    }

    @Implementation
    protected void stopCamera() {
    }
}
