/*
 * Sends a batch delivery confirmation for a list of user orders and handles the reply as the
 * task's response listener. sendBatchDeliveryConfirmTask copies each order's identifying fields
 * into a BatchOprateBean, wraps them in a request and runs it through the hosting activity, which
 * later calls onTaskSuccess or onTaskError. On a matching success it toasts the first item with
 * code 0 and posts an order-status event with status 4 on the default EventBus. The post is not
 * sticky, so only subscribers registered at that moment receive it.
 */
package com.renvelia.tcys.view.ordermanager.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.common.bean.BatchOprateBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.response.BatchDeliveryConfirmRes;
import com.renvelia.tcys.system.network.request.BatchDeliveryConfirmReq;
import com.renvelia.tcys.system.network.task.BatchDeliveryConfirmTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchDeliveryConfirmListener implements IResponseListener {


    private BaseAppActivity activity;
    private BatchDeliveryConfirmTask batchDeliveryConfirmTask;
    List<MobileUserOrderListBean> orderList = new ArrayList<>();

    /**
     * activity is set only for a BaseAppActivity context; otherwise it stays null and onTaskError
     * forwards nothing.
     */
    public BatchDeliveryConfirmListener(Context context) {
         /* 解析当前上下文实例*/
        if (!(context instanceof BaseAppActivity)) {
            return;
        }
        this.activity = (BaseAppActivity) context;
    }

    /**
     * 批量交件确认
     */
    public void sendBatchDeliveryConfirmTask(List<MobileUserOrderListBean> bean) {
        orderList = bean;
        // Only scheducarno, booking number, order source and order id are copied per order, one
        // BatchOprateBean each, in input order.
        List<BatchOprateBean> list = new ArrayList<>();
        for (MobileUserOrderListBean temp : bean) {
            BatchOprateBean tempbean = new BatchOprateBean();
            tempbean.setScheducarno(temp.getScheducarno());
            tempbean.setBusiBookNo(temp.getBusiBookNo());
            tempbean.setOrderFrom(temp.getOrderFrom());
            tempbean.setOrderId(temp.getOrderId());
            list.add(tempbean);
        }
        BatchDeliveryConfirmReq batchReq = new BatchDeliveryConfirmReq();
        batchReq.setDepatReqBeanList(list);
        batchDeliveryConfirmTask = new BatchDeliveryConfirmTask(batchReq, this);
        activity.excuteTask(batchDeliveryConfirmTask);
    }


    @Override
    public void onTaskSuccess(BaseResponse responseModel) {
        activity.dismissWaitingDlg();
        // Nothing below runs unless batchDeliveryConfirmTask.match accepts the response, and that
        // field is set only by sendBatchDeliveryConfirmTask.
        if (null != activity && batchDeliveryConfirmTask != null && batchDeliveryConfirmTask.match(responseModel)) {
            BatchDeliveryConfirmRes res = (BatchDeliveryConfirmRes) responseModel;
            if (null != res.getData() && res.getData().size() > 0) {
                // 只提示第一条成功的结果
                for (BatchOprateBean b : res.getData()) {
                    // With items coded 1, 0, 0 the loop toasts the second item and stops, so later
                    // successes are not shown.
                    if (b.getRetCode().intValue() == 0) {
                        ToastUtils.toastLong(b.getBusiBookNo() + b.getRetMsg());
                        break;
                    }
                }
            }
            // 更新订单列表中选中订单的状态
            OrderStatusChangeEvent changeEvent = new OrderStatusChangeEvent();
            changeEvent.setOrderStatus(4);
            // Status 4 is posted for any matching response, regardless of how many items
            // succeeded.
            EventBus.getDefault().post(changeEvent);
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errMsg) {
        if (null != activity) {
            activity.onTaskError(taskId, errorCode, errMsg);
        }
    }
}
