package com.renvelia.androidbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，格式为null时使用yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_FORMAT : pattern, Locale.getDefault());
    }

    public static Date str2Date(String str) {
        return str2Date(str, DEFAULT_FORMAT);
    }

    /**
     * 解析失败返回null
     */
    public static Date str2Date(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return format(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_FORMAT);
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    /**
     * 指定毫秒时间的格式化字符串
     */
    public static String getNextMillon(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * 毫秒时间（时:分:秒.毫秒）
     */
    public static String getSMillon(long millis) {
        return format("HH:mm:ss.SSS").format(new Date(millis));
    }

    public static String getCurDateStr(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 今天之后第days天
     */
    public static String getNextDay(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(pattern).format(c.getTime());
    }

    /**
     * 指定日期之后第days天
     */
    public static String getNextDay(int year, int month, int day, int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(pattern).format(c.getTime());
    }

    public static String getCurDay(int year, int month, int day, String pattern) {
        return getNextDay(year, month, day, 0, pattern);
    }

    public static String getCurHour(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * 指定时间之后第hours小时
     */
    public static String getNextHour(long millis, int hours, String pattern) {
        return format(pattern).format(new Date(millis + hours * 60L * 60L * 1000L));
    }
}
