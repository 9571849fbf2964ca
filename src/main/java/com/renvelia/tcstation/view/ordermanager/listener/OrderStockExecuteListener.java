/*
 * Builds a stock-in or stock-out request for one order, runs it through the hosting activity, and
 * acts on the server's reply. Each executeOrderStock overload copies fields from a list or detail
 * order bean into an OutOrInStockReq and stores the order and stock type in fields that
 * onTaskSuccess reads later. An instance therefore tracks one pending request, and a second call
 * made before the reply arrives overwrites the stored values. On a flagged success, stock type 0
 * hands the order to OrderOperatorListener with code 2, and any other type posts an
 * OrderStatusChangeEvent carrying the order id and booking number. Both success and error replies
 * are first forwarded to the activity.
 */
package com.renvelia.tcstation.view.ordermanager.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.system.common.bean.StockInOutBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.cityexpress.system.network.request.OutOrInStockReq;
import com.renvelia.tcstation.system.network.response.OutOrInStockRes;
import com.renvelia.tcstation.system.network.task.OutOrInStockTask;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单出入库执行监听器。
 */
public class OrderStockExecuteListener implements IResponseListener {
    /**
     * Null when the constructor receives a context that is not a BaseAppActivity. In that case
     * executeOrderStock builds the request but never runs it, and both callbacks return early.
     */
    private BaseAppActivity activity;

    private OutOrInStockTask outOrInStockTask;
    
    /**
     * Saved when the request is sent so that onTaskSuccess can pick its branch: 0 leads to the
     * stock-in follow-up, and any other value leads to the stock-out event.
     */
    private int stockType;
    
    /**
     * Typed as Serializable so it can hold either order bean. onTaskSuccess tells them apart with
     * instanceof and treats anything that is not a list bean as a detail bean.
     */
    private Serializable orderData;

    /**
     * 执行出入库监听器实例化。
     * 
     * @param mContext 上下文对象
     */
    public OrderStockExecuteListener(Context mContext) {
        // Any other Context leaves activity null instead of failing.
        if (!(mContext instanceof BaseAppActivity)) {
            return;
        }
        activity = (BaseAppActivity) mContext;
    }

    /**
     * 执行订单出入库。
     * 
     * @param stockType 出入库标志
     *            <p>
     *            1=出库</br> 0=入库。
     *            </p>
     * @param mobileOrderStockModel 执行状态码。
     * @param orderData 订单数据
     */
    public void executeOrderStock(int stockType, int mobileOrderStockModel,
            MobileStationOrderListBean orderData) {
        // A null order is ignored, and the previously stored order and stock type stay as they
        // were.
        if (orderData == null) {
            return;
        }
        // Stored before the request is sent, because onTaskSuccess has no other way to reach the
        // order.
        this.orderData = orderData;
        this.stockType = stockType;
        OutOrInStockReq req = new OutOrInStockReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setBusiBookNo(orderData.getBusiBookNo());
        // Goods, box and scan fields are sent as null or 0, so the request names the order only by
        // booking number, source, transport type, schedule number and account.
        req.setGoodsName(null);
        req.setGoodsType(null);
        req.setGoodsQtyUnit(null);
        req.setStockType(stockType);
        req.setGoodsQty(0);
        req.setBoxNum(null);
        req.setOrderFrom(orderData.getOrderFrom());
        req.setStockModel(mobileOrderStockModel);
        // Converted with String.valueOf, so whatever the bean returns is sent in its text form.
        req.setTransportType(String.valueOf(orderData.getTransportType()));
        req.setScanBusiBookNo(null);
        req.setBoxType(null);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setScheducarno(orderData.getScheducarno());
        req.setOtherAccountId(0);
        
        // The listener passes itself as the callback, so the reply arrives in onTaskSuccess or
        // onTaskError.
        outOrInStockTask = new OutOrInStockTask(req, this);
        if (activity != null) {
            activity.excuteTask(outOrInStockTask, false);
        }
    }

