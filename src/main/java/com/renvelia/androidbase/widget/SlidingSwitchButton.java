/*
 * Draws a pill-shaped on/off switch on a canvas, with colors, labels and sizes read from XML
 * attributes once in init. onMeasure fixes the size, the knob radius and the knob position. onDraw
 * clamps the knob into the track and paints the track, the knob and the current state's label.
 * Touch events move the knob under the finger, and on release the side of the midpoint decides the
 * state. setOnOffState changes the state without calling the listener, while a touch calls it only
 * when the state actually flips.
 */
package com.renvelia.androidbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvelia.androidbase.R;

public class SlidingSwitchButton extends View  {
    private String mOnStateText;
    private String mOffStateText;
    // 开关状态,true:开
    private boolean mState;
    // 宽，高
    private float mWidth, mHeight;
    /**
     * Defaults are in dp and scaled to pixels in init, which each constructor calls once, so a
     * density of 2 gives 600x80 px.
     */
    private int mDefaultWidth = 300, mDefaultHeight = 40;
    // 滑动按钮当前位置的X坐标
    private float mCurrentX;
    // 背景、滑块及文字画笔
    private Paint mOnStateBackgroundPaint,
            mOffStateBackgroundPaint,
            mBtnPaint,
            mOnStateTextPaint,
            mOffStateTextPaint;
    // 开关关闭状态下的背景颜色
    private int mOffStateBackground;
    // 开关打开状态下的背景颜色
    private int mOnStateBackground;

    /**
     * mDrawablePadding is the gap between the knob and the track edge, and mRadius is half the
     * height minus this gap.
     */
    private int mTextSize, mDrawablePadding;

    // 开关半径
    private float mRadius;

    public interface OnStateChangedListener {
        /**
         * 开关状态改变
         *
         * @param state 开关状态
         */
        void onStateChanged(boolean state);
    }

    /**
     * Called only from onTouchEvent, never from setOnOffState.
     */
    private OnStateChangedListener mOnStateChangedListener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public SlidingSwitchButton(Context context) {
        super(context);
        init(context, null);
    }

