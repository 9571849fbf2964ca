/*
 * Searches POIs with the Baidu map SDK in the GPS city for repair points, 4S shops or both, and
 * shows the results as pager cards and map markers. The toggle listener sets helpType, keyWords
 * and showAll and calls getData, which clears the list and the map and starts one or two searches.
 * onGetPoiResult tags each result by the helpType current when the response arrives, adds it to
 * the adapter and calls addMarker. addMarker draws markers from the adapter data in adapter order.
 * The page listener then enlarges the marker at the selected pager position.
 */
package com.renvanix.mobilestation.view.map;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.gps.GPSMgr;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.MyPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 救援界面
 * 
 */
public class RescueActivity extends BMBaseActivity implements
        OnGetPoiSearchResultListener {

	/**
	 * Overlay manager over the given options list. Its indices match adapter positions when every
	 * item has type 0 or 1, because addMarker builds the list from the adapter data in order.
	 */
	public class MyOverlayManager extends OverlayManager{

		List<OverlayOptions> overlayOptionses;

		public MyOverlayManager(BaiduMap baiduMap,List<OverlayOptions> _overlayOptionses ) {
			super(baiduMap);
			// Keeps the list reference it is given, so the getter and replaceOverlayOptions work
			// on the caller's list.
			overlayOptionses=_overlayOptionses;
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			return overlayOptionses;
		}
		
		public OverlayOptions getOverlayOptions(int _id){
			return overlayOptionses.get(_id);
		}
		
		public void replaceOverlayOptions(int _id,OverlayOptions _oo) {
			overlayOptionses.set(_id, _oo);
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			return false;
		}

		@Override
		public boolean onPolylineClick(Polyline polyline) {
			return false;
		}
		
	}
	
	// 维修、4s店Tab
	private ToggleButton tbn_repair, tbtn_4s;
    private ToggleButtonListener mToggleButtonListener = null;// 维修、4s店监听类

    private ViewPager viewPager = null;// 分页
    private RescueViewAdapter adapter = null;

    /**
     * Null means no markers are drawn for the current data; onPageSelected checks this before
     * highlighting.
     */
    MyOverlayManager myOverlayManager=null;

    private PoiSearch mPoiSearch = null;// 检索模块

    //0：维修点 + 4S点,1:维修点,2：4S点
    private int helpType = 0;

    /**
     * Only read by the log lines in getData; the search keywords come from string resources.
     */
    private String keyWords="";

    //检索页码
    private int load_Index=0;

    /**
     * True in combined mode. The repair response then skips drawing, and the 4S response draws
     * markers for both result sets at once.
     */
    private boolean showAll=true;

    // True while the repair response of the combined search has not arrived yet.
    private boolean repairPending=false;

    /**
     * Runs only the delayed 4S search. Removing its callbacks in getData and onDestroy cancels a
     * pending one.
     */
    private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
    };

    /**
     * getData runs from initData and needs viewPager from here, mPoiSearch from here and its
     * listener from initListener, as well as the adapter.
     */
    @Override
    protected void initView() {
        super.initView();

        setTitleText(R.string.rescue_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        viewPager=(ViewPager) findViewById(R.id.vp_order);

        tbn_repair = (ToggleButton)findViewById(R.id.tbn_repair);
        tbtn_4s = (ToggleButton)findViewById(R.id.tbtn_4s);

        keyWords=getString(R.string.rescue_key_all);
        
        // 初始化搜索模块
        mPoiSearch = PoiSearch.newInstance();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mToggleButtonListener = new ToggleButtonListener();

        viewPager.setOnPageChangeListener(new OrderViewPagerChangeListener());

        tbn_repair.setOnCheckedChangeListener(mToggleButtonListener);
        tbtn_4s.setOnCheckedChangeListener(mToggleButtonListener);

        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        adapter=new RescueViewAdapter(this);
        
        viewPager.setAdapter(adapter);
        
        getData();
    }
    
    /**
     * 发起地图检索
     * 
     */
    private void getData(){
    	// Without a location or with an empty city name, nothing is cleared or searched, so the
    	// previous list and markers stay.
    	if(GPSMgr.getInstance(this).getLocationInfo() == null
    			|| TextUtils.isEmpty(GPSMgr.getInstance(this).getLocationInfo().getCity())){
    		return;
    	}

    	// Clearing first keeps the new results from being appended to the old ones. Removing
    	// handler callbacks drops a 4S search still waiting from an earlier combined request.
    	clearMap();
    	mHandler.removeCallbacksAndMessages(null);

        switch (helpType){
            case 0:

                // 先检索维修点，延时1秒后再检索4S点

                LogCat.d(LOG_TAG,"---searchInCity:city:"+GPSMgr.getInstance(this).getLocationInfo().getCity()+" keyWords:"+keyWords);

                // Set to 1 before the first search so its results are tagged as repair points; the
                // delayed task later sets 2 for the 4S search once the repair response has arrived.
                helpType=1;
                // Checked by the delayed task and cleared in onGetPoiResult when the repair
                // response arrives.
                repairPending=true;
                // 搜索某城市下特定检索词
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(GPSMgr.getInstance(this).getLocationInfo().getCity())
                        .keyword(getString(R.string.rescue_key_repair)).pageNum(load_Index));

                // The task posts itself again every second while the repair response is pending,
                // so the two responses never overlap under one helpType. Example: a repair
                // response at 2.4 s fails the checks at 1 s and 2 s, and the 4S search starts at 3
                // s.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(repairPending){
                            mHandler.postDelayed(this,1000);
                            return;
                        }

                        // From here helpType stays 2 until a toggle changes it, so another getData
                        // call without a toggle searches 4S shops only.
                        helpType=2;

                        // 搜索某城市下特定检索词
                        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(GPSMgr.getInstance(RescueActivity.this).getLocationInfo().getCity())
                                .keyword(getString(R.string.rescue_key_4s)).pageNum(load_Index));
                    }
                },1000);

                break;
            // The single-type searches reuse the current helpType, and onGetPoiResult draws their
            // markers.
            case 1: // 搜索某城市下特定检索词
                LogCat.d(LOG_TAG,"---searchInCity:city:"+GPSMgr.getInstance(this).getLocationInfo().getCity()+" keyWords:"+keyWords);
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(GPSMgr.getInstance(this).getLocationInfo().getCity())
                        .keyword(getString(R.string.rescue_key_repair)).pageNum(load_Index));
                break;
            case 2: // 搜索某城市下特定检索词
                LogCat.d(LOG_TAG,"---searchInCity:city:"+GPSMgr.getInstance(this).getLocationInfo().getCity()+" keyWords:"+keyWords);
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(GPSMgr.getInstance(this).getLocationInfo().getCity())
                        .keyword(getString(R.string.rescue_key_4s)).pageNum(load_Index));
                break;
        }

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        LogCat.d(LOG_TAG,"---PoiResult:"+result);
        if(helpType==1){
            // Cleared before the result is checked, so an error or a not-found response also
            // releases the waiting 4S search.
            repairPending=false;
        }
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.toastLong(R.string.rescue_no_result);
            if(helpType==2){
                addMarker();
            }
        }else if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            List<PoiInfo> poiInfos=result.getAllPoi();

            // An empty successful result leaves the list untouched; after the 4S search the
            // markers for the list are still drawn.
            if(poiInfos==null || poiInfos.isEmpty()){
                if(helpType==2){
                    addMarker();
                }
                return;
            }

            // Type 0 marks repair points and type 1 marks 4S shops; addMarker and the page
            // listener pick their icons by this tag.
            switch (helpType) {
                case 1:

                    for (int i=0;i<poiInfos.size();i++){

                        MyPoiInfo myPoiInfo=new MyPoiInfo();
                        myPoiInfo.setType(0);
                        myPoiInfo.setPoiInfo(poiInfos.get(i));

                        adapter.addData(myPoiInfo);
                    }
                    // In repair-only mode, markers are drawn now. In combined mode, they wait for
                    // the 4S response.
                    if(!showAll){
                        addMarker();
                    }
                    break;
                case 2:

                    for (int i=0;i<poiInfos.size();i++){

                        MyPoiInfo myPoiInfo=new MyPoiInfo();
                        myPoiInfo.setType(1);
                        myPoiInfo.setPoiInfo(poiInfos.get(i));

                        adapter.addData(myPoiInfo);
                    }

                    // Redraws the whole adapter list, so in combined mode both repair and 4S
                    // results get markers here.
                    addMarker();

                    break;
            }

        }else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) { // 检索词有岐义
            // Builds a hint from the suggested cities, each followed by a comma. For cities A and
            // B it reads the "at" string, then "A,B,", then the "find" string. No markers are
            // drawn in this case.
            String strInfo = getString(R.string.rescue_key_at);
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += getString(R.string.rescue_key_find);

            ToastUtils.toastLong(strInfo);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        LogCat.d(LOG_TAG,"---PoiDetailResult:"+result.toString());
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
        	ToastUtils.toastLong(R.string.rescue_no_result);
        } else {
        	ToastUtils.toastShort(result.getName() + ": " + result.getAddress());
        }
    }
    
    /**
     * 地图上添加Maker，采用List版本
     * 
     */
    private void addMarker() {

        // Builds marker options from the adapter data in order and hands them to a new overlay
        // manager. It returns early on an empty list, leaving myOverlayManager as it was, which is
        // null after clearMap.
        List<MyPoiInfo> myPoiInfos=adapter.getData();

        if(myPoiInfos==null|| myPoiInfos.isEmpty()){
            return;
        }

    	// 构建MarkerOption，用于在地图上添加Marker
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();

        for (MyPoiInfo myPoi : myPoiInfos ){

            // Small repair icon for type 0 and small 4S icon for type 1; items of other types get
            // no option.
            if(myPoi.getType()==0){
                OverlayOptions option = new MarkerOptions()
                        .position(myPoi.getPoiInfo().location).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sos_repair_small))
                        .perspective(true);
                ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.drop);
                //将覆盖物添加到marker集合中
                options.add(option);
            }else if(myPoi.getType()==1){
                OverlayOptions option = new MarkerOptions()
                        .position(myPoi.getPoiInfo().location).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sos_4s_small))
                        .perspective(true);
                ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.drop);
                //将覆盖物添加到marker集合中
                options.add(option);
            }

        }

        if(options.isEmpty()){
            return;
        }

        // The new manager replaces any earlier one; the map's marker click listener and
        // zoomToSpan, which fits all the markers in view, both use it.
        myOverlayManager=new MyOverlayManager(mBaiduMap,options);

        myOverlayManager.addToMap();

        // 用于处理Marker点击事件
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);

        // 调整中心点和缩放级别，使得所有overlay都在合适的视野内
    	myOverlayManager.zoomToSpan();
    }
    
    /**
     * 清除地图标记及列表数据
     * 
     */
    private void clearMap() {

        // Removes all overlays, drops the overlay manager so no highlight is drawn, and empties
        // and refreshes the pager.
        mBaiduMap.clear();

        myOverlayManager=null;

        adapter.clearData();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending delayed search before destroying mPoiSearch, so the task cannot
        // search with a destroyed object.
        mHandler.removeCallbacksAndMessages(null);
        mPoiSearch.destroy();
        super.onDestroy();

    }

    /******************************************************************************************
     *
     * 以下内部类
     *
     ******************************************************************************************/

    /**
     * ViewPager翻页监听，在地图上突出显示当前选中的点
     *
     *
     */
    class OrderViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Tracks the enlarged marker so the next page change can remove it.
         */
        private int lastSelectPosition=-1;
        private Marker lastMarker=null;
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyPoiInfo myPoiInfo = adapter.getItem(position);

            // The old highlight is removed before the early returns below, so no stale enlarged
            // marker stays when nothing new is drawn.
            if(lastSelectPosition!=-1 && lastMarker!=null){
                lastMarker.remove();
            }

            // Nothing is highlighted until markers for the current data have been drawn.
            if(myOverlayManager==null || position>=myOverlayManager.getOverlayOptions().size()){
                return;
            }
            MarkerOptions marker = (MarkerOptions) myOverlayManager.getOverlayOptions(position);

            if(marker==null){
                return;
            }

            marker.visible(false);

            // Draws a big icon of the matching type at the same position as a separate overlay and
            // remembers it for removal.
            if(myPoiInfo.getType()==0){

                OverlayOptions option = new MarkerOptions()
                        .position(marker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sos_repair_big));

                lastMarker=(Marker)mBaiduMap.addOverlay(option);

                lastSelectPosition=position;
            }else if(myPoiInfo.getType()==1){
                OverlayOptions option = new MarkerOptions()
                        .position(marker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sos_4s_big));

                lastMarker=(Marker)mBaiduMap.addOverlay(option);

                lastSelectPosition=position;
            }
        }

    }

    /**
     * 维修、4S店切换监听
     *
     *
     */
    class ToggleButtonListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
            int id = btn.getId();

            // The checks are exclusive, so only one search starts for each toggle state.
            if (tbtn_4s.isChecked() && !tbn_repair.isChecked()) {
                
                helpType=2;
                keyWords=getString(R.string.rescue_key_4s);
                showAll=false;

                getData();
            }

            if (tbn_repair.isChecked() && !tbtn_4s.isChecked()) {
                
                helpType=1;
                keyWords=getString(R.string.rescue_key_repair);
                showAll=false;

                getData();
            }
            
            // Both checked starts the combined search with showAll set.
            if(tbtn_4s.isChecked()&&tbn_repair.isChecked()) {

                helpType=0;
                keyWords=getString(R.string.rescue_key_all);
                showAll=true;

                getData();
            }
            
            // Both unchecked only clears the list and the map, without a search.
            if(!tbtn_4s.isChecked()&&!tbn_repair.isChecked()) {

                clearMap();
            }

        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rescue_map;
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
