/*
 * Lets a logged-in user go on as a person or as one of the companies passed in the
 * "companyInfoList" extra. Personal use clears the company info and enters at once. Company use
 * first gets a token scoped to that company through AuthTokenTask. The success callback then
 * stores the token and company and enters. Both paths end in enterApp, which finishes this screen.
 */
package com.renvanix.mobilestation.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.text.TextUtils;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.AuthTokenReq;
import com.renvelia.global.network.AuthTokenRes;
import com.renvelia.global.network.AuthTokenTask;
import com.renvanix.chat.IM;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择登录身份：登录返回企业列表时打开（extra companyInfoList）。
 * 第一行为个人身份，其余为所属企业；选企业时按企业取企业身份的Token，然后进入首页。
 */
public class SelectRoleActivity extends BaseAppTitleActivity {

    private ListView mRoleListView;
    /**
     * Row 0 of the list is the personal entry, so company row n maps to index n-1 here.
     */
    private List<CompanyInfoList> mCompanyInfoList = new ArrayList<>();
    /**
     * Set on the click, so the success callback knows which company the token belongs to.
     */
    private CompanyInfoList mSelectedCompany;
    private AuthTokenTask mAuthTokenTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_role;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.select_role_title);
        mRoleListView = (ListView) findViewById(R.id.lv_role);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // When the extra is missing or not a List, only the personal row is shown.
        Object extra = getIntent().getSerializableExtra("companyInfoList");
        if (extra instanceof List) {
            mCompanyInfoList.addAll((List<CompanyInfoList>) extra);
        }
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.select_role_personal));
        for (CompanyInfoList company : mCompanyInfoList) {
            names.add(company.getCompanyAccountName());
        }
        // The adapter is a snapshot of the names. mCompanyInfoList is not changed after this, so
        // the click index mapping stays valid.
        mRoleListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void initListener() {
        mRoleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectPersonal();
                } else {
                    selectCompany(mCompanyInfoList.get(position - 1));
                }
            }
        });
    }

    /**
     * Company info is cleared and the saved user type becomes PERSONAL before entering, so later
     * screens see no company.
     */
    private void selectPersonal() {
        UserBean userBean = AppContext.getInstance().getUserBean();
        userBean.setCompanyInfoList(null);
        AppContext.getInstance().setUserBean(userBean);
        SPUtils.putInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        enterApp();
    }

    /**
     * 以企业身份登录：重新取带企业ID的Token
     */
    private void selectCompany(CompanyInfoList company) {
        mSelectedCompany = company;
        UserBean userBean = AppContext.getInstance().getUserBean();
        AuthTokenInfo tokenInfo = userBean.getAuthTokenInfo();
        AuthTokenReq req = new AuthTokenReq();
        req.setClientId("androidApp");
        req.setClientSecret("secret");
        // The refresh token from the current login is exchanged for a company-scoped token.
        // Without one the request is sent with no refresh token.
        if (tokenInfo != null && tokenInfo.getRefreshToken() != null) {
            req.setRefreshToke(tokenInfo.getRefreshToken().getValue());
        }
        req.setLoginAcctUserName(userBean.getAcctUsername());
        req.setCompanyId(company.getCompanyID());
        mAuthTokenTask = new AuthTokenTask(req, this);
        // A second click before the reply replaces mAuthTokenTask and mSelectedCompany, so only
        // the latest request matches.
        excuteTask(mAuthTokenTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Replies that arrive after the screen is closing are ignored.
        if (isFinishing()) {
            return;
        }
        // match skips replies that belong to other tasks run by this screen.
        if (mAuthTokenTask != null && mAuthTokenTask.match(response)) {
            AuthTokenInfo info = ((AuthTokenRes) response).getData();
            // An empty token leaves the user on this screen with a toast, and the stored state
            // stays unchanged.
            if (info == null || TextUtils.isEmpty(info.getValue())) {
                ToastUtils.toastShort(R.string.select_role_failed);
                return;
            }
            UserBean userBean = AppContext.getInstance().getUserBean();
            userBean.setAuthTokenInfo(info);
            // The token and company are written only after success, so a failed request keeps the
            // previous login state.
            userBean.setCompanyInfoList(mSelectedCompany);
            AppContext.getInstance().setUserBean(userBean);
            SPUtils.putInt(SystemDefine.SP_USER_TYPE, UserType.COMPANY.getTypeValue());
            enterApp();
        }
    }

    /**
     * 与帐号登录相同的后续：登录IM、记录登录状态、开启定位上传，进入首页
     */
    private void enterApp() {
        // The IM login uses the stored user, which by now holds any company token.
        UserBean userBean = AppContext.getInstance().getUserBean();
        IM.getInstance().login(
                userBean.getAcctUsername(),
                userBean.getRealName(),
                userBean.getPscId(),
                userBean.getUserImg());
        SPUtils.putBoolean("login_state", true);
        GPSManager.getInstance(getApplicationContext()).openGPSService();
        startActivity(new Intent(this, MainActivity.class));
        // finish drops this screen, so Back from the main screen does not return here.
        finish();
    }
}
