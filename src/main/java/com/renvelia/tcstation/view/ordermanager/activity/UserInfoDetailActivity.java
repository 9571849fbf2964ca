/*
 * Shows one located user's profile: name, distance, address, avatar and a role label. It also puts
 * a marker at the user's coordinates on a Baidu map and centres the map there. initView binds the
 * views and the map, and initData then fills them from a serialized "bean" extra, so initView must
 * run first. The MapView receives the activity's resume, pause and destroy callbacks. The call
 * action dials the user's phone, and the chat action posts an OpenToChatEvent with an account
 * chosen by the user's role.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;

import org.greenrobot.eventbus.EventBus;

public class UserInfoDetailActivity extends BaseAppTitleActivity implements View.OnClickListener {
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private LocationClient mLocClient;
    private ImageView courierImage;
    private TextView userName, distance, scopeName, custAdd, pickPhone, pickChat;
    /**
     * Set once in initData from the intent. onClick later reads the phone number and chat accounts
     * from it.
     */
    private QueryUsersByLocationBean bean;
    private boolean isFirstLoc = true;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_user_info_detail;
	}

	@Override
	protected void initView() {
		setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
		setTitleText(R.string.detail_txt);
		userName = (TextView) findViewById(R.id.courier_name);
		scopeName = (TextView) findViewById(R.id.tv_scope_name);
		pickPhone = (TextView) findViewById(R.id.tv_pick_phone);
		pickChat = (TextView) findViewById(R.id.tv_pick_chat);
		distance = (TextView) findViewById(R.id.tv_courier_distance);
		custAdd = (TextView) findViewById(R.id.tv_cust_add);
		courierImage = (ImageView) findViewById(R.id.courier_image);
		mMapView = (MapView)findViewById(R.id.mv_map);
		// initData uses mBaiduMap to add the marker, so this binding must happen before initData
		// runs.
		mBaiduMap = mMapView.getMap();
	}

	@Override
	protected void initListener() {
		pickPhone.setOnClickListener(this);
		pickChat.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Requires a QueryUsersByLocationBean under "bean". Without it the value is null and the
		// next line throws.
		bean = (QueryUsersByLocationBean) getIntent().getSerializableExtra("bean");
		userName.setText(bean.getUserName());
		// Joins three parts with no separator: the prefix string, the raw distance and the metres
		// suffix. A distance of 350 gives prefix + "350" + suffix.
		distance.setText(context.getString(R.string.away_from_you) + bean.getDistance() + context.getString(R.string.metres));
		custAdd.setText(bean.getAddress());
		ImageLoaderUtil.loadImageViewLoding(context, bean.getUserImg(), courierImage, R.drawable.icon_courier_one, R.drawable.icon_courier_one);

		String name = "";
		// Maps scope codes 1 to 5 to role labels. Any other code leaves the label empty.
		int type = bean.getScope();
		if (type == 1) {
			name = getString(R.string.express_user_txt);
		} else if (type == 2) {
			name = getString(R.string.transport_user_txt);
		} else if (type == 3) {
			name = getString(R.string.frog_station_txt);
		} else if (type == 4) {
			name = getString(R.string.express_station_txt);
		} else if (type == 5) {
			name = context.getString(R.string.express_move_station_txt);
		}
		scopeName.setText(name);

		LatLng ll = new LatLng(bean.getLatitude(), bean.getLongitude());
		// The marker sits at the user's latitude and longitude, on z-index 4, and can be dragged.
		MarkerOptions ooA = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory
		        .fromResource(R.drawable.icon_location)).zIndex(4).draggable(true);
		mBaiduMap.addOverlay(ooA);
		// Animates the camera to the same point at zoom 17, so the marker appears centred.
		MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(17).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle call so the map view pauses and resumes with the activity. The
        // null check covers a map view that was never bound.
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
        if (mMapView != null) {
        	LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
        }
        
        // Stops the location client and turns off the my-location layer only when both objects
        // exist.
        if (mLocClient != null && mBaiduMap != null) {
            mLocClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
        
    }

	@Override
	public void onClick(View v) {
		int view = v.getId();
		if (view == R.id.tv_pick_phone) {
			PhoneUtils.phoneCall(context, bean.getTelephone());
		} else if (view == R.id.tv_pick_chat) {
			String account;
			// Scope 3 users are reached by acctUsername and all other scopes by userCode. An empty
			// account shows an error toast and posts nothing.
			if (bean.getScope() == 3) {
				account = bean.getAcctUsername();
			} else {
				account = bean.getUserCode();
			}

			if (TextUtils.isEmpty(account)) {
				ToastUtils.toastShort(R.string.cityexpress_error_im_account);
				return;
			}

			// Opening the chat is left to whatever subscribes to OpenToChatEvent. The second
			// argument is always an empty string.
			EventBus.getDefault().post(new OpenToChatEvent(account, ""));
		}
	}
}
