/*
 * Runs the password login screen: it pre-fills remembered credentials, checks the input, sends a
 * LoginTask and, on a matching success reply, builds a UserBean from the response and stores it in
 * AppContext. A hidden base-URL field, shown by tapping the space view, lets a login first switch
 * RuntimeConfig to another environment or a custom address. After login, the next screen depends
 * on the reply and on the LOGIN_INTENT extra. A non-empty company list leads to
 * SelectRoleActivity; otherwise a value of 1 opens UpgradeAccountActivity and any other value
 * opens MainActivity. loginIntent and stringExtra are set from the launching intent (loginIntent
 * also from onNewIntent) and carry that choice into the success callback.
 */
package com.renvanix.mobilestation.view.login;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.gps.GPSMgr;
import com.renvanix.chat.IM;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.application.BuildInfo;
import com.renvanix.mobilestation.system.application.MobileStationApplicationLike;
import com.renvanix.mobilestation.system.common.ComAccount;
import com.renvanix.mobilestation.system.common.ComUserinfo;
import com.renvanix.mobilestation.system.common.UserResBean;
import com.renvanix.mobilestation.system.network.request.MobileStationLoginReq;
import com.renvanix.mobilestation.system.network.response.MobileStationLoginRes;
import com.renvanix.mobilestation.system.network.task.LoginTask;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.register.RegisterActivity;
import com.renvanix.mobilestation.view.register.UpgradeAccountActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录
 */

public class LoginActivity extends BaseAppActivity implements View.OnClickListener {

    public static final String TAG = "LoginActivity";

    /**
     * SPUtils keys for remembered credentials; written in onTaskSuccess and read in initData and
     * onNewIntent.
     */
    public static final String ACCOUNT = "new_account";
    public static final String PASSWORD = "new_password";
    private LoginTask loginTask;

    public EditText mAccount;
    public EditText mPassword;
    public CheckBox checkRememberPwd;
    public TextView tv_forgetPwd;
    public CheckBox mSeePassword;
    public Button btn_login;
    public TextView mVerificationCodeLogin;
    public TextView mRegisterAccount;
    public TextView mVersionName;

    /**
     * Value of the LOGIN_INTENT extra, 0 when absent; 2 also reads order_reciver into stringExtra,
     * and the value picks the screen opened after a login without companies.
     */
    private int loginIntent;
    private String stringExtra;
    private String loginAccount;
    /**
     * Hidden input shown or hidden by tapping mSpace; while it is visible, its text picks the
     * environment in changeRuntimeConfig.
     */
    private EditText mBaseUrl;
    private View mSpace;

