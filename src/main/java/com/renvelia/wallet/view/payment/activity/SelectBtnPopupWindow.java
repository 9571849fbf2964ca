/*
 * A popup sheet offering three order-type buttons. All of their clicks go to one listener supplied
 * by the caller, which tells them apart by view id. It spans the full width, wraps its content
 * height and is focusable, and it closes itself when a touch is released above the pop_layout
 * panel.
 */
package com.renvelia.wallet.view.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renvelia.wallet.R;

public class SelectBtnPopupWindow extends PopupWindow {

    private View mMenuView;
    private Button btn_take_all, btn_take_take, btn_take_push;

    public SelectBtnPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_select_btn, null);
        btn_take_all = (Button) mMenuView.findViewById(R.id.btn_take_all);
        btn_take_take = (Button) mMenuView.findViewById(R.id.btn_take_take);
        btn_take_push = (Button) mMenuView.findViewById(R.id.btn_take_push);
        // 设置按钮监听
        btn_take_push.setOnClickListener(itemsOnClick);
        btn_take_take.setOnClickListener(itemsOnClick);
        btn_take_all.setOnClickListener(itemsOnClick);

        // 设置SelectBtnPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectBtnPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectBtnPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectBtnPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置SelectBtnPopupWindow弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 输入法模式
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View popupView = mMenuView.findViewById(R.id.pop_layout);

                // The touch is measured in mMenuView coordinates against the panel's top edge.
                // With the panel top at 400, a release at y 150 dismisses the popup, while a
                // release at 500 keeps it open.
                int height = popupView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, including those that don't dismiss
                // it.
                return true;
            }
        });

    }
}
