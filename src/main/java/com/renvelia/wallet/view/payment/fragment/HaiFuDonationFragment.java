/*
 * Shows a paged, pull-to-refresh list of coupon records whose query status comes from the fragment
 * arguments that newInstance sets. initData builds the list around beenList, which is the
 * adapter's data list. It loads the first page at once only when that status is 2; for any other
 * status, loading starts from upData or a pull gesture. Each request asks QueryHistoryHaiFuTask
 * for records starting at the current list size, and onTaskSuccess appends the page. Loading is
 * closed when the server's record count equals the adapter's item count, and refresh and upData
 * clear the list first so the next page starts at zero.
 */
package com.renvelia.wallet.view.payment.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.QueryHistoryHaiFuReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;
import com.renvelia.wallet.system.network.task.QueryHistoryHaiFuTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//海付赠送使用记录
public class HaiFuDonationFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Argument key that newInstance writes the status under and initData reads it back from.
     */
    public static final String HAIFU_DONATION_TYPE = "haifu_donation_type";
    private MyAdapter adapter;
    private ArrayList<HeilPayBean> beenList;
    /**
     * Status sent with every query and used to decide the first load; stays 0 when the fragment
     * has no arguments.
     */
    private int status;
    /**
     * Latest query task, kept so onTaskSuccess handles only the response that matches it.
     */
    private QueryHistoryHaiFuTask queryHistoryHaiFuTask1;

    /**
     * Fills one coupon row using BaseQuickAdapter visibility helpers: setGone with false collapses
     * a view, while setVisible with false only hides it and keeps its space.
     */
    private class MyAdapter extends BaseQuickAdapter<HeilPayBean, BaseViewHolder> {

        private MyAdapter(@LayoutRes int layoutResId, @Nullable List<HeilPayBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HeilPayBean bean) {
            // A coupon value of -2 collapses the usage-history block, but every field below is
            // still filled.
            if (bean.getValue() == -2) {
                holder.setGone(R.id.ll_haifu_history, false);
            } else {
                // Status 2 shows the order reference and status 6 the recipient phone; any other
                // status makes no change to the history block or its text.
                if (bean.getStatus() == 2) {
                    holder.setVisible(R.id.ll_haifu_history, true);
                    holder.setVisible(R.id.tv_use, true);
                    String contant;
                    // Several comma-joined business numbers are cut before the last comma and end
                    // in dots, e.g. "A1,B2,C3" becomes "A1,B2....".
                    if (bean.getBusinessNo().contains(",")) {
                        contant = bean.getBusinessNo();
                        String bussiness = contant.substring(0, contant.lastIndexOf(","));
                        contant = bussiness + "....";
                    } else {
                        contant = bean.getBusinessNo();
                    }
                    String s = String.format(getString(R.string.text_haifu_order), contant);
                    // Only formatted strings longer than eight characters get color_9cabba on
                    // their first four characters and are set; shorter results leave
                    // tv_haifu_voucher unchanged.
                    if (s.length() > 8) {
                        SpannableString spannableString = new SpannableString(s);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.color_9cabba)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.setText(R.id.tv_haifu_voucher, spannableString);
                    }
                } else if (bean.getStatus() == 6) {
                    holder.setVisible(R.id.ll_haifu_history, true);
                    holder.setGone(R.id.tv_use, false);
                    String s = String.format(getString(R.string.text_donation_user), bean.getPresentOrSoldTelephone());
                    // Same pattern for the recipient phone, with a threshold of seven characters.
                    if (s.length() > 7) {
                        SpannableString spannableString = new SpannableString(s);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.color_9cabba)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.setText(R.id.tv_haifu_voucher, spannableString);
                    }
                }
            }

            // The scope line is always shown: city code -1 uses text_whole_currency, and any other
            // code fills text_city_range with the city description.
            holder.setGone(R.id.tv_frozen_heilpay, true);
            if (bean.getCityCode() == -1) {
                holder.setText(R.id.tv_frozen_heilpay, R.string.text_whole_currency);
            } else {
                holder.setText(R.id.tv_frozen_heilpay, String.format(mContext.getString(R.string.text_city_range), bean.getCityCodeDesc()));
            }

            holder.setText(R.id.tv_couponno, bean.getCouponNo());
            // Parts of the shared item layout that this list does not use are collapsed or hidden.
            holder.setGone(R.id.view_bottom, false);
            holder.setGone(R.id.ll_heilpay_money, false);
            holder.setVisible(R.id.tv_today_use, false);
            // Amount text combines the coupon value with what CurrencyUtils.getCurrency returns
            // for the price currency code.
            holder.setText(R.id.tv_heilpay_money, String.format(mContext.getString(R.string.hifu_coupon), bean.getValue(), CurrencyUtils.getCurrency(bean.getPriceCurrencyCode())));
            holder.setText(R.id.tv_term_date, String.format(mContext.getString(R.string.text_date_valid), bean.getValidTo()));
            holder.setText(R.id.tv_haifu_range, String.format(mContext.getString(R.string.text_apply_range), bean.getProductTypeDesc()));
            holder.setImageResource(R.id.iv_left, R.drawable.icon_haifu_voucher);
            holder.setImageResource(R.id.iv_middle, R.drawable.icon_haifu_voucher_middle);
            holder.setImageResource(R.id.iv_right, R.drawable.icon_haifu_voucher_right);

            // The tv_sell stamp follows the status: 6 donated, 1 or 2 used, -2 overdue; any other
            // status collapses it. This checks the status, unlike the value check at the top.
            if (bean.getStatus() == 6) {
                holder.setBackgroundRes(R.id.tv_sell, R.drawable.icon_haifu_donation);
            } else if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                holder.setBackgroundRes(R.id.tv_sell, R.drawable.icon_haifu_use);
            } else if (bean.getStatus() == -2) {
                holder.setBackgroundRes(R.id.tv_sell, R.drawable.icon_haifu_overdue);
            } else {
                holder.setGone(R.id.tv_sell, false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hai_fu_manage;
    }

    @Override
    protected void initView(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.rv_hai_fu_manage);
        mSmartRefresh = contentView.findViewById(R.id.smart_refresh);
    }


    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, status stays 0 and no first load happens below.
            status = bundle.getInt(HAIFU_DONATION_TYPE);
        }

        // beenList is handed to the adapter as its data, so adapter.addData grows it and clearing
        // it empties the rows once notifyDataSetChanged runs.
        beenList = new ArrayList<>();
        FastScrollLinearLayoutManager mLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mLayoutManager.setOrientation(FastScrollLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The gap is 15 raw pixels, because item offsets are measured in pixels, not dp.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(15));
        adapter = new MyAdapter(R.layout.item_used_heilpay, beenList);
        adapter.bindToRecyclerView(mRecyclerView);
        // The empty layout shows while the list has no rows.
        adapter.setEmptyView(R.layout.item_empty_tv);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        // Only status 2 loads on creation.
        if (status == 2) {
            requstHaiFuBean(0);
        }
    }

    /**
     * Builds and runs one page query through the host activity; the answer arrives in
     * onTaskSuccess or onTaskError.
     */
    private void requstHaiFuBean(int startRecord) {
        QueryHistoryHaiFuReq accountHistory = new QueryHistoryHaiFuReq();
        accountHistory.setStatus(status);
        accountHistory.setStartRecord(startRecord);
        // Once initData has created beenList, the offset is its size rather than the argument:
        // with 20 rows loaded the request starts at 20, and after a clear it starts at 0.
        if (beenList != null) {
            accountHistory.setStartRecord(beenList.size());
        }
        // Replacing the field means a response from an older task no longer matches and is
        // ignored.
        queryHistoryHaiFuTask1 = new QueryHistoryHaiFuTask(accountHistory, this);
        getBaseActivity().excuteTask(queryHistoryHaiFuTask1);
    }

    /**
     * Stores the status as an argument so it is restored when the platform recreates the fragment.
     */
    public static HaiFuDonationFragment newInstance(int status) {
        final HaiFuDonationFragment haiFuDonationFragment = new HaiFuDonationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(HaiFuDonationFragment.HAIFU_DONATION_TYPE, status);
        haiFuDonationFragment.setArguments(bundle);
        return haiFuDonationFragment;
    }

    /**
     * Reloads from the start: clears the rows, re-enables load-more that a complete count may have
     * disabled, then queries from offset 0.
     */
    public void upData() {
        if (beenList != null) {
            beenList.clear();
            adapter.notifyDataSetChanged();
            mSmartRefresh.setLoadmoreFinished(false);
        }
        requstHaiFuBean(0);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses from other tasks reach only the base class handling.
        if (queryHistoryHaiFuTask1 != null && queryHistoryHaiFuTask1.match(response)) {
            HeilPayRes respons = (HeilPayRes) response;
            int count = respons.getRecordCount();
            List<HeilPayBean> list = respons.getData();
            // A null or empty page appends nothing but still closes the active indicator below.
            if (list != null && !list.isEmpty()) {
                adapter.addData(respons.getData());
            }
            // Closes whichever indicator, refresh or load-more, started this request.
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            } else if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
            // Example: the server reports 45 records; after pages of 20, 20 and 5 the item count
            // reaches 45 and load-more is turned off.
            if (count == adapter.getItemCount()) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        } else if (mSmartRefresh.isLoading()) {
            mSmartRefresh.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request makes the offset taken from beenList size 0.
        if (beenList != null) {
            beenList.clear();
            adapter.notifyDataSetChanged();
        }
        mSmartRefresh.setLoadmoreFinished(false);
        requstHaiFuBean(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // requstHaiFuBean uses the list size as the offset anyway.
        requstHaiFuBean(beenList.size());
    }

    /**
     * Adds equal spacing around every row of the list.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            // Top spacing goes only on the first row, so the gap between rows is one bottom offset
            // wide, not two.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }

    @Override
    protected void initListener(View contentView) {

    }
}
