/*
 * Builds the rows of a pickup order list from the orderList, status and display values held by
 * BaseOrderAdapter_bak. Each row comes from the item_pick_order layout, and its views are cached
 * in a ViewHolder kept in the row's tag. fillHolder writes one MobileStationOrderListBean into
 * those views, including the distance from the current position. It also shows the action area or
 * the finished marker according to the adapter's status. A fresh PickOrderClickListener bound to
 * that bean handles taps: the row body opens the order detail screen, the phone button goes to the
 * contact listener and the navigation button starts map navigation to the pickup point.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.view.order.activity.OrderDetailActivity;
import com.renvelia.tcstation.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcstation.view.ordermanager.listener.OrderExecuteListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  揽件订单列表适配器
 */

public class PickOrderAdapterBak extends BaseOrderAdapter_bak {

    // 执行订单监听器，用于执行订单操作
    private OrderExecuteListener orderExecuteListener;

    // 联系客户监听器，用于执行打电话或聊天操作
    private OrderContactListener orderContactListener;

    // 订单详情页类型
    private int orderDetailType;

    /**
     * The status goes to the base class and also chooses the detail page type: status 1 gives type
     * 3, status 2 gives type 4, and any other status falls back to 3. The row click later passes
     * this type to OrderDetailActivity.makeBundle.
     */
    public PickOrderAdapterBak(Context context, int status, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener) {
        super(context, status);
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;

        switch (status) {
            case 1:
                orderDetailType = 3;
                break;
            case 2:
                orderDetailType = 4;
                break;
            default:
                orderDetailType = 3;
                break;
        }
    }

