/*
 * Groups string checks for phone numbers and passwords, number masking, whitespace stripping, and
 * number parsing and formatting. Every parse and format helper goes through toBigDecimal, which
 * turns null, empty or unparsable input into zero instead of throwing.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 手机号码
     */
    public static boolean isMobileNO(String mobile) {
        // Requires exactly 11 digits, starting with 1 and then 3–9: 13812345678 matches,
        // 12812345678 doesn't.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 固定电话（可带区号与分机号）
     */
    public static boolean isTelephoneNO(String tel) {
        // Allows an optional area code (0 plus 2–3 digits, with an optional hyphen), then a 7–8
        // digit number not starting with 0, then an optional hyphen with a 1–6 digit extension;
        // e.g. 010-12345678-123 matches.
        return tel != null && Pattern.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$", tel);
    }

    /**
     * 手机号码或固定电话
     */
    public static boolean isPhoneNO(String phone) {
        return isMobileNO(phone) || isTelephoneNO(phone);
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hideMobileNO(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first 3 characters and everything from index 7, so 13812345678 becomes
        // 138****5678. Null or inputs shorter than 11 come back unchanged.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 去掉空格、制表符与换行
     */
    public static String replaceBlank(String s) {
        // The \s class also matches tab, CR and LF, so all whitespace is removed; null yields an
        // empty string, not null.
        return s == null ? "" : s.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * 注册密码：至少8位，包含大写、小写字母与数字
     */
    public static boolean checkRegisterPassword(String password) {
        // 8 chars is a minimum with no maximum: Abcdefg1 passes, while abcdefg1 fails for lacking
        // an uppercase letter.
        return password != null && password.length() >= 8 && matchUpper(password)
                && matchLower(password) && matchOneDigit(password);
    }

    public static boolean matchUpper(String s) {
        return s != null && Pattern.compile("[A-Z]").matcher(s).find();
    }

    public static boolean matchLower(String s) {
        return s != null && Pattern.compile("[a-z]").matcher(s).find();
    }

    public static boolean matchOneDigit(String s) {
        return s != null && Pattern.compile("[0-9]").matcher(s).find();
    }

    /**
     * 金额格式化，保留两位小数
     */
    public static String formatAmt(Object amount) {
        // Null or bad input becomes zero, so this yields 0.00; DecimalFormat rounds half-even by
        // default, so 2.345 gives 2.34.
        return new DecimalFormat("0.00").format(toBigDecimal(amount));
    }

    /**
     * 距离格式化（单位米），不足1000米显示米，否则显示公里
     */
    public static String formatDistance(Context context, Object meters) {
        double distance = parseDouble(meters);
        // 850 gives 850m; 1530 gives 1.53 km, formatted as 1.5km.
        if (distance < 1000) {
            return new DecimalFormat("0").format(distance) + "m";
        }
        return new DecimalFormat("0.0").format(distance / 1000) + "km";
    }

    public static double parseDouble(Object value) {
        return toBigDecimal(value).doubleValue();
    }

    public static float parseFloat(Object value) {
        return toBigDecimal(value).floatValue();
    }

    public static int parseInt(Object value) {
        // intValue drops the fraction toward zero, so "3.9" gives 3 and "-3.9" gives -3.
        return toBigDecimal(value).intValue();
    }

    public static Integer parseInteger(Object value) {
        return parseInt(value);
    }

    /**
     * BigDecimal input is returned as is. Other Numbers go through toString, so a Double 0.1
     * becomes exactly 0.1 rather than its binary expansion. Anything else is parsed from its
     * trimmed toString. Empty text, malformed text, NaN and Infinity all become zero.
     */
    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            if (value instanceof BigDecimal) {
                return (BigDecimal) value;
            }
            if (value instanceof Number) {
                return new BigDecimal(value.toString());
            }
            String s = value.toString().trim();
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
