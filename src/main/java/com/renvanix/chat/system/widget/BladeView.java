/*
 * Draws a vertical strip of 27 index letters, "#" then A to Z, and reports the letter under the
 * finger. The view height is split into equal slots. onTouchEvent maps the touch y to a slot and
 * stores it in choose, which onDraw highlights, and it calls the listener only when the slot
 * changes. Lifting or cancelling the touch resets choose to -1, so no letter stays highlighted.
 */
package com.renvanix.chat.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的字母索引条：按下或滑过某个字母时回调该字母。
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    /**
     * A letter's position in this array is its slot, counting from the top of the view.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnItemClickListener onItemClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels so the letters follow the user's text scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 540 px gives 20 px per letter.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2881d5") : Color.parseColor("#666666"));
            // The baseline sits three quarters down the slot, e.g. slot 0 of 20 px draws at y = 20
            // - 5 = 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 250 in a height of 540 gives 12.5, which truncates to 12, "L". A small
        // negative y also truncates to 0, and other out-of-range values fail the check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Skipping the current slot stops repeated callbacks while the finger moves within
                // one letter.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the later MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice removes the highlight and allows the same letter to fire
                // again on the next touch.
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
