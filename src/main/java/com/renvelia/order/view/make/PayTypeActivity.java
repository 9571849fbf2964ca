/*
 * Lets the user choose one of three payment options and returns the choice as the PAYMENT_TYPE int
 * extra with RESULT_OK. The radio buttons map to codes as rb_pay_1→2, rb_pay_2→3 and rb_pay_3→1.
 * Only code 1 shows the SMS code row and needs a validated code before the screen returns. For
 * code 1, sendSmsVerifyCode runs a send task whose success stores tokenId and starts a 60-second
 * countdown on that button. btn_send then sends the typed code with the tokenId and account id,
 * and a retCode of 1 returns the result. Both tasks report to onTaskSuccess, which tells them
 * apart with match().
 */
package com.renvelia.order.view.make;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.SendSmsVerifyCodeTask;
import com.renvelia.global.network.SmsValidateReq;
import com.renvelia.global.network.SmsValidateTask;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.order.system.network.request.InitRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayTypeActivity extends BaseAppTitleActivity implements View.OnClickListener {


    private RadioButton rb_pay_1;
    private RadioButton rb_pay_2;
    private RadioButton rb_pay_3;
    private Button btn_send;

    private Button btn_sendSmsVerifyCode;
    private EditText et_smsVerifyCode;
    private View ll_smsVerifyCode;

    private RadioGroup rg_pay;

    private String mPhoneCode;
    private String mRecMainAcctName;
    /**
     * Current payment code (1, 2 or 3), kept in step with the checked radio button and returned as
     * the result.
     */
    private int mPaymentType;
    private SendSmsVerifyCodeTask sendSmsVerifyCodeTask;
    /**
     * Set only by a successful code-send response; it stays null until then and is sent as it
     * stands in the validation request.
     */
    private String tokenId;
    private SmsValidateTask mValidateTask;
    /**
     * Extra keys shared with the launching screen, both for input and for the returned result.
     */
    public static final String PHONE_CODE = "phone_code";
    public static final String RECIVE_MAN_ACCT_USERNAME = "recive_man_acct_username";
    public static final String PAYMENT_TYPE = "payment_type";

    @Override
    protected int getLayoutResId() {
        return R.layout.acitivity_pay_type;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.payment_style);

        rg_pay = (RadioGroup) findViewById(R.id.rg_pay);


        ll_smsVerifyCode = findViewById(R.id.ll_smsVerifyCode);


        et_smsVerifyCode = (EditText) findViewById(R.id.smsVerifyCode);

        btn_sendSmsVerifyCode = (Button) findViewById(R.id.sendSmsVerifyCode);


        rb_pay_1 = (RadioButton) findViewById(R.id.rb_pay_1);
        rb_pay_2 = (RadioButton) findViewById(R.id.rb_pay_2);
        rb_pay_3 = (RadioButton) findViewById(R.id.rb_pay_3);

        btn_send = (Button) findViewById(R.id.btn_send);
    }

    @Subscribe
    public void onEvent(RealNameVerifiedStateEvent event) {
        // State 1 makes all three options visible; nothing in this class hides them again.
        if (event.getState() == 1) {
            rb_pay_1.setVisibility(View.VISIBLE);
            rb_pay_2.setVisibility(View.VISIBLE);
            rb_pay_3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        btn_sendSmsVerifyCode.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_pay_1) {
                    mPaymentType = 2;
                    ll_smsVerifyCode.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_pay_2) {
                    mPaymentType = 3;
                    ll_smsVerifyCode.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_pay_3) {
                    // 此方式需要短信验证码
                    mPaymentType = 1;
                    ll_smsVerifyCode.setVisibility(View.VISIBLE);

                    // A null phone code means no receiver info. An empty string falls through to
                    // the account-name check. With a phone code and a non-empty account name
                    // nothing is shown. A missing name shows rec_main_is_not_mb_user, but option 1
                    // stays selected.
                    if (mPhoneCode == null) {
                        ToastUtils.toastLong(getString(R.string.enter_rec_info));
                        return;
                    } else if (!TextUtils.isEmpty(mRecMainAcctName)) {
                        return;
                    }
                    ToastUtils.toastLong(getString(R.string.rec_main_is_not_mb_user));
                }
            }
        });


    }

    @Override
    protected void initData() {
        mPhoneCode = getIntent().getStringExtra(PHONE_CODE);
        mRecMainAcctName = getIntent().getStringExtra(RECIVE_MAN_ACCT_USERNAME);
        // Defaults to 2 (rb_pay_1) when the extra is absent.
        mPaymentType = getIntent().getIntExtra(PAYMENT_TYPE, 2);
        // A value outside 1–3 checks no button and leaves mPaymentType as given; if the
        // checked-change listener is already attached, setChecked re-derives mPaymentType through
        // the same mapping.
        switch (mPaymentType) {
            case 1:
                rb_pay_3.setChecked(true);
                break;
            case 2:
                rb_pay_1.setChecked(true);
                break;
            case 3:
                rb_pay_2.setChecked(true);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Holds whichever task this click built; every path that builds none returns before
        // excuteTask.
        BaseStationTask task;
        if (id == R.id.sendSmsVerifyCode) {
            // The same two checks that btn_send applies for code 1, so no code is requested for a
            // receiver that could not then be validated.
            if (TextUtils.isEmpty(mPhoneCode)) {
                ToastUtils.toastLong(getString(R.string.enter_rec_info));
                return;
            } else if (TextUtils.isEmpty(mRecMainAcctName)) {
                ToastUtils.toastLong(getString(R.string.not_mobile_station_account));
                return;
            }
            SendSmsVerifyCodeReq req = InitRequest.initSendSmsVerifyCodeRequest(mPhoneCode);
            sendSmsVerifyCodeTask = new SendSmsVerifyCodeTask(req, this);
            task = sendSmsVerifyCodeTask;
        } else if (id == R.id.btn_send) {
            // 只有方式1需要校验短信验证码，其余直接回传支付方式
            if (mPaymentType != 1) {
                Intent intent = new Intent();
                intent.putExtra(PAYMENT_TYPE, mPaymentType);
                setResult(RESULT_OK, intent);
                finish();
                return;
            } else if (TextUtils.isEmpty(mPhoneCode)) {
                ToastUtils.toastLong(getString(R.string.enter_rec_info));
                return;
            } else if (TextUtils.isEmpty(mRecMainAcctName)) {
                ToastUtils.toastLong(getString(R.string.not_mobile_station_account));
                return;
            }
            // An empty code stops here before any request is made.
            String verifyCode = et_smsVerifyCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.toastLong(R.string.citytransport_print_verification_code_txt);
                return;
            }
            SmsValidateReq req2 = new SmsValidateReq();
            req2.setAccountId(AppContext.getInstance().getAccountId());
            req2.setTokenId(tokenId);
            req2.setVerifyCode(verifyCode);
            mValidateTask = new SmsValidateTask(req2, this);
            task = mValidateTask;
        } else {
            return;
        }
        excuteTask(task);

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Both task fields can be non-null after both buttons have been used, so match() decides
        // which response this is.
        if (sendSmsVerifyCodeTask != null && sendSmsVerifyCodeTask.match(response)) {
            SendSmsVerifyCodeRes sendSmsVerifyCodeRes;
            sendSmsVerifyCodeRes = (SendSmsVerifyCodeRes) response;
            tokenId = sendSmsVerifyCodeRes.getData().getTokenId();
            // Counts down 60000 ms in 1000 ms steps, giving 60 ticks on the send button with the
            // white colour resource.
            TimeCountUtil timeCountUtil = new TimeCountUtil(PayTypeActivity.this,
                    60000L,
                    1000L,
                    btn_sendSmsVerifyCode, R.color.white);
            timeCountUtil.start();
            ToastUtils.toastShort(response.getResponseMessage());
        } else if (mValidateTask != null && mValidateTask.match(response)) {

            // A retCode of 1 returns the same result as the non-SMS codes; any other value shows
            // the validation error and keeps the screen open for another try.
            if (((BaseResBean) response).getRetCode() == 1) {
                Intent intent = new Intent();
                intent.putExtra(PAYMENT_TYPE, mPaymentType);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }else{
                ToastUtils.toastShort(R.string.text_validate_error_tip);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int code, String message) {
        super.onTaskError(taskId, code, message);
        ToastUtils.toastShort(message);
    }
}
