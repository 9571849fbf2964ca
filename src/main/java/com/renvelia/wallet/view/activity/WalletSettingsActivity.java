/*
 * Shows the wallet settings screen with two selectable rows: one opens the pay-password update
 * screen and the other opens the forget-password screen. On load it sends a SetPayPasswordTask.
 * When the response arrives, isSet becomes the negation of the response data. If isSet is then
 * true, the update row is relabelled and the forget row is hidden. The flag is passed on as the
 * "set" extra when the update screen is opened.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.view.View;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.network.request.SetPayPasswordReq;
import com.renvelia.wallet.system.network.response.SetPayPasswordRes;
import com.renvelia.wallet.system.network.task.SetPayPasswordTask;
import com.renvelia.wallet.view.widget.CustomSelectView;

/**
 * 类说明：钱包设置
 */
public class WalletSettingsActivity extends BaseWalletActivity {

    private CustomSelectView csvUpdatePayPassword;
    private CustomSelectView csvForgetPayPassword;
    /**
     * Stays false until the task response arrives, so a tap on the update row before then sends
     * set=false.
     */
    private boolean isSet = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_setting;
    }

    @Override
    protected void initView() {
        csvUpdatePayPassword = (CustomSelectView) findViewById(R.id.csv_update_pay_password);
        csvForgetPayPassword = (CustomSelectView) findViewById(R.id.csv_forget_pay_password);
    }

    @Override
    protected void initListener() {
        // Both listener fields are assigned by field initializers when the activity is
        // constructed, so they are already non-null here.
        csvUpdatePayPassword.setOnSelectListener(selectViewListener);
        csvForgetPayPassword.setOnSelectListener(listener);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.wallet_settings_title);

        isSetPayPassword();
    }

    private CustomSelectView.OnSelectViewListener selectViewListener = new CustomSelectView.OnSelectViewListener() {

        @Override
        public void onSelect(View view) {
            Intent intent = new Intent(WalletSettingsActivity.this, WalletUpdatePayPasswordActivity.class);
            intent.putExtra("set", isSet);
            startActivity(intent);
        }
    };

    private CustomSelectView.OnSelectViewListener listener = new CustomSelectView.OnSelectViewListener() {

        @Override
        public void onSelect(View view) {
            Intent intent = new Intent(WalletSettingsActivity.this, WalletForgetPayPasswordActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onTaskSuccess(BaseResponse res) {
        if(isFinishing()) {
            return;
        }

        SetPayPasswordRes setPayPasswordRes = (SetPayPasswordRes)res;
        // Example: data false gives isSet true, which changes the update label and hides the
        // forget row. Data true leaves both rows as they were.
        isSet = !setPayPasswordRes.getData();
        if(isSet) {
            csvUpdatePayPassword.setLabel(R.string.wallet_setting_pay_password_txt);
            csvForgetPayPassword.setVisibility(View.GONE);
        }
        super.onTaskSuccess(res);
    }

    private void isSetPayPassword() {
        SetPayPasswordReq req = new SetPayPasswordReq();
        SetPayPasswordTask task = new SetPayPasswordTask(req, this);
        excuteTask(task);
    }
}
