package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 意见反馈 响应结果
 *
 */
public class FeedbackRes extends BaseResBean {
}
