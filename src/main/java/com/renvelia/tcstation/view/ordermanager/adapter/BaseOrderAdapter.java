/*
 * An expandable list adapter base that keeps orders as groups in a list and at most one child
 * detail per group in a map keyed by group index. The constructor reads the device location and
 * the label strings once, for subclasses to use when they build rows. Removing a group also drops
 * its child and moves later child keys down by one, so each key still matches its group's index.
 * The list add and child add notify the view; the single group add and clearData do not, so
 * callers must notify after them.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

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
 * Description:Basic order adapter<br/>
 */
public abstract class BaseOrderAdapter extends BaseExpandableListAdapter {
    protected final List<MobileStationOrderListBean> groupList = new ArrayList<MobileStationOrderListBean>();

    /**
     * Keys are group indexes, not order ids, so they must be shifted whenever a group is removed
     * from groupList.
     */
    protected Map<Integer, MobileAcceptSubListBean> childs_map = new HashMap<Integer, MobileAcceptSubListBean>();

    protected Context context;

    protected String LOG_TAG;

    protected int status;

    protected String currentLat, currentLng;

    protected String startAddressPre, endAddressPre, descPres, distanceSource, orderTimePre;


    public BaseOrderAdapter(Context context, int status) {
        this.context = context;
        this.status = status;

        this.LOG_TAG = this.getClass().getSimpleName();

        // If no location is known yet, currentLat and currentLng stay null; they are not refreshed
        // later.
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
     * Takes a raw List and adds it unchecked, so callers must pass MobileStationOrderListBean
     * items.
     */
    public void addGroupData(List groupLists) {
        if (groupLists == null) return;
        if (groupLists.isEmpty()) return;

        this.groupList.addAll(groupLists);
        this.notifyDataSetChanged();
    }

    public void addClildData(int groupPosition, MobileAcceptSubListBean child) {
        if (child == null) {
            return;
        }
        // put replaces any child already stored for this group, so a group holds one child at
        // most.
        childs_map.put(groupPosition, child);
        this.notifyDataSetChanged();
    }

    public void addGroupData(MobileStationOrderListBean groups) {
        if (groups == null) {
            return;
        }

        // Does not notify, unlike the list version; callers refresh the view after adding.
        this.groupList.add(groups);
    }

    public void removeChildDataById(int groupPosition) {
        if (childs_map.containsKey(groupPosition)) {
            childs_map.remove(groupPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first order with a matching id is removed. Its child entry is dropped by the same
     * index. Children of later groups have their position keys moved down by one to follow the
     * shifted groups.
     */
    public void removeDataById(int id) {
        boolean isExist = false;
        for (int i = 0; i < groupList.size(); i++) {
            MobileStationOrderListBean temp = groupList.get(i);
            if (temp != null) {
                if (temp.getOrderId() == id) {
                    // The loop stops right after this removal, so it never carries on over the
                    // shifted list.
                    groupList.remove(temp);
                    childs_map.remove(i);
                    // Example: groups 0, 1, 2 with children at keys 0 and 2; removing group 1
                    // finds no key 1, then key 2 becomes 1, giving {0, 1}.
                    shiftChildKeys(i);
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            notifyDataSetChanged();
        }
    }

    public void removeDataByDocNo(String docNo) {
        // A null or empty docNo returns at once, so orders with no busiBookNo can never be matched
        // here.
        if (TextUtils.isEmpty(docNo)) return;
        boolean isExist = false;
        for (int i = 0; i < groupList.size(); i++) {
            MobileStationOrderListBean temp = groupList.get(i);
            if (temp != null) {
                if (docNo.equals(temp.getBusiBookNo())) {
                    groupList.remove(temp);
                    childs_map.remove(i);
                    shiftChildKeys(i);
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
          notifyDataSetChanged();
        }
    }

    /**
     * Moves the child keys of the groups after a removed group down by one, so they follow
     * their groups.
     */
    private void shiftChildKeys(int removed) {
        // A fresh map is built because rekeying in place could overwrite an entry before it is
        // moved, for example when key 3 moves to 2 while key 2 is still unvisited.
        Map<Integer, MobileAcceptSubListBean> shifted = new HashMap<Integer, MobileAcceptSubListBean>();
        for (Map.Entry<Integer, MobileAcceptSubListBean> entry : childs_map.entrySet()) {
            int key = entry.getKey();
            // Keys below the removed index keep their value; the removed key itself was already
            // taken out by the caller.
            shifted.put(key > removed ? key - 1 : key, entry.getValue());
        }
        childs_map.clear();
        childs_map.putAll(shifted);
    }

    /**
     * Clears groups and children together so no child outlives its group, but the view is not
     * notified.
     */
    public void clearData() {
        this.groupList.clear();
        childs_map.clear();
    }

}
