/*
 * A map-mode ViewPager adapter over station orders, with one page per order built in code as an
 * OrderItemView. It adds a lookup of a stored order by id and a removal by object to the base list
 * handling. Paging and rebuilding on change come from AbstractViewPagerAdapter.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.content.Context;
import android.view.View;

import com.renvelia.cityexpress.system.widget.OrderItemView;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcstation.view.ordermanager.listener.OrderExecuteListener;

/**
 * 地图模式的ViewPager适配器，布局采用纯Code方式编写
 * 
 */
public class MapOrderViewAdapter extends AbstractViewPagerAdapter<MobileStationOrderListBean> {
    private String LOG_TAG = MapOrderViewAdapter.class.getSimpleName();

    private Context mContext = null; 
    
    private OrderExecuteListener      orderExecuteListener;
    
    private OrderContactListener orderContactListener;
    
    public MapOrderViewAdapter(Context context, OrderExecuteListener executeListener, OrderContactListener contactListener) {
        super();
        this.mContext = context;
        this.orderExecuteListener = executeListener;
        this.orderContactListener = contactListener;
    }
    /**
     * 通过订单ID 查找缓存中保存的 订单 实体类
     * @param  orderId
     * @return        
     */
    public MobileStationOrderListBean findOrderBeanByID(int orderId){
        // An id of 0 is treated as "no order" and returns null without scanning.
        if(orderId == 0){
            return null;
        }
        MobileStationOrderListBean targetOrder = null;
        // Linear scan returning the first match; every entry must be non-null because getOrderId
        // is called on each.
        for(int i=0;i<mData.size();i++){
            targetOrder = mData.get(i);
            if(targetOrder.getOrderId() == orderId){
                return targetOrder;
            }
        }
        return null;
    }
    /**
     * 移除一条数据
     * @param  mobileStationOrderListBean
     */
    public void removeData(MobileStationOrderListBean mobileStationOrderListBean) {
       // Does not notify; the pager updates on the next notifyDataSetChanged, which rebuilds all
       // pages.
       mData.remove(mobileStationOrderListBean);
    }
    
 
    @Override
    public View newView(int position) {
        // The position is not used and no order data is passed to the view here.
        return new OrderItemView(mContext);
    }

}
