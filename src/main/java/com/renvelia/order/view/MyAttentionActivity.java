/*
 * Shows the user's followed service providers and couriers for the current city, loaded ten at a
 * time, with pull-to-refresh, load-more and a local text filter. initData matches the GPS city
 * name against the Realm city table. If no city matches, it only runs the location checks and
 * sends no query, and refresh and load-more behave the same way. Each matching response appends
 * stations and then couriers to serviceList, gives each entry a distance from the last known
 * position, and passes the list to the adapter. The EventBus registration made in initData is
 * undone in onDestroy, which also closes the Realm.
 */
package com.renvelia.order.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvelia.androidbase.PermissionHelper;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DialogUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.BaseAttentionBean;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.event.UpdateLocationInfoEvent;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.QueryQuoteItemListRequest;
import com.renvelia.order.system.network.response.QueryFollowStationResponse;
import com.renvelia.order.system.network.task.QueryFollowStationTask;
import com.renvelia.order.view.make.MyAttentionServiceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: (我的收藏 -- 我的关注)
 */
public class MyAttentionActivity extends BaseAppTitleActivity {

    private ListView lv_transport;
    private EditText et_product;

    /**
     * Holds a mix of ServiceProviderInfo and Courier entries in response order. Its size is the
     * paging offset, and it is the source list for the text filter.
     */
    private List<Object> serviceList = new ArrayList<>();
    private MyAttentionServiceAdapter serviceAdapter;

    /**
     * Replaced on every request, so onTaskSuccess handles only responses that match the most
     * recent task.
     */
    private QueryFollowStationTask queryFollowStationTask;

    private SmartRefreshLayout smart_refresh_layout;

    private Realm realm;
    private CityInfo cityInfo;

    private View noDataView;

    /**
     * Updated on UpdateLocationInfoEvent; entries loaded before an update keep distances measured
     * from the older position.
     */
    protected double currentLng;