    @Override
    public int getCount() {
        // The count comes straight from the inherited orderList, so the list must not be null when
        // the ListView asks for it.
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // This delegates to List.get, so an out-of-range position throws; fillHolder checks the
        // range before calling it.
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. All child views are looked up
        // once here, and the holder is stored in the tag so later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pick_order, null);
            holder = new ViewHolder();
            holder.llMain = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.llOrderTime = (LinearLayout) convertView.findViewById(R.id.ll_pick_time);
            holder.llWaitPick = (LinearLayout) convertView.findViewById(R.id.ll_wait_pick);
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tv_order_price);
            holder.tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.tvStartAddress = (TextView) convertView.findViewById(R.id.tv_start_address);
            holder.tvPassAddress = (TextView) convertView.findViewById(R.id.tv_pass_address);
            holder.tvEndAddress = (TextView) convertView.findViewById(R.id.tv_end_address);
            holder.tvOrderDistance = (TextView) convertView.findViewById(R.id.tv_order_distance);
            holder.tvOrderDesc = (TextView) convertView.findViewById(R.id.tv_order_desc);
            holder.tvPrint = (TextView) convertView.findViewById(R.id.tv_pick_print);
            holder.tvChat = (TextView) convertView.findViewById(R.id.tv_pick_chat);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_pick_phone);
            holder.tvNavigation = (TextView) convertView.findViewById(R.id.tv_pick_navigation);
            holder.tvAbandon = (TextView) convertView.findViewById(R.id.tv_order_abandon);
            holder.tvPickFail = (TextView) convertView.findViewById(R.id.tv_pick_fail);
            holder.tvPickSuccess = (TextView) convertView.findViewById(R.id.tv_pick_success);
            holder.tvFinished = (TextView) convertView.findViewById(R.id.tv_pick_finish);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so every view fillHolder touches must be
        // set on each call, or old values from another order stay visible.
        fillHolder(holder, position);

        return convertView;
    }

    /**
     * 填充ViewHolder
     *
     * @param holder
     * @param position
     */
    private void fillHolder(ViewHolder holder, int position) {
        // A null holder, a position below 0 or at/after getCount(), or a null bean all return
        // early, and the row keeps whatever it showed before.
        if (holder == null || position < 0) {
            return;
        }

        if (position >= getCount()) {
            return;
        }

        MobileStationOrderListBean orderListBean = (MobileStationOrderListBean) getItem(position);
        if (orderListBean == null) {
            return;
        }

        // One listener per bind captures the bean for this position; setting it replaces the
        // listener a recycled row had for its earlier order.
        PickOrderClickListener orderClickListener = new PickOrderClickListener(orderListBean);
        holder.llMain.setOnClickListener(orderClickListener);
        holder.tvPrint.setOnClickListener(orderClickListener);
        holder.tvChat.setOnClickListener(orderClickListener);
        holder.tvPhone.setOnClickListener(orderClickListener);
        holder.tvNavigation.setOnClickListener(orderClickListener);
        holder.tvAbandon.setOnClickListener(orderClickListener);
        holder.tvPickFail.setOnClickListener(orderClickListener);
        holder.tvPickSuccess.setOnClickListener(orderClickListener);
        holder.tvFinished.setOnClickListener(orderClickListener);

        holder.tvOrderId.setText(orderListBean.getBusiBookNo());
        // The price text is the formatted predicted value followed directly by the currency
        // string, e.g. a formatted "12.00" plus the bean's currency text.
        holder.tvOrderPrice.setText(StringUtils.formatAmt(orderListBean.getPredictValue()) + orderListBean.getPredictCurr());

        // 经过城市暂不显示
        holder.tvPassAddress.setVisibility(View.GONE);

        // The start and end prefixes come from the base class and are placed before the raw
        // address text.
        holder.tvStartAddress.setText(startAddressPre + orderListBean.getStartAddress());
        holder.tvEndAddress.setText(endAddressPre + orderListBean.getDestAddress());
        holder.tvOrderDesc.setText(orderListBean.getDescription());

        // The distance runs from the order's start coordinates to currentLat/currentLng held by
        // the base class. It is formatted for display and then put into the distanceSource format
        // string.
        String distance = BaiduMapUtil.getDistance(orderListBean.getStartLatitude(), orderListBean.getStartLongitude(), currentLat, currentLng);
        holder.tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distance)));

        // Both branches set visibility so a recycled row whose previous order had a time does not
        // keep showing it.
        if (orderListBean.getEtaPopDate() != null) {
            holder.tvOrderTime.setText(orderTimePre + DateUtils.date2Str(orderListBean.getEtaPopDate()));
            holder.tvOrderTime.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvOrderTime.setVisibility(View.GONE);
        }

        // 根据不同状态设置是否显示不同的布局
        switch (status) {
            // Status 1 shows the waiting-for-pickup action block and hides the finished marker,
            // and status 2 does the reverse. Any other status leaves both views as the layout or
            // previous binding left them.
            case 1:
                holder.llWaitPick.setVisibility(View.VISIBLE);
                holder.tvFinished.setVisibility(View.GONE);
                break;
            case 2:
                holder.llWaitPick.setVisibility(View.GONE);
                holder.tvFinished.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 揽件订单ViewHolder类
     */
    private final class ViewHolder {

        public LinearLayout llMain;
        public LinearLayout llOrderTime;
        public LinearLayout llWaitPick;
        public TextView tvOrderId;
        public TextView tvOrderPrice;
        public TextView tvOrderTime;
        public TextView tvStartAddress;
        public TextView tvPassAddress;
        public TextView tvEndAddress;
        public TextView tvOrderDesc;
        public TextView tvOrderDistance;
        public TextView tvPrint;
        public TextView tvChat;
        public TextView tvPhone;
        public TextView tvNavigation;
        public TextView tvAbandon;
        public TextView tvPickFail;
        public TextView tvPickSuccess;
        public TextView tvFinished;
    }


    /**
     * 揽件订单条目点击监听器
     */
    private class PickOrderClickListener implements View.OnClickListener {

        // 订单数据
        private MobileStationOrderListBean orderListBean;

        /**
         * The listener keeps the bean it was built with, so a click acts on the order shown at
         * bind time.
         */
        public PickOrderClickListener(MobileStationOrderListBean orderListBean) {
            this.orderListBean = orderListBean;
        }

        @Override
        public void onClick(View v) {
            if (orderListBean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }

            int id = v.getId();
            // Tapping the row body starts OrderDetailActivity with a bundle built from this bean
            // and the type chosen in the constructor.
            if (id == R.id.ll_main) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = OrderDetailActivity.makeBundle(orderListBean, orderDetailType);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            else if (id == R.id.tv_pick_phone) {
                if (orderContactListener != null) {
                    // Both the sender and receiver phone numbers go to the contact listener, and
                    // nothing happens if no listener was given.
                    orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
                }
            }
            else if (id == R.id.tv_pick_navigation) {
                // The start coordinates are stored as strings and parsed here. A non-numeric value
                // throws NumberFormatException and a null value makes Double.parseDouble throw
                // NullPointerException; either is caught and printed, and no navigation starts. On
                // success the destination list holds one point, the pickup location, labelled with
                // the start address.
                try {
                    double lat = Double.parseDouble(orderListBean.getStartLatitude());
                    double lng = Double.parseDouble(orderListBean.getStartLongitude());
                    MapLocationInfo locationInfo = new MapLocationInfo(lat, lng);
                    locationInfo.setAddrStr(orderListBean.getStartAddress());
                    List<MapLocationInfo> list = new ArrayList<MapLocationInfo>();
                    list.add(locationInfo);
                    BaiduMapUtil.startNavigation(context, list);
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
