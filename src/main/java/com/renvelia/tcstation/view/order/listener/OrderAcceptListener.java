/*
 * Sends one accept-order request and handles its outcome. acceptOrder stores the order id and book
 * number, fills the request from the logged-in account in AppContext plus the caller's arguments,
 * and hands an AcceptOrderTask to the hosting activity to run. The result comes back to
 * onTaskSuccess or onTaskError on this same object. Each call overwrites the stored id, book
 * number and task, so only a response that matches the most recent task leads to the event.
 */
package com.renvelia.tcstation.view.order.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import com.renvelia.tcstation.system.network.task.AcceptOrderTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.event.OrderStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 接单监听器：发送接单请求，成功后提示服务器返回信息并发出OrderStatusChangeEvent（状态1，已接单），
 * 接单列表和地图据此移除或刷新该订单。
 */
public class OrderAcceptListener implements IResponseListener {

    /**
     * 订单已被接单
     */
    public static final int STATUS_ACCEPTED = 1;

    /**
     * Stays null when the constructor's context is not a BaseAppActivity; acceptOrder then builds
     * a request but never runs it, and both callbacks do nothing.
     */
    private BaseAppActivity activity;
    private AcceptOrderTask acceptOrderTask;
    private int orderId;
    private String busiBookNo;

    public OrderAcceptListener(Context context) {
        if (context instanceof BaseAppActivity) {
            this.activity = (BaseAppActivity) context;
        }
    }

    /**
     * 接单
     *
     * @param pushDate 推单时间
     */
    public void acceptOrder(int orderId, String busiBookNo, int dispatchId, String scheducarno, int orderFrom,
                            String orderPrice, String predictValue, String currency, String predictCurr, Date pushDate) {
        // Kept so onTaskSuccess can put them on the posted event; the success path reads only the
        // response message from the server reply.
        this.orderId = orderId;
        this.busiBookNo = busiBookNo;
        MobileStationAcceptOrderReq req = new MobileStationAcceptOrderReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBookNo);
        req.setDispatchId(dispatchId);
        req.setScheducarno(scheducarno);
        req.setOrderFrom(orderFrom);
        req.setOrderPrice(orderPrice);
        req.setPredictValue(predictValue);
        req.setCurrency(currency);
        req.setPredictCurr(predictCurr);
        req.setPushDate(pushDate);
        acceptOrderTask = new AcceptOrderTask(req, this);
        if (activity != null) {
            activity.excuteTask(acceptOrderTask);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (activity == null) {
            return;
        }
        // Forwarded before the match check, so the activity's shared handling runs for every
        // response this listener receives.
        activity.onTaskSuccess(response);
        // Null until acceptOrder has run; match filters out replies that do not belong to the
        // latest task, and no event is posted for them.
        if (acceptOrderTask == null || !acceptOrderTask.match(response)) {
            return;
        }
        OrderStatusChangeEvent event = new OrderStatusChangeEvent();
        event.setOrderStatus(STATUS_ACCEPTED);
        event.setOrderId(orderId);
        event.setBusiBookNo(busiBookNo);
        EventBus.getDefault().post(event);
        // The event is still posted when the activity is finishing; only the toast is skipped.
        if (!activity.isFinishing()) {
            ToastUtils.toastShort(response.getResponseMessage());
        }
    }

    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        // Errors go straight to the activity; no event is posted and the stored order fields are
        // left as they were.
        if (activity != null) {
            activity.onTaskError(taskId, errorType, errorInfo);
        }
    }
}
