/*
 * Shows a paged list of coupons offered for sale, lets the user buy one, and hands the resulting
 * order to the payment SDK. Refresh and load-more both call queryHeilPayMarketRequest with a start
 * record, and onTaskSuccess either replaces or appends the returned page depending on whether the
 * refresh layout is currently refreshing. A buy tap in a row stores that row in marketBean1 and
 * sends a purchase task. When the purchase succeeds, an order is built from the stored row,
 * PayApi.pay is started and the list reloads from record 0. Responses are routed by matching them
 * against the two task fields, and a HeiFuMarketEvent on EventBus triggers an automatic refresh.
 */
package com.renvelia.wallet.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.pay.PayApi;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.HeiFuMarketEvent;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.model.payment.HeilPayMarketBean;
import com.renvelia.wallet.system.model.payment.PurchaseHeilPayBean;
import com.renvelia.wallet.system.network.request.PurchaseHeilPayReq;
import com.renvelia.wallet.system.network.request.QueryHeilPayMarketCouponReq;
import com.renvelia.wallet.system.network.response.PurchaseHeilPayRes;
import com.renvelia.wallet.system.network.response.QueryHeilPayMarketCouponRes;
import com.renvelia.wallet.system.network.task.PurchaseHeilPayTask;
import com.renvelia.wallet.system.network.task.QueryHeilPayMarketCouponTask;
import com.renvelia.wallet.system.utils.PayUtils;
import com.renvelia.wallet.view.widget.SellHeilPayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 海付市场
 *
 */
