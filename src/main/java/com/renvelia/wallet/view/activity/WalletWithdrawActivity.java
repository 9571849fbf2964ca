/*
 * Runs the withdrawal form: the launch bundle built by makeBandle supplies the balance ID,
 * currency code and name, and the displayed balance, and initData copies these into one shared
 * WithdrawBalanceReq while it starts a query for the user's withdrawal accounts. The account reply
 * fills the request's bank fields and sets isBank. So do EventBus events posted while the
 * account-picking or card-adding screens are open. On submit, checkData validates the amount and
 * pay password and writes them into the same request, then WithdrawBalanceTask sends it. Success
 * opens the withdrawal records screen and closes this one, and a text watcher caps any typed
 * amount at the passed balance.
 */
package com.renvelia.wallet.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.AddBankEvent;
import com.renvelia.wallet.system.event.WithdrawBankEvent;
import com.renvelia.wallet.system.model.BaAuthed;
import com.renvelia.wallet.system.model.FindAllBaAuthedByCodeBean;
import com.renvelia.wallet.system.network.request.QueryUserWithdrawalsBankReq;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.response.QueryUserWithdrawalsBankRes;
import com.renvelia.wallet.system.network.task.QueryUserWithdrawalsBankTask;
import com.renvelia.wallet.system.network.task.WithdrawBalanceTask;
import com.renvelia.wallet.system.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 */
public class WalletWithdrawActivity extends BaseWalletActivity implements TextWatcher {


    /**
     * Kept so onTaskSuccess can tell, through match, whether a response belongs to the withdrawal
     * submit.
     */
    private WithdrawBalanceTask withdrawBalanceTask;
    /**
     * One request object filled piecemeal: initData sets balance ID and currency, the account
     * reply or a bank event sets the account fields, and checkData sets amount and hashed password
     * just before sending.
     */
    private WithdrawBalanceReq withdrawBalanceReq;
    private TextView tvCurrencyName;
    private EditText etAmountInput;
    private EditText etBankCode;
    private EditText etPayPassword;
    private TextView mTvWithdrawaltext;
    private TextView mAllBalance;
    private TextView mTvWithdrawals;
    private TextView mTvBank;
    /**
     * Heading label that switches between "add bank" and "arrival bank" text; mTvBank beside it
     * shows the bank name and last four account digits.
     */
    private TextView tvBank;
    private QueryUserWithdrawalsBankTask queryUserWithdrawalsBankTask;
    /**
     * Account list from the last query reply; null until that reply arrives, and used by the
     * rl_bank click to choose which screen to open.
     */
    private List<FindAllBaAuthedByCodeBean> bankData;
    private RelativeLayout mRlBank;
    /**
     * When true, back() reopens the homepage with a refresh bundle before finishing.
     */
    private boolean refreshBalance = false;
    /**
     * Starts at 1, is set to 1 when an existing account is picked and to 0 when a new card is
     * added, and is forwarded to the account history screen.
     */
    private int isAddBank = 1;
    /**
     * Index reported by the last WithdrawBankEvent, forwarded to the account history screen; stays
     * 0 when the first queried account is preselected.
     */
    private int position;
    private TextView mTvForgetPassword;
    /**
     * Becomes true once any account is known; checkData refuses to submit while it is false.
     */
    private Boolean isBank = false;

