/*
 * Abstract fragment base for Baidu map screens. In onCreate it requires the host activity to
 * implement BackHandledInterface, and on every onStart it reports itself to that host; each
 * subclass decides how to handle a back press. initView takes the bmapView MapView from the
 * inflated view, and the resume, pause and destroy callbacks pass through to it.
 * showLocationOverLay starts a LocationClient whose listener adds a marker for each fix and
 * centres the map on the first one. stopLocation, called from onDestroyView, stops that client and
 * turns the my-location layer off.
 */
package com.renvelia.cityexpress.system.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;

/**
 * 功能：基于百度地图使用的Fragment抽象基类
 */
public abstract class BMBaseFragment extends BaseFragment {

    public MapView mMapView = null;
    public MapStatus mMapStatus = null;
    public BaiduMap mBaiduMap = null;
    /**
     * Public and null until showLocationOverLay runs; stopLocation uses that null to tell whether
     * location was ever started.
     */
    public LocationClient mLocClient;
    /**
     * Set false on the first fix, so the camera moves once for each fragment instance.
     */
    boolean isFirstLoc = true;//是否首次定位

    private MyLocationConfiguration.LocationMode mCurrentMode;

    /** 监听Fragment返回事件传递到上层 **/
    protected BackHandledInterface mBackHandledInterface;

    /**
     * 地图定位监听器
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCat.e(LOG_TAG,"---onCreate() called");
        // The host is checked as soon as the fragment is created, so a wrong host activity fails
        // here with ClassCastException rather than later in onStart.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            // Stored for onStart, which calls it without a null check.
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }

    @Override
    protected int getLayoutResId() {
        LogCat.e(LOG_TAG,"---getLayoutResId() called");
        return 0;
    }

    @Override
    protected void initView(View view) {
        LogCat.e(LOG_TAG,"---initView() called");

        // The lookup uses the view passed in, and the result is used without a null check, so the
        // layout must contain bmapView.
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

    }

    /**
     * 显示用户位置覆盖物
     */
    protected void showLocationOverLay() {
        if (mBaiduMap == null) {
            return;
        }
        // The layer is enabled before the client starts; stopLocation disables it.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getBaseActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // GPS on, bd09ll coordinates to match the Baidu map, and a fix about every 10000 ms.
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void initListener(View view) {
        LogCat.e(LOG_TAG,"---initListener() called");
    }

    @Override
    protected void initData(View view) {
        LogCat.e(LOG_TAG,"---initData() called");

    }

    @Override
    public void onStart() {
        // Runs on each start, so the host always holds the BMBaseFragment that started most
        // recently.
        super.onStart();
        //告诉Activity当前Fragment被选择
        mBackHandledInterface.setSelectedFragment(BMBaseFragment.this);
        LogCat.d(LOG_TAG,"---onStart called");
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is null before initView and again after onDestroy, so each lifecycle forward is
        // guarded.
        if(mMapView != null){
            LogCat.d(BaseFragment.LOG_TAG,"---mMapView.onResume()");
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView != null){
            LogCat.d(BaseFragment.LOG_TAG,"---mMapView.onPause()");
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Location stops when the view is torn down, before super.onDestroyView; mMapView itself
        // is only cleared later, in onDestroy.
        stopLocation();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView != null){
            LogCat.d(BaseFragment.LOG_TAG,"---mMapView.onDestroy()");
            mMapView.onDestroy();
            // Clearing the reference makes the listener drop any late fix and makes later resume
            // or pause calls skip the map.
            mMapView = null;
        }
    }

    /** 停止地图的定位 **/
    public void stopLocation() {
        // When location was never started this does nothing, so onDestroyView can call it on every
        // screen.
        if (mLocClient != null && mBaiduMap != null) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes are dropped when null or when the map view is already gone.
            if (location == null || mMapView == null) {
                return;
            }
            // Unlike the activity version, this listener keeps no copy of the coordinates; it only
            // draws.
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
            // Every fix adds a marker, but only the first pans the map to it.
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

    /**
     * Each concrete map fragment must give its own back-press handling; this base gives none.
     */
    @Override
    public abstract boolean onBackPressed();
}
