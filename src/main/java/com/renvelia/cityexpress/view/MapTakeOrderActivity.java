/*
 * Shows pending delivery orders as clustered markers on a Baidu map around the courier's first
 * location fix or a searched address, and opens a list of the orders behind a tapped marker or
 * cluster. A location fix, a search result, the filter dialog, the refresh button or an EventBus
 * status change all lead to getData, which clears the markers and sends one map-order query.
 * onTaskSuccess tells the two query kinds apart by matching the response against the last task of
 * each kind. Map orders are split by busiCtrl into three cluster managers. Work-center results
 * start WorkCenterOrderListActivity.
 */
package com.renvelia.cityexpress.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.OrderIdInfoBean;
import com.renvelia.cityexpress.system.common.bean.SimpleOrderInfoBean;
import com.renvelia.cityexpress.system.network.request.QueryMapOrderListReq;
import com.renvelia.cityexpress.system.network.request.WorkCenterListReq;
import com.renvelia.cityexpress.system.network.response.QueryMapOrderListRes;
import com.renvelia.cityexpress.system.network.response.WorkCenterListResult;
import com.renvelia.cityexpress.system.network.task.QueryMapOrderListTask;
import com.renvelia.cityexpress.system.network.task.QueryWorkCenterOrderListTask;
import com.renvelia.cityexpress.view.order.listener.OrderAcceptListener;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is both the click listener for every control and the map-loaded callback.
 * onMapLoaded is also called by hand after each map-order result to apply mZoomLevel.
 */
