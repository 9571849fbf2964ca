/*
 * Runs refuse, batch refuse and other order operations for a BaseAppActivity, then reports the
 * result. Each public method builds OrderOperateReq objects with buildReq, replaces the contents
 * of operateOrders with the orders it covers, and starts its own task through execute.
 * onTaskSuccess uses the three task fields to decide which operation answered, picks a status, and
 * posts one OrderStatusChangeEvent for each stored order. The events always use the orders stored
 * by the most recent call.
 */
package com.renvelia.cityexpress.view.order.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.system.network.request.BatchRefuseOrderReq;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.cityexpress.system.network.task.BatchRefuseOrderTask;
import com.renvelia.cityexpress.system.network.task.OrderOperateTask;
import com.renvelia.cityexpress.system.network.task.OrderRefuseTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单操作监听器：拒单（单个、批量）和订单操作（放弃、配送、派送失败）。
 * 成功后提示服务器返回信息，并发出OrderStatusChangeEvent：拒单为99，放弃为11，派送失败为12，其它操作为4。
 */
public class OrderOperatorListener implements IResponseListener {

    /**
     * 订单被拒绝，从接单列表中移除
     */
    public static final int STATUS_REFUSED = 99;

    /**
     * Null when the context is not a BaseAppActivity; then execute starts nothing and both
     * callbacks return at once.
     */
    private BaseAppActivity activity;

    /**
     * One field per kind of operation; each method overwrites only its own field, which is what
     * onTaskSuccess matches responses against.
     */
    private OrderRefuseTask orderRefuseTask;
    private BatchRefuseOrderTask batchRefuseOrderTask;
    private OrderOperateTask orderOperateTask;

    /**
     * 当前操作的订单，批量拒单时为所有订单
     */
    private final List<OrderOperateReq> operateOrders = new ArrayList<>();
    /**
     * Set only by executeOrder and read only when the operate task's response matches.
     */
    private int operateType;

    public OrderOperatorListener(Context context) {
        if (context instanceof BaseAppActivity) {
            this.activity = (BaseAppActivity) context;
        }
    }

    /**
     * 拒单
     *
     * @param refuseType 拒单类型
     * @param refuseDesc 拒单原因
     */
    public void executeRefuseOrder(int orderId, String busiBookNo, int orderFrom, int refuseType, int dispatchId,
                                   String scheducarno, String refuseDesc) {
        // For a refusal, the refuse type goes into the operateType slot of the request.
        OrderOperateReq req = buildReq(orderId, busiBookNo, orderFrom, refuseType, dispatchId, scheducarno);
        req.setRefuseDesc(refuseDesc);
        // Cleared first so the success handler reports only this order and not those of an earlier
        // call.
        operateOrders.clear();
        operateOrders.add(req);
        orderRefuseTask = new OrderRefuseTask(req, this);
        execute(orderRefuseTask);
    }

    /**
     * 批量拒单
     */
    public void batchRefuseOrder(List<MobileStationOrderListBean> orderList, int refuseType, String refuseDesc) {
        // Null or empty input returns before operateOrders or any task field is touched.
        if (orderList == null || orderList.isEmpty()) {
            return;
        }
        operateOrders.clear();
        for (MobileStationOrderListBean bean : orderList) {
            OrderOperateReq item = buildReq(bean.getOrderId(), bean.getBusiBookNo(), bean.getOrderFrom(), refuseType,
                    bean.getDispatchId(), bean.getScheducarno());
            item.setRefuseDesc(refuseDesc);
            operateOrders.add(item);
        }
        BatchRefuseOrderReq req = new BatchRefuseOrderReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        // The request gets its own copy of the list, so a later clear of operateOrders does not
        // empty a request already sent.
        req.setMobileStatusOperateReqList(new ArrayList<>(operateOrders));
        batchRefuseOrderTask = new BatchRefuseOrderTask(req, this);
        execute(batchRefuseOrderTask);
    }

    /**
     * 订单操作
     *
     * @param operateType 1:放弃 2:配送 3:派送失败
     * @param description 操作说明
     */
    public void executeOrder(int orderId, String busiBookNo, int orderFrom, int operateType, int dispatchId,
                             String scheducarno, String description) {
        OrderOperateReq req = buildReq(orderId, busiBookNo, orderFrom, operateType, dispatchId, scheducarno);
        req.setDescription(description);
        // Kept so the success handler can map the operation to a status.
        this.operateType = operateType;
        operateOrders.clear();
        operateOrders.add(req);
        orderOperateTask = new OrderOperateTask(req, this);
        execute(orderOperateTask);
    }

    /**
     * Every request built here carries the current account id and user name from AppContext.
     */
    private OrderOperateReq buildReq(int orderId, String busiBookNo, int orderFrom, int operateType, int dispatchId,
                                     String scheducarno) {
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBookNo);
        req.setOrderFrom(orderFrom);
        req.setOperateType(operateType);
        req.setDispatchId(dispatchId);
        req.setScheducarno(scheducarno);
        return req;
    }

    private void execute(BaseTask task) {
        if (activity != null) {
            activity.excuteTask(task);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (activity == null) {
            return;
        }
        // The activity's general handling runs first, for every response.
        activity.onTaskSuccess(response);
        int status;
        // A single refuse and a batch refuse both report status 99.
        if ((orderRefuseTask != null && orderRefuseTask.match(response))
                || (batchRefuseOrderTask != null && batchRefuseOrderTask.match(response))) {
            status = STATUS_REFUSED;
        } else if (orderOperateTask != null && orderOperateTask.match(response)) {
            // operateType 1 maps to 11, 3 maps to 12, and any other value, such as 2, maps to 4.
            status = operateType == 1 ? 11 : operateType == 3 ? 12 : 4;
        } else {
            return;
        }
        // One event per stored order: a batch refuse of three orders posts three events with
        // status 99.
        for (OrderOperateReq order : operateOrders) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(status);
            event.setOrderId(order.getOrderId());
            event.setBusiBookNo(order.getBusiBookNo());
            EventBus.getDefault().post(event);
        }
        // The toast is skipped once the activity is finishing, but the events above are still
        // posted.
        if (!activity.isFinishing()) {
            ToastUtils.toastShort(response.getResponseMessage());
        }
    }

    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        // Errors are forwarded to the activity; no status events are posted for a failed
        // operation.
        if (activity != null) {
            activity.onTaskError(taskId, errorType, errorInfo);
        }
    }
}
