/*
 * Batch counterpart of the single accept listener. batchAcceptOrder turns each selected list bean
 * into one accept request stamped with the current account, wraps a copy of them in a
 * BatchAcceptOrderReq and runs a BatchAcceptOrderTask through the hosting activity. The built
 * items stay in acceptOrders, shared with onTaskSuccess, which walks them after a matching reply
 * to post one event per order. A new batch replaces both the items and the task, so only the
 * latest batch is reported.
 */
package com.renvelia.tcstation.view.order.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.network.request.BatchAcceptOrderReq;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import com.renvelia.tcstation.system.network.task.BatchAcceptOrderTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量接单监听器：所选订单一次提交，成功后提示服务器返回信息，并为每个订单发出OrderStatusChangeEvent（状态1，已接单）。
 */
public class OrderBatchAcceptListener implements IResponseListener {

    private BaseAppActivity activity;
    private BatchAcceptOrderTask batchAcceptOrderTask;
    /**
     * Shared between the two steps: filled by batchAcceptOrder and read back by onTaskSuccess to
     * know which orders were accepted.
     */
    private final List<MobileStationAcceptOrderReq> acceptOrders = new ArrayList<>();

    public OrderBatchAcceptListener(Context context) {
        if (context instanceof BaseAppActivity) {
            this.activity = (BaseAppActivity) context;
        }
    }

    /**
     * 批量接单
     */
    public void batchAcceptOrder(List<MobileStationOrderListBean> orderList) {
        // A null or empty selection returns before clearing, so the previous batch's items and
        // task stay in place and nothing is sent.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        // Cleared before refilling so orders from an earlier batch are not reported again.
        acceptOrders.clear();
        for (MobileStationOrderListBean bean : orderList) {
            MobileStationAcceptOrderReq item = new MobileStationAcceptOrderReq();
            item.setAccountId(AppContext.getInstance().getAccountId());
            item.setAcctUsername(AppContext.getInstance().getAccountUserName());
            item.setOrderId(bean.getOrderId());
            item.setBusiBookNo(bean.getBusiBookNo());
            item.setDispatchId(bean.getDispatchId());
            item.setScheducarno(bean.getScheducarno());
            item.setOrderFrom(bean.getOrderFrom());
            item.setOrderPrice(bean.getOrderPrice());
            item.setPredictValue(bean.getPredictValue());
            item.setCurrency(bean.getCurrency());
            item.setPredictCurr(bean.getPredictCurr());
            item.setPushDate(bean.getPushDate());
            acceptOrders.add(item);
        }
        BatchAcceptOrderReq req = new BatchAcceptOrderReq();
        // The account id and user name are set on the outer request as well as on each item.
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        // A copy is handed to the request, so a later clear of acceptOrders does not empty the
        // list already sent.
        req.setMobileStationAcceptOrderReqList(new ArrayList<>(acceptOrders));
        batchAcceptOrderTask = new BatchAcceptOrderTask(req, this);
        // Without a BaseAppActivity the task is built but never run, and acceptOrders still holds
        // the new items.
        if (activity != null) {
            activity.excuteTask(batchAcceptOrderTask);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (activity == null) {
            return;
        }
        activity.onTaskSuccess(response);
        // Null before any batch was sent; a reply for an older task fails match and posts nothing.
        if (batchAcceptOrderTask == null || !batchAcceptOrderTask.match(response)) {
            return;
        }
        // For example, three selected orders give three OrderStatusChangeEvent posts, each with
        // its own order id and book number, followed by a single toast.
        for (MobileStationAcceptOrderReq order : acceptOrders) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(OrderAcceptListener.STATUS_ACCEPTED);
            event.setOrderId(order.getOrderId());
            event.setBusiBookNo(order.getBusiBookNo());
            EventBus.getDefault().post(event);
        }
        if (!activity.isFinishing()) {
            ToastUtils.toastShort(response.getResponseMessage());
        }
    }

    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        if (activity != null) {
            activity.onTaskError(taskId, errorType, errorInfo);
        }
    }
}
