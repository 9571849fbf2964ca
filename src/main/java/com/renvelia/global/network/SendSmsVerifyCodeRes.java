/*
 * Reply to an SMS verification code request; data holds one MsgResult, filled when
 * SendSmsVerifyCodeTask parses the JSON body.
 */
package com.renvelia.global.network;

import com.renvelia.global.common.MsgResult;

public class SendSmsVerifyCodeRes extends BaseResBean {

    private static final long serialVersionUID = -7407121506088166825L;
    private MsgResult data;

    
    public MsgResult getData() {
        return data;
    }

    
    public void setData(MsgResult data) {
        this.data = data;
    }

}
