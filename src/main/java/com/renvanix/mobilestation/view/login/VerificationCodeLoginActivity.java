/*
 * Logs in with a phone number and an SMS code. The first button requests a code and keeps the
 * tokenId from the reply. The second button sends phone, code and tokenId to LoginTask. A good
 * reply is turned into the shared UserBean, app settings and per-account preference keys. The user
 * then goes either to SelectRoleActivity when companies come back, or straight to MainActivity
 * after the same IM, state and GPS steps that SelectRoleActivity runs.
 */
package com.renvanix.mobilestation.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.SendSmsVerifyCodeTask;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.gps.GPSMgr;
import com.renvanix.chat.IM;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.ComAccount;
import com.renvanix.mobilestation.system.common.ComUserinfo;
import com.renvanix.mobilestation.system.common.UserResBean;
import com.renvanix.mobilestation.system.network.request.MobileStationLoginReq;
import com.renvanix.mobilestation.system.network.response.MobileStationLoginRes;
import com.renvanix.mobilestation.system.network.task.LoginTask;
import com.renvanix.mobilestation.view.main.MainActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 验证码登录：手机号 + 短信验证码登录，登录结果的处理与帐号密码登录相同
 */
public class VerificationCodeLoginActivity extends BaseAppTitleActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mVerificationCode;
    private Button mGetCode;
    private Button mLogin;

    /**
     * Set only by the SMS reply. Login is refused while it is empty, and it also feeds the login
     * key.
     */
    private String tokenId;
    private SendSmsVerifyCodeTask mSmsTask;
    private LoginTask mLoginTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verification_code_login;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.verification_code_login_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mPhone = (EditText) findViewById(R.id.et_phone_number);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mGetCode = (Button) findViewById(R.id.btn_get_verification_code);
        mLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initData() {
        // Fills in the last saved account so the user can request a code at once.
        mPhone.setText(SPUtils.getString(LoginActivity.ACCOUNT, ""));
    }

    @Override
    protected void initListener() {
        mGetCode.setOnClickListener(this);
        mLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Guards against double taps before the button is handled.
        OnDoubleClickUtil.confiltClick(view);
        String phone = mPhone.getText().toString().trim();
        if (view.getId() == R.id.btn_get_verification_code) {
            // The phone format is checked only when requesting a code. Login checks only that the
            // phone is not empty.
            if (!StringUtils.isMobileNO(phone)) {
                ToastUtils.toastShort(R.string.text_register_phone_number_tip);
                return;
            }
            SendSmsVerifyCodeReq req = new SendSmsVerifyCodeReq();
            req.setReceiveNo(phone);
            req.setModel("1");
            req.setSystem("MobileStation");
            mSmsTask = new SendSmsVerifyCodeTask(req, this);
            excuteTask(mSmsTask);
            // The 60-second countdown with 1-second ticks starts when the request is sent,
            // whatever its result.
            new TimeCountUtil<>(this, 60000L, 1000L, mGetCode, R.color.light_blue).start();
        } else if (view.getId() == R.id.btn_login) {
            String code = mVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShort(R.string.account_can_not_be_null);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShort(R.string.yzm_can_not_be_null);
                return;
            }
            // The code can only be verified together with the tokenId from the earlier SMS reply.
            if (TextUtils.isEmpty(tokenId)) {
                ToastUtils.toastShort(R.string.verification_code_get_first);
                return;
            }
            MobileStationLoginReq req = new MobileStationLoginReq();
            req.setLoginAccount(phone);
            req.setVerifyCode(code);
            req.setTokenId(tokenId);
            mLoginTask = new LoginTask(req, this);
            excuteTask(mLoginTask);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive after the screen is closing are dropped even before the parent class
        // handles them.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        if (mSmsTask != null && mSmsTask.match(response)) {
            SendSmsVerifyCodeRes res = (SendSmsVerifyCodeRes) response;
            // A reply with no data leaves any earlier tokenId in place.
            if (res.getData() != null) {
                tokenId = res.getData().getTokenId();
            }
        } else if (mLoginTask != null && mLoginTask.match(response)) {
            UserResBean loginResBean = ((MobileStationLoginRes) response).getData();
            if (loginResBean == null) {
                ToastUtils.toastShort(R.string.text_toast_login_error);
                return;
            }
            onLogin(loginResBean);
        }
    }

    /**
     * Copies the login reply into a new UserBean that replaces the cached user. It then sets the
     * preference keys, GPS and login key, and routes to role selection or the main screen.
     */
    private void onLogin(UserResBean loginResBean) {
        ComUserinfo userinfo = loginResBean.getComUserinfo();
        ComAccount userAccount = loginResBean.getComAccount();

        UserBean userBean = new UserBean();
        userBean.setAccountId(userinfo.getAccountId());
        userBean.setAcctUsername(userAccount.getAcctUsername());
        userBean.setTelephone(userinfo.getTelephone());
        userBean.setCreditGrade(100);
        userBean.setRealName(userinfo.getRealName());
        userBean.setRoleID("");
        userBean.setPscId(loginResBean.getPscId());
        userBean.setUserImg(userAccount.getUserImg());
        userBean.setUserInfoId(userinfo.getId());
        userBean.setSystemFlag(loginResBean.getSystemFlag());
        userBean.setRoleList(loginResBean.getRoleList());
        userBean.setMobileMoudleRels(loginResBean.getMobileMoudleRels());
        userBean.setCustomerId(userinfo.getCustomerId());
        userBean.setProvince(userinfo.getProvince());
        userBean.setCity(userinfo.getCity());
        userBean.setCounty(userinfo.getCounty());
        userBean.setStaLatitude(userinfo.getStaLatitude());
        userBean.setStaLongitude(userinfo.getStaLongitude());
        userBean.setAddress(userinfo.getAddress());
        userBean.setDetailAdd(userinfo.getDetailAdd());
        userBean.setAuthTokenInfo(loginResBean.getAuthTokenInfo());
        userBean.setMobileMiFlag(loginResBean.isMobileMiFlag());
        userBean.setCountryId(userAccount.getCountryId());
        userBean.setProvinceId(userAccount.getProvinceId());
        userBean.setCityId(userAccount.getCityId());
        userBean.setCountyId(userAccount.getCountyId());
        userBean.setCollectDelivery(userAccount.isCollectDelivery());
        // A vehicle id of 0 or an empty truck code leaves the bean's default value.
        if (loginResBean.getComVehicleInfo() != null) {
            if (loginResBean.getComVehicleInfo().getId() != 0) {
                userBean.setVehicleId(loginResBean.getComVehicleInfo().getId());
            }
            if (!TextUtils.isEmpty(loginResBean.getComVehicleInfo().getTruckcode())) {
                userBean.setTruckcode(loginResBean.getComVehicleInfo().getTruckcode());
            }
        }
        // Company roles are merged in before the bean is stored, so the stored user already has
        // the full role list.
        LoginUtils.updateAllUserRoles(userBean, loginResBean.getCompanyInfoList());
        AppContext.getInstance().setUserBean(userBean);
        AppContext.getInstance().setAppSetting(loginResBean.getAppSetting());
        AppContext.getInstance().setConfigInformation(loginResBean.getConfigInformation());

        // The user-type entry is removed under the current key before the key may be rebuilt for
        // this account. A user type from an earlier session is then not carried over.
        SPUtils.remove(SystemDefine.SP_USER_TYPE);
        // Keys are rebuilt per account when the current key lacks the username. For example, the
        // account "u1" gives "u1userType" and "u1bubble_number".
        if (!SystemDefine.SP_USER_TYPE.contains(AppContext.getInstance().getAccountUserName())) {
            SystemDefine.SP_USER_TYPE = AppContext.getInstance().getAccountUserName() + "userType";
            SystemDefine.SP_BUBBLE_NUMBER = AppContext.getInstance().getAccountUserName() + "bubble_number";
        }
        GPSManager.getInstance(this).setAppGPSoffState(userAccount.isShareStatus());
        // 登录Key：验证码登录没有密码，用本次验证的tokenId生成
        AppContext.getInstance().setLoginKey(RuntimeConfig.ENVIRONMENT + "#" + MD5Util.getMD5String(userBean.getAcctUsername() + tokenId));
        GPSMgr.getInstance(getApplicationContext()).setGpsToken(loginResBean.getGpsToken());

        List<CompanyInfoList> companyInfoList = loginResBean.getCompanyInfoList();
        // With companies the user still has to choose an identity. SelectRoleActivity then does
        // the IM login, state and GPS steps itself.
        if (companyInfoList != null && companyInfoList.size() > 0) {
            Intent intent = new Intent(this, SelectRoleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("companyInfoList", (Serializable) companyInfoList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            IM.getInstance().login(userBean.getAcctUsername(), userBean.getRealName(),
                    loginResBean.getPscId(), userBean.getUserImg());
            SPUtils.putInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
            SPUtils.putBoolean("login_state", true);
            GPSManager.getInstance(getApplicationContext()).openGPSService();
            startActivity(new Intent(this, MainActivity.class));
        }
        // Both branches finish this screen, so Back does not return to the login form.
        finish();
    }
}
