/*
 * A date-picker dialog anchored to the screen bottom and built from a layout. The NewTimePicker
 * reports each change into selected. The confirm button passes the last reported value to the
 * listener and then always dismisses.
 */
package com.renvelia.global.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renvelia.global.R;

import java.util.Calendar;

/**
 * 日期选择框（年、月、日滚轮），确定后回调所选日期yyyy-MM-dd
 */
public class NewTimeDialog extends Dialog {

    protected final NewTimePicker timePicker;
    private ChangeListenerInterface changeListener;
    /**
     * Null until the picker first reports a value; confirm skips the callback while it is null.
     */
    private String selected;

    public NewTimeDialog(Context context) {
        this(context, Calendar.getInstance());
    }

    protected NewTimeDialog(Context context, Calendar calendar) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_picker);
        timePicker = (NewTimePicker) findViewById(R.id.time_picker);
        // Registered before setDate, so a value reported while the initial date is applied is
        // still stored.
        timePicker.setOnChangeListener(new ChangeListenerInterface() {
            @Override
            public void onChange(String time) {
                selected = time;
            }
        });
        // The picker gets a copy, so it cannot change the caller's Calendar.
        timePicker.setDate((Calendar) calendar.clone());
        findViewById(R.id.btn_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null && selected != null) {
                    changeListener.onChange(selected);
                }
                // Dismisses even when no value was reported.
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnChangeListener(ChangeListenerInterface changeListener) {
        this.changeListener = changeListener;
    }
}
