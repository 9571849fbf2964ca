package com.renvelia.global.widget;

import android.content.Intent;

/**
 * Receives the request code, result code and data of a photo pick, the same arguments as an
 * activity result.
 */
public interface OnImageSelectListener {
    /**
     * 照片选择回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onImageSelected(int requestCode, int resultCode, Intent data);
}
