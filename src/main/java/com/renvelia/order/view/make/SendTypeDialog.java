/*
 * Bottom-anchored dialog that lets the user pick one of two send types and exposes the choice as
 * an int code through getSelectId. The constructor lays out the window and shows only one radio
 * button, chosen by role id and near-service flag. It checks that button and keeps selectId in
 * step with later radio changes. Confirm and cancel each notify the optional
 * ClickListenerInterface and then dismiss, so a caller reads getSelectId inside doConfirm.
 */
package com.renvelia.order.view.make;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.R;

public class SendTypeDialog extends Dialog implements View.OnClickListener{

    /**
     * Send-type code: 1 for the to-service button, 2 for the take-door button. The constructor
     * sets it first, then the radio group listener.
     */
    private int selectId;
    private  ClickListenerInterface clickListenerInterface;
    private int mRoleId;

    /**
     * 为确认和取消按钮<->设置回调监听
     */
    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    private final View listView;
    private final View btn_yes;
    private final View btn_cancle;
    private final RadioGroup rg_select_send_type;
    private final RadioButton rb_take_door;
    private final RadioButton rb_to_service;
    private boolean mIsNearService;

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public SendTypeDialog(Context context, int roleId, boolean isNearService) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_select_send_type);
        mRoleId = roleId;
        mIsNearService = isNearService;
        Window window = this.getWindow();
        //获取屏幕尺寸
        int screenSizeY = DisplayUtils.getScreenSize(context)[0];
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the first element returned by DisplayUtils.getScreenSize; bottom
        // gravity plus a transparent background make the dialog sit at the screen's bottom edge.
        lp.width = screenSizeY;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //获取界面
        listView = findViewById(R.id.listView);
        btn_yes = findViewById(R.id.btn_yes);
        btn_cancle = findViewById(R.id.btn_cancle);
        rg_select_send_type = (RadioGroup) findViewById(R.id.rg_select_send_type);
        rb_take_door = (RadioButton) findViewById(R.id.rb_toke_door);
        rb_to_service = (RadioButton) findViewById(R.id.rb_to_service);
        // Only one option is ever visible. Role 23 without the near-service flag gets to-service
        // only (code 1); every other case, including role 23 with the flag set, gets take-door
        // only (code 2).
        if(mRoleId == 23 && !mIsNearService){
            rb_take_door.setVisibility(View.GONE);
            selectId = 1;
        }else{
            rb_to_service.setVisibility(View.GONE);
            selectId = 2;
        }
        // The button is picked from the code just set, so the initial check matches selectId; it
        // runs before the listener is attached, so it does not go through onCheckedChanged.
        RadioButton checkRb = selectId ==2 ? rb_take_door : rb_to_service;
        checkRb.setChecked(true);
        rg_select_send_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than rb_toke_door maps to 1.
                setSelectId(checkedId == R.id.rb_toke_door? 2 : 1);
            }
        });
        //设置监听
        btn_cancle.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            if (clickListenerInterface != null) {
                clickListenerInterface.doConfirm();
            }
            this.dismiss();
        } else if (id == R.id.btn_cancle) {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
            this.dismiss();
        }
    }


}
