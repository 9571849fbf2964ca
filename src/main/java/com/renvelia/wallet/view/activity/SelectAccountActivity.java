/*
 * Lets the user pick one of three withdrawal sources and opens the matching withdrawal screen.
 * initData starts a balance query, and onTaskSuccess sorts the returned GaBalanceInfo entries into
 * three fields by their connected-with code, shows each balance in its row and hides rows that got
 * no entry. onClick keeps the three check boxes as a single exclusive choice. The confirm button
 * first requires a real name on the current user, then passes the chosen balance's fields to the
 * next activity as extras. The right title button opens the withdrawal records list.
 */
package com.renvelia.wallet.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.GaBalanceInfo;
import com.renvelia.wallet.system.network.request.QueryAccountBalanceReq;
import com.renvelia.wallet.system.network.response.QueryAccountBalanceRes;
import com.renvelia.wallet.system.network.task.QueryAccountBalanceTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择提现账户界面
 */
public class SelectAccountActivity extends BaseWalletActivity implements View.OnClickListener {
    /**
     * The three source boxes; onClick keeps at most one of them checked once the user has tapped
     * any.
     */
    private CheckBox mCbWallet, mCbWeChat, mCbAlopay;

    private View mRlWallet, mRlWeChat, mRlAlipay;

    private TextView mTvWallet, mTvWeChat, mTvAlipay;

    private Button mButton;

    /**
     * Balance entries picked from the query response by connected-with code. Each stays null until
     * a matching entry arrives, and a null value both hides its row and blocks confirm for that
     * source.
     */
    private GaBalanceInfo mWalletGaBalance, mWechatGaBalance, mAlipayGaBalance;

    /**
     * Kept so onTaskSuccess can match this task's response before casting it.
     */
    private QueryAccountBalanceTask queryAccountBalanceTask;

