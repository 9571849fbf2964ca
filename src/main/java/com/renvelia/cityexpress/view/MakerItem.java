/*
 * Wraps one order and its map position as a cluster item for Baidu map clustering. The marker icon
 * is chosen fresh on each call from the order's fields and the current time. An assigned user
 * comes first, then the busiCtrl value, then either the product type or a time check against 30
 * minutes. The clustering library reads getPosition to place and group the item.
 */
package com.renvelia.cityexpress.view;

import android.text.TextUtils;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.SimpleOrderInfoBean;

public class MakerItem implements ClusterItem {

    private final LatLng mPosition;
    private final SimpleOrderInfoBean mData;

    public MakerItem(LatLng position, SimpleOrderInfoBean data) {
        this.mPosition = position;
        this.mData = data;
    }

    public SimpleOrderInfoBean getmData() {
        return mData;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // An assigned order always gets icon_maker_g, whatever its busiCtrl, type or times.
        if(mData.getAssignUserId() != null){
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_g);
        } else {
            if(mData.getBusiCtrl() == 0){
                // TextUtils.equals accepts a null product type and treats it as unequal, so such
                // an order gets icon_maker_a.
                if(TextUtils.equals(mData.getProductType(), "OTCZS")){
                    return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_d);
                }else {
                    return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_a);
                }
            } else if(mData.getBusiCtrl() == 1){
                if(mData.getOrderDate() != null){
                    long creatDate = mData.getOrderDate().getTime();
                    // The elapsed time is cut down to whole minutes first, so 30 min 59 s gives
                    // 30, which is not over 30, and the icon stays icon_maker_c.
                    if((System.currentTimeMillis() - creatDate) / (1000 * 60) > 30){
                        return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_f);
                    }
                }
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_c);
            } else {
                if(mData.getOrderDate() != null && mData.getRouteTime() != null){
                    long delarDate = mData.getOrderDate().getTime();
                    long nowDate = System.currentTimeMillis();
                    // Remaining minutes are routeTime minus the whole minutes since the order
                    // date; with routeTime 45 and 20 minutes gone, 25 remain and icon_maker_e is
                    // used.
                    long time = mData.getRouteTime().longValue() - (nowDate - delarDate) / (1000 * 60);
                    if(time < 30){
                        return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_e);
                    }
                }
                // Also used when the order date or route time is missing, since no remaining time
                // can be worked out.
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_maker_b);
            }
        }
    }
}
