/*
 * Shows the real-name verification item of the personal center: either a not-registered row or a
 * registered row, plus a separate row shown when the user's company info lists any mobile module
 * relations. The state is read from the cached user bean when the delegate initialises. Tapping
 * the not-registered row starts the verification screen with request code 1. Because the
 * constructor registers this delegate with the hosting MainActivity, that result reaches
 * onItemDelegateResult, which switches the rows to registered on RESULT_OK.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.cache.UserBean;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemDelegateResultListener;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;
import com.renvanix.mobilestation.view.register.RealNameVerifiedActivity;

/**
 * File Description:【已注册（实名认证）】item
 *
 */
public class RegisterDelegate extends BaseItemDelegate implements OnItemDelegateResultListener {

    //未注册
    private LinearLayout mLlRealNameNotRegister;
    //已注册
    private RelativeLayout mRlRealNameRegister;
    //已注册进行车辆入群的校验
    private RelativeLayout mRlRealNameValidateRegister;

    /**
     * The cast means the host must be a MainActivity; any other BaseAppActivity throws
     * ClassCastException here.
     */
    public RegisterDelegate(BaseAppActivity context, ViewGroup parentView) {
        super(context, parentView);
        ((MainActivity) mBaseActivity).addOnItemDelegateResultListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_register;
    }

    @Override
    protected void initDelegate() {
        initViews();
        initData();
    }

    @Override
    public void onItemDelegateResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the request sent by clickToRegister. Only the two real-name rows change;
        // the vehicle group row keeps what initData set.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mLlRealNameNotRegister.setVisibility(View.GONE);
            mRlRealNameRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemOpen() {
    }

    @Override
    public void onItemClose() {

    }

    private void initViews() {
        mLlRealNameNotRegister = (LinearLayout) getRootView().findViewById(R.id.ll_real_name_not_register);
        mRlRealNameRegister = (RelativeLayout) getRootView().findViewById(R.id.rl_real_name_register);
        mRlRealNameValidateRegister = (RelativeLayout) getRootView().findViewById(R.id.rl_real_name_validate_register);


        mLlRealNameNotRegister.setOnClickListener(view -> clickToRegister());
    }

    /**
     * 初始化数据，主要是进行实名认证状态的显示
     */
    private void initData() {

        UserBean userBean = AppContext.getInstance().getUserBean();
        // With no cached user, every row keeps the visibility from its layout.
        if (userBean == null) {
            return;
        }
        // A null or empty real name counts as not registered.
        if (TextUtils.isEmpty(userBean.getRealName())) {
            mLlRealNameNotRegister.setVisibility(View.VISIBLE);
            mRlRealNameRegister.setVisibility(View.GONE);
        } else {
            mLlRealNameNotRegister.setVisibility(View.GONE);
            mRlRealNameRegister.setVisibility(View.VISIBLE);
        }
        //车辆入群条件判断
        if (userBean.getCompanyInfoList() != null && userBean.getCompanyInfoList().getMobileMoudleRels() != null
                && userBean.getCompanyInfoList().getMobileMoudleRels().size() > 0) {
            mRlRealNameValidateRegister.setVisibility(View.VISIBLE);

        } else {
            mRlRealNameValidateRegister.setVisibility(View.GONE);
        }

    }

    private void clickToRegister() {
        Intent intent = new Intent(getContext(), RealNameVerifiedActivity.class);
        mBaseActivity.startActivityForResult(intent, 1);
    }


}