    /**
     * Built on first use in showRealNameDialog and reused for every later prompt.
     */
    private AlertDialog.Builder builder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_account;
    }

    @Override
    protected void initView() {

        mTvWallet = (TextView) findViewById(R.id.tv_wallet);

        mTvWeChat = (TextView) findViewById(R.id.tv_wechat);

        mTvAlipay = (TextView) findViewById(R.id.tv_alipay);

        mCbWallet  = (CheckBox) findViewById(R.id.cb_wallet);

        mCbWeChat = (CheckBox) findViewById(R.id.cb_wechat);

        mCbAlopay = (CheckBox) findViewById(R.id.cb_alipay);

        mButton= (Button) findViewById(R.id.btn_confirm);

        mRlWallet = findViewById(R.id.rl_wallet);

        mRlWeChat = findViewById(R.id.rl_wechat);

        mRlAlipay = findViewById(R.id.rl_alipay);
    }

    @Override
    protected void initListener() {
        mCbAlopay.setOnClickListener(this);
        mCbWallet.setOnClickListener(this);
        mCbWeChat.setOnClickListener(this);
        mButton.setOnClickListener(this);
        // The row containers get the same listener as their boxes, so tapping anywhere in a row
        // selects that source.
        findViewById(R.id.rl_wallet).setOnClickListener(this);
        findViewById(R.id.rl_wechat).setOnClickListener(this);
        findViewById(R.id.rl_alipay).setOnClickListener(this);
        // The right title button is enabled in initData and opens the withdrawal records.
        ivRightBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.withdrawals_account);
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_BTN);
        setRightButton(R.drawable.icon_withdrawal_records);
        // The balance query runs after the title bar is set up; until it answers, no balance text
        // is set and every row is visible.
        queryAccountBalance();
    }

    /**
     * 查询账户余额
     */
    private void queryAccountBalance() {
        QueryAccountBalanceReq accountBalanceReq = new QueryAccountBalanceReq();
        queryAccountBalanceTask = new QueryAccountBalanceTask(accountBalanceReq, this);
        excuteTask(queryAccountBalanceTask);
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only the balance task's response is handled here, and the match check guards the cast
        // below.
        if (queryAccountBalanceTask != null && queryAccountBalanceTask.match(response)) {
            ArrayList<GaBalanceInfo> list = ((QueryAccountBalanceRes) response).getData();

            if(list != null && !list.isEmpty()) {
                // Entries with a code other than 1, 4 or 5 are ignored. If two entries share a
                // code, the later one overwrites both the row text and the stored field.
                for(GaBalanceInfo info : list) {
                    // Example: a list holding codes 1 and 5 fills mTvWallet and mTvWeChat, leaves
                    // mAlipayGaBalance null, and the check after the loop hides mRlAlipay.
                    if(info.getBankAcctConnectedWith() == 1) {
                        mTvWallet.setText(String.format(getString(R.string.account_balance)
                                , CurrencyUtils.getCurrencySymbol(info.getCurrencyCode()), info.getBalance()));
                        mWalletGaBalance = info;
                    } else if (info.getBankAcctConnectedWith() == 4){
                        mTvAlipay.setText(String.format(getString(R.string.account_balance)
                                , CurrencyUtils.getCurrencySymbol(info.getCurrencyCode()), info.getBalance()));
                        mAlipayGaBalance = info;
                    } else if (info.getBankAcctConnectedWith() == 5) {
                        mTvWeChat.setText(String.format(getString(R.string.account_balance)
                                , CurrencyUtils.getCurrencySymbol(info.getCurrencyCode()), info.getBalance()));
                        mWechatGaBalance = info;
                    }
                }

                // Rows are hidden only in this non-empty branch; a null or empty list leaves all
                // three rows visible and shows the error toast instead.
                if(mWalletGaBalance == null) {
                    mRlWallet.setVisibility(View.GONE);
                }

                if (mWechatGaBalance == null) {
                    mRlWeChat.setVisibility(View.GONE);
                }

                if (mAlipayGaBalance == null) {
                    mRlAlipay.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.toastShort(R.string.wallet_account_info_error);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        // Errors are left entirely to the base class; the rows and stored balances keep their
        // current state.
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch checks one box and clears the other two. A tap on a box toggles it before
        // this runs, so setting it checked again keeps a second tap on the selected box from
        // unchecking it.
        if (id == R.id.cb_wallet || id == R.id.rl_wallet) {
            mCbWallet.setChecked(true);
            mCbAlopay.setChecked(false);
            mCbWeChat.setChecked(false);

        } else if (id == R.id.cb_wechat || id == R.id.rl_wechat) {
            mCbWallet.setChecked(false);
            mCbAlopay.setChecked(false);
            mCbWeChat.setChecked(true);

        } else if (id == R.id.cb_alipay || id == R.id.rl_alipay) {
            mCbWallet.setChecked(false);
            mCbAlopay.setChecked(true);
            mCbWeChat.setChecked(false);

        } else if (id == R.id.btn_confirm) {

            //判断用户是否实名
            if (AppContext.getInstance().getUserBean().getRealName() == null) {
                // Without a real name the flow stops here, before any selection or balance is
                // looked at. If no box is checked at all, the code below does nothing.
                showRealNameDialog();
                return;
            }

            // Each branch checks its balance for null before use, since the rows stay visible
            // when the balance query returns no entries.
            if (mCbWallet.isChecked()) {
                // A null entry means the query returned nothing for this source; the tap then ends
                // with a toast and no navigation.
                if(mWalletGaBalance == null) {
                    ToastUtils.toastShort("");
                    return;
                }

                Intent intent = new Intent(SelectAccountActivity.this
                , WalletWithdrawActivity.class);
                // The wallet screen receives six values, including the bank account name and
                // connected-with code, while the other two screens receive four.
                intent.putExtras(WalletWithdrawActivity.makeBandle(mWalletGaBalance.getId(), mWalletGaBalance.getCurrencyCode()
                        , mWalletGaBalance.getCurrencyName(), mWalletGaBalance.getGeneralAcctBankAcctName()
                        , mWalletGaBalance.getBankAcctConnectedWith(), mWalletGaBalance.getBalance()));
                startActivity(intent);

            } else if(mCbWeChat.isChecked()) {
                if(mWechatGaBalance == null) {
                    ToastUtils.toastShort(R.string.wallet_account_info_error);
                    return;
                }

                Intent intent = new Intent(SelectAccountActivity.this
                        , WeChatWithdrawalsActivity.class);
                intent.putExtras(WeChatWithdrawalsActivity.makeBandle(mWechatGaBalance.getId(), mWechatGaBalance.getCurrencyCode()
                        , mWechatGaBalance.getCurrencyName(), mWechatGaBalance.getBalance()));
                startActivity(intent);
            } else if (mCbAlopay.isChecked()) {
                if(mAlipayGaBalance == null) {
                    ToastUtils.toastShort(R.string.wallet_account_info_error);
                    return;
                }
                Intent intent = new Intent(SelectAccountActivity.this
                        , ApplicationForWithdrawalActivity.class);
                intent.putExtras(ApplicationForWithdrawalActivity.makeBandle(mAlipayGaBalance.getId(), mAlipayGaBalance.getCurrencyCode()
                        , mAlipayGaBalance.getCurrencyName(), mAlipayGaBalance.getBalance()));
                startActivity(intent);
            }

        } else if (id == R.id.iv_right_btn) {
            // The records screen is opened without extras.
            startActivity(new Intent(context, WalletWithdrawRecordsActivity.class));
        }
    }
    /**
     * 弹出实名认证提示框
     */
    @Override
    public void showRealNameDialog() {
        // The builder is created once, and builder.show() makes and shows a fresh dialog from it
        // on every call.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.tips_txt));
            builder.setMessage("该功能需用户实名才能使用，是否立即实名？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                // Confirming only posts OpenRealNameVerifiedEvent on the default EventBus; this
                // activity stays open.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 去实名认证
                    EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
                }
            });
            // Back presses and outside taps do not close the prompt, so the user has to choose one
            // of the two buttons.
            builder.setCancelable(false);
        }
        builder.show();
    }
}
