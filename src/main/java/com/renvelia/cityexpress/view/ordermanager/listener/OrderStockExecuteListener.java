/*
 * Runs a stock-out or stock-in request for a single station order and reacts to the reply. Either
 * executeOrderStock overload fills an OutOrInStockReq from the order bean and from the current
 * account in AppContext. It stores the order and the stock direction in fields, then executes the
 * task through the activity. onTaskSuccess reads those fields back: after a successful stock-out
 * it chains a further order operation through OrderOperatorListener, and after a stock-in it posts
 * an OrderStatusChangeEvent. Every call overwrites the fields, so the reply is handled against the
 * most recently submitted order.
 */
package com.renvelia.cityexpress.view.ordermanager.listener;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.system.network.request.OutOrInStockReq;
import com.renvelia.cityexpress.system.network.response.OutOrInStockRes;
import com.renvelia.cityexpress.system.network.task.OutOrInStockTask;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.system.common.bean.StockInOutBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单处理监听器
 *
 */
public class OrderStockExecuteListener implements IResponseListener {
    
    private BaseAppActivity activity;
    
    private OutOrInStockTask outOrInStockTask;
    
    /**
     * A value of 0 means stock-out; onTaskSuccess treats every other value as stock-in.
     */
    private int stockType;
    
    /**
     * Held as Serializable so it can keep either bean type; onTaskSuccess tells the two apart with
     * instanceof.
     */
    private Serializable orderData;

    /**
     * 构造函数
     * @param context
     */
    public OrderStockExecuteListener(Context context) {
        // For other contexts activity stays null, so a request is built but never executed and
        // both callbacks do nothing.
        if (!(context instanceof BaseAppActivity)) {
            return;
        }
        this.activity = (BaseAppActivity) context;
    }
    
    /**
     * @method executeOrderStock
     * @param outInScanFlag 入库操作：1 出库操作：0
     * @param batchStockState
     * @param orderData  订单列表
     */
    public void executeOrderStock(int outInScanFlag,int batchStockState,final MobileStationOrderListBean orderData) {
    	// A null order sends nothing and leaves the previously stored order and stock type in
    	// place.
    	if(orderData == null){
    		return;
    	}
    	this.orderData = orderData;
        this.stockType = outInScanFlag;
        OutOrInStockReq req = new OutOrInStockReq( );
        req.setAccountId(AppContext.getInstance( ).getAccountId());
			req.setBusiBookNo(orderData.getBusiBookNo());
			// Goods, box and scan fields are left null, and quantity and otherAccountId are 0, so
			// only the order identity, direction, stock model, transport type and account are
			// sent.
			req.setGoodsName(null);
			req.setGoodsType(null);
			req.setGoodsQtyUnit(null);
			req.setStockType(outInScanFlag);
			req.setGoodsQty(0);
			req.setBoxNum(null);
			req.setOrderFrom(orderData.getOrderFrom());
			req.setStockModel(batchStockState);
			req.setTransportType(String.valueOf(orderData.getTransportType()));
			req.setScanBusiBookNo(null);
			req.setBoxType(null);
			req.setAcctUsername(AppContext.getInstance( ).getAccountUserName());
			req.setScheducarno(orderData.getScheducarno());
			req.setOtherAccountId(0);
        outOrInStockTask = new OutOrInStockTask(req, this);
        if (activity != null) {
        	activity.excuteTask(outOrInStockTask,false);
        }
    }
    
    
    /**
     * Builds the same request as the list-bean overload, but from a detail bean; the two must stay
     * in step because onTaskSuccess handles both shapes the same way.
     */
    public void executeOrderStock(int outInScanFlag,int batchStockState,final MobileStationOrderDetailBean orderData) {
    	if(orderData == null){
    		return;
    	}
    	this.orderData = orderData;
        this.stockType = outInScanFlag;
        OutOrInStockReq req = new OutOrInStockReq( );
        req.setAccountId(AppContext.getInstance( ).getAccountId());
			req.setBusiBookNo(orderData.getBusiBookNo());
			req.setGoodsName(null);
			req.setGoodsType(null);
			req.setGoodsQtyUnit(null);
			req.setStockType(outInScanFlag);
			req.setGoodsQty(0);
			req.setBoxNum(null);
			req.setOrderFrom(orderData.getOrderFrom());
			req.setStockModel(batchStockState);
			req.setTransportType(String.valueOf(orderData.getTransportType()));
			req.setScanBusiBookNo(null);
			req.setBoxType(null);
			req.setAcctUsername(AppContext.getInstance( ).getAccountUserName());
			req.setScheducarno(orderData.getScheducarno());
			req.setOtherAccountId(0);
        outOrInStockTask = new OutOrInStockTask(req, this);
        if (activity != null) {
        	activity.excuteTask(outOrInStockTask,false);
        }
    }
    
