/*
 * Response holding one MsgResult as data, which setData keeps by reference and getData hands back.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.common.MsgResult;
import com.renvelia.global.network.BaseResBean;

/**
 * 推送消息到站点
 *
 */
public class SendOrderMessageNoticeRes  extends BaseResBean {
    private static final long serialVersionUID = 6692887748078160095L;

    private MsgResult data;

    public MsgResult getData() {
        return data;
    }

    public void setData(MsgResult data) {
        this.data = data;
    }
}
