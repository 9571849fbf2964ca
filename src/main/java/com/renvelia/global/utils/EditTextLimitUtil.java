/*
 * Attaches a TextWatcher that rewrites the field's text inside onTextChanged. Calling setText from
 * the watcher fires onTextChanged again, so each rewrite is checked once more. The recursion stops
 * when the text passes both checks.
 */
package com.renvelia.global.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框限制
 */
public class EditTextLimitUtil {

    /**
     * 金额（数量）输入：最多两位小数，不以小数点开头
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf('.');
                // The digits after the first point number length minus point minus 1; for 12.345
                // that is 6-2-1=3, so the text is cut to 12.34.
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
