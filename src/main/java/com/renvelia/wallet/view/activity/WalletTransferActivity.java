/*
 * Collects a transfer amount, receiving account, receiving name and pay password for one balance,
 * checks them on the client and sends a TransferTask. The balance id and currency arrive as intent
 * extras built by makeBandle, and the screen closes at once if either is missing. The account and
 * name can be filled from a history screen started for a result; that result carries a bean under
 * the key makeResultBundle uses. After a successful transfer, refreshBalance is set and back()
 * opens the wallet homepage with a refresh flag before finishing. The hardware back button and the
 * title back arrow take the same back() path.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.HistroyTransferBean;
import com.renvelia.wallet.system.network.request.TransferReq;
import com.renvelia.wallet.system.network.task.TransferTask;
import com.renvelia.wallet.system.utils.ViewUtils;

/**
 * 类描述：转账
 */
public class WalletTransferActivity extends BaseWalletActivity implements View.OnClickListener {

    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";
    private static final String BUNDLE_KEY_CURRENCY_CODE = "currency_code";
    private static final String BUNDLE_KEY_CURRENCY_NAME = "currency_name";
    private static final String BUNDLE_KEY_HISTORY_TRANSFER = "history_transfer";

    /**
     * Tags the history-account request so onActivityResult handles only its own result.
     */
    private static final int REQUEST_CODE_SELECT_ACCOUNT = 0x12;

    private TextView tvCurrency;
    private EditText etInputAmount;
    private EditText etInputAccount;
    private EditText etInputName;
    private EditText etInputPassword;

    private TransferTask transferTask;

    private long idGaBalance;
    private String currencyCode;
    /**
     * Set only in onTaskSuccess; it decides whether back() starts the homepage before finishing.
     */
    private boolean refreshBalance = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_transfer;
    }

    @Override
    protected void initView() {
        tvCurrency = (TextView) findViewById(R.id.tv_currency);
        etInputAmount = (EditText) findViewById(R.id.et_input_amount);
        etInputAccount = (EditText) findViewById(R.id.et_account);
        etInputName = (EditText) findViewById(R.id.et_account_name);
        etInputPassword = (EditText) findViewById(R.id.et_input_pay_password);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.iv_account).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The default of -1 makes a missing id fail the check below, while any id of 0 or more
        // passes it.
        idGaBalance = getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE, -1);
        currencyCode = getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_CODE);
        // 需要检查 idGaBalance 和 currencyCode
        if(idGaBalance < 0 || TextUtils.isEmpty(currencyCode)) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.wallet_transfer_title);
        tvCurrency.setText(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_NAME));

        // 设置只能输入带有两位小数点的数据
        ViewUtils.setPricePoint(etInputAmount);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this one handler and are told apart by view id.
        if (R.id.iv_account == v.getId()) { // 点击历史账户按钮
            Intent intent = new Intent(this, WalletHistoryTransferActivity.class);
            intent.putExtras(WalletHistoryTransferActivity.makeBandle(idGaBalance));
            startActivityForResult(intent, REQUEST_CODE_SELECT_ACCOUNT);
        } else if (R.id.btn_submit == v.getId()) { // 点击完成按钮
            String amount = etInputAmount.getText().toString();
            String toAgentId = etInputAccount.getText().toString();
            String toAgentName = etInputName.getText().toString();
            String password = etInputPassword.getText().toString();

            // Stays -1 when every field passes; otherwise it holds the message of the first
            // failing check, since the checks form one else-if chain. Example: with both amount
            // and account empty, only the empty-amount message is shown.
            int strId = -1;

            // 检查用户输入是否正确
            if (TextUtils.isEmpty(amount)) {// 检查输入转帐金额
                strId = R.string.wallet_transfer_amount_empty;
            } else if (StringUtils.parseDouble(amount) == 0) {// 检查输入转帐金额为0
                strId = R.string.wallet_transfer_amount_zero;
            } else if (TextUtils.isEmpty(toAgentId)) { // 检查输入账户
                strId = R.string.wallet_transfer_account_empty;
            } else if (TextUtils.isEmpty(toAgentName)) { // 检查输入姓名
                strId = R.string.wallet_transfer_account_name_empty;
            } else if (TextUtils.isEmpty(password)) { // 检查输入支付密码
                strId = R.string.wallet_transfer_pay_passord_empty;
            }

            if (strId != -1) { // 检查用户输入存在错误，直接返回
                ToastUtils.toastShort(strId);
                return;
            }

            // 调用转账接口
            TransferReq req = new TransferReq();
            req.setAmount(amount);
            req.setIdGabancePay(idGaBalance);
            // 服务密码经MD5加密
            req.setPayPasswordMD5(MD5Util.getMD5String(password));
            req.setRealNameRec(toAgentName);
            req.setGeneralAcctCodeRec(toAgentId);
            transferTask = new TransferTask(req, this);
            // The response to this task comes back through onTaskSuccess below.
            excuteTask(transferTask, false);
        }
    }

    @Override
    public void clickBack(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Starts WalletHomepageActivity with makeBundle(true) only after a successful transfer, then
     * finishes this screen in every case.
     */
    private void back() {
        if(refreshBalance) { // 需要更新余额
            Intent intent = new Intent(this, WalletHomepageActivity.class);
            intent.putExtras(WalletHomepageActivity.makeBundle(true));
            startActivity(intent);
        }

        finish();
    }

    public static Bundle makeBandle(long idGABalance, String currencyCode, String currencyName) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, idGABalance);
        bundle.putString(BUNDLE_KEY_CURRENCY_CODE, currencyCode);
        bundle.putString(BUNDLE_KEY_CURRENCY_NAME, currencyName);
        return bundle;
    }

    /**
     * Uses the same key that onActivityResult reads, so a result built with this bundle is what
     * that method unpacks.
     */
    public static Bundle makeResultBundle(HistroyTransferBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_HISTORY_TRANSFER, bean);
        return bundle;
    }

    @Override
    public void onTaskSuccess(BaseResponse res) {
        if(isFinishing()) {
            return;
        }

        // Shows the server's message as the toast. refreshBalance must be set before back() below
        // so that the homepage is reopened.
        ToastUtils.toastShort(res.getResponseMessage());

        // 返回钱包主页面，并更新余额
        refreshBalance = true;
        super.onTaskSuccess(res);

        back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_CODE_SELECT_ACCOUNT == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                // Fills the account and name fields from the bean's account username and real
                // name. A result with no data leaves both fields as they were.
                HistroyTransferBean bean = (HistroyTransferBean) data.getSerializableExtra(BUNDLE_KEY_HISTORY_TRANSFER);
                etInputAccount.setText(bean.getAcctUsername());
                etInputName.setText(bean.getRealName());
            }
        }
    }
}
