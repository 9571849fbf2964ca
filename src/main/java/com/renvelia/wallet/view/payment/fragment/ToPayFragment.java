/*
 * Shows a paged list of unpaid bills for the current account, lets the user tick rows to build a
 * running count and total, and sends the chosen bills to AffirmOrderActivity for confirmation.
 * getData builds a request that runs as a task on the host activity, and onTaskSuccess appends
 * each page to the adapter while mDataSize is tracked against the server's record count. The
 * selection state is shared between the select-all box, the row checkboxes and the batch pay
 * click: mItemCount, mPrice, each bean's checked flag and mOrderBeans. Batch pay checks the ticked
 * rows and launches at once, while single-row pay first queries the express transport pay money
 * and launches from the task result. Pull-to-refresh and a PaymentSuccessEvent both reset the
 * selection and reload from record 0.
 */
package com.renvelia.wallet.view.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.model.payment.ValidBean;
import com.renvelia.wallet.system.network.request.QueryAllValidBillMstReq;
import com.renvelia.wallet.system.network.request.QueryExpressTransportPayMoneyReq;
import com.renvelia.wallet.system.network.response.QueryAllValidBillMstRes;
import com.renvelia.wallet.system.network.response.QueryExpressTransportPayMoneyRes;
import com.renvelia.wallet.system.network.task.QueryAllValidBillMstTask;
import com.renvelia.wallet.system.network.task.QueryExpressTransportPayMoneyTask;
import com.renvelia.wallet.view.activity.AffirmOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 代付款列表
 */

