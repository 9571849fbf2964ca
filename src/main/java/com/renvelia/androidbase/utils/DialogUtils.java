/*
 * Builds two location-related alert dialogs from the given context. Each has a cancel button that
 * only closes the dialog and a go-to-settings button that starts a system settings screen: one
 * opens the device location source settings, the other opens this app's own details page, where
 * its permissions can be changed.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.renvelia.androidbase.R;

/**
 * 定位相关提示框
 */
public class DialogUtils {

    /**
     * 定位服务未开启，引导到系统定位设置
     */
    public static void showLocServiceDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.base_loc_service_title)
                .setMessage(R.string.base_loc_service_msg)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when context
                        // is not an Activity, such as an application context; startActivity from a
                        // non-Activity context without it throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 定位权限被忽略，引导到应用设置
     */
    public static void showLocIgnoredDialog(final Context context, int iconRes) {
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(R.string.base_loc_ignored_title)
                .setMessage(R.string.base_loc_ignored_msg)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI carries this app's package name, so the details screen
                        // opens for this app rather than a list of apps.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