    public SlidingSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlidingSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        float screenDensity = getResources().getDisplayMetrics().density;
        // The int fields are multiplied by a float and truncated, so a density of 1.5 gives 450
        // and 60.
        mDefaultWidth *= screenDensity;
        mDefaultHeight *= screenDensity;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingSwitchButton);
        int button_background = ta.getColor(R.styleable.SlidingSwitchButton_button_background, Color.WHITE);
        mOnStateBackground = ta.getColor(R.styleable.SlidingSwitchButton_on_state_background, ContextCompat.getColor(context, R.color.color_b9c8d0));
        mOffStateBackground = ta.getColor(R.styleable.SlidingSwitchButton_off_state_background, ContextCompat.getColor(context, R.color.blue_text_color));
        mOnStateText = ta.getString(R.styleable.SlidingSwitchButton_on_state_text);
        mOffStateText = ta.getString(R.styleable.SlidingSwitchButton_off_state_text);
        int on_state_text_color = ta.getColor(R.styleable.SlidingSwitchButton_on_state_text_color, ContextCompat.getColor(context, R.color.gray));
        int off_state_text_color = ta.getColor(R.styleable.SlidingSwitchButton_off_state_text_color, Color.WHITE);
        // Read with getInt, so the value is a plain number of pixels; the default is 1dp converted
        // to pixels.
        mDrawablePadding = ta.getInt(R.styleable.SlidingSwitchButton_drawable_padding, (int) (screenDensity * 1));
        mTextSize = ta.getDimensionPixelSize(R.styleable.SlidingSwitchButton_text_size, (int) (screenDensity * 15));

        mOnStateBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOnStateBackgroundPaint.setColor(mOnStateBackground);

        mOffStateBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOffStateBackgroundPaint.setColor(mOffStateBackground);

        mBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBtnPaint.setColor(button_background);

        mOnStateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOnStateTextPaint.setColor(on_state_text_color);
        mOnStateTextPaint.setTextSize(mTextSize);

        mOffStateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOffStateTextPaint.setColor(off_state_text_color);
        mOffStateTextPaint.setTextSize(mTextSize);
        ta.recycle();
    }

    /**
     * 设置开关状态
     *
     * @param state true:开启
     */
    public void setOnOffState(boolean state) {
        mState = state;
        // The knob's centre sits half the height away from an end, so the knob touches the rounded
        // end. For 600x80 this is 560 when on and 40 when off. Before the first measure both sizes
        // are 0, and onMeasure recomputes the position from mState.
        mCurrentX = state ? mWidth - mHeight / 2 : mHeight / 2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
        // A view narrower than it is tall gets half its width as its height, keeping the pill at
        // least twice as wide as it is tall, so 100x300 becomes 100x50.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
        }
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // A height of 80 with a padding of 2 gives a radius of 38.
        mRadius = mHeight / 2 - mDrawablePadding;
        // Recomputed on every measure, so a state set before layout still puts the knob at the
        // correct end.
        mCurrentX = mState ? mWidth - mHeight / 2 : mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Touch writes the raw finger X, so it is clamped here to between h/2 and width - h/2,
        // which keeps the knob inside the track.
        mCurrentX = mCurrentX > (getWidth() - mHeight / 2) ? (getWidth() - mHeight / 2) : mCurrentX;
        mCurrentX = (mCurrentX < (mHeight / 2)) ? (mHeight / 2) : mCurrentX;
        // 绘制开关背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Corner radii of 200 px give the track its rounded ends.
            canvas.drawRoundRect(0,0,getWidth(),getHeight(),200,200,
                    mState ? mOnStateBackgroundPaint : mOffStateBackgroundPaint);
            canvas.drawCircle(mCurrentX, getHeight() / 2, mRadius, mBtnPaint);
        }else {
            // 绘制开关背景
            canvas.drawRect(mHeight / 2, 0, mWidth - mHeight / 2, mHeight, mState ? mOnStateBackgroundPaint : mOffStateBackgroundPaint);
            canvas.drawCircle(mHeight / 2, mHeight / 2, mHeight / 2, mState ? mOnStateBackgroundPaint : mOffStateBackgroundPaint);
            canvas.drawCircle(mWidth - mHeight / 2, mHeight / 2, mHeight / 2, mState ? mOnStateBackgroundPaint : mOffStateBackgroundPaint);
            // 绘制滑块
            canvas.drawCircle(mCurrentX, mHeight / 2, mRadius, mBtnPaint);
        }

        if (!TextUtils.isEmpty(mOnStateText) && mState) {
            // The label width is estimated as characters times text size, not measured; 2
            // characters at 30 px give 60, so drawing starts at w/2 - 30, and a baseline of h/2 +
            // size/3 roughly centres the text vertically.
            int text_width = mOnStateText.length() * mTextSize;
            canvas.drawText(mOnStateText, mWidth / 2 - text_width / 2, mHeight / 2 + mTextSize / 3, mOnStateTextPaint);
        }
        if (!TextUtils.isEmpty(mOffStateText) && !mState) {
            int text_width = mOffStateText.length() * mTextSize;
            // The off label is shifted right by the knob radius because the knob sits at the left
            // end when off.
            canvas.drawText(mOffStateText, (mWidth / 2 - text_width / 2) + mRadius, mHeight / 2 + mTextSize / 3, mOffStateTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks the parent on every event not to intercept, so a scrolling container does not steal
        // horizontal drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        // Every event moves the knob under the finger; onDraw clamps the position, and
        // postInvalidate below redraws the view.
        mCurrentX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // A release past the midpoint turns the switch on. When the state does not change,
                // setOnOffState is still called so the knob snaps back to its end, but the
                // listener is not notified.
                if (mCurrentX > mWidth / 2) {
                    if (!mState) {
                        setOnOffState(true);
                        if (mOnStateChangedListener != null) {
                            mOnStateChangedListener.onStateChanged(true);
                        }
                    } else {
                        setOnOffState(true);
                    }
                } else {
                    if (mState) {
                        setOnOffState(false);
                        if (mOnStateChangedListener != null) {
                            mOnStateChangedListener.onStateChanged(false);
                        }
                    } else {
                        setOnOffState(false);
                    }
                }
                break;
        }
        postInvalidate();
        // Consuming every event, including down, makes the following move and up events arrive
        // here.
        return true;
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view
     */
    private int measureWidth(int measureSpec) {
        // UNSPECIFIED uses the suggested minimum width. AT_MOST (wrap_content) uses the default
        // width even when the limit is smaller, and EXACTLY uses the given size.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getSuggestedMinimumWidth();
                break;
            case MeasureSpec.AT_MOST:
                result = mDefaultWidth;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getSuggestedMinimumHeight();
                break;
            case MeasureSpec.AT_MOST:
                // As with the width, wrap_content takes the default height without checking it
                // against the spec size.
                result = mDefaultHeight;
                break;
            case MeasureSpec.EXACTLY:
                // An exact height is still raised to the suggested minimum height if it falls
                // below it.
                result = Math.max(getSuggestedMinimumHeight(), specSize);
                break;
        }
        return result;
    }

}
