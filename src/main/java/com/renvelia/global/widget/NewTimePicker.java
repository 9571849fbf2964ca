/*
 * A year, month and day wheel group that reports the chosen date as text. The wheels come from the
 * layout inflated in onFinishInflate, so setDate may only be called after inflation. setDate fills
 * the wheels, then queues a title report and a wheel repositioning. Ending a scroll on a wheel
 * updates the stored year, month or day and queues handler messages. These refit the day list to
 * the month's length and send "yyyy-MM-dd", or "yyyy-MM" when the day wheel is hidden, to the
 * listener. Positions map to values by offset: year minus START_YEAR, zero-based month, day minus
 * one.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvelia.global.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NewTimePicker extends LinearLayout {

    public static final String PICKED_TIME_EXT = "picked_time";

    /**
     * An inclusive range of 301 years; a wheel position is the year minus START_YEAR, so 2024 sits
     * at 208.
     */
    private final int START_YEAR = 1816, END_YEAR = 2116;

    /**
     * Handler message codes. Messages run in the order they were sent, which lets a day refit
     * finish before the title is reported.
     */
    private static final int UPDATE_TITLE_MSG = 273;
    private static final int UPDATE_WHEEL = 274;
    private static final int UPDATE_UpdateDay_MSG = 275;
    private Context mContext;

    private ChangeListenerInterface changeListener;
    private WheelTwoView mWheelYear, mWheelMonth, mWheelDay;

    private Calendar mCalendar;

    /**
     * The current selection: mMonth is zero-based as in Calendar.MONTH, and mDay is one-based.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The day wheel position used when the current day does not exist in a newly chosen month; 0
     * means day 1.
     */
    private int mDefaultDayWhellIndex = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TITLE_MSG:
                    updateTitle();
                    break;
                case UPDATE_WHEEL:
                    updateWheel();
                    break;
                case UPDATE_UpdateDay_MSG:
                    updateDay(mMonth);
                    break;
            }
        }
    };

    public NewTimePicker(Context context) {
        this(context, null);
    }

    public NewTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.pv_new_time_picker, this);
        mWheelYear = (WheelTwoView)findViewById(R.id.year);
        mWheelMonth = (WheelTwoView)findViewById(R.id.month);
        mWheelDay = (WheelTwoView)findViewById(R.id.day);

        mWheelYear.setOnSelectListener(mYearListener);
        mWheelMonth.setOnSelectListener(mMonthListener);
        mWheelDay.setOnSelectListener(mDayListener);
    }

    private WheelTwoView.OnSelectListener mYearListener = new WheelTwoView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // The year changes the length of February, so the day list is refitted before the
            // title is sent; for example, 2024-02-29 becomes day 1 when 2023 is picked.
            mYear = START_YEAR + id;
            mHandler.sendEmptyMessage(UPDATE_UpdateDay_MSG);
            mHandler.sendEmptyMessage(UPDATE_TITLE_MSG);
        }

        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void click() {

        }
    };

    private WheelTwoView.OnSelectListener mMonthListener = new WheelTwoView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            mMonth = id;
            // Queued before the title update, so a day the new month lacks, e.g. 02-31, is
            // clamped before the title is sent.
            mHandler.sendEmptyMessage(UPDATE_UpdateDay_MSG);
            mHandler.sendEmptyMessage(UPDATE_TITLE_MSG);
        }

        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void click() {

        }
    };

    private WheelTwoView.OnSelectListener mDayListener = new WheelTwoView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // Wheel positions start at 0 while days start at 1.
            mDay = id + 1;
            mHandler.sendEmptyMessage(UPDATE_TITLE_MSG);
        }

        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void click() {

        }
    };

    private void updateDay(int month) {
        Calendar newCal = Calendar.getInstance();
        // start from the 1st of the selected year so the month change cannot overflow
        newCal.set(Calendar.DAY_OF_MONTH, 1);
        newCal.set(Calendar.YEAR, mYear);
        newCal.set(Calendar.MONTH, month);
        // For example, year 2024 with month 1 (February) gives 29, so the wheel gets entries 1 to
        // 29.
        int maxDaysInMonth = newCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        mWheelDay.resetData(getDayData(maxDaysInMonth));
        // A day past the new month's end falls back to day 1 rather than to the last day; for
        // example, 31 becomes 1 after switching to April. Otherwise the wheel keeps the same day.
        if(mDay > maxDaysInMonth) {
            mWheelDay.setDefault(mDefaultDayWhellIndex);
            mDay = mDefaultDayWhellIndex + 1;
            return;
        }
        mWheelDay.setDefault(mDay - 1);
    }

    /*
     * 设置时间
     */
    public void setDate(long time) {
        // Only year, month and date are read, and the day list is sized to the length of that
        // month.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mCalendar.setTimeInMillis(time);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DATE);

        mWheelYear.setData(getYearData());
        mWheelMonth.setData(getMonthData());
        mWheelDay.setData(getDayData(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

        // Both messages are queued, so the listener and the wheel positions update after this call
        // returns.
        mHandler.sendEmptyMessage(UPDATE_TITLE_MSG);
        mHandler.sendEmptyMessage(UPDATE_WHEEL);
    }


    public void setDate(Calendar calendar) {
        // The passed Calendar is kept and only read; nothing in this class changes it.
        mCalendar = calendar;
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DATE);

        mWheelYear.setData(getYearData());
        mWheelMonth.setData(getMonthData());
        mWheelDay.setData(getDayData(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

        mHandler.sendEmptyMessage(UPDATE_TITLE_MSG);
        mHandler.sendEmptyMessage(UPDATE_WHEEL);
    }

    /*
     * 更新title
     */
    private void updateTitle() {
        if(changeListener != null) {
            // For example, mYear 2024, mMonth 0 and mDay 5 give "2024-01-05", or "2024-01" once
            // setDayGone has hidden the day wheel.
            if(mWheelDay.getVisibility() == View.GONE){
                changeListener.onChange(mYear + "-" + String.format("%02d", (mMonth + 1)));
            }else{
                changeListener.onChange(mYear + "-" + String.format("%02d", (mMonth + 1)) + "-" + String.format("%02d", mDay));
            }
        }
    }

    /*
     * 更新滚轮
     */
    private void updateWheel() {
        // Positions are derived from the stored values, the inverse of the listener arithmetic.
        mWheelYear.setDefault(mYear - START_YEAR);
        mWheelMonth.setDefault(mMonth);
        mWheelDay.setDefault(mDay - 1);
    }
    
    public void setOnChangeListener(ChangeListenerInterface changeListener) {
        this.changeListener = changeListener;
    }

    private ArrayList<String> getYearData() {
        ArrayList<String> data = new ArrayList<>();
        for(int i = START_YEAR; i <= END_YEAR; i++) {
            data.add(i + "");
        }
        return data;
    }

    private ArrayList<String> getMonthData() {
        ArrayList<String> data = new ArrayList<>();
        for(int i = 1; i <= 12; i++) {
            data.add(i + "");
        }

        return data;
    }

    private ArrayList<String> getDayData(int maxDaysInMonth) {
        ArrayList<String> data = new ArrayList<>();
        for(int i = 1; i <= maxDaysInMonth; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * Returns the weekday of a "yyyy-MM-dd" string with Monday as 1 and Sunday as 7. A Sunday's
     * DAY_OF_WEEK of 1 maps to 7, and a Monday's 2 maps to 1. An unparsable string throws the
     * parse exception.
     */
    public static int dayForWeek(String dateStr) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(dateStr));
        if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return 7;
        }

        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
    
    /**
     * Only hides the wheel; the stored day is kept but left out of the reported text.
     */
    public void setDayGone(){
        mWheelDay.setVisibility(View.GONE);
    }

}
