/*
 * Response to sending an SMS verification code, carrying a MsgResult as its data with a fixed
 * serialVersionUID.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.common.MsgResult;

/**
 * 发送验证码返回实体类
 *
 */
public class SendSmsVerifyCodeRes extends BaseResBean
{

	private static final long serialVersionUID = 7036974464298695381L;

	private MsgResult data;

	public MsgResult getData()
	{
		return data;
	}

	public void setData(MsgResult data)
	{
		this.data = data;
	}

}
