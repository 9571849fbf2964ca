/*
 * Shows a courier's executing orders as swipeable cards over a Baidu map, with one small marker
 * per pickup or delivery order and an enlarged marker for the card in view. initData reads the
 * type and status filters, attaches the adapter, requests the list and registers for order-status
 * events; onTaskSuccess refills the adapter and addMarker redraws the markers. The pickup and send
 * toggles change the type filter and reload the list. Delivery actions share executingOrder:
 * handleDelivery may show a cash confirmation, then sends a message notice, and the notice task's
 * result triggers the delivery operation.
 */
package com.renvelia.tcys.view.ordermanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.global.widget.SelectPhonePopupWindow;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcys.system.network.request.QueryExecuteOrderListReq;
import com.renvelia.tcys.system.network.request.SendOrderMessageNoticeReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.tcys.system.network.task.QueryExecuteOrderListTask;
import com.renvelia.tcys.system.network.task.SendOrderMessageNoticeTask;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;
import com.renvelia.tcys.view.ordermanager.adapter.MapOrderViewAdapter;
import com.renvelia.tcys.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcys.view.ordermanager.listener.OrderExecuteListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description： 执行中订单－地图页签
 */
public class ExecutingOrderMapFragment extends BMBaseFragment {
    private ViewPager orderViewPager = null;
    private MapOrderViewAdapter orderAdapter = null;

    /**
     * Replaced by a new manager each time addMarker finds at least one order to draw; it is also
     * installed as the map's marker click listener.
     */
    MyOverlayManager myOverlayManager = null;
    private ToggleButton tbn_get;
    private ToggleButton tbtn_send;
    private ToggleButtonListener mToggleButtonListener = null;

    /**
     * Read back by initData, so fragments should be created with makeBundle to get both filters
     * set.
     */
    public static final String BUNDLE_KEY_ORDER_TYPE = "order_type";
    public static final String BUNDLE_KEY_ORDER_STATUS = "order_status";
    /**
     * Both filters stay -1 when the fragment has no arguments; orderType is later overwritten by
     * the toggle buttons.
     */
    private int orderType = -1;
    private int orderStatus = -1;

    /**
     * Both tasks are kept so that onTaskSuccess and onTaskError can tell which request a callback
     * belongs to, using match.
     */
    private QueryExecuteOrderListTask queryExecuteOrderListTask;
    private SendOrderMessageNoticeTask sendOrderMessageNoticeTask;
    private Context mContext;

    /**
     * The order most recently acted on from a card; handleDelivery, the payment dialog and the
     * post-notice delivery call all read it, so it must be set before handleDelivery runs.
     */
    private MobileStationOrderListBean executingOrder;


    /**
     * 订单操作回调接口定义
     */
    private OrderExecuteListener orderExecuteListener = new OrderExecuteListener() {
        // Operate types 4 and 2 go through the local delivery flow; any other type is passed
        // straight to OrderOperatorListener with the order's ids and a null last argument.
        @Override
        public void executeOrder(MobileStationOrderListBean orderBean, int operateType) {
            if(orderBean == null){
                return;
            }

            // Stored first because handleDelivery reads busiCtrl from executingOrder rather than
            // from its argument.
            executingOrder = orderBean;
            if(4 == operateType || 2 == operateType){
                handleDelivery(orderBean);
            }else{
                OrderOperatorListener operatorListener = new OrderOperatorListener(getBaseActivity());
                operatorListener.executeOrder(orderBean.getOrderId(), orderBean.getBusiBookNo(), orderBean.getOrderFrom(), operateType,orderBean.getDispatchId(),orderBean.getScheducarno(),null);
            }
        }

        // Sending an SMS uses the same delivery flow as operate types 2 and 4.
        @Override
        public void sendSMS(MobileStationOrderListBean orderInfo) {
            if(orderInfo == null){
                return;
            }
            executingOrder = orderInfo;
            handleDelivery(orderInfo);
        }
    };

