/*
 * Runs the station's order-grabbing network calls and turns their replies into callbacks for the
 * owning activity. Each query or accept method builds a request, keeps the task in its own field
 * and hands it to the activity to run, with this object as the response listener. onTaskSuccess
 * first forwards every response to the activity. It then tests the stored tasks in a fixed order
 * (grab list, accept, assigned orders) to find which one the response answers. Both list replies
 * are converted to MobileUserOrderListBeanEx, announced as an EventBus bubble count and delivered
 * through the same list listener, while an accept reply calls the take-order listener and shows a
 * toast.
 */
package com.renvelia.tcstation.view.takeorder;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.event.MiBubbleChangeEvent;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.common.bean.order.TakeOrderListBean;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import com.renvelia.tcstation.system.network.request.MobileStationTakeOrderReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.tcstation.system.network.response.TakeOrderListRes;
import com.renvelia.tcstation.system.network.task.AcceptOrderTask;
import com.renvelia.tcstation.system.network.task.QueryOrderListTask;
import com.renvelia.tcstation.system.network.task.QueryTakeOrderListTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeOrderManager implements IResponseListener {
    
    /**
     * Receives every success and error first, runs the tasks and serves as the GPS context;
     * onTaskSuccess and onTaskError use it without a null check.
     */
    private BaseAppActivity mActivity;
    /**
     * Each of the three task fields holds only the latest task of its kind and is replaced on
     * every call; onTaskSuccess matches responses against them.
     */
    private QueryTakeOrderListTask mQueryTakeOrderListTask;
    private OnQueryTakeOrderListListener mOnQueryTakeOrderListListener;
    private AcceptOrderTask mAcceptOrderTask;
    private OnTakeOrderListener mOnTakeOrderListener;
    private QueryOrderListTask mQueryOrderListTask;
    
    /** 抢单 */
    public interface OnTakeOrderListener {
        /**
         * Signals only that an accept reply arrived; no order data is passed.
         */
        void onTakeOrder();
    }
    
    /** 查询抢单列表 */
    public interface OnQueryTakeOrderListListener {
        /**
         * list is the converted page and recordCount is the server's total, which is also used as
         * the bubble number.
         */
        void onQueryTakeOrderList(List <MobileUserOrderListBeanEx> list, int recordCount);
    }
    
    public TakeOrderManager(BaseAppActivity activity) {
        mActivity = activity;
    }
    
    public void setOnQueryTakeOrderListListener(OnQueryTakeOrderListListener listener) {
        mOnQueryTakeOrderListListener = listener;
    }
    
    public void setOnTakeOrderListener(OnTakeOrderListener listener) {
        mOnTakeOrderListener = listener;
    }
    
    /**
     * Does the reverse of convertAssignOrder for one item: it copies the shared fields and turns
     * numeric ones into text with String.valueOf, so a null value becomes "null", which
     * toBigDecimalOrNull maps back to null. busiCtrl and orderStyle are not carried over.
     */
    public static MobileStationOrderListBean convertMobileStationOrderListBean(MobileUserOrderListBeanEx userOrderListBeanEx) {
        MobileStationOrderListBean mobileStationOrderListBean = new MobileStationOrderListBean();
        mobileStationOrderListBean.setOrderId(userOrderListBeanEx.getOrderId());
        mobileStationOrderListBean.setBusiBookNo(userOrderListBeanEx.getBusiBookNo());
        mobileStationOrderListBean.setOrderType(userOrderListBeanEx.getOrderType());
        mobileStationOrderListBean.setOrderFrom(userOrderListBeanEx.getOrderFrom());
        mobileStationOrderListBean.setDispatchId(userOrderListBeanEx.getDispatchId());
        mobileStationOrderListBean.setScheducarno(userOrderListBeanEx.getScheducarno());
        mobileStationOrderListBean.setPredictValue(String.valueOf(userOrderListBeanEx.getPredictValue()));
        mobileStationOrderListBean.setPredictCurr(userOrderListBeanEx.getPredictCurr());
        mobileStationOrderListBean.setWeight(userOrderListBeanEx.getWeight());
        mobileStationOrderListBean.setStartLatitude(String.valueOf(userOrderListBeanEx.getStartLatitude()));
        mobileStationOrderListBean.setStartLongitude(String.valueOf(userOrderListBeanEx.getStartLongitude()));
        mobileStationOrderListBean.setStartAddress(userOrderListBeanEx.getStartAddress());
        mobileStationOrderListBean.setDestLatitude(String.valueOf(userOrderListBeanEx.getDestLatitude()));
        mobileStationOrderListBean.setDestLongitude(String.valueOf(userOrderListBeanEx.getDestLongitude()));
        mobileStationOrderListBean.setDestAddress(userOrderListBeanEx.getDestAddress());
        mobileStationOrderListBean.setDescription(userOrderListBeanEx.getDescription());
        mobileStationOrderListBean.setIsRealName(userOrderListBeanEx.getIsRealName());
        
        return mobileStationOrderListBean;
    }
    
    /** 获取服务器回调数据 */
    @Override
    public void onTaskSuccess(BaseResponse commonResponse) {
        // Forwarded before any dispatch so the activity's own handling runs even when an early
        // return below fires.
        mActivity.onTaskSuccess(commonResponse);
        List<MobileUserOrderListBeanEx> orderItemList = null;
        
        // 查询抢单
        if (mQueryTakeOrderListTask != null && mQueryTakeOrderListTask.match(commonResponse)) {
            
            TakeOrderListRes takeOrderListRes = (TakeOrderListRes) commonResponse;
            if (takeOrderListRes == null) {
                return;
            }
            // 获取订单实体
            List<TakeOrderListBean> orderList = takeOrderListRes.getData();
            // A reply with no data list ends here without calling the listener or posting the
            // bubble count.
            if (orderList == null) {
                return;
            }
            orderItemList = convertTakeOrder(orderList);
            // With no registered listener the converted list is dropped and no bubble event is
            // posted.
            if (mOnQueryTakeOrderListListener == null) {
                return;
            }
            // 发出Eventbus,更新气泡提示数字
            MiBubbleChangeEvent miBubbleChangeEvent = new MiBubbleChangeEvent();
            // The bubble gets the server's total record count, not the size of this page; type 3
            // is shared with the assigned-order branch below.
            miBubbleChangeEvent.setNumber(takeOrderListRes.getRecordCount());
            miBubbleChangeEvent.setType(3);
            EventBus.getDefault().post(miBubbleChangeEvent);
            mOnQueryTakeOrderListListener.onQueryTakeOrderList(orderItemList, takeOrderListRes.getRecordCount());
        }
        // 抢单
        else if (mAcceptOrderTask != null && mAcceptOrderTask.match(commonResponse)) {
            // With no take-order listener the toast is skipped as well.
            if (mOnTakeOrderListener == null) {
                return;
            }
            mOnTakeOrderListener.onTakeOrder();
            // The toast shows the server's response message and is suppressed once the activity is
            // finishing.
            if (!mActivity.isFinishing()) {
                ToastUtils.toastShort(commonResponse.getResponseMessage());
            }
        }
        // 查询已分配的订单
        else if (mQueryOrderListTask != null && mQueryOrderListTask.match(commonResponse)) {
            // Reached only when the response matches the assigned-order task, which is what makes
            // this cast fit.
            MobileStationOrderListRes mobileStationOrderListRes = (MobileStationOrderListRes) commonResponse;
            if (mobileStationOrderListRes == null) {
                
                return;
            }
            List<MobileStationOrderListBean> data = mobileStationOrderListRes.getData();
            if (data == null){
                return;
            }
            // Assigned orders go through their own converter but reach the same list listener as
            // grab-list results.
            orderItemList = convertAssignOrder(data);
            if (mOnQueryTakeOrderListListener == null) {
                return;
            }
            // 发出Eventbus,更新气泡提示数字
            MiBubbleChangeEvent miBubbleChangeEvent = new MiBubbleChangeEvent();
            miBubbleChangeEvent.setNumber(mobileStationOrderListRes.getRecordCount());
            miBubbleChangeEvent.setType(3);
            EventBus.getDefault().post(miBubbleChangeEvent);
            mOnQueryTakeOrderListListener.onQueryTakeOrderList(orderItemList, mobileStationOrderListRes.getRecordCount());
        }
        
    }
    
    @Override
    public void onTaskError(long taskID, int actionStatus, String message) {
        // Errors go to the activity only and never reach either listener.
        mActivity.onTaskError(taskID, actionStatus, message);
    }
    
    /**
     * 分页查询网点抢单列表
     */
    public void queryTakeOrderList(int startRecord) {
        // Page size is fixed at 10 and startRecord is passed on unchanged, so paging offsets are
        // the caller's job; both product types are requested in one comma-separated string.
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startRecord);
        req.setPageSize(10);
        // Location is optional: without a GPS fix the request is sent with no coordinates or
        // region names.
        if (GPSMgr.getInstance(mActivity).getLocationInfo() != null) {
            req.setLatitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo()
                    .getLat()));
            req.setLongitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo()
                    .getLng()));
            req.setProvinceName(GPSMgr.getInstance(mActivity).getLocationInfo().getProvince());
            req.setCityName(GPSMgr.getInstance(mActivity).getLocationInfo().getCity());
            req.setCountyName(GPSMgr.getInstance(mActivity).getLocationInfo().getDistrict());
        }
        // Stored so onTaskSuccess can recognise its reply; a later query overwrites it.
        mQueryTakeOrderListTask = new QueryTakeOrderListTask(req, this);
        if (mActivity != null) {
            mActivity.excuteTask(mQueryTakeOrderListTask);
        }
    }
    
    /**
     * Map form of the query above: same paging and location fields, plus mapModule fixed to true,
     * the fence filter and the search radius.
     */
    public void queryTakeOrderList(int startRecord, boolean isMyFence, double radius) {
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startRecord);
        req.setPageSize(10);
        req.setMapModule(true);
        
        if (GPSMgr.getInstance(mActivity).getLocationInfo() != null) {
            req.setLatitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo()
                    .getLat()));
            req.setLongitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo()
                    .getLng()));
            req.setProvinceName(GPSMgr.getInstance(mActivity).getLocationInfo().getProvince());
            req.setCityName(GPSMgr.getInstance(mActivity).getLocationInfo().getCity());
            req.setCountyName(GPSMgr.getInstance(mActivity).getLocationInfo().getDistrict());
        }
        
        req.setOnlyMyFence(isMyFence);
        req.setRadius(radius);
        
        mQueryTakeOrderListTask = new QueryTakeOrderListTask(req, this);
        if (mActivity != null) {
            mActivity.excuteTask(mQueryTakeOrderListTask);
        }
    }
    
    
    /**
     * Uses the same request type as the grab-list query but a QueryOrderListTask, whose reply
     * onTaskSuccess handles in its own branch; mapModule here follows isLoadMore instead of being
     * fixed.
     */
    public void queryAssignOrderList(int startRecord, boolean isLoadMore) {
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startRecord);
        req.setPageSize(10);
        req.setMapModule(isLoadMore);
        mQueryOrderListTask = new QueryOrderListTask(req, this);
        if (mActivity != null) {
            mActivity.excuteTask(mQueryOrderListTask);
        }
    }
    
    /**
     * Maps grab-list beans to the shared item type. Coordinates come from the nested source and
     * destination points and busiCtrl is always 1. orderStyle is 1 when productType starts with
     * "O" and 2 otherwise, so "OTCKD" gives 1 and "ITCKD" gives 2; a null productType leaves
     * orderStyle unset.
     */
    private List <MobileUserOrderListBeanEx> convertTakeOrder(List <TakeOrderListBean> orderList) {
        List <MobileUserOrderListBeanEx> orderItemList = new ArrayList <MobileUserOrderListBeanEx>();
        for (TakeOrderListBean order : orderList) {
            MobileUserOrderListBeanEx item = new MobileUserOrderListBeanEx();
            item.setOrderId(order.getDocId());
            item.setBusiBookNo(order.getDocNo());
            item.setOrderType(order.getDocType());
            item.setOrderFrom(Integer.valueOf(order.getDocFrom()));
            item.setDispatchId(order.getDispatchId());
            item.setScheducarno(order.getScheducarno());
            item.setPredictValue(order.getTotalPrice());
            item.setPredictCurr(order.getPredictCurr());
            item.setWeight(String.valueOf(order.getTotalWeight()));
            item.setStartLatitude(BigDecimal.valueOf(order.getPointSource().getLatitude()));
            item.setStartLongitude(BigDecimal.valueOf(order.getPointSource().getLongitude()));
            item.setStartAddress(order.getSourceAddress());
            item.setDestLatitude(BigDecimal.valueOf(order.getPointDest().getLatitude()));
            item.setDestLongitude(BigDecimal.valueOf(order.getPointDest().getLongitude()));
            item.setDestAddress(order.getDestAddress());
            item.setDescription(order.getDescription());
            item.setIsRealName(order.getIsRealName());
            item.setBusiCtrl(1);
            if (order.getProductType() != null) {
                item.setOrderStyle(order.getProductType().startsWith("O") ? 1 : 2);
            }
            orderItemList.add(item);
        }
        return orderItemList;
    }
    
    /**
     * Parses numeric text into a BigDecimal by way of a double, so "113.25" becomes 113.25; null
     * and the literal text "null" both give null.
     */
    private static BigDecimal toBigDecimalOrNull(String value) {
        if (value == null || "null".equals(value)) {
            return null;
        }
        // BigDecimal.valueOf(double) goes through the double's string form, so the result keeps
        // the short decimal text rather than the exact binary value.
        return BigDecimal.valueOf(Double.valueOf(value));
    }
    
    /**
     * Maps assigned-order beans to the same item type as convertTakeOrder so one listener can show
     * both kinds; busiCtrl is always 1 here too.
     */
    private List <MobileUserOrderListBeanEx> convertAssignOrder(List <MobileStationOrderListBean> data) {
        List <MobileUserOrderListBeanEx> orderList = new ArrayList <>();
        for (MobileStationOrderListBean bean : data) {
            MobileUserOrderListBeanEx obj = new MobileUserOrderListBeanEx();
            obj.setOrderId(bean.getOrderId());
            obj.setBusiBookNo(bean.getBusiBookNo());
            obj.setOrderType(bean.getOrderType());
            obj.setOrderFrom(bean.getOrderFrom());
            obj.setDispatchId(bean.getDispatchId());
            obj.setScheducarno(bean.getScheducarno());
            // A null value, or the "null" text that convertMobileStationOrderListBean can produce,
            // stays null; other non-numeric strings still throw.
            obj.setPredictValue(toBigDecimalOrNull(bean.getPredictValue()));
            obj.setPredictCurr(bean.getPredictCurr());
            obj.setWeight(String.valueOf(bean.getWeight()));
            obj.setStartLatitude(toBigDecimalOrNull(bean.getStartLatitude()));
            obj.setStartLongitude(toBigDecimalOrNull(bean.getStartLongitude()));
            obj.setStartAddress(bean.getStartAddress());
            obj.setDestLatitude(toBigDecimalOrNull(bean.getDestLatitude()));
            obj.setDestLongitude(toBigDecimalOrNull(bean.getDestLongitude()));
            obj.setDestAddress(bean.getDestAddress());
            obj.setDescription(bean.getDescription());
            obj.setIsRealName(bean.getIsRealName());
            obj.setBusiCtrl(1);
            // Here orderStyle comes from orderFrom, not productType: 4 or 6 give 1, and any other
            // value, for example 5, gives 2.
            switch (bean.getOrderFrom()){
                case 4:
                case 6:
                    obj.setOrderStyle(1);
                    break;
                default:
                    obj.setOrderStyle(2);
                    break;
            }
            orderList.add(obj);
        }
        return orderList;
    }
    
    /**
     * 抢单
     */
    @Deprecated
    public void takeOrder(int orderId, String busiBookNo, int dispatchId, String scheducarno, int orderFrom, String orderPrice, String predictValue, String currency, String predictCurr,
            Date pushDate) {
        // This older form also sends the account name and id from AppContext, the push date and
        // the order price fields, and runs the task through the two-argument excuteTask with
        // false.
        MobileStationAcceptOrderReq req = new MobileStationAcceptOrderReq();
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setAccountId(AppContext.getInstance().getAccountId());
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
        mAcceptOrderTask = new AcceptOrderTask(req, this);
        if (mActivity != null) {
            mActivity.excuteTask(mAcceptOrderTask, false);
        }
    }
    
    /**
     * Sends only the order id, booking number, dispatch id, orderFrom, predicted value and
     * currency, leaving the account fields unset; the reply lands in the accept branch of
     * onTaskSuccess.
     */
    public void takeOrder(int orderId, String busiBookNo, int dispatchId, int orderFrom, String predictValue, String currency) {
        MobileStationAcceptOrderReq req = new MobileStationAcceptOrderReq();
        req.setBusiBookNo(busiBookNo);
        req.setCurrency(currency);
        req.setDispatchId(dispatchId);
        req.setOrderFrom(orderFrom);
        req.setOrderId(orderId);
        req.setPredictValue(predictValue);
        mAcceptOrderTask = new AcceptOrderTask(req, this);
        if (mActivity != null) {
            mActivity.excuteTask(mAcceptOrderTask);
        }
    }
}
