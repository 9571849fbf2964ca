/*
 * A popup that offers to call the sender or the receiver, plus a cancel button. A call button is
 * added only for a non-empty number. A tap passes the number to PhoneUtils.phoneCall and then
 * dismisses.
 */
package com.renvelia.global.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvelia.global.R;
import com.renvelia.global.utils.PhoneUtils;

/**
 * 选择拨打发件人或收件人电话的弹窗
 */
public class SelectPhonePopupWindow extends PopupWindow {

    public SelectPhonePopupWindow(final Activity activity, String senderTel, String receiverTel) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // When both numbers are empty the popup holds only the cancel button.
        addCall(layout, activity, R.string.base_call_sender, senderTel);
        addCall(layout, activity, R.string.base_call_receiver, receiverTel);
        Button cancel = new Button(activity);
        cancel.setText(R.string.base_cancel);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside touch with a background drawable lets a tap outside close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addCall(LinearLayout layout, final Activity activity, int textRes, final String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        Button button = new Button(activity);
        // The string resource is formatted with the number, so the number appears in the button
        // text.
        button.setText(activity.getString(textRes, tel));
        button.setOnClickListener(v -> {
            PhoneUtils.phoneCall(activity, tel);
            dismiss();
        });
        layout.addView(button);
    }
}
