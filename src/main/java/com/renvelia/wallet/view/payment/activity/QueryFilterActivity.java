/*
 * Collects filters for payment records and hands a date range back to the caller. Start and end
 * dates are picked through DateDialog and an order type through SelectBtnPopupWindow. Pressing
 * query runs vif on the two date labels. If vif accepts them, the activity returns result code 1
 * with startDate and endDate extras and finishes. The dates move from the labels' text into the
 * startTime and endTime fields, which vif sets only when it accepts the input.
 */
package com.renvelia.wallet.view.payment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.wallet.R;
import com.renvelia.wallet.view.widget.DateDialog;

import java.text.SimpleDateFormat;

public class QueryFilterActivity extends BaseAppTitleActivity implements
        View.OnClickListener {
    public ImageButton imgBtn_back;
    public TextView tvStartTime;
    public TextView tvQueryType;
    public TextView tvEndTime;

    public EditText editText;
    public Button btnQuery;
    public TextView tv_customTilte;
    /**
     * Dates sent back as extras; vif fills them with either empty strings or the validated
     * yyyy-MM-dd text.
     */
    public String endTime;
    public String startTime;
    public SelectBtnPopupWindow menuWindow;
    public String queryTypeTxt;

    /**
     * 3 marks that no order type has been picked yet; the popup listener sets 0, 1 or 2.
     */
    public int queryType = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_query_filter;
    }

    @Override
    protected void initView() {


        tvStartTime = (TextView) findViewById(R.id.query_store_start_time_tv);

        tvStartTime.setOnClickListener(this);

        tvEndTime = (TextView) findViewById(R.id.query_store_end_time_tv);
        tvEndTime.setOnClickListener(this);
        tvQueryType = (TextView) findViewById(R.id.query_store_type_tv);
        tvQueryType.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.history_edit_orderid);
        btnQuery = (Button) findViewById(R.id.query_list_store_history_btn);
        btnQuery.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.query_store_type_tv) {
            showSelect();
        } else if (id == R.id.query_store_start_time_tv) {
            selectDate(1);
        } else if (id == R.id.query_store_end_time_tv) {
            selectDate(2);
        } else if (id == R.id.query_list_store_history_btn) {
            // The type label is read first, then the start label (held in endtime) and the end
            // label (held in starttime). vif receives them in that order, as baseStartTime and
            // baseEndTime.
            String querystartTime = tvQueryType.getText().toString()
                    .trim();
            String endtime = tvStartTime.getText().toString().trim();
            String starttime = tvEndTime.getText().toString().trim();
            if (vif(querystartTime, endtime, starttime)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("startDate", startTime);
                bundle.putString("endDate", endTime);
                intent.putExtras(bundle);
                // Result code 1 carries both dates, which are empty strings when the user picked
                // no dates.
                setResult(1, intent);
                finish();
            }
        }
    }

    public void selectDate(final int type) {

        // type 1 writes the picked date into the start label; any other value writes into the end
        // label.
        final DateDialog dd = new DateDialog(context, getResources().getString(R.string
                .cityexpress_dialog_confirm), getResources().getString(R.string.cityexpress_dialog_cancel));
        dd.show();
        dd.setClicklistener(new DateDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                TextView tv = null;
                if (type == 1) {
                    tv = tvStartTime;
                } else {
                    tv = tvEndTime;
                }
                // The label takes the picker's title text, which vif later parses as yyyy-MM-dd.
                tv.setText(dd.timePicker.mPickerTitle.getText());
                dd.dismiss();
            }

            @Override
            public void doCancel() {
                dd.dismiss();
            }
        });
    }

    public void showSelect() {
        // 实例化SelectBtnPopupWindow
        menuWindow = new SelectBtnPopupWindow(this, itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.main_relativeLayout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //为弹出窗口实现监听类
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three popup buttons share this listener, so the view id picks the type code and
            // the button's own text becomes the label.
            Button bt = (Button) v;
            int id = v.getId();
            if (id == R.id.btn_take_all) {
                queryType = 2;
            } else if (id == R.id.btn_take_take) {
                queryType = 0;
            } else if (id == R.id.btn_take_push) {
                queryType = 1;
            }

            tvQueryType.setText(bt.getText().toString());
            queryTypeTxt = bt.getText().toString();
            menuWindow.dismiss();
        }

    };


    public void vifDate() {
        if (queryType == 3) {
            ToastUtils.toastShort("请选择订单类型");
            return;
        }

    }

    @SuppressLint("SimpleDateFormat")
    public boolean vif(String orderType, String baseStartTime, String baseEndTime) {
        try {

            // If both labels still show their hint text, there is no date filter: the range is
            // cleared and the query is accepted.
            if (getResources().getString(R.string.cityexpress_order_goods_history_start_time_hint).equals(baseStartTime) &&
                    getResources().getString(R.string.cityexpress_order_goods_history_end_time_hint).equals(baseEndTime)) {
                startTime = "";
                endTime = "";
                return true;
            }
            // Exactly one picked date is rejected with a message.
            if (getResources().getString(R.string.cityexpress_order_goods_history_start_time_hint).equals(baseStartTime) ||
                    getResources().getString(R.string.cityexpress_order_goods_history_end_time_hint).equals(baseEndTime)) {
                ToastUtils.toastShort(R.string.cityexpress_time_msg_two);
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            // Both dates are parsed as yyyy-MM-dd; a start later than the end is rejected, while
            // equal dates pass.
            if (sdf.parse(baseStartTime).getTime() > sdf.parse(baseEndTime).getTime()) {
                ToastUtils.toastShort(R.string.cityexpress_time_msg_one);
                return false;
            }
            startTime = baseStartTime;
            endTime = baseEndTime;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
