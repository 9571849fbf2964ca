/*
 * A ViewPager whose swipe handling is switched by one flag. While canSliding is false, both touch
 * overrides return false without calling the ViewPager logic, so pages change only through
 * setCurrentItem.
 */
package com.renvelia.cityexpress.system.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的ViewPager：setCanSliding(false)后只能通过setCurrentItem切换页面。
 */
public class NoSlidingViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager swipes normally until setCanSliding(false) is called.
     */
    private boolean canSliding = true;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSliding(boolean canSliding) {
        this.canSliding = canSliding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short circuit skips super when sliding is off, so the pager never steals the gesture
        // and child views still receive it.
        return canSliding && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves the event unconsumed by the pager when sliding is off.
        return canSliding && super.onTouchEvent(ev);
    }
}
