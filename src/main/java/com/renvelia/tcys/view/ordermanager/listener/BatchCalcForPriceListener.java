/*
 * Sends a batch request for a list of user orders and handles the reply as the task's response
 * listener. The caller passes orders to sendBatchDepartTask, which copies a few identifying fields
 * per order into a request and runs it through the hosting activity. The activity later calls
 * onTaskSuccess or onTaskError. On success, each item whose code is 0 is toasted, and a sticky
 * order-status event with status 2 is posted on the default EventBus.
 */
package com.renvelia.tcys.view.ordermanager.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.common.bean.BatchResBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcys.system.network.request.BatchDepartReq;
import com.renvelia.tcys.system.network.response.BatchDepartRes;
import com.renvelia.tcys.system.network.task.BatchDepartTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BatchCalcForPriceListener implements IResponseListener {
    private BaseAppActivity activity;
    private BatchDepartTask batchDepartTask;
    // 需要执行批发车计划的订单列表
    List<MobileUserOrderListBean> orderList = new ArrayList<>();

    /**
     * Only a BaseAppActivity context is kept; any other context leaves activity null, and
     * onTaskError then forwards nothing.
     */
    public BatchCalcForPriceListener(Context context) {
        if (!(context instanceof BaseAppActivity)) {
            return;
        }
        this.activity = (BaseAppActivity) context;
    }

    /**
     * 批量询价
     */
    public void sendBatchDepartTask(List<MobileUserOrderListBean> bean) {
        orderList = bean;
        // Each order becomes a fresh bean carrying only its booking number, order id, scheducarno
        // and order source, so other fields of the caller's beans are not sent; an empty input
        // list yields a request with an empty list.
        ArrayList<MobileUserOrderListBean> list = new ArrayList<>();
        for (MobileUserOrderListBean temp : bean) {
            MobileUserOrderListBean tempbean = new MobileUserOrderListBean();
            tempbean.setBusiBookNo(temp.getBusiBookNo());
            tempbean.setOrderId(temp.getOrderId());
            tempbean.setScheducarno(temp.getScheducarno());
            tempbean.setOrderFrom(temp.getOrderFrom());
            list.add(tempbean);
        }
        BatchDepartReq batchDepartReq = new BatchDepartReq();
        batchDepartReq.setDepatReqBeanList(list);
        batchDepartTask = new BatchDepartTask(batchDepartReq, this);
        activity.excuteTask(batchDepartTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse responseModel) {
        activity.dismissWaitingDlg();
        // The response is handled only when batchDepartTask.match accepts it, and that field is
        // set only by sendBatchDepartTask.
        if (null != activity && batchDepartTask != null && batchDepartTask.match(responseModel)) {
            BatchDepartRes res = (BatchDepartRes) responseModel;
            if (null != res.getData() && res.getData().size() > 0) {
                for (BatchResBean b : res.getData()) {
                    // Every item with code 0 gets its own long toast of booking number followed by
                    // message, so three successful orders give three toasts; other codes show
                    // nothing.
                    if (b.getRetCode() == 0) {
                        ToastUtils.toastLong(b.getBusiBookNo() + b.getRetMsg());
                    }
                }
            }
            //客户端订单状态修改为询价中
            OrderStatusChangeEvent changeEvent = new OrderStatusChangeEvent();
            changeEvent.setOrderStatus(2);
            // The event is posted for any matching response, even with empty data or no successful
            // item; postSticky keeps it so subscribers registering later still receive it.
            EventBus.getDefault().postSticky(changeEvent);
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errMsg) {
        if (null != activity) {
            activity.onTaskError(taskId, errorCode, errMsg);
        }
    }
}
