/*
 * Base activity that shows a Baidu map and the device's position for a subclass layout with a
 * bmapView view. initView finds the MapView and its BaiduMap. showLocationOverLay then starts a
 * LocationClient that reports to MyLocationListenner every 10 seconds. Each fix is saved as text
 * in currentLat and currentLng and drawn as the my-location point. The first fix also centres the
 * map when initLocation is true. The MapView receives resume, pause and destroy calls, and
 * onDestroy stops location updates.
 */
package com.renvelia.order.system.base;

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
import com.renvelia.cityexpress.R;

@Deprecated
public class BMBaseActivity extends BaseOrderActivity {
    public MapView mMapView = null;
    public BaiduMap mBaiduMap = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first fix that reaches the listener, so at most one fix recentres the map.
     * Nothing here sets it back.
     */
    boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    LocationClient mLocClient;
    /**
     * Latest coordinates as decimal strings from String.valueOf. Both are null until the first fix
     * arrives.
     */
    protected String currentLat;
    protected String currentLng;
    /**
     * A subclass can set this to false to keep the first fix from moving the map.
     */
    protected boolean initLocation = true;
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
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        if (mMapView != null)
            mBaiduMap = mMapView.getMap();
    }

    protected void showLocationOverLay() {

        // Does nothing unless initView found a MapView, so calling it before initView, or with a
        // layout that has no bmapView, starts no client.
        if (mBaiduMap != null && mMapView != null) {
            mBaiduMap.setMyLocationEnabled(true);
            mLocClient = new LocationClient(getApplicationContext());
            mLocClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // bd09ll asks for coordinates in Baidu's own latitude/longitude system, the one
            // BaiduMap draws in.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // The scan span is in milliseconds, so 10000 requests a fix about every 10 seconds.
            option.setScanSpan(10000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        // Stops the client only if showLocationOverLay created one, and turns off the map's
        // my-location layer with it.
        if (mLocClient != null && mBaiduMap != null) {
            mLocClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || BMBaseActivity.this.mMapView == null) {
                return;
            }
            currentLat = String.valueOf(location.getLatitude());
            currentLng = String.valueOf(location.getLongitude());
            // Accuracy comes from the fix's radius. Direction is a constant 100 degrees and does
            // not depend on the device heading.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                                                                 // 此处设置开发者获取到的方向信息，顺时针0-360
                                                                 .direction(100).latitude(location.getLatitude())
                                                                 .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                // The first fix clears isFirstLoc even when initLocation is false, so with the
                // flag off no later fix animates the map either.
                if (initLocation)
                	mBaiduMap.animateMapStatus(u);
            }
        }

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {
		}
    }

}
