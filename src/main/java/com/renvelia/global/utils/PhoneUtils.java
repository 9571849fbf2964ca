/*
 * Builds one tel: intent from the number and starts it from the given Context.
 */
package com.renvelia.global.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * 拨打电话：有拨号权限时直接拨打，否则打开拨号盘
 */
public class PhoneUtils {

    public static void phoneCall(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) {
            // A null or empty number does nothing, and no intent is started.
            return;
        }
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // The number is appended as it is, so the number 123 gives the URI tel:123.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // Starting an activity from a Context that is not an Activity requires a new task, so the
        // flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
