/*
 * Base for expandable lists of orders: each group is an order bean in groupList, and a group's
 * single optional child is stored in childs_map under that group's index. The constructor reads
 * the device location once and loads the label strings that subclasses use when filling rows. The
 * list add and remove methods refresh the list. Removing a group also moves every child key above
 * it down by one, so each child stays with its group.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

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
 * 定单基类
 */

public abstract class BaseOrderAdapter extends BaseExpandableListAdapter {

    protected final List<MobileStationOrderListBean> groupList = new ArrayList<MobileStationOrderListBean>();
    /**
     * Keys are group positions in groupList, not order ids. A position with no entry means that
     * group has no child.
     */
    protected Map<Integer, MobileAcceptSubListBean> childs_map = new HashMap<>();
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

    public BaseOrderAdapter(Context context, int status) {

        this.context = context;
        this.status = status;
        this.LOG_TAG = this.getClass().getSimpleName();

        // If no location is known at construction, currentLat and currentLng stay null, and
        // nothing here updates them later.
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

    public void addGroupData(List mData) {

        // A null or empty list is ignored without a refresh.
        if (mData == null || mData.isEmpty()) {

            return;
        }

        groupList.addAll(mData);

        notifyDataSetChanged();
    }

    /**
     * Putting a child under a key that already has one replaces it. A null child is ignored.
     */
    public void addClildData(int mData,MobileAcceptSubListBean mData2) {

        if (mData2 == null ) {

            return;
        }

        childs_map.put(mData,mData2);

        notifyDataSetChanged();
    }

    public void addGroupData(MobileStationOrderListBean mData) {

        if (mData == null) {

            return;
        }

        // Unlike the list overload, this does not call notifyDataSetChanged, so the new group
        // appears only after a later refresh.
        groupList.add(mData);

    }

    /**
     * 描述: 移除清单数据
     *
     * @param id
     * @return void
     **/
    public void removeChildDataById(int id) {

        // id is a childs_map key, that is, a group position. The list refreshes only if a child
        // was actually stored there.
        if(childs_map.containsKey(id)) {

            childs_map.remove(id);

            notifyDataSetChanged();
        }
    }

    /**
     * 描述: 移除定单数据
     *
     * @param orderId
     * @return void
     **/
    public void removeDataById(int orderId) {

        boolean isRemove = false;
        // An index loop is used so that findIndex gives the group position needed to fix child
        // keys. Only the first matching group is removed.
        for (int findIndex = 0; findIndex < groupList.size(); findIndex++) {
            MobileStationOrderListBean bean = groupList.get(findIndex);
            if (bean != null && bean.getOrderId() == orderId) {
                isRemove = true;
                groupList.remove(bean);
                // findIndex is the removed group's former position. Groups after it shift down by
                // one and their child keys shift down with them.
                childs_map.remove(findIndex);
                shiftChildKeys(findIndex);
                break;
            }
        }

        if (isRemove) {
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
        if (TextUtils.isEmpty(docNo)) {
            return;
        }

        boolean isRemove = false;
        // Same steps as removeDataById, but it matches on getBusiBookNo and skips null beans.
        for (int findIndex = 0; findIndex < groupList.size(); findIndex++) {
            MobileStationOrderListBean bean = groupList.get(findIndex);
            if (bean != null && docNo.equals(bean.getBusiBookNo())) {
                isRemove = true;
                groupList.remove(bean);
                childs_map.remove(findIndex);
                shiftChildKeys(findIndex);
                break;
            }
        }

        if (isRemove) {
            notifyDataSetChanged();
        }
    }

    /**
     * Keys below the removed index keep their value, and keys above it drop by one. For example,
     * after group 1 is removed, keys {0, 2, 3} become {0, 1, 2}. A fresh map is filled because
     * keys can't be changed while iterating entrySet.
     */
    private void shiftChildKeys(int removedIndex) {
        Map<Integer, MobileAcceptSubListBean> shifted = new HashMap<>();
        for (Map.Entry<Integer, MobileAcceptSubListBean> entry : childs_map.entrySet()) {
            int key = entry.getKey();
            shifted.put(key > removedIndex ? key - 1 : key, entry.getValue());
        }
        childs_map.clear();
        childs_map.putAll(shifted);
    }

    /**
     * Clears both groups and children without refreshing the list.
     */
    public void clearData() {

        groupList.clear();
        childs_map.clear();
    }
}
