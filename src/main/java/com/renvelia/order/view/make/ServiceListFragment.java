/*
 * Shows nearby service points (stations and couriers) from a server query, either as a
 * pull-to-refresh list or as map markers with a swipeable card pager. initData reads the GPS
 * location and intent extras, looks up the city in the local Realm table and starts the first
 * query. getServiceList stores the task that pull-to-refresh and the response handlers reuse.
 * onTaskSuccess fills in distances, merges both kinds of item into the shared mData list, sorts it
 * and hands it to the list adapter, and to the map while the map is showing. Picking an address
 * re-runs the query from that place, and attention toggles arrive over EventBus by list position.
 */
package com.renvelia.order.view.make;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.BaseAttentionBean;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.ServiceProviderRequest;
import com.renvelia.order.system.network.response.ServiceProviderResponse;
import com.renvelia.order.system.network.task.QueryServiceProviderTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：站点列表
 */

public class ServiceListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "bundle_key_is_select_service" intent extra in initData, and only decides
     * which ServiceAdapter constructor is used.
     */
    public boolean isSelect;
    private ListView serviceList;
    /**
     * Read from the fragment arguments; it picks both the request variant in getServiceList and
     * the adapter mode.
     */
    public boolean isAllService;
    private ViewStub stub_searce;
    private TextView tv_search;
    private ImageView iv_map_and_list_icon;
    private ViewStub stub_map;
    private View mView;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ViewPager serviceViewPager;
    private MapServiceViewAdapter mapServiceAdapter;

   /**
    * One list instance shared by both adapters; onTaskSuccess clears and refills it, and attention
    * events index into it by position.
    */
   public List<Object> mData = new ArrayList<>();

    private SmartRefreshLayout smart_refresh_layout;

    /**
     * The most recent query; refresh re-executes it, and both task callbacks ignore responses that
     * do not belong to it, so results of older queries are dropped.
     */
    private QueryServiceProviderTask queryServiceProviderTask;

    private ServiceAdapter serviceAdapter;

    /**
     * String form of the GPS location at startup, null when there was none; distances are always
     * measured from here, even after another address is picked.
     */
    private String currentLat;
    private String currentLng;

    private String itemCode;
    private int itemId;

    private int itemType;

    private AddressModel addressModel;
    /**
     * Search radius passed to every query: 5 * 1000 = 5000.
     */
    private double mDistance   = 5 * 1000;
    private LocationInfo locationInfo;
    private String mAddress;
    /**
     * Province and city ids from the Realm lookup; a picked address replaces startcId but leaves
     * startpId as it was.
     */
    private int startpId;
    private int startcId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void initView(View view) {
        this.mView = view;
        serviceList = (ListView) view.findViewById(R.id.service_list);
        smart_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        // Only pull-to-refresh is used; the whole result set arrives in one response.
        smart_refresh_layout.setEnableLoadmore(false);
        View emptyView = View.inflate(getActivity(), R.layout.item_servicelist_empty, null);
        TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText(R.string.no_services);
        // The list shows this tip whenever the adapter has no rows.
        serviceList.setEmptyView(emptyView);

        //搜索框
        stub_searce = (ViewStub) view.findViewById(R.id.stub_search);
        // Inflated right away so that tv_search and the toggle icon exist before initListener
        // attaches to them.
        stub_searce.inflate();
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        iv_map_and_list_icon = (ImageView) view.findViewById(R.id.iv_map_and_list_icon);

    }

    @Override
    protected void initListener(View view) {
        tv_search.setOnClickListener(this);
        iv_map_and_list_icon.setOnClickListener(this);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                if (queryServiceProviderTask != null) {
                    // Re-runs the same request; if no query was ever started (no city match),
                    // pulling does nothing.
                    queryServiceProviderTask.excute(getActivity());
                }
            }
        });
        // Paired with the unregister in onDestroy so the fragment stops getting
        // UpdateAttentionEvent after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(View view) {
        // Needs an arguments bundle; getArguments() returning null here would throw.
        isAllService = getArguments().getBoolean("is_all_service", false);
       locationInfo = GPSMgr.getInstance(getActivity()).getLocationInfo();

        if (locationInfo != null) {
            currentLat = String.valueOf(locationInfo.getLat());
            currentLng = String.valueOf(locationInfo.getLng());
        }

        itemType = getActivity().getIntent().getIntExtra("quote_item_type", 0);
        // Falls back to item id 8 when the activity sent no "quote_item_id".
        itemId = getActivity().getIntent().getIntExtra("quote_item_id", 8);
        itemCode = getActivity().getIntent().getStringExtra("quote_item_code");

        if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getCity())) {
            Realm realm = AppContext.getGlobalRealm();
            // The city is looked up by name in the local Realm; if no row matches, info is null
            // and no first query is made.
            CityInfo info = realm.where(CityInfo.class).equalTo("cityName", locationInfo.getCity()).findFirst();
            if (info != null) {
                // Ids are stored as strings and parsed; a non-numeric value throws
                // NumberFormatException.
                startcId = Integer.valueOf(info.getCityId());
                startpId = Integer.valueOf(info.getProvinceId());
                getServiceList(Integer.valueOf(info.getCityId()), itemId, locationInfo.getLat(), locationInfo.getLng(), mDistance, true);
            }
            // All fields of info are read above, before the Realm instance is closed.
            realm.close();
        }

        if (getActivity().getIntent().hasExtra("bundle_key_is_select_service")) {
            isSelect = getActivity().getIntent().getBooleanExtra("bundle_key_is_select_service", false);
        }

        // isSelect must be read first because it picks the adapter constructor; the select mode
        // ignores isAllService.
        serviceAdapter = isSelect ? new ServiceAdapter(getActivity(), itemId, isSelect) : new ServiceAdapter(getActivity(), isAllService, itemId);
        serviceList.setAdapter(serviceAdapter);

    }

    /**
     * Builds one of three requests: itemCode "OTCZS" asks with 7, otherwise isAllService uses the
     * short form and the rest ask with 23, the same numbers addMarker compares courier role ids
     * with. showLoading decides whether the task runs through excute(activity) or through the host
     * activity's excuteTask.
     */
    protected void getServiceList(int cityId, int itemId, double startLat, double startLng, double distance, boolean showLoading) {
        ServiceProviderRequest request = null;
        if(TextUtils.equals(itemCode,"OTCZS")){
            request = InitRequest.initServiceProviderRequest(Integer.valueOf(7),cityId,itemId,startLat,startLng,distance,this.itemCode,false);
        }else {
            request = isAllService ? InitRequest.initServiceProviderRequest(cityId, itemId, startLat, startLng, distance,this.itemCode) : InitRequest.initServiceProviderRequest(Integer.valueOf(23),cityId,itemId,startLat,startLng,distance,this.itemCode,false);
        }
        queryServiceProviderTask = new QueryServiceProviderTask(request, this);
        if(showLoading){
            queryServiceProviderTask.excute(getActivity());
        }else{
            getBaseActivity().excuteTask(queryServiceProviderTask);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);

        // Skips responses for other tasks handled by the base class.
        if (queryServiceProviderTask!=null&&queryServiceProviderTask.match(baseResponse)) {

            ServiceProviderResponse response = (ServiceProviderResponse) baseResponse;
            smart_refresh_layout.finishRefresh();
            List<ServiceProviderInfo> station = response.getData().getStation();
            if (station != null) {
                for (int i = 0; i < response.getData().getStation().size(); i++) {
                    ServiceProviderInfo info = response.getData().getStation().get(i);
                    // No try block here, so a station with a null coordinate would throw out of
                    // the whole handler.
                    String distance = BaiduMapUtil.getDistance(info.getStaLatitude().toString(), info.getStaLongitude().toString(), currentLat, currentLng);
                    response.getData().getStation().get(i).setDistance(distance);
                }
            }
            if (response.getData().getCourier() != null) {
                for (int j = 0; j < response.getData().getCourier().size(); j++) {
                    Courier courier = response.getData().getCourier().get(j);
                    // Courier coordinates may be null (addMarker skips such couriers); the
                    // exception is caught and that courier keeps its previous distance value.
                    try {
                        String distance = BaiduMapUtil.getDistance(courier.getStaLatitude().toString(), courier.getStaLongitude().toString(), currentLat, currentLng);
                        response.getData().getCourier().get(j).setDistance(distance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Stations are added before couriers; Collections.sort is stable, so at equal distance
            // stations stay first.
            mData.clear();
            if (response.getData().getStation() != null) {
                mData.addAll(response.getData().getStation());
            }
            if (response.getData().getCourier() != null) {
                mData.addAll(response.getData().getCourier());
            }
            SortComparator sortcomparator = new SortComparator();
            // The raw List cast lets the Courier comparator sort the mixed Object list; each
            // element must be usable as a Courier.
            Collections.sort((List) mData, sortcomparator);
            serviceAdapter.setData(mData);
            // Passes the chosen start address, its city id and the province id from initData on to
            // the adapter; mAddress stays null until an address has been picked.
            serviceAdapter.addStart(mAddress,startcId,startpId);
            // A hidden list means map mode is active; in list mode the map is refreshed later,
            // when onClick switches to it.
            if (smart_refresh_layout.getVisibility() == View.GONE && mapServiceAdapter != null) {
                mapServiceAdapter.setData(mData);
                addMarker();
            }

        }

    }

    @Override
    public void onTaskError(long taskId, int errorNo, String errorMsg) {
        super.onTaskError(taskId, errorNo, errorMsg);
        // Errors are matched by request id, and only the spinner is stopped; the old rows stay.
        if(queryServiceProviderTask!=null&&queryServiceProviderTask.getRequestId() == taskId){
            smart_refresh_layout.finishRefresh();
        }
    }

    public class SortComparator implements Comparator<Courier> {

        @Override
        public int compare(Courier lhs, Courier rhs) {
            // Parses both distances as integers, so "800" sorts before "1200", though as strings
            // "1200" would come first; a null or non-integer distance throws.
            return Integer.valueOf(lhs.getDistance()).compareTo(Integer.valueOf(rhs.getDistance()));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            Intent it = new Intent(getActivity(), GetAddressMapActivity.class);
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(it, 1);
        } else if (view.getId() == R.id.iv_map_and_list_icon) {
            // The refresh layout's visibility works as the mode flag: VISIBLE means list mode.
            if (smart_refresh_layout.getVisibility() == View.VISIBLE) {
                iv_map_and_list_icon.setImageResource(R.drawable.ico_list_blue);
                // The first switch inflates the map stub and builds the map; later switches only
                // show it again and rebuild the markers from the current mData.
                if (stub_map == null) {
                    stub_map = (ViewStub) mView.findViewById(R.id.stub_map);
                    stub_map.inflate();
                    initMapView();

                } else {
                    stub_map.setVisibility(View.VISIBLE);
                    mapServiceAdapter.setData(mData);
                    addMarker();
                }
                smart_refresh_layout.setVisibility(View.GONE);
            } else {
                iv_map_and_list_icon.setImageResource(R.drawable.ico_map_blue);
                smart_refresh_layout.setVisibility(View.VISIBLE);
                // stub_map is non-null here because the list only becomes GONE after the map
                // branch above has run.
                stub_map.setVisibility(View.GONE);
            }
        }

    }

    private void initMapView() {
        serviceViewPager = (ViewPager) mView.findViewById(R.id.vp_service);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Converts 30dp to pixels with rounding, e.g. density 2.0 gives 60.5, cast to 60; the
        // negative margin pulls neighbouring pages that far into view.
        int margin = (int) ((30) * dm.density + 0.5f);
        serviceViewPager.setPageMargin(-margin);
        mMapView = (MapView) mView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // locationInfo can be null when there was no GPS fix in initData; the map is then not
        // moved.
        if (locationInfo != null) {
            // No GPS location at startup leaves the map at its default position.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(locationInfo.getLat(), locationInfo.getLng()));
            mBaiduMap.animateMapStatus(u);
        }
        // Created after mData already holds results, so the first markers appear at once.
        mapServiceAdapter = new MapServiceViewAdapter(getActivity(), isAllService, itemId);
        serviceViewPager.setAdapter(mapServiceAdapter);
        mapServiceAdapter.setData(mData);
        addMarker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAttentionEvent event) {
        // The event's position indexes mData, which is also the order both adapters show.
        updateAttentionStatus(event.getPosition());
    }

    /**
     * Flips the attention flag between 1 and 0 (any value other than 1 becomes 1), shows the
     * matching toast and pushes the list to both adapters; every item at position must be a
     * BaseAttentionBean.
     */
    public void updateAttentionStatus(int position) {
        String toast = "";
        if (((BaseAttentionBean) mData.get(position)).getAttentionStatus() == 1) {
            ((BaseAttentionBean) mData.get(position)).setAttentionStatus(0);
            toast = "已取消关注";
        } else {
            ((BaseAttentionBean) mData.get(position)).setAttentionStatus(1);
            toast = "已关注";
        }
        ToastUtils.toastLong(toast);
        serviceAdapter.setData(mData);
        if (mapServiceAdapter != null) {
            mapServiceAdapter.setData(mData);
        }
    }

    private MyOverlayManager myOverlayManager;

    private ArrayList<OverlayOptions> overlayOptionses;

    /**
     * Requires initMapView to have run, since mapServiceAdapter and mBaiduMap are set there. Each
     * call first removes the previous markers so they do not pile up.
     */
    private void addMarker() {
        if (myOverlayManager != null) {
            myOverlayManager.removeFromMap();
        }
        List<Object> mapData = mapServiceAdapter.getData();
        overlayOptionses = new ArrayList<OverlayOptions>();
        for (int i = 0; i < mapData.size(); i++) {
            if (mapData.get(i) instanceof ServiceProviderInfo) {
                ServiceProviderInfo serviceProviderInfo = (ServiceProviderInfo) mapData.get(i);
                LatLng ll = new LatLng(serviceProviderInfo.getStaLatitude(), serviceProviderInfo.getStaLongitude());
                // zIndex is the item's position in the pager data, and onMarkerClick uses it to
                // pick the page.
                MarkerOptions ooA = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_station)).perspective(true).zIndex(i);
                ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
                overlayOptionses.add(ooA);
            }
            if (mapData.get(i) instanceof Courier) {
                Courier courier = (Courier) mapData.get(i);
                // Skipped couriers get no marker, but later markers still use their own index i,
                // so zIndex stays aligned with pager pages.
                if (courier.getStaLatitude() == null || courier.getStaLongitude() == null) {
                    continue;
                }
                LatLng ll = new LatLng(courier.getStaLatitude(), courier.getStaLongitude());
                MarkerOptions ooB = null;
                // itemType 1 uses one icon for all couriers; otherwise role id 7, 23 or any other
                // value selects the icon.
                if (itemType == 1) {
                    ooB = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_ys)).perspective(true);
                } else {
                    if (courier.getRoleId().intValue() == 7) {
                        ooB = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_courier)).perspective(true);
                    } else if (courier.getRoleId().intValue() == 23) {
                        ooB = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_mi)).perspective(true);
                    } else {
                        ooB = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_express)).perspective(true);
                    }
                }
                ooB.zIndex(i);
                ooB.animateType(MarkerOptions.MarkerAnimateType.grow);
                overlayOptionses.add(ooB);
            }
        }
        myOverlayManager = new MyOverlayManager(mBaiduMap, overlayOptionses);
        // The same manager holds the overlays and handles their clicks.
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);
        myOverlayManager.addToMap();
    }

    /**
     * Wraps a fixed list of marker options for the map overlay helper and turns a marker tap into
     * a pager page change; positions in its list can differ from zIndex values when couriers were
     * skipped.
     */
    public class MyOverlayManager extends OverlayManager {

        List<OverlayOptions> overlayOptionses;

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param baiduMap
         */
        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> overlayOptionses) {
            super(baiduMap);
            this.overlayOptionses = overlayOptionses;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptionses;
        }

        public OverlayOptions getOverlayOptions(int position) {
            // Indexes the overlay list, not mData; with skipped couriers the two differ.
            return overlayOptionses.get(position);
        }

        public void replaceOverlayOptions(int position, OverlayOptions overlayOptions) {
            this.overlayOptionses.set(position, overlayOptions);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Reads the zIndex set in addMarker as the page number; returning true marks the tap
            // as handled.
            serviceViewPager.setCurrentItem(marker.getZIndex());
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            // Polylines are never added, so this never has work to do.
            return false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search box (request code 1) are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            addressModel = (AddressModel) data.getSerializableExtra("address_info");
            LogCat.e("zx", "addressModel-->>" + JSON.toJSONString(addressModel));
            if (addressModel != null) {
                // Runs without the loading dialog, using the picked city code and coordinates; all
                // three come as strings and are parsed, so a non-numeric value throws.
                getServiceList(Integer.valueOf(addressModel.getCityCode()), itemId, Double.valueOf(addressModel.getLatitude()), Double.valueOf(addressModel.getLongitude()), mDistance,false);
                startcId = Integer.valueOf(addressModel.getCityCode());
                // Kept so later successful queries pass the picked address to the adapter.
                mAddress = addressModel.getAddressinfo();
                tv_search.setText(mAddress);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view exists only if map mode was opened at least once.
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

}
