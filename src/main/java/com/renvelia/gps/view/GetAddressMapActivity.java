/*
 * An address picker screen that shows a Baidu map centred on the device's location and lets the
 * user pick a place in one of two ways. Typing gives keyword suggestions in addressList. Choosing
 * a suggestion, or moving the map, fills smAddressList with nearby POIs. Tapping a POI builds an
 * AddressModel, adds region codes looked up by name in Realm, and returns it as the activity
 * result. mCityName, mProName and mDistrict are shared by all these callbacks and are read when
 * the result is built. The search objects used by the listeners are created in initData, so those
 * callbacks need initData to have run first.
 */
package com.renvelia.gps.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.R;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GetAddressMapActivity extends BaseAppTitleActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

	/**
	 * Bundle key under which the chosen AddressModel is returned to the caller.
	 */
	public static final String ADDRESS_INFO = "address_info";

	public static final int REQ_GET_ADDRESS = 0x01;

	private MapView mMapView;

	private EditText actv_address;

	private ListView addressList;

	private ListView smAddressList;

	private AddressListAdapter addressListAdapter;

	private AddressInfoListAdapter addressInfoListAdapter;

	private PoiSearch mPoiSearch;

	private SuggestionSearch mSuggestionSearch;

	private BaiduMap mBaiduMap;

	/**
	 * Region names of the current area. They start empty, are set in initData, are overwritten by
	 * each successful reverse geocode, and mCityName is also set by a suggestion tap.
	 */
	private String	mCityName = "";

	private String	mProName = "";

	private String  mDistrict = "";

	private LocationClient mLocClient;

	/**
	 * Only the first fix recentres the map and starts a reverse geocode; later periodic fixes just
	 * move the location dot.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	public MyLocationListenner myListener = new MyLocationListenner();

	private GeoCoder mSearch;

	/**
	 * Taken from the "cityCode" intent extra; when present it decides the starting city name.
	 */
	private String mCityId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected int getLayoutResId() {
		return R.layout.order_activity_map_getaddress;
	};

	@Override
	protected void initView() {
		actv_address = findViewById(R.id.et_address);

		addressList = findViewById(R.id.address_list);

		smAddressList = findViewById(R.id.address_list_sm);

		mMapView = findViewById(R.id.bmapView);

		mBaiduMap = mMapView.getMap();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open suggestion list, and only then leaves the screen.
		if (addressList.getVisibility() == View.VISIBLE) {
			addressList.setVisibility(View.GONE);
			setTitleFlag(TITLE_FLAG_SHOW_BACK);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void initListener() {

		actv_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				addressList.setVisibility(View.VISIBLE);
				setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
			}

		});

		actv_address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty field sends no request, so clearing the text elsewhere does not query;
				// suggestions are limited to the current mCityName.
				if (!TextUtils.isEmpty(s.toString())) {
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(actv_address.getText().toString()).city(mCityName));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SuggestionResult.SuggestionInfo si = addressListAdapter
						.getItem(position);

				addressList.setVisibility(View.GONE);
				setTitleFlag(TITLE_FLAG_SHOW_BACK);
				// Clearing the field fires onTextChanged with empty text, which the guard above
				// ignores.
				actv_address.setText("");

				smAddressList.setVisibility(View.VISIBLE);

				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// 隐藏软键盘
				imm.hideSoftInputFromWindow( actv_address.getWindowToken(), 0);

				// The POI search runs in the suggestion's own city and its results arrive in
				// onGetPoiResult. Only mCityName is switched here; province and district keep
				// their old values until the next reverse geocode.
				mPoiSearch
						.searchInCity((new PoiCitySearchOption()).keyword(
								si.key).city(si.city));
				mCityName = si.city;

				MapStatusUpdate msup = MapStatusUpdateFactory.newLatLng(si.pt);
				mBaiduMap.animateMapStatus(msup);
			}

		});

		smAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private PoiInfo mInfo;

			private AddressModel addressModel;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mInfo = addressInfoListAdapter.getItem(position);

				if (mInfo == null) {
					return;
				}

				addressModel = new AddressModel();

				addressModel.setCityName(mCityName);

				addressModel.setProvinceName(mProName);

				addressModel.setDistrict(mDistrict);
				// Strips the longest matching region prefix from address plus name. For example,
				// with 北京, 北京市 and 东城区, "北京市东城区王府井大街" + "X" misses the first two patterns, the
				// third removes "北京市东城区", and "王府井大街X" remains. Each argument to replaceFirst is
				// read as a regex.
				String addressInfo = (mInfo.address + mInfo.name).replaceFirst(mProName+ mCityName+ mDistrict, "")
						.replaceFirst(mProName+ mCityName, "")
						.replaceFirst(mCityName+mDistrict, "")
						.replaceFirst(mDistrict, "");
				addressModel.setAddressinfo(addressInfo);
				// Coordinates are stored as strings and are left unset when the POI has no
				// location.
				if (mInfo.location != null) {
					addressModel.setLatitude(mInfo.location.latitude + "");
					addressModel.setLongitude(mInfo.location.longitude + "");
				}
				
				// Region codes are found by name: the city is required, while the province and
				// county are optional.
				Realm realm = AppContext.getGlobalRealm();
				
				ProvinceInfo proInfo = realm.where(ProvinceInfo.class)
				.equalTo("provinceName", mProName).findFirst();

				CityInfo cityInfo = realm.where(CityInfo.class)
				.equalTo("cityName", mCityName).findFirst();
				
				if (cityInfo==null) {
					return;
				}
				// The county is matched within the found city, so a district with the same name in
				// another city is not picked.
				CountyInfo countyInfo = realm.where(CountyInfo.class)
						.equalTo("cityId", cityInfo.getCityId())
						.equalTo("countyName", mDistrict)
						.findFirst();
				
				addressModel.setCityCode(cityInfo.getCityId());
				if (countyInfo != null) {
					addressModel.setCountyCode(countyInfo.getCountyId());
				}
				if (proInfo!=null) {
					addressModel.setProvinceCode(proInfo.getProvinceId());					
				}
				addressModel.setCountryCode("142");
				realm.close();
				// If nothing is left after stripping the prefixes, an error toast is shown and the
				// screen stays open without a result.
				if (addressModel == null || TextUtils.isEmpty(addressModel.getAddressinfo())) {
					 ToastUtils.toastShort(R.string.map_getaddress_error);
				}else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable(ADDRESS_INFO, addressModel);
					// The raw PoiInfo is also returned, as a Parcelable under its own key.
					bundle.putParcelable("bundle_key_address_pio_info", mInfo);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					LogCat.e("zx", "addressModel-->>"+JSON.toJSONString(addressModel));
					finish();
				}

			}

		});

		// 地图状态变化监听
		if (mBaiduMap == null) {
			return;
		}
		// When a pan or zoom ends, the new map centre is reverse-geocoded, which refreshes the POI
		// list and the shared region names.
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			/**
			 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
			 *
			 * @param status 地图状态改变开始时的地图状态
			 */
			public void onMapStatusChangeStart(MapStatus status) {
			}

			/**
			 * 地图状态变化中
			 *
			 * @param status 当前地图状态
			 */
			public void onMapStatusChange(MapStatus status) {

			}

			/**
			 * 地图状态改变结束
			 *
			 * @param status 地图状态改变结束后的地图状态
			 */
			public void onMapStatusChangeFinish(MapStatus status) {
				// 地图中心点
				LatLng latlng = status.target;

				LogCat.d("csl", "lat:"+latlng.latitude+"/lng:"+latlng.longitude);
				smAddressList.setVisibility(View.VISIBLE);
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
			}

		});
	}

	@Override
	public void clickRightText(View view) {
		super.clickRightText(view);
		addressList.setVisibility(View.GONE);
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		actv_address.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow( actv_address.getWindowToken(), 0);
	}

	@Override
	protected void initData() {
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// Zoom 18 is applied before the first fix arrives, so the later recentring keeps this
		// close view.
		MapStatus status = new MapStatus.Builder().zoom(18).build(); // 设置地图的缩放大小
		MapStatusUpdate position = MapStatusUpdateFactory.newMapStatus(status);
		mBaiduMap.setMapStatus(position);

		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A fix is requested every 10000 ms; only the first one moves the camera.
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setRightText(R.string.cancle);

		mCityId = getIntent().getStringExtra("cityCode");

		// 初始化POI Search信息
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化搜索ll信息
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(listener);

		// With a cityCode only the city name is set here; province and district stay empty until a
		// reverse geocode arrives.
		if (mCityId != null) {
			Realm realm = AppContext.getGlobalRealm();
			mCityName = realm.where(CityInfo.class).equalTo("cityId", mCityId)
			.findFirst().getCityName();
			realm.close();
		}else {
			//获取当前定位信息
			LocationInfo locInfo = GPSMgr.getInstance(this).getLocationInfo();
			if (locInfo!=null&&!TextUtils.isEmpty(locInfo.getCity())) {
				mCityName = locInfo.getCity();
				mProName = locInfo.getProvince();
				mDistrict = locInfo.getDistrict();
			} else {
				// Fallback region used when there is no cityCode and no stored location with a
				// city.
				mCityName = "北京市";
				mProName = "北京";
				mDistrict = "东城区";
			}
		}

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A null result is logged without an error code and then reaches the
				// "no matching result" branch.
				LogCat.d(LOG_TAG, "---onGetReverseGeoCodeResult, error:" + (result == null ? null : result.error));
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					LogCat.i(LOG_TAG, "---no matching result");
				} else {
					// These overwrite the shared names with the region at the geocoded point, and
					// the next POI tap uses them.
					mCityName = result.getAddressDetail().city; // 地址信息
					mProName = result.getAddressDetail().province;
					mDistrict = result.getAddressDetail().district;
					// The POI adapter is created lazily on the first result and reused through
					// setData after that; onGetPoiResult shares the same adapter.
					if (addressInfoListAdapter == null) {
						addressInfoListAdapter = new AddressInfoListAdapter(GetAddressMapActivity.this, result.getPoiList());
						smAddressList.setAdapter(addressInfoListAdapter);
					} else {
						addressInfoListAdapter.setData(result.getPoiList());
					}
				}

			}
		});
	}

	// 搜索ll监听
	private OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

		@Override
		public void onGetSuggestionResult(SuggestionResult result) {
			// Null results or results without suggestions leave the current list unchanged.
			if (result == null || result.getAllSuggestions() == null) {
				return;
			}

			// Created on the first response and updated in place afterwards, so addressList keeps
			// a single adapter.
			if (addressListAdapter == null) {
				addressListAdapter = new AddressListAdapter(
						GetAddressMapActivity.this, result.getAllSuggestions());
				addressList.setAdapter(addressListAdapter);
			} else {
				addressListAdapter.setData(result.getAllSuggestions());
			}
		}
	};

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Not found shows a toast and keeps the previous POI list.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		} else if (result != null && result.getAllPoi() != null) {
			// The POIs are copied into a new list before being handed to the shared adapter used
			// by smAddressList.
			List<PoiInfo> list = new ArrayList<>();
			for (PoiInfo info : result.getAllPoi()) {
				list.add(info);
			}
			if (addressInfoListAdapter == null) {
				addressInfoListAdapter = new AddressInfoListAdapter(this, list);
				smAddressList.setAdapter(addressInfoListAdapter);
			}
			addressInfoListAdapter.setData(list);
		}

		// The keyword matched only in other cities. For cities 上海市 and 杭州市 the text becomes
		// "在上海市,杭州市,找到结果", with a comma after each city.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			for (com.baidu.mapapi.search.core.CityInfo cityInfo : result
					.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows name and address on success, otherwise an apology toast.
	 */
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(GetAddressMapActivity.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					GetAddressMapActivity.this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onDestroy() {
		super.onDestroy();
		// Each search object and the map view hold SDK resources, which are released when the
		// screen is destroyed.
		mPoiSearch.destroy();
		if (mMapView != null) {
			LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
			mMapView.onDestroy();
		}
		// 关闭定位图层
		if (mLocClient != null && mBaiduMap != null) {
			mLocClient.stop();
			mBaiduMap.setMyLocationEnabled(false);
		}

		//释放资源
		mSearch.destroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * Each fix updates the location dot; the first one also triggers the initial POI lookup.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// The heading is the fixed value 100 rather than a sensor reading, and the accuracy
			// circle uses the fix radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				// Reverse-geocoding the first fix fills the POI list and region names before the
				// user moves the map.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
			}
		}

		public void onConnectHotSpotMessage(String s, int i) {
		}
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult arg0) {

	}

}
