/*
 * Binds a wallet account by sending the typed user name and password with a BindAccountTask. Both
 * fields must be non-empty before the request is built. On the matching success response the
 * screen shows a toast, returns RESULT_OK to the caller and closes. The input views are looked up
 * on every click instead of being cached in fields.
 */
package com.renvelia.wallet.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.network.request.BindAccountReq;
import com.renvelia.wallet.system.network.task.BindAccountTask;

/**
 * 绑定账号
 */
public class WalletLoginActivity extends BaseWalletActivity implements View.OnClickListener {

    private BindAccountTask bindAccountTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.wallet_bind_title);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_login) {

            String userName = getEtUserName().getText().toString();
            // An empty name stops here, before the password is even read.
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.toastShort(R.string.wallet_bind_user_name_empty);
                return;
            }

            String password = getEtPassword().getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.toastShort(R.string.wallet_bind_password_empty);
                return;
            }

            BindAccountReq req = new BindAccountReq();
            req.setGeneralAccount(userName);
            req.setPassword(password);
            // Each tap builds a new task and replaces the field, so only the latest request's
            // response closes the screen.
            bindAccountTask = new BindAccountTask(req, this);
            excuteTask(bindAccountTask, false);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // Here the base handler runs before the finishing check, so it sees the response even
        // while the screen is closing.
        super.onTaskSuccess(response);

        if (super.isFinishing()) {
            return;
        }

        if (bindAccountTask != null && bindAccountTask.match(response)) {
            ToastUtils.toastShort(R.string.wallet_bind_success);
            // The result carries no data; the caller learns only that binding succeeded.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private EditText getEtUserName() {
        // Looked up on each call; findViewById returns null if the layout lacks this id.
        return (EditText) findViewById(R.id.et_user_name);
    }

    private EditText getEtPassword() {
        return (EditText) findViewById(R.id.et_password);
    }
}