public class ToPayFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    /**
     * Both launches of AffirmOrderActivity use this request code, and both go through the host
     * activity, so the activity rather than this fragment receives the result.
     */
    public static final int PAYMENT_ACTIVIYT_REQUEST_CODE = 0x3242;
    private RelativeLayout rlPackagePay;
    private CheckBox cbSelectAll;
    private TextView tv_to_pay_record;

    private QueryAllValidBillMstTask queryAllValidBillMstTask;
    private QueryExpressTransportPayMoneyTask mQueryExpressTransportPayMoneyTask;
    /**
     * Built again on each pay click, from the ticked rows or from one row, and passed whole as the
     * "all_order_infos" extra.
     */
    private ArrayList<OrderInfoBean> mOrderBeans;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefresh;

    /**
     * mItemCount and mPrice hold the number and sum of the ticked rows, and setSelectText shows
     * them; row clicks change them one step at a time, while checkedAll works them out again from
     * zero.
     */
    private int mItemCount;
    private BigDecimal mPrice = new BigDecimal(0);

    /**
     * Number of rows loaded so far; it is the start record for the next page and is compared with
     * recordCount to stop load-more.
     */
    private int mDataSize;
    private MyAdapter mAdapter;
    /**
     * The adapter's backing list; refresh and the payment event clear it through
     * mAdapter.getData().
     */
    private List<ValidBean> mListData = new ArrayList<>();
    /**
     * Each non-empty page replaces this with the currency of its first row, and later price text
     * uses it.
     */
    private String mCurrencyName = "元"; //币种
    /**
     * Set from the row whose pay button was clicked and read when the pay-money query returns.
     */
    private Integer testFlag;
    private int mCityCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_to_pay;
    }

    @Override
    protected void initView(View view) {
        rlPackagePay = (RelativeLayout) view.findViewById(R.id.rl_package_pay);
        cbSelectAll = (CheckBox) view.findViewById(R.id.cb_select_all);
        tv_to_pay_record = (TextView) view.findViewById(R.id.tv_to_pay_record);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_hai_fu_manage);
        mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initListener(View view) {
        cbSelectAll.setOnClickListener(ToPayFragment.this);
        rlPackagePay.setOnClickListener(ToPayFragment.this);
    }

    @Override
    protected void initData(View view) {
        // Puts the starting count 0 and total 0 into the summary text before any data arrives.
        setSelectText();

        mOrderBeans = new ArrayList<>();
        // Paired with the unregister in onDestroy so onSuccessEvent gets payment events only while
        // the fragment lives.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MyAdapter(R.layout.item_to_pay_group, mListData);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the list has no rows, before the first page arrives or when the account has
        // no unpaid bills.
        mAdapter.setEmptyView(R.layout.item_empty_tv);
        mSmartRefresh.setOnRefreshLoadmoreListener(this);
        // First page: records from 0, ten per page; later pages use mDataSize as the offset.
        getData(0, 10);
    }

    /**
     * 设置文本
     */
    private void setSelectText() {
        // The format gets count, total and currency name in that order, for example 3, 25.50 and 元
        // after three rows priced 10, 10 and 5.50 are ticked.
        String text = String.format(getResources().getString(R.string.citytransport_to_pay_check_tips), mItemCount, mPrice, mCurrencyName);
        tv_to_pay_record.setText(text);
    }

    /**
     * 获取未付款列表
     */
    public void getData(int startRecord, int pageSize) {
        QueryAllValidBillMstReq queryAllValidBillMstReq = new QueryAllValidBillMstReq();
        // A user type that was never stored counts as personal, so the personal account id is
        // used; any other stored type sends the company account id.
        if (SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue())
                == UserType.PERSONAL.getTypeValue())
            queryAllValidBillMstReq.setAccountId(AppContext.getInstance().getAccountId());
        else
            queryAllValidBillMstReq
                    .setAccountId(AppContext.getInstance().getCompanyInfoList().getCompanyAccountId().intValue());

        queryAllValidBillMstReq.setStartRecord(startRecord);
        queryAllValidBillMstReq.setPageSize(pageSize);
        // Kept in a field so onTaskSuccess can tell by match() whether a response belongs to this
        // list request.
        queryAllValidBillMstTask = new QueryAllValidBillMstTask(queryAllValidBillMstReq, this);
        getBaseActivity().excuteTask(queryAllValidBillMstTask);
    }

    /**
     * 全选/取消全选
     */
    private void checkedAll() {
        // The totals are worked out again from zero, not added to earlier values; with rows priced
        // 10 and 5 and one already ticked, select-all gives 2 and 15 rather than 3 and 25, and
        // unticking it leaves 0 and 0.
        mItemCount = 0;
        mPrice = BigDecimal.valueOf(0);
        if (cbSelectAll.isChecked()) {
            // The loop runs over the adapter's item count, and the null check skips positions that
            // have no bean.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ValidBean bean = mAdapter.getItem(i);
                if (bean != null) {
                    mPrice = mPrice.add(bean.getPrice());
                    mItemCount += 1;
                    bean.setCheckBox(true);
                }
            }
            setSelectText();
            // Redraws every row so its checkbox matches the flag just set on its bean.
            mAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ValidBean bean = mAdapter.getItem(i);
                if (bean != null) {
                    bean.setCheckBox(false);
                }
            }
            setSelectText();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空被选中的item集合
     */
    private void clearData() {
        // Resets the totals and the select-all box but not the beans' checked flags; both callers
        // clear the row list right after.
        if (mOrderBeans != null)
            mOrderBeans.clear();

        mItemCount = 0;
        mPrice = BigDecimal.valueOf(0);
        setSelectText();
        cbSelectAll.setChecked(false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_select_all) {
            checkedAll();
        } else if (id == R.id.rl_package_pay) {
            // The list is rebuilt from the ticked rows only, so a single-row pay done earlier
            // leaves nothing behind.
            mOrderBeans.clear();
            // The two sets collect the distinct product types and city codes of the ticked rows,
            // and the counter counts rows whose test flag is 1.
            Set<String> testCount = new HashSet<>(); //业务类型
            Set<Integer> cityCount = new HashSet<>(); //多城市
            int businessTestCount = 0; //测试单数量
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ValidBean productListBean = mAdapter.getItem(i);
                if (productListBean != null && productListBean.isCheckBox()) {
                    OrderInfoBean orderInfoBean = new OrderInfoBean();
                    orderInfoBean.setProductType(productListBean.getProductType());
                    orderInfoBean.setAmount(String.valueOf(productListBean.getPrice()));
                    orderInfoBean.setRecPscCode(productListBean.getRecGFUserCode());
                    orderInfoBean.setCurrencyCode(productListBean.getCurrencyCode());   //币种
                    orderInfoBean.setSystemBusinessNo(productListBean.getInitDocNo());  //原始业务单号
                    orderInfoBean.setDocNo(productListBean.getDocNo());                 //跟单号
                    orderInfoBean.setCityCode(productListBean.getCityCode());
                    orderInfoBean.setMaxPriceDiff(productListBean.getHafuAmount());

                    testCount.add(orderInfoBean.getProductType());
                    cityCount.add(productListBean.getCityCode());
                    if (productListBean.getTestFlag() == 1) {
                        businessTestCount += 1;
                    }
                    mOrderBeans.add(orderInfoBean);
                }
            }
            // Checked in order: mixed product types first, then any test row, then nothing ticked;
            // for example ticked rows of types OTCKD and OTCZS only show the batch-pay prompt and
            // launch nothing.
            if (testCount.size() > 1) {
                /*多种业务类型*/
                ToastUtils.toastShort(getString(R.string.text_prompt_batch_pay));
            } else if (businessTestCount > 0) {
                ToastUtils.toastShort(getString(R.string.text_no_batch_pay));
            } else if (mOrderBeans.isEmpty()) {
                /*未选中*/
                ToastUtils.toastShort(R.string.citytransport_to_pay_no_checked);
            } else {
                Bundle bundle = new Bundle();
                // The city code goes into the extras only when every ticked row has the same city;
                // with rows from two cities it is left out.
                if (!cityCount.isEmpty() && cityCount.size() == 1) {
                    bundle.putInt("cityCode", cityCount.iterator().next());
                }
                // This path sends testFlag 1 every time, because rows with test flag 1 were turned
                // away above.
                bundle.putInt("testFlag", 1);
                bundle.putSerializable("all_order_infos", mOrderBeans);
                Intent intent = new Intent(getBaseActivity(), AffirmOrderActivity.class);
                intent.putExtras(bundle);
                getBaseActivity().startActivityForResult(intent, PAYMENT_ACTIVIYT_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        // Results that come back after the fragment is destroyed are dropped before any view is
        // touched.
        if (isFragmentDestroy) {
            return;
        }
        super.onTaskSuccess(result);
        if (queryAllValidBillMstTask != null && queryAllValidBillMstTask.match(result)) {
            QueryAllValidBillMstRes response = (QueryAllValidBillMstRes) result;
            int recordCount = response.getRecordCount();
            // The currency of a page's first row becomes the label for all rows drawn from now on.
            if (!response.getData().isEmpty()) {
                mCurrencyName = CurrencyUtils.getCurrency(response.getData().get(0).getCurrencyCode());
            }
            // Appends the page; refresh and the payment event have already emptied the list when a
            // reload starts at 0.
            mAdapter.addData(response.getData());
            mDataSize += response.getData().size();
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
            // Load-more stops once the loaded rows reach the server's count; with 23 records,
            // pages of 10, 10 and 3 bring mDataSize to 23.
            if (mDataSize == recordCount) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        } else if (mQueryExpressTransportPayMoneyTask != null && mQueryExpressTransportPayMoneyTask.match(result)) {
            QueryExpressTransportPayMoneyRes res = (QueryExpressTransportPayMoneyRes) result;
            // Nothing is launched when the query returns no entries; only the first entry's
            // express name and user are passed on.
            if (res.getData() != null && !res.getData().isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("revUserName", res.getData().get(0).getExpressName());
                bundle.putString("revUser", res.getData().get(0).getExpressUser());
                // The clicked row's test flag 0 is sent as 1 and any other value as 2.
                if (testFlag == 0) {
                    bundle.putInt("testFlag", 1);
                } else {
                    bundle.putInt("testFlag", 2);
                }
                bundle.putInt("cityCode", mCityCode);
                // Holds the single row built by that row's pay click.
                bundle.putSerializable("all_order_infos", mOrderBeans);  //确认订单
                Intent intent = new Intent(getBaseActivity(), AffirmOrderActivity.class);
                intent.putExtras(bundle);
                getBaseActivity().startActivityForResult(intent, PAYMENT_ACTIVIYT_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onTaskError(long taskID, int errCode, String msg) {
        if (isFragmentDestroy) {
            return;
        }
        // Stops any running refresh or load spinner so the user can pull again after a failure.
        super.onTaskError(taskID, errCode, msg);
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        if (mSmartRefresh.isLoading()) {
            mSmartRefresh.finishLoadmore();
        }
    }

    /**
     * Does the same full reset as pull-to-refresh once a payment succeeds, so paid bills drop out
     * of the list.
     */
    @Subscribe
    public void onSuccessEvent(PaymentSuccessEvent event) {
        mDataSize = 0;
        clearData();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // Load-more is turned back on because the list starts again from record 0.
        mSmartRefresh.setLoadmoreFinished(false);
        getData(0, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loading more only clears the select-all box. The rows already shown keep their own
        // checked flags, so the counter and the total stay as they are.
        cbSelectAll.setChecked(false);
        // Asks for the next ten rows from the current count; after 20 rows are loaded, the request
        // starts at record 20.
        getData(mDataSize, 10);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // mDataSize is zeroed first so the new first page is counted from 0 and compared with
        // recordCount again.
        mDataSize = 0;
        clearData();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mSmartRefresh.setLoadmoreFinished(false);
        getData(0, 10);
    }

    /**
     * 代付款列表适配器
     */
    private class MyAdapter extends BaseQuickAdapter<ValidBean, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<ValidBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ValidBean item) {

            String productType = item.getProductType();
            // Known product codes map to a label; any other code shows an empty label and, at pay
            // time, gets business type 9.
            if ("OTCKD".equals(productType)) {
                /*同城*/
                helper.setText(R.id.tv_order_type, R.string.text_express_city);
            } else if ("OTCZS".equals(productType)) {
                /*直送*/
                helper.setText(R.id.tv_order_type, R.string.text_special_delivery_city);
            } else if ("OTCYSEX".equals(productType)) {
                /*通用城配*/
                helper.setText(R.id.tv_order_type, R.string.text_transport_city);
            } else {
                helper.setText(R.id.tv_order_type, "");
            }

            // 原始业务单号
            helper.setText(R.id.tv_order_num, item.getInitDocNo());
            // 收款人名称
            helper.setText(R.id.tv_payment_name_value, item.getRecGFUserName());
            // 应付合计
            helper.setText(R.id.tv_pay_total, String.format(getString(R.string.text_add_string),
                    String.valueOf(item.getPrice()), mCurrencyName));
            // CheckBox 是否勾选
            helper.setChecked(R.id.cb_order_id, item.isCheckBox());

            // Listeners are set again on each bind because views are reused; each one acts on the
            // item bound now.
            final CheckBox chechBox = helper.getView(R.id.cb_order_id);
            chechBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box when this runs, so checked means the
                    // row was just ticked and its price is added.
                    if (chechBox.isChecked()) {
                        mPrice = mPrice.add(item.getPrice());
                        mItemCount += 1;
                        item.setCheckBox(true);
                    } else {
                        mPrice = mPrice.subtract(item.getPrice());
                        mItemCount -= 1;
                        item.setCheckBox(false);
                    }
                    setSelectText();

                    // Select-all is ticked only when the ticked count equals the adapter's item
                    // count, for example all 10 of 10 loaded rows.
                    if (mItemCount != 0 && mItemCount == getItemCount()) {
                        cbSelectAll.setChecked(true);
                    } else {
                        cbSelectAll.setChecked(false);
                    }

                }
            });
            helper.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single-row pay replaces whatever mOrderBeans held with just this row, but
                    // leaves ticked flags and totals as they are.
                    mOrderBeans.clear();
                    OrderInfoBean orderInfoBean = new OrderInfoBean();
                    if (!"OTCKD".equals(item.getProductType())
                            && !"OTCZS".equals(item.getProductType())
                            && !"OTCYSEX".equals(item.getProductType())) {
                        orderInfoBean.setBusinessType(9);
                    }
                    orderInfoBean.setProductType(item.getProductType());
                    orderInfoBean.setAmount(String.valueOf(item.getPrice()));
                    orderInfoBean.setRecPscCode(item.getRecGFUserCode());
                    orderInfoBean.setCurrencyCode(item.getCurrencyCode());                 //币种
                    orderInfoBean.setSystemBusinessNo(item.getInitDocNo());                //原始业务单号
                    orderInfoBean.setDocNo(item.getDocNo());                               //跟单号
                    orderInfoBean.setCityCode(item.getCityCode());
                    orderInfoBean.setMaxPriceDiff(item.getHafuAmount());
                    mOrderBeans.add(orderInfoBean);
                    // Saved because the launch happens later in onTaskSuccess, which reads
                    // testFlag and mCityCode there.
                    testFlag = item.getTestFlag();  //是否测试
                    mCityCode = item.getCityCode();

                    // Looks up the payee by the row's original business number and receiver code;
                    // the result supplies the receiving user's name and code.
                    QueryExpressTransportPayMoneyReq query = new QueryExpressTransportPayMoneyReq();
                    query.setBusiBookNo(item.getInitDocNo());                       //原始业务单号
                    query.setgFUserFromCode(item.getRecGFUserCode());
                    mQueryExpressTransportPayMoneyTask = new QueryExpressTransportPayMoneyTask(query, ToPayFragment.this);
                    getBaseActivity().excuteTask(mQueryExpressTransportPayMoneyTask);
                }
            });
        }
    }
}
