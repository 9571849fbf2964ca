/*
 * Lets the user pick an address by moving a Baidu map and returns it to the calling activity.
 * Whenever the map stops moving, its center coordinate is reverse-geocoded; the address text is
 * shown in a tip and stored in mAddressInfo together with the coordinate. Typing an address and
 * pressing search geocodes it and animates the map to the first match, which changes the map
 * center that the reverse lookup reads. mAddressInfo is the only state shared between the geocode
 * callback and the confirm click, which sends it back as a serializable extra with RESULT_OK.
 */
package com.renvelia.cityexpress.view.map;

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
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseActivity;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.geocoder.IGeoCallback;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.map.SmAddressInfo;

import java.util.List;

/**
 * 获取地址时的map界面显示，设置中心点标记等
 */
@Deprecated
public class GetAddressMapActivity extends BMBaseActivity implements View.OnClickListener {

    /**
     * Extras key under which the chosen SmAddressInfo is put in the result intent; a caller reads
     * the address back with this same key.
     */
    public static final String BUNDLE_KEY_ADDRESS = "address_key";
    private TextView tv_customTilte;
    private TextView tv_text_title_left;
    private TextView tv_text_title_right;

    private EditText et_address;
    private ImageButton btn_search;
    private TextView tv_address;
    private RelativeLayout rl_add_tip;

    /**
     * Last reverse-geocoding result, replaced on each status 0 or -1 answer; stays null until the
     * first one, so confirming before then is refused.
     */
    private SmAddressInfo mAddressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_getaddress;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_customTilte = (TextView) findViewById(R.id.tv_text_title_center);
        tv_customTilte.setText(getText(R.string.cityexpress_map_getaddress_title));

        tv_text_title_right = (TextView) findViewById(R.id.tv_text_title_right);
        tv_text_title_right.setText(R.string.cityexpress_cmd_confirm);

        tv_text_title_left = (TextView) findViewById(R.id.tv_text_title_left);

