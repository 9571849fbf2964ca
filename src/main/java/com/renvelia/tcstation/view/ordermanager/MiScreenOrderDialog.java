/*
 * Shows a full-width dialog anchored to the bottom of the screen that lets the user pick one
 * distance option built from the screen_order_distance string array. The order-type label and its
 * divider line are hidden. Confirming dismisses the dialog and passes the checked button's text to
 * the registered listener, while closing dismisses it and calls doCancel. The constructor must set
 * the content view before initView looks up views, and initView must run before initListener.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.ScreenOrderDialog;

public class MiScreenOrderDialog extends Dialog implements View.OnClickListener {

    private String LOG_TAG = ScreenOrderDialog.class.getSimpleName();

    private final Context mContext;
    private RadioGroup rg_screen_order_distance;
    private RadioGroup rg_screen_order_type;
    private TextView tv_order_type;
    private View v_line;
    private View btn_yes;
    private View iv_close;

    public MiScreenOrderDialog(@NonNull Context context) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_screen_order);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // lp.width takes the first value DisplayUtils.getScreenSize returns, and it only
            // applies once setAttributes writes lp back below.
            lp.width = DisplayUtils.getScreenSize(context)[0];
            dialogWindow.setGravity(Gravity.BOTTOM);
            // A ColorDrawable with color 0 is fully transparent, so only the layout's own
            // background is visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(com.renvelia.global.R.style.dialogWindowAnim);
        }
        setCancelable(true);
        initView();
        initListener();
    }

    private void initView() {
        rg_screen_order_distance = (RadioGroup) findViewById(R.id.rg_screen_order_distance);
        rg_screen_order_type = (RadioGroup) findViewById(R.id.rg_screen_order_type);
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        v_line = findViewById(R.id.v_line);
        v_line.setVisibility(View.GONE);
        tv_order_type.setVisibility(View.GONE);
        btn_yes = findViewById(R.id.btn_yes);
        iv_close = findViewById(R.id.iv_close);

        String[] arrStr = mContext.getResources().getStringArray(R.array.screen_order_distance);
        // All buttons share this one LayoutParams, with 3dp converted to pixels as left and right
        // margins.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(mContext, null);
        int margin = DisplayUtils.dip2px(mContext, 3);
        layoutParams.setMargins(margin, 0, margin, 0);
        for (String s : arrStr) {
            RadioButton rb = new RadioButton(mContext);
            rb.setBackgroundResource(R.drawable.radiobutton_background);
            rb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.radiobutton_textcolor));
            // An empty BitmapDrawable removes the radio circle, so selection shows only through
            // the background and text color state lists.
            rb.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
            rb.setText(s);
            rg_screen_order_distance.addView(rb, layoutParams);
            // the first distance option is selected by default
            if (TextUtils.equals(s, arrStr[0])) {
                rg_screen_order_distance.check(rb.getId());
            }
        }
    }

    /**
     * When this is null, either button only dismisses the dialog.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private void initListener() {
        btn_yes.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            dismiss();
            // The checked id is looked up in this dialog's view tree, and the button's displayed
            // text is what gets logged and sent to doConfirm.
            RadioButton rb_distance = (RadioButton) findViewById(rg_screen_order_distance.getCheckedRadioButtonId());
            LogCat.d(LOG_TAG, "select:" + rb_distance.getText().toString() + "/");
            if (clickListenerInterface != null) {
                clickListenerInterface.doConfirm(rb_distance.getText().toString());
            }
        } else if (id == R.id.iv_close) {
            dismiss();
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        }
    }

    /**
     * doConfirm receives the raw label text of the chosen option, not an index.
     */
    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm(String distance);
    }

}
