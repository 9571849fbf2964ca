/*
 * Builds rounded button backgrounds: fromAttributeSet picks a fill color from the theme's
 * colorAccent for one of three states, and onBoundsChange keeps the corner radius at half the
 * height whenever the size changes.
 */
package com.renvelia.order.system.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * 圆角按钮背景（两端半圆）：颜色取自按钮的android:colorAccent（缺省蓝色），
 * 状态1正常、2不可用（灰）、3按下（加深）
 */
public class RoundButtonDrawable extends GradientDrawable {

    private static final int DEFAULT_COLOR = 0xFF2196F3;
    private static final int DISABLED_COLOR = 0xFFBDBDBD;

    public static RoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyle, int state) {
        // Reads only colorAccent through the given default style; the TypedArray is recycled right
        // after the color is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.colorAccent}, defStyle, 0);
        int color = a.getColor(0, DEFAULT_COLOR);
        a.recycle();
        // State 2 replaces the color outright; any state other than 2 or 3 keeps the accent color
        // unchanged.
        if (state == 2) {
            color = DISABLED_COLOR;
        } else if (state == 3) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Scaling the value channel by 0.8 darkens the pressed color, e.g. value 1.0 becomes
            // 0.8 while hue, saturation and alpha stay.
            hsv[2] *= 0.8f;
            color = Color.HSVToColor(Color.alpha(color), hsv);
        }
        RoundButtonDrawable drawable = new RoundButtonDrawable();
        // A single-color list means the drawable does not react to view state, so each state needs
        // its own drawable from fromAttributeSet; setColor with a ColorStateList needs API 21.
        drawable.setColor(ColorStateList.valueOf(color));
        return drawable;
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect r) {
        super.onBoundsChange(r);
        // 两端为半圆
        setCornerRadius(r.height() / 2f);
    }
}
