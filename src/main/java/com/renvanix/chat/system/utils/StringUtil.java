/*
 * String helpers for the chat lists: the sort letter of a name and the joining of an array with a
 * separator.
 */
package com.renvanix.chat.system.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * IM 字符串工具
 */
public class StringUtil {

    /**
     * 名字的排序字母：拼音首字母大写，A-Z 以外的都归到 "#"。
     */
    public static String getFirstLetter(String name) {
        String pinyin = CharacterParser.getInstance().getSelling(name);
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // The first pinyin letter is upper-cased, e.g. "zhang" gives "Z"; digits and symbols give
        // "#", the same bucket ComparatorUtils sorts last.
        String letter = pinyin.substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * 用分隔符连接数组，例如 {"a","b"} 与 ',' 得 "a,b"；null 得空串。
     */
    public static String concat(String[] values, char separator) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // A null element is appended as the text "null".
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
