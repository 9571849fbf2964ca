/*
 * Lets the user pick a start date and an end date from a dialog anchored to the screen bottom.
 * Each field opens a fresh NewTimeDialog. The chosen date is written into the field and reported
 * through the nested listener with TYPE_START or TYPE_END. The confirm button reports onViewClick
 * separately and leaves checking and dismissal to the listener.
 */
package com.renvelia.global.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.global.R;

/**
 * 时间段选择框：点击开始时间、结束时间选择日期（yyyy-MM-dd），确定时回调onViewClick
 */
public class CustomTimeDialog extends Dialog {

    /** 开始时间 */
    public static final int TYPE_START = 1;
    /** 结束时间 */
    public static final int TYPE_END = 2;

    /**
     * 时间选择回调
     */
    public interface ChangeListenerInterface {
        /**
         * @param time 所选日期yyyy-MM-dd
         * @param type TYPE_START或TYPE_END
         */
        void onChange(String time, int type);

        /** 确定 */
        void onViewClick();
    }

    /**
     * This refers to the nested two-method interface, which shadows the package-level
     * ChangeListenerInterface inside this class.
     */
    private ChangeListenerInterface changeListener;

    public CustomTimeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(createField(context, R.string.base_start_time, TYPE_START));
        layout.addView(createField(context, R.string.base_end_time, TYPE_END));
        Button confirm = new Button(context);
        confirm.setText(R.string.base_confirm);
        // Fires whether or not either date was picked, and the dialog stays open.
        confirm.setOnClickListener(v -> {
            if (changeListener != null) {
                changeListener.onViewClick();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
            // bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createField(final Context context, final int hintRes, final int type) {
        final TextView field = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        field.setPadding(0, padding, 0, padding);
        field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        field.setHint(hintRes);
        field.setOnClickListener(v -> {
            // A new picker is created for each click and starts at the current date rather than at
            // the previously chosen value.
            NewTimeDialog dialog = new NewTimeDialog(context);
            // The one-argument lambda targets NewTimeDialog's listener, which is the package-level
            // interface, not the nested one.
            dialog.setOnChangeListener(time -> {
                // Replaces the hint with the label text, a full-width colon and the selected date.
                field.setText(context.getString(hintRes) + "：" + time);
                if (changeListener != null) {
                    changeListener.onChange(time, type);
                }
            });
            dialog.show();
        });
        return field;
    }

    public void setOnChangeListener(ChangeListenerInterface changeListener) {
        this.changeListener = changeListener;
    }
}
