/*
 * Shows the stations that can take a batch of orders on a Baidu map and in a swipeable pager, and
 * dispatches the whole batch to the station the user picks. initData queries stations for the
 * first order, and the response fills both the pager adapter and mDdata, whose shared indices tie
 * each page to one station marker. Selecting a page redraws the map around that station, and
 * tapping a station marker selects its page. Choosing a station in the adapter either assigns
 * directly or, when mState is 1, first sends a reassign operation and assigns once it succeeds. A
 * successful direct assignment ends with a confirm dialog that posts a sticky status event and
 * opens the main order screen.
 */
package com.renvelia.cityexpress.view.ordermanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.GiMiRouteStop;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.cityexpress.system.network.request.BatchAssignReq;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;
import com.renvelia.cityexpress.system.network.request.QueryMandWstationReq;
import com.renvelia.cityexpress.system.network.response.QueryMandWstationRes;
import com.renvelia.cityexpress.system.network.task.BatchAssignTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderAssignTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderOperateTask;
import com.renvelia.cityexpress.system.network.task.QueryMandWstationTask;
import com.renvelia.cityexpress.view.ordermanager.activity.MapOrderPendingActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.cityexpress.view.ordermanager.adapter.MapOrderPendingDispatchAdapter;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.common.bean.AssignOrderBean;
import com.renvelia.system.common.bean.CustomerListBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图模式
 */
public class OrderManagerMapFragment extends BMBaseFragment implements OnSeeOfferListener {
    private ViewPager serviceViewPager;
    private MapOrderPendingDispatchAdapter mapOrderPendingDispatchAdapter;
    private BitmapDescriptor locMarke;
    private QueryMandWstationTask mWstationTask;
    /**
     * Stations from the query response, indexed the same as the pager pages and the station-marker
     * z-index; null until the query succeeds, which makeRoute checks.
     */
    private List<CustomerListBean> mDdata;
    /**
     * Orders being dispatched, from the arguments; every assignment request covers all of them,
     * while the station query and the reassign use only the first.
     */
    private List<MobileUserOrderListBean> mListBeen;
    /**
     * The task fields are kept so onTaskSuccess can tell which request a response belongs to; each
     * is replaced when its request is sent again.
     */
    private BatchAssignTask mAssignTask;
    private MobileOrderAssignTask mOrderAssignTask;
    private MobileOrderOperateTask mOperateTask;
    /**
     * Station picked by the latest seeOffer call; assign and showMessageDialog read it, so it must
     * be set before either runs.
     */
    private CustomerListBean listBean;
    private MyOverlayManager myOverlayManager;
    /**
     * Mode from the arguments; 1 makes seeOffer send a reassign before assigning.
     */
    private int mState;

    /**
     * Packs the orders and mode under the two keys initData reads back; the list is cast to
     * Serializable, so a list type that isn't serializable fails here with ClassCastException.
     */
    public static OrderManagerMapFragment newInstance(int type, List<MobileUserOrderListBean> data) {
        OrderManagerMapFragment view = new OrderManagerMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_name_one", (Serializable) data);
        args.putInt("bundle_key_name_two", type);
        view.setArguments(args);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_manager_map;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        serviceViewPager = (ViewPager) contentView.findViewById(R.id.vp_service);
        locMarke = BitmapDescriptorFactory.fromResource(R.drawable.ico_w1);
    }

