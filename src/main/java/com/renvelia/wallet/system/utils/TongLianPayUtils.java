/*
 * Signs a payment request and launches the payment control. It first fetches a signing key from
 * the server. It then joins the non-empty values of a fixed list of payData fields as name=value
 * pairs in list order, appends the key, and stores the MD5 of that string on payData. It then
 * passes payData as JSON to the payment control.
 */
package com.renvelia.wallet.system.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvelia.pay.utils.APPayAssistEx;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.wallet.R;
import com.renvelia.pay.config.bean.TongLianPayData;
import com.renvelia.wallet.system.network.request.BaseWalletRequest;
import com.renvelia.wallet.system.network.response.TongLianPayKeyRes;
import com.renvelia.wallet.system.network.task.TongLianPayKeyTask;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Method;

/**
 *  使用通联支付的工具类
 */

public class TongLianPayUtils {

    /**
     * The order here is the order of the signed string, so reordering or adding a name changes
     * every signature.
     */
    private static final String[] SIGN_MESSAGE_FIELD_NAME = new String[]{"inputCharset", "receiveUrl", "version", "language", "signType", "merchantId", "orderNo", "orderAmount", "orderCurrency", "orderDatetime", "orderExpireDatetime", "productName", "ext1", "payType"};

    /**
     * 通联支付
     * @param context
     */
    public static void pay(final Context context, final TongLianPayData payData){
        // A context that is not a BaseActivity, or null pay data, makes the call return silently
        // with no feedback.
        if(!(context instanceof BaseActivity)){
            return;
        }

        if(payData == null){
            return;
        }

        final BaseActivity activity = (BaseActivity)context;

        BaseWalletRequest req = new BaseWalletRequest();

        activity.excuteTask(new TongLianPayKeyTask(req, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if(activity != null){
                    if (activity.isFinishing()) {
                        return;
                    }

                    // The dialog is dismissed before the response is checked, so it is also gone
                    // on the server-error path.
                    activity.dismissWaitingDlg();

                    TongLianPayKeyRes res = (TongLianPayKeyRes)response;

                    if(res != null && res.getData() != null){
                        StringBuffer stringBuffer = new StringBuffer();

                        // Example: with merchantId "m1", orderNo "o2" and all other fields empty,
                        // the signed string is "merchantId=m1&orderNo=o2&key=K".
                        for (String fieldName : SIGN_MESSAGE_FIELD_NAME){
                            // A missing getter yields null, which TextUtils.isEmpty treats as
                            // empty, so that field is left out of the signature.
                            String fieldValue = (String)getFieldValueByName(fieldName, payData);

                            if(!TextUtils.isEmpty(fieldValue)){
                                stringBuffer.append(fieldName).append("=").append(fieldValue).append("&");
                            }
                        }

                        stringBuffer.append("key=").append(res.getData().getKey());

                        // The signature is written onto the caller's own payData object, which is
                        // then serialized with it.
                        payData.setSignMsg(MD5Util.getMD5String(stringBuffer.toString()));

                        LogCat.i("TongLianPayUtils", "payData >>>> %s", JSON.toJSONString(payData).toString());

                        //启动支付控件
                        APPayAssistEx.startPay(activity, JSON.toJSONString(payData), "00");

                    }else{
                        // A null response or null key data shows the generic server error, and
                        // payment does not start.
                        ToastUtils.toastShort(R.string.error_server);
                    }
                }
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String message) {
                // Errors go to the activity's own onTaskError handler.
                activity.onTaskError(taskId, errorCode, message);
            }
        }), false);
    }


    /** 
    *@Description: Object 取值 
    */
    private static Object getFieldValueByName(String fieldName, Object o) {
        try {
            // Builds the bean getter name, for example "orderNo" gives "getOrderNo"; an empty name
            // throws here and is caught below.
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            // getMethod finds only public methods, including inherited ones. Any lookup or
            // invocation failure prints the stack trace and returns null.
            Method method = o.getClass().getMethod(getter);
            return method.invoke(o);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
