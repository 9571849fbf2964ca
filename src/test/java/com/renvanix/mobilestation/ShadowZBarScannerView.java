package com.renvanix.mobilestation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Test host: the camera scanner view of the ZBar library loads its native decoder when first used, which no JVM
 * holds. Here it is a plain view: no decoder, no preview; a test hands the scan screen its results itself
 * (handleResult), as the view would after decoding a frame.
 */
@Implements(ZBarScannerView.class)
public class ShadowZBarScannerView extends ShadowBarcodeScannerView {

    /**
     * The empty static initializer lets the class load without its native decoder.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * No scanner set up and no preview resumed, so nothing here ever reaches the decoder.
     */
    @Implementation
    protected void setupScanner() {
    }

    @Implementation
    protected void resumeCameraPreview(ZBarScannerView.ResultHandler handler) {
    }
}
