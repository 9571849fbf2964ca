/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.renvelia.androidbase.utils;

import java.security.MessageDigest;

/**
 * MD5工具
 */
public class MD5Util {

    /**
     * 字符串的MD5值（32位小写十六进制）
     */
    public static String getMD5String(String s) {
        // Any exception, including a null s failing at getBytes, yields an empty string instead of
        // propagating.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff; %02x
                // pads small values, so 5 becomes 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String calMd5(String s) {
        return getMD5String(s);
    }
}