        et_address = (EditText) findViewById(R.id.et_address);
        btn_search = (ImageButton) findViewById(R.id.btn_search);

        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_add_tip = (RelativeLayout) findViewById(R.id.rl_add_tip);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_text_title_left.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_text_title_right.setOnClickListener(this);
        // Without a map the click listeners still work, but no status listener is set, so
        // mAddressInfo stays null and confirm always shows the error toast.
        if (mBaiduMap == null) {
            return;
        }
        //地图状态改变监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override public void onMapStatusChangeStart(MapStatus mapStatus) {
                // The tip is hidden while the map is being dragged or animated, so an address for
                // the old center is never shown next to a moving map.
                setAddressTip(false, null);
            }

            @Override public void onMapStatusChange(MapStatus mapStatus) {
                setAddressTip(false, null);
            }

            @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
                final com.baidu.mapapi.model.LatLng target = mapStatus.target;
                final double lat = target.latitude;
                final double lng = target.longitude;
                // Called on every finished move, so each new center starts a new lookup; the
                // callback fills mAddressInfo from the lat and lng captured here, not from the
                // map's later state.
                BaiduMapUtil.reverseAddByCoordinate(GetAddressMapActivity.this, getPackageName(),
                        lat, lng, new IGeoCallback() {
                            @Override
                            public void onRequestReverseAddress(int status, String province,
                                    String city, String district, String street,
                                    String streetNumber, String poiName) {
                                switch (status) {
                                    case 0:
                                        //获取反向地理编码信息
                                        setAddressTip(true, new StringBuilder().append(province)
                                                .append(city).append(district).append(street)
                                                .append(streetNumber).toString());

                                        // A new object is built each time instead of updating the
                                        // old one, so address and coordinates always come from the
                                        // same lookup.
                                        mAddressInfo = new SmAddressInfo();
                                        mAddressInfo.setAddress(new StringBuilder().append(province)
                                                .append(city).append(district).append(street)
                                                .append(streetNumber).toString());
                                        mAddressInfo.setLatitude(String.valueOf(lat));
                                        break;
                                    // On failure the coordinates are still stored but no address
                                    // is set, so the confirm check on an empty address rejects
                                    // this point.
                                    case -1:
                                        //无法获取指定坐标的位置信息
                                        setAddressTip(true,
                                                getString(R.string.cityexpress_map_getaddress_error));
                                        mAddressInfo = new SmAddressInfo();
                                        mAddressInfo.setLatitude(String.valueOf(lat));
                                        break;
                                    // Any other status returns before touching mAddressInfo, so
                                    // the previous result, if any, remains the one that confirm
                                    // would send.
                                    default:
                                        return;
                                }
                                // Reached only after case 0 or -1, both of which have just created
                                // mAddressInfo, so it is never null here.
                                mAddressInfo.setLongitude(String.valueOf(lng));
                            }
                        }, getClass().getSimpleName());

                LogCat.e(LOG_TAG, "----map target:lat:" + lat + ",lng:" + lng);
                LogCat.e(LOG_TAG, "----map target screen:" + mapStatus.targetScreen.toString());
            }
        });
    }

    @Override
    protected void initData() {
        showLocationOverLay();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_text_title_left) {
            finish();
        } else if (id == R.id.btn_search) {
            // An empty search box shows a hint toast instead of starting a geocoding request.
            if (!TextUtils.isEmpty(et_address.getText())) {
                BaiduMapUtil.getCoordinateByAddress("", et_address.getText().toString(),
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // The handler expects msg.obj to hold a list of MapLocationInfo; a
                                // null or empty list only logs an error and leaves the map where
                                // it is.
                                List<MapLocationInfo> locationInfos = (List<MapLocationInfo>) msg.obj;
                                if (locationInfos == null || locationInfos.size() < 1) {
                                    LogCat.e(LOG_TAG, "---获取经纬度错误");
                                } else {
                                    LogCat.d(LOG_TAG,
                                            "---获取的经纬度：" + locationInfos.get(0).getLatitude() + ","
                                                    + locationInfos.get(0).getLongitude());
                                    // Only the first match is used; re-centering the map is what
                                    // later leads to the address being stored.
                                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(
                                            new LatLng(locationInfos.get(0).getLatitude(),
                                                    locationInfos.get(0).getLongitude()));
                                    mBaiduMap.animateMapStatus(msu);
                                }
                            }
                        });
            } else {
                ToastUtils.toastShort(R.string.cityexpress_map_getaddress_hint_add);
            }
        } else if (id == R.id.tv_text_title_right) {
            //返回地址数据
            if (mAddressInfo == null || TextUtils.isEmpty(mAddressInfo.getAddress())) {
                ToastUtils.toastShort(R.string.cityexpress_map_getaddress_error);
                return;
            }
            Intent intentBack = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_KEY_ADDRESS, mAddressInfo);
            intentBack.putExtras(bundle);
            // The result intent carries only the bundle with BUNDLE_KEY_ADDRESS; finish() right
            // after returns it to the caller.
            setResult(Activity.RESULT_OK, intentBack);
            finish();
        }
    }

    /**
     * Shows the tip only when asked to and the text is non-empty; any other combination, including
     * true with an empty string, hides it.
     */
    private void setAddressTip(boolean bShow, String address) {
        if (bShow && !TextUtils.isEmpty(address)) {
            rl_add_tip.setVisibility(View.VISIBLE);
            tv_address.setText(address);
        } else {
            rl_add_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onTaskError(long requestCode, int errorCode, String errorMessage) {
        super.onTaskError(requestCode, errorCode, errorMessage);
        // Logs the error code and message joined with no separator, after the base class has
        // handled the error.
        LogCat.e(LOG_TAG, "---loc upload onTaskError:" + errorCode + errorMessage);
    }
}
