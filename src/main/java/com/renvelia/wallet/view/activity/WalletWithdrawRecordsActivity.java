/*
 * Shows the user's withdrawal records as a list with pull-to-refresh and load-more. A refresh
 * requests from offset 0, and load-more requests from the number of records already held, 10 at a
 * time. mTag records which request is pending so the reply handler knows whether to clear the list
 * first. Each reply is appended and pushed to the adapter, and load-more is switched off once the
 * held count equals the server's recordCount. initData calls autoRefresh, so the first page loads
 * through onRefresh.
 */
package com.renvelia.wallet.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.WalletWithdrawRecordsBean;
import com.renvelia.wallet.system.network.request.WithdrawRecordsReq;
import com.renvelia.wallet.system.network.response.WithdrawRecordsRes;
import com.renvelia.wallet.system.network.task.WithdrawRecordsTask;
import com.renvelia.wallet.view.adapter.WalletWithdrawRecordsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WalletWithdrawRecordsActivity extends BaseWalletActivity implements OnRefreshLoadmoreListener{

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mXRecyclerView;
    private WithdrawRecordsTask mTask;
    private List<WalletWithdrawRecordsBean> mList = new ArrayList<>();
    private WalletWithdrawRecordsAdapter mAdapter;
    /**
     * 1 while a refresh is pending, 2 for load-more; decides whether the next reply replaces or
     * extends mList.
     */
    private int mTag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdrawal_records;
    }

    @Override
    protected void initView() {
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        mXRecyclerView = (RecyclerView) findViewById(R.id.x_recycler_view);

        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new WalletWithdrawRecordsAdapter();
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mXRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.withdrawal_records);
        // Starts the refresh animation and the onRefresh listener, which fetches the first page.
        mSmartRefresh.autoRefresh();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) return;

        if (mTask != null && mTask.match(response)) {
            // 1: 下拉刷新
            if (mTag == 1) {
                mList.clear();
            }

            // Stops whichever indicator is running, refresh or load-more.
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            } else if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }

            WithdrawRecordsRes rs = (WithdrawRecordsRes) response;
            List<WalletWithdrawRecordsBean> list = rs.getData();
            mList.addAll(list);
            mAdapter.upData(mList);

            int recordCount = rs.getRecordCount();
            // E.g. with recordCount 23, replies of 10, 10 and 3 bring the list to 23 and disable
            // further load-more.
            if (mList.size() == recordCount) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        }

        super.onTaskSuccess(response);
    }

    /**
     * On failure only the indicators are stopped; the list keeps its current records.
     */
    @Override
    public void onTaskError(long taskId, int code, String msg) {
        super.onTaskError(taskId, code, msg);

        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        } else if (mSmartRefresh.isLoading()) {
            mSmartRefresh.finishLoadmore();
        }
    }

    private void getDataFromServer(int page) {
        WithdrawRecordsReq req = new WithdrawRecordsReq();
        // The value is a record offset, 0 or the current list size, not a page number; e.g. after
        // 20 records the next request starts at 20.
        req.setStartRecord(page);
        req.setPageSize(10);
        mTask = new WithdrawRecordsTask(req, this);
        excuteTask(mTask);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mTag = 2;
        getDataFromServer(mList.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more, since a previous run may have reached recordCount and switched it
        // off.
        mSmartRefresh.setLoadmoreFinished(false);
        mTag = 1;
        getDataFromServer(0);
    }
}
