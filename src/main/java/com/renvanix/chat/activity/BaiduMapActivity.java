/*
 * Shows the place from a location message on a Baidu map. initData reads the coordinates and
 * address from the Intent extras, drops a marker at that point and animates the camera onto it.
 * The MapView's own lifecycle is driven from this activity's onResume, onPause and onDestroy.
 */
package com.renvanix.chat.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.im.R;

/**
 * 位置消息的地图：在 extras latitude、longitude 处标记，并显示 address。
 */
public class BaiduMapActivity extends BaseTitleActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView tvAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        tvAddress = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(R.string.location);
        // A missing extra falls back to 0, so without coordinates the marker lands at latitude 0,
        // longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        tvAddress.setText(getIntent().getStringExtra("address"));
        LatLng ll = new LatLng(latitude, longitude);
        // zIndex 4 sets the marker's draw order relative to other overlays on the map.
        mBaiduMap.addOverlay(new MarkerOptions().position(ll)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)).zIndex(4));
        // Zoom level 17 is centred on the marker and animated rather than set, so the map moves
        // from its starting view to the point.
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(17).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded. In onDestroy the map is released before
        // the activity's own teardown.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
