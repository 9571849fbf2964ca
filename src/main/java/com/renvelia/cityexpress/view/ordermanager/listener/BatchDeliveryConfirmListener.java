/*
 * Sends one batch request that confirms delivery for a list of orders, and handles its reply for
 * the hosting activity. sendBatchDeliveryConfirmTask copies four identifying fields of each order
 * into a BatchOprateBean, wraps the list in a BatchDeliveryConfirmReq and runs it through the
 * activity. onTaskSuccess then shows at most one per-order message and posts an
 * OrderStatusChangeEvent, while onTaskError hands failures back to the activity.
 */
package com.renvelia.cityexpress.view.ordermanager.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.system.network.request.BatchDeliveryConfirmReq;
import com.renvelia.cityexpress.system.network.task.BatchDeliveryConfirmTask;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.common.bean.BatchOprateBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.response.BatchDeliveryConfirmRes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchDeliveryConfirmListener implements IResponseListener {

    private BaseAppActivity activity;

    /**
     * Holds the last task created by sendBatchDeliveryConfirmTask; onTaskSuccess only handles
     * responses that match it, so a second send makes it ignore the first reply.
     */
    private BatchDeliveryConfirmTask batchDeliveryConfirmTask;

    /**
     * Each call to sendBatchDeliveryConfirmTask replaces this with the list it was given.
     */
    List<MobileUserOrderListBean> orderList = new ArrayList<>();

    /**
     * activity stays null when the context is not a BaseAppActivity; onTaskError checks for that
     * before delegating.
     */
    public BatchDeliveryConfirmListener(Context context) {
        if (!(context instanceof BaseAppActivity)) {
            return;
        }
        this.activity = (BaseAppActivity) context;
    }


    public void sendBatchDeliveryConfirmTask(List<MobileUserOrderListBean> orderList) {
        this.orderList = orderList;

        List<BatchOprateBean> beanList = new ArrayList<>();
        // Builds one BatchOprateBean per order, in list order, so an empty list yields a request
        // with an empty bean list.
        for (MobileUserOrderListBean bean : orderList) {
            BatchOprateBean operate = new BatchOprateBean();
            operate.setScheducarno(bean.getScheducarno());
            operate.setBusiBookNo(bean.getBusiBookNo());
            operate.setOrderFrom(bean.getOrderFrom());
            operate.setOrderId(bean.getOrderId());
            beanList.add(operate);
        }

        BatchDeliveryConfirmReq batchDeliveryConfirmReq = new BatchDeliveryConfirmReq();
        batchDeliveryConfirmReq.setDepatReqBeanList(beanList);

        batchDeliveryConfirmTask = new BatchDeliveryConfirmTask(batchDeliveryConfirmReq, this);
        activity.excuteTask(batchDeliveryConfirmTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        activity.dismissWaitingDlg();
        if (activity != null && batchDeliveryConfirmTask != null && batchDeliveryConfirmTask.match(response)) {
            BatchDeliveryConfirmRes res = (BatchDeliveryConfirmRes) response;
            if (res.getData() != null) {
                if (res.getData().size() > 0) {
                    // Only the first returned bean whose retCode is 0 produces a toast, showing
                    // its busiBookNo followed by its retMsg; the break stops further toasts.
                    for (BatchOprateBean bean : res.getData()) {
                        if (bean.getRetCode() == 0) {
                            ToastUtils.toastLong(bean.getBusiBookNo() + bean.getRetMsg());
                            break;
                        }
                    }
                }
            }
            // Posted with order status 4 for every matching response, even when data is null or
            // empty.
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            orderStatusChangeEvent.setOrderStatus(4);
            EventBus.getDefault().post(orderStatusChangeEvent);
        }

    }

    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        if (activity != null) {
            activity.onTaskError(taskId, errorType, errorInfo);
        }
    }
}
