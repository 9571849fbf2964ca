/*
 * Map cluster marker that ties a fixed LatLng to one order; the Baidu clustering utility reads
 * getPosition to group markers and getBitmapDescriptor to pick each marker's icon, which depends
 * on the order's type.
 */
package com.renvelia.system.common.bean.map;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.cityexpress.R;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

public class MyClusterItem implements ClusterItem {
    /**
     * Set once in the constructor; only the order can be replaced afterwards.
     */
    private final LatLng mPosition;
    private MobileStationOrderListBean order;

    public MyClusterItem(LatLng latLng,MobileStationOrderListBean order) {
        mPosition = latLng;
        this.order = order;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public MobileStationOrderListBean getOrder() {
        return order;
    }

    public void setOrder(MobileStationOrderListBean order) {
        this.order = order;
    }


    @Override
    public BitmapDescriptor getBitmapDescriptor() {

        // Order type 1 gets the icon_get_express_small_new drawable and every other type gets the
        // send icon; order must be non-null here, since it is read without a check.
        if (order.getOrderType() == 1) {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_get_express_small_new);
        } else {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_send_express_small_new);
        }
    }
}
