/*
 * Static cache of the logged-in user's account values. Each getter returns the in-memory field,
 * or, when the field is null, reads the preference under its key and keeps the result in the
 * field. Each setter updates the field and the preference together. Values survive a restart, but
 * once a field is non-null a preference written elsewhere is no longer read.
 */
package com.renvanix.chat.system.utils;

import android.content.Context;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;

/**
 * 当前登录用户的 IM 帐号信息。The values are kept in memory and in the preferences, so a restarted
 * app still knows the IM account of the last login.
 */
public class AccountUtils {

    private static String imAccount;
    private static String pushAccount;
    private static String accountName;
    private static String reallyName;
    private static String userImg;

    private static Context getContext() {
        return IM.getInstance().getApp();
    }

    /**
     * Only null triggers a read, so an empty cached string is returned as is. Without a context
     * from IM the result is null.
     */
    private static String read(String key, String cached) {
        if (cached != null) {
            return cached;
        }
        Context context = getContext();
        // A missing preference gives null, so the next call reads again.
        return context == null ? null : PreferenceUtil.getPrefString(context, key, null);
    }

    /**
     * Without a context only the in-memory field changes, and the value is gone after a restart.
     */
    private static void write(String key, String value) {
        Context context = getContext();
        if (context != null) {
            PreferenceUtil.setPrefString(context, key, value);
        }
    }

    /**
     * IM 帐号，XMPP 登录名
     */
    public static String getImAccount() {
        // The assignment caches whatever read returned, so a stored account is read from
        // preferences once per process.
        return imAccount = read(Constants.IM_ACCOUNT, imAccount);
    }

    public static void setImAccount(String imAccount) {
        AccountUtils.imAccount = imAccount;
        write(Constants.IM_ACCOUNT, imAccount);
    }

    /**
     * 推送帐号，推送连接的 XMPP 登录名
     */
    public static String getPushAccount() {
        return pushAccount = read(Constants.PLUS_ACCOUNT, pushAccount);
    }

    public static void setPushAccount(String pushAccount) {
        AccountUtils.pushAccount = pushAccount;
        write(Constants.PLUS_ACCOUNT, pushAccount);
    }

    public static String getAccountName() {
        return accountName = read(Constants.USER_NAME, accountName);
    }

    public static void setAccountName(String accountName) {
        AccountUtils.accountName = accountName;
        write(Constants.USER_NAME, accountName);
    }

    /**
     * No getter for this value here; it is only cached and written.
     */
    public static void setReallyName(String reallyName) {
        AccountUtils.reallyName = reallyName;
        write(Constants.REL_NAME, reallyName);
    }

    /**
     * 当前用户头像
     */
    public static String getUserImg() {
        return userImg = read(Constants.USER_ICON, userImg);
    }

    public static void setUserImg(String userImg) {
        AccountUtils.userImg = userImg;
        write(Constants.USER_ICON, userImg);
    }
}
