/*
 * Checks whether the WeChat package is installed and turns every pay or auth call into a toast; no
 * branch opens WeChat. startPay rejects a null request or an empty prepay id first, then handles
 * the missing app, and otherwise reports failure.
 */
package com.renvelia.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvelia.pay.R;
import com.renvelia.pay.config.bean.PayRequest;

/**
 * 微信支付与授权。本工程未带微信开放SDK：未安装微信时提示安装；
 * 安装了也无法把请求交给微信，按未支付/未授权处理。
 */
public class WeiXinPayUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot see, which is
            // how absence is detected; on Android 11 and later the package must also be declared
            // visible in the manifest, or it reads as absent.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 发起微信支付
     */
    public static void startPay(Activity activity, PayRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPrepayId())) {
            Toast.makeText(activity, R.string.pay_error_server, Toast.LENGTH_SHORT).show();
        } else if (!isWeChatInstalled(activity)) {
            Toast.makeText(activity, R.string.pay_wx_not_installed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信授权
     */
    public static void auth(Activity activity) {
        if (!isWeChatInstalled(activity)) {
            Toast.makeText(activity, R.string.pay_wx_not_installed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.pay_wx_auth_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
