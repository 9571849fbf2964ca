/*
 * Full-width popup with three choices. The layout is inflated once in the constructor and kept in
 * contentView, so setOnClickListener can later wire one listener to each option.
 */
package com.renvelia.wallet.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvelia.wallet.R;

/**
 * 收支类型选择：全部/收入/支出，点击交给调用方的OnClickListener
 */
public class BalanceTypePopupWindow extends PopupWindow {

    private final View contentView;

    public BalanceTypePopupWindow(Context context) {
        super(context);
        // Inflating with a null root drops the layout's own size, which is why width and height
        // are set below.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_balance_type, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background, together with focusable and outside-touchable, lets a tap outside or the
        // back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener serves all three options, so it has to tell them apart by view id. A later
        // call replaces the earlier listener on each option.
        contentView.findViewById(R.id.tv_balance_type_all).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_balance_type_in).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_balance_type_out).setOnClickListener(listener);
    }
}