public class HeilPayMarketActivity extends BaseWalletActivity implements View.OnClickListener, DialogInterface.OnDismissListener, OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private List<HeilPayMarketBean> mListData;
    private String mCrrencyName;
    private PurchaseHeilPayTask purchaseHeilPayTask;
    /**
     * Row whose purchase is pending. It is read only when the purchase response arrives, so a
     * second tap before then changes which row the order is built from.
     */
    private HeilPayMarketBean marketBean1;
    private QueryHeilPayMarketCouponTask queryHeilPayMarketCouponTask;
    /**
     * Size of the most recently received page only, not a running total. It is passed as the start
     * record for load-more: after a first page of 10 rows, load-more requests startRecord 10. It
     * is reset to 0 on refresh and after a purchase.
     */
    private int mDataSize;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_heilpay_market;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_hai_fu_manage);
        mSmartRefresh = findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initListener() {
        tvRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Needed for onMarketEvent to receive events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText(getString(R.string.text_heilpay_market));
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setRightText(getString(R.string.text_manager));


        mListData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MyAdapter(R.layout.item_used_heilpay, mListData);
        // Attaches the adapter to the RecyclerView first, so the empty layout id in the next line
        // can be inflated against it.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.item_empty_tv);

        // The first page is requested before the refresh listeners are attached. This load is not
        // in the refreshing state, so onTaskSuccess appends it to the empty list.
        this.queryHeilPayMarketRequest(0);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
    }

    /**
     * Each call replaces queryHeilPayMarketCouponTask, so onTaskSuccess and onTaskError match only
     * the latest query.
     */
    private void queryHeilPayMarketRequest(int startRecord) {
        // 获取海付市场数据
        QueryHeilPayMarketCouponReq mCouponReq = new QueryHeilPayMarketCouponReq();
        mCouponReq.setStartRecord(startRecord);
        queryHeilPayMarketCouponTask = new QueryHeilPayMarketCouponTask(mCouponReq, this);
        excuteTask(queryHeilPayMarketCouponTask);
    }


    private class MyAdapter extends BaseQuickAdapter<HeilPayMarketBean, BaseViewHolder> {

        MyAdapter(@LayoutRes int layoutResId, @Nullable List<HeilPayMarketBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HeilPayMarketBean payBean) {
            // mCrrencyName is overwritten for every bound row, so it holds the symbol of the row
            // bound most recently. formatMoneyText reads it later.
            mCrrencyName = CurrencyUtils.getCurrencySymbol(payBean.getPriceCurrencyCode());
            // The tv_today_use label is shown only when the coupon's validTo falls on the current
            // day.
            if (isToday(payBean.getValidTo())) {
                helper.setGone(R.id.tv_today_use, true);
            } else {
                helper.setGone(R.id.tv_today_use, false);
            }
            helper.setGone(R.id.tv_frozen_heilpay, true);

            // A cityCode of -1 shows the whole-range text. Any other value is formatted with the
            // city description.
            if (payBean.getCityCode() == -1) {
                helper.setText(R.id.tv_frozen_heilpay, R.string.text_whole_currency);
            } else {
                helper.setText(R.id.tv_frozen_heilpay, String.format(mContext.getString(R.string.text_city_range), payBean.getCityCodeDesc()));
            }
            helper.setText(R.id.tv_couponno, payBean.getCouponNo());
            helper.setImageResource(R.id.iv_left, R.drawable.icon_gold_voucher);
            helper.setImageResource(R.id.iv_middle, R.drawable.icon_gold_content);
            helper.setImageResource(R.id.iv_right, R.drawable.icon_gold_right);
            helper.setTextColor(R.id.tv_symbol, ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            helper.setTextColor(R.id.tv_sell, ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            helper.setTextColor(R.id.tv_donation, ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            helper.setBackgroundRes(R.id.tv_sell, R.drawable.shape_gold_bg);
            helper.setBackgroundRes(R.id.tv_donation, R.drawable.shape_gold_bg);

            helper.setText(R.id.tv_sell, R.string.text_immediately_purchase);
            helper.setText(R.id.tv_haifu_range, String.format(mContext.getString(R.string.text_apply_range), payBean.getProductTypeDesc()));
            helper.setText(R.id.tv_term_date, String.format(mContext.getString(R.string.text_date_valid), payBean.getValidTo()));
            helper.setText(R.id.tv_heilpay_money, String.format(mContext.getString(R.string.hifu_coupon), payBean.getValue(), CurrencyUtils.getCurrency(payBean.getPriceCurrencyCode())));
            helper.setText(R.id.tv_amount, String.valueOf(payBean.getPrice()));

            helper.getView(R.id.tv_sell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the view to OnDoubleClickUtil before onClickButton starts the
                    // purchase request.
                    OnDoubleClickUtil.confiltClick(v);
                    onClickButton(payBean);
                }
            });
        }
    }

    /**
     * Formats the current time with yyyy-MM-dd and parses it back to get midnight of today, then
     * parses str1 with the same pattern and compares the two millisecond values. Text after the
     * date part is ignored by parse, so a value that includes a time still compares by day. A null
     * or unparsable str1 leaves dt2 null and returns false.
     */
    private boolean isToday(String str1) {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String curDate = sdf.format(new Date());//系统当前时间


        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(curDate);
            dt2 = sdf.parse(str1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dt1 != null && dt2 != null) {
            if (dt1.getTime() == dt2.getTime()) {
                isToday = true;
            }
        }
        return isToday;
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // The response type is identified by which stored task matches it. This is why each
        // request keeps its task in a field.
        if (queryHeilPayMarketCouponTask != null && queryHeilPayMarketCouponTask.match(response)) {
            QueryHeilPayMarketCouponRes queryHeilPayMarketCouponRes = (QueryHeilPayMarketCouponRes) response;
            int recordCount = queryHeilPayMarketCouponRes.getRecordCount();
            // This is checked before finishRefresh runs, so a pull-to-refresh replaces the list
            // while a load-more appends to it.
            if (mSmartRefresh.isRefreshing()) {
                mListData.clear();
                mAdapter.notifyDataSetChanged();
            }
            List<HeilPayMarketBean> list = queryHeilPayMarketCouponRes.getData();
            mDataSize = list.size();
            mAdapter.addData(list);
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
            // Disables further load-more once the adapter holds as many items as the server's
            // total recordCount.
            if (mAdapter.getItemCount() == recordCount) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        } else if (purchaseHeilPayTask != null && purchaseHeilPayTask.match(response)) {
            PurchaseHeilPayRes purchaseHeilPayRes = (PurchaseHeilPayRes) response;
            List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
            OrderInfoBean orderInfoBean = new OrderInfoBean();
            // Every order field comes from marketBean1, the row tapped in onClickButton, not from
            // the response.
            orderInfoBean.setSystemBusinessNo(marketBean1.getCouponMarketDocNo());
            orderInfoBean.setBusinessType(4);
            orderInfoBean.setAmount(marketBean1.getPrice().toString());
            orderInfoBean.setNeedConfirmPay(true);
            orderInfoBean.setRecPscCode(marketBean1.getAccountCode());

            List<PurchaseHeilPayBean> list = purchaseHeilPayRes.getData();
            if (list != null && !list.isEmpty()) {
                // The document number is taken from the first returned element only. It stays
                // unset when the data is null or empty.
                orderInfoBean.setDocNo(list.get(0).getDocNo());
            }
            orderInfoBeanList.add(orderInfoBean);
            PayUtils payUtils = new PayUtils();
            payUtils.initPayment();
            // The displayed amount's currency symbol comes from mCrrencyName, which is the symbol
            // of the row the adapter bound last, not necessarily marketBean1's.
            PayApi.pay(this, 0L,
                    formatMoneyText(marketBean1.getPrice().doubleValue()), JSON.toJSONString(orderInfoBeanList), true);
            // After a purchase the list is emptied and paging re-enabled, then page 0 is requested
            // again so the sold coupon disappears.
            if (mListData != null) {
                mListData.clear();
            }
            mDataSize = 0;
            mSmartRefresh.setLoadmoreFinished(false);
            this.queryHeilPayMarketRequest(0);

        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
        // Ends whichever spinner is active so the refresh layout does not stay stuck after a
        // failed query.
        if (queryHeilPayMarketCouponTask != null && queryHeilPayMarketCouponTask.match(taskId)) {
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
        } else if (purchaseHeilPayTask != null && purchaseHeilPayTask.match(taskId)) {
            // Only a purchase error whose message contains the localized unpaid text opens the
            // dialog. The window is dimmed to 0.5, and onDismiss restores it to 1.0.
            if (errorMsg.contains(getString(R.string.text_no_payment_haifu))) {
                SellHeilPayDialog sellHeilPayDialog = new SellHeilPayDialog(this, null, SellHeilPayDialog.TYPE_UNPAID_PURCHASE);
                sellHeilPayDialog.show();
                sellHeilPayDialog.setOnDismissListener(this);
                setBackgroundAlpha(this, 0.5f);
            }

        }
    }

    /**
     * 立即购买
     */
    public void onClickButton(HeilPayMarketBean itemData) {

        // Kept for onTaskSuccess, which builds the payment order from this row.
        marketBean1 = itemData;
        UserBean userBean = AppContext.getInstance().getUserBean();
        PurchaseHeilPayReq mPurchaseHeilPayReq = new PurchaseHeilPayReq();
        // The seller is the coupon's account and the buyer is the logged-in user from AppContext.
        mPurchaseHeilPayReq.setgFUserFromCode(itemData.getAccountCode());
        mPurchaseHeilPayReq.setgFUserFromName(itemData.getAccountName());
        mPurchaseHeilPayReq.setgFUserToCode(userBean.getAcctUsername());
        mPurchaseHeilPayReq.setgFUserToName(userBean.getRealName());
        mPurchaseHeilPayReq.setAmount(itemData.getPrice());
        mPurchaseHeilPayReq.setOrderNo(itemData.getCouponMarketDocNo());
        purchaseHeilPayTask = new PurchaseHeilPayTask(mPurchaseHeilPayReq, this);
        excuteTask(purchaseHeilPayTask);

    }

    /**
     * Fills the amount format string with mCrrencyName and the number.
     */
    private String formatMoneyText(double number) {
        return String.format(this.getString(R.string.text_pay_amount_specifier),
                mCrrencyName, number);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_text) { //管理
            Intent mInten = new Intent(this, HaiFuManageActivity.class);
            startActivity(mInten);
        }
    }

    @Subscribe
    public void onMarketEvent(HeiFuMarketEvent mHeiFuMarketEvent) {

        // autoRefresh puts the layout into the refreshing state and calls onRefresh, so the next
        // response replaces the list.
        mSmartRefresh.autoRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setBackgroundAlpha(this, 1.0f);
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it behind the dialog and 1.0
     * restores it.
     */
    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more and restarts the offset at 0 before requesting the first page.
        mSmartRefresh.setLoadmoreFinished(false);
        mDataSize = 0;
        this.queryHeilPayMarketRequest(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Uses the last page's size as the offset, as described on mDataSize.
        this.queryHeilPayMarketRequest(mDataSize);
    }
}
