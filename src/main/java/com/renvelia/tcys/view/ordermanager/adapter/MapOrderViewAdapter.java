/*
 * Pages of a ViewPager backed by AbstractViewPagerAdapter's list of order beans. Each page is a
 * fresh OrderItemView, and callers look orders up by id or remove them from the shared list.
 */
package com.renvelia.tcys.view.ordermanager.adapter;

import android.content.Context;
import android.view.View;

import com.renvelia.cityexpress.system.widget.OrderItemView;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcys.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcys.view.ordermanager.listener.OrderExecuteListener;

/**
 * 文件名：MapOrderViewAdapter.java
 * 描述：地图详情页，订单执行详情的滑动条。
 */
public class MapOrderViewAdapter extends AbstractViewPagerAdapter<MobileStationOrderListBean> {
    private String LOG_TAG = MapOrderViewAdapter.class.getSimpleName();
    private Context mContext = null;
    private OrderExecuteListener orderExecuteListener;
    private OrderContactListener orderContactListener;

    public MapOrderViewAdapter(Context context, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener) {
        this.mContext = context;
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;
    }

    /**
     * 根据ID查询订单
     * @param orderId 订单ID
     * @return 找到的订单，找不到时为null
     */
    public MobileStationOrderListBean findOrderBeanByID(int orderId) {
        // Id 0 is treated as no order and returns null without scanning.
        if (orderId == 0) {
            return null;
        }
        MobileStationOrderListBean bean = null;
        // A linear scan that returns the first bean with a matching id.
        for (int i = 0; i < mData.size(); i++) {
            bean = mData.get(i);
            if (bean.getOrderId() == orderId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 移除订单
     * @param bean 订单
     */
    public void removeData(MobileStationOrderListBean bean) {
        // Removes by equality and does not notify. After a later notifyDataSetChanged every page
        // is rebuilt, because getItemPosition returns POSITION_NONE.
        mData.remove(bean);
    }

    @Override
    public View newView(int position) {
        // The position is unused here. The base instantiateItem tags the view with the position
        // and adds it to the container.
        return new OrderItemView(mContext);
    }
}
