/*
 * Drives the payment screen. start() shows the amount and, unless flag is 1, may load balance
 * accounts for in-app payment. Each payBy method asks PayModel for server data, then either
 * completes the payment here or hands off to an external payment helper. Every failure callback
 * goes to TaskFailedToastUtils. The signed channel makes two server calls in a fixed order: order
 * data first, then a key that is combined with the order fields into an MD5 signature. Paths that
 * complete here end in onPaySuccess, which posts PaySuccessEvent and closes the view.
 */
package com.renvelia.pay.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.renvelia.pay.R;
import com.renvelia.pay.base.BasePayTaskListener;
import com.renvelia.pay.config.bean.GaBalanceInfo;
import com.renvelia.pay.config.bean.PayForAllinpayResBean;
import com.renvelia.pay.config.bean.PayRequest;
import com.renvelia.pay.config.bean.TongLianPayData;
import com.renvelia.pay.config.bean.TongLianPayKeyBean;
import com.renvelia.pay.config.bean.WechatPayInfo;
import com.renvelia.pay.config.bean.WeiXinPayRes;
import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.pay.config.model.PayModel;
import com.renvelia.pay.utils.APPayAssistEx;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.pay.utils.TaskFailedToastUtils;
import com.renvelia.pay.utils.WeiXinPayUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付配置，处理支付逻辑
 */
public class PayConfigPresenter implements PayConfigContract.Presenter {

    @NonNull
    private final PayModel model;

    @NonNull
    private final PayConfigContract.View view;

    /**
     * Field names in the exact order they enter the signature string. Each must match a String
     * getter on TongLianPayData, since getFieldValueByName builds "get" plus the name with its
     * first letter upper-cased; for example "orderNo" becomes getOrderNo.
     */
    private static final String[] SIGN_MESSAGE_FIELD_NAME = {
            "inputCharset",
            "receiveUrl",
            "version",
            "language",
            "signType",
            "merchantId",
            "orderNo",
            "orderAmount",
            "orderCurrency",
            "orderDatetime",
            "orderExpireDatetime",
            "productName",
            "ext1",
            "payType",
    };

