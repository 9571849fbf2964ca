/*
 * Changes the account password after checking the three input fields locally. The confirm button
 * validates the original, new and confirmation passwords in a fixed order. The first failing check
 * shows a hint and focuses its field, and only when all checks pass is an UpdatePasswordTask run.
 * A matching success shows a toast and closes the screen, while an error shows the server message
 * or a default one.
 */
package com.renvanix.mobilestation.view.userinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.InitRequest;
import com.renvanix.mobilestation.system.network.task.UpdatePasswordTask;

/**
 * 密码修改
 *
 */
public class ModifyPasswordActivity extends BaseAppTitleActivity implements IResponseListener {

    private EditText mOriginalPassword;
    private EditText mNewPassword;
    private EditText mPasswordConfirmation;
    private Button mConfirm;

    /**
     * Created on each confirm that passes validation; onTaskSuccess matches incoming results
     * against it.
     */
    private UpdatePasswordTask updatePasswordTask;

    @Override
    protected void initView() {
        setTitleText(R.string.text_password_modify);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        mOriginalPassword = findViewById(R.id.et_original_password);
        mNewPassword = findViewById(R.id.et_new_password);
        mPasswordConfirmation = findViewById(R.id.et_password_confirmation);
        mConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are trimmed before they are checked and sent.
                String originalPassword = mOriginalPassword.getText().toString().trim();
                String newPassword = mNewPassword.getText().toString().trim();
                String passwordConfirmation = mPasswordConfirmation.getText().toString().trim();

                // Holds the field to focus after a failed check; it stays null only when every
                // check passes.
                EditText key = null;
                if (TextUtils.isEmpty(originalPassword)) {
                    ToastUtils.toastShort(R.string.text_original_password_tip);
                    key = mOriginalPassword;
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.toastShort(R.string.text_new_password_tip);
                    key = mNewPassword;
                } else if (originalPassword.equals(newPassword)) {
                    ToastUtils.toastShort(R.string.text_new_same_original_tip);
                    key = mNewPassword;
                } else if (!StringUtils.checkRegisterPassword(newPassword)) {
                    ToastUtils.toastShort(R.string.text_new_password_not_correct_tip);
                    key = mNewPassword;
                } else if (TextUtils.isEmpty(passwordConfirmation)) {
                    ToastUtils.toastShort(R.string.text_password_confirmation_tip);
                    key = mPasswordConfirmation;
                } else if (!newPassword.equals(passwordConfirmation)) {
                    ToastUtils.toastShort(R.string.text_new_not_confirmation_tip);
                    key = mPasswordConfirmation;
                }
                if (key != null) {
                    key.requestFocus();
                    return;
                }

                // The request carries the original, the new and the confirmation password.
                updatePasswordTask = new UpdatePasswordTask(InitRequest.initUpdatePwdReq(originalPassword,newPassword,passwordConfirmation), ModifyPasswordActivity.this);
                excuteTask(updatePasswordTask);
            }

        });
    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        super.onTaskSuccess(result);
        // The base handler always runs; the rest is skipped once the activity is closing.
        if (isFinishing()) {
            return;
        }

        // A matched result is treated as success without a return-code check, and the screen
        // closes.
        if (updatePasswordTask.match(result)) {
            ToastUtils.toastShort(R.string.text_modify_password_success_tip);
            finish();
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
        if (isFinishing()) {
            return;
        }
        // A non-empty server message is shown; otherwise the default failure text is used.
        ToastUtils.toastShort(TextUtils.isEmpty(errorMsg) ? getString(R.string.text_modify_password_failed_tip) : errorMsg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_password;
    }
}
