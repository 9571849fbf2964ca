/*
 * Shows service providers near a start point, either as a pull-to-refresh list or as a Baidu map
 * with markers and a swipeable card pager. initData reads the device location, looks up its city
 * id in Realm and starts the first query. Picking an address in the search screen starts a new
 * query. onTaskSuccess gives each station and courier a distance, merges them into mDataList
 * sorted by distance, and feeds that one list to the list adapter and, once the map exists, to the
 * map adapter and markers. List positions, adapter positions and marker z-indexes all refer to the
 * same items, and follow-status events and marker taps rely on this.
 */
package com.renvelia.order.view.nmake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the search bar and the map/list toggle. It is registered with EventBus from
 * initListener until onDestroy.
 */
public class NServiceListFragment extends BaseFragment implements View.OnClickListener {

    private ListView mServiceList;
    private SmartRefreshLayout mSmartRefreshLayout;

    private QueryServiceProviderTask mQueryServiceProviderTask;

    private NServiceAdapter mServiceAdapter;

    private int mItemId;
    private int mItemType;
    private String mItemCode;
    private boolean mCollectDelivery;
    /**
     * Search radius passed to every query; nothing here changes it.
     */
    private double mDistance = 5000;

    /**
     * Device coordinates as text, set only in initData; onTaskSuccess measures distances from
     * them, even after another address has been picked.
     */
    private String mCurrentLat;
    private String mCurrentLng;

    private LocationInfo mLocationInfo;
    private TextView mTvSearch;
    /**
     * Address text picked in the search screen; null until then, and passed with mStartCityId to
     * the list adapter's addStart.
     */
    private String mAddress;
    /**
     * City id of the current start point: the GPS city from initData, or the city code of the
     * picked address.
     */
    private  int mStartCityId;


    /**
     * Stations followed by couriers, sorted by distance. Both adapters share this backing list, so
     * its indexes are the ones used by attention events and marker z-indexes.
     */
    private List<Object> mDataList  = new ArrayList<>();
    /**
     * Null until the map is first shown, which marks whether initMapView has run yet.
     */
    private ViewStub mVsMap;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Overlay for the current marker set, kept so addMarker can remove it before drawing new
     * markers.
     */
    private MyOverlayManager mMyOverlayManager;

    private NMapServiceAdapter mMapServiceAdapter;
    private ViewPager mServiceViewPager;

    private ImageView mIvMapListIcon;