    /* (non-Javadoc)
     * @see com.renvelia.androidbase.http.IResponseListener#onTaskSuccess(com.renvelia.androidbase.http.BaseResponse)
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (activity != null) {
        	// The activity's own onTaskSuccess runs first, before this listener reads the stock
        	// result.
        	activity.onTaskSuccess(response);
            OutOrInStockRes res = (OutOrInStockRes)response;
            StockInOutBean stockInOutBean = res.getData();
            // Without data the method returns before the toast at the end, so the user sees no
            // message.
            if(stockInOutBean ==null){
            	return ;
            }
            // When stockFlag is false neither follow-up runs, but the server message is still
            // toasted.
            if (stockInOutBean.getStockFlag()) {
            	if(stockType==0){//出库
            		if(orderData instanceof MobileStationOrderListBean){
                    	MobileStationOrderListBean orderListBean = (MobileStationOrderListBean) orderData;
                    	// A fresh OrderOperatorListener runs operation 2 on the same order,
                    	// passing its id, busiBookNo, source, dispatch id, scheducarno and
                    	// description.
                    	new OrderOperatorListener(activity).executeOrder(orderListBean.getOrderId(),orderListBean.getBusiBookNo(),orderListBean.getOrderFrom(),2,orderListBean.getDispatchId(),orderListBean.getScheducarno(),orderListBean.getDescription());
            		}else{
            			// Any orderData that is not a list bean is cast as a detail bean; the two
            			// overloads are the only writers of orderData, so no other type reaches
            			// here.
            			MobileStationOrderDetailBean orderListBean = (MobileStationOrderDetailBean) orderData;
            			new OrderOperatorListener(activity).executeOrder(orderListBean.getOrderId(),orderListBean.getBusiBookNo(),orderListBean.getOrderFrom(),2,orderListBean.getDispatchId(),orderListBean.getScheducarno(),orderListBean.getDescription());
            		}
            	}else{//入库
            		//订单状态变化通知
            		OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            		// The event carries only orderId and busiBookNo; no order status is set here.
            		if(orderData instanceof MobileStationOrderListBean){
                    	MobileStationOrderListBean orderListBean = (MobileStationOrderListBean) orderData;
                    	orderStatusChangeEvent.setOrderId(orderListBean.getOrderId());
                    	orderStatusChangeEvent.setBusiBookNo(orderListBean.getBusiBookNo());
            		}else{
            			MobileStationOrderDetailBean orderListBean = (MobileStationOrderDetailBean) orderData;
            			orderStatusChangeEvent.setOrderId(orderListBean.getOrderId());
            			orderStatusChangeEvent.setBusiBookNo(orderListBean.getBusiBookNo());
            		}
                   
                    EventBus.getDefault().post(orderStatusChangeEvent);
            	}
            }
            
            // Shown whichever way stockFlag came back, unless the activity is finishing.
            if(!activity.isFinishing() )ToastUtils.toastShort(response.getResponseMessage());
        }
    }

    /* (non-Javadoc)
     * @see com.renvelia.androidbase.http.IResponseListener#onTaskError(long, int, java.lang.String)
     */
    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        if(activity != null){
            activity.onTaskError(taskId, errorType, errorInfo);
        }
    }
}
