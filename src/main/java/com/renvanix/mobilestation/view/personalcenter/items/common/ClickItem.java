/*
 * Holds one grid entry's label and icon plus an enabled flag that starts as true. The adapter dims
 * disabled entries and gives them no click listener.
 */
package com.renvanix.mobilestation.view.personalcenter.items.common;

import android.graphics.drawable.Drawable;

public class ClickItem {
    private String mText;
    private Drawable mDrawable;
    private boolean mEnabled = true;

    public ClickItem(String text, Drawable drawable) {
        mText = text;
        mDrawable = drawable;
    }

    public String getText() {
        return mText;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
