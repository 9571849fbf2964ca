/*
 * Horizontal row built in code, with a label TextView on the left and a value TextView on the
 * right that takes the remaining width. The label and hint come from android:text and android:hint
 * in XML, and the row hands its own clicks to an optional OnSelectViewListener.
 */
package com.renvelia.wallet.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择行：左侧标签（布局中的android:text），右侧选中的值，点击时回调OnSelectViewListener
 */
public class CustomSelectView extends LinearLayout implements View.OnClickListener {

    private final TextView tvLabel;
    private final TextView tvValue;
    private OnSelectViewListener onSelectListener;

    public interface OnSelectViewListener {
        void onSelect(View view);
    }

    public CustomSelectView(Context context) {
        this(context, null);
    }

    public CustomSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLabel = new TextView(context);
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(tvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Index 0 is text and 1 is hint, following this array. With null attrs both reads return
        // null and the views start empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvLabel.setText(a.getText(0));
        tvValue.setHint(a.getText(1));
        a.recycle();
        setClickable(true);
        // The view is its own click listener. If outside code calls setOnClickListener, it
        // replaces this one and onSelect stops firing.
        setOnClickListener(this);
    }

    public void setOnSelectListener(OnSelectViewListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setLabel(@StringRes int resId) {
        tvLabel.setText(resId);
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public String getValue() {
        // Returns only the shown text, never the hint, so a value that was never set reads as an
        // empty string.
        return tvValue.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (onSelectListener != null) {
            onSelectListener.onSelect(this);
        }
    }
}
