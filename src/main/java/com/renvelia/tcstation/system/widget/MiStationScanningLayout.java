/*
 * A RelativeLayout the user can drag: it follows the finger and is pulled back toward the screen
 * edges on release. A release with no movement counts as a tap and goes to
 * onScanningClickListener. Each constructor first stores the display size. ACTION_DOWN records the
 * start point, ACTION_MOVE shifts the view by offsets, and ACTION_UP clamps the view and handles
 * the tap.
 */
package com.renvelia.tcstation.system.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 扫头的view
 */

public class MiStationScanningLayout extends RelativeLayout {

    /**
     * Touch point from ACTION_DOWN in the view's own coordinates. It is not updated during moves,
     * because the view travels with the finger.
     */
    private int lastX, lastY;
    private int width, height;
    private onScanningClickListener onScanningClickListener;
    /**
     * Raw screen position at the latest DOWN or MOVE. On release it is compared with downX/downY
     * to tell a tap from a drag.
     */
    private float rawX, rawY;
    private float downX, downY;

    public MiStationScanningLayout(Context context) {
        super(context);
        readScreenSize(context);
    }

    public MiStationScanningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readScreenSize(context);
    }

    public MiStationScanningLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readScreenSize(context);
    }

    private void readScreenSize(Context context) {
        // 获取屏幕的宽高

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read in every constructor; the clamps on release depend on it.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { // 拖动时跟随手指移动，松开时拉回屏幕范围内；未移动则视为点击
        int ea = event.getAction();
        int ex = (int) event.getX();
        int ey = (int) event.getY();

        float eRawX = event.getRawX();
        float eRawY = event.getRawY();

        switch (ea) {
            case MotionEvent.ACTION_DOWN:
                lastX = ex;
                lastY = ey;
                rawX = eRawX;
                rawY = eRawY;
                downX = eRawX;
                downY = eRawY;
                break;
            case MotionEvent.ACTION_UP:
                if (getTop() <= 0) {
                    // Shifting by -top+1 sets the top edge to 1; for example, top -20 shifts by
                    // 21.
                    offsetTopAndBottom(-getTop() + 1);
                }
                if (getLeft() <= 0) {
                    offsetLeftAndRight(-getLeft() + 1);
                }
                if (getRight() >= width) {
                    // Puts the right edge at width-1. With width 1080 and right 1100, the shift is
                    // -21, giving 1079.
                    offsetLeftAndRight(-getRight() + width - 1);
                }
                // Once the top reaches the lowest quarter of the height, it moves up to 75%. For
                // height 1920 the limit is 1440, so top 1600 shifts by -160.
                if (getTop() >= height - (int) (height * 0.25)) {
                    offsetTopAndBottom((int) (height * 0.75) - getTop());
                }

                // Each axis allows under one pixel of drift. The position from the UP event itself
                // is never recorded, so only the last MOVE counts.
                if (Math.abs(rawX - downX)<1&&Math.abs(rawY - downY)<1) {
                    RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // On a click the offset position is written into the margins so a later layout
                    // pass keeps it. Both are parent-relative, so the top is used as is.
                    params.setMargins(getLeft(), getTop(), 0, 0);
                    this.setLayoutParams(params);
                    if (this.onScanningClickListener != null) {
                        this.onScanningClickListener.onScanningClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getX is view-relative, and the view has already followed earlier moves, so ex -
                // lastX is the step since the last event. Down at x=30 and now at 35 means the
                // view shifts 5 px right.
                int disX = ex - lastX;
                int disY = ey - lastY;

                offsetLeftAndRight(disX);
                offsetTopAndBottom(disY);

                rawX = eRawX;
                rawY = eRawY;
                break;
        }
        // Returning true for every action keeps this view as the gesture's target, so the MOVE and
        // UP events reach it.
        return true;
    }

    public void setOnScanningClickListener(MiStationScanningLayout.onScanningClickListener onScanningClickListener) { // 设置点击监听
        this.onScanningClickListener = onScanningClickListener;
    }

    public interface onScanningClickListener {
        void onScanningClick();
    }

    private int getStatusHeight() { // 这里是用来获取状态栏高度的
        int statusHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) { // 根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }


}
