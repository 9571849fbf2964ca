/*
 * Base map screen: initView finds a Baidu MapView, turns on its my-location layer, and starts a
 * LocationClient that reports a GPS fix in bd09ll coordinates every 10 seconds. Each fix updates
 * the location marker, and only the first also animates the map center to it. The activity
 * lifecycle methods are forwarded to the MapView, and onDestroy stops the client and turns the
 * layer off. Subclasses supply the layout, which must contain R.id.bmapView, and use the public
 * map fields.
 */
package com.renvanix.mobilestation.view.map;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;

public class BMBaseActivity extends BaseAppTitleActivity {

    /**
     * Public so subclasses can drive the map; both stay null until initView runs.
     */
    public MapView mMapView = null;
    public BaiduMap mBaiduMap = null;//百度地图控制器对象

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared after the first fix so later fixes move only the marker and do not re-center the map
     * the user may have panned.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private MyLocationConfiguration.LocationMode mCurrentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //定位图层
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }



    @Override
    protected void initView() {

        //显示地图
        mMapView = (MapView) findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        //定位初始化
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll gives Baidu-style latitude and longitude, so fixes line up with this map without
        // conversion.
        option.setCoorType("bd09ll");
        int span = 10000;
        // Scan span in milliseconds: 10000 asks for a fix every 10 seconds, and each one updates
        // the marker.
        option.setScanSpan(span);
        mLocClient.setLocOption(option);
        // Started only after the listener and options are set, so the first fix already uses them.
        mLocClient.start();
    }

    @Override
    protected int getLayoutResId() {
        // Returns no layout; a subclass must return one that holds R.id.bmapView, or initView's
        // findViewById has no MapView to use.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle callback may run before initView has found the map view, so the null check
        // guards the forward.
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onResume()");
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onPause()");
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The MapView is destroyed after the base class's onDestroy; the location client is
        // stopped below only when both it and the map exist.
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
        }
        // 停止定位服务
        //退出时销毁定位
        if (mLocClient != null && mBaiduMap!=null) {
            mLocClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
    }


    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy comes from the fix's radius, while direction is the fixed value 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // The flag is cleared before the animation, so only the first fix after start
            // re-centers the map.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

}
