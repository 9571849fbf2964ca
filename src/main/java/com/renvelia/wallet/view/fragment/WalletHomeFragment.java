/*
 * Shows the wallet home entry rows and opens a different screen for each tapped row: withdraw, my
 * bill, payment management in query or to-pay mode, and the HaiFu home. Views are looked up in
 * initView and get their click listeners in initListener, which dereferences those fields and so
 * must run after it. initData hides the HaiFu row and its divider for company users.
 */
package com.renvelia.wallet.view.fragment;

import android.content.Intent;
import android.view.View;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.wallet.R;
import com.renvelia.wallet.view.activity.SelectAccountActivity;
import com.renvelia.wallet.view.activity.WalletBillListActivity;
import com.renvelia.wallet.view.activity.WalletHomeHaiFuActivity;
import com.renvelia.wallet.view.payment.activity.PayManageActivity;

/**
 * 钱包主页 包含：提现；我的账单；交易明细；待支付；海付入口
 */
public class WalletHomeFragment extends BaseFragment implements View.OnClickListener {

    //提现
    private View rlWithdraw;
    //我的账单
    private View rlBill;
    //交易列表
    private View rl_payment_detail;
    //待支付列表
    private View rl_payment_topay;
    //海付
    private View rl_payment_haifu;
    //分割线
    private View mLine;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wallet_home;
    }

    @Override
    protected void initView(View view) {
        rlWithdraw = view.findViewById(R.id.rl_withdraw);
        rlBill = view.findViewById(R.id.rl_bill);
        rl_payment_detail = view.findViewById(R.id.rl_payment_detail);
        rl_payment_topay = view.findViewById(R.id.rl_payment_topay);
        rl_payment_haifu = view.findViewById(R.id.rl_haifu);
        mLine = view.findViewById(R.id.parting_line);
    }

    @Override
    protected void initListener(View view) {
        rlWithdraw.setOnClickListener(this);
        rl_payment_detail.setOnClickListener(this);
        rl_payment_topay.setOnClickListener(this);
        rl_payment_haifu.setOnClickListener(this);
        rlBill.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {
        //企业用户隐藏海付入口
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.COMPANY.getTypeValue());
        if (userType == UserType.COMPANY.getTypeValue()) {
            rl_payment_haifu.setVisibility(View.GONE);
            // The divider is hidden together with the row so no stray line is left where the HaiFu
            // entry was.
            mLine.setVisibility(View.GONE);
        }

    }

    public static WalletHomeFragment newInstance() {
        return new WalletHomeFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every target is started with getBaseActivity() as context, and a view id that matches no
        // branch does nothing.
        if (id == R.id.rl_withdraw) {//提现
            startActivity(new Intent(getBaseActivity(), SelectAccountActivity.class));
        } else if (id == R.id.rl_bill) {//我的账单
            startActivity(new Intent(getBaseActivity(), WalletBillListActivity.class));
        } else if (id == R.id.rl_payment_detail) {//交易明细
            Intent intent = new Intent(getBaseActivity(), PayManageActivity.class);
            // The two payment rows open the same PayManageActivity and differ only in the mode
            // string that makeBundle wraps under the "model_key" extra.
            intent.putExtra("model_key", PayManageActivity.makeBundle("model_query_pay"));
            startActivity(intent);
        } else if (id == R.id.rl_payment_topay) {//待支付
            Intent payIntent = new Intent(getBaseActivity(), PayManageActivity.class);
            payIntent.putExtra("model_key", PayManageActivity.makeBundle("model_to_pay"));
            startActivity(payIntent);
        } else if (id == R.id.rl_haifu) {
            startActivity(new Intent(getBaseActivity(), WalletHomeHaiFuActivity.class));
        }
    }
}