    /**
     * 执行订单出入库。
     * 
     * @param stockType 出入库标志
     *            <p>
     *            0=入库</br> 1=出库。
     *            </p>
     * @param mobileOrderStockModel 执行状态码。
     * @param orderData 订单数据
     */
    public void executeOrderStock(int stockType, int mobileOrderStockModel,
            MobileStationOrderDetailBean orderData) {
        // Mirrors the list-bean overload field for field, reading the same getters from the detail
        // bean.
        if (orderData == null) {
            return;
        }
        this.orderData = orderData;
        this.stockType = stockType;
        OutOrInStockReq req = new OutOrInStockReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setBusiBookNo(orderData.getBusiBookNo());
        req.setGoodsName(null);
        req.setGoodsType(null);
        req.setGoodsQtyUnit(null);
        req.setStockType(stockType);
        req.setGoodsQty(0);
        req.setBoxNum(null);
        req.setOrderFrom(orderData.getOrderFrom());
        req.setStockModel(mobileOrderStockModel);
        req.setTransportType(String.valueOf(orderData.getTransportType()));
        req.setScanBusiBookNo(null);
        req.setBoxType(null);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setScheducarno(orderData.getScheducarno());
        req.setOtherAccountId(0);
        outOrInStockTask = new OutOrInStockTask(req, this);
        if (activity != null) {
            activity.excuteTask(outOrInStockTask, false);
        }
    }
    

    /**
     * The activity handles the response first; without an activity, nothing else runs.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (activity != null) {
            activity.onTaskSuccess(response);
        } else {
            return;
        }
        
        // The cast relies on OutOrInStockTask being the only task this listener creates.
        OutOrInStockRes res = (OutOrInStockRes) response;
        StockInOutBean data = res.getData();
        // A reply without data returns before the toast, so no message is shown.
        if (data == null) {
            return;
        }
        // Follow-up actions run only when the server sets the stock flag. When the flag is false,
        // only the toast below appears.
        if (data.getStockFlag()) {
            if (stockType == 0) {
                // 入库
                if (orderData instanceof MobileStationOrderListBean) {
                    MobileStationOrderListBean order = (MobileStationOrderListBean) orderData;
                    OrderOperatorListener executeListener =
                            new OrderOperatorListener(activity);
                    // After stock-in, passes 2 as the operation code to OrderOperatorListener,
                    // together with the order's dispatch, schedule and description fields.
                    executeListener.executeOrder(order.getOrderId(),
                            order.getBusiBookNo(), order.getOrderFrom(),
                            2, order.getDispatchId(),
                            order.getScheducarno(), order.getDescription());
                } else {
                    MobileStationOrderDetailBean order = (MobileStationOrderDetailBean) orderData;
                    OrderOperatorListener executeListener =
                            new OrderOperatorListener(activity);
                    executeListener.executeOrder(order.getOrderId(),
                            order.getBusiBookNo(), order.getOrderFrom(),
                            2, order.getDispatchId(),
                            order.getScheducarno(), order.getDescription());
                }
            } else {
                // 出库
                OrderStatusChangeEvent e = new OrderStatusChangeEvent();
                if (orderData instanceof MobileStationOrderListBean) {
                    MobileStationOrderListBean order = (MobileStationOrderListBean) orderData;
                    e.setOrderId(order.getOrderId());
                    e.setBusiBookNo(order.getBusiBookNo());
                } else {
                    MobileStationOrderDetailBean order = (MobileStationOrderDetailBean) orderData;
                    e.setOrderId(order.getOrderId());
                    e.setBusiBookNo(order.getBusiBookNo());
                }
                // Stock-out publishes the event on the default EventBus, where any subscriber
                // receives it.
                EventBus.getDefault().post(e);
            }            
        }
        // Reached whether the flag is set or not, and shows the server's message unless the
        // activity is closing.
        if (!activity.isFinishing()) {
            ToastUtils.toastShort(response.getResponseMessage());
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        // Errors are only forwarded. The stored order and stock type are kept.
        if (activity != null) {
            activity.onTaskError(taskId, errorCode, errorMessage);
        }
    }
}
