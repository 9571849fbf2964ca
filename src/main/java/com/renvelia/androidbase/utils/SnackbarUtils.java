/*
 * Creates a Snackbar that stays until dismissed, with its message limited to a given number of
 * lines.
 */
package com.renvelia.androidbase.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar工具
 */
public class SnackbarUtils {

    /**
     * 不自动消失的Snackbar
     *
     * @param maxLines 文本最多行数
     */
    public static Snackbar indefiniteSnackbar(View view, String message, int maxLines) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        // The message TextView is looked up by the design library's snackbar_text id. If it isn't
        // found the line limit is skipped, and the snackbar is still returned without being shown.
        android.widget.TextView text = (android.widget.TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(maxLines);
        }
        return snackbar;
    }
}
