/*
 * Shows orders as clustered markers on a Baidu map and opens a list screen with the orders behind
 * any tapped marker or cluster. initData reads the flag from the intent, sets up the map, the
 * location client and the cluster manager, then calls getData. getData clears the markers and
 * fetches orders, through TakeOrderManager for flags 1 and 2 or through a
 * NewMobileUserOrderListTask otherwise. Both paths end in updateData, which adds markers,
 * reclusters, reapplies the zoom and updates the title bubble. The screening dialog and order
 * status events from EventBus refetch with the shared radius, fence and zoom fields, and the
 * EventBus registration in initView is undone in onDestroy.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
import com.renvelia.cityexpress.R;
import com.renvelia.global.ACache;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.system.network.request.NewMobileUserOrderListReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListRes;
import com.renvelia.tcstation.system.network.task.NewMobileUserOrderListTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapMStationOrderManagerActivity extends BaseAppTitleActivity implements View.OnClickListener,
        BaiduMap.OnMapLoadedCallback {
    private ImageView iv_user_loc, iv_zoom_in, iv_zoom_out;
    private View ll_search_and_ref;
    private Button btn_screening;
    private MiScreenOrderDialog mScreenOrderDialog;
    private String[] mOrderDistanceArr;

    private LocationClient mLocClient;// 定位的客户端
    /**
     * Only the first fix pans the map and sets mLatLng; later fixes only move the location layer.
     */
    private boolean isFirstLoc = true;// 首次定位
    // 定位相关
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Stays null until the first fix, so the locate button does nothing before then.
     */
    private LatLng mLatLng;// 存放定位得到的经纬度信息
    private BaiduMap mBaiduMap;

    private MapView mMapView;

    private NewMobileUserOrderListTask mTask;
    /**
     * Selects the title, which coordinates are marked (flag 7 uses the destination), which query
     * runs and its order status; 0 means the extra was missing.
     */
    private int mFlag;// 传递的标志

    /**
     * Set together with mRadius and mZoomLevel by the screening dialog; the defaults match its
     * first entry (radius 5000, zoom 15).
     */
    private boolean mIsOnlyMyFence = false;// 默认查看范围内订单
    private double mRadius = 5 * 1000;
    /**
     * Kept between 3 and 20 by the zoom buttons and reapplied by every onMapLoaded call.
     */
    private int mZoomLevel;// 缩放级别
    private AddressModel mAddressModel; //当前地理位置
    private MapStatus ms;
    private TakeOrderManager mTakeOrderManager;
    private ClusterManager<MiMakerItem> mClusterManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_take_order;
    }

    @Override
    protected void initView() {
        btn_screening = (Button) findViewById(R.id.btn_screening);// 顶部筛选按钮
        mMapView = (MapView) findViewById(R.id.bmapView);
        iv_user_loc = (ImageView) findViewById(R.id.iv_user_loc);
        iv_zoom_in = (ImageView) findViewById(R.id.iv_zoom_in);
        iv_zoom_out = (ImageView) findViewById(R.id.iv_zoom_out);
        ll_search_and_ref = findViewById(R.id.ll_search_and_ref);
        ll_search_and_ref.setVisibility(View.GONE);
        btn_screening.setVisibility(View.GONE);
        ivTitleMap.setImageResource(R.drawable.icon_list);

        // 事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        btn_screening.setOnClickListener(this);
        iv_user_loc.setOnClickListener(this);
        iv_zoom_in.setOnClickListener(this);
        iv_zoom_out.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mFlag = getIntent().getIntExtra(NewOrderManagerMainActivity.class.getSimpleName(), 0);
        // finish() does not end the method, so the rest of initData still runs for flag 0.
        if (mFlag == 0) {
            finish();
        }
        if (mFlag == 1) {
            btn_screening.setVisibility(View.VISIBLE);
        }

        // getTitleResId also calls finish() for any flag it does not list.
        setTitleText(getTitleResId());
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_MAP);

        // 地图初始化
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        mZoomLevel = 15;

        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 30000 ms, each delivered to MyLocationListener.
        option.setScanSpan(30000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // Tapping the own-location icon hides the layer; the locate button turns it back on.
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                mBaiduMap.setMyLocationEnabled(false);
                return true;
            }
        });

        mBaiduMap.setOnMapLoadedCallback(this);

        //创建聚合管理器
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        MiCustomClusterRender render = new MiCustomClusterRender(this, mBaiduMap, mClusterManager);
        mClusterManager.setRenderer(render);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reclusters only when a pan or zoom finishes, not on every intermediate frame.
                mClusterManager.onMapStatusChange(mapStatus);
            }
        });
        // The cluster manager receives marker clicks and routes them to the cluster or single-item
        // listener below.
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(clusterClickListener);
        mClusterManager.setOnClusterItemClickListener(clusterItemClickListener);

        // 初始化不同配送距离显示文本
        mOrderDistanceArr = getResources().getStringArray(R.array.screen_order_distance);
        getData();
    }

    //地图点击跳转到列表页面
    private void onItemClick(List<MobileUserOrderListBeanEx> list) {
        // The tapped orders travel through ACache under a fixed key; only the flag goes into the
        // intent bundle.
        ACache.get(this).put("a_cache_key_name_one", (Serializable) list);
        Intent intent = new Intent(MapMStationOrderManagerActivity.this, NewOrderManagerMapListActivity.class);
        intent.putExtras(NewOrderManagerMapListActivity.makeBundle(mFlag));
        startActivity(intent);
    }

    ClusterManager.OnClusterItemClickListener<MiMakerItem> clusterItemClickListener = new ClusterManager.OnClusterItemClickListener<MiMakerItem>() {
        @Override
        public boolean onClusterItemClick(MiMakerItem miMakerItem) {
            List<MobileUserOrderListBeanEx> list = new ArrayList<>();
            list.add(miMakerItem.getData());
            onItemClick(list);
            return false;
        }
    };

    ClusterManager.OnClusterClickListener<MiMakerItem> clusterClickListener = new ClusterManager.OnClusterClickListener<MiMakerItem>() {
        @Override
        public boolean onClusterClick(Cluster<MiMakerItem> miMakerItemCluster) {
            // Each marker in the cluster gives its order bean, in the cluster's iteration order.
            List<MiMakerItem> list = (ArrayList<MiMakerItem>) miMakerItemCluster.getItems();
            List<MobileUserOrderListBeanEx> list1 = new ArrayList<>();
            for (MiMakerItem item : list) {
                list1.add(item.getData());
            }
            onItemClick(list1);
            return false;
        }
    };

    @StringRes
    private int getTitleResId() {
        // Several flags share a title: 5, 9 and 11 show finished, and 7 and 10 show pending piece;
        // any other value, such as 6, 14 or 15, finishes the activity.
        switch (mFlag) {
            case 1:
                return R.string.mi_take_order;
            case 2:
                return R.string.mi_assign_order;
            case 3:
                return R.string.mi_arrange_receive_order;
            case 4:
                return R.string.mi_be_received;
            case 5:
                return R.string.cmd_finished;
            case 7:
                return R.string.cmd_pending_piece;
            case 8:
                return R.string.cmd_be_out_of_storage;
            case 9:
                return R.string.cmd_finished;
            case 10:
                return R.string.cmd_pending_piece;
            case 11:
                return R.string.cmd_finished;
        }
        finish();
        return R.string.mi_take_order;
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Cleared before posting, so a second fix arriving before the runnable runs cannot pan
            // again.
            if (isFirstLoc) {
                isFirstLoc = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread, where onClick reads it.
                        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatLng);
                        mBaiduMap.animateMapStatus(msu);

                        LogCat.d(LOG_TAG, "onReceiveLocation:" + mLatLng.latitude + ":" + mLatLng.longitude);

                        isFinishing();
                    }
                });
            }
        }

        @Override
        public void onConnectHotSpotMessage(String message, int type) {
            LogCat.d(LOG_TAG, "onConnectHotSpotMessage:" + message);
        }

    }

    /**
     * Items are only added here; they are not drawn until updateData calls cluster().
     */
    private void addMarkers(List<MobileUserOrderListBeanEx> list) {
        List<MiMakerItem> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng;
            // Flag 7 places markers at the destination; every other flag uses the start point.
            if (mFlag == 7) {
                latLng = new LatLng(list.get(i).getDestLatitude().doubleValue(), list.get(i).getDestLongitude().doubleValue());
            } else {
                latLng = new LatLng(list.get(i).getStartLatitude().doubleValue(), list.get(i).getStartLongitude().doubleValue());
            }
            itemList.add(new MiMakerItem(latLng, list.get(i)));
        }
        mClusterManager.addItems(itemList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_screening) {// 筛选订单
            // The dialog and its listener are created once and reused for later taps.
            if (mScreenOrderDialog == null) {
                mScreenOrderDialog = new MiScreenOrderDialog(this);
                mScreenOrderDialog.setClickListener(new MiScreenOrderDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm(String showWhatData) {
                        // For example, choosing the second entry gives radius 3000 and zoom 16,
                        // and the fourth gives fence-only with radius 0 and zoom 14. Text matching
                        // no entry leaves the settings unchanged but still refetches.
                        if (TextUtils.equals(mOrderDistanceArr[0], showWhatData)) {
                            mIsOnlyMyFence = false;
                            mRadius = 5 * 1000;
                            mZoomLevel = 15;
                        } else if (TextUtils.equals(mOrderDistanceArr[1], showWhatData)) {
                            mIsOnlyMyFence = false;
                            mRadius = 3 * 1000;
                            mZoomLevel = 16;
                        } else if (TextUtils.equals(mOrderDistanceArr[2], showWhatData)) {
                            mIsOnlyMyFence = false;
                            mRadius = 1 * 1000;
                            mZoomLevel = 17;
                        } else if (TextUtils.equals(mOrderDistanceArr[3], showWhatData)) {
                            mIsOnlyMyFence = true;
                            mRadius = 0;
                            mZoomLevel = 14;
                        }

                        getData();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
            mScreenOrderDialog.show();
        } else if (id == R.id.iv_user_loc) {
            // Also clears mAddressModel before recentring on the first fix.
            if (mLatLng != null) {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatLng);
                mBaiduMap.animateMapStatus(msu);
                mAddressModel = null;
                // 重新打开定位图层
                mBaiduMap.setMyLocationEnabled(true);
            }
        } else if (id == R.id.iv_zoom_in) {
            // Zoom in stops at 20, so 15 becomes 16 but 20 stays 20; zoom out stops at 3.
            if (mZoomLevel >= 20) {
                return;
            } else {
                mZoomLevel++;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .zoom(mZoomLevel).build()));
            }
        } else if (id == R.id.iv_zoom_out) {
            if (mZoomLevel > 3) {
                mZoomLevel--;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .zoom(mZoomLevel).build()));
            }
        }
    }

    private void getData() {
        // Clearing first makes a refetch replace the markers instead of adding to them; fetching
        // always starts at record 0.
        mClusterManager.clearItems();
        getDataFromServer(0);
    }

    private void getDataFromServer(int startRecord) {
        // Flag 1 queries by radius and fence, and flag 2 queries the assign list; the manager is
        // created once and both report to updateData.
        if (mFlag == 1 || mFlag == 2) {
            if (mTakeOrderManager == null) {
                mTakeOrderManager = new TakeOrderManager(this);
                mTakeOrderManager.setOnQueryTakeOrderListListener(new TakeOrderManager.OnQueryTakeOrderListListener() {
                    @Override
                    public void onQueryTakeOrderList(List<MobileUserOrderListBeanEx> list, int status) {
                        updateData(list, status);
                    }
                });
            }

            if (mFlag == 1) {
                mTakeOrderManager.queryTakeOrderList(startRecord, mIsOnlyMyFence, mRadius);
            } else {
                mTakeOrderManager.queryAssignOrderList(startRecord, true);
            }
        } else {
            NewMobileUserOrderListReq taskReq = new NewMobileUserOrderListReq();
            taskReq.setStartRecord(startRecord);
            // With start 0 and page size 10, getData requests only the first page.
            taskReq.setPageSize(10);
            taskReq.setOrderManagerFlag(mFlag);

            // 默认全部
            if (mFlag == 7
                    || mFlag == 14
                    || mFlag == 4
                    || mFlag == 10) {
                taskReq.setOrderStatus(1);
            } else if (mFlag == 8
                    || mFlag == 15
                    || mFlag == 5
                    || mFlag == 11) {
                taskReq.setOrderStatus(2);
            } else if (mFlag == 9) {
                taskReq.setOrderStatus(3);
            }

            taskReq.setMapModule(true);
            // Kept in a field so onTaskSuccess can match the response; a newer request replaces
            // it.
            mTask = new NewMobileUserOrderListTask(taskReq, this);
            excuteTask(mTask);
        }
    }

    private void updateData(List<MobileUserOrderListBeanEx> list, int status) {
        addMarkers(list);
        // Reapplying the zoom through onMapLoaded follows reclustering, so each refresh resets the
        // zoom to mZoomLevel.
        mClusterManager.cluster();
        onMapLoaded();

        if (list != null && list.size() > 0) {
            // The bubble is capped, so 120 orders show "99+" and 7 show "7"; an empty or null list
            // hides the bubble.
            setBubbleText(list.size() > 99 ? "99+" : list.size() + "");
            setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_MAP | TITLE_FLAG_SHOW_BUBBLE_TEXT);
        } else {
            setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_MAP);
        }

    }

    /**
     * 列表按钮事件实体
     *
     * @param v
     */
    @Override
    public void clickMap(View v) {
        // The title icon is set to a list image in initView, and tapping it just goes back.
        clickBack(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Only these status values trigger a refetch; the event is handled on the main thread.
        switch (event.getOrderStatus()) {
            case 1:
            case 5:
            case 8:
            case 11:
            case 28:
                getData();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses arriving while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }

        if (mTask != null && mTask.match(response)) {
            MobileUserOrderListRes listRes = (MobileUserOrderListRes) response;
            // The status passed on is just the number of orders returned.
            updateData(listRes.getData(), listRes.getData().size());
        }
    }

    @Override
    public void onTaskError(long taskId, int code, String msg) {
        super.onTaskError(taskId, code, msg);
    }

    @Override
    public void onMapLoaded() {
        // Called by the SDK when the map loads and after every data update, each time applying
        // only mZoomLevel.
        ms = new MapStatus.Builder().zoom(mZoomLevel).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity's lifecycle callbacks forwarded to it.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        // 关闭定位图层
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }

        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
            // Nulling the view makes the location listener's null check drop any later fixes.
            mMapView = null;
        }
        // 取消订单状态更新通知事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
