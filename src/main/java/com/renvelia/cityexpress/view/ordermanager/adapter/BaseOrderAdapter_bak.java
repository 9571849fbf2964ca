/*
 * Keeps a flat list of order beans for a plain list view, with no child rows. The constructor
 * reads the device location once and loads the label strings that subclasses use for rows. Orders
 * can be added, removed by order id or book number, looked up by id, or marked through
 * pickUpDataById. Each removal or mark refreshes the list only when a matching order was found,
 * and every search skips null entries.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.renvelia.cityexpress.R;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 定单基类
 */

public abstract class BaseOrderAdapter_bak extends BaseAdapter {
    protected final List<MobileStationOrderListBean> orderList = new ArrayList<MobileStationOrderListBean>();
    //当前定单状态
    protected int status;
    protected Context context;
    protected String LOG_TAG;

    protected String currentLat;
    protected String currentLng;

    protected String startAddressPre;
    protected String endAddressPre;
    protected String descPres;
    protected String distanceSource;
    protected String orderTimePre;

    public BaseOrderAdapter_bak(Context context, int status) {

        this.context = context;
        this.status = status;
        this.LOG_TAG = this.getClass().getSimpleName();

        // Without a known location at construction, currentLat and currentLng remain null.
        if(GPSMgr.getInstance(context).getLocationInfo() != null){
            //当前地址
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }

        Resources r = context.getResources();

        // 取货地址
        startAddressPre = r.getString(R.string.cityexpress_order_info_start);
        // 送货地址
        endAddressPre = r.getString(R.string.cityexpress_order_info_end);
        // 件数
        descPres = r.getString(R.string.cityexpress_order_info_description);
        // 距离
        distanceSource = r.getString(R.string.cityexpress_order_info_distance);
        //预计到达时间
        orderTimePre = r.getString(R.string.cityexpress_order_info_check_time);

    }

    public void addData(List mData) {

        if (mData == null || mData.isEmpty()) {

            return;
        }

        orderList.addAll(mData);

        notifyDataSetChanged();
    }

    /**
     * Unlike the list overload, this does not refresh the list.
     */
    public void addData(MobileStationOrderListBean mData) {

        if (mData == null) {

            return;
        }

        orderList.add(mData);

    }

    /**
     * 描述: 移除定单数据
     *
     * @param orderId
     * @return void
     **/
    public void removeDataById(int orderId) {


        boolean isRemove = false;
        // The loop must break right after remove: continuing a for-each over an ArrayList after
        // changing it throws ConcurrentModificationException. Only the first matching order is
        // removed.
        for (MobileStationOrderListBean bean : orderList) {
            if (bean == null) {
                continue;
            }
            if (bean.getOrderId() == orderId) {
                isRemove = true;
                orderList.remove(bean);
                break;
            }
        }

        if (isRemove) {
            // 通知列表刷新
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the busi control value of the first order with this id to 40 and refreshes. An unknown
     * id changes nothing and skips the refresh.
     */
    public void pickUpDataById(int orderId){
        boolean isPickUp = false;
        for(int i=0;i < orderList.size(); i++){
            if(orderList.get(i) == null){
                continue;
            }

            if(orderList.get(i).getOrderId() == orderId){
                isPickUp = true;
                orderList.get(i).setBusiCtrl(40);
                break;
            }
        }

        if (isPickUp) {
            // 通知列表刷新
            notifyDataSetChanged();
        }


    }
    /**
     * 描述: 移除定单数据
     *
     * @param docNo
     * @return void
     **/
    public void removeDataByDocNo(String docNo) {
        // A null or empty docNo returns before any search, so it never matches a bean whose book
        // number is empty.
        if (TextUtils.isEmpty(docNo)) {
            return;
        }

        boolean isRemove = false;
        for (MobileStationOrderListBean bean : orderList) {
            if (bean == null) {
                continue;
            }
            if (docNo.equals(bean.getBusiBookNo())) {
                isRemove = true;
                orderList.remove(bean);
                break;
            }
        }

        if (isRemove) {

            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first non-null order with this id, or null when none matches.
     */
    public MobileStationOrderListBean getDataById(int orderId) {

        for (MobileStationOrderListBean orderBean : orderList) {
            if (orderBean == null) {
                continue;
            }
            if (orderBean.getOrderId() == orderId) {
                return orderBean;
            }
        }
        return null;
    }

    /**
     * Clears the list without refreshing it.
     */
    public void clearData() {

        orderList.clear();
    }
}
