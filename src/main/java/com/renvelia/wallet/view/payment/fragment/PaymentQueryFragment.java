/*
 * Shows the account's payment orders, both income and expense, as a paged list with
 * pull-to-refresh and load-more. initView finds the views and sets today as the end date. initData
 * wires the adapter and refresh callbacks, then loads the first 10 records. Every request goes
 * through getData, which sends the current date range, an offset and a page size. onTaskSuccess
 * and onTaskError handle only the latest task's result. A filter icon in the hosting activity
 * opens QueryFilterActivity, and the dates it returns replace the range and trigger a refresh.
 */
package com.renvelia.wallet.view.payment.fragment;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.payment.QueryMSInAndOutBean;
import com.renvelia.wallet.system.network.request.QueryOrderBalanceListTimeReq;
import com.renvelia.wallet.system.network.response.QueryOrderBalanceListTimeRes;
import com.renvelia.wallet.system.network.task.QueryOrderBalanceListByTimeTask;
import com.renvelia.wallet.view.payment.activity.QueryFilterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentQueryFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private List<QueryMSInAndOutBean> mListData;
    private QueryOrderBalanceListByTimeTask queryOrderBalanceListByTimeTask;
    private ImageView iv_filter;
    /**
     * beginDate is the fixed default start of the range. endDate stays empty until initView fills
     * it with today's date.
     */
    private String beginDate = "2015-01-01";
    private String endDate = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_payment_query;
    }

    @Override
    protected void initView(View rootView) {
        // The filter icon is looked up in the hosting activity's view tree, not in rootView, so
        // the activity must already contain iv_title_map when initView runs.
        iv_filter = (ImageView) getActivity().findViewById(R.id.iv_title_map);
        // Uses the same yyyy-MM-dd format as the default beginDate, so both range ends reach the
        // request in one format.
        endDate =  new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.iv_heil_show_main);
        mSmartRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initListener(View rootView) {
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QueryFilterActivity.class);
                // Request code 1 is checked again in onActivityResult to recognise the filter
                // screen's answer.
                startActivityForResult(intent, 1);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCat.d(LOG_TAG, "---onActivityResult called.");
        // The range changes only when both the result code and the request code are 1. The
        // returned Intent is read directly, so the filter screen is expected to supply startDate
        // and endDate. autoRefresh then runs onRefresh, which reloads from record 0 with the new
        // range.
        switch (resultCode) {
            case 1:
                switch (requestCode) {
                    case 1:
                        beginDate = data.getStringExtra("startDate");
                        endDate = data.getStringExtra("endDate");
                        mSmartRefresh.autoRefresh();

                        break;
                }
                break;
        }
    }

    @Override
    protected void initData(View rootView) {
        mListData = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MyAdapter(R.layout.item_payment_query, mListData);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.item_empty_tv);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableLoadmore(true);

        // This first load does not go through the refresh state, so onTaskSuccess neither clears
        // the list nor finishes a spinner for it; it only appends the page.
        getData(0, 10);
    }

    /**
     * startRecord is the offset of the first wanted record, and limit is the page size. Both are
     * passed to the request unchanged.
     */
    private void getData(final int startRecord, final int limit) {
        LogCat.d(LOG_TAG, "---beginDate:" + beginDate);
        LogCat.d(LOG_TAG, "---endDate:" + endDate);
        QueryOrderBalanceListTimeReq queryOrderBalanceListTimeReq = new QueryOrderBalanceListTimeReq();

        // If the stored user type is personal, or no type is stored, the personal account id is
        // used; any other type uses the company account id.
        queryOrderBalanceListTimeReq.setAccountId(SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue() ?
                AppContext.getInstance().getAccountId() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountId().intValue());
        queryOrderBalanceListTimeReq.setBeginDate(beginDate);
        queryOrderBalanceListTimeReq.setEndDate(endDate);
        queryOrderBalanceListTimeReq.setStartRecord(startRecord);
        queryOrderBalanceListTimeReq.setPayFlag("0");
        queryOrderBalanceListTimeReq.setPageSize(limit);
        // The latest task is kept in a field so that the callbacks can recognise its response
        // through match.
        queryOrderBalanceListByTimeTask = new QueryOrderBalanceListByTimeTask(queryOrderBalanceListTimeReq, this);
        getBaseActivity().excuteTask(queryOrderBalanceListByTimeTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Once the fragment is destroyed, results are dropped before any view is touched.
        if (isFragmentDestroy) return;
        super.onTaskSuccess(response);

        if (queryOrderBalanceListByTimeTask != null && queryOrderBalanceListByTimeTask.match(response)){
            QueryOrderBalanceListTimeRes queryOrderBalanceListTimeRes = (QueryOrderBalanceListTimeRes)response;
            int recordCount = queryOrderBalanceListTimeRes.getRecordCount();

            // A refresh clears the old rows before the page is appended, so the new page replaces
            // them. During load-more the page is added after the existing rows.
            if (mSmartRefresh.isRefreshing()){
                mListData.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(queryOrderBalanceListTimeRes.getData());

            if (mSmartRefresh.isRefreshing()){
                mSmartRefresh.finishRefresh();
            }

            if (mSmartRefresh.isLoading()){
                mSmartRefresh.finishLoadmore();
            }

            // Load-more is switched off once the adapter's item count equals the server's
            // recordCount. For example, with 23 records the pages bring 10, 10 and 3 rows, and
            // after the third page the count is 23.
            if (mAdapter.getItemCount() == recordCount){
                mSmartRefresh.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        if (isFragmentDestroy) return;
        super.onTaskError(taskId, errorCode, errorMessage);
        // On failure only the spinners are stopped; rows already shown stay in the list.
        if (queryOrderBalanceListByTimeTask != null && queryOrderBalanceListByTimeTask.match(taskId)){
            if (mSmartRefresh.isRefreshing()){
                mSmartRefresh.finishRefresh();
            }

            if (mSmartRefresh.isLoading()){
                mSmartRefresh.finishLoadmore();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is enabled again because the reload starts from record 0 and may find more
        // records than before.
        mSmartRefresh.setLoadmoreFinished(false);
        getData(0, 10);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The offset is the number of items already shown. For example, with 20 rows shown the
        // request asks for records from 20 with a limit of 10.
        getData(mAdapter.getItemCount(), 10);
    }

    /**
     * Fills one row layout from each QueryMSInAndOutBean. Rows are recycled, so every view that
     * can change is set on each bind.
     */
    private class MyAdapter extends BaseQuickAdapter<QueryMSInAndOutBean, BaseViewHolder> {
        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<QueryMSInAndOutBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryMSInAndOutBean item) {

            // 单号
            helper.setText(R.id.tv_order_id, item.getInitDocNo());

            // 标注
            if (item.getInitDoc() == 3) {
                // The order-number title depends on initDoc: 3 and 4 each have their own string,
                // and any other value gets the default title.
                helper.setText(R.id.tv_order_num_title, R.string.cityexpress_pay_manage_payment_order_num_title);
            } else if (item.getInitDoc() == 4) {
                helper.setText(R.id.tv_order_num_title, R.string.text_heilpay_market);
            } else {
                helper.setText(R.id.tv_order_num_title, R.string.cityexpress_pay_manage_payment_order_num);
            }

            // 支出、收入
            if (item.getOrient() == 0) {

                // Orient 0 shows the income text in orange with the payer label. Orient 1 shows
                // the expense text in red with the payee label. For any other value, none of these
                // fields are set.
                helper.setText(R.id.tv_pay_desc, R.string.cityexpress_income_txt);
                helper.setTextColor(R.id.tv_pay_desc, ContextCompat.getColor(mContext, R.color.color_ff9900));

                helper.setText(R.id.tv_payment_type, item.getPayStatusDesc());
                helper.setText(R.id.tv_payment_name_lable, R.string.cityexpress_pay_manage_payment_payer);
            } else if (item.getOrient() == 1) {

                helper.setText(R.id.tv_pay_desc, R.string.cityexpress_expense_txt);
                helper.setTextColor(R.id.tv_pay_desc, ContextCompat.getColor(mContext, R.color.custom_red));

                helper.setText(R.id.tv_payment_type, item.getPayStatusDesc());
                helper.setText(R.id.tv_payment_name_lable, R.string.cityexpress_pay_manage_payment_payee);
            }

            // Fee types 8 and 9 hide the record, loans and payment-type views. Every other fee
            // type shows them, which also restores rows recycled from a hidden state.
            helper.setGone(R.id.tv_record, (item.getFeeType() == 8 || item.getFeeType() == 9) ? true : false);
            helper.setGone(R.id.tv_loans, (item.getFeeType() == 8 || item.getFeeType() == 9) ? true : false);
            helper.setGone(R.id.tv_payment_type, (item.getFeeType() == 8 || item.getFeeType() == 9) ? true : false);

            // 时间
            helper.setText(R.id.tv_order_date, item.getDocDate());

            // 付款人、收款人
            helper.setText(R.id.tv_payment_name_value, item.getOppsiteName());

            // 付款渠道
            helper.setText(R.id.tv_payment_type_value, item.getPayTypeDesc());

            // The amount is displayed with the currency string that CurrencyUtils returns for the
            // item's currency name appended directly after it.
            helper.setText(R.id.tv_pay_total, item.getAmount() + CurrencyUtils.getCurrency(item.getCurrencyName()));
        }
    }
}
