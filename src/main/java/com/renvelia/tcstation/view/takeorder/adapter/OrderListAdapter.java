/*
 * Builds list rows for the take-order screen on top of BaseOrderAdapter_bak, which supplies
 * orderList and context. The constructor turns the type into orderDetailType once, and getView
 * reads it to pick the mode value passed to each new OrderItemView before that row's order is
 * loaded.
 */
package com.renvelia.tcstation.view.takeorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.system.widget.OrderItemView;
import com.renvelia.tcstation.view.ordermanager.adapter.BaseOrderAdapter_bak;

/**
 *        接单列表适配器
 */
public class OrderListAdapter extends BaseOrderAdapter_bak{

    /**
     * Holds 0, 1 or 2 as passed in; type 3 or any other value keeps Java's default of 0, so those
     * rows are built the same way as type 0.
     */
    private int orderDetailType;

    public OrderListAdapter(Context context, int type) {
        super(context, type);
        switch (type){
            case 0:
                orderDetailType = 0;
                break;
            case 1:
                orderDetailType = 1;
                break;
            case 2:
                orderDetailType = 2;
                break;
            case 3:
                return;
        }
    }

    public int getOrderDetailType() {
        return orderDetailType;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the order at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh OrderItemView is made on every call; convertView is not reused. Type 2 skips
        // init and only loads the data.
        OrderItemView orderItem = new OrderItemView(context);

        if (orderDetailType == 0){
            orderItem.init(false,false,position,6,null,null,orderList.get(position));
        }else if (orderDetailType == 1){
            orderItem.init(false,false,position,5,null,null,orderList.get(position));
        }

        orderItem.loadData(orderList.get(position));
        return orderItem;
    }
}
