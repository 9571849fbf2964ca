/*
 * Collects bill-list filter choices (income/expense type, start and end date, and counterparty
 * account type) and returns them as an activity result. Clicks from the screen's text views, the
 * balance-type popup and the account bottom sheet all reach the single onClick, which dispatches
 * by view id, stores the choice in a field and shows its label. One shared NewTimeDialog serves
 * both date fields, and pickType, set just before showing it, tells the callback which date to
 * fill. Confirm checks the date order and that an account type was chosen, then packs the fields
 * with WalletBillListActivity.makeResultBundle.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.widget.ChangeListenerInterface;
import com.renvelia.global.widget.NewTimeDialog;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.view.widget.BalanceTypePopupWindow;

import java.util.Date;

/**
 * 账单过滤查询界面
 */

public class WalletBillListFilterActivity extends BaseWalletActivity implements
        View.OnClickListener{

    private TextView tvBalanceType;    //收支类型
    private TextView tvEndDate;        //结束日期
    private TextView tvStartDate;      //开始日期
    private TextView tvSelectAccount;  //连接方

    private BalanceTypePopupWindow balanceTypePopupWindow;
    private NewTimeDialog timeDialog;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Starts at 0, which equals BALANCE_TYPE_ALL, if the user never opens the popup.
     */
    private int  balanceType;          //收支类型
    private Date startDate;            //开始日期
    private Date endDate;              //结束日期
    /**
     * 0 means the dialog is filling the start date, 1 the end date; set by the click that opens
     * the dialog.
     */
    private int pickType;              //日起选择单位

    /**
     * -1 marks that no account type has been chosen yet, and confirm refuses while it stays so.
     */
    private int acountType = -1;       //连接方

    /**
     * 日期选择回调
     */
    private ChangeListenerInterface changeListenerInterface = new ChangeListenerInterface(){

        @Override
        public void onChange(String info) {

            // The dialog's text is parsed with the yyyy-MM-dd pattern, and the same text is shown
            // in the chosen field.
            Date yourDate = DateUtils.str2Date(info, "yyyy-MM-dd");

            if(pickType == 0){
                tvStartDate.setText(info);
                startDate = yourDate;
            } else {
                tvEndDate.setText(info);
                endDate = yourDate;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_list_filter;
    }

    @Override
    protected void initView() {

        tvBalanceType     = (TextView) findViewById(R.id.tv_balance_type);
        tvSelectAccount   = (TextView) findViewById(R.id.tv_select_account_type);
        tvStartDate       = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate         = (TextView) findViewById(R.id.tv_end_date);

        // The dialog must exist before initListener attaches the date callback to it.
        timeDialog       = new NewTimeDialog(this);

    }

    @Override
    protected void initListener() {

        findViewById(R.id.btn_confirm)    .setOnClickListener(this);
        tvBalanceType  .setOnClickListener(this);
        tvStartDate    .setOnClickListener(this);
        tvEndDate      .setOnClickListener(this);
        tvSelectAccount.setOnClickListener(this);

        timeDialog     .setOnChangeListener(changeListenerInterface);//日期选择回调

    }

    @Override
    protected void initData() {

        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.wallet_bill_list_filter_title);

    }

    @Override
    public void onClick(View v) {

        if (R.id.btn_confirm == v.getId()) {

            // Order is checked only when both dates are set; equal dates pass because after is
            // strict.
            if(startDate != null && endDate != null && startDate.after(endDate)){
                ToastUtils.toastShort(R.string.wallet_bill_list_filter_date_error);
                return ;
            }

            // 连接方--类型选择
            if(-1 == acountType){
                ToastUtils.toastShort(getString(R.string.text_not_account));
                return ;
            }

            Intent intent = new Intent();
            // The list screen reads these extras back in onActivityResult.
            intent.putExtras(WalletBillListActivity.makeResultBundle(balanceType, startDate, endDate, acountType));
            setResult(RESULT_OK, intent);
            finish();
        }else if (R.id.tv_balance_type == v.getId()) {

            // The popup is created once and reused; its item clicks are routed back into this same
            // onClick.
            if(balanceTypePopupWindow == null) {
                balanceTypePopupWindow = new BalanceTypePopupWindow(this);
                balanceTypePopupWindow.setOnClickListener(this);
            }

            balanceTypePopupWindow.showAtLocation((View) findViewById(R.id.ll_main_layout), Gravity.BOTTOM, 0, 0);

        } else if (R.id.tv_start_date == v.getId()) {
            // Ignoring taps while the dialog is open keeps pickType from switching to the other
            // field mid-pick.
            if(timeDialog.isShowing()){
                return ;
            }
            pickType = 0;

            timeDialog.show();
        } else if (R.id.tv_end_date == v.getId()) {
            if(timeDialog.isShowing()){
                return ;
            }
            pickType = 1;

            timeDialog.show();
        } else if (R.id.tv_balance_type_all == v.getId()) {
            tvBalanceType.setText(R.string.wallet_bill_list_filter_banlance_type_all);
            // The stored constants are the ones the list screen sends as the request type.
            balanceType = WalletBillListActivity.BALANCE_TYPE_ALL;
            balanceTypePopupWindow.dismiss();
        } else if (R.id.tv_balance_type_in == v.getId()) {
            tvBalanceType.setText(R.string.wallet_bill_list_filter_banlance_type_in);
            balanceType = WalletBillListActivity.BALANCE_TYPE_IN;
            balanceTypePopupWindow.dismiss();
        } else if (R.id.tv_balance_type_out == v.getId()) {
            tvBalanceType.setText(R.string.wallet_bill_list_filter_banlance_type_out);
            balanceType = WalletBillListActivity.BALANCE_TYPE_OUT;
            balanceTypePopupWindow.dismiss();
        } else if (R.id.tv_select_account_type == v.getId()) {

            // The sheet's view and dialog are rebuilt on every tap, and the four options route
            // their clicks back here.
            View bottomView = LayoutInflater.from(this).inflate(R.layout.popwindow_account_type, null);
            bottomView.findViewById(R.id.tv_wallet)    .setOnClickListener(this);
            bottomView.findViewById(R.id.tv_alipay)    .setOnClickListener(this);
            bottomView.findViewById(R.id.tv_wechat)    .setOnClickListener(this);
            bottomView.findViewById(R.id.tv_account_all).setOnClickListener(this);

            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(bottomView);
            bottomSheetDialog.show();

        } else if(R.id.tv_wallet == v.getId()){

            tvSelectAccount.setText(R.string.text_wallet);
            bottomSheetDialog.dismiss();
            // Account codes 1, 4, 5 and 0 become accountType on the list screen and are sent as
            // the connect-with value.
            acountType = 1;

        } else if(R.id.tv_alipay == v.getId()){

            tvSelectAccount.setText(R.string.text_alipay);
            bottomSheetDialog.dismiss();
            acountType = 4;

        } else if(R.id.tv_wechat == v.getId()){

            tvSelectAccount.setText(R.string.wechat);
            bottomSheetDialog.dismiss();
            acountType = 5;

        } else if(R.id.tv_account_all == v.getId()){

            tvSelectAccount.setText(R.string.cityexpress_select_type_all);
            bottomSheetDialog.dismiss();
            acountType = 0;

        }

    }
}
