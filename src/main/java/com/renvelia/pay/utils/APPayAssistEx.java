/*
 * Launches an Allinpay payment plugin app with the pay data, installing or updating it from a copy
 * bundled in the app's assets. IndexPlugin picks one entry in three parallel arrays of package
 * name, apk file name and intent action. startPay checks its input and builds the intent;
 * startPlugin copies the bundled apk into the cache dir, compares its versionCode with the
 * installed one, and either starts the plugin for a result under REQUESTCODE or shows an install
 * prompt. The result is 0 when started, -1 on failure and -2 when an install prompt was shown.
 */
package com.renvelia.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.IOException;

public class APPayAssistEx {
    /******************************** 外部应用需要使用常量********************************/
    /**
     * 支付返回的exteral key值
     */
    public static final String KEY_PAY_RES = "allinpay_pay_res";

    /**
     * 支付返回的成功结果
     */
    public static final String RES_SUCCESS = "allinpay_pay_success";

    /**
     * 支付模式正式模式
     */
    public static final String MODE_PRODUCT = "00";

    /**
     * startActivityForResult.requestCode 标识，自定义
     */
    public static final int REQUESTCODE = 1356;

    // 所用通联插件在包名、apk名称、action 数组中的下标
    public static int IndexPlugin;
    /**
     * Indexed by IndexPlugin, which defaults to 0, so the first entry is used unless changed; the
     * three arrays must keep the same length and order, and an index outside 0..2 throws when a
     * payment starts.
     */
    private static final String[] PackageName = {"com.allinpay.appayassistex", "com.allinpay.appayassistex.uygur", "com.allinpay.appayassistex.pos"};
    private static final String[] ApkName = {"APPayAssistEx", "APPayAssistEx_Uygur", "APPayAssistEx_POS"};
    private static final String[] Action = {"intent.allinpay.appayassistex", "intent.allinpay.appayassistex", "intent.allinpay.appayassistex.pos"};

    /**
     * 调用通联支付接口
     *
     * @param activity 调用支付接口的Activity，用于获取包名和启动通联插件
     * @param payData  支付信息字符串
     * @param mode     支付模式，参数值为"00"时，表示正式模式
     * @return -1:启动失败 -2:未安装/需更新插件,执行安装/更新操作 0:启动成功
     */
    public static int startPay(Activity activity, String payData, String mode) {
        // The cast picks the four-argument overload; hostAddress stays null but is still put into
        // the intent as an extra.
        return startPay(activity, payData, mode, (String) null);
    }

    /**
     * 调用通联支付接口
     *
     * @param activity    调用支付接口的Activity，用于获取包名和启动通联插件
     * @param payData     支付信息字符串
     * @param mode        支付模式，参数值为"00"时，表示正式模式
     * @param hostAddress 默认为null
     * @return -1:启动失败 -2:未安装/需更新插件,执行安装/更新操作 0:启动成功
     */
    private static int startPay(Activity activity, String payData, String mode, String hostAddress) {
        // Checked before any file work, so a null activity or empty pay data never triggers the
        // apk copy.
        if (activity == null || TextUtils.isEmpty(payData)) {
            return -1;
        }
        Intent intent = new Intent(Action[IndexPlugin]);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payData", payData);
        intent.putExtra("mode", mode);
        intent.putExtra("hostAddress", hostAddress);
        return startPlugin(activity, intent, REQUESTCODE);
    }

    /**
     * 启动通联支付插件
     *
     * @param activity    调用支付接口的Activity
     * @param intent      启动通联插件的Intent
     * @param requestCode 插件返回的requestCode
     * @return -1:启动失败 -2:未安装/需更新插件,执行安装/更新操作 0:启动成功
     */
    private static int startPlugin(Activity activity, Intent intent, int requestCode) {
        intent.putExtra("merchBundleId", activity.getPackageName());
        // For index 0 this gives APPayAssistEx.apk, copied into the app's cache dir under the same
        // name.
        String apkname = ApkName[IndexPlugin] + ".apk";
        String apkPath = activity.getCacheDir().getAbsolutePath() + '/' + apkname;
        // 先copy最新的插件
        if (ApkUtils.copyApkFromAssets(activity, apkname, apkPath)) {
            // chmod 644 makes the copied file readable by other apps, such as the package
            // installer; the process is started but not waited on.
            String[] command = {"chmod", "644", apkPath};
            ProcessBuilder builder = new ProcessBuilder(command);
            try {
                builder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 获取copy后本地插件的版本号
            int copyVersionCode = activity.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES).versionCode;

            // getPackageInfo throws when the plugin is not installed, which lands in the catch and
            // offers the install; the catch also covers a failing startActivityForResult, which
            // then shows the same prompt.
            try {
                // 获取插件版本号
                int versionCode = activity.getApplicationContext().getPackageManager().getPackageInfo(PackageName[IndexPlugin], 0).versionCode;
                // Example: installed version 3 and bundled version 5 give an update prompt and -2;
                // an installed version of 5 or higher starts the plugin.
                if (versionCode < copyVersionCode) // 进行安装/更新操作
                {
                    ApkUtils.installApk(activity, "发现新版本通联支付插件，是否安装？", apkPath);
                    return -2;
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception ex) {
                ApkUtils.installApk(activity, "尚未安装通联支付插件，是否安装？", apkPath);
                return -2;
            }
        } else {
            try {
                // Without a bundled copy there is nothing to install, so the plugin is started
                // directly and any failure shows a dialog and returns -1.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception ex) {
                new AlertDialog.Builder(activity).setMessage("通联支付插件启动失败").setPositiveButton("确定", null).show();
                return -1;
            }
        }
        return 0;
    }

}