    PayConfigPresenter(@NonNull PayModel model,
                       @NonNull PayConfigContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {
        // The amount is shown on every path, before the branch decides which payment options to
        // offer.
        view.setAmount(model.getPayAmount());
        // Flag 1 hands the choice to the view and skips loading balance accounts. If neither
        // branch applies, only the amount is set.
        if (model.getFlag() == 1) {
            view.updateUi(model.getFlag());
        } else if (model.enableCommonPay()) {
            view.enableCommonPay();
            model.getCommonPayData(new BasePayTaskListener<List<GaBalanceInfo>>(view) {

                @Override
                public void onSuccess(List<GaBalanceInfo> data) {
                    List<GaBalanceInfo> temp = new ArrayList<>();
                    for (GaBalanceInfo gaBalanceInfo : data) {
                        // Accounts whose bankAcctConnectedWith is 6, 8 or 12 are dropped, and the
                        // rest keep their server order. An empty input still passes an empty list
                        // to the view.
                        if (gaBalanceInfo.getBankAcctConnectedWith() != 6
                                && gaBalanceInfo.getBankAcctConnectedWith() != 8
                                && gaBalanceInfo.getBankAcctConnectedWith() != 12) {
                            temp.add(gaBalanceInfo);
                        }
                    }

                    view.setCommonPays(temp);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    TaskFailedToastUtils.toast(view, errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void payByCommon(GaBalanceInfo gaBalanceInfo, String password) {
        // A null account shows pay_no_data. TextUtils.isEmpty treats both null and "" as no
        // password and shows the input hint, so the model is called only with an account and a
        // non-empty password, sent as its MD5.
        if (gaBalanceInfo == null) {
            view.toast(R.string.pay_no_data);
        } else if (!TextUtils.isEmpty(password)) {
            model.payByCommon(gaBalanceInfo.getId(), MD5Util.getMD5String(password), new BasePayTaskListener<String>(view) {

                @Override
                public void onSuccess(String data) {
                    onPaySuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    TaskFailedToastUtils.toast(view, errorCode, errorMessage);
                }
            });
        } else {
            view.toast(R.string.pay_hint_input_password);
        }
    }

    @Override
    public void payByTonglian() {
        model.payByTongLian(new BasePayTaskListener<PayForAllinpayResBean>(view) {

            @Override
            public void onSuccess(PayForAllinpayResBean payForAllinpayResBean) {
                // Builds the payment form from the server order: language and productName are
                // fixed to "1", and ext1 is set only when a user id is present.
                TongLianPayData data = new TongLianPayData();
                data.setLanguage(String.valueOf(1));
                data.setReceiveUrl(payForAllinpayResBean.getReceiveUrl());
                data.setMerchantId(payForAllinpayResBean.getMerchantId());
                data.setOrderNo(payForAllinpayResBean.getOrderNo());
                if (!TextUtils.isEmpty(payForAllinpayResBean.getUserId())) {
                    data.setExt1("<USER>" + payForAllinpayResBean.getUserId() + "</USER>");
                }
                data.setOrderDatetime(payForAllinpayResBean.getOrderDatetime());
                data.setOrderExpireDatetime(String.valueOf(payForAllinpayResBean.getOrderExpireDateTime()));
                // Converts the amount to the smallest unit by multiplying by 100. intValue drops
                // any remaining fraction, so "12.5" becomes 1250 and "12.345" becomes 1234.
                data.setOrderAmount(String.valueOf(
                        new BigDecimal(payForAllinpayResBean.getAmount()).multiply(new BigDecimal("100")).intValue()));
                data.setProductName("1");
                // The signature needs a key from a second request, so the form is not sent until
                // requestTongLianKey succeeds.
                requestTongLianKey(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TaskFailedToastUtils.toast(view, errorCode, errorMessage);
            }
        });
    }

    private void requestTongLianKey(final TongLianPayData data) {
        model.getTongLianKey(new BasePayTaskListener<TongLianPayKeyBean>() {

            @Override
            public void onSuccess(TongLianPayKeyBean tongLianPayKeyBean) {
                StringBuilder sign = new StringBuilder();
                String content;
                // Walks the names in array order, not the order they were set, and skips null or
                // empty values. With only language "1" and orderNo "A1" filled and key K, the
                // string is "language=1&orderNo=A1&key=K".
                for (String cur : SIGN_MESSAGE_FIELD_NAME) {
                    content = (String) getFieldValueByName(cur, data);
                    if (!TextUtils.isEmpty(content)) {
                        sign.append(cur).append("=")
                                .append(content)
                                .append("&");
                    }
                }
                // The key is always appended last, with no trailing "&". signMsg is set before the
                // form is serialized with fastjson and passed to startPay.
                sign.append("key=").append(tongLianPayKeyBean.getKey());
                data.setSignMsg(MD5Util.getMD5String(sign.toString()));
                APPayAssistEx.startPay(view.getActivity(), JSON.toJSONString(data), "00");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TaskFailedToastUtils.toast(view, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void payByAlipay() {
        model.payByAlipay(new BasePayTaskListener<String>(view) {

            @Override
            public void onSuccess(String authInfo) {
                startAlipay(authInfo);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TaskFailedToastUtils.toast(view, errorCode, errorMessage);
            }
        });
    }

    private void startAlipay(final String authInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and only
        // the outcome is posted back to the UI thread.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(view.getActivity());
                Map<String, String> result = alipay.payV2(authInfo, true);
                final String resultStatus = result.get("resultStatus");
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as success here. Any other value,
                        // including a missing one, shows pay_failed.
                        if (TextUtils.equals("9000", resultStatus)) {
                            onPaySuccess();
                        } else {
                            // 其他状态值则为支付失败
                            view.toast(R.string.pay_failed);
                        }
                    }
                });
            }
        };
        new Thread(authRunnable).start();
    }

    @Override
    public void payByWeiXin() {
        model.payByWeiXin(new BasePayTaskListener<WeiXinPayRes>(view) {

            @Override
            public void onSuccess(WeiXinPayRes weiXinPayInfo) {
                // A missing object or a missing payRequestParam both show pay_error_server. Only a
                // complete request reaches WeiXinPayUtils, and no success is reported from here.
                WechatPayInfo info = weiXinPayInfo.getObject();
                if (info == null) {
                    view.toast(R.string.pay_error_server);
                } else {
                    PayRequest request = info.getPayRequestParam();
                    if (request == null) {
                        view.toast(R.string.pay_error_server);
                    } else {
                        WeiXinPayUtils.startPay(view.getActivity(), info.getPayRequestParam());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                TaskFailedToastUtils.toast(view, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onPaySuccess() {
        // The event carries the model's coupon id and order list, and it is posted before the view
        // finishes.
        view.toast(R.string.pay_success);
        EventBus.getDefault().post(new PaySuccessEvent(model.getCouponId(), model.getOrderList()));
        view.finish();
    }

    /**
     * Calls the public no-argument getter for fieldName by reflection. Any failure, including a
     * missing getter or an empty name whose substring throws, is printed and returns null, which
     * the signing loop skips like an empty value.
     */
    private Object getFieldValueByName(String fieldName, Object o) {
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            return method.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
