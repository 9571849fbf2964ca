/*
 * Binds coupon items into list rows, taking the row's artwork, button text, visibility and enabled
 * states from the item's status. convert first sets the parts that don't depend on status, such as
 * the bottom divider on the last row and the today marker from isToday. A status branch then picks
 * five resources and sets the per-status controls, and a final block applies them along with the
 * shared texts and click handlers. The sell and donation buttons do nothing themselves: each posts
 * an EventBus event carrying the item, and a subscriber decides what to do with it.
 */
package com.renvelia.wallet.view.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.event.HaiFuDonationEvent;
import com.renvelia.wallet.system.event.HaiFuSellEvent;
import com.renvelia.wallet.system.model.payment.HeilPayBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HaiFuAdapter extends BaseQuickAdapter<HeilPayBean, BaseViewHolder> {

    public HaiFuAdapter(@LayoutRes int layoutResId, @Nullable List<HeilPayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HeilPayBean item) {
        // setGone(id, false) makes the view GONE and true makes it VISIBLE, so the bottom divider
        // is hidden on the last row.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_bottom, false);
        }
        helper.setGone(R.id.tv_frozen_heilpay, true);
        // The today marker shows when the expiry date falls on the current day.
        if (isToday(item.getValidTo())) {
            helper.setGone(R.id.tv_today_use, true);
        } else {
            helper.setGone(R.id.tv_today_use, false);
        }
        // Zero means not chosen. Statuses other than -1, 0, 3 and 5 leave all five at zero, and
        // the final block then skips styling, texts and click handlers for that row.
        int iconLeft = 0, iconMiddle = 0, iconRight = 0, textColor = 0, bgResource = 0;

        // Frozen: the sell button shows the frozen text and is disabled, and price, donation and
        // range are hidden.
        if (item.getStatus() == -1) {//灰色函数券样式，已冻结
            iconLeft = R.drawable.icon_gray_voucher;
            iconMiddle = R.drawable.icon_gray_content;
            iconRight = R.drawable.icon_gray_right;
            textColor = R.color.color_A4ACB9;
            bgResource = R.drawable.shape_heilpay_gray;
            helper.setText(R.id.tv_sell, R.string.text_frozen);
            helper.getView(R.id.tv_sell).setEnabled(false);
            helper.setGone(R.id.ll_heilpay_money, false);
            helper.setGone(R.id.tv_donation, false);
            helper.setGone(R.id.tv_haifu_range, false);
        } else if (item.getStatus() == 0) {//蓝色函数券样式
            iconLeft = R.drawable.icon_blue_voucher;
            iconMiddle = R.drawable.icon_blue_content;
            iconRight = R.drawable.icon_blue_right;
            //卖出按钮
            if (item.isSupportCouponMarket()) {
                textColor = R.color.color_3498db;
                bgResource = R.drawable.shape_share_bg;
                helper.getView(R.id.tv_sell).setEnabled(true);
            } else {
                helper.getView(R.id.tv_sell).setEnabled(false);
                textColor = R.color.color_A4ACB9;
                bgResource = R.drawable.shape_heilpay_gray;
            }
            //赠送按钮
            if (item.isSupportPresent()) {
                helper.getView(R.id.tv_donation).setEnabled(true);
                helper.setTextColor(R.id.tv_donation, ContextCompat.getColor(mContext, R.color.color_3498db));
                helper.setBackgroundRes(R.id.tv_donation, R.drawable.shape_share_bg);
            } else {
                helper.getView(R.id.tv_donation).setEnabled(false);
                helper.setTextColor(R.id.tv_donation, ContextCompat.getColor(mContext, R.color.color_A4ACB9));
                helper.setBackgroundRes(R.id.tv_donation, R.drawable.shape_heilpay_gray);
            }
            helper.setText(R.id.tv_sell, R.string.text_heilpay_sell);
            helper.setGone(R.id.ll_heilpay_money, false);
            helper.setGone(R.id.tv_donation, true);
            helper.setGone(R.id.tv_haifu_range, true);
        } else if (item.getStatus() == 3) {//金色函数券样式，待转让
            iconLeft = R.drawable.icon_gold_voucher;
            iconMiddle = R.drawable.icon_gold_content;
            iconRight = R.drawable.icon_gold_right;
            textColor = R.color.bg_color_FCCC8A;
            bgResource = R.drawable.shape_gold_bg;
            helper.setText(R.id.tv_sell, R.string.text_price_modify);
            helper.getView(R.id.tv_sell).setEnabled(true);
            helper.setGone(R.id.ll_heilpay_money, true);
            helper.setGone(R.id.tv_donation, false);
            helper.setGone(R.id.tv_haifu_range, true);
            helper.setText(R.id.tv_amount, String.valueOf(item.getPrice()));
        } else if (item.getStatus() == 5) {//赠送的金色函数券样式
            iconLeft = R.drawable.icon_gold_voucher;
            iconMiddle = R.drawable.icon_gold_content;
            iconRight = R.drawable.icon_gold_right;
            textColor = R.color.bg_color_FCCC8A;
            bgResource = R.drawable.shape_gold_bg;
            helper.setText(R.id.tv_sell, R.string.text_cancel_give_haifu);
            helper.getView(R.id.tv_sell).setEnabled(true);
            helper.setGone(R.id.ll_heilpay_money, false);
            helper.setGone(R.id.tv_donation, false);
            helper.setGone(R.id.tv_haifu_range, true);
        }
        // Each of the four known status branches sets all five values, so this check passes
        // exactly for those statuses.
        if (iconLeft != 0 && iconMiddle != 0 && iconRight != 0 && textColor != 0 && bgResource != 0) {
            helper.setImageResource(R.id.iv_left, iconLeft);
            helper.setImageResource(R.id.iv_middle, iconMiddle);
            helper.setImageResource(R.id.iv_right, iconRight);
            helper.setTextColor(R.id.tv_symbol, ContextCompat.getColor(mContext, textColor));
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, textColor));
            helper.setTextColor(R.id.tv_sell, ContextCompat.getColor(mContext, textColor));
            helper.setBackgroundRes(R.id.tv_sell, bgResource);
            helper.setGone(R.id.iv_corner, item.isNewCoupon());
            helper.setText(R.id.tv_haifu_range, String.format(mContext.getString(R.string.text_apply_range), item.getProductTypeDesc()));
            helper.setText(R.id.tv_term_date, String.format(mContext.getString(R.string.text_date_valid), item.getValidTo()));

            helper.setText(R.id.tv_heilpay_money,  String.format(mContext.getString(R.string.hifu_coupon), item.getValue(), CurrencyUtils.getCurrency(item.getPriceCurrencyCode())));
            helper.setText(R.id.tv_couponno, item.getCouponNo());
            // The info line shows the remark for frozen coupons. Otherwise a cityCode of -1 means
            // usable everywhere, and any other code shows its city description.
            if (item.getStatus() == -1) {
                helper.setText(R.id.tv_frozen_heilpay, item.getRemark());
            } else {
                if (item.getCityCode() == -1) {
                    helper.setText(R.id.tv_frozen_heilpay, R.string.text_whole_currency);
                } else {
                    helper.setText(R.id.tv_frozen_heilpay,String.format(mContext.getString(R.string.text_city_range),item.getCityCodeDesc()));
                }
            }
            // Handlers are set on every bind, so a recycled row posts events for its current item,
            // not for the one it showed before.
            helper.getView(R.id.tv_sell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HaiFuSellEvent(item));
                }
            });

            helper.getView(R.id.tv_donation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new HaiFuDonationEvent(item));
                }
            });
        }
    }

    /**
     * Compares dates at day precision. Today is formatted as yyyy-MM-dd and parsed back to
     * midnight, the input is parsed with the same pattern, and the two times must match. parse
     * reads only the leading date, so trailing text such as a time is ignored, and an unparsable
     * or null input is caught and yields false.
     */
    private static boolean isToday(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date oneDate = null, twoDate = null;
        try {
            String currentTime = sdf.format(new Date());
            oneDate = sdf.parse(currentTime);
            twoDate = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (oneDate != null && twoDate != null && oneDate.getTime() == twoDate.getTime());
    }
}
