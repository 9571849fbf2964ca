/*
 * Shows the account's wallet balance and links to wallet screens. Opening the item starts a
 * balance query, and closing it cancels that query. A matching success response swaps the
 * searching label for the balance text. Four text views open the pending-payment view, the income
 * and refund detail view, withdrawal account selection and the bill list.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.wallet.system.model.GaBalanceInfoBean;
import com.renvelia.wallet.system.network.request.QueryBalanceReq;
import com.renvelia.wallet.system.network.response.QueryBalanceRes;
import com.renvelia.wallet.system.network.task.QueryBalanceTask;
import com.renvelia.wallet.view.activity.SelectAccountActivity;
import com.renvelia.wallet.view.activity.WalletBillListActivity;
import com.renvelia.wallet.view.payment.activity.PayManageActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

public class GeneralAccountDelegate extends BaseItemDelegate {

    private TextView mTvInSearching;
    private TextView mTvTotalBalance;
    /**
     * Replaced on every open; onItemClose cancels the task from the latest open, so onItemOpen
     * must run first.
     */
    private QueryBalanceTask mQueryBalanceTask;

    public GeneralAccountDelegate(BaseAppActivity baseActivity, ViewGroup parent) {
        super(baseActivity, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_general_account;
    }

    @Override
    protected void initDelegate() {

        mTvInSearching = (TextView)getRootView().findViewById(R.id.tv_in_searching);
        mTvTotalBalance = (TextView)getRootView().findViewById(R.id.tv_total_balance);
        TextView tvToBePaid = (TextView)getRootView().findViewById(R.id.tv_to_be_paid);
        TextView tvIncomeDetails = (TextView)getRootView().findViewById(R.id.tv_income_detail);
        TextView tvWithdrawCashApply = (TextView)getRootView().findViewById(R.id.tv_withdraw_cash_apply);
        TextView tvBill = (TextView)getRootView().findViewById(R.id.tv_bill);

        tvToBePaid.setOnClickListener(view -> clickToBePaid());
        tvIncomeDetails.setOnClickListener(view -> clickIncomeDetail());
        tvWithdrawCashApply.setOnClickListener(view -> clickCashApply());
        tvBill.setOnClickListener(view -> clickBill());
    }

    @Override
    public void onItemOpen() {
        QueryBalanceReq req = new QueryBalanceReq();
        mQueryBalanceTask = new QueryBalanceTask(req, this);
        mQueryBalanceTask.excute(getContext());
    }

    @Override
    public void onItemClose() {
        mQueryBalanceTask.cancel();
    }

    /**
     * Only a response matching the current balance query is handled; other responses go only to
     * the base class.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        if(mQueryBalanceTask != null && mQueryBalanceTask.match(response)) {
            QueryBalanceRes qbr = (QueryBalanceRes)response;
            GaBalanceInfoBean gbb = qbr.getData();
            // A null data object leaves the searching label visible and the balance hidden.
            if(gbb != null) {
                mTvInSearching.setVisibility(View.GONE);
                mTvTotalBalance.setVisibility(View.VISIBLE);
                mTvTotalBalance.setText(String.valueOf(gbb.getBalance()));
            }
        }
    }

    /**
     * 待收款
     */
    private void clickToBePaid() {

        // Both PayManageActivity entries pass a bundle under model_key; only the mode string
        // passed to makeBundle differs.
        Intent intent = new Intent(getContext(), PayManageActivity.class);
        intent.putExtra("model_key", PayManageActivity.makeBundle("model_to_pay"));
        startActivity(intent);
    }

    /**
     * 收退款明细
     */
    private void clickIncomeDetail() {

        Intent intent = new Intent(getContext(), PayManageActivity.class);
        intent.putExtra("model_key", PayManageActivity.makeBundle("model_query_pay"));
        startActivity(intent);
    }

    /**
     * 提现申请
     */
    private void clickCashApply() {

        // Withdrawal goes first to account selection, started by class with no extras.
        startActivity(SelectAccountActivity.class);
    }

    /**
     * 账单
     */
    private void clickBill() {

        startActivity(WalletBillListActivity.class);
    }
}
