/*
 * Attaches a TextWatcher that shapes an EditText into a money amount. It cuts input to two decimal
 * places, turns a lone "." into "0.", drops a leading zero not followed by a dot, and undoes an
 * edit that pushes the value above 2147483647. Each correction calls setText, which runs the
 * watcher again on the corrected text.
 */
package com.renvelia.wallet.system.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ViewUtils {
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Example: for "12.345", 6 - 1 - 2 = 3 is more than 2, so the text is cut to
                    // index 2 + 3 = 5, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        // The early return stops the checks below from acting on the old text; the
                        // repeated watcher call checks the cut text.
                        editText.setText(s);
                        editText.setSelection(s.length());
                        return;
                    }
                }

                //如果第一个输入的是“.”，自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                //如果第一个是0， 第二个不是点，自动去处
                if (s.toString().startsWith("0")
                        && s.toString().length() > 1) {
                    // Example: "05" becomes "5" with the cursor at 1, while "0." is kept because
                    // its second character is the dot.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(1, s.length()));
                        editText.setSelection(1);
                    }
                }

                //输入最大金额不得超过2147483647
                if(s.length()>0) {
                    try {
                        // When over the limit, the characters just inserted, from start to start +
                        // count, are removed and the cursor returns to start. For example, typing
                        // the tenth digit of "3000000000" removes that digit.
                        if(Float.parseFloat(s.toString()) >2147483647) {
                            editText.setText(s.subSequence(0, start).toString() + s.subSequence(start + count, s.length()).toString());
                            editText.setSelection(start);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as "1.2.", is left unchanged, and only
                        // the exception is logged.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
