/*
 * A vertical tab made of a title area above a 2 dp underline. The constructor reads the title from
 * the layout's android:text and builds the content area through the overridable createContent. It
 * then calls changeFocus(false). changeFocus sets the title colour, the underline visibility and
 * the selected state together.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签卡：标题（取布局中的android:text）与选中下划线，changeFocus切换选中状态
 */
public class CustomTabView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int COLOR_FOCUS = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    protected final TextView titleView;
    private final View indicator;

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs != null) {
            // A resource reference is preferred; a literal text value is used only when no
            // resource id is present.
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                titleView.setText(textRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "text") != null) {
                titleView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        // Zero height with weight 1 lets the content take all the height left above the underline.
        addView(createContent(titleView), new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        indicator = new View(context);
        indicator.setBackgroundColor(COLOR_FOCUS);
        int height = (int) (2 * context.getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Every tab starts unselected.
        changeFocus(false);
    }

    /**
     * 标题所在的内容区，子类可加入其他控件
     */
    protected View createContent(TextView title) {
        return title;
    }

    public void setText(int resId) {
        titleView.setText(resId);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * 切换选中状态
     */
    public void changeFocus(boolean focus) {
        titleView.setTextColor(focus ? COLOR_FOCUS : COLOR_NORMAL);
        // INVISIBLE rather than GONE keeps the underline's space, so the tab height does not
        // change when selection toggles.
        indicator.setVisibility(focus ? VISIBLE : INVISIBLE);
        setSelected(focus);
    }
}
