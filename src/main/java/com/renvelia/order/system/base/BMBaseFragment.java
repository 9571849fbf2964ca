/*
 * Map base class for fragments. The hosting activity must implement BackHandledInterface, and the
 * fragment reports itself to it on every onStart. onBackPressed is left abstract for each
 * subclass. initView takes the bmapView MapView from the fragment's view. showLocationOverLay
 * starts location updates every 10 seconds; the first fix adds one draggable marker and centres
 * the map. Updates stop when the view is destroyed. The MapView itself is destroyed and set to
 * null in onDestroy, after which the listener ignores late fixes.
 */
package com.renvelia.order.system.base;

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
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;

public abstract class BMBaseFragment extends BaseFragment {

    public MapView mMapView = null;
    public BaiduMap mBaiduMap = null;
    public MapStatus mMapStatus = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Taken from the hosting activity in onCreate. onStart depends on it being set.
     */
    protected BackHandledInterface mBackHandledInterface;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Cleared by the first fix. It is a fragment field that onDestroyView does not reset, so a map
     * on a rebuilt view is not recentred by this listener.
     */
    boolean isFirstLoc = true;
    public LocationClient mLocClient;

    /**
     * 上一个页面代理该页面掌管返回键，
     * 所以该页面需要实现BackHandledInterface
     */
    public static interface BackHandledInterface {

        /**
         * 告诉activity当前fragment 的实例对象，被选中的的实例
         * @param selectedFragment
         */
        public abstract void setSelectedFragment(BMBaseFragment selectedFragment);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCat.e(LOG_TAG, "---onCreate() called");

        // Fails early in onCreate with a ClassCastException when the host does not implement the
        // interface, instead of failing later at the cast.
        if (!(this.getActivity() instanceof BackHandledInterface)){
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }else{
            this.mBackHandledInterface = (BackHandledInterface)this.getActivity();
        }
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }

    @Override
    protected void initView(View view) {
        LogCat.e(LOG_TAG, "---initView() called");
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        // No null check here: the fragment's layout must contain bmapView.
        mBaiduMap = mMapView.getMap();
    }

    protected void showLocationOverLay() {
        // Returns without starting anything if initView has not set up the map yet.
        if (mBaiduMap == null)
            return;

        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this.getBaseActivity());
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host hears about this fragment again each time it restarts
        // after being stopped.
        this.mBackHandledInterface.setSelectedFragment(this);
        LogCat.d(LOG_TAG, "---onStart called");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onResume()");
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null){
            LogCat.d(LOG_TAG, "---mMapView.onPause()");
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        //此方法在View销毁的时候执行，而fragment并没有销毁
        stopLocation();
        // Location is stopped before the view is torn down. Updates therefore end whenever the
        // view goes, even if the fragment object is kept.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
            // Setting mMapView to null is what makes MyLocationListenner drop fixes that arrive
            // after this point.
            mMapView = null;
        }
    }

    @Override
    public abstract boolean onBackPressed();

    public void stopLocation() {
        // Stops only when showLocationOverLay has created a client and the map exists, and also
        // turns off the my-location layer.
        if (mLocClient != null && mBaiduMap != null) {
            mLocClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    public class MyLocationListenner implements BDLocationListener {
        /**
         * Created with the first fix and then kept, so only one marker is ever added, at the first
         * fix's position. Later fixes move neither the marker nor the map.
         */
        private MarkerOptions markerOptions;
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || BMBaseFragment.this.mMapView == null) {
                return;
            }

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // 构建Marker图标
            if( null == markerOptions){
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
                // zIndex 4 sets how this overlay stacks against other overlays. draggable lets the
                // user move the marker on the map.
                markerOptions = new MarkerOptions().position(ll).icon(bitmap).zIndex(4).draggable(true);
                mBaiduMap.addOverlay(markerOptions);
            }

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll1 = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll1);
                mBaiduMap.animateMapStatus(u);
            }
        }

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {
		}
    }

}
