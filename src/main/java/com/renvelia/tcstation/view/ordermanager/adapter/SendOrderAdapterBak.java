/*
 * Shows delivery orders, with each row built as a new OrderManageItemView and filled from one
 * MobileStationOrderListBean. In normal mode a tap opens OrderManagerDetailActivity with page type
 * 4. The owner can switch on a long-press selection mode through setLongFlag. In that mode a tap
 * toggles the order's checkFlag and redraws instead of opening details. A long press outside that
 * mode checks whether the order can be batch assigned or broadcast. If it can, it sends a message
 * to the owner's handler; if not, it shows a toast.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.system.widget.OrderManageItemView;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcstation.view.ordermanager.listener.OrderExecuteListener;

/**
 *  送件订单列表适配器
 */

public class SendOrderAdapterBak extends BaseOrderAdapter_bak {

    // 执行订单监听器，用于执行订单操作
    private OrderExecuteListener orderExecuteListener;

    // 联系客户监听器，用于执行打电话或聊天操作
    private OrderContactListener orderContactListener;

    /**
     * This handler, supplied by the owner, receives the long-press message with what = 1 and arg1
     * = the pressed position.
     */
    private Handler handler;

    /**
     * True means selection mode: taps toggle check flags and long presses do nothing. Only
     * setLongFlag changes it; the adapter never sets it itself.
     */
    private boolean isLongFlag;

    public boolean isLongFlag() {
        return isLongFlag;
    }

    public void setLongFlag(boolean isLongFlag) {
        this.isLongFlag = isLongFlag;
    }

    public SendOrderAdapterBak(Context context, int status, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener, Handler handler) {
        super(context, status);
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public MobileStationOrderListBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderManageItemView itemView = null;

        // A new item view is built on every call and convertView is ignored, so no state carries
        // over from another row.
        itemView = new OrderManageItemView(context);

        // 初始化ItemView
        itemView.init(false,
                status,
                orderExecuteListener,
                orderContactListener,
                getItem(position),
                new MyOnItemLongClickListener(position),
                new OrderDetailClickListener(getItem(position)));

        // 设置ItemView数据
        itemView.loadData(getItem(position));

        return itemView;
    }

    /**
     * 跳转订单详情接口
     */

    public class OrderDetailClickListener implements View.OnClickListener {

        private MobileStationOrderListBean bean;

        OrderDetailClickListener(MobileStationOrderListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // In selection mode checkFlag flips between 0 and 1. A value of 2 marks a locked order
            // and stays as it is. For example, 0 becomes 1, 1 becomes 0, and 2 remains 2.
            if (isLongFlag) {
                int checkFlag = bean.getCheckFlag();
                // 选中状态为2时不可切换
                if (checkFlag != 2) {
                    bean.setCheckFlag(checkFlag == 0 ? 1 : 0);
                    // 刷新
                    notifyDataSetChanged();
                }
            }
            else {
                Intent intent = new Intent(SendOrderAdapterBak.this.context, OrderManagerDetailActivity.class);
                Bundle bundle = OrderManagerDetailActivity.makeBundle(bean, 4);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public class MyOnItemLongClickListener implements View.OnLongClickListener {
        private int position;

        MyOnItemLongClickListener(int pos) {
            position = pos;
        }

        @Override
        public boolean onLongClick(View arg0) {
            // Returning true consumes the long press, so in selection mode it has no effect.
            if (isLongFlag) {
                return true;
            }

            int count = orderList.size();

            MobileStationOrderListBean clickItem = orderList.get(position);

            // To qualify, an order must have an empty scheducarno, a busiCtrl of 40, a start locus
            // equal to "M" and a destination other than "POD". getStartLocus and getDestnLocus are
            // called with equals, so they must be non-null here.
            String targetPartition = clickItem.getDestnLocus();
            // 未指派、状态为40、源分区为M且目的分区不是POD的订单才可批量指派或广播
            if (TextUtils.isEmpty(clickItem.getScheducarno())
                    && clickItem.getBusiCtrl() == 40
                    && clickItem.getStartLocus().equals("M") && !targetPartition.equals("POD")) {
                boolean equalsTargetPartition = false;
                // The loop looks for at least one other status-40 order with the same destination
                // partition; those rows are not checked for the other conditions. For example, if
                // row 2 is pressed with destination "A" and row 5 has status 40 and destination
                // "A", one message with arg1 = 2 is sent and the loop stops.
                for (int i = 0; i < count; i++) {
                    if (position != i) {
                        MobileStationOrderListBean mobileStationOrderListBean = orderList.get(i);

                        if (mobileStationOrderListBean.getBusiCtrl() == 40
                                && mobileStationOrderListBean.getDestnLocus().equals(targetPartition)) {
                            equalsTargetPartition = true;
                            Message message = Message.obtain();
                            message.what = 1;//长按
                            message.arg1 = position;
                            handler.sendMessage(message);
                            break;
                        }
                    }
                }

                // No partner order with the same destination was found, so batch assignment is
                // refused with the same toast as an ineligible order.
                if (!equalsTargetPartition) {
                    ToastUtils.toastShort(R.string.text_this_order_not_batch_assignment_or_broadcast);
                }
            }
            else {
                ToastUtils.toastShort(R.string.text_this_order_not_batch_assignment_or_broadcast);
            }

            // The long press is always reported as consumed, whether or not a message was sent.
            return true;
        }
    }
}
