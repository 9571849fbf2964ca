/*
 * Request bean for resetting a password: login account, new password, token, verification code and
 * member name. Unlike the other request beans here, it extends BaseRequest rather than
 * BaseReqBean. It only stores the five strings and does no checks, so any field may be null.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * 找回密码请求对象
 */
public class RetrievePasswordReq extends BaseRequest
{

	private String loginAccount;// String 是 登录账号

	private String newPassWord;// String 是 新密码

	private String tokenId;// String 是 Token

	private String verifyCode;// String 是 验证码

	private String acctUsername;// String 是 会员名称

	public String getAcctUsername()
	{
		return acctUsername;
	}

	public void setAcctUsername(String acctUsername)
	{
		this.acctUsername = acctUsername;
	}

	public String getLoginAccount()
	{
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount)
	{
		this.loginAccount = loginAccount;
	}

	public String getNewPassWord()
	{
		return newPassWord;
	}

	public void setNewPassWord(String newPassWord)
	{
		this.newPassWord = newPassWord;
	}

	public String getTokenId()
	{
		return tokenId;
	}

	public void setTokenId(String tokenId)
	{
		this.tokenId = tokenId;
	}

	public String getVerifyCode()
	{
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode)
	{
		this.verifyCode = verifyCode;
	}

}
