/*
 * Keeps one loading dialog per Context in a WeakHashMap, so the map does not keep a Context from
 * being collected. loading creates and shows the dialog, dismiss hides it, and remove hides it and
 * drops the entry; exceptions are swallowed in all three.
 */
package com.renvelia.pay.utils;

import android.app.Dialog;
import android.content.Context;

import com.renvelia.pay.R;

import java.util.WeakHashMap;

public class LoadingUtils {

    // 关联Activity
    private static WeakHashMap<Context, Dialog> dialogs = new WeakHashMap<Context, Dialog>();

    /**
     * 加载
     */
    public static void loading(Context context) {
        try {
            Dialog dialog = dialogs.get(context);
            // Created once per Context and reused, so repeated calls show the same dialog instead
            // of stacking new ones.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.pay_dialog);
                dialog.setContentView(R.layout.pay_loading);
                dialogs.put(context, dialog);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 取消
     */
    public static void dismiss(Context context) {

        try {
            Dialog dialog = dialogs.get(context);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 移除
     */
    public static void remove(Context context) {
        try {
            dismiss(context);
        } catch (Exception e) {

        }

        // Outside the try, so the entry is dropped even if dismissing fails.
        dialogs.remove(context);
    }
}
