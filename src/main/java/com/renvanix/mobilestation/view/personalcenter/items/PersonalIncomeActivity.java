/*
 * Shows a user's income for one role: a total amount on top and a paged detail list below, with
 * pull-to-refresh and load-more. initData turns the module_name extra into a title and mRoleId,
 * then runs the total query and the first-page detail query. Both requests carry mRoleId and the
 * optional date range chosen in PersonalIncomeFilterActivity. Detail responses replace the list
 * while a refresh runs and append to it otherwise. Paging stops once the adapter holds as many
 * items as the server's record count.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.PersonalIncomeDetailReq;
import com.renvanix.mobilestation.system.network.request.PersonalIncomeReq;
import com.renvanix.mobilestation.system.network.response.IncomeDetailBean;
import com.renvanix.mobilestation.system.network.response.PersonalIncomeDetailRes;
import com.renvanix.mobilestation.system.network.response.PersonalIncomeRes;
import com.renvanix.mobilestation.system.network.task.PersonalIncomeDetailTask;
import com.renvanix.mobilestation.system.network.task.PersonalIncomeTask;

import java.util.ArrayList;
import java.util.List;

public class PersonalIncomeActivity extends BaseAppTitleActivity {
    private TextView mTvPersonalIncome;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvIncomeDetail;

    private List<IncomeDetailBean> mIncomeDetailBeanList = new ArrayList<>();
    private PersonalIncomeDetailAdapter mPersonalIncomeDetailAdapter;

    private PersonalIncomeTask mPersonalIncomeTask ;
    private PersonalIncomeDetailTask mPersonalIncomeDetailTask ;

    /**
     * Both dates come from the filter screen; when one is empty or null, the requests leave out
     * that bound.
     */
    private String mStartDate ;
    private String mEndDate ;

    /**
     * True while a date filter is applied, so an empty filter result can tell whether there is a
     * filter to clear.
     */
    private boolean mSearchFlag ;
    /**
     * Role sent with both queries; getTitle sets it, and it stays 0 when the module name matches
     * none of that method's cases.
     */
    private int mRoleId  ;

    @Override protected void initView() {
        mTvPersonalIncome = (TextView) findViewById(R.id.tv_personal_income);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mRvIncomeDetail = (RecyclerView) findViewById(R.id.rv_income_detail);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        mRvIncomeDetail.setLayoutManager(layoutManager);
        mRvIncomeDetail.addItemDecoration(decoration);

        mPersonalIncomeDetailAdapter = new PersonalIncomeDetailAdapter(R.layout.item_personal_income_detail, mIncomeDetailBeanList);
        mPersonalIncomeDetailAdapter.bindToRecyclerView(mRvIncomeDetail);
        // Shown in place of rows when the detail list is empty.
        mPersonalIncomeDetailAdapter.setEmptyView(R.layout.item_empty_view);

        mRefreshLayout.setEnableLoadmore(true);

    }

    @Override protected void initListener() {
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page starts at the number of items the adapter currently holds.
                queryIncomeDetail(mPersonalIncomeDetailAdapter.getItemCount());
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override protected int getLayoutResId() {
        return R.layout.layout_personal_income;
    }

    @Override protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_BUTTON);

        String moduleName = getIntent().getStringExtra("module_name");
        // getTitle also sets mRoleId, so it has to run before the queries below; it is called
        // twice with the same name, which gives the same role both times.
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(getTitle(moduleName))) {
            setTitleText(getTitle(moduleName));
        }

        setRightButton(R.drawable.icon_screen);

        // This first load runs outside a refresh, so its detail rows are appended to the
        // still-empty list.
        queryIncome();
        queryIncomeDetail(0);

    }

    @Override public void clickRightButton(View view) {
        Intent intent = new Intent(this, PersonalIncomeFilterActivity.class);
        // Request code 1 is the code onActivityResult checks for filter results.
        startActivityForResult(intent, 1);
    }


    @Override public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Each response is compared with the latest task of each kind; one that matches neither is
        // ignored.
        if (mPersonalIncomeTask != null && mPersonalIncomeTask.match(response)) {
            PersonalIncomeRes personalIncomeRes = (PersonalIncomeRes)response;
            // A missing income amount keeps the previous text.
            if (personalIncomeRes != null && personalIncomeRes.getMobileStationIncome() != null) {
                mTvPersonalIncome.setText(StringUtils.formatAmt(personalIncomeRes.getMobileStationIncome()));
            }
        }  else if (mPersonalIncomeDetailTask != null && mPersonalIncomeDetailTask.match(response)) {
            PersonalIncomeDetailRes personalIncomeDetailRes = (PersonalIncomeDetailRes)response;
            if (personalIncomeDetailRes != null && personalIncomeDetailRes.getIncomeDetailBeanList() != null) {
                List<IncomeDetailBean> incomeDetailBeanList = personalIncomeDetailRes.getIncomeDetailBeanList();
                // During a refresh the old rows are dropped before the new page is added; on
                // load-more the page is simply appended.
                if (mRefreshLayout.isRefreshing()) {
                    mIncomeDetailBeanList.clear();
                    mPersonalIncomeDetailAdapter.notifyDataSetChanged();
                }
                mPersonalIncomeDetailAdapter.addData(incomeDetailBeanList);
                // Ends whichever indicator is running; the first load from initData runs under
                // neither.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                }

                // Once the item count reaches the server total (for example 20 of 20), load-more
                // is disabled until refresh turns it back on.
                if (mPersonalIncomeDetailAdapter.getItemCount() == personalIncomeDetailRes.getRecordCount()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both dates empty with a filter on clears the filter and reloads unfiltered data; both
        // empty with no filter returns without reloading; any date set marks the filter on and
        // reloads.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mStartDate = data.getStringExtra("start_date");
            mEndDate = data.getStringExtra("end_date");
            if (TextUtils.isEmpty(mStartDate) && TextUtils.isEmpty(mEndDate)) {
                if (mSearchFlag) {
                    mSearchFlag = false;
                } else {
                    return;
                }
            } else {
                mSearchFlag = true;
            }

            // autoRefresh takes the same path as a pull, so both queries rerun with the new dates
            // and the list is replaced.
            mRefreshLayout.autoRefresh();
        }

    }

    /**
     * Compares the name case-insensitively with the income item labels, sets mRoleId for the match
     * and returns its title; an unmatched name returns null and leaves mRoleId unchanged.
     */
    private String getTitle(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        String title = null ;
        if (getString(R.string.pi_business_promotion).equalsIgnoreCase(moduleName)) {
            mRoleId = -1 ;
            title = getString(R.string.business_promotion_income);
        } else if (getString(R.string.pi_delivery).equalsIgnoreCase(moduleName)) {
            mRoleId = 7 ;
            title = getString(R.string.delivery_income);
        } else if (getString(R.string.pi_mi_station).equalsIgnoreCase(moduleName)) {
            mRoleId = 23 ;
            title = getString(R.string.mi_station_income);
        } else if (getString(R.string.pi_driver).equalsIgnoreCase(moduleName)) {
            mRoleId = 3 ;
            title = getString(R.string.driver_income);
        } else if (getString(R.string.pi_business_assistant).equalsIgnoreCase(moduleName)) {
            mRoleId = -2 ;
            title = getString(R.string.business_assistant_income);
        }
        return title ;
    }

    private void refresh() {
        // Turns load-more back on, since the last page may have turned it off, then reloads the
        // total and page one with the current filter.
        mRefreshLayout.setLoadmoreFinished(false);
        queryIncome();
        queryIncomeDetail(0);
    }


    private void queryIncome() {
        PersonalIncomeReq incomeReq = new PersonalIncomeReq();
        incomeReq.setRoleId(mRoleId);
        if (!TextUtils.isEmpty(mStartDate)) {
            incomeReq.setStartTime(mStartDate);
        }
        if (!TextUtils.isEmpty(mEndDate)) {
            incomeReq.setEndTime(mEndDate);
        }

        mPersonalIncomeTask = new PersonalIncomeTask(incomeReq, this);
        excuteTask(mPersonalIncomeTask);
    }

    private void queryIncomeDetail(int startRecord) {
        PersonalIncomeDetailReq incomeDetailReq = new PersonalIncomeDetailReq();
        incomeDetailReq.setRoleId(mRoleId);
        // A startRecord of 0 fetches from the first row; load-more passes the current item count.
        incomeDetailReq.setStartRecord(startRecord);
        if (!TextUtils.isEmpty(mStartDate)) {
            incomeDetailReq.setStartTime(mStartDate);
        }
        if (!TextUtils.isEmpty(mEndDate)) {
            incomeDetailReq.setEndTime(mEndDate);
        }
        mPersonalIncomeDetailTask = new PersonalIncomeDetailTask(incomeDetailReq, this);
        excuteTask(mPersonalIncomeDetailTask);
    }
}
