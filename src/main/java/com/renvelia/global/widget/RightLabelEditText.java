/*
 * A horizontal row that pairs a single-line auto-complete field with a fixed label on its right.
 * The hint and the label come from the layout's android:hint and android:text. The public methods
 * pass text, input type, adapter and watchers to the inner field.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 右侧带标签的自动补全输入框（如“省”“市”）：标签取布局的android:text，提示取android:hint
 */
public class RightLabelEditText extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final AppCompatAutoCompleteTextView editText;
    private final TextView labelView;

    public RightLabelEditText(Context context) {
        this(context, null);
    }

    public RightLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new AppCompatAutoCompleteTextView(context);
        // Suggestions appear after a single typed character.
        editText.setThreshold(1);
        editText.setSingleLine(true);
        // Drops the field's default background, including its underline.
        editText.setBackground(null);
        labelView = new TextView(context);
        if (attrs != null) {
            editText.setHint(readText(context, attrs, "hint"));
            labelView.setText(readText(context, attrs, "text"));
        }
        // Zero width with weight 1 gives the field all the width the label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        // A resource reference wins; otherwise the literal value is used, which is null when the
        // attribute is absent.
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    /**
     * Returns the field's content as a plain String.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        editText.setAdapter(adapter);
    }

    /**
     * Watchers are attached to the inner field, so they see its edits rather than this row's.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }
}
