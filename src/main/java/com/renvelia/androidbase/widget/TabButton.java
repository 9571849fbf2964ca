/*
 * A button that swaps its background resource and text color on selection, white when selected and
 * gray otherwise, using two background ids read from XML in the two-argument constructor.
 */
package com.renvelia.androidbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.renvelia.androidbase.R;

/**
 * {@link #normal_bg_res} , {@link #selected_bg_res} 为常规，选中BG
 *
 * 字的颜色随着选择的改变而改变
 * 选中时字色为白色，未选中时字色为灰色
 */
public class TabButton extends AppCompatButton {
    private int normal_bg_res;
    private int selected_bg_res;
    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        // A missing attribute leaves the id at 0, and setBackgroundResource(0) clears the
        // background; the one-argument constructor always leaves both ids at 0.
        normal_bg_res = mTypedArray.getResourceId(R.styleable.TabButton_normal_bg_res, 0);
        selected_bg_res = mTypedArray.getResourceId(R.styleable.TabButton_selected_bg_res, 0);
        mTypedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected){
            setBackgroundResource(selected_bg_res);
            setTextColor(Color.WHITE);
        }else {
            setBackgroundResource(normal_bg_res);
            setTextColor(Color.GRAY);
        }
    }
}
