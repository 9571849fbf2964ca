// Stand-in for SwipeMenuListView's SwipeMenuItem: one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {

    final Context context;
    int backgroundRes;
    int iconRes;
    int width;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Stored only; buttons here show no title text, unlike the library.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
