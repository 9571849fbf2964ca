/*
 * Text view that shows the remaining time as mm:ss using a CountDownTimer. initTimer cancels any
 * previous timer, shows the full duration and builds a new timer, which start then runs; start
 * does nothing before initTimer. The active flag is set by start and cleared by cancel or when the
 * timer finishes, and detaching from the window cancels the timer.
 */
package com.renvelia.androidbase.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时文本：initTimer设定时长后start，显示剩余的分:秒
 */
public class CountDownTimerView extends AppCompatTextView {

    private CountDownTimer timer;
    private boolean active;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param millisInFuture    倒计时时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     */
    public void initTimer(long millisInFuture, long countDownInterval) {
        // Cancelling first stops an old timer's ticks from overwriting the new text.
        cancel();
        show(millisInFuture);
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                active = false;
                // Sets 00:00 explicitly, since the last tick usually reports more than zero.
                show(0);
            }
        };
    }

    public void start() {
        if (timer != null) {
            active = true;
            timer.start();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        active = false;
    }

    /**
     * 是否正在倒计时
     */
    public boolean isActive() {
        return active;
    }

    private void show(long millis) {
        // Negative values clamp to zero and minutes aren't capped at an hour: 125000 ms is 125 s,
        // shown as 02:05, and 3725000 ms shows as 62:05.
        long seconds = Math.max(0, millis) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
