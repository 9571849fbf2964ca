/*
 * Renders pick-up orders as list rows on top of BaseOrderAdapter_bak's orderList. getView inflates
 * or reuses a row, and fillHolder binds the booking number, price, addresses, distance from the
 * device and expected time. fillHolder also shows or hides the action area according to the
 * adapter's status. All clickable views in a row share one PickOrderClickListener tied to that
 * row's bean, which opens the detail screen, forwards phone numbers to the contact listener, or
 * starts navigation to the start point. The constructor fixes the detail type passed to the detail
 * screen from the status.
 */
package com.renvelia.tcys.view.ordermanager.adapter;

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
import com.renvelia.tcys.view.order.activity.OrderDetailActivity;
import com.renvelia.tcys.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcys.view.ordermanager.listener.OrderExecuteListener;

import java.util.ArrayList;
import java.util.List;

public class PickOrderAdapterBak extends BaseOrderAdapter_bak {

    private OrderExecuteListener orderExecuteListener;

    /**
     * May be null; the phone click checks it before calling.
     */
    private OrderContactListener orderContactListener;

    /**
     * 查看订单，跳转的详情页面
     */
    private int orderDetailType;

    public PickOrderAdapterBak(Context context, int status, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener) {
        super(context, status);
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;
        // Status 1 and any unlisted status map to detail type 3, and status 2 maps to 4. The value
        // is only handed to OrderDetailActivity.makeBundle.
        switch (status) {
            case 1: {
                //等待接单:普通接单
                orderDetailType = 3;
                break;
            }
            case 2: {
                orderDetailType = 4;
                break;
            }
            default: {
                orderDetailType = 3;
            }
        }
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself. The position must be within orderList, or get throws.
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no view is offered for reuse. The
        // holder is kept as the view's tag and recovered when the view is reused.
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

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        fillHolder(holder, position);

        return convertView;
    }

    /**
     * fillHolder方法
     * 方法描述 ：组装Holder
     *
     * @param holder
     * @param indexPos
     */
    private void fillHolder(ViewHolder holder, int indexPos) {

        // Out-of-range positions and null beans return before binding, so a recycled row keeps its
        // previous contents and listeners.
        if (holder == null || indexPos < 0) {
            return;
        }
        if (indexPos >= getCount()) {
            return;
        }

        MobileStationOrderListBean data = (MobileStationOrderListBean) getItem(indexPos);

        if (data == null) return;

        // A new listener is made on every bind, so clicks on a recycled row act on the bean the
        // row now shows, not the one it showed before.
        PickOrderClickListener listener = new PickOrderClickListener(data);
        holder.llMain.setOnClickListener(listener);
        holder.tvPrint.setOnClickListener(listener);
        holder.tvChat.setOnClickListener(listener);
        holder.tvPhone.setOnClickListener(listener);
        holder.tvNavigation.setOnClickListener(listener);
        holder.tvAbandon.setOnClickListener(listener);
        holder.tvPickFail.setOnClickListener(listener);
        holder.tvPickSuccess.setOnClickListener(listener);
        holder.tvFinished.setOnClickListener(listener);

        holder.tvOrderId.setText(data.getBusiBookNo());
        // The formatted predicted value is followed by the currency text, with no separator.
        holder.tvOrderPrice.setText(StringUtils.formatAmt(data.getPredictValue()) + data.getPredictCurr());

        // The pass-through address line is always hidden in this adapter.
        holder.tvPassAddress.setVisibility(View.GONE);
        holder.tvStartAddress.setText(startAddressPre + data.getStartAddress());
        holder.tvEndAddress.setText(endAddressPre + data.getDestAddress());

        holder.tvOrderDesc.setText(data.getDescription());

        // Measures the distance from the order's start point to the position captured when the
        // adapter was built, which is not refreshed as the device moves. The result fills the
        // placeholder in distanceSource.
        String distance = BaiduMapUtil.getDistance(data.getStartLatitude(), data.getStartLongitude(),
                currentLat, currentLng);
        holder.tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distance)));

        //order time
        if (data.getEtaPopDate() != null) {
            // The time is shown with its label only when an expected time exists. Otherwise the
            // line is hidden, which also hides any value left over from a recycled row.
            holder.tvOrderTime.setText(orderTimePre + DateUtils.date2Str(data.getEtaPopDate()));
            holder.tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvOrderTime.setVisibility(View.GONE);
        }

        // Status 1 shows the wait-for-pick actions and hides the finished marker, and status 2
        // does the reverse. Any other status leaves both as the inflated or recycled row had them.
        switch (status) {
            case 1: {
                //等待接单
                holder.llWaitPick.setVisibility(View.VISIBLE);
                holder.tvFinished.setVisibility(View.GONE);
                break;
            }
            case 2: {
                //提货完成
                holder.llWaitPick.setVisibility(View.GONE);
                holder.tvFinished.setVisibility(View.VISIBLE);
                break;
            }
            default:
        }
    }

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
        public TextView tvOrderDistance;
        public TextView tvOrderDesc;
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
     * Holds the bean bound at fillHolder time. One instance serves all clickable views of the row
     * and dispatches on the clicked view's id.
     */
    private class PickOrderClickListener implements View.OnClickListener {

        private MobileStationOrderListBean orderListBean;

        public PickOrderClickListener(MobileStationOrderListBean orderListBean) {
            this.orderListBean = orderListBean;
        }

        @Override
        public void onClick(View v) {
            // Logs and ignores the click when the row has no bean.
            if (orderListBean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }
            int viewId = v.getId();
            // The row body opens the order detail screen with the bean and the detail type chosen
            // in the constructor.
            if (viewId == R.id.ll_main) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = OrderDetailActivity.makeBundle(orderListBean, orderDetailType);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (viewId == R.id.tv_pick_print) {
                //提货单打印
            } else if (viewId == R.id.tv_pick_phone) {
                if (orderContactListener != null) {
                    // Passes both the start and the destination phone numbers and leaves the call
                    // to the listener.
                    orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
                }
            } else if (viewId == R.id.tv_pick_chat) {
                //聊天
            } else if (viewId == R.id.tv_pick_navigation) {
                //导航
                try {
                    double startLat, startLng;
                    // Coordinates are stored as strings. A null or non-numeric value throws here
                    // and is caught below, so no navigation starts.
                    startLat = Double.parseDouble(orderListBean.getStartLatitude());
                    startLng = Double.parseDouble(orderListBean.getStartLongitude());
                    // Only the start point is sent, labelled with the start address, as a
                    // one-element route list.
                    MapLocationInfo start = new MapLocationInfo(startLat, startLng);
                    start.setAddrStr(orderListBean.getStartAddress());
                    List<MapLocationInfo> list = new ArrayList<>();
                    list.add(start);
                    BaiduMapUtil.startNavigation(context, list);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.tv_order_abandon) {
                //放弃提货
            } else if (viewId == R.id.tv_pick_fail) {

            } else if (viewId == R.id.tv_pick_success) {

            } else if (viewId == R.id.tv_pick_finish) {

            }
        }
    }


}
