/*
 * Turns face codes inside chat text into inline images or into a plain placeholder, using one
 * shared FACE_PATTERN. toSpannableString looks up each match at runtime as a drawable resource by
 * name and covers the matched range with an ImageSpan. formatToString swaps every match for a text
 * marker, for places that can show only plain text.
 */
package com.renvanix.chat.system.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.renvanix.im.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字处理。A face code is a backslash, "ue" and three letters or digits, e.g. "\ue056"; its
 * image is the drawable named by the code without the backslash.
 */
public class FaceTextUtils {

    /**
     * In the source, four backslashes form the regex \\, which matches one literal backslash.
     * Case-insensitive matching keeps the text's own case for the resource lookup.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\\\ue[a-z0-9]{3}", Pattern.CASE_INSENSITIVE);

    public static SpannableString toSpannableString(Context context, String text) {
        return toSpannableString(context, text, R.dimen.em_size);
    }

    /**
     * 把表情码换成表情图片，图片边长取 sizeRes 尺寸；没有对应图片的表情码保留原文。
     */
    public static SpannableString toSpannableString(Context context, String text, int sizeRes) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = FACE_PATTERN.matcher(text);
        // The pixel size is read once and used for every face in the text.
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        while (matcher.find()) {
            String key = matcher.group().substring(1);
            int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name; the code then stays as plain
            // text.
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            // ImageSpan draws the drawable within its bounds, so these bounds set each face to
            // size by size pixels.
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 通知等纯文本场合：每个表情码换成 "[表情]"。
     */
    public static String formatToString(String text) {
        if (TextUtils.isEmpty(text)) {
            // A null or empty string is returned as it is.
            return text;
        }
        return FACE_PATTERN.matcher(text).replaceAll("[表情]");
    }
}
