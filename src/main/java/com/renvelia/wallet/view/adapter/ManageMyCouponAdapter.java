/*
 * Shows a wallet coupon-management list in a RecyclerView: an optional pending-payment order
 * always sits at position 0, followed by the market records, and a single placeholder row appears
 * when neither is present. upData stores both sources with the moment they arrived, and
 * onBindViewHolder picks the row's data, fills the views and wires both buttons to the listener
 * with type 1 or 2. Binding the pending row starts the adapter's one shared countdown. When that
 * countdown ends, it clears the pending order and refreshes the list, which shifts the records up
 * by one position.
 */
package com.renvelia.wallet.view.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.payment.HaiFuManageResBean;

import java.util.List;

/**
 * 我的海付券管理：
 */

public class ManageMyCouponAdapter extends RecyclerView.Adapter<ManageMyCouponAdapter.ViewHolder> {

    /**
     * Pending-payment order. When non-null it takes position 0 and every record index is shifted
     * by one; MyCountDownTimer.onFinish sets it back to null.
     */
    private HaiFuManageResBean.CouponPublishedPayingOfMine mCouponPublishedPayingOfMine;
    /**
     * Records shown after the pending row; the placeholder row appears only when this is null or
     * empty and there is no pending order.
     */
    private List<HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean> mRefObject;
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Only one countdown exists at a time; each bind of the pending row cancels the previous timer
     * and starts a fresh one from the recomputed remaining time.
     */
    private MyCountDownTimer timer;
    /**
     * SystemClock.elapsedRealtime when the pending order's times arrived; a later bind takes the
     * time since then off its remaining time.
     */
    private long mUpDataTime;

    /**
     * Placeholder row type, used only when there is neither a pending order nor any record.
     */
    private static final int VIEW_TYPE_EMPTY = 0;

    private static final int VIEW_TYPE_ITEM = 1;


