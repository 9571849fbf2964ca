/*
 * Top-up screen for one balance account. It takes an amount and a payment password and asks the
 * server to create a top-up order, then hands that order to TongLianPayUtils.pay and reads the
 * outcome in onActivityResult. initData requires an account id and currency code from the intent
 * (built by makeBandle) and finishes early otherwise. The submit click checks both fields and
 * sends the amount text as typed with an MD5 of the password. A successful payment only sets
 * refreshBalance, and the balance screen is told to query again when the user leaves by either
 * back path.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.InpourAmountBean;
import com.renvelia.pay.config.bean.TongLianPayData;
import com.renvelia.wallet.system.network.request.InpourAmountReq;
import com.renvelia.wallet.system.network.response.InpourAmountRes;
import com.renvelia.wallet.system.network.task.InpourAmountTask;
import com.renvelia.wallet.system.utils.TongLianPayUtils;
import com.renvelia.wallet.system.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class WalletRechargeActivity extends BaseWalletActivity {

    private EditText etAmountInput;
    private EditText etPayPassword;
    private InpourAmountTask inpourAmountTask;
    private TextView tvCurrencyName;
    /**
     * Set once a payment reports success and never cleared; read only in back().
     */
    private boolean refreshBalance = false;

    /**
     * -1 marks a missing extra.
     */
    private long idGabalance;
    private String currencyCode;

    private static final String BUNDLE_KEY_ID_GA_BALANCE = "id_gabalance";
    private static final String BUNDLE_KEY_CURRENCY_CODE = "currency_code";
    private static final String BUNDLE_KEY_CURRENCY_NAME = "currency_name";


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (R.id.btn_submit == view.getId()) {

                if (!checkData()) {
                    return;
                }

                InpourAmountReq req = new InpourAmountReq();
                req.setIdGaBalance(idGabalance);
                // Sent as the raw text, for example "12.5"; checkData only ensures it is
                // non-empty.
                req.setInpourAmount(etAmountInput.getText().toString());
                // Only the MD5 digest of the password goes into the request.
                req.setPasswordPayMD5(MD5Util.getMD5String(etPayPassword.getText().toString()));
                
                // Replaces any earlier task, so only the newest request's response reaches the
                // payment step.
                inpourAmountTask = new InpourAmountTask(req, WalletRechargeActivity.this);
                excuteTask(inpourAmountTask);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_rechage;
    }

    @Override
    protected void initView() {
        etAmountInput = (EditText) findViewById(R.id.et_input_amount);
        etPayPassword = (EditText) findViewById(R.id.et_input_pay_password);
        tvCurrencyName = (TextView) findViewById(R.id.tv_currency);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {

        idGabalance = getIntent().getLongExtra(BUNDLE_KEY_ID_GA_BALANCE,-1L);
        currencyCode = getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_CODE);
        // A missing or negative id, or a missing currency code, closes the screen; the currency
        // name is not checked.
        if(idGabalance<0 || currencyCode==null) {
            ToastUtils.toastShort(R.string.wallet_account_info_error);
            finish();
            return;
        }


        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.recharge_title);
        tvCurrencyName.setText(getIntent().getStringExtra(BUNDLE_KEY_CURRENCY_NAME));

        ViewUtils.setPricePoint(etAmountInput);
    }

    @Override
    public void clickBack(View v) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        if (refreshBalance){
            // Starts the home screen with the refresh flag; a reused instance queries again in its
            // onNewIntent.
            Intent intent = new Intent(this, WalletHomepageActivity.class);
            intent.putExtras(WalletHomepageActivity.makeBundle(true));
            startActivity(intent);
        }
        // Finishes whether or not a refresh was requested.
        finish();
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        /* 检查充值金额 */
        String amount = etAmountInput.getText().toString();
        // Only emptiness is checked here, not the numeric value.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.toastShort(R.string.input_amount_hint);
            return false;
        }

        //检查支付密码
        String payPassword = etPayPassword.getText().toString();
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.toastShort(R.string.input_pay_password_hint);
            return false;
        }

        return true;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // A response arriving while finishing is dropped, so no payment is launched from a closing
        // screen.
        if (super.isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        if (inpourAmountTask != null && inpourAmountTask.match(response)) {
            InpourAmountRes res = (InpourAmountRes) response;
            InpourAmountBean data = res.getData();
            // A matched response without data stops before payment with a server-error toast.
            if (data == null) {
                ToastUtils.toastShort(R.string.error_server);
                return;
            }

            TongLianPayData payData = new TongLianPayData();
            // The language defaults to 1 when none is stored and is sent as text, for example "1".
            payData.setLanguage(String.valueOf(SPUtils.getInt("language", 1)));
            payData.setReceiveUrl(data.getReceiveUrl());
            payData.setMerchantId(data.getMerchantId());
            payData.setOrderNo(data.getOrderNo());
            payData.setOrderDatetime(data.getOrderDatetime());
            // Turns the entered amount into hundredths and rounds it: "12.34" gives 1234.0 and
            // then "1234", and "0.5" gives "50"; the rounding also absorbs double error such as
            // 1.1 × 100 = 110.00000000000001.
            payData.setOrderAmount(String.valueOf(Math.round(StringUtils.parseDouble(etAmountInput.getText().toString()) * 100)));
            payData.setProductName("1");

            TongLianPayUtils.pay(WalletRechargeActivity.this, payData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results for request code 1356 that carry data are handled; all others go straight
        // to super.
        if(1356 == requestCode && data != null) {
            String stringExtra = null;

            try {
                JSONObject resultJsonObject = new JSONObject(data.getExtras().getString("result"));
                //交易结果通知
                stringExtra = resultJsonObject.getString("allinpay_pay_res");
                String payAmount = resultJsonObject.getString("payAmount");
                String payTime = resultJsonObject.getString("payTime");
                String payOrderId = resultJsonObject.getString("payOrderId");

                LogCat.d(LOG_TAG, "TongLian pay >> payAmount: %s, payTime: %s, orderId: %s", payAmount, payTime, payOrderId);

            } catch (JSONException e) {
                // If parsing fails on the first key, stringExtra stays null and the failure toast
                // shows; a failure on a later key comes after stringExtra is set, so the success
                // check below still uses that value.
                e.printStackTrace();
            }
            // Any other value, including null, is treated as a failed payment.
            if(stringExtra != null && stringExtra.equals("allinpay_pay_success")){
                //支付成功
                ToastUtils.toastShort(R.string.pay_success);
                // Only a flag; the balance refresh is requested when the user leaves through
                // back().
                refreshBalance = true;
            }else {
                //支付失败
                ToastUtils.toastShort(R.string.pay_failure);
            }
        }

        // The base handler runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The caller supplies all three extras; initData needs a non-negative id and a non-null
     * currency code.
     */
    public static Bundle makeBandle(long idGabalance, String currencyCode, String currencyName){
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, idGabalance);
        bundle.putString(BUNDLE_KEY_CURRENCY_CODE, currencyCode);
        bundle.putString(BUNDLE_KEY_CURRENCY_NAME, currencyName);
        return bundle;
    }
}
