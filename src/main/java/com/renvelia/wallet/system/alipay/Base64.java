/*
 * Static wrapper over android.util.Base64 with NO_WRAP, so encoded output has no line breaks;
 * decode rejects malformed input with IllegalArgumentException.
 */
package com.renvelia.wallet.system.alipay;

/**
 * Base64编解码（签名用，不换行）
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
