/*
 * Chooses one failure message for a view: the server or Volley text when present, otherwise a
 * network or a generic server string picked by error code.
 */
package com.renvelia.pay.utils;

import android.text.TextUtils;

import com.renvelia.pay.R;
import com.renvelia.pay.base.BaseTaskListener;
import com.renvelia.pay.config.PayConfigContract;

/**
 * 请求失败的提示
 */
public class TaskFailedToastUtils {

    public static void toast(PayConfigContract.View view, int errorCode, String errorMessage) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            view.toast(errorMessage);
        } else if (errorCode == BaseTaskListener.ERROR_CODE_NETWORK) {
            view.toast(R.string.pay_error_network);
        } else {
            view.toast(R.string.pay_error_server);
        }
    }
}
