/*
 * Link movement method for TextViews that fires a ClickableSpan only on a quick tap. ACTION_DOWN
 * on a span selects it and records the time, and ACTION_UP on a span calls its onClick only when
 * less than CLICK_DELAY milliseconds have passed. Touches off a link clear the selection and fall
 * through to LinkMovementMethod. One shared instance comes from getInstance.
 */
package com.renvanix.chat.activity.chat;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    private static LinkMovementClickMethod sInstance;
    /**
     * Longest press, in milliseconds, that still counts as a click; a longer hold over a link is
     * consumed without clicking.
     */
    private static final long CLICK_DELAY = 260;
    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();


        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are moved into the text layout's frame by removing padding and
            // adding scroll, so the offset lookup finds the character under the finger.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        // 只响应 ACTION_UP事件
                        link[0].onClick(widget);
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // 将选中的区域设置为被点击的部分
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Any DOWN or UP over a link is consumed here, including an UP that came too late,
                // so the base class never handles it.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        // Created on first use and then shared; since the instance holds lastClickTime, every
        // TextView using it shares one timestamp.
        if (sInstance == null)
            sInstance = new LinkMovementClickMethod();

        return sInstance;
    }
}
