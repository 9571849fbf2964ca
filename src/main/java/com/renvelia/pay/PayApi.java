/*
 * Entry point of the pay module: init stores the init request and Volley queue in the PayModels
 * singleton, pay packs the cashier arguments into a Bundle and starts PayConfigActivity, and auth
 * hands off to WeiXinPayUtils. init has to run before any step that reads PayModels, which throws
 * IllegalStateException otherwise.
 */
package com.renvelia.pay;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.renvelia.pay.config.PayConfigActivity;
import com.renvelia.pay.task.InitRequest;
import com.renvelia.pay.utils.WeiXinPayUtils;

/**
 * 支付模块入口：初始化、打开收银台、微信授权
 */
public class PayApi {

    /**
     * 初始化支付参数与请求队列，每次支付前调用
     */
    public static void init(InitRequest request, RequestQueue requestQueue) {
        // Overwrites any earlier values, so a later init replaces the queue and account data for
        // every request queued after it.
        PayModels.getInstance().init(request, requestQueue);
    }

    /**
     * 打开收银台
     *
     * @param couponId            海付券id，没有为0
     * @param payAmount           显示的支付金额
     * @param orderList           待支付订单（OrderInfoBean列表的JSON）
     * @param enableCommonAccount 是否可用通用账户余额支付
     */
    public static void pay(Activity activity, long couponId, String payAmount, String orderList,
                           boolean enableCommonAccount) {
        // The short form passes flag 0 and a null telephone, so the cashier keeps its normal
        // layout; only flag 1 changes it.
        pay(activity, couponId, payAmount, orderList, enableCommonAccount, 0, null);
    }

    /**
     * 打开收银台
     *
     * @param flag         1:代收货款
     * @param payTelephone 通联支付的手机号
     */
    public static void pay(Activity activity, long couponId, String payAmount, String orderList,
                           boolean enableCommonAccount, int flag, String payTelephone) {
        Intent intent = new Intent(activity, PayConfigActivity.class);
        intent.putExtras(PayConfigActivity.makeBundle(couponId, payAmount, orderList, enableCommonAccount, flag,
                payTelephone));
        // Uses startActivity rather than startActivityForResult, so the caller gets no result back
        // through this call.
        activity.startActivity(intent);
    }

    /**
     * 微信授权
     */
    public static void auth(Activity activity) {
        WeiXinPayUtils.auth(activity);
    }
}
