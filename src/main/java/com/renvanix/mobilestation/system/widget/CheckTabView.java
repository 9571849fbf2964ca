/*
 * A tab label that shows its selected state through the view's selected flag, a blue bold text
 * style, or a grey normal style. Each constructor starts it unselected, and changeFocus switches
 * the state.
 */
package com.renvanix.mobilestation.system.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选项卡文字：changeFocus(true) 为选中（高亮、加粗），false 为未选中
 */
public class CheckTabView extends TextView {

    private static final int COLOR_FOCUS = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    public CheckTabView(Context context) {
        super(context);
        // Inflated tabs look unselected until a caller runs changeFocus(true). This overrides any
        // text color or style set in XML.
        changeFocus(false);
    }

    public CheckTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeFocus(false);
    }

    public CheckTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeFocus(false);
    }

    public void changeFocus(boolean focus) {
        setSelected(focus);
        setTextColor(focus ? COLOR_FOCUS : COLOR_NORMAL);
        // A null typeface with a style picks the default font family in that style.
        setTypeface(null, focus ? Typeface.BOLD : Typeface.NORMAL);
    }
}
