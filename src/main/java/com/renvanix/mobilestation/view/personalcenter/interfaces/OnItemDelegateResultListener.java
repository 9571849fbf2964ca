/*
 * Callback through which a host passes activity results on to item delegates.
 */
package com.renvanix.mobilestation.view.personalcenter.interfaces;

import android.content.Intent;

public interface OnItemDelegateResultListener {
    void onItemDelegateResult(int requestCode, int resultCode, Intent data);
}
