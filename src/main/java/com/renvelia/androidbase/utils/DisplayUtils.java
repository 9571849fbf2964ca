/*
 * Converts dp to pixels and reads the screen size, both from the context's display metrics.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽高（像素），[0]为宽，[1]为高
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