    @Override
    protected int getLayoutResId() {
        // Sets the window pixel format as a side step before the layout id is returned.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        return R.layout.activity_login_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initView() {
        mAccount = (EditText) findViewById(R.id.et_account);
        mPassword = (EditText) findViewById(R.id.et_pwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forgetPwd = (TextView) findViewById(R.id.tv_forgetPwd);
        mVerificationCodeLogin = (TextView) findViewById(R.id.tv_verification_code_login);
        mRegisterAccount = (TextView) findViewById(R.id.tv_register_account);
        checkRememberPwd = (CheckBox) findViewById(R.id.check_rememberPwd);
        mSeePassword = (CheckBox) findViewById(R.id.cb_password);
        mVersionName = (TextView) findViewById(R.id.tv_version_name);
        mBaseUrl = (EditText) findViewById(R.id.et_base_url);
        mSpace = findViewById(R.id.space);
    }

    @Override
    protected void initListener() {
        // Showing or hiding the password swaps the transformation method; the cursor is then moved
        // to the end of the text.
        mSeePassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //设置显示密码或隐藏密码
            if (isChecked) {
                //显示密码
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mPassword.postInvalidate();
            //切换后将EditText光标置于末尾
            CharSequence charSequence = mPassword.getText();
            if (charSequence != null) {
                // The Editable of an EditText is a Spannable, so the cast holds and the selection
                // can be placed after the last character.
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });
        btn_login.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
        mRegisterAccount.setOnClickListener(this);
        mVerificationCodeLogin.setOnClickListener(this);

        //环境4下不允许切换服务地址
        if (RuntimeConfig.ENVIRONMENT != 4) {
            // The environment check happens once, when listeners are set, so in environment 4 the
            // base-URL field can never be shown from this screen.
            mSpace.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Pre-fills whatever onTaskSuccess last saved; both keys read as empty when nothing was
        // saved.
        String oldAccount = SPUtils.getString(ACCOUNT, "");
        mAccount.setText(oldAccount);

        String oldPassWord = SPUtils.getString(PASSWORD, "");
        mPassword.setText(oldPassWord);

        StringBuilder versionName = new StringBuilder();
        // Label form is welcome text + version name + (version code) + _ + date + _ + [hash + _] +
        // extension; the hash part is left out only for the release build type.
        versionName.append(getString(R.string.welcome_version_txt))
                .append(BuildInfo.VERSION_NAME)
                .append('(')
                .append(BuildInfo.VERSION_CODE)
                .append(')')
                .append("_")
                .append(getString(R.string.version_date))
                .append("_");
        //Release版本不显示GitHash
        if (!BuildInfo.BUILD_TYPE.equals("release")) {
            versionName.append(getString(R.string.version_hash))
                    .append("_");
        }
        versionName.append(RuntimeConfig.VERSION_EXT);
        mVersionName.setText(versionName.toString());

        final Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which later routes to MainActivity like any value other
            // than 1.
            loginIntent = intent.getIntExtra("LOGIN_INTENT", 0);
            if (2 == loginIntent) {
                stringExtra = intent.getStringExtra("order_reciver");
                LogCat.d(TAG, stringExtra);
            }
        }

        // The keyboard's done action on the password field logs in just like the button; other
        // actions are reported as unhandled.
        mPassword.setOnEditorActionListener((view, i, keyEvent) -> {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_DONE) {
                login();
                handled = true;
            }
            return handled;
        });
    }


