/*
 * Shows one month of bill entries in a paged list, with that month's total amount and status, and
 * loads them from the server page by page. initData reads the bill type from the intent, picks the
 * previous month (issued bills) or the current month (bills not yet issued) and calls queryBill.
 * queryBill keeps the running task so that onTaskSuccess handles and appends only the response
 * that task matches. Pull-to-refresh, and closing the month dialog after a valid choice, both
 * clear the list and query from record 0; load-more queries from the current list size. A month
 * picked in the dialog is checked in onChange and applied only on dismiss.
 */
package com.renvelia.wallet.view.activity;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.widget.ChangeListenerInterface;
import com.renvelia.global.widget.YearMonthDialog;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.HiFuDetailInfoBean;
import com.renvelia.wallet.system.network.request.QueryHiFuBillSettledReq;
import com.renvelia.wallet.system.network.response.QueryHiFuBillSettledRes;
import com.renvelia.wallet.system.network.task.QueryHiFuBillSettledTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 账单详情页面 0--已出账单 1--未出账单
 */
public class HaiFuAccountBillActivity extends BaseWalletActivity implements View.OnClickListener,ChangeListenerInterface,DialogInterface.OnDismissListener,OnRefreshListener,OnRefreshLoadmoreListener {

    /**
     * Values of the "haifu_bill_type" intent extra read in initData; a missing extra falls back to
     * 0, the issued-bill case.
     */
    public static final int ALREADY_COME_BILL = 0;
    public static final int NOT_COME_BOLL = 1;
    private TextView tvDate,tvBillTotalMoney,tvBillStatus;
    private ImageView ivDate;
    private RecyclerView recyclerView;
    private YearMonthDialog yearMonthDialog;
    private SmartRefreshLayout smartRefresh;
    private int mYear,mMonth;
    private SimpleDateFormat simpleDateFormat;
    private Calendar startCalendar,endCalendar;
    /**
     * Result of the last check in onChange; it starts true, so closing the dialog without a change
     * reloads the current billMonth.
     */
    private boolean isDateValid = true;
    private MyAdapter myAdapter;
    /**
     * Latest request task; onTaskSuccess handles a response only when this task matches it.
     */
    private QueryHiFuBillSettledTask queryHiFuBillSettledTask;
    /**
     * Month sent with each request and shown in tvDate; only an accepted choice in onChange
     * changes it.
     */
    private String billMonth;
    /**
     * Month first chosen in initData, kept as the latest month the picker may select.
     */
    private String currentTime;
    private ArrayList<HiFuDetailInfoBean> listData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_haifu_account_bill;
    }

    @Override
    protected void initView() {
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvBillTotalMoney = (TextView) findViewById(R.id.tv_bill_total_money);
        tvBillStatus = (TextView) findViewById(R.id.tv_bill_status);
        ivDate = (ImageView) findViewById(R.id.iv_icon_date);
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initListener() {
        ivDate.setOnClickListener(this);
        smartRefresh.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("haifu_bill_type",0);
        // startCalendar starts at the current time; endCalendar is only set later, in onChange.
        long timeMillis = new Date().getTime();
        startCalendar = Calendar.getInstance(Locale.CHINA);
        endCalendar = Calendar.getInstance(Locale.CHINA);
        startCalendar.setTimeInMillis(timeMillis);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(R.layout.item_haifu_account_bill,listData);
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setEmptyView(R.layout.item_empty_tv);
        switch (type){
            case ALREADY_COME_BILL:             // 已出账单
                setTitleText(R.string.text_already_bill);
                // Calendar also rolls the year back, so in January this gives December of the
                // previous year.
                startCalendar.add(Calendar.MONTH,-1);       // 减去一个月
                mYear = startCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based (January is 0), hence mMonth+1 when the month is
                // formatted.
                mMonth = startCalendar.get(Calendar.MONTH);
                billMonth = String.format(getString(R.string.text_haifu_account_date),mYear,mMonth+1);
                queryBill(0,billMonth);
                break;
            case NOT_COME_BOLL:             // 未出账单
                setTitleText(R.string.text_not_come_bill);
                // The current month cannot be changed here, so the icon that opens the month
                // picker is hidden, and the status line is hidden too.
                ivDate.setVisibility(View.GONE);
                tvBillStatus.setVisibility(View.GONE);
                mYear = startCalendar.get(Calendar.YEAR);
                mMonth = startCalendar.get(Calendar.MONTH);
                billMonth = String.format(getString(R.string.text_haifu_account_date),mYear,mMonth+1);
                queryBill(0,billMonth);
                break;
        }
        // Created after the switch, so the dialog starts from startCalendar, which for issued
        // bills has already moved back one month.
        yearMonthDialog = new YearMonthDialog(this,startCalendar);
        yearMonthDialog.setOnChangeListener(this);
        yearMonthDialog.setOnDismissListener(this);
        currentTime = billMonth;
        // onChange parses both currentTime and the picker's value with this pattern; it runs only
        // once the dialog is shown, which happens after initData.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM",Locale.CANADA);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_icon_date){
            yearMonthDialog.show();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (queryHiFuBillSettledTask != null && queryHiFuBillSettledTask.match(response)){
            // Stops whichever indicator started this request, refresh or load-more.
            if (smartRefresh.isRefreshing()) smartRefresh.finishRefresh();
            if (smartRefresh.isLoading()) smartRefresh.finishLoadmore();
            QueryHiFuBillSettledRes queryHiFuBillSettledRes = (QueryHiFuBillSettledRes)response;
            // Rows are appended, not replaced: refresh and a new month clear the list before
            // asking for record 0, so only load-more pages add to rows already shown.
            myAdapter.addData(queryHiFuBillSettledRes.getData());
            tvBillTotalMoney.setText(String.format(getString(R.string.text_bill_total_amount),queryHiFuBillSettledRes.getExt().getBillAmount()));
            tvBillStatus.setText(queryHiFuBillSettledRes.getExt().getStatusDesc());
            // Once the rows shown reach the server's total, load-more is switched off; for
            // example, a record count of 25 with 25 rows shown stops further loads. Refresh and a
            // new month switch it back on.
            if (queryHiFuBillSettledRes.getRecordCount() == myAdapter.getData().size()){
                smartRefresh.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onTaskError(long requestId, int statusCode, String error) {
        super.onTaskError(requestId, statusCode, error);
        // On failure only the indicators stop; rows already shown stay, and the total and status
        // stay blank as setDateText left them.
        if (smartRefresh.isRefreshing()) smartRefresh.finishRefresh();
        if (smartRefresh.isLoading()) smartRefresh.finishLoadmore();
    }

    @Override
    public void onChange(String info) {
        try {
            startCalendar.setTime(simpleDateFormat.parse(currentTime));
            endCalendar.setTime(simpleDateFormat.parse(info));
            // A later month than currentTime is rejected. For issued bills, currentTime is last
            // month, so picking this month puts endCalendar after startCalendar. Picking the same
            // month is not after it, so it is accepted.
            if (endCalendar.after(startCalendar)){
                isDateValid = false;
                ToastUtils.toastShort("选择时间不能大于上月时间");
            }else {
                isDateValid = true;
                billMonth = info;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After a rejected choice the dialog closes without reloading, and billMonth keeps the
        // last accepted month.
        if (isDateValid){
            myAdapter.getData().clear();
            myAdapter.notifyDataSetChanged();
            // Turns paging back on, since a month that was fully loaded had switched it off in
            // onTaskSuccess.
            smartRefresh.setLoadmoreFinished(false);
            queryBill(0,billMonth);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        myAdapter.getData().clear();
        myAdapter.notifyDataSetChanged();
        smartRefresh.setLoadmoreFinished(false);
        queryBill(0,billMonth);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The offset is the number of rows already loaded; for example, with 20 rows the next
        // request starts at record 20.
        queryBill(myAdapter.getData().size(),billMonth);
    }

    /**
     * 查询账单明细接口
     */
    private void queryBill(int startRecord, String billMonth){
        // Clears the total and status so the values of the previous month do not stay on screen
        // while this request runs.
        setDateText(billMonth);
        QueryHiFuBillSettledReq queryHiFuBillSettledReq = new QueryHiFuBillSettledReq();
        queryHiFuBillSettledReq.setBillMonth(billMonth);
        queryHiFuBillSettledReq.setStartRecord(startRecord);
        // The reference is replaced before the task runs, so only the newest request's response
        // passes the match in onTaskSuccess.
        queryHiFuBillSettledTask = new QueryHiFuBillSettledTask(queryHiFuBillSettledReq, this);
        excuteTask(queryHiFuBillSettledTask);
    }

    private void setDateText(String billMonth){
        // Each hyphen in the month string becomes 年 before it is put into the bill_date format.
        tvDate.setText(String.format(getString(R.string.bill_date),billMonth.replace("-","年")));
        tvBillTotalMoney.setText("");
        tvBillStatus.setText("");
    }

    /**
     * Binds each HiFuDetailInfoBean to one item_haifu_account_bill row.
     */
    private class MyAdapter extends BaseQuickAdapter<HiFuDetailInfoBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<HiFuDetailInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HiFuDetailInfoBean item) {
            helper.setText(R.id.tv_transaction_time,item.getTsCreated());
            helper.setText(R.id.tv_order_number,item.getBusinessNo());
            helper.setText(R.id.tv_accounting_date,item.getDocDate());
            helper.setText(R.id.tv_transaction_money,item.getHifuAmount());
            if (item.getOperateType() == 4){        // 交易类型为4时只显示操作类型描述
                helper.setText(R.id.tv_transaction_describe,item.getOperateTypeDesc());
            }else {
                // Every other operate type shows the product type and operate type descriptions
                // together, through the text_haifu_bill_describe format.
                helper.setText(R.id.tv_transaction_describe,String.format(HaiFuAccountBillActivity.this.getString(R.string.text_haifu_bill_describe),item.getProductTypeDesc(),item.getOperateTypeDesc()));
            }
        }
    }

}
