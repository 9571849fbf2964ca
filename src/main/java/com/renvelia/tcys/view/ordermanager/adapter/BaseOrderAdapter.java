package com.renvelia.tcys.view.ordermanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;

import com.renvelia.cityexpress.R;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileAcceptSubListBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter where groupList holds the parent orders and childs_map keys one child
 * bean by group index.
 */
public abstract class BaseOrderAdapter extends BaseExpandableListAdapter {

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

    /**
     * data struct : for parent list
     */
    protected final List<MobileStationOrderListBean> groupList = new ArrayList<MobileStationOrderListBean>();
    /**
     * data struct : for child listview data
     */
    protected Map<Integer, MobileAcceptSubListBean> childs_map = new HashMap<Integer, MobileAcceptSubListBean>();

    public BaseOrderAdapter(Context context, int status) {
        this.context = context;
        this.status = status;
        LOG_TAG = this.getClass().getSimpleName();
        // Location is read once, when the adapter is built; if there is no fix yet, currentLat and
        // currentLng stay null for the life of the adapter.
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
     * add new data to listview
     *
     * @param datas order collection
     */
    public void addGroupData(List datas) {
        if (datas == null) {
            return;
        }else if (datas.isEmpty()) {
            return;
        }
        groupList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * add new data , it's reference to child lis #index
     *
     * @param groupPosition parent list index
     * @param bean          order data struct
     */
    public void addClildData(int groupPosition, MobileAcceptSubListBean bean) {
        if (bean == null) {
            return;
        }
        // put replaces any child bean already stored at this group index.
        childs_map.put(groupPosition, bean);
        notifyDataSetChanged();
    }

    /**
     * add new data to listview
     *
     * @param data order bean
     */
    public void addGroupData(MobileStationOrderListBean data) {
        if (data == null) {
            return;
        }
        // Unlike the list overload, this does not call notifyDataSetChanged; the caller must
        // refresh the list.
        groupList.add(data);
    }

    /**
     * remove current listv cache
     *
     * @param groupPosition order for the child listview reference
     */
    public void removeChildDataById(int groupPosition) {
        if (childs_map.containsKey(groupPosition)) {
            childs_map.remove(groupPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * remove listview data by order id
     *
     * @param orderId order id
     */
    public void removeDataById(int orderId) {
        boolean hasRemove = false;
        for (int i = 0; i < groupList.size(); i++) {
            MobileStationOrderListBean bean = groupList.get(i);
            // Only the first matching order is removed, because the loop breaks after it.
            if (bean != null && bean.getOrderId() == orderId) {
                groupList.remove(bean);
                // childs_map is keyed by group index, so later groups are re-keyed. After
                // removing index 1 from [A,B,C], the child entry for C moves from key 2 to key 1
                // along with C.
                removeChildAndShift(i);
                hasRemove = true;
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
        // An empty or null number matches nothing, so the loop is skipped.
        if (TextUtils.isEmpty(busiBookNo)) {
            return;
        }
        boolean hasRemove = false;
        for (int i = 0; i < groupList.size(); i++) {
            MobileStationOrderListBean bean = groupList.get(i);
            if (bean != null && busiBookNo.equals(bean.getBusiBookNo())) {
                groupList.remove(bean);
                removeChildAndShift(i);
                hasRemove = true;
                break;
            }
        }
        if (hasRemove) {
            notifyDataSetChanged();
        }
    }

    /**
     * remove current page adapter data
     */
    public void clearData() {
        // As in the pager adapter, clearing does not notify the list.
        groupList.clear();
        childs_map.clear();
    }

    /**
     * drop the child at the removed group index and move later child keys down by one
     */
    private void removeChildAndShift(int removedPosition) {
        Map<Integer, MobileAcceptSubListBean> shifted = new HashMap<Integer, MobileAcceptSubListBean>();
        for (Map.Entry<Integer, MobileAcceptSubListBean> entry : childs_map.entrySet()) {
            int key = entry.getKey();
            if (key < removedPosition) {
                shifted.put(key, entry.getValue());
            } else if (key > removedPosition) {
                shifted.put(key - 1, entry.getValue());
            }
        }
        childs_map.clear();
        childs_map.putAll(shifted);
    }
}
