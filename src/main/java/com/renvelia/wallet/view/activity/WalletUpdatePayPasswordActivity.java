/*
 * Lets the user change the pay password, or set one when the "set" extra is true; in that case the
 * old-password row is hidden and the title changes. On confirm, the fields are checked in order:
 * old password (only when not in set mode), new password presence and length, then confirm
 * presence and match. Input that passes is MD5-hashed and sent in a ModifyPayPasswordTask, and a
 * successful response closes the screen.
 */
package com.renvelia.wallet.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.network.request.ModifyPayPasswordReq;
import com.renvelia.wallet.system.network.task.ModifyPayPasswordTask;

/**
 * 类说明：修改支付密码
 */
public class WalletUpdatePayPasswordActivity extends BaseWalletActivity {

    /**
     * Used as the maximum width, in ems, of the three password fields.
     */
    private static final int DEFAULT_PAY_PASSWORD_LENGTH = 18;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;
    private View view;
    private ModifyPayPasswordTask modifyPayPasswordTask;
    private boolean isSet = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_pay_password;
    }

    @Override
    protected void initView() {
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        view = findViewById(R.id.ll_old_password);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        // Defaults to false, so an intent without the extra opens the change-password form with
        // the old-password row shown.
        isSet = getIntent().getBooleanExtra("set", false);
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        if(isSet) {
            setTitleText(R.string.set_pay_password_title);
            view.setVisibility(View.GONE);
        }else {
            setTitleText(R.string.update_pay_password_title);
        }
        etOldPassword.setMaxEms(DEFAULT_PAY_PASSWORD_LENGTH);
        etNewPassword.setMaxEms(DEFAULT_PAY_PASSWORD_LENGTH);
        etConfirmPassword.setMaxEms(DEFAULT_PAY_PASSWORD_LENGTH);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_confirm) {

                String oldPassword = etOldPassword.getText().toString();

                // Each failing branch sets a message id that is shown once at the end. The
                // mismatch branch and the submit branch return before that point.
                int strId = -1;

                if(!isSet && TextUtils.isEmpty(oldPassword)) {
                    strId = R.string.update_pay_password_old_empty;
                }else {

                    String newPassword = etNewPassword.getText().toString();
                    if(TextUtils.isEmpty(newPassword)) {
                        strId = R.string.update_pay_password_new_empty;
                    }else if(newPassword.length() < 8 || newPassword.length() > 20) {
                        strId = R.string.password_range;
                    }else {

                        String confirmPassword = etConfirmPassword.getText().toString();
                        if(TextUtils.isEmpty(confirmPassword)) {
                            strId = R.string.update_pay_password_confirm_empty;
                        }else if(!TextUtils.equals(newPassword, confirmPassword)) {
                            ToastUtils.toastShort(R.string.update_pay_password_confirm_error);
                            // Both new-password fields are cleared so the user re-enters the pair;
                            // the old password is kept.
                            etNewPassword.setText("");
                            etConfirmPassword.setText("");
                            return;
                        }else {

                            ModifyPayPasswordReq req = new ModifyPayPasswordReq();
                            // In set mode, the hidden old-password field is still read and its
                            // contents are hashed as they are.
                            req.setOldPassword(MD5Util.getMD5String(oldPassword));
                            req.setNewPassword(MD5Util.getMD5String(newPassword));
                            modifyPayPasswordTask = new ModifyPayPasswordTask(req, WalletUpdatePayPasswordActivity.this);
                            excuteTask(modifyPayPasswordTask, false);

                            return;
                        }
                    }
                }

                ToastUtils.toastShort(strId);
            }
        }
    };

    @Override
    public void onTaskSuccess(BaseResponse res) {
        if(isFinishing()) {
            return;
        }

        super.onTaskSuccess(res);
        // The screen closes only after the base class has handled the response.
        finish();
    }
}
