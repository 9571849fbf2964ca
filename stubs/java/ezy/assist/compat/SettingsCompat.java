// Stand-in for SettingsCompat (ezy.assist.compat): the overlay ("draw over other apps") permission through the platform's own API and settings screen.
package ezy.assist.compat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class SettingsCompat {

    private SettingsCompat() {
    }

    public static boolean canDrawOverlays(Context context) {
        // Below Android 6.0 this answers true; SettingsCompat checks the app-ops setting there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Only the system may grant this itself; an ordinary app cannot, so it answers false. */
    public static boolean setDrawOverlays(Context context, boolean allowed) {
        return false;
    }

    /** Opens the system screen where the user grants the overlay permission to this app. */
    public static void manageDrawOverlays(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