    /**
     * 订单联系回调接口定义
     */
    private OrderContactListener orderContactListener = new OrderContactListener() {
        @Override
        public void contactByPhone(String phoneNum, String hbIconInfo) {
            // The phone chooser popup is anchored to the bottom of the map view.
            new SelectPhonePopupWindow(getBaseActivity(),phoneNum,hbIconInfo).showAtLocation(mMapView, Gravity.BOTTOM,0,0);
        }

        @Override
        public void contactByChat(String eid) {
            if (TextUtils.isEmpty(eid))
                ToastUtils.toastShort(R.string.citytransport_error_im_account);
        }
    };

    /**
     * 订单状态事件通知
     */
    private final Object orderStatusChangeListener = new Object(){
        @Subscribe
        public void onEvent(OrderStatusChangeEvent orderStatusChangeEvent){
            if(orderStatusChangeEvent == null){
                return;
            }

            // Events can still arrive while the fragment is being torn down, so nothing is updated
            // then.
            if(isFragmentDestroy){
                return;
            }

            if(orderAdapter == null){
                return;
            }

            MobileStationOrderListBean orderBean = orderAdapter.findOrderBeanByID(orderStatusChangeEvent.getOrderId());
            if(orderBean == null){
                return;
            }

            // Status 1 sets busiCtrl to 1, status 2 sets it to 20, and any other status drops the
            // order's card; these busiCtrl values are the ones handleDelivery branches on.
            switch (orderStatusChangeEvent.getOrderStatus()){
                case 1:
                    orderBean.setBusiCtrl(1);
                    break;
                case 2:
                    orderBean.setBusiCtrl(20);
                    break;
                 default:
                     orderAdapter.removeData(orderBean);
                     break;
            }
            // Needed in every branch so the pager redraws changed or removed cards.
            orderAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_executing_order_map;
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        orderViewPager = (ViewPager) parent.findViewById(R.id.vp_order);
        tbn_get = (ToggleButton) parent.findViewById(R.id.tbn_get);
        tbtn_send = (ToggleButton) parent.findViewById(R.id.tbtn_send);
    }

    @Override
    protected void initListener(View parent) {
        super.initListener(parent);
        mToggleButtonListener = new ToggleButtonListener();
        orderViewPager.setOnPageChangeListener(new OrderViewPagerChangeListener());
        tbn_get.setOnCheckedChangeListener(mToggleButtonListener);
        tbtn_send.setOnCheckedChangeListener(mToggleButtonListener);
    }

    @Override
    protected void initData(View parent) {
        super.initData(parent);
        // When a key is missing from the bundle, Bundle.getInt returns 0 for it, which is
        // different from the -1 defaults.
        Bundle orderData = getArguments();
        if(orderData != null){
            orderType = orderData.getInt(BUNDLE_KEY_ORDER_TYPE);
            orderStatus = orderData.getInt(BUNDLE_KEY_ORDER_STATUS);
        }

        orderAdapter = new MapOrderViewAdapter(getBaseActivity(),orderExecuteListener,orderContactListener);
        orderViewPager.setAdapter(orderAdapter);

        // The status listener is registered only after the first request is started; it is
        // unregistered in onDestroyView.
        getOrderList(0);
        EventBus.getDefault().register(orderStatusChangeListener);
    }

    /**
     * Builds a list request from the logged-in account and the current orderType and orderStatus,
     * and runs it with this fragment as callback, so the result arrives in onTaskSuccess or
     * onTaskError.
     */
    private void getOrderList(int startRecord){
        QueryExecuteOrderListReq orderListReq = new QueryExecuteOrderListReq();
        orderListReq.setAccountId(AppContext.getInstance().getAccountId());
        orderListReq.setStartRecord(startRecord);
        orderListReq.setPageSize(0);
        orderListReq.setAcctUsername(AppContext.getInstance().getUserBean().getAcctUsername());
        orderListReq.setOrderStatue(orderStatus);
        orderListReq.setOrderType(orderType);

        // The field is replaced on each call, so only responses matching the newest list request
        // are treated as list data.
        queryExecuteOrderListTask = new QueryExecuteOrderListTask(orderListReq,this);
        queryExecuteOrderListTask.excute(getBaseActivity());
    }

    /**
     * Counterpart of initData: packs the two filters under the keys it reads back.
     */
    public static Bundle makeBundle(int orderType,int orderStatus){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ORDER_TYPE,orderType);
        bundle.putInt(BUNDLE_KEY_ORDER_STATUS,orderStatus);
        return bundle;
    }

