/*
 * Base for list adapters that show one row per order bean held in orderList, used by subclasses
 * such as PickOrderAdapterBak. The constructor reads the device position and the label strings
 * once, and subclasses build their rows from these fields. Callers add rows with the addData
 * overloads and take them out by order id, by booking number or all at once. Only the list
 * overload and a removal that found a match refresh the view.
 */
package com.renvelia.tcys.view.ordermanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.renvelia.cityexpress.R;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderAdapter_bak extends BaseAdapter {

    protected Context context;

    /**
     * order type
     */
    protected int status;

    /**
     * tag for log print
     */
    protected String LOG_TAG;

    /**
     * current position latitude and longitude
     */
    protected String currentLat;
    protected String currentLng;

    protected String orderTimePre;
    protected String startAddressPre;
    protected String endAddressPre;
    protected String descPres;
    protected String distanceSource;

    protected final List<MobileStationOrderListBean> orderList = new ArrayList<MobileStationOrderListBean>();

    public BaseOrderAdapter_bak(Context context, int status) {
        this.context = context;
        this.status = status;
        LOG_TAG = this.getClass().getSimpleName();
        // The position is read once here. If GPSMgr has no location yet, currentLat and currentLng
        // stay null for the life of the adapter.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }
        // These strings are resolved once per adapter and reused on every row bind.
        Resources resources = context.getResources();
        startAddressPre = resources.getString(R.string.citytransport_order_info_start);
        endAddressPre = resources.getString(R.string.citytransport_order_info_end);
        descPres = resources.getString(R.string.citytransport_order_info_description);
        distanceSource = resources.getString(R.string.citytransport_order_info_distance);
        orderTimePre = resources.getString(R.string.citytransport_order_info_check_time);
    }

    /**
     * add new data to listview
     *
     * @param datas order collection
     */
    public void addData(List datas) {
        // A null or empty list returns early, so no refresh is triggered.
        if (datas == null) {
            return;
        }else if (datas.isEmpty()) {
            return;
        }
        // The list is raw, so its elements must be MobileStationOrderListBean instances, because
        // every later loop reads them as that type.
        orderList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * add new data to listview
     *
     * @param data order bean
     */
    public void addData(MobileStationOrderListBean data) {
        if (data == null) {
            return;
        }
        // This overload does not call notifyDataSetChanged, so the new row appears only after a
        // later refresh, such as one from the list overload or a removal.
        orderList.add(data);
    }

    /**
     * remove listview data by order id
     *
     * @param orderId order id
     */
    public void removeDataById(int orderId) {
        boolean hasRemove = false;
        // Only the first bean with this id is removed.
        for (MobileStationOrderListBean maps : orderList) {
            if (maps != null && maps.getOrderId() == orderId) {
                orderList.remove(maps);
                hasRemove = true;
                // Breaking right after the remove ends the for-each before its iterator advances
                // again, which would otherwise throw ConcurrentModificationException.
                break;
            }
        }
        if (hasRemove) {
            notifyDataSetChanged();
        }
    }

    /**
     * remove listview data by order book no
     *
     * @param busiBookNo order book no
     */
    public void removeDataByDocNo(String busiBookNo) {
        // Null or empty booking numbers are ignored.
        if (TextUtils.isEmpty(busiBookNo)) {
            return;
        }
        boolean hasRemove = false;
        for (MobileStationOrderListBean maps : orderList) {
            // equals is called on the argument, so a bean with a null booking number is skipped
            // instead of throwing.
            if (maps != null && busiBookNo.equals(maps.getBusiBookNo())) {
                orderList.remove(maps);
                hasRemove = true;
                break;
            }
        }
        if (hasRemove) {
            notifyDataSetChanged();
        }
    }

    /**
     * get single bean struct by order id
     *
     * @param orderId order id
     * @return order bean
     */
    public MobileStationOrderListBean getDataById(int orderId) {
        for (MobileStationOrderListBean maps : orderList) {
            if (maps != null && maps.getOrderId() == orderId) {
                return maps;
            }
        }
        // Returns null when no bean has the id, including when the list is empty.
        return null;
    }

    /**
     * remove current page adapter data
     */
    public void clearData() {
        // This does not notify, so the view keeps its old rows until the caller refreshes it.
        orderList.clear();
    }
}
