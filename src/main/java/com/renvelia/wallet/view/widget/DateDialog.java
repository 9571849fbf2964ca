package com.renvelia.wallet.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：timePicker.mPickerTitle显示选中的日期（yyyy-MM-dd）
 */
public class DateDialog extends Dialog {

    /**
     * Public so callers can read mPickerTitle for the chosen date.
     */
    public final DatePickerView timePicker;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public DateDialog(Context context, String confirmText, String cancelText) {
        super(context);
        timePicker = new DatePickerView(context);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        // Cancel on the left and confirm on the right, each taking half the width.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog is not dismissed here, so doCancel must dismiss
                // it.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                } else {
                    dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, doConfirm must dismiss the dialog itself.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                } else {
                    dismiss();
                }
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(timePicker);
        root.addView(buttons);
        // the calendar is taller than a small screen: the buttons below it are scrolled to
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * 标题显示当前选中日期的日期选择器
     */
    public static class DatePickerView extends LinearLayout implements DatePicker.OnDateChangedListener {

        public final TextView mPickerTitle;

        public DatePickerView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mPickerTitle = new TextView(context);
            mPickerTitle.setGravity(Gravity.CENTER);
            DatePicker picker = new DatePicker(context);
            Calendar now = Calendar.getInstance();
            // Months are zero-based, so the month from Calendar is passed through unchanged.
            picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), this);
            addView(mPickerTitle);
            addView(picker);
            // Fills the title for the starting date. Without this, the title stays empty until the
            // user changes the date.
            onDateChanged(picker, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so 0 gives month 01, and day 5 gives 05. Locale.US keeps
            // the digits ASCII whatever the device locale is.
            mPickerTitle.setText(String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        }
    }
}