    @Override
    protected void initListener(View contentView) {
        serviceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the map in step with the pager: each page shown redraws the route for the
                // station at the same index.
                makeRoute(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(View contentView) {
        mListBeen = (List<MobileUserOrderListBean>) getArguments()
                .getSerializable("bundle_key_name_one");
        mState = getArguments().getInt("bundle_key_name_two");
        // The query is keyed by the first order's booking number, so the order list must not be
        // empty; the product code matches the one assignToMs sends.
        queryMandWstation("ITCKD", mListBeen.get(0).getBusiBookNo());

        // The adapter starts empty and is filled only when the station query succeeds.
        mapOrderPendingDispatchAdapter = new MapOrderPendingDispatchAdapter(this.getActivity());
        serviceViewPager.setAdapter(mapOrderPendingDispatchAdapter);
        mapOrderPendingDispatchAdapter.setOnSeeOfferListener(this);
    }

    /**
     * Sends operation type 6 for the first order only, carrying its booking, order, dispatch and
     * schedule ids; its success is what triggers assign in onTaskSuccess.
     */
    private void reAssign() {
        MobileUserOrderListBean bean = mListBeen.get(0);
        MobileOrderOperateReq req = new MobileOrderOperateReq();
        req.setBusiBookNo(bean.getBusiBookNo());
        req.setOrderId(bean.getOrderId());
        req.setDispatchId(bean.getDispatchId());
        req.setScheducarno(bean.getScheducarno());
        req.setOperateType(6);
        mOperateTask = new MobileOrderOperateTask(req, this);
        getBaseActivity().excuteTask(mOperateTask);
    }


    /**
     * Asks for stations for the given item and business number on behalf of the logged-in account,
     * with the fixed type string; the result is handled in onTaskSuccess, matched by
     * mWstationTask.
     */
    private void queryMandWstation(String itemCode, String busiNo) {
        QueryMandWstationReq req = new QueryMandWstationReq();
        req.setItemCode(itemCode);
        req.setBusiNo(busiNo);
        req.setUserId(AppContext.getInstance().getAccountId());
        req.setType("OPERATOR_COURIER");
        mWstationTask = new QueryMandWstationTask(req, this);
        this.getBaseActivity().excuteTask(mWstationTask);

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses that arrive after the fragment is destroyed are dropped so no view is touched.
        if (isFragmentDestroy) {
            return;
        }
        // Each stored task is tried in turn and a null task is skipped, so only responses to
        // requests this fragment sent are handled.
        if (mWstationTask != null && mWstationTask.match(response)) {
            mDdata = ((QueryMandWstationRes) response).getData();
            // With no stations a toast is shown and the pager and map stay empty.
            if (mDdata.isEmpty()) {
                ToastUtils.toastShort(R.string.text_no_move_station_information);
                return;
            }
            mapOrderPendingDispatchAdapter.addData(mDdata);
            // The first page is shown by default, so its route is drawn without waiting for a page
            // change.
            makeRoute(0);
        } else if (mAssignTask != null && mAssignTask.match(response)) {
            showMessageDialog(R.string.assign_station_success_txt);
        } else if (mOrderAssignTask != null && mOrderAssignTask.match(response)) {
            showMessageDialog(R.string.assign_success_txt);
        } else if (mOperateTask != null && mOperateTask.match(response)) {
            ((UserOrderPendingDispatchActivity) getBaseActivity()).setReassign(true);
            // The host activity is cast to UserOrderPendingDispatchActivity and flagged as
            // reassigned, then the station stored by seeOffer is assigned.
            assign();
        }


    }

    /**
     * 画线
     */
    private void makeRoute(int i) {
        // Drawing is skipped when stations haven't loaded, the index is out of range, or the
        // selected station has no point; the previous overlays then stay on the map.
        if (mDdata == null) {
            return;
        }
        if (i >= mDdata.size()) {
            return;
        }
        CustomerListBean customerListBean = mDdata.get(i);
        if (customerListBean.getGiPoint() == null) {
            return;
        }
        // Clearing first removes the markers and outline drawn for the previously selected
        // station.
        mBaiduMap.clear();

        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(customerListBean.getGiPoint().getLatitude()
                , customerListBean.getGiPoint().getLongitude()));
        mBaiduMap.animateMapStatus(status);

        List<OverlayOptions> options = new ArrayList<>();
        // Stops are drawn only for the selected station, while the station markers below are drawn
        // for every station.
        List<GiMiRouteStop> allGiMiRouteStop = mDdata.get(i).getAllGiMiRouteStop();

        //md投放范围
        if (allGiMiRouteStop != null && mDdata.get(i).getAllGiMiRouteStop().size() > 0) {
            List<LatLng> polylineLatLngs = new ArrayList<>();
            // Each stop gets a marker and adds a vertex, in list order, to the outline polygon.
            for (int y = 0; y < mDdata.get(i).getAllGiMiRouteStop().size(); y++) {
                GiMiRouteStop giMiRouteStop = mDdata.get(i).getAllGiMiRouteStop().get(y);
                LatLng latLng = new LatLng(giMiRouteStop.getGiPoint().getLatitude()
                        , giMiRouteStop.getGiPoint().getLongitude());
                polylineLatLngs.add(latLng);
                options.add(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mi_station_stops))
                        .perspective(true));

            }

            // Any exception while building the polygon is swallowed, leaving the stop markers
            // without an outline.
            try {
                options.add(new PolygonOptions()
                        .points(polylineLatLngs)
                        .stroke(new Stroke(5, 0xAA2298F1))
                        .fillColor(0));
            } catch (Exception e) {
            }
        }

