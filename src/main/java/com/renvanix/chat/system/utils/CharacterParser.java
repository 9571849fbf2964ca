/*
 * Converts text to pinyin one character at a time. Han script characters pass through an ICU
 * transliterator, and every other character is appended unchanged. Before Android Q, or when the
 * transliterator cannot be built, the input comes back unchanged.
 */
package com.renvanix.chat.system.utils;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.LogCat;

/**
 * 汉字转拼音：getSelling("张三") 得 "zhangsan"。Chinese characters are converted with the
 * platform's Han-Latin transliteration; other characters are kept.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private Transliterator transliterator;

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Han-Latin yields pinyin with tone marks, and Latin-ASCII then strips them, so 张
                // becomes zhang.
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                LogCat.e("CharacterParser", e.getMessage());
            }
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 把字符串中的汉字转成不带声调的小写拼音，音节之间不留空格。
     */
    public String getSelling(String chs) {
        if (TextUtils.isEmpty(chs)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Each character is transliterated alone, which is why no spaces appear between
            // syllables.
            if (transliterator != null && Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // trim and lowercase normalise each syllable before it is appended.
                sb.append(transliterator.transliterate(String.valueOf(c)).trim().toLowerCase());
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
