/*
 * Request that sends a verification code, a session id and a new payment password in one call.
 * Only generalacctCode is filled automatically, with the personal user name or the company account
 * name. identifyingcode, sessionId and passwordPayNew stay null until the caller sets them.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 验证验证码并设置支付密码
 */
public class CheckIdentifyingCodeAndSetPayPasswordReq extends BaseWalletRequest {
	private String generalacctCode;
    private String identifyingcode;
    private String sessionId;
    private String passwordPayNew;

    public CheckIdentifyingCodeAndSetPayPasswordReq() {
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // Unlike several sibling requests, the company name here is read directly from
        // AppContext's company info rather than through the user bean.
        generalacctCode = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());
    }

    public String getGeneralacctCode() {
        return generalacctCode;
    }

    public void setGeneralacctCode(String generalacctCode) {
        this.generalacctCode = generalacctCode;
    }
    
    public String getIdentifyingcode() {
        return identifyingcode;
    }

    public void setIdentifyingcode(String identifyingcode) {
        this.identifyingcode = identifyingcode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPasswordPayNew() {
        return passwordPayNew;
    }

    public void setPasswordPayNew(String passwordPayNew) {
        this.passwordPayNew = passwordPayNew;
    }
}