    public ManageMyCouponAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Either argument may be null: a null pending order means no row at position 0, and null
     * records means only the pending row or the placeholder is shown.
     */
    public void upData(HaiFuManageResBean.CouponPublishedPayingOfMine couponPublishedPayingOfMine,
                       List<HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean> refObject) {
        this.mRefObject = refObject;
        this.mCouponPublishedPayingOfMine = couponPublishedPayingOfMine;
        this.mUpDataTime = SystemClock.elapsedRealtime();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder layout has none of the item views, so its ViewHolder fields stay null.
        int layoutId = viewType == VIEW_TYPE_EMPTY ? R.layout.item_empty_tv : R.layout.item_hai_fu_manage;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Returning early keeps the null view fields of a placeholder holder from being touched.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return;
        }
        // The pending order is always at position 0 when present. If its countdown has already run
        // out, it is dropped as soon as this layout pass is over.
        if (mCouponPublishedPayingOfMine != null && position == 0) {
            // 待支付订单剩余时间：下单时间 + 20 分钟 - 当前时间 (the server's time when the data arrived,
            // plus the time since then)
            long competeTime = Long.parseLong(mCouponPublishedPayingOfMine.getOrderTime()) -
                    Long.parseLong(mCouponPublishedPayingOfMine.getCurrentTime()) + 1200000L
                    - (SystemClock.elapsedRealtime() - mUpDataTime);
            // Example: orderTime 1000000 and currentTime 1300000 give -300000 + 1200000 = 900000
            // ms; if 60000 ms passed since upData, competeTime is 840000 and the first tick shows
            // 14:00. Both times must be decimal strings, or Long.parseLong throws
            // NumberFormatException.
            if (competeTime > 0) {
                holder.tvHaiFuRange.setText(String.format(mContext.getString(R.string.text_apply_range), mCouponPublishedPayingOfMine.getProductTypeDesc()));
                setContentTOPay(holder);
                holder.tvTime.setVisibility(View.VISIBLE);
                updateCompeteStatus(competeTime, holder.tvTime);
                // A city code of -1 selects the text_whole_currency string instead of the city
                // text formatted with the code's description.
                if (mCouponPublishedPayingOfMine.getCityCode() == -1) {
                    holder.tvCityRange.setText(R.string.text_whole_currency);
                } else {
                    holder.tvCityRange.setText(String.format(mContext.getString(R.string.text_city_range),
                            mCouponPublishedPayingOfMine.getCityCodeDesc()));
                }

                // Unlike the record rows, the pending row calls the listener without a null check,
                // so setOnButtonClickListener must run before it can be tapped. Type 1 is the
                // cancel view and type 2 is the bottom-right view.
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnDoubleClickUtil.confiltClick(view);
                        onButtonClickListener.onButtonClick(mCouponPublishedPayingOfMine, 1);
                    }
                });

                holder.tvBottomRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnDoubleClickUtil.confiltClick(view);
                        onButtonClickListener.onButtonClick(mCouponPublishedPayingOfMine, 2);

                    }
                });
                // Returning here keeps the 1 ms fallback timer below from replacing the countdown
                // just started.
                return;
            }
            // A countdown of 1 ms ends after this layout pass and drops the order, as one that runs out does.
            updateCompeteStatus(1L, holder.tvTime);
        } else {
            if (mRefObject != null) {
                // Declared final so the click handlers can capture it. Example: with a pending
                // order, position 2 reads record index 1. The handlers read mRefObject when
                // tapped, so after upData the index points into the new list.
                final int myPosition;
                if (mCouponPublishedPayingOfMine != null) {
                    myPosition = position - 1;
                } else {
                    myPosition = position;
                }
                // The same -1 rule as the pending row: -1 shows the whole-currency text, and any
                // other value shows the city description.
                if (mRefObject.get(myPosition).getCityCode() == -1) {
                    holder.tvCityRange.setText(R.string.text_whole_currency);
                } else {
                    holder.tvCityRange.setText(String.format(mContext.getString(R.string.text_city_range),
                            mRefObject.get(myPosition).getCityCodeDesc()));
                }
                // Holders are recycled, so a record row must hide the countdown view it may have
                // inherited from the pending row.
                holder.tvTime.setVisibility(View.GONE);
                holder.tvHaiFuRange.setText(String.format(mContext.getString(R.string.text_apply_range),
                        mRefObject.get(myPosition).getProductTypeDesc()));
                setContent(mRefObject.get(myPosition), holder);


                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnDoubleClickUtil.confiltClick(view);
                        // Taps on record rows are ignored while no listener is set.
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(mRefObject.get(myPosition), 1);
                        }
                    }
                });

                holder.tvBottomRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnDoubleClickUtil.confiltClick(view);
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(mRefObject.get(myPosition), 2);
                        }
                    }
                });


            }
        }
    }


    @Override
    public int getItemCount() {
        // Example: a pending order plus 3 records gives 4 rows; no pending order and an empty list
        // gives the single placeholder row.
        int to = 0;
        if (mCouponPublishedPayingOfMine != null) {
            to = 1;
        }
        if (mRefObject != null) {
            to += mRefObject.size();
        }
        if (to == 0) {
            return 1;
        }
        return to;
    }


    @Override
    public int getItemViewType(int position) {
        // Placeholder only when the pending order is null and the records are null or empty, which
        // matches the case where getItemCount returns 1 for an empty list. A pending order with an
        // empty list is one item row.
        if (mCouponPublishedPayingOfMine == null) {
            if (mRefObject == null) {
                return VIEW_TYPE_EMPTY;
            } else if (mRefObject.size() == 0) {
                return VIEW_TYPE_EMPTY;
            }
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * When created from the placeholder layout, findViewById finds none of these ids, so every
     * field is null; onBindViewHolder returns before using them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTransactionNumber;//交易编号
        TextView tvCouponNo;//海付券编号
        TextView tvRightText;//右侧文字
        TextView tvCityRange;//城市范围
        TextView tvMoney;//海付券名称
        TextView tvDate;//有效时间
        TextView tvPrice;//价格，出售价
        TextView tvCancel;//取消出售
        TextView tvBottomRight;//底部右侧按钮
        TextView tvTime;//右上角如果有时间，就是待支付状态；否则就是取消出售
        TextView tvHaiFuRange;
        TextView tvSymbol;
        LinearLayout llGotoPay;

        ImageView ivLeft;
        ImageView ivMiddle;
        ImageView ivRight;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTransactionNumber = (TextView) itemView.findViewById(R.id.tv_trade_number_value);
            tvCouponNo = (TextView) itemView.findViewById(R.id.tv_couponno);
            tvRightText = (TextView) itemView.findViewById(R.id.tv_status_desc);

            tvCityRange = (TextView) itemView.findViewById(R.id.tv_city);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_hai_fu_coupon_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_valid_to);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvCancel = (TextView) itemView.findViewById(R.id.cancel_sold);
            tvBottomRight = (TextView) itemView.findViewById(R.id.modify_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_down);
            tvHaiFuRange = (TextView) itemView.findViewById(R.id.tv_haifu_range);
            tvSymbol = (TextView) itemView.findViewById(R.id.tv_moeny_symbol);


            ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
            ivMiddle = (ImageView) itemView.findViewById(R.id.iv_middle);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            llGotoPay = (LinearLayout) itemView.findViewById(R.id.ll_goto_pay);
        }
    }

    /**
     * 设置内容
     *
     * @param refObjectBean
     * @param holder
     */
    private void setContent(HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean refObjectBean, ViewHolder holder) {
        // Status 1 gets the gold images and the visible cancel, modify-price and pay views. Any
        // other status gets the blue images with those views hidden. Every text is set in both
        // branches, so a recycled holder never shows the previous row's values.
        if (refObjectBean.getCouponMarketStatus() == 1) {
            holder.ivLeft.setImageResource(R.drawable.icon_gold_voucher);
            holder.ivMiddle.setImageResource(R.drawable.icon_gold_content);
            holder.ivRight.setImageResource(R.drawable.icon_gold_right);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvBottomRight.setVisibility(View.VISIBLE);
            holder.llGotoPay.setVisibility(View.VISIBLE);
            holder.tvCancel.setText(R.string.text_cancel_sold);
            holder.tvBottomRight.setText(R.string.text_modify_price);
            holder.tvRightText.setText(refObjectBean.getCouponMarketStatusDesc());
            holder.tvTransactionNumber.setText(refObjectBean.getCouponMarketDocNo());
            holder.tvMoney.setText(String.format(mContext.getString(R.string.hifu_coupon), refObjectBean.getValue(), CurrencyUtils.getCurrency(refObjectBean.getPriceCurrencyCode())));
            holder.tvDate.setText(String.format(mContext.getString(R.string.text_date_valid), refObjectBean.getValidTo()));
            holder.tvPrice.setText(String.valueOf(refObjectBean.getPrice()));
            holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            holder.tvSymbol.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_FCCC8A));
            holder.tvCouponNo.setText(refObjectBean.getCouponNo());
        } else {
            holder.ivLeft.setImageResource(R.drawable.icon_blue_voucher);
            holder.ivMiddle.setImageResource(R.drawable.icon_blue_content);
            holder.ivRight.setImageResource(R.drawable.icon_blue_right);
            // The button labels are still set below while hidden, so the views carry the right
            // labels if this holder is later rebound to a status-1 record.
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvBottomRight.setVisibility(View.GONE);
            holder.llGotoPay.setVisibility(View.GONE);
            holder.tvRightText.setText(refObjectBean.getCouponMarketStatusDesc());
            holder.tvTransactionNumber.setText(refObjectBean.getCouponMarketDocNo());
            holder.tvMoney.setText(String.format(mContext.getString(R.string.hifu_coupon),
                    refObjectBean.getValue(), CurrencyUtils.getCurrency(refObjectBean.getPriceCurrencyCode())));
            holder.tvDate.setText(String.format(mContext.getString(R.string.text_date_valid), refObjectBean.getValidTo()));
            holder.tvPrice.setText(String.valueOf(refObjectBean.getPrice()));
            holder.tvCancel.setText(mContext.getString(R.string.text_cancel_sold));
            holder.tvBottomRight.setText(R.string.text_modify_price);
            holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299F0));
            holder.tvSymbol.setTextColor(ContextCompat.getColor(mContext, R.color.color_2299F0));
            holder.tvCouponNo.setText(refObjectBean.getCouponNo());
        }

    }

    /**
     * 把自己待支付的item设置
     *
     * @param holder
     */
    private void setContentTOPay(ViewHolder holder) {
        // Reads the pending order from the field rather than a parameter, so it must only run
        // while mCouponPublishedPayingOfMine is non-null. The status text and both button labels
        // are fixed pending-payment strings, not server descriptions.
        holder.ivLeft.setImageResource(R.drawable.icon_gold_voucher);
        holder.ivMiddle.setImageResource(R.drawable.icon_gold_content);
        holder.ivRight.setImageResource(R.drawable.icon_gold_right);
        holder.tvCancel.setVisibility(View.VISIBLE);
        holder.tvBottomRight.setVisibility(View.VISIBLE);
        holder.llGotoPay.setVisibility(View.VISIBLE);
        holder.tvCancel.setText(mContext.getString(R.string.text_cancel_purchase));
        holder.tvBottomRight.setText(mContext.getString(R.string.text_go_pay));
        holder.tvRightText.setText(mContext.getString(R.string.text_pengding_payment));
        holder.tvTransactionNumber.setText(mCouponPublishedPayingOfMine.getCouponMarketDocNo());
        holder.tvMoney.setText(String.format(mContext.getString(R.string.hifu_coupon),
                mCouponPublishedPayingOfMine.getValue(), CurrencyUtils.getCurrency(mCouponPublishedPayingOfMine.getPriceCurrencyCode())));
        holder.tvDate.setText(String.format(mContext.getString(R.string.text_date_valid), mCouponPublishedPayingOfMine.getValidTo()));
        holder.tvPrice.setText(String.valueOf(mCouponPublishedPayingOfMine.getPrice()));
        holder.tvCouponNo.setText(mCouponPublishedPayingOfMine.getCouponNo());


    }

    /**
     * 刷新剩余时间
     *
     * @param competeTime
     * @param tvTimeDown
     */
    private void updateCompeteStatus(long competeTime, TextView tvTimeDown) {
        // Cancelling first stops an older timer from ticking into a view or firing onFinish after
        // the pending row has been rebound.
        if (timer != null) {
            timer.cancel();
        }
        timer = new MyCountDownTimer(competeTime, 1000, tvTimeDown);
        timer.start();
    }

    /**
     * 取消定时器
     */
    public void removeTime() {
        // Stops the countdown so no later tick writes the view and onFinish never clears the
        // pending order. The field is kept, and a later bind of position 0 starts a new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Non-static so onFinish can clear the adapter's pending order and call notifyDataSetChanged;
     * ticks come every 1000 ms.
     */
    private class MyCountDownTimer extends CountDownTimer {

        TextView textView;//展示区域

        MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 65000 ms gives 65 seconds, so minute 1 and second 5, shown as 01:05. A
            // single-digit value gets a leading zero; minutes of 100 or more print all their
            // digits.
            int totalSecond = (int) (millisUntilFinished / 1000);
            int minute = totalSecond / 60;
            int second = totalSecond % 60;
            StringBuilder sb = new StringBuilder();
            if (minute < 10) {
                sb.append("0");
            }
            sb.append(minute);
            sb.append(":");
            if (second < 10) {
                sb.append("0");
            }
            sb.append(second);
            textView.setText(sb.toString());
        }

        @Override
        public void onFinish() {
            // Clearing the field drops the pending row: getItemCount falls by one and the first
            // record moves to position 0.
            mCouponPublishedPayingOfMine = null;
            notifyDataSetChanged();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Which overload is called depends on the row's data type: the pending order or a market
     * record.
     */
    public interface OnButtonClickListener {
        /**
         * 因为 数据源不同，所以做个重载
         *
         * @param isOfMine:  类型不同
         * @param buttonType
         */
        void onButtonClick(HaiFuManageResBean.CouponPublishedPayingOfMine isOfMine, int buttonType);

        /**
         * buttonType is 1 for the cancel view and 2 for the bottom-right view, the same values
         * used for the pending order.
         */
        void onButtonClick(HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean isOfMine, int buttonType);
    }

}