    protected double currentLat;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.my_collection);
        et_product = ((EditText) findViewById(R.id.et_product));
        lv_transport = ((ListView) findViewById(R.id.lv_transport));
        smart_refresh_layout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        noDataView = findViewById(R.id.noDataView);
    }

    @Override
    protected void initListener() {
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listRefresh();
            }
        });
        smart_refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                listLoadmore();
            }
        });

        // Filtering runs on every keystroke, from onTextChanged, against whatever is already
        // loaded.
        et_product.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                click_search(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Both extras default to 0 when the intent does not carry them.
        serviceAdapter = new MyAttentionServiceAdapter(this, getIntent().getIntExtra("quote_item_id", 0));
        serviceAdapter.setItemType(getIntent().getIntExtra("quote_item_type", 0));
        lv_transport.setAdapter(serviceAdapter);
       QueryQuoteItemListRequest request = new QueryQuoteItemListRequest();
        request.setAccountId(AppContext.getInstance().getAccountId());
        currentLat = GPSMgr.getInstance(this).getLocationInfo().getLat();
        currentLng = GPSMgr.getInstance(this).getLocationInfo().getLng();
        realm = AppContext.getGlobalRealm();
        // Matches the city by exact name; findFirst returns null when the located city is not in
        // the table.
        cityInfo = realm.where(CityInfo.class).equalTo("cityName",GPSMgr.getInstance(this).getLocationInfo().getCity()).findFirst();
        if (cityInfo == null) {
            checkLocPremission();
            return;
        }
        // The first page starts at offset 0 with a page size of 10.
        queryFollowStationTask = new QueryFollowStationTask(InitRequest.initQueryFollowStationRequest(
                AppContext.getInstance().getAccountId(), 0, 10,cityInfo.getCityId()), this);
        excuteTask(queryFollowStationTask);
    }

    /**
     * 检查当前的定位权限
     */
    private void checkLocPremission() {
        // If the location service is off, only the service dialog is shown. Otherwise the two op
        // checks decide whether the ignored-location dialog appears. Nothing here reruns the query
        // afterwards.
        boolean state = PermissionHelper.isLocServiceEnable(this);
        if (!state) {
            DialogUtils.showLocServiceDialog(this);
            return;
        }

        int mapPermission = PermissionHelper.checkOp(this, 2, "android:fine_location");
        int mapFlag = PermissionHelper.checkOp(this, 1, "android:fine_location");
        if (1 == mapPermission || 1 == mapFlag) {
            DialogUtils.showLocIgnoredDialog(this, R.mipmap.ic_launcher);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLocationInfoEvent event) {
        currentLat = GPSMgr.getInstance(this).getLocationInfo().getLat();
        currentLng = GPSMgr.getInstance(this).getLocationInfo().getLng();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAttentionEvent event) {
        updateAttentionStatus(event.getPosition());
    }

    /**
     * The position indexes serviceList. The entry is removed only when its status is 1, and the
     * adapter is reset to the full list either way, which also drops any active filter result.
     */
    public void updateAttentionStatus(int position) {
        if (((BaseAttentionBean)serviceList.get(position)).getAttentionStatus()==1){
            serviceList.remove(position);
            ToastUtils.toastLong("已取消关注");
        }

        serviceAdapter.setData(serviceList);
    }

    private void listRefresh() {
        if (cityInfo == null) {
            checkLocPremission();
            return;
        }
        // Clears a finished flag left by an earlier short page, so load-more works again after a
        // refresh.
        smart_refresh_layout.setLoadmoreFinished(false);
        queryFollowStationTask = new QueryFollowStationTask(InitRequest.initQueryFollowStationRequest(
                AppContext.getInstance().getAccountId(), 0, 10,cityInfo.getCityId()), this);
        queryFollowStationTask.excute(this);
    }

    private void listLoadmore() {
        if (cityInfo == null) {
            checkLocPremission();
            return;
        }
        // The offset is the number of entries already loaded. For example, after 20 entries the
        // request asks for 10 more starting at 20. The count covers stations and couriers
        // together.
        queryFollowStationTask = new QueryFollowStationTask(InitRequest.initQueryFollowStationRequest(
                AppContext.getInstance().getAccountId(), serviceList.size(), 10,cityInfo.getCityId()), this);
        queryFollowStationTask.excute(this);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        super.onTaskError(taskId, errorCode, errorMessage);
        // Closes whichever indicator is active, with a 100 ms delay.
        if (smart_refresh_layout.isRefreshing()) {
            smart_refresh_layout.finishRefresh(100);
        } else {
            smart_refresh_layout.finishLoadmore(100);
        }

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (queryFollowStationTask != null) {
            if (queryFollowStationTask.match(response)) {
                QueryFollowStationResponse res = (QueryFollowStationResponse) response;
                // A refresh clears the list before appending, so the new first page replaces the
                // old content.
                if (smart_refresh_layout.isRefreshing()) {
                    smart_refresh_layout.finishRefresh(100);
                    serviceList.clear();
                } else {
                    // A page reporting fewer than 10 records, say 7, ends load-more until the next
                    // refresh. The initial load from initData also passes through this branch.
                    if (res.getRecordCount() < 10) {
                        smart_refresh_layout.setLoadmoreFinished(true);
                    }
                    smart_refresh_layout.finishLoadmore(100);
                }
                if (res.getData() != null && res.getData().getStation() != null) {
                    for (int i = 0; i < res.getData().getStation().size(); i++) {
                        ServiceProviderInfo info = res.getData().getStation().get(i);
                        // The distance is computed from the station's latitude and longitude
                        // strings and the current position, then stored on the station before it
                        // is added.
                        String distance = BaiduMapUtil.getDistance(info.getStaLatitude().toString(), info.getStaLongitude().toString(),
                                String.valueOf(currentLat), String.valueOf(currentLng));
                        res.getData().getStation().get(i).setDistance(distance);
                        serviceList.add(res.getData().getStation().get(i));
                    }

                }
                if (res.getData() != null && res.getData().getCourier() != null) {
                    for (int i = 0; i < res.getData().getCourier().size(); i++) {
                        Courier courier = res.getData().getCourier().get(i);
                        // A failure in a courier's distance is printed, and the courier is still
                        // added without a distance set.
                        try {
                            String distance = BaiduMapUtil.getDistance(courier.getStaLatitude().toString(), courier.getStaLongitude().toString(),
                                    String.valueOf(currentLat), String.valueOf(currentLng));
                            res.getData().getCourier().get(i).setDistance(distance);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        serviceList.add(res.getData().getCourier().get(i));

                    }

                }
                // The empty view is attached only when nothing at all has been loaded.
                if (serviceList.size() == 0) {
                        lv_transport.setEmptyView(noDataView);
                }
                serviceAdapter.setData(serviceList);


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes the Realm obtained from AppContext.getGlobalRealm in initData.
        realm.close();
    }

    /**
     * 方法描述：(查询)
     */
    private void click_search(String str) {
        // Empty text restores the full loaded list.
        if (TextUtils.isEmpty(str)) {
            serviceAdapter.setData(serviceList);
            return;
        }
        List<Object> result = new ArrayList<>();
        for (int i= 0; i < serviceList.size(); i ++) {
            if (serviceList.get(i) instanceof ServiceProviderInfo) {
                ServiceProviderInfo bean = (ServiceProviderInfo) serviceList.get(i);
                // Tests the field's current text, not str, as a case-sensitive substring of the
                // customer name. For example, "Li" matches "Lin Express". Couriers are matched on
                // realname, and any other entry type is skipped.
                if (bean.getCustName().contains(et_product.getText())) {
                    result.add(bean);
                }
            } else if (serviceList.get(i) instanceof Courier) {
                Courier bean = (Courier) serviceList.get(i);
                if (bean.getRealname().contains(et_product.getText())) {
                    result.add(bean);
                }
            }
        }
        serviceAdapter.setData(result);
    }

}
