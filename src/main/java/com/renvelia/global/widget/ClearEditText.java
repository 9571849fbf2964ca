/*
 * Adds a tap-to-clear icon on the right of an edit field. Text changes and focus changes both go
 * to updateClearIcon. It shows the icon only when there is text and the field has focus or
 * showClearAlways is set. onTouchEvent treats a release over that icon as a clear.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有内容且获得焦点时（或setShowClearAlways后有内容时）右侧显示清除按钮，点击清空
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearDrawable;
    private boolean showClearAlways;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to a
            // square as wide as the text size in pixels.
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        updateClearIcon();
    }

    /**
     * 未获得焦点时也显示清除按钮
     */
    public void setShowClearAlways(boolean showClearAlways) {
        this.showClearAlways = showClearAlways;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = length() > 0 && (showClearAlways || hasFocus());
        Drawable[] drawables = getCompoundDrawables();
        // Indexes 0, 1 and 3 are the left, top and bottom drawables and are kept as they are; only
        // the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from where the right compound padding begins to where the plain right
        // padding begins, which is the icon's column. Clearing fires onTextChanged, which hides
        // the icon again.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon is refreshed only when a drawable was loaded.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
