/*
 * A ScrollView that reports its scroll state to one listener: touch-scroll, fling or idle. Touch
 * events set a touching flag, and scroll changes report the state. A Runnable posted every 80 ms
 * compares scrollY with the last sample to find when motion stops. setScrollState only passes on
 * changes, so repeated reports of the same state reach the listener once.
 */
package com.renvanix.mobilestation.system.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动状态的 ScrollView：拖动、惯性滑动、停止时回调 OnScrollListener
 */
public class ObservableScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /**
     * 判断滚动是否停止的间隔
     */
    private static final int CHECK_DELAY_MILLIS = 80;

    public interface OnScrollListener {
        void onScrollStateChanged(ObservableScrollView view, int scrollState);
    }

    private OnScrollListener mOnScrollListener;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mTouching;
    private int mLastScrollY;

    /**
     * Polls every 80 ms. If scrollY has not changed since the last sample the view is idle,
     * otherwise the sample is stored and the check is posted again. For example, a finger lifts at
     * y=400, then y=520 after 80 ms means post again, and y=520 again 80 ms later means IDLE. A
     * new touch stops the polling.
     */
    private final Runnable mIdleChecker = new Runnable() {
        @Override
        public void run() {
            if (mTouching) {
                return;
            }
            if (getScrollY() == mLastScrollY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                mLastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY_MILLIS);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                // Lifting the finger after a drag counts as a fling until the poller sees scrollY
                // stop. A tap with no drag leaves the state as it was.
                if (mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                }
                mLastScrollY = getScrollY();
                // The old pending check is removed first, so only one poller runs.
                removeCallbacks(mIdleChecker);
                postDelayed(mIdleChecker, CHECK_DELAY_MILLIS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change while the finger is down reports TOUCH_SCROLL. setScrollState drops
        // the repeats.
        if (mTouching) {
            setScrollState(SCROLL_STATE_TOUCH_SCROLL);
        } else if (mScrollState == SCROLL_STATE_IDLE) {
            // 非触摸引起的滚动（如 smoothScrollTo）
            setScrollState(SCROLL_STATE_FLING);
            // Polling starts from the new position, so the view returns to IDLE once the
            // programmatic scroll stops moving.
            mLastScrollY = t;
            removeCallbacks(mIdleChecker);
            postDelayed(mIdleChecker, CHECK_DELAY_MILLIS);
        }
    }

    /**
     * The listener is called only when the state really changes, and only if one is set.
     */
    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(this, state);
        }
    }
}
