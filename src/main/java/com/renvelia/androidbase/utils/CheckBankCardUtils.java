package com.renvelia.androidbase.utils;

/**
 * 银行卡号校验（Luhn算法）
 */
public class CheckBankCardUtils {

    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int k = cardId.charAt(i) - '0';
            if (twice) {
                k *= 2;
                if (k > 9) {
                    k -= 9;
                }
            }
            sum += k;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
