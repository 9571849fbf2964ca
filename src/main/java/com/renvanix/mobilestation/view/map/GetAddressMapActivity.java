/*
 * Lets the user pick an address by panning a map: each time the map stops moving, the center point
 * is reverse-geocoded, the text is shown in a tip, and the result is kept in mAddressInfo. Typing
 * an address and pressing search forward-geocodes it and animates the map to the first hit, and
 * the end of that animation triggers the same reverse lookup. The confirm button returns
 * mAddressInfo under BUNDLE_KEY_ADDRESS with RESULT_OK, but only once a lookup has produced an
 * address text. The tip is hidden while the map is moving so a stale address is not shown. The map
 * object and location overlay come from the parent map activity.
 */
package com.renvanix.mobilestation.view.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.geocoder.IGeoCallback;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.map.SmAddressInfo;
import com.renvanix.mobilestation.R;

import java.util.List;

/**
 * Module :  地图选取当前位置
 *
 * 此类废弃
 *
 */
@Deprecated
public class GetAddressMapActivity extends com.renvelia.cityexpress.system.map.BMBaseActivity
        implements View.OnClickListener {

    //mapview 在父类定义

    //返回选取地址时使用的Bundle键
    public static final String BUNDLE_KEY_ADDRESS = "address_key";

    /**
     * view
     */

    private TextView tv_customTilte;//自定义标题栏文字
    /**
     * Free-text address that the search button geocodes.
     */
    private EditText et_address;//地址输入
    private TextView tv_text_title_left;//返回
    private TextView tv_text_title_right;//返回地址
    private ImageButton btn_search;//搜索
    /**
     * Holds the address text of the last successful reverse lookup while rl_add_tip is visible.
     */
    private TextView tv_address;//显示地址信息
    /**
     * Container that is visible only while a non-empty address is being shown.
     */
    private RelativeLayout rl_add_tip;//地址提示

    /**
     * data
     */
    private SmAddressInfo mAddressInfo;//用于返回数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Parent setup runs first so the inherited map is ready before initListener registers on
        // it.
        super.initView();

        tv_customTilte = (TextView) findViewById(R.id.tv_text_title_center);
        tv_customTilte.setText(getText(R.string.cityexpress_map_getaddress_title));
        tv_text_title_right = (TextView) findViewById(R.id.tv_text_title_right);
        tv_text_title_right.setText(R.string.cityexpress_cmd_confirm);
        tv_text_title_left = (TextView) findViewById(R.id.tv_text_title_left);
        et_address = (EditText) this.findViewById(R.id.et_address);
        btn_search = (ImageButton) this.findViewById(R.id.btn_search);
        tv_address = (TextView) this.findViewById(R.id.tv_address);
        rl_add_tip = (RelativeLayout) this.findViewById(R.id.rl_add_tip);
    }


    @Override
    protected void initListener() {
        super.initListener();

        tv_text_title_left.setOnClickListener(this);

        btn_search.setOnClickListener(this);

        tv_text_title_right.setOnClickListener(this);

        //添加地图状态改变时回调监听器
        if (mBaiduMap == null) {
            // Without a map no status listener is registered; the three buttons stay wired either
            // way.
            return;
        }
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //地图开始改变
                setAddressTip(false, null);//隐藏提示
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Hidden on every change step as well as at the start, so no address from an
                // earlier center stays visible.
                setAddressTip(false, null);//隐藏提示
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //地图结束改变
                LatLng center = mapStatus.target;
                // Captured as finals because the geocode callback runs later and stores these same
                // coordinates.
                final double lat = center.latitude;
                final double lng = center.longitude;
                // Asynchronous reverse lookup of the map center; the package name and class simple
                // name are passed through as given.
                BaiduMapUtil.reverseAddByCoordinate(
                        GetAddressMapActivity.this,
                        GetAddressMapActivity.this.getPackageName(),
                        lat, lng,
                        new IGeoCallback() {
                            @Override
                            public void onRequestReverseAddress(
                                    int status,
                                    String province,
                                    String city,
                                    String district,
                                    String street,
                                    String number,
                                    String add) {
                                // Status 0: the address is the plain concatenation of province,
                                // city, district, street and number, e.g. "A"+"B"+"C"+"D"+"1"
                                // gives "ABCD1".
                                if (status == 0) {
                                    //请求成功
                                    setAddressTip(true, province + city + district + street + number);
                                    mAddressInfo = new SmAddressInfo();
                                    mAddressInfo.setAddress(province + city + district + street + number);
                                    mAddressInfo.setLatitude(String.valueOf(lat));
                                } else if (status == -1) {
                                    //请求失败
                                    setAddressTip(true, getString(R.string.cityexpress_map_getaddress_error));
                                    mAddressInfo = new SmAddressInfo();
                                    mAddressInfo.setLatitude(String.valueOf(lat));
                                } else {
                                    // Any other status keeps the previous mAddressInfo and leaves
                                    // the tip hidden.
                                    return;
                                }
                                // Set in both handled branches, which is why the other statuses
                                // return before this line.
                                mAddressInfo.setLongitude(String.valueOf(lng));
                            }
                        },
                        getClass().getSimpleName()
                );

                LogCat.e(LOG_TAG, "----map target:lat:" + lat + ",lng:"
                        + lng);
                LogCat.e(LOG_TAG, "----map target screen:" + mapStatus.targetScreen.toString());
            }
        });
    }

    @Override
    protected void initData() {
        // Parent helper; called from initData once views and listeners are set up.
        showLocationOverLay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_title_left://返回按钮

                this.finish();
                break;
            case R.id.btn_search://搜索


                // An empty search box gives a hint toast instead of a lookup.
                if (TextUtils.isEmpty(et_address.getText())) {
                    ToastUtils.toastShort(R.string.cityexpress_map_getaddress_hint_add);
                } else {
                    // A Handler made here on the UI thread runs handleMessage there too, so the
                    // map can be moved directly from it.
                    BaiduMapUtil.getCoordinateByAddress("",
                            et_address.getText().toString(),
                            new Handler() {

                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);

                                    List<MapLocationInfo> mapLocationModelList = (List<MapLocationInfo>) msg.obj;
                                    // Only the first hit is used; a null or empty list is just
                                    // logged and the map stays where it is.
                                    if (mapLocationModelList != null
                                            && mapLocationModelList.size() >= 1) {
                                        LogCat.d(LOG_TAG, "---获取的经纬度：" + mapLocationModelList.get(0).getLatitude()
                                                + "," + mapLocationModelList.get(0).getLongitude());
                                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mapLocationModelList.get(0).getLatitude(),
                                                mapLocationModelList.get(0).getLongitude()));
                                        // When this animation ends, onMapStatusChangeFinish
                                        // reverse-geocodes the new center and fills mAddressInfo.
                                        mBaiduMap.animateMapStatus(u);
                                    } else {
                                        LogCat.e(LOG_TAG, "---获取经纬度错误");
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_text_title_right:

                // Confirm requires an address text, which only a successful reverse lookup sets;
                // otherwise an error toast is shown and the screen stays open.
                if (mAddressInfo != null && !TextUtils.isEmpty(mAddressInfo.getAddress())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Stored as Serializable under BUNDLE_KEY_ADDRESS, the key the caller reads
                    // back.
                    bundle.putSerializable(BUNDLE_KEY_ADDRESS, mAddressInfo);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.toastShort(R.string.cityexpress_map_getaddress_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_getaddress;
    }

    /**
     * 设置位置提示
     *
     * @param isShow
     * @param address
     */
    private void setAddressTip(boolean isShow, String address) {
        // Both conditions are needed: an empty address hides the tip even when isShow is true.
        if (isShow && !TextUtils.isEmpty(address)) {
            rl_add_tip.setVisibility(View.VISIBLE);
            tv_address.setText(address);
        } else {
            rl_add_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses are not handled here; the check on finishing is the only logic.
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onTaskError(long taskId, int errType, String errMsg) {
        super.onTaskError(taskId, errType, errMsg);
        // Logs the error type and message side by side with no separator.
        LogCat.e(LOG_TAG, "---loc upload onTaskError:" + errType + errMsg);
    }
}
