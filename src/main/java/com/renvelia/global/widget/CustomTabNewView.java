/*
 * Extends the tab with a count label and a small red dot placed beside the title. CustomTabView's
 * constructor calls createContent, so both extra views exist once construction finishes.
 * setNumText and setNotifyVisibility only toggle them.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签卡：标题后带数量与新消息红点
 */
public class CustomTabNewView extends CustomTabView {

    /**
     * Assigned inside createContent during the superclass constructor. Adding field initializers
     * here would overwrite them with null after that call returns.
     */
    private TextView numView;
    private View notifyView;

    public CustomTabNewView(Context context) {
        this(context, null);
    }

    public CustomTabNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContent(TextView title) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.addView(title);
        numView = new TextView(context);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        numView.setTextColor(Color.parseColor("#E53935"));
        numView.setVisibility(GONE);
        content.addView(numView);
        notifyView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#E53935"));
        notifyView.setBackground(dot);
        notifyView.setVisibility(GONE);
        // A 6 dp circle aligned to the top of the row with a 2 dp gap, for example 18 px at
        // density 3.
        int size = (int) (6 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.TOP;
        lp.leftMargin = (int) (2 * density);
        content.addView(notifyView, lp);
        return content;
    }

    /**
     * 数量，为空时隐藏
     */
    public void setNumText(String num) {
        // Null or empty text hides the count; otherwise the count is shown in parentheses, so 5
        // becomes (5).
        numView.setText(TextUtils.isEmpty(num) ? "" : "(" + num + ")");
        numView.setVisibility(TextUtils.isEmpty(num) ? GONE : VISIBLE);
    }

    /**
     * 新消息红点
     */
    public void setNotifyVisibility(boolean visible) {
        notifyView.setVisibility(visible ? VISIBLE : GONE);
    }
}
