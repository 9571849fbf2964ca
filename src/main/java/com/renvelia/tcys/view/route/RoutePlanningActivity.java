/*
 * Lets the user pick route points on a Baidu map, plan a driving route through them and submit the
 * chosen route. When a map pan finishes, the map centre is reverse-geocoded into locationInfo and
 * shown as a tip. The start, end and via buttons copy that location into the matching field. The
 * search button builds a driving plan from those fields, and onGetDrivingRouteResult draws the
 * first line and lists the alternatives for selection. Submit flattens the selected line's step
 * waypoints into GiRoutePoint objects for RoutePlanningManager, so a successful search must come
 * before submit.
 */
package com.renvelia.tcys.view.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseActivity;
import com.renvelia.global.AppContext;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.geocoder.IGeoCallback;
import com.renvelia.system.common.bean.map.SmAddressInfo;
import com.renvelia.system.common.bean.order.GiPoint;
import com.renvelia.tcys.system.widget.HorizontalListView;
import com.renvelia.tcys.view.route.bean.GiRoutePlan;
import com.renvelia.tcys.view.route.bean.GiRoutePoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Package : com.renvelia.tcys.view.route
 * FileName: RoutePlanningActivity
 * Desc: 线路规划
 */
public class RoutePlanningActivity extends BMBaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

	public static final String BUNDLE_KEY_ROUTE = "route_planning_key";


	private HorizontalListView horizontalListView = null;

	private RoutePlanningAdapter routePlanningAdapter = null;

	private TextView tv_customTilte;

	private EditText tv_route_name;

	private Button btn_stard; //起点

	private Button btn_through;//途径

	private Button btn_end;//终点


	private EditText et_start; //起点

	private EditText et_end; //终点

	private EditText et_through1;//途径

	private EditText et_through2;//途径


	/**
	 * Last successfully geocoded map centre. Each geocode creates a new object instead of mutating
	 * this one, so a start, end or via field that already holds an earlier object keeps its value.
	 */
	private LocationInfo locationInfo; //当前获取到的坐标
	private LocationInfo locationInfo_start; //当前起点的地址

	private LocationInfo locationInfo_end; //当前终点的地址

	private ImageButton btn_search;

	private ImageButton btn_expend;//展开

	private TextView tv_address;
	private RelativeLayout rl_add_tip;

	private ImageView btn_get_loation;//零当前位置

	private SmAddressInfo mAddressInfo;
	private TextView tv_sumbit;
	private TextView tv_text_title_left;
	private TextView tv_text_title_right;  // 右边的按钮

	private RelativeLayout rl_solution;


	RoutePlanSearch mSearch = null;

	/**
	 * Via points are passed to the planner in the order th1, th2, th3, with null entries skipped.
	 */
	private LocationInfo locationInfo_th1; //第一个途径点;
	private LocationInfo locationInfo_th2; //第2个途径点;
	private LocationInfo locationInfo_th3 = null;

	/**
	 * Reset to -1 each time a successful driving result arrives.
	 */
	int nodeIndex = -1;

	/**
	 * The currently selected route line. It is null until a search succeeds and is reset on every
	 * new search, and while it is null submit returns without uploading.
	 */
	private DrivingRouteLine drivingRouteLine = null;
	private List<DrivingRouteLine> routeLines = null;
	/**
	 * One-based index of the selected alternative, with -1 meaning none; it is sent as the route
	 * tag. For example, tapping the third list item sets 3.
	 */
	private int route_solution_id = -1; //解决方案ID ;
	private OverlayManager routeOverlay = null;
	private List<DrivingRouteLine.DrivingStep> drivingSteps = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The search object is created and this activity registered as its listener before any
		// click can start a search, so results reach onGetDrivingRouteResult.
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_route_planning;
	}

	@Override
	protected void initView() {
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		setTitleText(R.string.route_planning_title);
		super.initView();

		tv_sumbit = (TextView) findViewById(R.id.tv_sumbit);
		et_start = (EditText) findViewById(R.id.et_start); //起点
		et_end = (EditText) findViewById(R.id.et_end); //终点
		et_through1 = (EditText) findViewById(R.id.et_through1);//途径
		et_through2  = (EditText) findViewById(R.id.et_through2);//途经
		et_through3  = (EditText) findViewById(R.id.et_through3);//途经
		btn_search = (ImageButton) findViewById(R.id.btn_search);
		btn_expend = (ImageButton) findViewById(R.id.btn_expend); //展开
		tv_route_name = (EditText) findViewById(R.id.tv_route_name);
		btn_stard = (Button) findViewById(R.id.btn_stard); //起点
		btn_through = (Button)findViewById(R.id.btn_through);//途径
		btn_end = (Button) findViewById(R.id.btn_end); //终点
		tv_address = (TextView) findViewById(R.id.tv_address);
		rl_add_tip = (RelativeLayout) findViewById(R.id.rl_add_tip);
		btn_get_loation = (ImageView) findViewById(R.id.btn_get_loation);//零当前位置
		rl_solution = (RelativeLayout) findViewById(R.id.rl_solution);


		horizontalListView = (HorizontalListView) findViewById(R.id.hlv_route);

		// The address tip stays hidden until the first reverse geocode finishes.
		rl_add_tip.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		btn_search.setOnClickListener(this);
		btn_expend.setOnClickListener(this);
		btn_stard.setOnClickListener(this);
		btn_through.setOnClickListener(this);
		btn_end.setOnClickListener(this);
		tv_sumbit.setOnClickListener(this);
		// Without a map, no pan listener is registered, so locationInfo stays null and the start,
		// end and via buttons do nothing.
		if (mBaiduMap == null) {
			return;
		}


		//地图触摸状态改变
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {


				// The tip is hidden while the map moves so that the address of the old centre is
				// not shown.
				setAddressTip(false, null);
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {

				setAddressTip(false, null);
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {

				// target is the map centre where the pan stopped; it is captured in finals for the
				// asynchronous callback.
				final LatLng center = arg0.target;

				final double clat = center.latitude;

				final double clng = center.longitude;


				// The reverse geocode is asynchronous; the callback fills mAddressInfo and
				// locationInfo when it returns.
				BaiduMapUtil.reverseAddByCoordinate(RoutePlanningActivity.this, getPackageName(), clat,
						clng, new IGeoCallback() {
							@Override
							public void onRequestReverseAddress(int errorCode, String province, String city, String district, String street, String streetNumber, String fullAddress) {
								if (errorCode == 0) {
									// The parts are concatenated with no separator, e.g. province,
									// city, district, street and number run together into one
									// string.
									String mFullAddress = province + city + district + street + streetNumber;
									setAddressTip(true, mFullAddress);

									mAddressInfo = new SmAddressInfo();
									mAddressInfo.setAddress(province + city + district + street + streetNumber);
									mAddressInfo.setLatitude(String.valueOf(clat));
									mAddressInfo.setLongitude(String.valueOf(clng));

									locationInfo = new LocationInfo();
									locationInfo.setLat(clat);
									locationInfo.setLng(clng);
									locationInfo.setCode(errorCode);
									locationInfo.setProvince(province);
									locationInfo.setCity(city);
									locationInfo.setDistrict(district);

									// Unlike the tip, the stored full address leaves out province
									// and city; this shorter text is what the fields show and what
									// is uploaded as addressStart and addressEnd.
									locationInfo.setFullAddress(district + street + streetNumber);


								} else if (errorCode == -1) {

									// With error -1 only coordinates are kept in mAddressInfo and
									// locationInfo is left untouched, so the buttons still use the
									// previously geocoded point; any other error code changes
									// nothing.
									setAddressTip(true, getString(R.string.map_getaddress_error));
									mAddressInfo = new SmAddressInfo();
									mAddressInfo.setLatitude(String.valueOf(clat));
									mAddressInfo.setLongitude(String.valueOf(clng));

								}

							}

						},
						getClass().getSimpleName()
				);

				LogCat.d(LOG_TAG, "----map target:lat:" + clat + ",lng:" + clng);

				LogCat.d(LOG_TAG, "----map target screen:" + arg0.targetScreen.toString());
			}

		});
	}

	@Override
	protected void initData() {
		showLocationOverLay();

		routePlanningAdapter = new RoutePlanningAdapter(this);
		horizontalListView.setAdapter(routePlanningAdapter);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_search:
				// Clearing the selection first means that if this search fails, an older route
				// cannot be submitted.
				drivingRouteLine = null;
				route_solution_id = -1;
				if (mBaiduMap != null) {
					mBaiduMap.clear();
				}
				//搜索

				if (locationInfo_start != null && locationInfo_end != null) {

					LogCat.d(LOG_TAG, "---start city:" + locationInfo_start.getCity());
					LogCat.d(LOG_TAG, "---end city:" + locationInfo_end.getCity());

					LogCat.d(LOG_TAG, "---start addres:" + et_start.getText().toString());
					LogCat.d(LOG_TAG, "---end addres:" + et_end.getText().toString());

					// Nodes are built from coordinates only; the text in the edit fields is logged
					// but not sent to the planner.
					PlanNode stNode = PlanNode.withLocation(new LatLng(locationInfo_start.getLat(), locationInfo_start.getLng()));
					PlanNode enNode = PlanNode.withLocation(new LatLng(locationInfo_end.getLat(),locationInfo_end.getLng()));

					DrivingRoutePlanOption planOption = new DrivingRoutePlanOption();
					planOption.from(stNode).to(enNode);

					// With only th1 and th3 set, for example, the passBy list holds two nodes, in
					// that order.
					if (locationInfo_th1 != null || locationInfo_th2 != null || locationInfo_th3 != null) {

						List<PlanNode> nodes = new ArrayList<PlanNode>();

						if (locationInfo_th1 != null) {
							nodes.add(PlanNode.withLocation(new LatLng(locationInfo_th1.getLat(), locationInfo_th1.getLng())));
						}

						if (locationInfo_th2 != null) {

							nodes.add(PlanNode.withLocation(new LatLng(locationInfo_th2.getLat(), locationInfo_th2.getLng())));
						}

						if (locationInfo_th3 != null) {

							nodes.add(PlanNode.withLocation(new LatLng(locationInfo_th3.getLat(), locationInfo_th3.getLng())));
						}

						planOption.passBy(nodes);

					}


					// The result arrives asynchronously in onGetDrivingRouteResult.
					mSearch.drivingSearch(planOption);


				} else {

					// With the start or end missing, the map has already been cleared but no
					// search runs and the user sees no message.
					LogCat.e(LOG_TAG, "---locationInfo start or end 丢失!");
				}
				break;

			case R.id.btn_expend:

				break;

			case R.id.btn_stard: //起点
				// The start and end buttons store a reference to the current centre location,
				// together with its short address; they do nothing until a geocode has succeeded.
				if (locationInfo != null) {
					et_start.setText(locationInfo.getFullAddress());
					locationInfo_start = locationInfo;
					setAddressTip(false, null);
				}
				break;


			case R.id.btn_end: //终点
				if (locationInfo != null) {
					et_end.setText(locationInfo.getFullAddress());
					locationInfo_end = locationInfo;

					setAddressTip(false, null);
				}
				break;

			case R.id.btn_through: //途径

				// Fills the first via field whose text is empty, checking 1, 2 and 3 in turn.
				// Emptiness is judged by the text and not by locationInfo_th*. If all three fields
				// have text, nothing happens.
				if (TextUtils.isEmpty(et_through1.getText())) {

					if (locationInfo != null) {
						et_through1.setText(locationInfo.getFullAddress());
						locationInfo_th1 = locationInfo;

						et_through1.setVisibility(View.VISIBLE);
						setAddressTip(false, null);
					}

					// onClick returns after one fill attempt, even when locationInfo was null, so
					// a later empty field is never filled on the same click.
					return;

				}

				if (TextUtils.isEmpty(et_through2.getText())) {

					if (locationInfo != null) {
						et_through2.setText(locationInfo.getFullAddress());
						locationInfo_th2 = locationInfo;

						et_through2.setVisibility(View.VISIBLE);
						setAddressTip(false, null);
					}

					return;

				}

				if (TextUtils.isEmpty(et_through3.getText())) {

					if (locationInfo != null) {
						et_through3.setText(locationInfo.getFullAddress());
						locationInfo_th3 = locationInfo;

						et_through3.setVisibility(View.VISIBLE);
						setAddressTip(false, null);
					}

					return;

				}

				break;

			case R.id.tv_sumbit:
				// Submitting is blocked while the GPS token is empty.
				if (TextUtils.isEmpty(GPSMgr.getInstance(this).getGpsToken())) {
					ToastUtils.toastShort(R.string.gps_token_null);
					return;
				}
				uploadRoutePlanning();
				break;
		}
	}

	private void  uploadRoutePlanning(){

		// The route name is trimmed, so a name made only of spaces is rejected.
		String routeName = tv_route_name.getText().toString().trim();

		if(TextUtils.isEmpty(routeName)){
			ToastUtils.toastShort(R.string.route_planning_route_name_not_null);
			return;
		}

		// 尚未规划出路线
		if (drivingRouteLine == null || drivingSteps == null) {
			// Returns silently, with no message to the user.
			return;
		}

		RoutePlanningManager routePlanningManager = new RoutePlanningManager(this);
		GiRoutePlan plan = new GiRoutePlan();
		plan.setHubCode(AppContext.getInstance().getAccountUserName());
		plan.setRouteWay(routeName);
		// The route tag is the one-based alternative index.
		plan.setRouteTag(String.valueOf(route_solution_id));
		// Start and end are non-null here, because drivingRouteLine can only be set after a search
		// that required both, and neither is ever set back to null.
		plan.setCityStart(locationInfo_start.getCity());
		plan.setCityEnd(locationInfo_end.getCity());
		plan.setAddressStart(locationInfo_start.getFullAddress());
		plan.setAddressEnd(locationInfo_end.getFullAddress());
		// Distance and duration are copied from the route line without unit conversion.
		plan.setDistance(new BigDecimal(drivingRouteLine.getDistance()));
		plan.setDuration(new BigDecimal(drivingRouteLine.getDuration()));
		plan.setRemark("");

		List<GiRoutePoint>allGiRoutePoint = new ArrayList<GiRoutePoint>();
		GiRoutePoint routePoint;
		GiPoint giPoint;
		// Flattens the waypoints of every step, in step order, into one point list.
		Iterator<DrivingRouteLine.DrivingStep> iterator = drivingSteps.iterator();
		while (iterator.hasNext()) {

			for(LatLng latLng:iterator.next().getWayPoints()){
				routePoint = new GiRoutePoint();
				giPoint = new GiPoint();
				giPoint.setLatitude(latLng.latitude);
				giPoint.setLongitude(latLng.longitude);
				routePoint.setGiPoint(giPoint);
				allGiRoutePoint.add(routePoint);
			}
		}

		routePlanningManager.uploadRoutePlanning(plan,allGiRoutePoint);

	}
	private EditText et_through3;

	/**
	 * While a route is displayed, the tip and the locate button stay hidden whatever the arguments
	 * are; otherwise the tip is shown only for non-empty text.
	 */
	private void setAddressTip(boolean show, String address_tip) {

		if (isShowRoute) {
			rl_add_tip.setVisibility(View.GONE);
			btn_get_loation.setVisibility(View.GONE);
			return;
		}

		if (show && !TextUtils.isEmpty(address_tip)) {
			rl_add_tip.setVisibility(View.VISIBLE);
			tv_address.setText(address_tip);
		} else {
			rl_add_tip.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		// A successful response needs no handling beyond the finishing check.
		if (isFinishing()) {
			return;
		}
	}

	@Override
	public void onTaskError(long id, int statusCode, String errorMessage) {
		super.onTaskError(id, statusCode, errorMessage);

		LogCat.e(LOG_TAG, "---loc upload onTaskError:" + statusCode + errorMessage);
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

		// A null result returns after the toast. A non-null error falls through to the ambiguity
		// check, and then fails the NO_ERROR check, so the method ends.
		if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

			ToastUtils.toastLong(R.string.route_planning_no_result); //未搜索到结果
			isShowRoute = false;
			if (drivingRouteResult == null) {
				return;
			}
		}
		if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			//起终点或途经点地址有岐义
			ToastUtils.toastShort(R.string.route_planning_tips_more_meanings);//多个位置有歧义

			// The suggested address info is requested but its return value is not kept.
			drivingRouteResult.getSuggestAddrInfo();

			isShowRoute = false;
			return;
		}
		if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

			nodeIndex = -1;
			// The first line is drawn by default, while routeLines keeps every alternative for the
			// list.
			drivingRouteLine = drivingRouteResult.getRouteLines().get(0);

			routeLines = drivingRouteResult.getRouteLines();

			drivingSteps = drivingRouteLine.getAllStep();

			// The same overlay is registered for marker clicks and is reused by the item-click
			// handler below to redraw whichever line is picked.
			MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
			routeOverlay = overlay;
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(drivingRouteLine);
			overlay.addToMap();
			overlay.zoomToSpan();

			isShowRoute = true;

			routePlanningAdapter.clearData();
			routePlanningAdapter.addData(routeLines);
			rl_solution.setVisibility(View.VISIBLE);
			//有个默认的选项
			routePlanningAdapter.setSelectItem(0);

			// Matches setSelectItem(0), since the id is position + 1.
			route_solution_id = 1;

			horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The previous overlay is removed before the picked line is drawn, so only one
					// route shows at a time.
					mBaiduMap.clear();
					drivingRouteLine = routeLines.get(position);
					drivingSteps = drivingRouteLine.getAllStep();
					overlay.setData(drivingRouteLine);
					overlay.addToMap();
					overlay.zoomToSpan();

					route_solution_id = position + 1;
					routePlanningAdapter.setSelectItem(position);
					routePlanningAdapter.notifyDataSetChanged();
				}
			});

			return;
		}
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	/**
	 * Stays false in this class, so both marker getters below return null.
	 */
	boolean useDefaultIcon = false;

	/**
	 * Set true once a route is drawn and set false only when a result fails. Clearing the map for
	 * a new search therefore does not by itself bring the address tip back.
	 */
	private boolean isShowRoute = false;

	// 定制RouteOverly
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// Returns the custom start icon only when the flag is true, and null otherwise.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st_new);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			// Returns the custom end icon only when the flag is true, and null otherwise.
			if (useDefaultIcon) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en_new);
			}
			return null;
		}
	}
}
