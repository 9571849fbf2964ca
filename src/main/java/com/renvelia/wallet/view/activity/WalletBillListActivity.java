/*
 * Shows a paged list of balance-history records fetched with QueryBalanceHistoryTask.
 * Pull-to-refresh reloads from record 0, and load-more requests from the current item count. The
 * filter button opens WalletBillListFilterActivity for a result; the returned type, account type
 * and date range are stored in fields and a refresh is triggered, so every later request carries
 * them. Task callbacks use the refresh layout's refreshing or loading state to decide whether to
 * replace or append rows and which animation to finish.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.GaTrxDtl;
import com.renvelia.wallet.system.network.request.QueryBalanceHistoryrReq;
import com.renvelia.wallet.system.network.response.QueryBalanceHistoryRes;
import com.renvelia.wallet.system.network.task.QueryBalanceHistoryTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WalletBillListActivity extends BaseWalletActivity implements
        View.OnClickListener,OnRefreshListener, OnLoadmoreListener {


    /**
     * Values of balanceType, sent as the request type; the filter screen returns one of these
     * three.
     */
    public static final int BALANCE_TYPE_ALL = 0;
    public static final int BALANCE_TYPE_OUT = 1;      //支出
    public static final int BALANCE_TYPE_IN  = 2;      //收入

    private static final String BUNDLE_KEY_ID_GA_BALANCE   = "id_gabalance";
    /**
     * These keys are written by makeResultBundle and read back in onActivityResult, so both sides
     * must use the same constants or the filter values fall back to their defaults.
     */
    private static final String BUNDLE_KEY_BALANCE_TYPE   = "balance_type";
    private static final String BUNDLE_KEY_START_DATE     = "start_date";
    private static final String BUNDLE_KEY_END_DATE       = "end_date";
    private static final String BUNDLE_KEY_ACCOUNT_TYPE   = "account_type";

    private static final int DEFAULT_BILL_LIST_COUNT = 20;

    /** 请求码-账单过滤返回结果 */
    private static final int REQUEST_CODE_BILL_LIST_FILTER  = 291;
    /**
     * Sent as the request's connect-with value; stays 0 until a filter result arrives, after which
     * it holds 1, 4, 5 or 0 from the filter screen.
     */
    private int accountType = 0;  //连接方 全部

    private RecyclerView         mRecyclerView;
    private SmartRefreshLayout   mSmartRefresh;

    private MyAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing it here empties the adapter's
     * data too.
     */
    private List<GaTrxDtl>  mGaTrxDtlData;

    /**
     * Defaults to 0 (BALANCE_TYPE_ALL); the dates stay null until a filter result supplies them,
     * and all three are copied into each request.
     */
    private int                 balanceType;
    private Date                startDate;
    private Date                endDate;

    /**
     * Always the most recently started query; callbacks use match against it to ignore responses
     * that belong to any other task.
     */
    private QueryBalanceHistoryTask queryBalanceHistoryTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_bill_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.iv_heil_show_main);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);

    }

    @Override
    protected void initListener() {

        // Right title text is labelled as the filter command in initData and opens the filter
        // screen.
        tvRightText.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.wallet_bill_list_title);
        setRightText(R.string.cmd_filter);

        // The backing list must exist before the adapter is built around it.
        mGaTrxDtlData = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new MyAdapter(R.layout.item_of_bills, mGaTrxDtlData);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Setting the empty view by layout id inflates it against the bound RecyclerView, so this
        // must follow bindToRecyclerView.
        mAdapter.setEmptyView(R.layout.item_empty_tv);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);

        // 默认请求第一页的数据
        queryBalanceHistory(0);

    }

    @Override
    public void onClick(View v) {

        if (R.id.tv_right_text == v.getId()) {
            // 账单过滤界面获取相应过滤参数
            Intent intent = new Intent(this, WalletBillListFilterActivity.class);
            startActivityForResult(intent, REQUEST_CODE_BILL_LIST_FILTER);
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter or a missing intent leaves the previous filter and list untouched.
        if (REQUEST_CODE_BILL_LIST_FILTER == requestCode && RESULT_OK == resultCode && data != null) {
            balanceType = data.getIntExtra(BUNDLE_KEY_BALANCE_TYPE, BALANCE_TYPE_ALL);
            accountType = data.getIntExtra(BUNDLE_KEY_ACCOUNT_TYPE, 0);

            // Dates come back null when none were picked on the filter screen and are passed to
            // the request as they are.
            startDate   = (Date) data.getSerializableExtra(BUNDLE_KEY_START_DATE);
            endDate     = (Date) data.getSerializableExtra(BUNDLE_KEY_END_DATE);
            // Starts the refresh animation and invokes onRefresh, which re-queries from record 0
            // with the new filter fields.
            mSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {

        // Returns before any handling or UI update once the activity is finishing.
        if(isFinishing()) return ;

        super.onTaskSuccess(baseResponse);

        if (queryBalanceHistoryTask != null && queryBalanceHistoryTask.match(baseResponse)) {
            QueryBalanceHistoryRes res = (QueryBalanceHistoryRes) baseResponse;
            int totalCount = res.getRecordCount();
            // Refreshing state separates a page-0 reload, which replaces the rows, from a
            // load-more, which appends; the first query from initData runs outside any refresh and
            // simply appends to the empty list.
            if (mSmartRefresh.isRefreshing()){
                mGaTrxDtlData.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(res.getData());

            if (mSmartRefresh.isRefreshing()){
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()){
                mSmartRefresh.finishLoadmore();
            }
            // Load-more is disabled once the shown count reaches the server's record count; e.g.
            // with 45 records, pages of 20, 20 and 5 bring the count to 45 and stop further loads
            // until onRefresh re-enables it.
            if (mAdapter.getItemCount() == totalCount){
                mSmartRefresh.setLoadmoreFinished(true);
            }
        }

    }


    @Override
    public void onTaskError(long taskId, int historyErrorCode, String historyErrorMsg) {
        if(isFinishing()) return ;

        super.onTaskError(taskId, historyErrorCode, historyErrorMsg);

        // On failure, only the active animation is stopped; rows already shown are kept.
        if (queryBalanceHistoryTask != null && queryBalanceHistoryTask.match(taskId)) {
            if (mSmartRefresh.isRefreshing()){
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()){
                mSmartRefresh.finishLoadmore();
            }
        }

    }

    /**
     * startRecord is the offset of the first record wanted; the filter fields from the last result
     * are applied every time.
     */
    private void queryBalanceHistory(int startRecord) {

        QueryBalanceHistoryrReq req = new QueryBalanceHistoryrReq();
        req.setStartRecord(startRecord);
        req.setTimeFrom(startDate);
        req.setTimeTo(endDate);
        req.setType(balanceType);
        req.setConnectWith(accountType);

        // Replacing the reference means responses to any earlier query no longer match.
        queryBalanceHistoryTask = new QueryBalanceHistoryTask(req, this);
        excuteTask(queryBalanceHistoryTask);

    }


    /**
     * Wraps gaBalanceId in a new Bundle under BUNDLE_KEY_ID_GA_BALANCE.
     */
    public static Bundle makeBandle(long gaBalanceId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID_GA_BALANCE, gaBalanceId);
        return bundle;
    }

    /**
     * Called by the filter screen to build its result extras, using the keys that onActivityResult
     * reads.
     */
    public static Bundle makeResultBundle(int balanceType, Date from, Date to, int accountType) {

        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_BALANCE_TYPE, balanceType);
        bundle.putInt(BUNDLE_KEY_ACCOUNT_TYPE, accountType);
        bundle.putSerializable(BUNDLE_KEY_START_DATE, from);
        bundle.putSerializable(BUNDLE_KEY_END_DATE,   to);
        return bundle;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which may have been turned off when the previous result set was
        // fully loaded.
        mSmartRefresh.setLoadmoreFinished(false);
        queryBalanceHistory(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The offset is the number of rows already shown; e.g. with 20 rows displayed, the next
        // request starts at record 20.
        queryBalanceHistory(mAdapter.getItemCount());
    }

    private class MyAdapter extends BaseQuickAdapter<GaTrxDtl,BaseViewHolder>{

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<GaTrxDtl> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GaTrxDtl item) {

            helper.setImageResource(R.id.bill_category_image_view, item.getImageResourceIDByCategory());
            helper.setText(R.id.bill_account_text_view, item.getOppositeInfo());
            helper.setText(R.id.bill_amount_text_view, item.getAmountByCategory());
            helper.setText(R.id.bill_description_text_view, item.getRemark());
            helper.setText(R.id.bill_timestamp_text_view, item.getDocDate());

        }
    }
}
