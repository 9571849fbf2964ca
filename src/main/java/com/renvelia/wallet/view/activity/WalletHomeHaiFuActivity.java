/*
 * Hosts a wallet home fragment for a second account type and shows its owner name and balance in
 * the header. initData picks the account name from the stored user type: personal users get the
 * app user name, and all others get the company account name. The fragment is placed with a
 * replace transaction. The balance text is set only by HaiFuAmountEvent posts received while
 * registered. Results returning to this activity with a non-zero code make the fragment cancel a
 * frozen voucher and refresh. The EventBus registration in initData is paired with unregister in
 * onDestroy.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.HaiFuAmountEvent;
import com.renvelia.wallet.view.fragment.WalletHomeHaiFuFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包主页
 */
public class WalletHomeHaiFuActivity extends BaseWalletActivity{

    private WalletHomeHaiFuFragment fragment;
    private TextView accountType;
    private TextView tvBalance;
    private TextView tv_account;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_homepage;
    }

    @Override
    protected void initView() {
        tv_account = (TextView) findViewById(R.id.tv_account);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        accountType = (TextView) findViewById(R.id.tv_account_type);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_BTN);
        EventBus.getDefault().register(this);
        // Falls back to the personal type when no type is stored.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if (userType == UserType.PERSONAL.getTypeValue()){
            ivRightBtn.setImageResource(R.drawable.wallet_setting);
        }

        setTitleText(R.string.wallet_select_pay_type_balance);
        ivRightBtn.setVisibility(View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = WalletHomeHaiFuFragment.newInstance();
        // replace swaps out whatever fragment the container already holds instead of adding a
        // second one on top.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        accountType.setText(R.string.text_haifu);

        // For example, a stored type equal to PERSONAL's value gives the app user name, and any
        // other value gives the company account name.
        String accountName = (userType == UserType.PERSONAL.getTypeValue()) ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName();

        tv_account.setText(accountName);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (fragment != null){ //fragment不为空
                // A result without this extra reads as -1, which counts as non-zero; only an
                // explicit 0 skips the cancel and refresh.
                int code = data.getIntExtra("RESULT_CODE", -1);

                if (code != 0){
                    fragment.cancelFrozenHaiFuVoucher();
                    fragment.haiFuRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void upDataAmount(HaiFuAmountEvent event){
        // The amount is shown through String.valueOf with no formatting.
        tvBalance.setText(String.valueOf(event.getAmount()));
    }
}
