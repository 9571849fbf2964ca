package com.renvanix.chat.model.define;

/**
 * 参数对应的key
 *
 */
public class ParamsKey {
    /** 客服ID */
    public static final String PARAMS_KEY_PSC_ID = "pscId";

    /** 业户IM账号 */
    public static final String PARAMS_KEY_ACCOUNT = "account";

    /** IM标签 */
    public static final String PARAMS_KEY_APP_TAG = "appTag";

    /** IM设备号 */
    public static final String PARAMS_KEY_DEVICE_TOKEN = "deviceToken";

    /** 设备类型(0-ios,1-android,2-PC,3-web) */
    public static final String PARAMS_KEY_DEVICE_TYPE = "deviceType";

    /** IM推送类型(1-高Email或者华为推送 2-透传推送) */
    public static final String PARAMS_KEY_IS_PUSH = "isPush";
}
