/*
 * Resets the pay password in two steps: request a verification code, whose response carries a
 * token, then submit the code, the new password and that token. The token is kept in a field and
 * sent as the session id of the second request, and it is null until a code request has succeeded.
 * Responses are told apart by matching each stored task. When the code arrives, TimeCountUtil runs
 * a 60-second countdown on the get-code button.
 */
package com.renvelia.wallet.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.network.request.CheckIdentifyingCodeAndSetPayPasswordReq;
import com.renvelia.wallet.system.network.request.GetPasswordIdentifyingCodeReq;
import com.renvelia.wallet.system.network.task.CheckIdentifyingCodeAndSetPayPasswordTask;
import com.renvelia.wallet.system.network.task.GetPasswordIdentifyingCodeTask;

/**
 * 忘记支付密码
 */

public class WalletForgetPayPasswordActivity extends BaseWalletActivity implements
		View.OnClickListener {

	private EditText editYZM;
	private EditText editNewPwd;
	private Button submitBtn;
	private Button getYZMBtn;
	/**
	 * Filled from the code request's response data and sent as the session id when submitting.
	 */
	private String token;
	private GetPasswordIdentifyingCodeTask getPasswordIdentifyingCodeTask;
	private CheckIdentifyingCodeAndSetPayPasswordTask retrievePasswordTask;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_forget_pay_password;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setTitleText(R.string.wallet_find_pay_password_txt);
		setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
		editYZM = (EditText) findViewById(R.id.yzm_update_edit);
		editNewPwd = (EditText) findViewById(R.id.new_pwd_update_edit);
		submitBtn = (Button) findViewById(R.id.btn_forget_pwd);
		getYZMBtn = (Button) findViewById(R.id.btn_get_ymz);
	}

	@Override
	protected void initListener() {
		getYZMBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	@Override
	public void onTaskSuccess(BaseResponse baseResponse) {
		// Returns before base handling when the activity is finishing.
		if (isFinishing())
			return;
		super.onTaskSuccess(baseResponse);
		if (getPasswordIdentifyingCodeTask != null
				&& getPasswordIdentifyingCodeTask.match(baseResponse)) {
			BaseStringResBean baseStringResBean = (BaseStringResBean) baseResponse;
			// Each new code request overwrites the token, so a submit uses the token from the
			// latest code response.
			token = baseStringResBean.getData();
			ToastUtils.toastLong(baseStringResBean.getRetMsg());
			// 60000 ms total with 1000 ms ticks gives sixty one-second steps on the get-code
			// button, using the light blue colour resource.
			new TimeCountUtil<Button>(WalletForgetPayPasswordActivity.this, 60000L, 1000L,
					getYZMBtn, R.color.light_blue).start();
		} else if (retrievePasswordTask != null
				&& retrievePasswordTask.match(baseResponse)) {
			ToastUtils.toastLong("密码已重置");
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		OnDoubleClickUtil.confiltClick(v);
		int i = v.getId();
		if (i == R.id.btn_get_ymz) {
			getYZM();

		} else if (i == R.id.btn_forget_pwd) {
			// Inputs are trimmed first, so leading or trailing spaces are not part of the code or
			// the password.
			submitForgetPwd(editYZM.getText().toString().trim(),
					editNewPwd.getText().toString().trim(), token);

		}
	}

	private void getYZM() {
		// The code request is sent with no fields set on it.
		GetPasswordIdentifyingCodeReq getPasswordIdentifyingCodeReq = new GetPasswordIdentifyingCodeReq();
		getPasswordIdentifyingCodeTask = new GetPasswordIdentifyingCodeTask(
				getPasswordIdentifyingCodeReq, this);
		excuteTask(getPasswordIdentifyingCodeTask);

	}

	private void submitForgetPwd(String yzmcode, String newPwd, String sessionId) {
		if (StringUtils.isEmpty(yzmcode)) {
			ToastUtils.toastShort(getString(R.string.yzm_can_not_be_null));
			return;
		}
		if (StringUtils.isEmpty(newPwd)) {
			ToastUtils.toastShort(getString(R.string.new_password_can_not_be_null));
			return;
		}
		// Length must be 8 to 20 inclusive; e.g. 7 or 21 characters are rejected, while 8 and 20
		// pass.
		if (!(newPwd.length() >= 8 && newPwd.length() <= 20)) {
			ToastUtils.toastShort(R.string.password_range);
			return;
		}
		CheckIdentifyingCodeAndSetPayPasswordReq checkIdentifyingCodeAndSetPayPasswordReq = new CheckIdentifyingCodeAndSetPayPasswordReq();
		checkIdentifyingCodeAndSetPayPasswordReq.setIdentifyingcode(yzmcode);
		// Only the MD5 string of the new password is placed in the request.
		checkIdentifyingCodeAndSetPayPasswordReq
				.setPasswordPayNew(MD5Util.getMD5String(newPwd));
		checkIdentifyingCodeAndSetPayPasswordReq.setSessionId(sessionId);
		retrievePasswordTask = new CheckIdentifyingCodeAndSetPayPasswordTask(
				checkIdentifyingCodeAndSetPayPasswordReq, this);
		excuteTask(retrievePasswordTask);

	}

}
