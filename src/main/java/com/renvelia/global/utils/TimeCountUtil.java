/*
 * Counts down on a TextView in one of two modes chosen by setType. TYPE_OTCYSEX shows the
 * remaining time as mm:ss and, on finish, only notifies the OnTimeFinishListener. Any other type
 * runs a verification-code button: remaining seconds with the first two characters red, then text,
 * colour and clickability restored on finish. onTick and onFinish read the type and listener at
 * each callback, so both should be set before start(). Every tick makes the view unclickable.
 */
package com.renvelia.global.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renvelia.global.R;

/**
 * 类说明：自定义验证码时间倒计时<br>
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TimeCountUtil<T extends TextView> extends CountDownTimer {
    private T mView;
    // Colour resource applied to the text in the default mode, both while counting and after
    // finishing.
    private int mColorResId;

    // 1:提货类型
    public static final int TYPE_OTCYSEX = 1;
    // Defaults to 0, so without setType the verification-code mode is used.
    private int mType;
    private OnTimeFinishListener mListener;
    private Context mContext;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCountUtil(Context context, long millisInFuture,
                         long countDownInterval, T view, @ColorRes int colorResId) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mView = view;
        this.mColorResId = colorResId;
    }

    /**
     * 方法说明：设置时间标识<br>
     */
    public void setType(int type) {
        this.mType = type;
    }

    public void setOnTimeFinishListener(OnTimeFinishListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        CharSequence timeText = "";
        if (mType == TYPE_OTCYSEX) {
            // 倒计时显示为 mm:ss 格式
            long time = millisUntilFinished / 1000;
            int minute = (int) time / 60;
            int second = (int) time % 60;
            String m;
            String s;
            m = minute < 10 ? "0" + minute : Integer.valueOf(minute).toString();
            s = second < 10 ? "0" + second : Integer.valueOf(second).toString();
            timeText = m + ":" + s;
        } else {
            // 60秒的获取验证码时改变按钮上的文字内容
            mView.setText(millisUntilFinished / 1000 + mContext.getString(R.string.second_txt));
            mView.setTextColor(ContextCompat.getColor(mContext, mColorResId));
            SpannableString spannableString = new SpannableString(mView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            // The span covers indexes 0 to 2, the two digits of a count such as "59"; below 10 it
            // also colours the first character after the digit.
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            timeText = spannableString;
        }
        mView.setText(timeText);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {// 计时完毕时触发
        // In TYPE_OTCYSEX mode the view stays unclickable with its last text, and only the
        // listener runs, if one is set.
        if (mType == TYPE_OTCYSEX) {
            if (mListener != null) {
                mListener.onTimeFinish();
            }
        } else {
            mView.setText(mContext.getResources().getString(R.string.regain_get_verification_code_txt));
            // Making the view clickable again lets the user request another code.
            mView.setClickable(true);
            mView.setTextColor(mContext.getResources().getColor(mColorResId));
        }
    }

    /**
     * 类说明：计时器完成时的回调函数<br>
     */
    public interface OnTimeFinishListener {
        void onTimeFinish();
    }
}
