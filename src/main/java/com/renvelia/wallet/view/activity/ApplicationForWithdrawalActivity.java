package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.task.AlipayWithdrawBalanceTask;
import com.renvelia.wallet.system.utils.ViewUtils;

/**
 * <pre>
 *     title : 提现申请界面
 * </pre>
 */
public class ApplicationForWithdrawalActivity extends BaseWalletActivity implements View.OnClickListener, TextWatcher {

    private EditText mInputAmount;
    private EditText mAlipayAccount;
    private EditText mInputPayPassword;
    private TextView mAllBalance;
    private Button mSubmit;

    private WithdrawBalanceReq withdrawBalanceReq;
    private AlipayWithdrawBalanceTask withdrawBalanceTask;
    private TextView mTvWithdrawals;
    private TextView mTvForgetPassword;
    private TextView mTvWithdrawaltext;
    private EditText mEtName;

    /**
     * Keys shared by makeBandle and initData; the balance extra is read again on every amount
     * change and by the withdraw-all link.
     */
    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";
    private static final String BUNDLE_KEY_CURRENCY_CODE = "currency_code";
    private static final String BUNDLE_KEY_CURRENCY_NAME = "currency_name";
    private static final String BUNDLE_KEY_BALANCE = "balance";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_application_for_withdrawal;
    }

    @Override
    protected void initView() {
        mInputAmount = (EditText) findViewById(R.id.et_input_amount);
        mAlipayAccount = (EditText) findViewById(R.id.et_alipay_account);
        mInputPayPassword = (EditText) findViewById(R.id.et_input_pay_password);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        mAllBalance = (TextView) findViewById(R.id.tv_all_balance);
        mTvWithdrawals = (TextView) findViewById(R.id.tv_withdrawals);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        mTvWithdrawaltext = (TextView) findViewById(R.id.tv_withdrawal_text);
        mEtName = (EditText) findViewById(R.id.et_input_name);
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        mTvWithdrawals.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mInputAmount.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // Without extras there is no balance record to withdraw from, so the screen closes before
        // any field is set up.
        if (getIntent().getExtras() == null) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            return;
        }
        setTitleText(R.string.wallet_homepage_withdraw);
        withdrawBalanceReq = new WithdrawBalanceReq();
        // A missing id becomes 0L.
        withdrawBalanceReq.setIdGaBalance(getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE, 0L));
        withdrawBalanceReq.setCurrencyCode(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_CODE));

        String currencySymbol = CurrencyUtils.getCurrency(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_NAME));
        mTvWithdrawaltext.setText(String.format(getString(R.string.withdrawal_money_txt), currencySymbol));
        // The format gets the balance string first and the currency symbol second.
        mAllBalance.setText(String.format(getString(R.string.text_balance_value), getIntent().getStringExtra(BUNDLE_KEY_BALANCE), currencySymbol));

        ViewUtils.setPricePoint(mInputAmount);
        mEtName.setText(AppContext.getInstance().getUserBean().getRealName());

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response that arrives after the screen has started finishing is ignored.
        if (isFinishing()) {
            return;
        } else if (withdrawBalanceTask != null && withdrawBalanceTask.match(response)) {
            ToastUtils.toastShort(getString(R.string.text_apply_success));
            startActivity(new Intent(ApplicationForWithdrawalActivity.this, WalletWithdrawRecordsActivity.class));

            finish();
        }
    }

    /**
     * Validates amount, account and password in that order, writing each value into the request as
     * it passes. A later failure therefore leaves the earlier fields already set; the next submit
     * overwrites them.
     */
    private boolean checkData() {
        String amount = mInputAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.toastShort(R.string.input_amount_hint);
            return false;
        } else if (!compareMoney(amount)) {
            ToastUtils.toastShort(R.string.text_withdrawals_min_Amount);
            return false;
        }
        withdrawBalanceReq.setAmount(amount);

        String alipayAccount = mAlipayAccount.getText().toString();
        if (TextUtils.isEmpty(alipayAccount)) {
            ToastUtils.toastShort(R.string.alipay_account_hint);
            return false;
        }
        // The Alipay account text is sent in the request's bank account code field.
        withdrawBalanceReq.setBankAcctCode(alipayAccount);

        String payPassword = mInputPayPassword.getText().toString();
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.toastShort(R.string.input_pay_password_hint);
            return false;
        }
        // Only the value returned by MD5Util.getMD5String for the pay password goes into the
        // request; the plain text is not stored.
        withdrawBalanceReq.setPasswordPayEncrypted(MD5Util.getMD5String(payPassword));

        return true;
    }

    /**
     * True when the amount is at least 0.1. For "0.1", Double.compare gives 0, so it is accepted;
     * for "0.05" it gives a negative value, so it is rejected.
     */
    private boolean compareMoney(String money) {
        int compare = Double.compare(Double.valueOf(money), 0.1);
        if (compare == 1 || compare == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the launch extras that initData expects; the balance is passed as a string so it can
     * be shown and parsed as it is.
     */
    public static Bundle makeBandle(long idGaBalance,
                                    String currencyCode, String currencyName, String balance) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, idGaBalance);
        bundle.putString(BUNDLE_KEY_CURRENCY_CODE, currencyCode);
        bundle.putString(BUNDLE_KEY_CURRENCY_NAME, currencyName);
        bundle.putString(BUNDLE_KEY_BALANCE, balance);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            if (!checkData()) {
                return;
            }

            // A new task is made on each submit and kept in the field so onTaskSuccess can
            // recognise its response.
            withdrawBalanceTask = new AlipayWithdrawBalanceTask(withdrawBalanceReq, this);
            excuteTask(withdrawBalanceTask);
        } else if (id == R.id.tv_withdrawals) {
            // Setting the text runs afterTextChanged, which compares it with the balance and
            // leaves it as it is.
            mInputAmount.setText(getIntent().getStringExtra(BUNDLE_KEY_BALANCE));
        } else if (id == R.id.tv_forget_password) {
            startActivity(new Intent(ApplicationForWithdrawalActivity.this, WalletForgetPayPasswordActivity.class));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is skipped, so clearing the amount does not try to parse it.
        if (!TextUtils.isEmpty(s)) {
            Double balance = Double.valueOf(s.toString());
            String stringBalance = getIntent().getStringExtra(BUNDLE_KEY_BALANCE);
            Double totalBalance = Double.valueOf(stringBalance);
            // Example: with a balance of "100.00", typing 150 gives a compare result of 1, so the
            // field is reset to "100.00". That reset runs this method again, but the values are
            // now equal, so it stops.
            int compare = Double.compare(balance, totalBalance);
            if (compare == 1) {
                mInputAmount.setText(stringBalance);
            }
        }
    }
}
