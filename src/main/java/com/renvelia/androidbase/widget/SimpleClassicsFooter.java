/*
 * Maps the refresh layout's theme colors onto the footer.
 */
package com.renvelia.androidbase.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SimpleClassicsFooter extends ClassicsFooter {

    public SimpleClassicsFooter(Context context) {
        super(context);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            // A bitmap background keeps its image instead of being painted over with the first
            // color.
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            } else {
                // With only one color, the accent is derived from it: pure white gets the gray
                // 0xff666666, and any other color gets white.
                setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }
}
