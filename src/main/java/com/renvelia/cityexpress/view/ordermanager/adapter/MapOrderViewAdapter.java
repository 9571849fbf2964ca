/*
 * Pages through MobileStationOrderListBean orders on the map, with each page an OrderItemView.
 * newView builds that view, initialises it with the position and the two listeners passed to the
 * constructor, then loads the order into it. findOrderBeanByID maps an order id from a map route
 * back to its bean by linear scan. removeData drops a bean from the list without refreshing the
 * pager.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.view.View;

import com.renvelia.cityexpress.system.widget.OrderItemView;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderContactListener;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderExecuteListener;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

/**
 * 描    述: <地图上的订单>
 * <对应orderItemView>
 */

public class MapOrderViewAdapter extends AbstractViewPagerAdapter<MobileStationOrderListBean> {

    private String LOG_TAG = MapOrderViewAdapter.class.getSimpleName();
    private Context mContext = null;

    private OrderExecuteListener orderExecuteListener;
    private OrderContactListener orderContactListener;

    public MapOrderViewAdapter(Context context,OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener) {

        this.mContext = context;

        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;

    }

    /**
     * 描述:<通过地图线路中的订单ID，寻找对应的订单列表bean>
     *
     * @param orderId
     * @return MobileStationOrderListBean
     **/
    public MobileStationOrderListBean findOrderBeanByID(int orderId) {

        // Id 0 is treated as no order and returns null without scanning.
        if (orderId == 0) {

            return null;
        }

        // Returns the first bean whose id matches, or null when none does.
        for (int i = 0; i < mData.size(); i++) {

            MobileStationOrderListBean orderInfo = mData.get(i);

            if (orderInfo.getOrderId() == orderId) {

                return orderInfo;
            }
        }

        return null;
    }

    public void removeData(MobileStationOrderListBean bean) {

        // Removes the first element equal to bean. The pager shows the change only after
        // notifyDataSetChanged rebuilds its pages.
        mData.remove(bean);
    }

    /**
     * 描述:<创建view>
     *
     * @param position
     * @return View
     **/
    @Override
    public View newView(int position) {

        OrderItemView view = new OrderItemView(mContext);

        // The same entry from getItem(position) is given to init and then to loadData.
        view.init(true, false, position, 0, orderExecuteListener,orderContactListener, getItem(position));

        view.loadData(getItem(position));

        return view;
    }

}
