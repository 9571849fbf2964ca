/*
 * Shows a bottom-anchored dialog as wide as the screen, where the user picks one distance and one
 * order type from two radio groups built from string-array resources, then passes the two chosen
 * labels to a listener. The constructor sets the layout and window, then builds the buttons,
 * checking the first entry of each group, then wires the confirm and close views to onClick.
 * Confirm dismisses, reads the checked button in each group and calls doConfirm; close dismisses
 * and calls doCancel. The listener is optional, and without one both paths only dismiss.
 */
package com.renvelia.cityexpress.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;

public class ScreenOrderDialog extends Dialog implements View.OnClickListener {

    private String LOG_TAG = ScreenOrderDialog.class.getSimpleName();

    private View iv_close;
    private View btn_yes;

    private RadioGroup rg_screen_order_distance;
    private RadioGroup rg_screen_order_type;

    private ClickListenerInterface clickListenerInterface;

    private final Context mContext;

    public ScreenOrderDialog(@NonNull Context context){
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        setContentView(R.layout.dialog_screen_order);

        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils.getScreenSize(context)[0];
            window.setGravity(Gravity.BOTTOM);
            // 去掉Dialog默认的padding
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Applying the params back is what pushes the new width to the window.
            window.setAttributes(lp);
            window.setWindowAnimations(com.renvelia.global.R.style.dialogWindowAnim);
        }
        // Back-key cancelling dismisses without calling doCancel, because only a click on iv_close
        // reaches that callback.
        setCancelable(true);

        // initView must run before initListener, since btn_yes and iv_close are only looked up
        // there.
        initView();
        initListener();

    }

    private void initView() {

        rg_screen_order_distance = (RadioGroup) findViewById(R.id.rg_screen_order_distance);
        rg_screen_order_type = (RadioGroup) findViewById(R.id.rg_screen_order_type);
        btn_yes = findViewById(R.id.btn_yes);
        iv_close = findViewById(R.id.iv_close);

        String[] distance = mContext.getResources().getStringArray(R.array.screen_order_distance);
        String[] type = mContext.getResources().getStringArray(R.array.screen_order_type);
        // One LayoutParams object, with 3dp side margins, is shared by every button in both
        // groups.
        RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(mContext, null);
        int dimension = DisplayUtils.dip2px(mContext, 3);
        rp.setMargins(dimension,0,dimension,0);
        for (String item : distance) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setBackgroundResource(R.drawable.radiobutton_background);
            radioButton.setTextColor(ContextCompat.getColorStateList(mContext, R.color.radiobutton_textcolor));
            // An empty bitmap drawable hides the radio circle, so selection shows only through the
            // background and text colour state lists.
            radioButton.setButtonDrawable(new BitmapDrawable((Resources) null ,(Bitmap)null));
            radioButton.setText(item);
            // When a button without an id is added, the RadioGroup gives it a generated id, and
            // the check call below relies on that id.
            rg_screen_order_distance.addView(radioButton, rp);
            // This matches by text, so duplicates of the first label are checked too; for
            // ["a","b","a"] the third button ends up checked.
            if (TextUtils.equals(item, distance[0])){
                rg_screen_order_distance.check(radioButton.getId());
            }
        }

        for (String item : type) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setBackgroundResource(R.drawable.radiobutton_background);
            radioButton.setTextColor(ContextCompat.getColorStateList(mContext, R.color.radiobutton_textcolor));
            radioButton.setButtonDrawable(new BitmapDrawable((Resources) null ,(Bitmap)null));
            radioButton.setText(item);
            rg_screen_order_type.addView(radioButton, rp);
            if (TextUtils.equals(item, type[0])){
                rg_screen_order_type.check(radioButton.getId());
            }
        }
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    private void initListener() {
        btn_yes.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_yes) {

            // The dialog's content view stays in place after dismiss, so the lookups below still
            // find the buttons.
            dismiss();

            // The group's checked id is used to fetch the button itself, because only its text is
            // reported.
            RadioButton radioDistance = (RadioButton) findViewById(rg_screen_order_distance.getCheckedRadioButtonId());
            RadioButton radioType = (RadioButton) findViewById(rg_screen_order_type.getCheckedRadioButtonId());

            LogCat.d(LOG_TAG, "select:" + radioDistance.getText().toString() + "/" + radioType.getText().toString());

            if (clickListenerInterface != null){
                // The listener receives the displayed resource labels, not positions in the
                // arrays.
                clickListenerInterface.doConfirm(radioDistance.getText().toString(), radioType.getText().toString());
            }

        } else if (i == R.id.iv_close) {
            dismiss();

            if (clickListenerInterface != null){
                clickListenerInterface.doCancel();
            }
        }
    }

    public interface ClickListenerInterface {

        void doConfirm(String distance, String type);

        void doCancel();

    }
}