    /**
     * Extra keys shared by makeBandle, which writes the launch set, the readers in initData, the
     * click listener and afterTextChanged, and the two result-bundle builders.
     */
    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";
    private static final String BUNDLE_KEY_CURRENCY_CODE = "currency_code";
    private static final String BUNDLE_KEY_CURRENCY_NAME = "currency_name";
    private static final String BUNDLE_KEY_BANK_USERNAME = "bank_username";
    private static final String BUNDLE_KEY_BANK_CODE = "bank_code";
    private static final String BUNDLE_KEY_BANK_NAME = "bank_name";
    private static final String BUNDLE_KEY_ACCOUNT_INFO = "account_info";
    private static final String BUNDLE_KEY_IS_ADD_BANK = "is_add_bank";
    private static final String BUNDLE_KEY_POSITION = "position";
    private static final String BUNDLE_KEY_BALANCE = "balance";
    private static final String BUNDLE_KEY_CONNECTWITH = "connectwith";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_balance;
    }

    @Override
    protected void initView() {
        tvBank = (TextView) findViewById(R.id.tv_add_bank);
        etAmountInput = (EditText) findViewById(R.id.et_input_amount);
        etBankCode = (EditText) findViewById(R.id.et_input_bank_no);
        etPayPassword = (EditText) findViewById(R.id.et_input_pay_password);
        mTvWithdrawaltext = (TextView) findViewById(R.id.tv_withdrawal_text);
        mAllBalance = (TextView) findViewById(R.id.tv_all_balance);
        mTvWithdrawals = (TextView) findViewById(R.id.tv_withdrawals);
        mTvBank = (TextView) findViewById(R.id.tv_bank);
        mRlBank = (RelativeLayout) findViewById(R.id.rl_bank);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
    }

    @Override
    protected void initListener() {

        findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        mTvWithdrawals.setOnClickListener(clickListener);
        mRlBank.setOnClickListener(clickListener);
        // Registered on the amount field, so afterTextChanged also runs when the tv_withdrawals
        // click fills in the full balance.
        etAmountInput.addTextChangedListener(this);
        mTvForgetPassword.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        // Without launch extras there is no balance or currency to withdraw from, so the screen
        // closes before registering for events or querying.
        if (getIntent().getExtras() == null) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            return;
        }
        // Registered here so the bank events posted while the picker or add-card screens are open
        // update this screen's request and labels.
        EventBus.getDefault().register(this);
        queryWithdrawalsBank();

        withdrawBalanceReq = new WithdrawBalanceReq();
        // 余额ID
        withdrawBalanceReq.setIdGaBalance(getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE, 0));
        // 币种编号
        withdrawBalanceReq.setCurrencyCode(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_CODE));

        setTitleText(R.string.wallet_homepage_withdraw);
        // 币种名
        String currencyName = getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_NAME);
        // The currency label derived from the name feeds both the "withdraw in" text and the
        // balance text.
        String moneyString = CurrencyUtils.getCurrency(currencyName);
        mTvWithdrawaltext.setText(String.format(getString(R.string.withdrawal_money_txt),moneyString));
        // The balance string is shown exactly as passed; the same extra later caps the amount and
        // fills it on "withdraw all".
        mAllBalance.setText(String.format(getString(R.string.text_balance_value),getIntent().getStringExtra(BUNDLE_KEY_BALANCE),moneyString));
        ViewUtils.setPricePoint(etAmountInput);

    }

    private void queryWithdrawalsBank() {
        QueryUserWithdrawalsBankReq req = new QueryUserWithdrawalsBankReq();
        // Defaults to 1 when absent; the same value is forwarded to the account history screen.
        req.setConnectwith(getIntent().getIntExtra(BUNDLE_KEY_CONNECTWITH, 1));
        queryUserWithdrawalsBankTask = new QueryUserWithdrawalsBankTask(req, this);
        excuteTask(queryUserWithdrawalsBankTask);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            int id = v.getId();
            if (R.id.btn_submit == id) { // 提交
                // checkData also writes the amount and hashed password into the request as a side
                // effect.
                if (!checkData()) {
                    return;
                }

                // AddBankEvent clears the account type to null, so a freshly added card reaches
                // this point empty and receives the default below.
                if (TextUtils.isEmpty(withdrawBalanceReq.getBankAcctType())) {
                    withdrawBalanceReq.setBankAcctType("00"); // 对私
                }

                withdrawBalanceTask = new WithdrawBalanceTask(withdrawBalanceReq, WalletWithdrawActivity.this);
                excuteTask(withdrawBalanceTask);

            } else if (v.getId() == R.id.tv_withdrawals) {
                // The balance equals the cap, so the watcher this triggers leaves the text
                // unchanged.
                etAmountInput.setText(getIntent().getStringExtra(BUNDLE_KEY_BALANCE));
            } else if (R.id.rl_bank == v.getId()) {

                // Opens the add-card screen when no account is known. Otherwise it opens the
                // account list with the current selection state so another account can be chosen.
                if (!isBank || bankData == null || bankData.isEmpty()) {
                    Intent intent = new Intent(WalletWithdrawActivity.this, AddBankCardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WalletWithdrawActivity.this, WalletHistoryAccountActivity.class);
                    intent.putExtra(BUNDLE_KEY_CONNECTWITH, getIntent().getIntExtra(BUNDLE_KEY_CONNECTWITH, 1));
                    intent.putExtra(BUNDLE_KEY_IS_ADD_BANK, isAddBank);
                    intent.putExtra(BUNDLE_KEY_POSITION, position);
                    startActivity(intent);
                }
            }else if (R.id.tv_forget_password == v.getId()) {
                Intent intent = new Intent(WalletWithdrawActivity.this, WalletForgetPayPasswordActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void clickBack(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Both the title back button and the hardware back key end here.
     */
    private void back() {
        if(refreshBalance) {
            Intent intent = new Intent(this, WalletHomepageActivity.class);
            intent.putExtras(WalletHomepageActivity.makeBundle(true));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Ignores replies that arrive after the screen has started finishing.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);

        if (withdrawBalanceTask != null && withdrawBalanceTask.match(response)) {

            ToastUtils.toastShort(response.getResponseMessage());

            startActivity(new Intent(context, WalletWithdrawRecordsActivity.class));
            finish();

        } else if (queryUserWithdrawalsBankTask != null && queryUserWithdrawalsBankTask.match(response)) {
            // Only the first account in the reply is applied; an empty or null list switches the
            // UI to the "add bank" state.
            bankData = ((QueryUserWithdrawalsBankRes) response).getData();
            if (bankData == null || bankData.isEmpty()) {
                isBank = false;
                tvBank.setText(R.string.text_add_bank);
                mTvBank.setVisibility(View.GONE);
            } else {
                isBank = true;
                mTvBank.setVisibility(View.VISIBLE);
                tvBank.setText(R.string.arrival_bank);
                FindAllBaAuthedByCodeBean findAllBaAuthedByCodeBean = bankData.get(0);
                String bankNo = findAllBaAuthedByCodeBean.getCode();
                // Keeps only the last four characters for display, e.g. code "6222001234567890"
                // gives "7890"; the full code still goes into the request.
                int length = bankNo.length();
                bankNo = bankNo.substring(length - 4, length);
                mTvBank.setText(String.format(getString(R.string.bank_name), findAllBaAuthedByCodeBean.getBankName(), bankNo));
                withdrawBalanceReq.setBankAcctCode(findAllBaAuthedByCodeBean.getCode());
                withdrawBalanceReq.setBankCode(findAllBaAuthedByCodeBean.getBankCode());
                // Copies the account type too, so a submit uses it instead of the default.
                withdrawBalanceReq.setBankAcctType(findAllBaAuthedByCodeBean.getAccountType());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results go straight to the base class; an OK result without data returns without
        // calling it.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks in order amount, pay password, then bank account, showing a toast and returning false
     * at the first failure.
     */
    private boolean checkData() {
        String amount = etAmountInput.getText().toString();
        if (!TextUtils.isEmpty(amount)) {
            // Amounts below 0.01 are rejected, e.g. "0.005" fails and "0.01" passes.
            if (!compareMoney(amount)) {
                ToastUtils.toastShort(getString(R.string.text_wallet_withdraw_min));
                return false;
            }
            withdrawBalanceReq.setAmount(amount);
        } else {
            ToastUtils.toastShort(R.string.input_amount_hint);
            return false;
        }
        String payPassword = etPayPassword.getText().toString();
        if (!TextUtils.isEmpty(payPassword)) {
            // Only the MD5 hash of the pay password is placed in the request.
            withdrawBalanceReq.setPasswordPayEncrypted(MD5Util.getMD5String(payPassword));
        } else {
            ToastUtils.toastShort(R.string.input_pay_password_hint);
            return false;
        }
        if (isBank) {
            return true;
        } else {
            ToastUtils.toastShort(getString(R.string.text_please_add_bank));
            return false;
        }
    }


    /**
     * 构建启动当前Activity所需的参数
     *
     * @return Bundle
     */
    public static Bundle makeBandle(long id_ga, String currency_code, String balance, String talk_user_name, int connectwith, String id_balance_moeny) {
        // Maps parameters to keys as initData reads them: the balance argument is stored as the
        // currency name, and id_balance_moeny is the displayed balance and amount cap.
        Bundle bandle = new Bundle();
        bandle.putLong(BUNDLE_KEY_ID_GA_BALANCE, id_ga);
        bandle.putString(BUNDLE_KEY_CURRENCY_CODE, currency_code);
        bandle.putString(BUNDLE_KEY_CURRENCY_NAME, balance);
        bandle.putString(BUNDLE_KEY_BANK_USERNAME, talk_user_name);
        bandle.putInt(BUNDLE_KEY_CONNECTWITH, connectwith);
        bandle.putString(BUNDLE_KEY_BALANCE, id_balance_moeny);
        return bandle;
    }

    public static Bundle makeBankResultBundle(String bankCode, String bankName) {
        Bundle bandle = new Bundle();
        bandle.putString(BUNDLE_KEY_BANK_CODE, bankCode);
        bandle.putString(BUNDLE_KEY_BANK_NAME, bankName);
        return bandle;
    }

    public static Bundle makeAccountResultBundle(BaAuthed baAuthed) {
        Bundle bandle = new Bundle();
        bandle.putSerializable(BUNDLE_KEY_ACCOUNT_INFO, baAuthed);
        return bandle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销eventbus实例
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBankEevent(WithdrawBankEvent bankEvent) {
        FindAllBaAuthedByCodeBean bean = bankEvent.getBean();
        withdrawBalanceReq.setBankAcctCode(bean.getCode());
        withdrawBalanceReq.setBankCode(bean.getBankCode());
        withdrawBalanceReq.setBankAcctType(bean.getAccountType());
        String code = bean.getCode();
        int length = code.length();
        code = code.substring(length - 4, length);
        mTvBank.setText(String.format(getString(R.string.bank_name), bean.getBankName(), code));
        isBank = true;
        position = bankEvent.getPosition();
        isAddBank = 1;
    }

    @Subscribe
    public void onBankEevent(AddBankEvent addBankEvent) {
        withdrawBalanceReq.setBankAcctCode(addBankEvent.getCode());
        withdrawBalanceReq.setBankCode(addBankEvent.getBankCode());
        withdrawBalanceReq.setBankAcctType(null);
        String code = addBankEvent.getCode();
        int length = code.length();
        code = code.substring(length - 4, length);
        mTvBank.setText(String.format(getString(R.string.bank_name), addBankEvent.getBankName(), code));
        isBank = true;
        mTvBank.setVisibility(View.VISIBLE);
        tvBank.setText(R.string.arrival_bank);
        isAddBank = 0;
    }

    // 比较金额(>=0.01)
    private boolean compareMoney(String text) {
        Double moneybefore = Double.valueOf(text);
        Double money = Double.valueOf(0.01);
        // Double.compare gives 0 for equal values and a positive result for larger ones, e.g.
        // "0.01" gives 0 and passes, "0.009" fails.
        int result = Double.compare(moneybefore, money);

        if (result == 1 || result == 0) {
            return true;
        } else {
            return false;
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

        if (!TextUtils.isEmpty(s)) {
            Double moneybefore = Double.valueOf(s.toString());
            Double money = Double.valueOf(getIntent().getStringExtra(BUNDLE_KEY_BALANCE));
            int result = Double.compare(moneybefore, money);
            if (result == 1) { // 超过余额时改为余额
                String balance = getIntent().getStringExtra(BUNDLE_KEY_BALANCE);
                etAmountInput.setText(balance);
            }
        }
    }

}
