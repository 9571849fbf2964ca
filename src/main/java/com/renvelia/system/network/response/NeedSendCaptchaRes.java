/*
 * Response with a needCaptcha flag at the top level and again inside the nested data object; both
 * default to true, so a missing field means a captcha is needed.
 */
package com.renvelia.system.network.response;

import com.renvelia.global.network.BaseResBean;

public class NeedSendCaptchaRes extends BaseResBean {

    private boolean needCaptcha = true;
    private Data data;

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private boolean needCaptcha = true;

        public boolean isNeedCaptcha() {
            return needCaptcha;
        }

        public void setNeedCaptcha(boolean needCaptcha) {
            this.needCaptcha = needCaptcha;
            // Copies the nested value onto the outer flag, so callers can read isNeedCaptcha on
            // the response itself after the nested setter runs.
            NeedSendCaptchaRes.this.setNeedCaptcha(needCaptcha);
        }
    }
}
