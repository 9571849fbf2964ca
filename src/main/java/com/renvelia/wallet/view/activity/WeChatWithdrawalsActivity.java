/*
 * Lets the user withdraw a wallet balance to a WeChat account. The caller passes balance id,
 * currency code, currency name and balance text as extras built by makeBandle, and initData copies
 * them into a WithdrawBalanceReq and the labels. Tapping the account row starts WeChat
 * authorization through PayApi. An auth code delivered to onActivityResult under request code 119
 * then starts a token query, onWeChatTokenEvent starts a user-info query, and
 * onWeChatUserInfoEvent stores the openid as the request's account code. Submitting runs
 * checkData, which fills the amount and the hashed password into the same request, then runs the
 * withdraw task, and onTaskSuccess reacts only to that task's response.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.pay.PayApi;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.WeChatTokenEvent;
import com.renvelia.wallet.system.event.WeChatUserInfoEvent;
import com.renvelia.wallet.system.network.request.QueryWeChatReq;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.task.QueryWeChatTokenTask;
import com.renvelia.wallet.system.network.task.QueryWeChatUserInfoTask;
import com.renvelia.wallet.system.network.task.WeChatWithdrawBalanceTask;
import com.renvelia.wallet.system.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeChatWithdrawalsActivity extends BaseWalletActivity implements View.OnClickListener, TextWatcher{

    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";
    private static final String BUNDLE_KEY_CURRENCY_CODE = "currency_code";
    private static final String BUNDLE_KEY_CURRENCY_NAME = "currency_name";
    private static final String BUNDLE_KEY_BALANCE = "balance";

    private TextView tvBank;
    private TextView mAllBalance;
    private EditText etAmountInput;
    private EditText etPayPassword;
    private TextView mTvWithdrawaltext;
    private TextView mTvWithdrawals;//全部提现
    private TextView mTvForgetPassword;
    private TextView mTvBank;
    private ImageView mIvRitht;
    private Button mSubmit;
    /**
     * Single request object filled in stages: balance id and currency code in initData, account
     * code (the WeChat openid) in onWeChatUserInfoEvent, amount and hashed password in checkData.
     */
    private WithdrawBalanceReq withdrawBalanceReq;
    /**
     * Kept so onTaskSuccess can tell the withdraw response apart from other task responses; it
     * stays null until the first submit that passes checkData.
     */
    private WeChatWithdrawBalanceTask withdrawBalanceTask;
    /**
     * Display symbol derived from the currency-name extra, reused in the amount label, the balance
     * label and the minimum-amount toast.
     */
    private String currency;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_balance;
    }

    @Override
    protected void initView() {
        tvBank = (TextView) findViewById(R.id.tv_add_bank);
        etAmountInput = (EditText) findViewById(R.id.et_input_amount);
        etPayPassword = (EditText) findViewById(R.id.et_input_pay_password);
        mTvWithdrawaltext = (TextView) findViewById(R.id.tv_withdrawal_text);
        mAllBalance = (TextView) findViewById(R.id.tv_all_balance);
        mTvWithdrawals = (TextView) findViewById(R.id.tv_withdrawals);
        mTvBank = (TextView) findViewById(R.id.tv_bank);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        mIvRitht = (ImageView) findViewById(R.id.right_iv);
        mSubmit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        mTvWithdrawals.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        etAmountInput.addTextChangedListener(this);
        mTvBank.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without extras none of the balance data exists, so the screen closes before registering
        // with EventBus or building the request.
        if (getIntent().getExtras() == null) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        setTitleText(R.string.wallet_homepage_withdraw);
        mIvRitht.setVisibility(View.INVISIBLE);

        tvBank.setText(R.string.text_wechat);
        mTvBank.setText(R.string.text_to_binding);
        mTvBank.setTextColor(ContextCompat.getColor(this, R.color.color_1ca2f9));
        withdrawBalanceReq = new WithdrawBalanceReq();
        // A missing balance id falls back to 0, and the currency code is taken as passed, possibly
        // null.
        withdrawBalanceReq.setIdGaBalance(getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE, 0));
        withdrawBalanceReq.setCurrencyCode(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_CODE));

        currency = CurrencyUtils.getCurrency(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_NAME));
        mTvWithdrawaltext.setText(String.format(getString(R.string.withdrawal_money_txt), currency));
        // The balance extra is shown as passed, not reformatted; the same string is later the
        // ceiling for the amount field and the value copied in by the withdraw-all tap.
        mAllBalance.setText(String.format(getString(R.string.text_balance_value), getIntent().getStringExtra(BUNDLE_KEY_BALANCE), currency));
        ViewUtils.setPricePoint(etAmountInput);
    }

    /**
     * Builds the extras that initData reads, so both sides use the same BUNDLE_KEY constants; the
     * caller must attach this bundle to the launching intent.
     */
    public static Bundle makeBandle(long idGaBalance, String currencyCode, String currencyName, String balance){
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, idGaBalance);
        bundle.putString(BUNDLE_KEY_CURRENCY_CODE, currencyCode);
        bundle.putString(BUNDLE_KEY_CURRENCY_NAME, currencyName);
        bundle.putString(BUNDLE_KEY_BALANCE, balance);
        return bundle;
    }

    @Override
    public void onClick(View view) {
        OnDoubleClickUtil.confiltClick(view);
        int id = view.getId();
        if (id == R.id.btn_submit) {//提交提现申请
            if (!checkData()) {
                return;
            }
            // A new task is created per submit and stored so onTaskSuccess can match its response.
            withdrawBalanceTask = new WeChatWithdrawBalanceTask(withdrawBalanceReq, this);
            excuteTask(withdrawBalanceTask);
        } else if (id == R.id.tv_withdrawals) {//全部提现
            // Writing the balance fires afterTextChanged, where it equals the ceiling and is left
            // as is.
            etAmountInput.setText(getIntent().getStringExtra(BUNDLE_KEY_BALANCE));
        } else if (id == R.id.tv_forget_password) {//忘记密码
            startActivity(new Intent(this, WalletForgetPayPasswordActivity.class));
        } else if (id == R.id.tv_bank) {//添加微信账号
            // Authorization starts only while no account code is set; after a successful bind,
            // tapping the row does nothing.
            if(TextUtils.isEmpty(withdrawBalanceReq.getBankAcctCode())){
                bindWeiXin();
            }
        }
    }

    private void bindWeiXin() {
        PayApi.auth(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 119://返回微信授权信息
                {
                    // A cancelled result or a missing intent leaves the account unbound, with no
                    // message.
                    if (resultCode != RESULT_OK || data == null) {
                        break;
                    }
                    // The auth code goes to QueryWeChatTokenTask, and this activity continues the
                    // binding in onWeChatTokenEvent.
                    String code = data.getStringExtra("AUTH_CODE");
                    QueryWeChatTokenTask queryWeChatTokenTask = new QueryWeChatTokenTask(new QueryWeChatReq(), this);
                    queryWeChatTokenTask.setCode(code);
                    excuteTask(queryWeChatTokenTask);
                }
                break;
        }
    }

    /**
     * 校验数据
     */
    private boolean checkData() {
        // Checks run in a fixed order and stop at the first failure with a toast: bound account,
        // non-empty amount, amount of at least 1, non-empty pay password. Values that pass are
        // written into the request as they go, so an attempt that fails at the password step has
        // already stored its amount.
        if(withdrawBalanceReq.getBankAcctCode() != null){
            String amount = etAmountInput.getText().toString();
            if(TextUtils.isEmpty(amount)){
                ToastUtils.toastShort(R.string.input_amount_hint);
                return false;
            }
            //判断最小提现金额
            if(compareMoney(amount)) {
                withdrawBalanceReq.setAmount(amount);
            }else{
                ToastUtils.toastShort(String.format(getString(R.string.withdraw_amount_min), currency));
                return false;
            }
            String password = etPayPassword.getText().toString();
            if(!TextUtils.isEmpty(password)) {
                // The request carries the MD5Util digest of the password, not the typed text.
                withdrawBalanceReq.setPasswordPayEncrypted(MD5Util.getMD5String(password));
            }else{
                ToastUtils.toastShort(R.string.input_pay_password_hint);
                return false;
            }
        }else{
            ToastUtils.toastShort(getString(R.string.text_binding_wechat));
            return false;
        }
        return true;
    }

    /**校验提现金额不小于1*/
    private boolean compareMoney(String amount) {
        // Double.compare yields -1, 0 or 1 here: "0.5" gives -1 and is rejected, "1" gives 0 and
        // "1.20" gives 1, both accepted.
        int v1 = Double.compare(Double.valueOf(amount), Double.valueOf(1D));
        return v1 == 1 || v1 == 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        // Clamps the typed amount to the balance. With a balance of "100.00", typing "150"
        // replaces the text with "100.00". That setText fires this method again, where the two
        // values compare equal, so it does not loop.
        if(!TextUtils.isEmpty(charSequence)){
            Double v1 = Double.valueOf(charSequence.toString());
            String b = getIntent().getStringExtra(BUNDLE_KEY_BALANCE);
            Double v2 = Double.valueOf(b);
            //提现金额不能大于余额
            int c = Double.compare(v1, v2);
            if(c == 1){
                etAmountInput.setText(b);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWeChatTokenEvent(WeChatTokenEvent event){
        // A null event means the token step failed, and the binding stops here.
        dismissWaitingDlg();
        if(event == null){
            ToastUtils.toastShort(getString(R.string.text_authorize_fail));
            return;
        }
        // Second step of binding: the access token and openid from the token reply are used to
        // request the user's profile.
        QueryWeChatUserInfoTask mQueryWeChatUserInfoTask = new QueryWeChatUserInfoTask(new QueryWeChatReq(), this);
        mQueryWeChatUserInfoTask.setAccessToken(event.getWeChatTokenRes().getAccess_token());
        mQueryWeChatUserInfoTask.setOpenid(event.getWeChatTokenRes().getOpenid());
        excuteTask(mQueryWeChatUserInfoTask);

    }

    @Subscribe
    public void onWeChatUserInfoEvent(WeChatUserInfoEvent event){
        dismissWaitingDlg();
        if(event == null){
            ToastUtils.toastShort(getString(R.string.text_get_information_fail));
            return;
        }
        // Final step: the openid becomes the account code that checkData requires, and the row
        // switches from the bind prompt to the nickname in dark text.
        withdrawBalanceReq.setBankAcctCode(event.getWeChatUserInfoRes().getOpenid());
        mTvBank.setText(event.getWeChatUserInfoRes().getNickname());
        mTvBank.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only the withdraw task's response closes the screen and opens the withdrawal records;
        // any other response gets only the base class handling.
        if(withdrawBalanceTask != null && withdrawBalanceTask.match(response)){
            ToastUtils.toastShort(R.string.text_apply_success);
            startActivity(new Intent(this, WalletWithdrawRecordsActivity.class));
            finish();
        }
    }

    @Override
    public void onTaskError(long actionId, int errorCode, String errorMsg) {
        super.onTaskError(actionId, errorCode, errorMsg);
    }
}
