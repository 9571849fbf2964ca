/*
 * A text view that parses its layout-supplied text as HTML.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

/**
 * 可显示多种样式文字的文本（文字按HTML解析，如&lt;font color&gt;、&lt;b&gt;）
 */
public class MultiStyleTextView extends AppCompatTextView {

    public MultiStyleTextView(Context context) {
        super(context);
    }

    public MultiStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only text set from XML through this constructor is parsed. Later setText calls, and the
        // one-argument constructor, show text as given.
        if (getText() != null && getText().length() > 0) {
            setText(Html.fromHtml(getText().toString()));
        }
    }
}
