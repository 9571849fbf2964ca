// Stand-in for the Alipay SDK's PayTask: billing, so every payment answers unpaid ("6001", cancelled) unless a test has set the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the following payments answer. */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /**
     * orderInfo is ignored and no payment screen shows, whereas the SDK's payV2 runs the payment
     * and answers its real outcome.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