        // Every station with a point is drawn, type "M" with the mi-station icon and any other
        // type with the w1 icon.
        for (int j = 0; j < mDdata.size(); j++) {

            CustomerListBean customerListBean1 = mDdata.get(j);
            if (customerListBean1.getGiPoint() == null) {
                continue;
            }

            MarkerOptions mMarkerA;
            LatLng latA = new LatLng(customerListBean1.getGiPoint().getLatitude()
                    , customerListBean1.getGiPoint().getLongitude());
            if (TextUtils.equals(customerListBean1.getType(), "M"))
                mMarkerA = new MarkerOptions().position(latA).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_business_mi_station)).perspective(true);

            else
                mMarkerA = new MarkerOptions().position(latA).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_w1)).perspective(true);
            // The z-index and the station_index extra both hold j, the station's index in mDdata;
            // onMarkerClick reads the z-index back as the page. Example: the third station gets
            // zIndex 2, and tapping it selects page 2.
            mMarkerA.zIndex(j);
            Bundle stationInfo = new Bundle();
            stationInfo.putInt("station_index", j);
            mMarkerA.extraInfo(stationInfo);
            options.add(mMarkerA);
        }

        // 将overlay 添加至BaiduMap
        mBaiduMap.addOverlays(options);
        // The manager wraps the same options list and becomes the marker click listener, replacing
        // the one set for the previous route.
        myOverlayManager = new MyOverlayManager(mBaiduMap, options);
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);
        myOverlayManager.addToMap();

    }

    @Override
    public void seeOffer(int pos) {
        // Example: with mState 1, choosing page 2 stores mDdata.get(2) and sends the reassign, and
        // assign runs only after that succeeds; with any other mState assign runs at once.
        listBean = mDdata.get(pos);
        if (mState == 1) {
            reAssign();
            return;
        }
        assign();

    }

    /**
     * Routes by station type: an "M" station without a route-plan id gets a direct batch
     * assignment, while one with a route plan opens MapOrderPendingActivity with the station and
     * all orders instead; any other type goes to assignToStation. Only the two direct paths come
     * back through onTaskSuccess.
     */
    private void assign() {
        if (listBean.getType().equals("M")) {
            if (TextUtils.isEmpty(listBean.getIdGiMiRoutePlan())) {
                assignToMs(listBean);
            } else {
                Intent intent = new Intent(getContext(), MapOrderPendingActivity.class);
                intent.putExtra("data", listBean);
                intent.putExtra("mobileUserOrderList", (Serializable) mListBeen);
                startActivity(intent);
            }
        } else {
            assignToStation(listBean);
        }
    }

    /**
     * 批量指派订单到集团营业厅（营业点-收客员）
     */
    private void assignToStation(CustomerListBean listBean) {
        // All orders go to the station's user account in one request, sent from the logged-in
        // account.
        BatchAssignReq req = new BatchAssignReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setToGFuserID(listBean.getUserAccountId());
        req.setToGFuserName(listBean.getUserCode());
        req.setToGFuserTTL(listBean.getCustTtl());
        List<AssignOrderBean> orderBeanList = new ArrayList<>();
        // Each order carries its booking number, order id and predicted value with its currency.
        for (MobileUserOrderListBean bean : mListBeen) {
            AssignOrderBean orderBean = new AssignOrderBean();
            orderBean.setBusiBookNo(bean.getBusiBookNo());
            orderBean.setOrderId(bean.getOrderId());
            orderBean.setPredictValue(bean.getPredictValue());
            orderBean.setPredictCurr(bean.getPredictCurr());
            orderBeanList.add(orderBean);
        }
        req.setOrderBeanList(orderBeanList);
        mAssignTask = new BatchAssignTask(req, this);
        getBaseActivity().excuteTask(mAssignTask);
    }

    /**
     * 批量指派订单到md
     */
    private void assignToMs(CustomerListBean listBean) {
        BatchMobileOrderAssignReq req = new BatchMobileOrderAssignReq();
        List<MobileOrderAssignReq> list = new ArrayList<>();
        // One request per order, each naming the chosen station's user as receiver and its
        // contact, coordinates, province and city codes and address as shipping details; the
        // product code and role ids are fixed.
        for (MobileUserOrderListBean listBean1 : mListBeen) {
            MobileOrderAssignReq req1 = new MobileOrderAssignReq();
            req1.setBusiBookNo(listBean1.getBusiBookNo());
            req1.setOrderId(listBean1.getOrderId());
            req1.setProductType("ITCKD");
            req1.setStartRoleId(7);
            req1.setDestRoleId(23);
            req1.setRevUser(listBean.getUserCode());
            req1.setRevUserId(listBean.getUserAccountId());
            req1.setShipCustLinkMan(listBean.getUserName());
            req1.setShipCustLinkTel(listBean.getTelephone());
            req1.setShipLatitude(BigDecimal.valueOf(listBean.getGiPoint().getLatitude()));
            req1.setShipLongitude(BigDecimal.valueOf(listBean.getGiPoint().getLongitude()));
            req1.setShipCustProvide(CityDataUtils.getProvinceCode(listBean.getProvince()));
            req1.setShipCustCity(CityDataUtils.getCityCode(listBean.getCity()));
            req1.setShipCustAddr(listBean.getAddress());
            list.add(req1);
        }
        req.setMobileOrderAssignReqList(list);
        mOrderAssignTask = new MobileOrderAssignTask(req, this);
        getBaseActivity().excuteTask(mOrderAssignTask);

    }

    /**
     * 分配到集团营业厅或者门到点网点成功后的提示框
     */
    private void showMessageDialog(@StringRes int messageResId) {
        // The message is formatted with the chosen station's user name, so listBean must still be
        // set when the success response arrives.
        final MessageDialog dialog = new MessageDialog(getContext(), getString(messageResId, listBean.getUserName()),
                getString(R.string.cmd_confirm), null);
        // Not cancelable, and doCancel does nothing, so the confirm button is the way forward.
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                OrderStatusChangeEvent statusEvent = new OrderStatusChangeEvent();
                // The event is posted sticky with status 8, so a subscriber that registers after
                // this post still receives it.
                statusEvent.setOrderStatus(8);
                EventBus.getDefault().postSticky(statusEvent);
                Intent intent = new Intent(getContext(), OrderManagerMainActivity.class);
                startActivity(intent);
            }

            @Override
            public void doCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Overlay manager over the options list built in makeRoute; it holds that same list, so
     * replaceOverlayOptions changes the list makeRoute built.
     */
    public class MyOverlayManager extends OverlayManager {
        List<OverlayOptions> overlayOptionses;

        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> options) {
            super(baiduMap);
            this.overlayOptionses = options;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return this.overlayOptionses;
        }

        public OverlayOptions getOverlayOptions(int index) {

            return overlayOptionses.get(index);
        }

        public void replaceOverlayOptions(int i, OverlayOptions overlayOptions) {
            overlayOptionses.set(i, overlayOptions);
        }

        /**
         * 覆写此方法以改变默认点击行为
         *
         * @param polyline 被点击的 polyline
         * @return 是否处理了该点击事件
         */
        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // The z-index stored on each station marker equals its index in mDdata and in the
            // adapter, so this selects the page for that station, which in turn redraws the map
            // through onPageSelected. Stop markers carry no station info and leave the page as is.
            if (marker.getExtraInfo() == null) {
                return false;
            }
            serviceViewPager.setCurrentItem(marker.getZIndex());
            return true;
        }
    }
}