public class MapTakeOrderActivity extends BaseAppTitleActivity implements View.OnClickListener,
        BaiduMap.OnMapLoadedCallback{
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true; // 是否首次定位
    private TextView tv_search;
    private ImageView iv_ref;
    private ImageView iv_user_loc;
    private ImageView iv_zoom_in;
    private ImageView iv_zoom_out;
    private Button btn_screening;

    private String mAddress;
    /**
     * Set only on the first location fix, so later fixes do not move it. While it is null and no
     * address has been searched, refData and the filter dialog send no query.
     */
    private LatLng mLatLng;
    private LocationClient mLocClient;
    /**
     * The address picked in the search screen. When it is set, its coordinates take the place of
     * the device location as the query centre, and its province and city are used for the
     * local-service check.
     */
    private AddressModel mAddressModel;

    /**
     * 扫描到的点聚合管理类
     */
    private ClusterManager<MakerItem> mClusterManager;
    /**
     * mClusterManager, mClusterManager1 and mClusterManager2 hold the markers for orders with
     * busiCtrl 0, 1 and 40, in that order. Each one has its own renderer, built with the same
     * value.
     */
    private ClusterManager<MakerItem> mClusterManager1;
    private ClusterManager<MakerItem> mClusterManager2;
    /**
     * 服务站点类型
     */
    private Integer mBusiCtrl;
    /**
     * 筛选订单类型
     */
    private Integer mOrderType;
    /**
     * Built on the first tap of the filter button and kept for later taps, so the confirm listener
     * is attached only once.
     */
    private ScreenOrderDialog mScreenOrderDialog;
    /**
     * 是否只有电子围栏内的
     */
    private boolean mIsOnlyMyFence = false;
    /**
     * 半径
     */
    private long mRadius = 5 * 1000;
    /**
     * 筛选距离
     */
    private String[] mOrderDistanceArr;
    /**
     * 筛选类型
     */
    private String[] mOrderTypeArr;
    /**
     * 当前地图缩放级别
     */
    private int mZoomLevel;
    /**
     * 当前省份
     */
    private String mCurrentProvince;
    /**
     * 当前城市
     */
    private String mCurrentCity;
    /**
     * 当前地图状态
     */
    private MapStatus mMapStatus;
    /**
     * 角色ID,默认为7
     */
    private int mRoleId;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_take_order;
    }

    @Override
    protected void initView() {
        iv_ref = (ImageView) findViewById(R.id.iv_ref);
        tv_search = (TextView) findViewById(R.id.tv_search);
        btn_screening = (Button) findViewById(R.id.btn_screening);
        mMapView = (MapView) findViewById(R.id.bmapView);
        iv_user_loc = (ImageView) findViewById(R.id.iv_user_loc);
        iv_zoom_in = (ImageView) findViewById(R.id.iv_zoom_in);
        iv_zoom_out = (ImageView) findViewById(R.id.iv_zoom_out);
    }

    @Override
    protected void initListener() {
        tv_search.setOnClickListener(this);
        iv_ref.setOnClickListener(this);
        btn_screening.setOnClickListener(this);
        iv_user_loc.setOnClickListener(this);
        iv_zoom_in.setOnClickListener(this);
        iv_zoom_out.setOnClickListener(this);
    }

    /**
     * A refused or accepted order makes the activity query the map orders again around the current
     * centre, so that markers for orders that are no longer open go away.
     */
    @Subscribe
    public void onEvent(OrderStatusChangeEvent orderEvent) {
        if (orderEvent.getOrderStatus() == OrderOperatorListener.STATUS_REFUSED
                || orderEvent.getOrderStatus() == OrderAcceptListener.STATUS_ACCEPTED
                || orderEvent.getOrderStatus() == OrderAcceptListener.STATUS_ACCEPTED
                ) {
            refData();
        }
    }

    /**
     * The activity subscribes to EventBus here and unsubscribes in onDestroy. mZoomLevel starts at
     * 15, the same as the 5000 default radius in the filter dialog.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        setTitleText(R.string.cityexpress_take_order_title_text);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT | TITLE_FLAG_SHOW_BUBBLE_TEXT);
        setBubbleText("0");
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        mZoomLevel = 15;
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        // The listener takes location fixes. The first fix centres the map and sends the first
        // query.
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // With a scan span of 30000 ms, the client sends a new fix about every 30 seconds. Fixes
        // after the first update only the location overlay and the current province and city.
        option.setScanSpan(30000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // A tap on the user's location dot turns the location layer off. The iv_user_loc button
        // turns it back on.
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                mBaiduMap.setMyLocationEnabled(false);
                return true;
            }
        });

        // When the map has loaded, onMapLoaded applies the starting zoom of 15.
        mBaiduMap.setOnMapLoadedCallback(this);

        // 初始化点聚合

        mClusterManager = new ClusterManager<MakerItem>(this, mBaiduMap);
        // One cluster manager is used for each busiCtrl value, so orders of different service
        // types are never merged into the same cluster.
        mClusterManager1 = new ClusterManager<MakerItem>(this, mBaiduMap);
        mClusterManager2 = new ClusterManager<MakerItem>(this, mBaiduMap);
        /**
         * 设置自定义渲染控制器的
         */
        CustomClusterRender customClusterRender = new CustomClusterRender(this, mBaiduMap,
                mClusterManager, 0);
        mClusterManager.setRenderer(customClusterRender);
        CustomClusterRender customClusterRender1 = new CustomClusterRender(this, mBaiduMap,
                mClusterManager1, 1);
        mClusterManager1.setRenderer(customClusterRender1);
        CustomClusterRender customClusterRender2 = new CustomClusterRender(this, mBaiduMap,
                mClusterManager2, 40);
        mClusterManager2.setRenderer(customClusterRender2);

        // Only the end of a pan or zoom is forwarded, and it goes to all three managers so each
        // can recluster at the new zoom.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every manager has to get the new status. Without this, its clusters would stay
            // grouped for the old zoom level.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mClusterManager.onMapStatusChange(mapStatus);
                mClusterManager1.onMapStatusChange(mapStatus);
                mClusterManager2.onMapStatusChange(mapStatus);
            }

        });
        // 添加Marker点击事件监听
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Each call adds a listener: a marker click goes to each manager in turn until one takes it.
        mBaiduMap.setOnMarkerClickListener(mClusterManager1);
        mBaiduMap.setOnMarkerClickListener(mClusterManager2);
        // All three managers share the same two listeners, so a tap is handled the same way
        // whatever the busiCtrl type is.
        mClusterManager.setOnClusterClickListener(clusterClickListener);
        mClusterManager.setOnClusterItemClickListener(clusterItemClickListener);
        mClusterManager1.setOnClusterClickListener(clusterClickListener);
        mClusterManager1.setOnClusterItemClickListener(clusterItemClickListener);
        mClusterManager2.setOnClusterClickListener(clusterClickListener);
        mClusterManager2.setOnClusterItemClickListener(clusterItemClickListener);
        /**
         * 筛选距离
         */
        mOrderDistanceArr = getResources().getStringArray(R.array.screen_order_distance);
        /**
         * 筛选类型
         */
        mOrderTypeArr = getResources().getStringArray(R.array.screen_order_type);
        Intent intent = getIntent();
        // If the launching intent has no "role_type" extra, the role sent with every map query is
        // 7.
        mRoleId = intent.getIntExtra("role_type", 7);
    }

    /**
     * 判断是否是本地服务
     * @return
     */
    private boolean isLocalService() {
        // When no address has been searched, the province and city of the last location fix are
        // used. A searched address that lacks a province or a city never counts as local.
        if (mAddressModel == null) {
            return isSameCity(mCurrentProvince, mCurrentCity);
        } else {
            String province = mAddressModel.getProvinceName();
            String city = mAddressModel.getCityName();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                return  isSameCity(province, city);
            } else {
                return false;
            }
        }
    }

    /**
     * 判断与当前是否同省
     * @param province
     * @return
     */
    private boolean isSameProvince(String province) {
        if (TextUtils.isEmpty(province)) {
            return false;
        }
        // The province name is turned into a code by CityDataUtils. That code is compared as text,
        // ignoring case, with the logged-in user's province id. For example, a code of "44"
        // matches a provinceId of 44. An empty name, an unknown name, no user or a null id all
        // give false.
        String provinceId = CityDataUtils.getProvinceCode(province);
        if (TextUtils.isEmpty(provinceId)) {
            return false;
        }
        UserBean userBean = AppContext.getInstance().getUserBean();
        if (userBean == null) {
            return false;
        }
        if (userBean.getProvinceId() == null) {
            return false;
        }
        // String.valueOf lets a numeric id be compared with the code string.
        if (provinceId.equalsIgnoreCase(String.valueOf(userBean.getProvinceId()))) {
            return true;
        }
        return false;
     }

    /**
     * 判断与当前是否同市
     * @param province
     * @param city
     * @return
     */
    private boolean isSameCity(String province, String city) {
        // The province has to match first. Only then is the city code compared, in the same way,
        // with the user's cityId.
        if (!isSameProvince(province)) {
            return false;
        }
        // A city name that CityDataUtils cannot resolve gives an empty code, so the result is
        // false.
        String cityId = CityDataUtils.getCityCode(city);
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }
        UserBean userBean = AppContext.getInstance().getUserBean();
        if (userBean == null) {
            return false;
        }
        if (userBean.getCityId() == null) {
            return false;
        }
        if (cityId.equalsIgnoreCase(String.valueOf(userBean.getCityId()))) {
            return true;
        }
        return false;
    }
    /**
     * 聚合点击监听事件
     */
    ClusterManager.OnClusterItemClickListener<MakerItem> clusterItemClickListener = new
            ClusterManager.OnClusterItemClickListener<MakerItem>() {
                // A tap on a single marker asks the work center for that one order. The request is
                // sent only when the centre is in the user's own city. Otherwise a toast is shown
                // and nothing is requested.
                @Override
                public boolean onClusterItemClick(MakerItem makerItem) {
                    if (isLocalService()) {
                        ArrayList<OrderIdInfoBean> orderIdInfoBeanList = new ArrayList<>();
                        // getmData gives back the OrderIdInfoBean for the order that the marker
                        // was built from.
                        orderIdInfoBeanList.add(makerItem.getmData());
                        getOrderList(orderIdInfoBeanList);
                    } else {
                        ToastUtils.toastShort(getString(R.string.service_not_in_current_location));
                    }
                    return false;
                }
            };

    ClusterManager.OnClusterClickListener<MakerItem> clusterClickListener =
            new ClusterManager.OnClusterClickListener<MakerItem>() {
                @Override
                public boolean onClusterClick(Cluster<MakerItem> cluster) {
                    if (isLocalService()) {
                        // The order ids of every marker in the cluster are gathered into one
                        // request, so a cluster of 5 orders opens a list of 5.
                        ArrayList<MakerItem> list = (ArrayList<MakerItem>) cluster.getItems();
                        ArrayList<OrderIdInfoBean> orderIdInfoBeanList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            orderIdInfoBeanList.add(list.get(i).getmData());
                        }
                        getOrderList(orderIdInfoBeanList);
                    } else {
                        ToastUtils.toastShort(getString(R.string.service_not_in_current_location));
                    }
                    return false;
                }
            };

    /**
     * 获取工作中心订单列表
     * @param orderIdInfoBeanList
     */
    private void getOrderList(ArrayList<OrderIdInfoBean> orderIdInfoBeanList) {
        // The task is stored in a field so that onTaskSuccess can tell its response apart from a
        // map-order response.
        WorkCenterListReq req = new WorkCenterListReq();
        req.setWorkCenterListReqBeanList(orderIdInfoBeanList);
        queryWorkCenterOrderListTask = new QueryWorkCenterOrderListTask(req, this);
        excuteTask(queryWorkCenterOrderListTask);
    }

    /**
     * 添加点
     *
     * @param orderListBeans
     */
    private void addMarkers(ArrayList<SimpleOrderInfoBean> orderListBeans) {
        // Orders are split by busiCtrl. For example, values 0, 40, 1, 7 put one order into each of
        // the three lists, and the order with 7 gets no marker. Each list is then added to its own
        // manager. The markers appear only after onTaskSuccess calls cluster().
        List<MakerItem> mParents = new ArrayList<MakerItem>();
        List<MakerItem> mParents1 = new ArrayList<MakerItem>();
        List<MakerItem> mParents2 = new ArrayList<MakerItem>();
        int size = orderListBeans.size();
        for (int i = 0; i < size; i++) {
            LatLng postion = new LatLng(orderListBeans.get(i).getLatitude(),
                    orderListBeans.get(i).getLongitude());
            // getBusiCtrl is compared with ==, first with 0, then 1, then 40. A value that matches
            // none of them is skipped.
            if (orderListBeans.get(i).getBusiCtrl() == 0) {
                MakerItem makerItem = new MakerItem(postion, orderListBeans.get(i));
                mParents.add(makerItem);
            } else if (orderListBeans.get(i).getBusiCtrl() == 1) {
                MakerItem makerItem = new MakerItem(postion, orderListBeans.get(i));
                mParents1.add(makerItem);
            } else if (orderListBeans.get(i).getBusiCtrl() == 40) {
                MakerItem makerItem = new MakerItem(postion, orderListBeans.get(i));
                mParents2.add(makerItem);
            }
        }
        mClusterManager.addItems(mParents);
        mClusterManager1.addItems(mParents1);
        mClusterManager2.addItems(mParents2);
    }

    /**
     * 刷新数据
     */
    public void refData() {
        // The searched address comes first, as long as it has a longitude. Otherwise the first
        // device fix is used. Before the first fix, with no search done, the call does nothing.
        if (mAddressModel != null && mAddressModel.getLongitude() != null) {
            getData(Double.valueOf(mAddressModel.getLatitude()),
                    Double.valueOf(mAddressModel.getLongitude()));
        } else if (mLatLng != null) {
            getData(mLatLng.latitude, mLatLng.longitude);
        }
    }

    /**
     * Each control is told apart by its view id. Taps from the zoom buttons return early once
     * their limit is reached.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ref) {
            showWaitingDlg(true);
            refData();
        } else if (id == R.id.tv_search) {
            // Request code 1 is the one that onActivityResult checks before it reads
            // "address_info".
            startActivityForResult(new Intent(this, GetAddressMapActivity.class), 1);
        } else if (id == R.id.btn_screening) {
            if (mScreenOrderDialog == null) {
                mScreenOrderDialog = new ScreenOrderDialog(this);
                mScreenOrderDialog.setClickListener(new ScreenOrderDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String distance, String type) {
                        // The distance choice is matched by position in
                        // R.array.screen_order_distance. Entry 3 means fence only: radius 0 and
                        // zoom 14. Entries 0, 1 and 2 mean 5000, 3000 and 1000 with zoom 15, 16
                        // and 17. Text that matches no entry leaves the earlier settings as they
                        // were.
                        if (TextUtils.equals(mOrderDistanceArr[3], distance)) {
                            mIsOnlyMyFence = true;
                            mRadius = 0;
                            mZoomLevel = 14;
                        } else if (TextUtils.equals(mOrderDistanceArr[0], distance)) {
                            mIsOnlyMyFence = false;
                            mRadius = 5 * 1000;
                            mZoomLevel = 15;
                        } else if (TextUtils.equals(mOrderDistanceArr[1], distance)) {
                            mIsOnlyMyFence = false;
                            mRadius = 3 * 1000;
                            mZoomLevel = 16;
                        } else if (TextUtils.equals(mOrderDistanceArr[2], distance)) {
                            mIsOnlyMyFence = false;
                            mRadius = 1 * 1000;
                            mZoomLevel = 17;
                        }
                          // Type entry 0 clears the busiCtrl filter. Entries 1, 2 and 3 filter on
                          // busiCtrl 0, 1 and 40. mOrderType is set to null in each branch, so the
                          // query never filters on order type from here.
                          if (TextUtils.equals(mOrderTypeArr[0], type)) {
                            mBusiCtrl = null;
                            mOrderType = null;
                        } else  if (TextUtils.equals(mOrderTypeArr[1], type)) {
                            mBusiCtrl = 0;
                            mOrderType = null;
                        } else  if (TextUtils.equals(mOrderTypeArr[2], type)) {
                            mBusiCtrl = 1;
                            mOrderType = null;
                        } else  if (TextUtils.equals(mOrderTypeArr[3], type)) {
                            mBusiCtrl = 40;
                            mOrderType = null;
                        }
                        // The same choice of centre as in refData: the searched address if it has
                        // a longitude, otherwise the first fix.
                        if (mAddressModel != null && mAddressModel.getLongitude() != null) {
                            getData(Double.valueOf(mAddressModel.getLatitude()),
                                    Double.valueOf(mAddressModel.getLongitude()));
                        } else if (mLatLng != null) {
                            getData(mLatLng.latitude, mLatLng.longitude);
                        }
                    }
                    @Override
                    public void doCancel() {
                    }
                });
            }
            mScreenOrderDialog.show();
        } else if (id == R.id.iv_user_loc) {
            // Moving back to the device location drops the searched address. From then on, refData
            // and the local-service check use the device position and the fix's province and city
            // again.
            if (mLatLng != null) {
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLatLng);
                mBaiduMap.animateMapStatus(u);
                tv_search.setText("");
                // With mAddressModel null, the next refresh is centred on mLatLng rather than on
                // the old search result.
                mAddressModel = null;
                mBaiduMap.setMyLocationEnabled(true);
            }
        } else if (id == R.id.iv_zoom_in) { // 放大地图
            // Zoom stays within 3 to 20. For example, a tap at 20 is ignored, and a tap at 15 sets
            // 16. Each tap builds a status that has only a zoom set.
            if (mZoomLevel >= 20) {
                return;
            }
            mZoomLevel++;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(mZoomLevel).build()));
        } else if (id == R.id.iv_zoom_out) { // 缩小地图
            if (mZoomLevel <= 3) {
                return;
            }
            mZoomLevel--;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(mZoomLevel).build()));
        }
    }
    /**
     * Only the latest task of each kind is kept. onTaskSuccess uses match() on these fields to
     * decide which branch handles a response.
     */
    private QueryMapOrderListTask task;
    private QueryWorkCenterOrderListTask queryWorkCenterOrderListTask;

    /**
     * All three managers are cleared before the request goes out, so the old markers stay off the
     * map until the response arrives. Filters that are null are not put into the request.
     */
    private void getData(Double latitude, Double longitude) {
        mClusterManager.clearItems();
        mClusterManager1.clearItems();
        mClusterManager2.clearItems();
        QueryMapOrderListReq queryMapOrderListReq = new QueryMapOrderListReq();
        if (mBusiCtrl != null) {
            queryMapOrderListReq.setBusiCtrl(mBusiCtrl);
        }
        if (mOrderType != null) {
            queryMapOrderListReq.setOrderType(mOrderType);
        }
        queryMapOrderListReq.setIsOnlyMyFence(mIsOnlyMyFence);
        queryMapOrderListReq.setRadius(mRadius);
        queryMapOrderListReq.setRoleId(mRoleId);
        // The coordinates go through String.valueOf so that BigDecimal takes the short decimal
        // text. For example, 39.915 becomes 39.915, not the long binary expansion that new
        // BigDecimal(double) would give.
        queryMapOrderListReq.setLatitude(new BigDecimal(String.valueOf(latitude)));
        queryMapOrderListReq.setLongitude(new BigDecimal(String.valueOf(longitude)));
        task = new QueryMapOrderListTask(queryMapOrderListReq, this);
        task.excute(this);
    }

    /**
     * A response that arrives after the activity has started finishing is ignored.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (isFinishing()) {
            return;
        }
        // A map-order response with null data leaves the map empty, because getData has already
        // cleared it, and leaves the bubble count as it was.
        if (task != null && task.match(response)) {
            QueryMapOrderListRes queryOrderListRes = (QueryMapOrderListRes) response;
            if (queryOrderListRes.getData() == null) {
                return;
            }
            addMarkers(queryOrderListRes.getData());
            mClusterManager.cluster();
            mClusterManager1.cluster();
            mClusterManager2.cluster();
            // The title bubble shows how many orders came back. This counts orders with a busiCtrl
            // that has no manager, even though no marker is drawn for them.
            setBubbleText(queryOrderListRes.getData().size() + "");
            // Zoom goes back to mZoomLevel, so a filter choice such as 1000 with zoom 17 takes
            // effect after the markers are drawn.
            onMapLoaded();
        } else if (queryWorkCenterOrderListTask != null && queryWorkCenterOrderListTask.match(response)) {
            WorkCenterListResult workCenterListResult = (WorkCenterListResult) response;
            Intent intent = new Intent(this, WorkCenterOrderListActivity.class);
            intent.putExtra("bundle_key_order_list", workCenterListResult.getData());
            // With exactly one order, its own busiCtrl is passed to the list screen.
            if (workCenterListResult.getData().size() == 1) {
                intent.putExtra("bundle_key_busi_ctrl", workCenterListResult.getData().get(0).getBusiCtrl());
            } else {
                // With more than one order, the active busiCtrl filter is passed when one is set.
                if (mBusiCtrl != null) {
                    intent.putExtra("bundle_key_busi_ctrl", mBusiCtrl);
                } else {
                    // 所有订单业务类型一致时才传递业务类型
                    boolean result = workCenterListResult.getData().size() > 0 ? true : false;
                    // Each order's busiCtrl is compared with the one before it. For example, 1,1,1
                    // passes 1, and 0,1 passes nothing. An empty list starts with result false, so
                    // no value is passed.
                    for (int i = 1; i < workCenterListResult.getData().size(); i++) {
                        if (workCenterListResult.getData().get(i - 1).getBusiCtrl() != workCenterListResult.getData().get(i).getBusiCtrl()) {
                            result = false;
                            break;
                        }
                    }
                    if (result) {
                        intent.putExtra("bundle_key_busi_ctrl", workCenterListResult.getData().get(0).getBusiCtrl());
                    }
                }
            }
            startActivity(intent);
        }
    }


    @Override
    public void onTaskError(long taskId, int errorCode, String msg) {
        super.onTaskError(taskId, errorCode, msg);
    }

    /**
     * Handles only the search screen's result. Any other result, or a cancel, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address becomes the new query centre and is shown in the search box.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mAddressModel = (AddressModel) data
                    .getSerializableExtra("address_info");
            if (mAddressModel != null) {
                mAddress = mAddressModel.getAddressinfo();
                // The busiCtrl filter is cleared, so the search shows every service type.
                // mOrderType, radius and the fence flag are kept.
                mBusiCtrl = null;
                tv_search.setText(mAddress);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newLatLng(new LatLng(Double.valueOf(mAddressModel.getLatitude()),
                                Double.valueOf(mAddressModel.getLongitude())));
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                getData(Double.valueOf(mAddressModel.getLatitude()),
                        Double.valueOf(mAddressModel.getLongitude()));
            }
        }
    }
    /**
     * Sets the status from mZoomLevel alone. This runs once when the map has loaded and again
     * after each map-order result.
     */
    @Override
    public void onMapLoaded() {
        mMapStatus = new MapStatus.Builder().zoom(mZoomLevel).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Gets fixes from the LocationClient. It keeps the location overlay and the current province
     * and city up to date, and on the first fix only it fixes mLatLng and starts the first query.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // A fix that arrives after onDestroy has set mMapView to null is dropped.
                if (mMapView == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // These are read by isLocalService whenever no address has been searched.
                mCurrentProvince = location.getProvince();
                mCurrentCity = location.getCity();
                // The flag is turned off before the Runnable is posted, so a second fix cannot
                // start a second first query.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // Centring the map and sending the query run on the UI thread. The query is
                    // skipped if the activity is already finishing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLatLng);
                            mBaiduMap.animateMapStatus(u);
                            LogCat.d(LOG_TAG, "onReceiveLocation:" + mLatLng.latitude + ":" + mLatLng.longitude);
                            if (isFinishing()) {
                                return;
                            }
                            getData(location.getLatitude(), location.getLongitude());
                        }
                    });
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogCat.d(LOG_TAG, "onConnectHotSpotMessage:" + s);
        }
    }

    /**
     * The Baidu MapView has to follow the activity lifecycle, so pause and resume are passed on to
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    /**
     * Steps are done in order: unsubscribe from events, stop location updates, turn off the
     * location layer, then destroy the map view.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
            // Setting the field to null makes later location callbacks return early.
            mMapView = null;
        }
        super.onDestroy();
    }
}