    /**
     * Chooses between a cash confirmation, a message notice and delivery verification. Example:
     * payType 0, busiCtrl 1 and price "12.5" shows the confirmation with the start text; payType
     * 1, busiCtrl 20 and price "0" skips both dialogs and, since busiCtrl is not 1, goes to
     * gotoDeliveryVerify.
     */
    private void handleDelivery(MobileStationOrderListBean orderInfo){
        if(orderInfo == null){
            return;
        }

        if((0 == orderInfo.getPayType() && 1 == executingOrder.getBusiCtrl())
                && StringUtils.parseFloat(orderInfo.getOrderPrice()) > 0){ //派前现金
            // Format arguments are the booking number, the phase text, and the formatted amount
            // followed by the currency.
            showPayConfirmDialog(String.format(getString(R.string.citytransport_order_balance_pay_confirm),orderInfo.getBusiBookNo(),getString(R.string.citytransport_order_balance_pay_start),StringUtils.formatAmt(orderInfo.getOrderPrice())+orderInfo.getCurrency()),orderInfo);
        }else if((1 == orderInfo.getPayType() && 20 == executingOrder.getBusiCtrl())
                && StringUtils.parseFloat(orderInfo.getOrderPrice()) > 0){ //派后现金
            showPayConfirmDialog(String.format(getString(R.string.citytransport_order_balance_pay_confirm),orderInfo.getBusiBookNo(),getString(R.string.citytransport_order_balance_pay_end),StringUtils.formatAmt(orderInfo.getOrderPrice())+orderInfo.getCurrency()),orderInfo);
        }else if(1 == executingOrder.getBusiCtrl()){
            sendMessageNoticeTask(orderInfo);
        }else{
            gotoDeliveryVerify(orderInfo);
        }
    }

    /**
     * Confirming repeats the busiCtrl split from handleDelivery, sending the notice for busiCtrl 1
     * and going to delivery verification otherwise; cancelling only closes the dialog, and no
     * request is made.
     */
    private void showPayConfirmDialog(String message, final MobileStationOrderListBean orderInfo){
        final MessageDialog drmDown = new MessageDialog(getActivity(),message, getString(R.string.citytransport_cmd_yes),
                getString(R.string.citytransport_cmd_no));

        // Prevents closing by an outside tap, so the user must choose one of the two buttons.
        drmDown.setCanceledOnTouchOutside(false);
        drmDown.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if(1 == executingOrder.getBusiCtrl()){
                    sendMessageNoticeTask(orderInfo);
                }else{
                    gotoDeliveryVerify(orderInfo);
                }
                drmDown.dismiss();
            }

