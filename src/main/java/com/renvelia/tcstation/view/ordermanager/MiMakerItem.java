/*
 * Map cluster item for one station order: it pairs a fixed position with the order bean and
 * chooses its marker icon from that bean's busiCtrl value. Both values are set once in the
 * constructor.
 */
package com.renvelia.tcstation.view.ordermanager;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.cityexpress.R;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;

/**
 * 驿站订单地图上的一个订单标注：待接单、待取件与其它状态用不同的图标。
 */
public class MiMakerItem implements ClusterItem {

    private final LatLng mPosition;
    private final MobileUserOrderListBeanEx mData;

    public MiMakerItem(LatLng position, MobileUserOrderListBeanEx data) {
        this.mPosition = position;
        this.mData = data;
    }

    public MobileUserOrderListBeanEx getData() {
        return mData;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // busiCtrl 0 uses icon_maker_a, 1 uses icon_maker_c, and any other value falls through to
        // icon_maker_b. A new descriptor is built on every call, and a null bean would throw here.
        if (mData.getBusiCtrl() == 0) {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_a);
        } else if (mData.getBusiCtrl() == 1) {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_c);
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_b);
    }
}
