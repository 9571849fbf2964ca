/*
 * A button whose background is a state list of three RoundButtonDrawable instances built from the
 * same XML attributes. Every constructor funnels into init, and the one-argument form passes null
 * attributes and style 0. The background is therefore replaced after the superclass has applied
 * its own.
 */
package com.renvelia.order.system.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class RoundButton extends AppCompatButton {

    public RoundButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        RoundButtonDrawable normalDrawable = RoundButtonDrawable.fromAttributeSet(context, attrs, defStyle, 1);
        RoundButtonDrawable disabledDrawable = RoundButtonDrawable.fromAttributeSet(context, attrs, defStyle, 2);
        RoundButtonDrawable pressedDrawable = RoundButtonDrawable.fromAttributeSet(context, attrs, defStyle, 3);

        StateListDrawable d = new StateListDrawable();
        // Entries are matched in order, and a negative attribute means that state must be absent.
        // An enabled, unpressed button gets the normal drawable and an enabled, pressed one gets
        // the pressed drawable. Any disabled button, pressed or not, falls through to the third
        // entry.
        d.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed}, normalDrawable);
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
        d.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        setBackgroundDrawable(d);
    }
}
