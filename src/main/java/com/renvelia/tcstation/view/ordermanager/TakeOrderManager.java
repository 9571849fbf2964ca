/*
 * Builds paged order-list and accept-order requests, hands each task to the owning activity to
 * run, and routes the responses back through onTaskSuccess. Each query or accept call stores its
 * task in a field, and onTaskSuccess compares an incoming response against those fields to pick a
 * branch. Both kinds of list result, the order pool and assigned orders, are converted to
 * MobileUserOrderListBeanEx. The converted list goes to the query listener, and a bubble-count
 * event is posted on EventBus. Listeners should be set before a response arrives, since a null
 * listener means the converted data is dropped.
 */
package com.renvelia.tcstation.view.ordermanager;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.event.MiBubbleChangeEvent;
import com.renvelia.global.utils.StringUtil;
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
     * 执行任务的view层，用来如果发生异常了，给出异常返回。
     */
    private BaseAppActivity mActivity;

    /**
     * Both listeners stay null until their setters are called. A null query listener causes list
     * responses to be converted and then discarded, with no bubble event. A null take-order
     * listener suppresses both the callback and the toast.
     */
    private OnTakeOrderListener mOnTakeOrderListener;
    private OnQueryTakeOrderListListener mOnQueryTakeOrderListListener;


    /**
     * These fields hold the most recently created task of each kind; each new call replaces it.
     * onTaskSuccess matches responses only against the task currently held here.
     */
    private QueryTakeOrderListTask mQueryTakeOrderListTask;
    private QueryOrderListTask mQueryOrderListTask;
    private AcceptOrderTask mAcceptOrderTask;


    /**
     * onTaskSuccess, onTaskError and the GPSMgr lookups use the activity without a null check, so
     * a non-null activity is expected.
     */
    public TakeOrderManager(BaseAppActivity activity) {
        this.mActivity = activity;
    }

    public void setOnQueryTakeOrderListListener(OnQueryTakeOrderListListener onQueryTakeOrderListListener) {
        this.mOnQueryTakeOrderListListener = onQueryTakeOrderListListener;
    }

    public void setOnTakeOrderListener(OnTakeOrderListener onTakeOrderListener) {
        this.mOnTakeOrderListener = onTakeOrderListener;
    }

    /**
     * 单位版BOX类型 转  站点版的订单列表类型
     *
     * @param bean
     * @return
     */
    public static MobileStationOrderListBean convertMobileStationOrderListBean(MobileUserOrderListBeanEx bean) {
        // Maps in the reverse direction from the converters below. Numeric coordinates and the
        // predicted value become strings through String.valueOf. Fields such as realNameFlag,
        // busiCtrl, order style and the delivery fields are not carried over.
        MobileStationOrderListBean mobileStationOrderListBean = new MobileStationOrderListBean();
        mobileStationOrderListBean.setOrderId(bean.getOrderId());
        mobileStationOrderListBean.setBusiBookNo(bean.getBusiBookNo());
        mobileStationOrderListBean.setOrderType(bean.getOrderType());
        mobileStationOrderListBean.setOrderFrom(bean.getOrderFrom());
        mobileStationOrderListBean.setDispatchId(bean.getDispatchId());
        mobileStationOrderListBean.setScheducarno(bean.getScheducarno());
        mobileStationOrderListBean.setPredictValue(String.valueOf(bean.getPredictValue()));
        mobileStationOrderListBean.setPredictCurr(bean.getPredictCurr());
        mobileStationOrderListBean.setWeight(bean.getWeight());
        mobileStationOrderListBean.setStartLatitude(String.valueOf(bean.getStartLatitude()));
        mobileStationOrderListBean.setStartLongitude(String.valueOf(bean.getStartLongitude()));
        mobileStationOrderListBean.setStartAddress(bean.getStartAddress());
        mobileStationOrderListBean.setDestLatitude(String.valueOf(bean.getDestLatitude()));
        mobileStationOrderListBean.setDestLongitude(String.valueOf(bean.getDestLongitude()));
        mobileStationOrderListBean.setDestAddress(bean.getDestAddress());
        mobileStationOrderListBean.setDescription(bean.getDescription());
        mobileStationOrderListBean.setIsRealName(bean.getIsRealName());
        return mobileStationOrderListBean;
    }


    /**
     * 处理抢单列表、接单、指派订单列表的返回。
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The activity's generic success handling runs first for every response, including ones
        // that match none of the three tasks.
        mActivity.onTaskSuccess(response);
        // Branches are tried in order: pool query, then accept, then assigned-order query. Only
        // the first task whose match succeeds is handled.
        if (mQueryTakeOrderListTask != null && mQueryTakeOrderListTask.match(response)) {
            // 接单池查询了
            TakeOrderListRes res = (TakeOrderListRes) response;
            if (res == null) {
                return;
            }
            List<TakeOrderListBean> list = res.getData();
            if (list == null) {
                return;
            }
            // Conversion happens before the listener check, so a missing listener still costs the
            // conversion.
            List<MobileUserOrderListBeanEx> orders = convertTakeOrder(list);
            if (mOnQueryTakeOrderListListener == null) {
                return;
            }

            // MI红点
            MiBubbleChangeEvent event = new MiBubbleChangeEvent();
            // The bubble carries the server's total record count, not the size of this page.
            event.setNumber(res.getRecordCount());
            event.setType(3);
            EventBus.getDefault().post(event);

            // The list holds one page of converted orders, while the count is the server-side
            // total.
            mOnQueryTakeOrderListListener.onQueryTakeOrderList(orders, res.getRecordCount());
        } else if (mAcceptOrderTask != null && mAcceptOrderTask.match(response)) {
            // 接单了
            if (mOnTakeOrderListener != null) {
                mOnTakeOrderListener.onTakeOrder();
                if (!mActivity.isFinishing())
                    ToastUtils.toastShort(response.getResponseMessage());
            }
        } else if (mQueryOrderListTask != null && mQueryOrderListTask.match(response)) {
            // 指派订单查询了
            MobileStationOrderListRes res = (MobileStationOrderListRes) response;
            if (res == null) {
                return;
            }
            List<MobileStationOrderListBean> list = res.getData();
            if (list == null) {
                return;
            }
            // Follows the same steps as the pool branch, but uses the assigned-order converter.
            List<MobileUserOrderListBeanEx> orders = convertAssignOrder(list);
            if (mOnQueryTakeOrderListListener == null) {
                return;
            }


            // MI红点
            MiBubbleChangeEvent event = new MiBubbleChangeEvent();
            event.setNumber(res.getRecordCount());
            event.setType(3);
            EventBus.getDefault().post(event);

            mOnQueryTakeOrderListListener.onQueryTakeOrderList(orders, res.getRecordCount());
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String erroMessage) {
        // Failures go only to the activity; neither listener is called, so a screen waiting on
        // onQueryTakeOrderList gets no callback on error.
        mActivity.onTaskError(taskId, errorCode, erroMessage);
    }


    /**
     * 查询抢单列表
     *
     * @param startIndex
     */
    public void queryTakeOrderList(int startIndex) {
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        // Both product types are requested as one comma-separated value. convertTakeOrder later
        // derives order style from the first letter of each order's product type.
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startIndex);
        // The page size is fixed at 10; startIndex is passed through unchanged as the start
        // record.
        req.setPageSize(10);
        // Location is optional. When GPSMgr has no location info, the request goes out without
        // coordinates or province, city and county names.
        if (GPSMgr.getInstance(mActivity).getLocationInfo() != null) {
            req.setLatitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo().getLat()));
            req.setLongitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo().getLng()));
            req.setProvinceName(GPSMgr.getInstance(mActivity).getLocationInfo().getProvince());
            req.setCityName(GPSMgr.getInstance(mActivity).getLocationInfo().getCity());
            req.setCountyName(GPSMgr.getInstance(mActivity).getLocationInfo().getDistrict());
        }
        // Replacing the field before execution means onTaskSuccess matches pool responses against
        // this newest task.
        mQueryTakeOrderListTask = new QueryTakeOrderListTask(req, this);
        if (mActivity != null)
            mActivity.excuteTask(mQueryTakeOrderListTask);
    }


    /**
     * 从地图界面查询抢单列表
     *
     * @param startIndex
     * @param onlyMyFence 只查询自己的围栏
     * @param queryRadius
     */
    public void queryTakeOrderList(int startIndex, boolean onlyMyFence, double queryRadius) {
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startIndex);
        req.setPageSize(10);
        // Differs from the overload above only by the map-module flag plus the fence and radius
        // filters. The radius is passed through as given.
        req.setMapModule(true);
        if (GPSMgr.getInstance(mActivity).getLocationInfo() != null) {
            req.setLatitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo().getLat()));
            req.setLongitude(String.valueOf(GPSMgr.getInstance(mActivity).getLocationInfo().getLng()));
            req.setProvinceName(GPSMgr.getInstance(mActivity).getLocationInfo().getProvince());
            req.setCityName(GPSMgr.getInstance(mActivity).getLocationInfo().getCity());
            req.setCountyName(GPSMgr.getInstance(mActivity).getLocationInfo().getDistrict());
        }
        req.setOnlyMyFence(onlyMyFence);
        req.setRadius(queryRadius);
        mQueryTakeOrderListTask = new QueryTakeOrderListTask(req, this);
        if (mActivity != null)
            mActivity.excuteTask(mQueryTakeOrderListTask);
    }

    /**
     * 查询指派订单
     *
     * @param startIndex
     */
    public void queryAssignOrderList(int startIndex, boolean isMapModule) {
        // Reuses the pool request type but adds no location fields. The response is matched by the
        // third branch of onTaskSuccess.
        MobileStationTakeOrderReq req = new MobileStationTakeOrderReq();
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startIndex);
        req.setPageSize(10);
        req.setMapModule(isMapModule);
        mQueryOrderListTask = new QueryOrderListTask(req, this);
        if (mActivity != null)
            mActivity.excuteTask(mQueryOrderListTask);
    }


    /**
     * 抢单池的订单转成配送员订单，便于显示
     *
     * @return
     */
    private List<MobileUserOrderListBeanEx> convertTakeOrder(List<TakeOrderListBean> list) {
        List<MobileUserOrderListBeanEx> result = new ArrayList<>();
        for (TakeOrderListBean bean : list) {
            MobileUserOrderListBeanEx bean2 = new MobileUserOrderListBeanEx();
            bean2.setOrderId(bean.getDocId());
            bean2.setBusiBookNo(bean.getDocNo());
            bean2.setOrderType(bean.getDocType());
            // docFrom goes through Integer.valueOf before being stored as the numeric orderFrom.
            bean2.setOrderFrom(Integer.valueOf(bean.getDocFrom()));
            bean2.setDispatchId(bean.getDispatchId());
            bean2.setScheducarno(bean.getScheducarno());
            bean2.setPredictValue(bean.getTotalPrice());
            bean2.setPredictCurr(bean.getPredictCurr());
            bean2.setWeight(String.valueOf(bean.getTotalWeight()));
            // The source and destination points are dereferenced directly, so a pool order without
            // a point throws NullPointerException here.
            bean2.setStartLatitude(BigDecimal.valueOf(bean.getPointSource().getLatitude()));
            bean2.setStartLongitude(BigDecimal.valueOf(bean.getPointSource().getLongitude()));
            bean2.setStartAddress(bean.getSourceAddress());
            bean2.setDestLatitude(BigDecimal.valueOf(bean.getPointDest().getLatitude()));
            bean2.setDestLongitude(BigDecimal.valueOf(bean.getPointDest().getLongitude()));
            bean2.setDestAddress(bean.getDestAddress());
            bean2.setDescription(bean.getDescription());
            bean2.setIsRealName(bean.getIsRealName());
            // The real-name value is copied into both isRealName and realNameFlag, as in
            // convertAssignOrder.
            bean2.setRealNameFlag(bean.getIsRealName());
            // Both converters set busiCtrl to 1 for every order.
            bean2.setBusiCtrl(1);
            // A product type of "OTCKD" starts with O and yields style 1, while "ITCKD" yields 2.
            // A null product type leaves the style unset.
            if (bean.getProductType() != null)
                bean2.setOrderStyle(bean.getProductType().startsWith("O") ? 1 : 2);
            bean2.setCollectDelivery(bean.isCollectDelivery()); // 代收货款
            bean2.setDeliveryMoney(bean.getDeliveryMoney());
            bean2.setDeliveryRemark(bean.getDeliveryRemark());
            bean2.setAttachUrlList(bean.getAttachUrlList());
            result.add(bean2);
        }
        return result;
    }

    /**
     * 指派订单转成配送员订单，便于显示
     *
     * @param list 已经指派的订单
     * @return
     */
    private List<MobileUserOrderListBeanEx> convertAssignOrder(List<MobileStationOrderListBean> list) {
        List<MobileUserOrderListBeanEx> result = new ArrayList<>();
        for (MobileStationOrderListBean bean : list) {
            MobileUserOrderListBeanEx bean2 = new MobileUserOrderListBeanEx();
            bean2.setOrderId(bean.getOrderId());
            bean2.setBusiBookNo(bean.getBusiBookNo());
            bean2.setOrderType(bean.getOrderType());
            bean2.setOrderFrom(bean.getOrderFrom());
            bean2.setDispatchId(bean.getDispatchId());
            bean2.setScheducarno(bean.getScheducarno());
            // The predicted value and coordinates pass through StringUtil.formatBigDecimal before
            // being stored, instead of the BigDecimal.valueOf used for pool points.
            bean2.setPredictValue(StringUtil.formatBigDecimal(bean.getPredictValue()));
            bean2.setPredictCurr(bean.getPredictCurr());
            bean2.setWeight(String.valueOf(bean.getWeight()));
            bean2.setStartLatitude(StringUtil.formatBigDecimal(bean.getStartLatitude()));
            bean2.setStartLongitude(StringUtil.formatBigDecimal(bean.getStartLongitude()));
            bean2.setStartAddress(bean.getStartAddress());
            bean2.setDestLatitude(StringUtil.formatBigDecimal(bean.getDestLatitude()));
            bean2.setDestLongitude(StringUtil.formatBigDecimal(bean.getDestLongitude()));
            bean2.setDestAddress(bean.getDestAddress());
            bean2.setDescription(bean.getDescription());
            bean2.setIsRealName(bean.getIsRealName());
            bean2.setRealNameFlag(bean.getIsRealName());
            bean2.setBusiCtrl(1);
            // Here style comes from orderFrom rather than product type. For example, orderFrom 4
            // or 6 gives 1, while 5 gives 2.
            if (bean.getOrderFrom() == 4 || bean.getOrderFrom() == 6) {
                bean2.setOrderStyle(1);
            } else {
                bean2.setOrderStyle(2);
            }
            // Only assigned orders carry the refuse flag; pool conversion leaves it unset.
            bean2.setShowRefuseFlag(bean.getShowRefuseFlag());
            bean2.setCollectDelivery(bean.isCollectDelivery()); // 代收货款
            bean2.setDeliveryMoney(bean.getDeliveryMoney());
            bean2.setDeliveryRemark(bean.getDeliveryRemark());
            bean2.setAttachUrlList(bean.getAttachUrlList());
            result.add(bean2);
        }
        return result;
    }

    /**
     * 抢单
     *
     * @param orderId
     * @param busiBook
     * @param dispatchId
     * @param schCarNo
     * @param orderFrom
     * @param orderPrice
     * @param catOrderPrice
     * @param catCurrency
     * @param predictCurr
     * @param acceptDate    抢单时间
     */
    @Deprecated
    public void takeOrder(int orderId, String busiBook, int dispatchId, String schCarNo, int orderFrom, String orderPrice, String catOrderPrice, String catCurrency, String predictCurr, Date acceptDate) {
        MobileStationAcceptOrderReq req = new MobileStationAcceptOrderReq();
        // Unlike the overload below, this variant fills the account name and id from AppContext,
        // plus order price, predicted currency and push date. It also runs the task through the
        // two-argument excuteTask with false.
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBook);
        req.setDispatchId(dispatchId);
        req.setScheducarno(schCarNo);
        req.setOrderFrom(orderFrom);
        req.setOrderPrice(orderPrice);
        req.setPredictValue(catOrderPrice);
        req.setCurrency(catCurrency);
        req.setPredictCurr(predictCurr);
        req.setPushDate(acceptDate);
        mAcceptOrderTask = new AcceptOrderTask(req, this);
        if (mActivity != null)
            mActivity.excuteTask(mAcceptOrderTask, false);
    }


    /**
     * 重载
     */
    public void takeOrder(int orderId, String busiBookNo, int dispatchId, int orderFrom, String predictValue, String currency) {
        MobileStationAcceptOrderReq req = new MobileStationAcceptOrderReq();
        // Only six fields are set here; account, order price, predicted currency and push date are
        // left unset. The task runs through the one-argument excuteTask.
        req.setBusiBookNo(busiBookNo);
        req.setCurrency(currency);
        req.setDispatchId(dispatchId);
        req.setOrderFrom(orderFrom);
        req.setOrderId(orderId);
        req.setPredictValue(predictValue);
        // Both takeOrder variants share mAcceptOrderTask, so a second accept replaces the first
        // before its response is matched.
        mAcceptOrderTask = new AcceptOrderTask(req, this);
        if (mActivity != null)
            mActivity.excuteTask(mAcceptOrderTask);
    }

    /**
     * 接单接口监听
     */
    public interface OnTakeOrderListener {
        /**
         * 已接单，（接单池）
         */
        void onTakeOrder();
    }


    /**
     * Called only from onTaskSuccess, after a pool or assigned-order response with a non-null list
     * has been converted.
     */
    public interface OnQueryTakeOrderListListener {
        /**
         * @param list
         * @param count 总数，服务器端去查总数。
         */
        void onQueryTakeOrderList(List<MobileUserOrderListBeanEx> list, int count);
    }

}