    @Override
    public void onClick(View view) {
        OnDoubleClickUtil.confiltClick(view);

        switch (view.getId()) {
            case R.id.tv_verification_code_login:
                startActivity(new Intent(this, VerificationCodeLoginActivity.class));
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register_account:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.space:
                // Toggles the base-URL field; its visibility alone decides whether
                // changeRuntimeConfig applies anything.
                mBaseUrl.setVisibility(mBaseUrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }

    }

    private void login(){
        // verify has already shown a toast on failure, so just stop.
        if (!verify()){
            return;
        }

        // Runs before the request is built, so any environment switch is already in place when the
        // task is created and run.
        changeRuntimeConfig();

        MobileStationLoginReq req = new MobileStationLoginReq();
        req.setLoginAccount(mAccount.getText().toString().trim());
        req.setLoginPwd(mPassword.getText().toString().trim());

        loginTask = new LoginTask(req, this);
        excuteTask(loginTask);
    }

    /**
     * Does nothing while the base-URL field is hidden.
     */
    private void changeRuntimeConfig(){
        if (mBaseUrl.getVisibility() == View.VISIBLE){
            String envId = mBaseUrl.getText().toString().trim();
            // Only 1, 3, 4 and 5 are taken as environment ids; any other text, for example "2",
            // switches to environment 1 and uses the text itself as STATION_BASE_URL.
            switch (envId)
            {
                case "1":
                    RuntimeConfig.switchEnvironment(1);
                    break;
                case "3":
                    RuntimeConfig.switchEnvironment(3);
                    break;
                case "4":
                    RuntimeConfig.switchEnvironment(4);
                    break;
                case "5":
                    RuntimeConfig.switchEnvironment(5);
                    break;
                default:
                    //其他输入视为自定义服务地址
                    RuntimeConfig.switchEnvironment(1);
                    RuntimeConfig.STATION_BASE_URL = envId;
                    break;
            }
            // IM is initialised again after any switch made above.
            MobileStationApplicationLike app = MobileStationApplicationLike.getMobileStationApplication();
            app.initIM();
        }
    }

    @Override
    public void onTaskSuccess(final BaseResponse response) {
        // Returns before super when the activity is finishing, so a late reply is ignored
        // entirely.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // A reply that matches the login task but has null data does nothing; the error toast
        // below is only for replies that do not match the login task.
        if (loginTask.match(response)) {
            MobileStationLoginRes loginRes = (MobileStationLoginRes) response;
            UserResBean loginResBean = loginRes.getData();
            //登录成功，跳转到首页
            if (loginResBean != null) {
                ComUserinfo userinfo = loginResBean.getComUserinfo();
                ComAccount userAccount = loginResBean.getComAccount();

                // Flattens user info, account and role data from the reply into one UserBean; the
                // password comes from the input field, the credit grade is fixed at 100 and the
                // role id is empty.
                UserBean userBean = new UserBean();
                userBean.setAccountId(userinfo.getAccountId());
                userBean.setAcctUsername(userAccount.getAcctUsername());
                userBean.setAcctPassword(mPassword.getText().toString().trim());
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
                // The vehicle id is copied only when non-zero and the truck code only when
                // non-empty, so otherwise the bean keeps its defaults.
                if(loginResBean.getComVehicleInfo()!=null){
                    if(loginResBean.getComVehicleInfo().getId()!=0){
                        userBean.setVehicleId(loginResBean.getComVehicleInfo().getId());
                    }
                    if(!TextUtils.isEmpty(loginResBean.getComVehicleInfo().getTruckcode())){
                        userBean.setTruckcode(loginResBean.getComVehicleInfo().getTruckcode());
                    }
                }
                //更新用户角色列表
                LoginUtils.updateAllUserRoles(userBean, loginResBean.getCompanyInfoList());

                // Roles are updated on the bean before it is stored as the current user.
                AppContext.getInstance().setUserBean(userBean);

                // When the box is unchecked, the remembered values are overwritten with empty
                // strings, so the next initData shows empty fields.
                if (checkRememberPwd.isChecked()) {
                    SPUtils.putString(ACCOUNT, mAccount.getText().toString().trim());
                    SPUtils.putString(PASSWORD, mPassword.getText().toString().trim());
                }else{
                    SPUtils.putString(ACCOUNT, "");
                    SPUtils.putString(PASSWORD, "");
                }
                //应用配置缓存
                AppContext.getInstance()
                        .setAppSetting(loginResBean.getAppSetting());
                //配置信息缓存
                AppContext.getInstance()
                        .setConfigInformation(loginResBean.getConfigInformation());
                // The user type is removed under the current key first. If that key does not
                // already contain the account name, both keys are rebuilt for the account: account
                // u01 gives u01userType and u01bubble_number. The later putInt writes to the
                // rebuilt key.
                SPUtils.remove(SystemDefine.SP_USER_TYPE);
                if (!SystemDefine.SP_USER_TYPE.contains(AppContext.getInstance().getAccountUserName())) {
                    SystemDefine.SP_USER_TYPE = AppContext.getInstance().getAccountUserName() + "userType";
                    SystemDefine.SP_BUBBLE_NUMBER = AppContext.getInstance().getAccountUserName() + "bubble_number";
                }
                //打开对应账号轨迹上传的开关
                GPSManager.getInstance(this).setAppGPSoffState(userAccount.isShareStatus());

                //清空老项目打开功能的sp
                SPUtils.putBoolean("OTCYSEX", false);
                // Each of these flags is reset to false on every successful login with data.
                SPUtils.putBoolean("OTCKD", false);
                SPUtils.putBoolean("OTCWM", false);
                SPUtils.putBoolean("OTCKDM", false);
                SPUtils.putBoolean("OTCYSEX_express", false);
                SPUtils.putBoolean("OTCYSEX_transport", false);
                SPUtils.putBoolean("OTCKD_express", false);
                SPUtils.putBoolean("OTCWM_express", false);
                SPUtils.putBoolean("OTCKDM_express", false);
                //生成登录Key
                AppContext.getInstance().setLoginKey(RuntimeConfig.ENVIRONMENT + "#" + MD5Util.getMD5String(userBean.getAcctUsername() + mPassword.getText().toString().trim()));
                //登录获取的token传递给MapSDK
                GPSMgr.getInstance(getApplicationContext()).setGpsToken(loginResBean.getGpsToken());

                // A non-empty company list hands over to role selection with the list as a
                // serializable extra. IM login, the user type, login_state and the GPS service
                // below are handled only on the other path.
                List<CompanyInfoList> companyInfoList = loginResBean.getCompanyInfoList();
                if (companyInfoList != null && companyInfoList.size() > 0) {
                    Intent intent1=new Intent(this, SelectRoleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companyInfoList" ,  (Serializable) companyInfoList);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    finish();
                }else {

                            // No companies: the next screen is chosen from loginIntent.
                            Intent intent = new Intent();

                            if (1 == loginIntent) {
                                intent.setClass(this, UpgradeAccountActivity.class);
                                // A value of 1 opens account upgrade with the account id and auth
                                // token info of the user just stored.
                                intent.putExtras(UpgradeAccountActivity.makeTopBundle(
                                        AppContext.getInstance().getAccountId(),
                                        AppContext.getInstance().getUserBean()
                                                .getAuthTokenInfo()
                                ));
                            } else if (2 == loginIntent) {
                                intent.setClass(this, MainActivity.class);
                                // Forwards the order_reciver value read in initData, when there
                                // was one.
                                if (stringExtra != null) {
                                    intent.putExtra("order_reciver", stringExtra);
                                }
                            } else {
                                intent.setClass(this, MainActivity.class);
                            }

                            // Logs into IM with the stored user's name, real name, pscId and
                            // image.
                            IM.getInstance().login(
                                    userBean.getAcctUsername(),
                                    userBean.getRealName(),
                                    loginResBean.getPscId(),
                                    userBean.getUserImg()
                                  );

                // Marks the user as personal under the per-account key set above and records the
                // logged-in state, before starting the GPS service and the next screen.
                SPUtils.putInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
                            SPUtils.putBoolean("login_state", true);
                            GPSManager.getInstance(getApplicationContext()).openGPSService();
                            startActivity(intent);
                            finish();
                                        }
            }
        } else {
            ToastUtils.toastShort(R.string.text_toast_login_error);
        }
    }

    @Override
    public void onTaskError(long id, int errCode, String errDesc) {
        super.onTaskError(id, errCode, errDesc);
    }

    /**
     * 输入框验证
     */
    public boolean verify() {
        // Checks the account first, then the password; each blank field shows its own toast and
        // returns false.
        if (StringUtils.isEmpty(mAccount.getText().toString().trim())) {
            ToastUtils.toastShort(getString(R.string.account_can_not_be_null));
            return false;
        } else {
            if (StringUtils.isEmpty(mPassword.getText().toString().trim())) {
                ToastUtils.toastShort(R.string.text_toast_pwd);
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Takes the new LOGIN_INTENT, 0 when absent; stringExtra is not re-read here.
            loginIntent = intent.getIntExtra("LOGIN_INTENT", 0);

            //重新填入保存的账号和密码
            if (3 == loginIntent || 1 == loginIntent) {
                // For values 3 and 1, the fields are refilled from the remembered credentials,
                // which are empty if remembering was off at the last login.
                String oldAccount = SPUtils.getString(ACCOUNT, "");
                mAccount.setText(oldAccount);

                String oldPassWord = SPUtils.getString(PASSWORD, "");
                mPassword.setText(oldPassWord);
            }
        }
    }

}
