/*
 * Base activity for screens built around a Baidu MapView. initView finds the bmapView view and
 * takes its BaiduMap, and the onResume, onPause and onDestroy overrides pass each lifecycle step
 * to the MapView once it exists. A subclass calls showLocationOverLay after initView to start a
 * LocationClient that reports to the inner listener about every 10000 ms. The listener saves the
 * latest fix in currentLat and currentLng and adds a marker for it. It centres the map only on the
 * first fix, using the isFirstLoc flag it shares with the activity.
 */
package com.renvelia.cityexpress.system.map;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;

/**
 * 功能：用于百度地图使用的Activity基类
 */
public class BMBaseActivity extends BaseAppTitleActivity {
    // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
    public MapView mMapView = null;
    /**
     * Null until initView runs; showLocationOverLay does nothing while it is still null.
     */
    public BaiduMap mBaiduMap = null;
    /**
     * Created only by showLocationOverLay, so it stays null on screens that never show the user's
     * location; onDestroy checks for that.
     */
    LocationClient mLocClient;
    /**
     * Cleared by the listener on the first fix, so the map is centred once and later fixes only
     * add markers.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private MyLocationConfiguration.LocationMode mCurrentMode;

    /** 当前位置纬度 **/
    protected String currentLat;

    /** 当前位置经度 **/
    protected String currentLng;

    /**
     * 地图定位监听器
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The cast result is used without a null check, so the layout must contain a view with id
        // bmapView or getMap throws a NullPointerException.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 显示用户位置覆盖物
     */
    protected void showLocationOverLay() {
        if (mBaiduMap == null) {
            return;
        }
        // The my-location layer is switched on before the client starts; onDestroy switches it off
        // again.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        // GPS on, coordinates in bd09ll so fixes are in the coordinate type the Baidu map uses,
        // and a scan span of 10000 ms, so the listener fires roughly every 10 seconds.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        // Options are applied before start, so the first request already uses the 10000 ms span.
        mLocClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is null before initView has run, so each lifecycle forward is guarded.
        if(mMapView != null){
            LogCat.d(LOG_TAG,"---mMapView.onResume()");
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMapView != null){
            LogCat.d(LOG_TAG, "---mMapView.onPause()");
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView != null){
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
        }
        // Both fields are non-null only after initView and showLocationOverLay have both run;
        // otherwise there is no client to stop.
        if(mLocClient != null && mBaiduMap != null){
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * 功能描述：定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or a fix that arrives when there is no map view, is dropped without
            // changing any state.
            if (location == null || mMapView == null) {
                return;
            }
            // The coordinates are kept as text for subclasses, e.g. a latitude of 39.915 becomes
            // "39.915".
            currentLat = String.valueOf(location.getLatitude());
            currentLng =String.valueOf(location.getLongitude());
            LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_location);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(llA)
                    .icon(bitmap).zIndex(4).draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            // Each fix adds one more marker and nothing here removes the old ones, so one minute
            // at a 10000 ms span leaves about six markers; only the first fix also pans the map,
            // and the zoom level is left as it is.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                mBaiduMap.animateMapStatus(msu);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
