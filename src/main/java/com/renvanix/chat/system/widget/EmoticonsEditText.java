/*
 * Turns emoticon codes in any text set on the field into inline images: each backslash followed by
 * "ue" and three letters or digits is covered by an ImageSpan showing the drawable of that name.
 * setText sends non-empty text through replace, which returns the spanned copy, or the plain
 * string if any exception is thrown.
 */
package com.renvanix.chat.system.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.renvanix.im.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsEditText extends EditText {


    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            super.setText(replace(text.toString()), type);
        } else {
            super.setText(text, type);
        }
    }

    private Pattern buildPattern() {
        return Pattern.compile("\\\\ue[a-z0-9]{3}", Pattern.CASE_INSENSITIVE);
    }

    private CharSequence replace(String str) {
        try {
            SpannableString tempStr = new SpannableString(str);
            Matcher matcher = buildPattern().matcher(str);
            int start = 0;
            while (matcher.find()) {
                String group = matcher.group();
                String emoticonName = group.substring(1);
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), getContext().getResources().
                        getIdentifier(emoticonName, "drawable", getContext().getPackageName()), new BitmapFactory.Options());
                Drawable drawable = new BitmapDrawable(bitmap);
                // Every image is drawn at the same square size from em_size, whatever the size of
                // the bitmap.
                int size = getContext().getResources().getDimensionPixelSize(R.dimen.em_size);
                drawable.setBounds(0, 0, size, size);
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // The code is searched for again from start, so repeated codes each get their own
                // span, in order.
                int firstIndex = str.indexOf(group, start);
                int lastIndex = firstIndex + group.length();
                if (firstIndex >= 0) {
                    tempStr.setSpan(span, firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = lastIndex - 1;
            }

            return tempStr;
        } catch (Exception e) {
        }
        return str;
    }


}
