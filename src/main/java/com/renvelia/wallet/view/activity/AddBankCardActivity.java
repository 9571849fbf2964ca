/*
 * Lets the user add a bank card. The user picks a bank in WalletBankInfoActivity, started for a
 * result, and types a card number; the account-name field is prefilled with the logged-in user's
 * real name. One AddBankEvent is filled in two places: the bank selection result adds bank code
 * and name, and the add button adds the card number and the displayed bank name. When the number
 * and bank name pass their checks, the event is posted on the default EventBus and the screen
 * closes.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.utils.CheckBankCardUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.AddBankEvent;
import com.renvelia.wallet.view.widget.CustomSelectView;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseWalletActivity implements View.OnClickListener {

    private CustomSelectView csvBankName;
    private EditText etAccountName;
    private EditText etBankCode;
    private Button mBtnAdd;

    /**
     * Extra keys read from the bank-selection result intent; they must match the keys the
     * selecting activity puts in.
     */
    private static final String BUNDLE_KEY_BANK_CODE = "bank_code";
    private static final String BUNDLE_KEY_BANK_NAME = "bank_name";

    /**
     * Shared between onActivityResult and onClick, so a bank code set by a selection is still
     * there when the card is posted.
     */
    private AddBankEvent addBankEvent;
    private static final int REQUEST_CODE_SELECT_BANK = 0x103;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void initView() {
        csvBankName = (CustomSelectView) findViewById(R.id.csv_bank_name);
        etAccountName = (EditText) findViewById(R.id.et_account_name);
        etBankCode = (EditText) findViewById(R.id.et_input_bank_no);
        mBtnAdd = (Button) findViewById(R.id.btn_add_bank);

    }

    @Override
    protected void initListener() {
        csvBankName.setOnSelectListener(selectViewListener);
        mBtnAdd.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.text_add_bank);
        // Created here, before any selection result or click can use it.
        addBankEvent = new AddBankEvent();
        etAccountName.setText(AppContext.getInstance().getUserBean().getRealName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results go straight to the superclass, so the bank chosen earlier
        // stays selected.
        if (RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (data == null) {
            return;
        }


        switch (requestCode) {
            case REQUEST_CODE_SELECT_BANK:
                // The bank code comes only from this selection result; typing alone never sets it.
                addBankEvent.setBankCode(data.getStringExtra(BUNDLE_KEY_BANK_CODE));
                addBankEvent.setBankName(data.getStringExtra(BUNDLE_KEY_BANK_NAME));
                csvBankName.setValue(data.getStringExtra(BUNDLE_KEY_BANK_NAME));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private CustomSelectView.OnSelectViewListener selectViewListener = new CustomSelectView.OnSelectViewListener() {

        @Override
        public void onSelect(View view) {
            // Opens the bank list; its answer comes back through onActivityResult with
            // REQUEST_CODE_SELECT_BANK.
            Intent intent = new Intent(AddBankCardActivity.this, WalletBankInfoActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_BANK);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_bank) {
            String bankNo = etBankCode.getText().toString();
            if (TextUtils.isEmpty(bankNo)) {
                ToastUtils.toastShort(getString(R.string.please_input_bank_card));
            } else {
                // The number is checked for emptiness first and only then by CheckBankCardUtils,
                // so each case shows its own toast.
                if (!CheckBankCardUtils.checkBankCard(bankNo)) {
                    ToastUtils.toastShort(getString(R.string.please_input_correct_bank_card));
                } else {
                    // The card number is stored before the bank-name check, so it stays in the
                    // event if that check fails.
                    addBankEvent.setCode(bankNo);
                    String bankName = csvBankName.getValue();
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.toastShort(R.string.input_bank_name);
                        return;
                    }
                    // The name shown in the select view overrides the one saved from the selection
                    // result.
                    addBankEvent.setBankName(bankName);
                    EventBus.getDefault().post(addBankEvent);
                    finish();
                }
            }
        }
    }
}
