/*
 * Lists pickup orders in a ListView on top of BaseOrderAdapter_bak, whose inherited fields supply
 * orderList, context, status, the current coordinates and the text prefixes used here. getView
 * inflates a row once and caches a ViewHolder in the view's tag. fillHolder then writes the
 * order's fields into the row and toggles sections according to status. Each row gets its own
 * click listener. The listener opens the order detail, forwards phone contact to
 * OrderContactListener or starts navigation to the pickup point. The status passed to the
 * constructor also selects the detail type that is handed to OrderDetailActivity.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.activity.OrderDetailActivity;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderContactListener;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderExecuteListener;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class PickOrderAdapterBak extends BaseOrderAdapter_bak {

  private OrderContactListener orderContactListener;
  private OrderExecuteListener orderExecuteListener;
  /**
   * The detail type that is passed to OrderDetailActivity.makeBundle; it is fixed in the
   * constructor from status.
   */
  private int orderDetailType;

  public PickOrderAdapterBak(Context context, int status, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener) {
    super(context, status);
    this.orderExecuteListener = orderExecuteListener;
    this.orderContactListener = orderContactListener;
    // Status 2 maps to detail type 4. Status 1 and every other status map to 3.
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
    return orderList.size();
  }

  @Override
  public Object getItem(int i) {
    return orderList.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Row ids are simply list positions, so they are not stable across changes to the data.
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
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
      // Caches the holder on the row view so that a recycled convertView skips all of the
      // findViewById calls.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    fillHolder(holder, position);
    return convertView;
  }

  private void fillHolder(ViewHolder holder, int position) {
    if (holder == null)
      return;
    // Positions outside the list leave the row unchanged instead of throwing from getItem.
    if (position < 0 || position >= getCount())
      return;
    MobileStationOrderListBean order = (MobileStationOrderListBean) getItem(position);
    if (order == null)
      return;
    // A new listener is created on each bind so that a recycled row acts on its current order and
    // never on the order it showed before.
    PickOrderClickListener clickListener = new PickOrderClickListener(order);
    holder.llMain.setOnClickListener(clickListener);
    holder.tvPrint.setOnClickListener(clickListener);
    holder.tvChat.setOnClickListener(clickListener);
    holder.tvPhone.setOnClickListener(clickListener);
    holder.tvNavigation.setOnClickListener(clickListener);
    holder.tvAbandon.setOnClickListener(clickListener);
    holder.tvPickFail.setOnClickListener(clickListener);
    holder.tvPickSuccess.setOnClickListener(clickListener);
    holder.tvFinished.setOnClickListener(clickListener);

    holder.tvOrderId.setText(order.getBusiBookNo());
    // The formatted amount is followed directly by the currency string, with no separator between
    // them.
    holder.tvOrderPrice.setText(StringUtils.formatAmt(order.getPredictValue()) + order.getPredictCurr());

    //TODO 途经点
    holder.tvPassAddress.setVisibility(View.GONE);
    // The address prefixes are inherited from the base class and put in front of the raw
    // addresses.
    holder.tvStartAddress.setText(startAddressPre + order.getStartAddress());
    holder.tvEndAddress.setText(endAddressPre + order.getDestAddress());

    holder.tvOrderDesc.setText(order.getDescription());
    // Measures from the order's pickup coordinates to the current location held in the base class.
    // The result is then formatted and inserted into the distanceSource format string.
    String distance = BaiduMapUtil.getDistance(order.getStartLatitude(), order.getStartLongitude(), currentLat, currentLng);
    holder.tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distance)));

    // The time row is shown only when an estimated date exists, so a recycled row never keeps an
    // older order's time.
    if (order.getEtaPopDate() != null) {
      holder.tvOrderTime.setText(orderTimePre + DateUtils.date2Str(order.getEtaPopDate()));
      holder.tvOrderTime.setVisibility(View.VISIBLE);
    } else {
      holder.tvOrderTime.setVisibility(View.GONE);
    }

    // Status 1 shows the waiting-for-pickup actions and hides the finished button. Status 2 does
    // the reverse.
    switch (status) {
      case 1:
        holder.llWaitPick.setVisibility(View.VISIBLE);
        holder.tvFinished.setVisibility(View.GONE);
        break;
      case 2:
        holder.llWaitPick.setVisibility(View.GONE);
        holder.tvFinished.setVisibility(View.VISIBLE);

        //TODO 展示已完成详情
        break;
      default:

        break;
    }
  }

  /**
   * Holds the row's child views, which are looked up once in getView.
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
   * Carries the order that was bound to a row and routes clicks on that row by view id.
   */
  private class PickOrderClickListener implements View.OnClickListener {

    private MobileStationOrderListBean orderListBean;

    public PickOrderClickListener(MobileStationOrderListBean order) {
      orderListBean = order;
    }

    @Override
    public void onClick(View v) {
      if (orderListBean == null) {
        LogCat.e(LOG_TAG, "==== order list bean null ====");
        return;
      }
      int id = v.getId();
      if (id == R.id.ll_main) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Bundles the order together with the detail type that was chosen from status in the
        // constructor.
        intent.putExtras(OrderDetailActivity.makeBundle(orderListBean, orderDetailType));
        context.startActivity(intent);

      } else if (id == R.id.tv_pick_print) { //打印

      } else if (id == R.id.tv_pick_phone) {//拨打电话
        if (orderContactListener != null) {
          // Both the pickup phone and the destination phone are passed, and the listener decides
          // which one to use. Nothing happens if no listener was given.
          orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
        }
      } else if (id == R.id.tv_pick_chat) {//聊天

      } else if (id == R.id.tv_pick_navigation) {//导航
        // The coordinates are stored as strings; if either is missing or fails to parse, the
        // stack trace is printed and navigation is skipped.
        try {
          double latitude = Double.parseDouble(orderListBean.getStartLatitude());
          double longitude = Double.parseDouble(orderListBean.getStartLongitude());
          // Navigation receives a one-element list that holds only the pickup point, labelled with
          // the start address.
          MapLocationInfo mapLocationInfo = new MapLocationInfo(latitude, longitude);
          mapLocationInfo.setAddrStr(orderListBean.getStartAddress());
          List<MapLocationInfo> list = new ArrayList<MapLocationInfo>();
          list.add(mapLocationInfo);
          BaiduMapUtil.startNavigation(context, list);
        } catch (NumberFormatException | NullPointerException e) {
          e.printStackTrace();
        }

      } else if (id == R.id.tv_order_abandon) {//放弃

      } else if (id == R.id.tv_pick_fail) {//取件失败

      } else if (id == R.id.tv_pick_success) {//取件成功

      } else if (id == R.id.tv_pick_finish) {

      }
    }

  }
}
