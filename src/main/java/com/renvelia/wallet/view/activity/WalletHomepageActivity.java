/*
 * Wallet home for the general balance: shows the account code and balance returned by a
 * QueryBalanceTask and hosts WalletHomeFragment below them. The balance query runs in initData,
 * again when a new intent arrives whose refresh extra is true, and on every PaymentSuccessEvent
 * posted while registered. Other screens ask for a refresh by starting this activity with
 * makeBundle(true), as WalletRechargeActivity does on back; the intent reaches onNewIntent only
 * when the launch reuses the existing instance. The right title button opens the wallet settings
 * screen.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.GaBalanceInfo;
import com.renvelia.wallet.system.model.GaBalanceInfoBean;
import com.renvelia.wallet.system.network.request.QueryBalanceReq;
import com.renvelia.wallet.system.network.response.QueryBalanceRes;
import com.renvelia.wallet.system.network.task.QueryBalanceTask;
import com.renvelia.wallet.view.fragment.WalletHomeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包主页
 */
public class WalletHomepageActivity extends BaseWalletActivity implements View.OnClickListener {

    /**
     * Overwritten on each query, so match only recognises the response of the latest query; an
     * earlier one still in flight is ignored here.
     */
    private QueryBalanceTask queryBalanceTask;
    private TextView tvBalance;
    private TextView tv_account;
    /**
     * Holds the flag from the most recent new intent; it is not read anywhere else.
     */
    private boolean refreshBalance = false;

    private static final String BUNDLE_KEY_REFRESH_BALANCE = "refresh_balance";
    private static final String BUNDLE_KEY_BALANCE_LIST = "balance_list";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_homepage;
    }

    @Override
    protected void initView() {
        tv_account = (TextView) findViewById(R.id.tv_account);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
    }

    @Override
    protected void initListener() {
        // ivRightBtn comes from the base class; its clicks are routed to onClick below.
        ivRightBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_BTN);
        EventBus.getDefault().register(this);
        // Falls back to the personal type when none is stored; only personal users get the
        // settings icon.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if (userType == UserType.PERSONAL.getTypeValue()){
            ivRightBtn.setImageResource(R.drawable.wallet_setting);
        }

        setTitleText(R.string.wallet_select_pay_type_balance);
        queryBalance();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        WalletHomeFragment fragment = WalletHomeFragment.newInstance();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

   private void queryBalance() {

        QueryBalanceReq req = new QueryBalanceReq();
        queryBalanceTask = new QueryBalanceTask(req, this);
        excuteTask(queryBalanceTask);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so a plain relaunch does not query again.
        refreshBalance = intent.getBooleanExtra(BUNDLE_KEY_REFRESH_BALANCE, false);
        if (refreshBalance){
            queryBalance();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (R.id.iv_right_btn == id) {
            startActivity(new Intent(this, WalletSettingsActivity.class));
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        if (super.isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        if(queryBalanceTask != null && queryBalanceTask.match(response)){
            QueryBalanceRes res = (QueryBalanceRes) response;
            GaBalanceInfoBean data = res.getData();
            // The balance is shown unformatted through String.valueOf, and the account line shows
            // the general account code.
            tvBalance.setText(String.valueOf(data.getBalance()));
            tv_account.setText(data.getGeneralAcctCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pass true to make a reused instance query the balance again in onNewIntent.
     */
    public static Bundle makeBundle(boolean bo){
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_REFRESH_BALANCE, bo);
        return bundle;
    }

    /**
     * The parameter is an ArrayList because putSerializable needs a Serializable, which the List
     * interface is not.
     */
    public static Bundle makeBundle(ArrayList<GaBalanceInfo> list){
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_BALANCE_LIST, list);
        return bundle;
    }

    @Subscribe
    public void onSuccessEvent(PaymentSuccessEvent event){
        queryBalance();
    }

}
