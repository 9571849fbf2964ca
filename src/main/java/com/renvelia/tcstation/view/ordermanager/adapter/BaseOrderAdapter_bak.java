/*
 * A flat list adapter base that holds orders in one list, with no child rows. The constructor
 * reads the device location and the label strings once, for subclasses to use. Orders can be
 * added, removed by order id or by busiBookNo, and looked up by id. The list add and both removals
 * notify the view; the single add and clearData do not.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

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
    protected final List<MobileStationOrderListBean> orderList = new ArrayList<MobileStationOrderListBean>();

    protected Context context;

    protected String LOG_TAG;

    protected int status;

    protected String currentLat, currentLng;

    protected String startAddressPre, endAddressPre, descPres, distanceSource, orderTimePre;


    public BaseOrderAdapter_bak(Context context, int status) {
        this.context = context;
        this.status = status;

        this.LOG_TAG = this.getClass().getSimpleName();

        // currentLat and currentLng stay null when no location is known while the adapter is
        // built.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }

        Resources resources = context.getResources();
        startAddressPre = resources.getString(R.string.citytransport_order_info_start);
        endAddressPre = resources.getString(R.string.citytransport_order_info_end);

        descPres = resources.getString(R.string.citytransport_order_info_description);
        distanceSource = resources.getString(R.string.citytransport_order_info_distance);
        orderTimePre = resources.getString(R.string.citytransport_order_info_check_time);

    }

    /**
     * Returns the live list; changes made through it do not notify the view.
     */
    public List<MobileStationOrderListBean> getList() {
        return this.orderList;
    }

    /**
     * Raw List, added unchecked; items must be MobileStationOrderListBean.
     */
    public void addData(List list) {
        if (list == null) return;
        if (list.isEmpty()) return;

        this.orderList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addData(MobileStationOrderListBean mobileStationOrderListBean) {
        if (mobileStationOrderListBean == null) {
            return;
        }

        // No notify here, so callers refresh after adding one order.
        this.orderList.add(mobileStationOrderListBean);
    }

    public void removeDataById(int id) {
        boolean isExist = false;
        // Removing inside a for-each only works because break follows straight away; another
        // iteration would throw ConcurrentModificationException.
        for (MobileStationOrderListBean temp : orderList) {
            if (temp != null) {
                if (temp.getOrderId() == id) {
                    orderList.remove(temp);
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            this.notifyDataSetChanged();
        }
    }

    public void removeDataByDocNo(String docNo) {
        if (TextUtils.isEmpty(docNo)) return;
        boolean isExist = false;
        // Same pattern as removeDataById: one match at most is removed, and the break keeps the
        // iterator from advancing after the change.
        for (MobileStationOrderListBean temp : orderList) {
            if (temp != null) {
                if (docNo.equals(temp.getBusiBookNo())) {
                    orderList.remove(temp);
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that skips null entries and returns the first order with this id, or null when
     * none matches.
     */
    public MobileStationOrderListBean getDataById(int id) {
        for (MobileStationOrderListBean temp : orderList) {
            if (temp != null && temp.getOrderId() == id) { // 比较id
                return temp;
            }
        }
        return null;
    }

    public void clearData() {
        this.orderList.clear();
    }

}
