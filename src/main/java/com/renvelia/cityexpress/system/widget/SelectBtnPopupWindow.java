/*
 * Builds a bottom-style popup with three action buttons that all report to one click listener
 * supplied by the caller. The layout is inflated once, and the popup fills the screen width over a
 * dimmed, semi-transparent background. A release above the panel's top edge closes the popup. The
 * caller tells the buttons apart in its listener, by view id for example, and decides itself
 * whether to dismiss.
 */
package com.renvelia.cityexpress.system.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renvelia.cityexpress.R;

/**
 * 拾取操作按钮弹出框
 */
public class SelectBtnPopupWindow extends PopupWindow {

    /**
     * These buttons share the caller's single listener, which receives the clicked Button view.
     */
    private Button btn_take_all, btn_take_take, btn_take_push;
    private View mMenuView;

    public SelectBtnPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's own layout params are ignored, and the
        // popup's width and height set below decide its size.
        mMenuView = inflater.inflate(R.layout.popupwindow_select_btn, null);
        btn_take_all = (Button) mMenuView.findViewById(R.id.btn_take_all);
        btn_take_take = (Button) mMenuView.findViewById(R.id.btn_take_take);
        btn_take_push = (Button) mMenuView.findViewById(R.id.btn_take_push);
        // 设置按钮监听
        btn_take_push.setOnClickListener(itemsOnClick);
        btn_take_take.setOnClickListener(itemsOnClick);
        btn_take_all.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Touches on the buttons are taken by the buttons, so this handler mostly sees touches
            // on the dimmed area and the panel background.
            public boolean onTouch(View v, MotionEvent event) {

                // This is the panel's top in mMenuView coordinates, the same coordinate space as
                // event.getY(); with a top of 600 px, releasing at y = 300 dismisses, and
                // releasing at y = 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN is what makes the later ACTION_UP reach this
                // listener.
                return true;
            }
        });
        // The popup is set to work with the soft keyboard, and ADJUST_RESIZE makes the content
        // resize when the keyboard appears.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
