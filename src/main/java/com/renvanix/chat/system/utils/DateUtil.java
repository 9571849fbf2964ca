/*
 * Parses and formats chat timestamps. Each parse and format goes through format, which builds a
 * new SimpleDateFormat with the China locale, so no formatter is shared between calls. The
 * recent-time methods parse a default-format string and use daysAgo to measure it against the
 * current day. They then pick a display pattern from that result and from thisYear.
 */
package com.renvanix.chat.system.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间的解析与显示。Stored and exchanged times use "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A fresh instance is built on each call because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 按默认格式解析，格式不符时返回 null
     */
    public static Date str2Date(String date) {
        return str2Date(date, null);
    }

    /**
     * 按给定格式解析；格式为空时用默认格式。格式不符时返回 null。
     */
    public static Date str2Date(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // DateFormat.parse needs only the start of the string to match and ignores trailing
            // text, and lenient parsing rolls over out-of-range fields.
            return format(TextUtils.isEmpty(pattern) ? DEFAULT_FORMAT : pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2Str(Calendar calendar, String pattern) {
        // Unlike str2Date, the pattern is used as given and has no default.
        return calendar == null ? "" : format(pattern).format(calendar.getTime());
    }

    /**
     * 按默认格式输出，null 时返回空串
     */
    public static String date2Str(Date date) {
        return date == null ? "" : format(DEFAULT_FORMAT).format(date);
    }

    public static String formatDates(Date date) {
        return date2Str(date);
    }

    /**
     * 把默认格式的时间串换成给定格式，例如 "2019-05-17 08:30:00" 按 "MM/dd HH:mm" 得 "05/17 08:30"；
     * 解析不了时原样返回。
     */
    public static String strDataToFormat(String date, String pattern) {
        Date d = str2Date(date);
        if (d == null) {
            // Unparsable input comes back unchanged, and null becomes "".
            return date == null ? "" : date;
        }
        return format(pattern).format(d);
    }

    /**
     * 与今天相差的天数：0 今天，1 昨天，-1 以后
     */
    private static int daysAgo(Date date) {
        // Calendar dates are compared instead of elapsed milliseconds, so 23:59 yesterday counts
        // as 1 even a minute after midnight.
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return 0;
        }
        // Moving back one day also crosses years, e.g. 1 January becomes 31 December of the
        // previous year, and both year and day are checked.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return 1;
        }
        // today now holds yesterday at the current time. A date after it that is neither today nor
        // yesterday lies in the future and gives -1; anything earlier gives 2.
        return date.after(today.getTime()) ? -1 : 2;
    }

    private static boolean thisYear(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 会话列表的时间：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"。
     */
    public static String getRecntTime1(String time) {
        Date date = str2Date(time);
        if (date == null) {
            return "";
        }
        // Both -1 (future) and 2 (older) take the default branch.
        switch (daysAgo(date)) {
            case 0:
                return format("HH:mm").format(date);
            case 1:
                return "昨天";
            default:
                return format(thisYear(date) ? "MM-dd" : "yyyy-MM-dd").format(date);
        }
    }

    /**
     * 聊天窗口的时间分段：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早
     * "yyyy-MM-dd HH:mm"。Messages of the same minute share one label.
     */
    public static String getRecntTime2(String time) {
        Date date = str2Date(time);
        if (date == null) {
            // Unlike getRecntTime1, an unparsable time is shown as it was received rather than
            // blanked.
            return time == null ? "" : time;
        }
        switch (daysAgo(date)) {
            case 0:
                return format("HH:mm").format(date);
            case 1:
                return "昨天 " + format("HH:mm").format(date);
            default:
                return format(thisYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm").format(date);
        }
    }
}
