/*
 * Maps a currency code to a display name or a symbol using CurrencyInfo records in the global
 * Realm. The int overloads turn the code into a string with String.valueOf and pass it to the
 * String versions. Unknown codes fall back to "元" for names and "￥" for symbols. A stored name of
 * "人民币" is also shown as "元".
 */
package com.renvelia.global.utils;

import android.support.annotation.NonNull;

import com.renvelia.global.AppContext;
import com.renvelia.global.database.CurrencyInfo;

import io.realm.Realm;

public class CurrencyUtils {
    /**
     * 根据货币种类编码获取货币种类名称
     * @param currencyCode 货币种类编码
     * @return 货币种类名称
     */
    public static String getCurrency(@NonNull String currencyCode) {
        Realm realm = AppContext.getGlobalRealm();

        CurrencyInfo currencyInfo = realm.where(CurrencyInfo.class).equalTo("currencyCode", currencyCode).findFirst();

        // Default used when no record has this code, so an unknown code reads the same as a record
        // named "人民币".
        String currency = "元";
        if (currencyInfo != null) {
            currency = currencyInfo.getCurrencyName();
        }
        realm.close();

        // Runs after the lookup, so it also rewrites a name read from the database. Example: a
        // record named "人民币" returns "元", and other names pass through unchanged.
        if("人民币".equals(currency)) {
            currency = "元";
        }

        return currency;
    }

    /**
     * 根据货币种类编码获取货币种类名称
     * 重载
     * @param currencyCode 货币种类编码
     * @return 货币种类名称
     */
    public static String getCurrency(int currencyCode) {
        // Example: 1 becomes "1" and is matched as a string against currencyCode.
        return getCurrency(String.valueOf(currencyCode));
    }

    /**
     * 根据货币种类编码获取货币种类CurrencySymbol
     * @param currencyCode 货币种类编码
     * @return 货币符号
     */
    public static String getCurrencySymbol(int currencyCode) {
        return getCurrencySymbol(String.valueOf(currencyCode));
    }

    /**
     * 根据货币种类编码获取货币种类CurrencySymbol
     * 重载
     * @param currencyCode 货币种类编码
     * @return 货币符号
     */
    public static String getCurrencySymbol(String currencyCode) {
        Realm realm = AppContext.getGlobalRealm();

        CurrencyInfo currencyInfo = realm.where(CurrencyInfo.class).equalTo("currencyCode", currencyCode).findFirst();

        if (currencyInfo != null) {
            return currencyInfo.getCurrencySymbol();
        }
        realm.close();

        // Fallback symbol used when no record matches the code.
        return "￥";
    }
}