            @Override
            public void doCancel() {
                drmDown.dismiss();
            }
        });
        drmDown.show();
    }

    /**
     * Runs operate type 2 for the order through OrderOperatorListener; it is called after the
     * message notice task completes, whether it succeeded or failed.
     */
    private void sendDeliveryTask(MobileStationOrderListBean orderInfo){
        if(orderInfo == null){
            return;
        }

        OrderOperatorListener operatorListener = new OrderOperatorListener(getBaseActivity());
        operatorListener.executeOrder(orderInfo.getOrderId(), orderInfo.getBusiBookNo(),orderInfo.getOrderFrom(),2,orderInfo.getDispatchId(),orderInfo.getScheducarno(),null);
    }

    private void gotoDeliveryVerify(MobileStationOrderListBean orderInfo){
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Checked before the base class handles the response, so nothing is touched once the
        // fragment is destroyed.
        if(isFragmentDestroy) return ;

        super.onTaskSuccess(response);
        if(queryExecuteOrderListTask != null && queryExecuteOrderListTask.match(response)){
            // Map overlays and adapter data are cleared together so the markers and cards show
            // only the new list; an empty or missing list hides the pager.
            mBaiduMap.clear();
            orderAdapter.clearData();
            final MobileStationOrderListRes orderListRes = (MobileStationOrderListRes) response;
            if(null == orderListRes.getData() || orderListRes.getData().size() == 0){
                orderViewPager.setVisibility(View.GONE);
            }else{
                orderViewPager.setVisibility(View.VISIBLE);
                orderAdapter.addData(orderListRes.getData());
            }
        }else if(sendOrderMessageNoticeTask != null && sendOrderMessageNoticeTask.match(response)){
            // The server message is shown, then delivery continues for the order saved in
            // executingOrder.
            ToastUtils.toastShort(response.getResponseMessage());
            sendDeliveryTask(executingOrder);
        }
        // Runs after every successful response, including message-notice responses, and redraws
        // markers from the adapter's current data.
        addMarker();
    }

    @Override
    public void onTaskError(long taskIdentity, int errorCode, String errorMsg) {
        if(isFragmentDestroy) return ;

        super.onTaskError(taskIdentity, errorCode, errorMsg);
        if(queryExecuteOrderListTask.match(taskIdentity)){
        }else if(sendOrderMessageNoticeTask != null && sendOrderMessageNoticeTask.match(taskIdentity)){
            // A failed notice does not stop the delivery: the delivery operation is still sent for
            // executingOrder.
            sendDeliveryTask(executingOrder);
        }
    }

    /**
     * Sends the notice for the order's destination phone and destination address; unlike the list
     * request, this task is run through the activity's excuteTask.
     */
    private void sendMessageNoticeTask(MobileStationOrderListBean orderInfo){
        if(orderInfo == null){
            return;
        }

        SendOrderMessageNoticeReq sendOrderMessageNoticeReq = new SendOrderMessageNoticeReq();
        sendOrderMessageNoticeReq.setAccountId(AppContext.getInstance().getAccountId());
        sendOrderMessageNoticeReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
        sendOrderMessageNoticeReq.setBusiBookNo(orderInfo.getBusiBookNo());
        sendOrderMessageNoticeReq.setOrderId(orderInfo.getOrderId());
        sendOrderMessageNoticeReq.setReceiveNo(orderInfo.getDestTel());
        sendOrderMessageNoticeReq.setStartAddress(orderInfo.getDestAddress());
        sendOrderMessageNoticeReq.setModel(3);
        sendOrderMessageNoticeReq.setSystem("MobileStation");
        sendOrderMessageNoticeTask = new SendOrderMessageNoticeTask(sendOrderMessageNoticeReq,this);
        getBaseActivity().excuteTask(sendOrderMessageNoticeTask);
    }

    /**
     * Returns null instead of throwing when either coordinate string is null or not a number, so
     * callers must check the result.
     */
    private LatLng toLatLng(String latitude, String longitude){
        try {
            return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Draws one small marker per order: pickup icon at the start coordinates for type 1, send icon
     * at the destination coordinates for type 2; other types get no marker. When nothing is
     * drawable, the previous manager stays in place.
     */
    private void addMarker() {
        List<MobileStationOrderListBean> orderList = orderAdapter.getData();
        if(orderList == null){
            return;
        }

        if(orderList.isEmpty()){
            return;
        }

        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        for(MobileStationOrderListBean mobileStationOrderListBean:orderList) {
            if(mobileStationOrderListBean.getOrderType() == 1){
                LatLng pointStart = new LatLng(Double.valueOf(mobileStationOrderListBean.getStartLatitude()), Double.valueOf(mobileStationOrderListBean.getStartLongitude()));
                MarkerOptions startOption = new MarkerOptions()
                        .position(pointStart)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_get_express_small_new))
                        .perspective(true);
                startOption.animateType(MarkerOptions.MarkerAnimateType.drop);
                overlayOptionses.add(startOption);
            }else if(mobileStationOrderListBean.getOrderType() == 2){
                LatLng pointDest = new LatLng(Double.valueOf(mobileStationOrderListBean.getDestLatitude()), Double.valueOf(mobileStationOrderListBean.getDestLongitude()));
                MarkerOptions destOption = new MarkerOptions()
                        .position(pointDest)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_send_express_small_new))
                        .perspective(true);
                destOption.animateType(MarkerOptions.MarkerAnimateType.drop);
                overlayOptionses.add(destOption);
            }
        }

        if(overlayOptionses.isEmpty()){
            return;
        }

        // The manager draws the collected options, takes marker clicks and fits the camera to all
        // of them with zoomToSpan.
        myOverlayManager = new MyOverlayManager(mBaiduMap,overlayOptionses);
        myOverlayManager.addToMap();
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);
        myOverlayManager.zoomToSpan();

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Supplies the marker options built by addMarker to the Baidu OverlayManager helper, which
     * draws them in addToMap and frames them in zoomToSpan. The indexed getter and
     * replaceOverlayOptions work on the list passed to the constructor. Both click handlers return
     * false, so a click is not consumed.
     */
    public class MyOverlayManager extends OverlayManager {
        List<OverlayOptions> overlayOptionses;

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param baiduMap 该 OverlayManager 管理的 BaiduMap 对象
         */
        public MyOverlayManager(BaiduMap baiduMap,List<OverlayOptions> overlayOptionses) {
            super(baiduMap);
            this.overlayOptionses = overlayOptionses;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptionses;
        }

        public OverlayOptions getOverlayOptions(int position){
            return overlayOptionses.get(position);
        }

        public void replaceOverlayOptions(int position,OverlayOptions overlayOptions){
            overlayOptionses.set(position,overlayOptions);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

    /**
     * Keeps the enlarged marker for the selected card so that it can be removed when another page
     * is selected.
     */
    class OrderViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        private int lastSelectPosition = -1;
        private Marker lastMarker = null;
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * The position is taken from the coordinates of the order on the selected adapter page.
         * Types 1 and 2 get an enlarged pickup or delivery icon at the same
         * position as the small marker; any other type gets no enlarged marker and leaves the last
         * selection unchanged.
         */
        @Override
        public void onPageSelected(int position) {
            MobileStationOrderListBean orderListBean = orderAdapter.getItem(position);
            // The previous enlarged marker is removed before the new one is positioned, so at most
            // one is shown at a time.
            if(lastSelectPosition != -1){
                if(lastMarker != null){
                    lastMarker.remove();
                }
            }
            // Type 1 uses the start coordinates; every other type uses the destination
            // coordinates.
            LatLng markerPosition = orderListBean.getOrderType() == 1
                    ? toLatLng(orderListBean.getStartLatitude(), orderListBean.getStartLongitude())
                    : toLatLng(orderListBean.getDestLatitude(), orderListBean.getDestLongitude());
            // When the coordinates cannot be parsed, the old marker has already been removed and
            // no new one is added.
            if(markerPosition == null){
                return;
            }
            if(orderListBean.getOrderType() == 1){
                MarkerOptions currentOptions = new MarkerOptions().position(markerPosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_get_express_big_new));
                lastMarker = (Marker) mBaiduMap.addOverlay(currentOptions);
                lastSelectPosition = position;
            }else if(orderListBean.getOrderType() == 2){
                MarkerOptions currentOptions = new MarkerOptions().position(markerPosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_send_express_big_new));
                lastMarker = (Marker) mBaiduMap.addOverlay(currentOptions);
                lastSelectPosition = position;
            }
        }
    }

    /**
     * Maps the toggle states to orderType: only send checked gives 2, only get checked gives 1,
     * both checked gives 0, and neither checked leaves the previous value.
     */
    class ToggleButtonListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(tbtn_send.isChecked()) {
                orderType = 2;
            }
            if(tbn_get.isChecked()) {
                orderType = 1;
            }
            if(tbn_get.isChecked() && tbtn_send.isChecked()) {
                orderType = 0;
            }

            // Any toggle change reloads the list from the first record with the new type.
            getOrderList(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData so that status events stop reaching this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }
}
