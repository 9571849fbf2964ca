/*
 * Shows a paged list of the user's HeilPay coupons and either hands a chosen coupon back to the
 * calling screen or runs a cancel action on it. Intent extras set the query filters in initData,
 * which loads the first page. Later pages come from pull-to-refresh and load-more through
 * requestHeilpay. mDataSize holds the running record offset that those two paths share, and
 * onTaskSuccess resets the list or appends to it depending on which spinner is active. Row button
 * taps go to onClickButton. A successful cancel task starts an auto refresh, which reloads the
 * list from offset zero.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.CancelSellHeilPayCouponReq;
import com.renvelia.wallet.system.network.request.HaiFuCancelFrozenReq;
import com.renvelia.wallet.system.network.request.HeilPayReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;
import com.renvelia.wallet.system.network.task.CancelSellHeilPayCouponTask;
import com.renvelia.wallet.system.network.task.HaiFuCancelFrozenTask;
import com.renvelia.wallet.system.network.task.HeilPayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QueryHeilPayActivity extends BaseWalletActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Result code for the "not using a coupon" text tap; the caller gets it with no data.
     */
    private static final int QUERY_NOT_USER_HEIL_RESULTCODE = 6655;
    /**
     * Result code for a chosen status-0 coupon; the bean goes back in the result intent.
     */
    private static final int QUERY_HEIL_RESULTCODE = 6665;

    private TextView mTvNotUserPay;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefresh;

    private MyAdapter mAdapter;

    /**
     * The adapter is built over this list and its addData appends to it, so clearing it here also
     * empties the adapter.
     */
    private ArrayList<HeilPayBean> mHeilPayData;

    /**
     * Number of records received since the last refresh; it is the startRecord for the next
     * load-more page.
     */
    private int mDataSize;
    private HeilPayTask mHeilPayTask;
    private CancelSellHeilPayCouponTask cancelSellHeilPayCouponTask;
    private HaiFuCancelFrozenTask haiFuCancelFrozenTask;
    /**
     * Holds -1 when the caller passed no cityCode; requestHeilpay then also sets the multi-city
     * flag.
     */
    private int mCityCode;

    private String productType;

    /**
     * Sent only for one productType; a missing extra gives BigDecimal.valueOf(0.0).
     */
    private BigDecimal maxValue;
    private String acctusername;
    @Override
    protected int getLayoutResId() {
        return R.layout.acitivity_query_heil_pay;
    }

    @Override
    protected void initView() {

        mTvNotUserPay = (TextView) findViewById(R.id.tv_not_user_heil_pay);
        mRecyclerView = (RecyclerView) findViewById(R.id.iv_heil_show_main);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
     }

    @Override
    protected void initListener() {
        mTvNotUserPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(QUERY_NOT_USER_HEIL_RESULTCODE);
                finish();
            }
        });
    }
    @Override
    protected void initData() {
         setTitleText(R.string.text_heil_pay_colon);
         mHeilPayData = new ArrayList<>();
         // Empty or missing acctusername leaves the request's user name unset (see
         // requestHeilpay).
         acctusername = getIntent().getStringExtra("acctusername");
         productType = getIntent().getStringExtra("productType");
         mCityCode = getIntent().getIntExtra("cityCode", -1);
         maxValue = BigDecimal.valueOf(getIntent().getDoubleExtra("maxValue", 0));
          /* 配置RecyclerView */
         LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         mRecyclerView.setLayoutManager(layoutManager);

         // The adapter is bound before the empty view is set, so an empty result shows
         // item_empty_tv instead of a blank list.
         mAdapter = new MyAdapter(R.layout.item_used_heilpay, mHeilPayData);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.item_empty_tv);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        // The footer spinner translates with the content while a load-more page is fetched.
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));

        // The first page is requested directly, so no refresh spinner is active when it returns
        // and the data is simply appended.
        requestHeilpay(0);
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // The task fields are overwritten on each request, so only the latest task of each kind is
        // matched; replies from older tasks fall through.
        if (mHeilPayTask != null && mHeilPayTask.match(response)) {
            HeilPayRes heilPayRes = (HeilPayRes) response;
            int recordCount = heilPayRes.getRecordCount();
            // A refresh reply replaces the list, while a load-more reply is appended below.
            if (mSmartRefresh.isRefreshing()) {
                mHeilPayData.clear();
                mAdapter.notifyDataSetChanged();
            }

            ArrayList<HeilPayBean> data = heilPayRes.getData();

            // Example: a first page of 10 records sets the offset to 10, so the next load-more
            // asks for startRecord 10.
            mDataSize += data.size();

            mAdapter.addData(data);

            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }

            // Stops load-more once the adapter holds as many items as the server's total; with
            // recordCount 25, pages of 10, 10 and 5 reach 25 and stop.
            int itemCount = mAdapter.getItemCount();

            if (itemCount == recordCount) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        }else if (cancelSellHeilPayCouponTask != null && cancelSellHeilPayCouponTask.match(response)) {
            // autoRefresh runs onRefresh, which clears the offset and reloads page one so the
            // cancelled coupon's new status is shown.
            mSmartRefresh.autoRefresh();
        } else if (haiFuCancelFrozenTask != null && haiFuCancelFrozenTask.match(response)) {
            mSmartRefresh.autoRefresh();
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        // A failed list request only stops the spinners; rows already loaded stay, and mDataSize
        // is unchanged, so the same offset is retried next time.
        super.onTaskError(taskId, errorCode, errorMessage);

        if (mHeilPayTask != null && mHeilPayTask.match(taskId)) {
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
        }
    }

    /**
     * Picks the action by coupon status: -1 shows a toast and does nothing else, 0 returns the
     * coupon, 3 cancels the sale and 5 cancels the freeze. Any other status does nothing.
     */
    public void onClickButton(HeilPayBean bean) {
        if (bean.getStatus() == -1) {
            ToastUtils.toastShort(R.string.text_frost_heil_not_use);
            return;
        }

        if (bean.getStatus() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the coupon back under this exact key.
            bundle.putSerializable("heiPayBena", bean);
            intent.putExtras(bundle);
            setResult(QUERY_HEIL_RESULTCODE, intent);
            finish();
        } else if (bean.getStatus() == 3) {
            // The cancel-sale request is keyed by the market document number, not the coupon
            // number.
            CancelSellHeilPayCouponReq cancelHeilPayCouponReq = new CancelSellHeilPayCouponReq();
            cancelHeilPayCouponReq.setCouponMarketDocNo(bean.getCouponMarketDocNo());
            cancelSellHeilPayCouponTask = new CancelSellHeilPayCouponTask(cancelHeilPayCouponReq, this);
            excuteTask(cancelSellHeilPayCouponTask);
        } else if (bean.getStatus() == 5) {
            // The freeze cancel is keyed by the coupon number; its reply is matched in
            // onTaskSuccess and triggers a refresh.
            HaiFuCancelFrozenReq haiFuCancelFrozenReq = new HaiFuCancelFrozenReq();
            haiFuCancelFrozenReq.setCouponNo(bean.getCouponNo());
            haiFuCancelFrozenTask = new HaiFuCancelFrozenTask(haiFuCancelFrozenReq, this);
            excuteTask(haiFuCancelFrozenTask);
        }


    }

    private class MyAdapter extends BaseQuickAdapter<HeilPayBean, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<HeilPayBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HeilPayBean payBean) {

            // Only the last row gets view_bottom hidden.
            if (helper.getLayoutPosition() == getItemCount() - 1){
                helper.setGone(R.id.view_bottom, false);
            }
            /** 判断有效期至是否为今天*/
            if (isToday(payBean.getValidTo())){
                helper.setGone(R.id.tv_today_use,true);
            }else{
                helper.setGone(R.id.tv_today_use,false);
            }
            // setGone(id, true) shows the view and false hides it, so the corner badge appears
            // only for new coupons.
            helper.setGone(R.id.iv_corner, payBean.isNewCoupon());
            int resIdLeft = 0;
            int resIdMiddle = 0;
            int resIdRight = 0;
            int resIdColor = 0;
            int dwbgId = 0;

            int status = payBean.getStatus();
            // Each handled status picks its own drawables, colour and button label; other statuses
            // leave every resource id at 0.
            if (status == 0){
                resIdLeft = R.drawable.icon_blue_voucher;
                resIdMiddle = R.drawable.icon_blue_content;
                resIdRight = R.drawable.icon_blue_right;
                resIdColor = R.color.color_3498db;
                dwbgId = R.drawable.shape_share_bg;

                helper.setText(R.id.tv_sell,R.string.text_immediately_use);
                helper.setGone(R.id.ll_heilpay_money,false);
                helper.setGone(R.id.tv_frozen_heilpay,false);
                helper.setGone(R.id.tv_haifu_range,true);
            }else if (status == 3){
                resIdLeft = R.drawable.icon_gold_voucher;
                resIdMiddle = R.drawable.icon_gold_content;
                resIdRight = R.drawable.icon_gold_right;
                resIdColor = R.color.bg_color_FCCC8A;
                dwbgId = R.drawable.shape_gold_bg;
                helper.setText(R.id.tv_sell,R.string.text_cancel_sell);
                helper.setGone(R.id.ll_heilpay_money,true);
                helper.setGone(R.id.tv_frozen_heilpay,false);
                helper.setGone(R.id.tv_haifu_range,true);
                helper.setText(R.id.tv_amount,String.valueOf(payBean.getPrice()));
            }else if (status == 5){
                resIdLeft = R.drawable.icon_gold_voucher;
                resIdMiddle = R.drawable.icon_gold_content;
                resIdRight = R.drawable.icon_gold_right;
                resIdColor = R.color.bg_color_FCCC8A;
                dwbgId = R.drawable.shape_gold_bg;
                helper.setText(R.id.tv_sell,R.string.text_cancel_give_haifu);
                helper.setGone(R.id.ll_heilpay_money,false);
                helper.setGone(R.id.tv_frozen_heilpay,false);
                helper.setGone(R.id.tv_haifu_range,true);
            }

            // Styling and text are filled in only when one of statuses 0, 3 or 5 set every
            // resource id.
            if (resIdLeft != 0 && resIdMiddle != 0 && resIdRight != 0 && resIdColor != 0 && dwbgId != 0) {

                // Shows the range line after the status branches hid it.
                helper.setGone(R.id.tv_frozen_heilpay,true);

                helper.setImageResource(R.id.iv_left, resIdLeft);
                helper.setImageResource(R.id.iv_middle, resIdMiddle);
                helper.setImageResource(R.id.iv_right, resIdRight);
                helper.setTextColor(R.id.tv_symbol, ContextCompat.getColor(mContext, resIdColor));
                helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, resIdColor));
                helper.setTextColor(R.id.tv_sell, ContextCompat.getColor(mContext, resIdColor));
                helper.setBackgroundRes(R.id.tv_sell, dwbgId);
                //适用范围
                if (payBean.getCityCode() == -1) {
                    helper.setText(R.id.tv_frozen_heilpay, R.string.text_whole_currency);
                } else {
                    helper.setText(R.id.tv_frozen_heilpay, String.format(mContext.getString(R.string.text_city_range), payBean.getCityCodeDesc()));
                }
                //海付专供范围
                helper.setText(R.id.tv_haifu_range, String.format(mContext.getString(R.string.text_apply_range), payBean.getProductTypeDesc()));

                //有限期至
                helper.setText(R.id.tv_term_date, String.format(mContext.getString(R.string.text_date_valid), payBean.getValidTo()));

                helper.setText(R.id.tv_heilpay_money, String.format(mContext.getString(R.string.hifu_coupon),
                        payBean.getValue(), CurrencyUtils.getCurrency(payBean.getPriceCurrencyCode())));

            }

            helper.getView(R.id.tv_sell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the view to the double-tap guard before the action runs.
                    OnDoubleClickUtil.confiltClick(v);
                    QueryHeilPayActivity.this.onClickButton(payBean);
                }
            });

            // The coupon number is set for every row, whatever the status.
            helper.setText(R.id.tv_couponno,payBean.getCouponNo());
        }

        /**
         * 判断date1是否为今天
         * @param date1
         * @return 与今天同一天时为true
         */
        private boolean isToday(String date1){
            // Both dates are parsed with the same day-only pattern, so today's date becomes local
            // midnight and the two times match exactly when the day matches.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dt2 = null;
            String today = sdf.format(new Date());
            Date dt1 = null;
            try {
                dt1 = sdf.parse(today);
                dt2 = sdf.parse(date1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If parsing fails (for example, validTo is not in yyyy-MM-dd form), a date stays null
            // and the row is treated as not today.
            return dt1 != null && dt2 != null && dt1.getTime() == dt2.getTime();
        }
    }

    /**
     * Builds one page query from the fields set in initData; startRecord is 0 for the first page
     * or refresh and mDataSize for load-more.
     */
    private void requestHeilpay(int startRecord) {
        HeilPayReq heilPayReq = new HeilPayReq();
        heilPayReq.setType(1);
        heilPayReq.setStatus(10);
        heilPayReq.setCityCode(mCityCode);
        // The multi-city flag follows the missing-city default, so cityCode -1 also sends true.
        heilPayReq.setMultiCity(mCityCode == -1);
        heilPayReq.setStartRecord(startRecord);
        heilPayReq.setProductType(productType);

        // maxValue is sent only for this product type; all others leave it unset.
        if ("OTCKD".equals(productType)) {

            heilPayReq.setMaxValue(maxValue);
        }
        if (!TextUtils.isEmpty(acctusername)){
            heilPayReq.setAcctUsername(acctusername);
        }

        mHeilPayTask = new HeilPayTask(heilPayReq, this);
        excuteTask(mHeilPayTask);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The offset must be cleared before the request, or the refreshed page would be fetched
        // from the old offset.
        mDataSize = 0;
        // Lets load-more run again after an earlier reply had reached the total.
        mSmartRefresh.setLoadmoreFinished(false);
        requestHeilpay(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Fetches the page that starts right after the records already counted.
        requestHeilpay(mDataSize);
    }
}
