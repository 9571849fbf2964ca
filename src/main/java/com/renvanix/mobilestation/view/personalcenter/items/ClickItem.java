package com.renvanix.mobilestation.view.personalcenter.items;

import android.graphics.drawable.Drawable;

/**
 * Holds the label and icon for one clickable row. Both are set once in the constructor and only
 * read afterwards.
 */
public class ClickItem {
    private String mText;
    private Drawable mDrawable;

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
}
