/*
 * Defines the two sides of the cashier: PayConfigActivity implements View and drives a Presenter,
 * which pushes the amount, layout changes, accounts and messages back through View.
 */
package com.renvelia.pay.config;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.renvelia.pay.config.bean.GaBalanceInfo;

import java.util.List;

/**
 * 收银台：界面与支付逻辑的约定
 */
public interface PayConfigContract {

    interface View {
        /**
         * 显示支付金额
         */
        void setAmount(String amount);

        /**
         * 按支付类型调整界面（1：代收货款，只能在线支付）
         */
        void updateUi(int flag);

        /**
         * 显示通用账户余额支付
         */
        void enableCommonPay();

        /**
         * 可用于支付的通用账户
         */
        void setCommonPays(List<GaBalanceInfo> gaBalanceInfos);

        void toast(@StringRes int resId);

        void toast(String message);

        Activity getActivity();

        /**
         * Matches Activity.finish, so an activity implementing View meets it without extra code.
         */
        void finish();
    }

    interface Presenter {
        void start();

        /**
         * 通用账户余额支付
         */
        void payByCommon(GaBalanceInfo gaBalanceInfo, String password);

        void payByTonglian();

        void payByAlipay();

        void payByWeiXin();

        /**
         * Called by PayConfigActivity when the payment control's result reports success.
         */
        void onPaySuccess();
    }
}