    private View mRootView;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void initView(View root) {
        mRootView = root;
        mServiceList = root.findViewById(R.id.service_list);
        mSmartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        // Only pull-to-refresh is used; results are not paged.
        mSmartRefreshLayout.setEnableLoadmore(false);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_servicelist_empty, null);
        TextView tvTip = emptyView.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_services);
        mServiceList.setEmptyView(emptyView);
        ViewStub searchStub = root.findViewById(R.id.stub_search);
        // The search bar sits in a stub, so it must be inflated before tv_search can be found
        // below.
        searchStub.inflate();

        mTvSearch = root.findViewById(R.id.tv_search);
        mIvMapListIcon = root.findViewById(R.id.iv_map_and_list_icon);
    }

    @Override
    protected void initListener(View root) {
        mTvSearch.setOnClickListener(this);
        mIvMapListIcon.setOnClickListener(this);
        // Refreshing re-runs the last query task with its original request. Before any query
        // exists there is nothing to reload, so the spinner is stopped at once.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if(mQueryServiceProviderTask != null){
                mQueryServiceProviderTask.excute(getContext());
            }else{
                if(mSmartRefreshLayout.isRefreshing()){
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(View root) {
        Bundle bundle = getArguments();
        // The item id falls back to 8 when the arguments lack one; getArguments must be non-null
        // here.
        mItemId = bundle.getInt("quote_item_id", 8);
        mItemType = bundle.getInt("quote_item_type");
        mItemCode = bundle.getString("quote_item_code");
        mCollectDelivery = bundle.getBoolean("collectDelivery");
        // Without a known location, or when its city is missing from Realm, no query starts and
        // the list stays empty until an address is picked.
        mLocationInfo = GPSMgr.getInstance(getContext()).getLocationInfo();
        if(mLocationInfo != null){
            mCurrentLat = String.valueOf(mLocationInfo.getLat());
            mCurrentLng = String.valueOf(mLocationInfo.getLng());
            if(!TextUtils.isEmpty(mLocationInfo.getCity())){
                Realm realm = AppContext.getGlobalRealm();
                // findFirst returns null when the city name is not in the local table, in which
                // case no query is run.
                CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", mLocationInfo.getCity()).findFirst();
                if(cityInfo != null){
                    // The city id is stored as text and parsed here; it also becomes the start
                    // city passed to addStart.
                    mStartCityId =  Integer.valueOf(cityInfo.getCityId());
                    queryServiceList(Integer.valueOf(cityInfo.getCityId()), mItemId, mLocationInfo.getLat(), mLocationInfo.getLng(), mDistance,true);
                }
                // cityInfo is only read before this close.
                realm.close();
            }
        }
        mServiceAdapter = new NServiceAdapter(getActivity());
        mServiceList.setAdapter(mServiceAdapter);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_search){
            Intent searchIntent = new Intent(getActivity(), GetAddressMapActivity.class);
            startActivityForResult(searchIntent,1);
        }else if(v.getId() == R.id.iv_map_and_list_icon){
            // The icon is set before the views swap, so while the map is showing it offers the
            // list, and the other way round.
            if(mSmartRefreshLayout.getVisibility() == View.VISIBLE){
                mIvMapListIcon.setImageResource(R.drawable.ico_list_blue);
            }else{
                mIvMapListIcon.setImageResource(R.drawable.ico_map_blue);
            }
            if(mSmartRefreshLayout.getVisibility() == View.VISIBLE){
                // The first switch to the map inflates the stub and builds the map, which loads
                // data and markers itself; later switches only refresh both from mDataList.
                if(mVsMap == null){
                    mVsMap = mRootView.findViewById(R.id.stub_map);
                    mVsMap.inflate();
                    initMapView();
                }else{
                    mVsMap.setVisibility(View.VISIBLE);
                    mMapServiceAdapter.setData(mDataList);
                    addMarker();
                }
                mSmartRefreshLayout.setVisibility(View.GONE);
            }else{
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                // After inflation, ViewStub.setVisibility applies to the inflated layout, so this
                // hides the map.
                mVsMap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only a response matched by the current task is handled, and each new query replaces that
        // task.
        if(mQueryServiceProviderTask != null && mQueryServiceProviderTask.match(response)){
            ServiceProviderResponse serviceProviderResponse = (ServiceProviderResponse) response;
            mSmartRefreshLayout.finishRefresh();
            if(serviceProviderResponse.getData().getStation() != null){
                for (int i = 0; i < serviceProviderResponse.getData().getStation().size(); i++) {
                    ServiceProviderInfo sp = serviceProviderResponse.getData().getStation().get(i);
                    // Distance is measured from the device position captured in initData, not from
                    // a picked address.
                    String distance = BaiduMapUtil.getDistance(sp.getStaLatitude().toString(), sp.getStaLongitude().toString(), mCurrentLat, mCurrentLng);
                    serviceProviderResponse.getData().getStation().get(i).setDistance(distance);
                }
            }
            if(serviceProviderResponse.getData().getCourier() != null){
                for (int i = 0; i < serviceProviderResponse.getData().getCourier().size(); i++) {
                    Courier courier = serviceProviderResponse.getData().getCourier().get(i);
                    // Courier coordinates can be null, as addMarker also checks; the catch then
                    // leaves that courier's distance unset.
                    try{
                        String distance = BaiduMapUtil.getDistance(courier.getStaLatitude().toString(), courier.getStaLongitude().toString(), mCurrentLat, mCurrentLng);
                        serviceProviderResponse.getData().getCourier().get(i).setDistance(distance);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            // Results replace the old list; stations go in first, then couriers, before the sort.
            mDataList.clear();
            if(serviceProviderResponse.getData().getStation() != null){
                mDataList.addAll(serviceProviderResponse.getData().getStation());
            }
            if(serviceProviderResponse.getData().getCourier() != null){
                mDataList.addAll(serviceProviderResponse.getData().getCourier());
            }
            SortComparator comparator = new SortComparator();
            // The raw cast lets the mixed list be sorted in place, by ascending distance, so the
            // nearest provider ends up at index 0.
            Collections.sort((List) mDataList,comparator);
            mServiceAdapter.setData(mDataList);
            mServiceAdapter.addStart(mAddress,mStartCityId);
            // The map side is refreshed only while it is the visible view; otherwise it is
            // reloaded when the toggle shows it again.
            if(mSmartRefreshLayout.getVisibility() == View.GONE && mMapServiceAdapter != null){
                mMapServiceAdapter.setData(mDataList);
                addMarker();
            }
        }
    }

    public class SortComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // Distances are compared as whole numbers, so "350" sorts before "1200", the reverse
            // of string order.
            return Integer.valueOf(distance(o1)).compareTo(Integer.valueOf(distance(o2)));
        }

        // The list holds stations and couriers alike.
        private String distance(Object o) {
            return o instanceof Courier ? ((Courier) o).getDistance() : ((ServiceProviderInfo) o).getDistance();
        }
    }


    @Override
    public void onTaskError(long requestId, int status, String msg) {
        super.onTaskError(requestId, status, msg);
        // Errors for other requests are ignored; for the current one this only stops the refresh
        // spinner.
        if(mQueryServiceProviderTask != null && mQueryServiceProviderTask.getRequestId() == requestId){
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick uses for the search screen.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            AddressModel addressModel = (AddressModel)data.getSerializableExtra("address_info");
            if(addressModel != null){
                // The picked point goes through the activity's task runner, unlike the direct
                // excute used for the first query; the radius stays the same.
                queryServiceList(Integer.valueOf(addressModel.getCityCode()),mItemId,Double.valueOf(addressModel.getLatitude()),Double.valueOf(addressModel.getLongitude()),mDistance,false);
                // Start city and address are kept for addStart, which runs when this query's
                // response arrives.
                mStartCityId = Integer.valueOf(addressModel.getCityCode());
                mAddress = addressModel.getAddressinfo();
                mTvSearch.setText(mAddress);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null){
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            // Baidu's MapView is released together with the fragment.
            mMapView.onDestroy();
        }
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAttentionEvent event) {
       updateAttentionStatus(event.getPosition());
    }

    /**
     * Position indexes mDataList, so it must come from an adapter fed by that list, and the item
     * there must be a BaseAttentionBean.
     */
    private void updateAttentionStatus(int position){
        String successStr = "";
        // Status 1 means followed and becomes 0; any other value becomes 1. The toast text reports
        // the new state.
        if(((BaseAttentionBean)mDataList.get(position)).getAttentionStatus()==1){
            ((BaseAttentionBean)mDataList.get(position)).setAttentionStatus(0);
            successStr = "已取消关注";
        }else{
            ((BaseAttentionBean)mDataList.get(position)).setAttentionStatus(1);
            successStr = "已关注";
        }
        ToastUtils.toastLong(successStr);
        // Both adapters get the list again, so the change shows in whichever view is visible.
        mServiceAdapter.setData(mDataList);
        if(mMapServiceAdapter != null)
        mMapServiceAdapter.setData(mDataList);
    }


    private void queryServiceList(int areaCode, int itemId, double lat, double lng, double distance , boolean isFisrt) {
        ServiceProviderRequest serviceProviderRequest ;
        // The OTCZS item code uses the longer request form, which also carries a fixed 7 and the
        // collect-delivery flag.
        if(TextUtils.equals(mItemCode, "OTCZS")){
            serviceProviderRequest = InitRequest.initServiceProviderRequest(Integer.valueOf(7), areaCode, itemId, lat, lng, distance, mItemCode, mCollectDelivery);

        }else {
            serviceProviderRequest = InitRequest.initServiceProviderRequest(areaCode, itemId, lat, lng, distance, mItemCode);
        }
        // The new task replaces the old one, so later responses are matched against this task
        // only.
        mQueryServiceProviderTask = new QueryServiceProviderTask(serviceProviderRequest, this);
        // The first query runs the task directly; queries from a picked address go through the
        // host activity.
        if(isFisrt){
            mQueryServiceProviderTask.excute(getActivity());
        }else {
            getBaseActivity().excuteTask(mQueryServiceProviderTask);
        }
    }


    /**
     * Gives the Baidu OverlayManager a fixed list of marker options; addToMap and removeFromMap
     * work from getOverlayOptions.
     */
    public class MyOverlayManager extends OverlayManager {
        List<OverlayOptions> overlayOptionses;
        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> overlayOptionses) {
            super(baiduMap);
            this.overlayOptionses = overlayOptionses;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptionses;
        }

        public OverlayOptions getOverlayOptions(int i) {
            return overlayOptionses.get(i);
        }

        public void replaceOverlayOptions(int i, OverlayOptions overlayOptions) {
            overlayOptionses.set(i, overlayOptions);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // A marker's z-index holds the item's index in the map adapter's data, so a tap turns
            // the pager to that provider's card.
            mServiceViewPager.setCurrentItem(marker.getZIndex());
            // Returning true consumes the click.
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }


    //加入标记
    private void addMarker() {
        // Old markers are removed first, so repeated calls do not stack overlays.
        if(mMyOverlayManager != null){
            mMyOverlayManager.removeFromMap();
        }
        List<Object> dataList = mMapServiceAdapter.getData();
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        // Index i is kept as the z-index even when a courier without coordinates is skipped, so
        // marker indexes still line up with pager pages.
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i) instanceof ServiceProviderInfo){
                ServiceProviderInfo serviceProviderInfo = (ServiceProviderInfo) dataList.get(i);
                LatLng point1 = new LatLng(serviceProviderInfo.getStaLatitude(), serviceProviderInfo.getStaLongitude());
                MarkerOptions option1 = new MarkerOptions()
                        .position(point1)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_station))
                        .perspective(true)
                        .zIndex(i);
                option1.animateType(MarkerOptions.MarkerAnimateType.drop);
                overlayOptionses.add(option1);
            }
            if(dataList.get(i) instanceof Courier){
                Courier courier = (Courier) dataList.get(i);
                if(courier.getStaLatitude() != null && courier.getStaLongitude() != null){
                    LatLng point1 = new LatLng(courier.getStaLatitude(), courier.getStaLongitude());
                    MarkerOptions option1;
                    // With item type 1 every courier shares one icon. Otherwise the icon follows
                    // the courier's role id: 7 and 23 each get their own icon, and all other roles
                    // share a third.
                    if(mItemType==1){
                        option1 = new MarkerOptions()
                                .position(point1);
                        option1.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_ys)).perspective(true);
                        option1.zIndex(i);
                    }else{
                        if(courier.getRoleId()==7){
                            option1 = new MarkerOptions()
                                    .position(point1);
                            option1.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_courier)).perspective(true);
                            option1.zIndex(i);
                        }else if(courier.getRoleId()==23){
                            option1 = new MarkerOptions()
                                    .position(point1);
                            option1.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_mi)).perspective(true);
                            option1.zIndex(i);
                        }else{
                            option1 = new MarkerOptions()
                                    .position(point1);
                            option1.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_express)).perspective(true);
                            option1.zIndex(i);
                        }
                    }
                    option1.animateType(MarkerOptions.MarkerAnimateType.grow);
                    overlayOptionses.add(option1);
                }
            }
        }


        // The marker click listener is pointed at the new manager on every call.
        mMyOverlayManager = new MyOverlayManager(mBaiduMap,overlayOptionses);
        mBaiduMap.setOnMarkerClickListener(mMyOverlayManager);
        mMyOverlayManager.addToMap();
    }

    //初始化地图
    private void initMapView() {
        mServiceViewPager = mRootView.findViewById(R.id.vp_service);
        float d = getActivity().getResources().getDisplayMetrics().density;
        // Converts 30dp to pixels with rounding; at density 2.0 that is (int) 60.5 = 60.
        int margin = (int) ((d * 30) + 0.5f);
        // A negative margin makes neighbouring pages overlap by that many pixels.
        mServiceViewPager.setPageMargin(-margin); // 设置两个视图的间距

        mMapView = mRootView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // The map is centred on the location captured in initData, when one is known.
        if(mLocationInfo != null){
            MapStatusUpdate mapStstusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(mLocationInfo.getLat(), mLocationInfo.getLng()));
            mBaiduMap.animateMapStatus(mapStstusUpdate);
        }

        mMapServiceAdapter = new NMapServiceAdapter(getActivity(),mItemId);
        mServiceViewPager.setAdapter(mMapServiceAdapter);
        // The pager and the markers start from the same list, which keeps page positions equal to
        // marker z-indexes.
        mMapServiceAdapter.setData(mDataList);
        addMarker();
    }

}
