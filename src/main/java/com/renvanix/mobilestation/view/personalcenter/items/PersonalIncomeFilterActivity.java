/*
 * Lets the user pick an optional start and end date, each in its own date dialog, and returns them
 * to the calling screen as the extras start_date and end_date. Tapping a date view opens its
 * dialog, and confirming copies the picker's title into that view. Search reads both views back
 * and turns hint text into empty strings. It refuses a start later than the end; otherwise it
 * finishes with RESULT_OK.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.wallet.view.widget.DateDialog;
import com.renvanix.mobilestation.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * File Description: 个人收入筛选页面
 */
public class PersonalIncomeFilterActivity extends BaseAppTitleActivity {


    private TextView mTvSelectStartDate;
    private TextView mTvSelectEndDate;
    private Button mBtnSearch;
    private DateDialog mStartDialog;
    private DateDialog mEndDialog;
    /**
     * Parses the text copied from the dialogs in year-month-day form. Text in any other form makes
     * checkDate return false.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Set only by checkDate from the two text views, and empty when a view still shows its hint;
     * these are the values put into the result intent.
     */
    private String mStartDate;
    private String mEndDate;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_income_filter;
    }

    @Override
    protected void initView() {
        mTvSelectStartDate = (TextView) findViewById(R.id.tv_select_start_time);
        mTvSelectEndDate = (TextView) findViewById(R.id.tv_select_end_date);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
    }

    @Override
    protected void initListener() {
        mTvSelectStartDate.setOnClickListener(view -> selectDate(1));
        mTvSelectEndDate.setOnClickListener(view -> selectDate(2));
        mBtnSearch.setOnClickListener(view -> search());
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.bill_filter);
    }

    /**
     * Flag 1 opens the start dialog and any other value opens the end dialog. Each dialog is built
     * on first use and kept, so later taps reopen the same instance with its picker state. Confirm
     * copies the picker title into the matching view; cancel only dismisses.
     */
    public void selectDate(int flag) {
        DateDialog dialog;
        if (flag == 1) {
            if (mStartDialog == null) {
                mStartDialog = new DateDialog(context, getResources().getString(R.string.cityexpress_dialog_confirm), getResources().getString(R.string.cityexpress_dialog_cancel));
                mStartDialog.setClicklistener(new DateDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        mTvSelectStartDate.setText(mStartDialog.timePicker.mPickerTitle.getText());
                        mStartDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        mStartDialog.dismiss();
                    }
                });
            }
            dialog = mStartDialog;
        } else {
            if (mEndDialog == null) {
                mEndDialog = new DateDialog(context, getResources().getString(R.string.cityexpress_dialog_confirm), getResources().getString(R.string.cityexpress_dialog_cancel));
                mEndDialog.setClicklistener(new DateDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {

                        mTvSelectEndDate.setText(mEndDialog.timePicker.mPickerTitle.getText());
                        mEndDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        mEndDialog.dismiss();

                    }
                });
            }
            dialog = mEndDialog;
        }

        dialog.show();
    }

    /**
     * Finishes only when checkDate passes, so either extra may be an empty string when that date
     * was left unchosen.
     */
    private void search() {

        if (checkDate()) {
            Intent intent = new Intent();
            intent.putExtra("start_date", mStartDate);
            intent.putExtra("end_date", mEndDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Text equal to the hint resource, ignoring case, counts as no date. If either side is then
     * empty, the check passes without comparing. Otherwise both dates are parsed to the start of
     * the day in the default time zone. Equal days pass, a start one day after the end fails with
     * a toast, and unparsable text fails with only a stack trace.
     */
    private boolean checkDate() {
        mStartDate = mTvSelectStartDate.getText().toString();
        mEndDate = mTvSelectEndDate.getText().toString();

        if (mStartDate.equalsIgnoreCase(getString(R.string.cityexpress_order_goods_history_start_time_hint))) {
            mStartDate = "";
        }
        if (mEndDate.equalsIgnoreCase(getString(R.string.cityexpress_order_goods_history_end_time_hint))) {
            mEndDate = "";
        }

        if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
            return true;
        }

        try {
            long startTime = mDateFormat.parse(mStartDate).getTime();
            long endTime = mDateFormat.parse(mEndDate).getTime();
            //结束时间不能小于开始时间
            if (startTime > endTime) {
                ToastUtils.toastShort(R.string.cityexpress_time_msg_one);
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
