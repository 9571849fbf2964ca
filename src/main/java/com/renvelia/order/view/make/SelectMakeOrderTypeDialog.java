/*
 * Full-width dialog anchored to the bottom of the screen that offers two order types and a close
 * control. Each click is forwarded to a ClickListenerInterface set through setClicklistener.
 * onClick never dismisses the dialog, not even for ib_close; it only calls the listener.
 */
package com.renvelia.order.view.make;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.R;

public class SelectMakeOrderTypeDialog extends Dialog implements View.OnClickListener{

    private final View ib_close;
    private final View btn_city_express;
    private final View btn_city_special_delivery;

    private ClickListenerInterface clickListenerInterface;


    public SelectMakeOrderTypeDialog(@NonNull Context context) {
        super(context, R.style.CustomProgressDialog);

        setContentView(R.layout.dialog_select_make_order_type);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] screenSize = DisplayUtils.getScreenSize(context);
        // Sets the width to the first entry of the screen size so the dialog spans the screen.
        lp.width = screenSize[0];

        dialogWindow.setGravity(Gravity.BOTTOM);
        // A transparent background lets the layout's own shape show instead of the style's window
        // background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        ib_close = findViewById(R.id.ib_close);
        btn_city_express = findViewById(R.id.btn_city_express);
        btn_city_special_delivery = findViewById(R.id.btn_city_special_delivery);

        ib_close.setOnClickListener(this);
        btn_city_express.setOnClickListener(this);
        btn_city_special_delivery.setOnClickListener(this);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks before setClicklistener, or after it was set to null, are dropped.
        if (clickListenerInterface == null)
            return;

        // Each view id maps to one interface method; other ids fall through and do nothing.
        if (id == R.id.ib_close) {
            clickListenerInterface.doCancel();
        } else if (id == R.id.btn_city_express) {
            clickListenerInterface.doCityExpress();
        } else if (id == R.id.btn_city_special_delivery) {
            clickListenerInterface.doCitySpecialDelivery();
        }
    }

    public interface ClickListenerInterface{
        void doCancel();
        void doCityExpress();
        void doCitySpecialDelivery();
    }
}
