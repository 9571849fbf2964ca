/*
 * Static factory for request beans; it fills the account fields from the AppContext singleton, so
 * callers pass only the password values.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.AppContext;

/**
 * bean请求对象初始化
 */
public class InitRequest
{
	public static UpdatePwdReq initUpdatePwdReq(String oldPassword, String newPassword, String confirmPasswor)
	{
		UpdatePwdReq req = new UpdatePwdReq();
		req.setAccountId(AppContext.getInstance().getAccountId());
		req.setLoginAccount(AppContext.getInstance().getAccountUserName());
		req.setNewPassword(newPassword);
		req.setOldPassword(oldPassword);
		// The third argument is placed in the confirmation field; the old and new passwords go
		// into their own setters just above.
		req.setComfirmNewPassword(confirmPasswor);
		return req;
	}
}
