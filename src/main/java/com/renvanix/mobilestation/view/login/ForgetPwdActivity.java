/*
 * Drives the password-reset screen: the user enters an account, requests an SMS verification code,
 * then submits that code with a new password. Requesting a code sends a SendSmsVerifyCodeTask and
 * starts a 60-second countdown on the button. When the reply to that task succeeds, its token id
 * is kept in the token field. Submitting checks the three inputs and sends a RetrievePasswordTask
 * carrying the code, the new password and that token. Both tasks report back through
 * onTaskSuccess, which uses match() to tell them apart and closes the screen once the reset reply
 * arrives.
 */
package com.renvanix.mobilestation.view.login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.SendSmsVerifyCodeTask;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.RetrievePasswordReq;
import com.renvanix.mobilestation.system.network.task.RetrievePasswordTask;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseAppTitleActivity implements View.OnClickListener {
    public TextView textView2;
    public TextView textView3;
    public Button getYZMBtn;
    public Button submitBtn;
    public EditText editYZM;
    public EditText editNewPwd;

    /**
     * Token id from the last successful send-code reply; it stays null until such a reply arrives
     * and is passed as-is into the reset request.
     */
    private String token;
    private EditText etAccount;
    /**
     * Latest task of each kind is kept so onTaskSuccess can tell which request a response belongs
     * to; each new request replaces the reference.
     */
    private SendSmsVerifyCodeTask sendSmsVerifyCodeTask;
    private RetrievePasswordTask retrievePasswordTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.forget_pwd_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        etAccount = (EditText) findViewById(R.id.et_account);
        textView2 = (TextView) findViewById(R.id.yzm_update_title_tv);
        textView3 = (TextView) findViewById(R.id.new_pwd_update_title_tv);
        editYZM = (EditText) findViewById(R.id.yzm_update_edit);
        editNewPwd = (EditText) findViewById(R.id.new_pwd_update_edit);
        submitBtn = (Button) findViewById(R.id.btn_forget_pwd);
        submitBtn.setOnClickListener(this);
        getYZMBtn = (Button) findViewById(R.id.btn_get_ymz);
        getYZMBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //指定位置[起始位置（字符个数），结束位置]
        int index2 = textView2.getText().toString().trim().indexOf("*") + 1;
        // index2 is the position just past the first '*': for a label "*Code" it is 1, so only the
        // asterisk turns red; with the '*' at position 3 the first four characters turn red; with
        // no '*' indexOf gives -1, the end is 0 and nothing is coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView2.getText().toString().trim());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置span值(颜色)
        textView2.setText(builder);

        // Same colouring for the new-password label, up to and including its first '*'.
        int index3 = textView3.getText().toString().trim().indexOf("*") + 1;
        SpannableStringBuilder builder3 = new SpannableStringBuilder(textView3.getText().toString().trim());
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.RED);
        builder3.setSpan(redSpan3, 0, index3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置span值(颜色)
        textView3.setText(builder3);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        OnDoubleClickUtil.confiltClick(view);
        switch (view.getId()) {
            case R.id.btn_get_ymz:
                // The cast is guarded because getYZM needs the Button itself to run its countdown.
                if (view instanceof Button) {
                    getYZM((Button) view);
                }
                break;
            case R.id.btn_forget_pwd:
                // Passes the trimmed code, the trimmed new password and the stored token;
                // submitForgetPwd still re-reads the fields itself for its checks.
                submitForgetPwd(editYZM.getText().toString().trim(), editNewPwd.getText().toString().trim(), token);
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void getYZM(Button button) {
        // A blank account stops here with a toast, so neither the request nor the countdown
        // starts.
        String accountName = etAccount.getText().toString().trim();
        if (StringUtils.isEmpty(accountName)) {
            ToastUtils.toastShort(getString(R.string.account_can_not_be_null));
            return;
        }
        SendSmsVerifyCodeReq req = new SendSmsVerifyCodeReq();
        // An account that passes the mobile-number check goes out as the SMS receiver number;
        // anything else is sent as the o2id.
        if (StringUtils.isMobileNO(accountName)) {
            req.setReceiveNo(accountName);
        } else {
            req.setO2id(accountName);
        }
        req.setModel("2");
        req.setSystem("MobileStation");
        sendSmsVerifyCodeTask = new SendSmsVerifyCodeTask(req, this);
        excuteTask(sendSmsVerifyCodeTask);
        // Counts down 60000 ms in 1000 ms steps on the pressed button; it starts as soon as the
        // request is queued, without waiting for the reply.
        new TimeCountUtil(this, 60000, 1000, button, R.color.light_blue).start();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Super has already handled the response; nothing more is done once the activity is
        // finishing.
        if (isFinishing()) {
            return;
        }
        // The two checks are independent; a response matching the send-code task only updates
        // token.
        if (sendSmsVerifyCodeTask != null && sendSmsVerifyCodeTask.match(response)) {
            SendSmsVerifyCodeRes sendSmsVerifyCodeRes = (SendSmsVerifyCodeRes) response;
            token = sendSmsVerifyCodeRes.getData().getTokenId();
        }
        //密码修改任务
        if (retrievePasswordTask != null && retrievePasswordTask.match(response)) {
            ToastUtils.toastLong("密码已修改");
            finish();

        }
    }

    @Override
    public void onTaskError(long taskId, int code, String str) {
        super.onTaskError(taskId, code, str);
    }

    /**
     * s, s1 and s2 are the code, new password and token passed from onClick; the checks re-read
     * the fields in the order account, code, password and stop at the first blank one with a
     * toast.
     */
    public void submitForgetPwd(String s, String s1, String s2) {
        String accountName = etAccount.getText().toString().trim();
        if (StringUtils.isEmpty(accountName)) {
            ToastUtils.toastShort(getString(R.string.account_can_not_be_null));
            return;
        }
        if (StringUtils.isEmpty(editYZM.getText().toString().trim())) {
            ToastUtils.toastShort(getString(R.string.yzm_can_not_be_null));
            return;
        }
        if (StringUtils.isEmpty(editNewPwd.getText().toString().trim())) {
            ToastUtils.toastShort(getString(R.string.new_password_can_not_be_null));
            return;
        }
        RetrievePasswordReq req = new RetrievePasswordReq();
        req.setVerifyCode(s);
        req.setNewPassWord(s1);
        req.setTokenId(s2);
        // The login account goes out as an empty string, while the typed account is sent as
        // acctUsername.
        req.setLoginAccount("");
        req.setAcctUsername(accountName);
        retrievePasswordTask = new RetrievePasswordTask(req, this);
        excuteTask(retrievePasswordTask);
    }
}
