/*
 * Converts between strings, BigDecimal and primitive numbers, and treats null or empty input as
 * zero or an empty string. Also provides display helpers: payment and product type codes to string
 * resources, metres to kilometres, name masking, order-number matching, scanner format names to
 * ZXing names, and splitting a date string into year, month and day. Apart from formatBigDecimal,
 * the string parsers still throw NumberFormatException on non-numeric text. The methods share no
 * state.
 */
package com.renvelia.global.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.global.R;
import com.renvelia.global.define.SystemDefine;
import com.google.zxing.BarcodeFormat;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String format(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static int formatInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Parses through BigDecimal, then intValue truncates toward zero, so "12.9" gives 12 and
        // "-3.7" gives -3; non-numeric text throws.
        return new BigDecimal(value).intValue();
    }

    public static int formatInt(Integer value) {
        if (value == null)
            return 0;
        return value;
    }

    public static String formatIntString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        // Same truncation as formatInt, returned as text, so "7.80" becomes "7".
        return String.valueOf(new BigDecimal(value).intValue());
    }

    public static int formatInt(BigDecimal value) {
        if (value == null)
            return 0;
        return value.intValue();
    }

    public static float formatFloat(BigDecimal value) {
        if (value == null)
            return 0f;
        return value.floatValue();
    }

    public static float formatFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }
        // Parses via BigDecimal, so text such as "1.5" becomes 1.5f and malformed text throws
        // NumberFormatException.
        return formatFloat(new BigDecimal(value));
    }

    public static double formatDouble(BigDecimal value) {
        if (value == null) {
            return 0.0;
        }
        return value.doubleValue();
    }

    public static double formatDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0;
        }
        // Uses Double.parseDouble directly, which accepts forms BigDecimal rejects, such as "NaN"
        // or "Infinity".
        return Double.parseDouble(value);
    }

    public static String formatFloatString(BigDecimal value) {
        if (value == null)
            return "0";
        return String.valueOf(value.floatValue());
    }

    /**
     * 类似Integer.parseInt(String sInt)方法中异常check，提升用户体验
     *
     * @param sBigDecimal string value
     * @return BigDecimal value
     */
    public static BigDecimal formatBigDecimal(String sBigDecimal) {
        // Empty input and any unparsable text, such as "abc", both yield zero instead of an
        // exception.
        if (TextUtils.isEmpty(sBigDecimal)) {
            return BigDecimal.valueOf(0);
        }
        try {
            return new BigDecimal(sBigDecimal);
        } catch (Exception e) {
            return BigDecimal.valueOf(0);
        }
    }

    public static BigDecimal format(BigDecimal value, int point) {
        if (value == null)
            return new BigDecimal(0);
        // HALF_UP rounds 2.345 to 2.35 at point 2 and 2.344 to 2.34; a null value returns zero
        // with scale 0, ignoring point.
        return value.setScale(point, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatString(BigDecimal value, int point) {
        // Null becomes "0" whatever point is, because format returns an unscaled zero for null.
        return format(value, point).toString();
    }

    public static String formatPayType(Context context, int payType) {
        int res = 0;
        // An unknown pay type leaves res at 0, so the method returns an empty string.
        switch (payType) {
            case SystemDefine.PAY_TYPE_TO_PAY:
                res = R.string.cmd_to_pay_platform;
                break;
            case SystemDefine.PAY_TYPE_DONATION_PLATFORM:
                res = R.string.cmd_donation_platform;
                break;
            case SystemDefine.PAY_TYPE_DONATION_CASH:
                res = R.string.cmd_donation_cash;
                break;
        }
        if (res > 0) {
            return context.getString(res);
        }
        return "";
    }


    public static String formatProductType(Context context, String productType) {
        int res = 0;
        // Two codes share each of the first and third labels; null or unknown codes leave res at 0
        // and return an empty string.
        if ("OTCKD".equals(productType)
                || "ITCKD".equals(productType)) {
            res = R.string.tckd_txt;
        } else if ("OTCZS"
                .equals(productType)) {
            res = R.string.tczs_txt;
        } else if ("OTCYSEX".equals(productType)
                || "ITCYS".equals(productType)) {
            res = R.string.tcys_txt;
        }
        if (res > 0) {
            return context.getString(res);
        }
        return "";
    }

    /**
     * 对距离值进行单位由米转换成公里，数据保留小数点后2位，四舍五入。
     *
     * @param distance 距离，单位米值
     * @return BigDecimal
     */
    public static BigDecimal formatDistance(String distance) {
        // Metres are divided by 1000 as a float, then rounded HALF_UP to 2 places: "1234" gives
        // 1.23 and "2500" gives 2.50.
        BigDecimal bg = BigDecimal.valueOf(StringUtils.parseFloat(distance)
                / 1000f);

        return bg.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    // 字符串，只显示首尾字符，中间隐藏为一个星号，比如：李*明；两个字时隐藏第二个，比如：李*
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int nameLen = name.length();
        // One character is returned unchanged; two become first plus "*"; longer names keep only
        // the first and last, so "abcd" becomes "a*d".
        switch (nameLen) {
            case 1:
                break;
            case 2:
                name = name.substring(0, 1) + "*";
                break;
            default:
                name = name.substring(0, 1) + "*" + name.substring(nameLen - 1, nameLen);
                break;
        }
        return name;
    }

    public static boolean isNullOrZero(String number) {
        // "0.00" counts as zero; non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(number) || Double.valueOf(number) == 0.0;
    }

    public static boolean isNullOrZero(Integer number) {
        return number == null || number == 0;
    }

    /**
     * 是否为订单号  例：1905176200872(1-1)
     */
    public static boolean isOrderNumber(String barcode) {
        // The whole string must be exactly 13 digits followed by digits, a dash and digits in
        // parentheses; "1234567890123(2-10)" matches, while 12 digits or a missing suffix does
        // not.
        Pattern pattern = Pattern
                .compile("^\\d{13}\\(\\d+-\\d+\\)$");
        Matcher matcher = pattern.matcher(barcode);
        return matcher.matches();
    }

    public static String formatBarcodeFormat(String format) {
        BarcodeFormat barcodeFormat = null;
        // Known scanner names map to ZXing enum names such as "QR_CODE"; any other name is
        // returned unchanged.
        if (me.dm7.barcodescanner.zbar.BarcodeFormat.QRCODE.getName().equals(format)) {
            barcodeFormat = BarcodeFormat.QR_CODE;
        } else if (me.dm7.barcodescanner.zbar.BarcodeFormat.CODE39.getName().equals(format)) {
            barcodeFormat = BarcodeFormat.CODE_39;
        } else if (me.dm7.barcodescanner.zbar.BarcodeFormat.CODE128.getName().equals(format)) {
            barcodeFormat = BarcodeFormat.CODE_128;
        } else {
            return format;
        }
        return barcodeFormat.name();
    }

    public static int[] getAccessTime(String time) {
        // Null, empty or strings under 11 characters return null.
        if (!TextUtils.isEmpty(time) && time.length() >= 11) {
            int[] timeArray = new int[3];
            int yearEndIndex = time.indexOf("年");
            int monthEndIndex = time.indexOf("月");
            int dayEndIndex = time.indexOf("日");
            // Without a 年 marker, fixed positions assume a "yyyy-MM-dd" prefix, with separators at
            // indexes 4, 7 and 10.
            if (yearEndIndex == -1) {
                yearEndIndex = 4;
                monthEndIndex = 7;
                dayEndIndex = 10;
            }
            // Any parse or substring failure, such as 年 present but 月 missing, is swallowed and
            // ends in the null return.
            try {
                timeArray[0] = Integer.parseInt(time.substring(0, yearEndIndex));
                timeArray[1] = Integer.parseInt(time.substring(yearEndIndex + 1, monthEndIndex));
                timeArray[2] = Integer.parseInt(time.substring(monthEndIndex + 1, dayEndIndex));
                return timeArray;
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static String getAccessTime(long time) {
        // Joins a start time formatted "yyyy年MM月dd日 HH:mm" with an end part formatted "-HH:mm"
        // that DateUtils.getNextHour builds with an offset of 1.
        return DateUtils.getCurHour(time, "yyyy年MM月dd日 HH:mm") + DateUtils.getNextHour(time, 1, "-HH:mm");
    }
}
