/*
 * Shows station orders as clustered markers on a Baidu map and keeps the map, an order list and
 * order-count events in step with two data sources. In broadcast mode orders come from a live
 * Realm query whose change listener rebuilds the map; in assign mode a page of orders is fetched
 * from the server through QueryOrderListTask and arrives in onTaskSuccess. Both paths fill
 * orderList, and addMarkers turns it into cluster items for the ClusterManager. The custom
 * renderer stores each new cluster set in clusters, which the marker click handler searches to
 * either show a cluster's orders or open one order's detail. OrderStatusChangeEvent removes a
 * finished order from Realm, the adapter and orderList, then reposts the count.
 */
package com.renvelia.tcstation.view.takeorder.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.database.GipnOrder;
import com.renvelia.global.event.NewAssignOrderEvent;
import com.renvelia.global.event.NewOrderEvent;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.map.MyClusterItem;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.network.request.TCStationBasePageReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.tcstation.system.network.task.QueryOrderListTask;
import com.renvelia.tcstation.view.order.activity.OrderDetailActivity;
import com.renvelia.tcstation.view.takeorder.activity.TakeOrderActivity;
import com.renvelia.tcstation.view.takeorder.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 在地图中以聚合点展示订单
 */
@Deprecated
public class OrderMapFragment extends BMBaseFragment implements BaiduMap.OnMapLoadedCallback, TakeOrderActivity.TabSelectInterface {

    /**
     * Hosting base activity, captured in onCreate; used to build adapters and to start the detail
     * screen.
     */
    private Context mContext;

    private SmartRefreshLayout mRefreshLayout;
    private OrderListAdapter listAdapter;

    /**
     * Live Realm result for broadcast orders; stays null until the broadcast branch of
     * getDataByTypeId runs, and its change listener redraws the map.
     */
    private RealmResults<GipnOrder> gipnOrders;

    private final int DATA_HUB_BROADCAST = 0; // 席位广播
    private final int DATA_HUB_ASSIGN = 1; // 席位分配
    private final int DATA_USER_ASSIGN = 2; // 自己分配

    /**
     * Selects the branch taken in getDataByTypeId, the adapter mode built on marker click and the
     * event type posted by sendOrderEvent; starts in broadcast mode and changes on tab selection.
     */
    private int dataType = DATA_HUB_BROADCAST;//数据类型

    /**
     * Cluster items rebuilt from orderList on each addMarkers call; cleared first so the manager
     * never gets the same order twice.
     */
    private List<MyClusterItem> items = new ArrayList<>();
    private ClusterManager<MyClusterItem> mClusterManager;
    /**
     * Latest cluster set reported by CustomClusterRender; null until the first clustering pass has
     * been rendered.
     */
    private Set<Cluster> clusters = null;

    private QueryOrderListTask queryOrderListTask;

    /**
     * Orders currently shown; Realm copies in broadcast mode, the server page in assign mode, and
     * its size is the count posted in order events.
     */
    private final List<MobileStationOrderListBean> orderList = new ArrayList<>();

    /**
     * Global Realm taken in the broadcast branch; also used for the delete transaction in
     * orderStatusChangeListener.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Depends on realm having been set by the broadcast branch of getDataByTypeId, which
        // initData runs at startup.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_map;
    }


    @Override
    protected void initData(View v) {
        super.initData(v);

        // The first load always uses broadcast mode and record 0.
        getDataByTypeId(DATA_HUB_BROADCAST);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // onMapLoaded then adds markers and moves the camera once the map is ready to draw.
        mBaiduMap.setOnMapLoadedCallback(this);

        LogCat.d(LOG_TAG, "---initView mBaiduMap:" + mBaiduMap);

        mClusterManager = new ClusterManager<>(getBaseActivity(), mBaiduMap);
        /**
         * 地图操作状态更新得到的监听事件
         */
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        // The renderer copies each new cluster set into the clusters field that the marker click
        // handler searches.
        CustomClusterRender myClusterRender = new CustomClusterRender(getActivity(), mBaiduMap, mClusterManager);
        mClusterManager.setRenderer(myClusterRender);


        mRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        RecyclerView mRecylerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        FastScrollLinearLayoutManager mLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecylerView.setLayoutManager(mLayoutManager);
        mRecylerView.setItemAnimator(new DefaultItemAnimator());

        showLocationOverLay();

    }


    @Override
    public void onOrderTypeTabSelect(int position) {

        // Tab 0 selects broadcast and tab 1 assigned orders; any other position keeps the previous
        // dataType. The reload below passes 0 as the start record, not as a type.
        LogCat.d(LOG_TAG, "---tab index:" + position);
        switch (position) {
            case 0:
                dataType = DATA_HUB_BROADCAST;
                break;
            case 1:
                dataType = DATA_HUB_ASSIGN;
                break;
        }

        getDataByTypeId(0);
    }

    @Override
    protected void initListener(View v) {
        super.initListener(v);

        // Each click builds a fresh adapter in mode 0 or 1 from dataType, then looks for the
        // cluster centred on the clicked marker. A cluster of 3 recentres the camera and adds its
        // 3 orders to the adapter; a cluster of 1 opens that order's detail. Every path returns
        // false, leaving the default marker handling to the map SDK.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads clusters directly, so it needs at least one clustering pass to have been
                // rendered before the first click.
                LogCat.e(LOG_TAG, "---clusters size:" + clusters.size());
                switch (dataType) {
                    case DATA_HUB_BROADCAST:
                        listAdapter = new OrderListAdapter(mContext, 0);
                        break;
                    case DATA_HUB_ASSIGN:
                        listAdapter = new OrderListAdapter(mContext, 1);
                        break;
                }
                for (Cluster cluster : clusters) {

                    // Both coordinates must match exactly; a marker at no cluster centre falls
                    // through to the final return false.
                    if (marker.getPosition().longitude == cluster.getPosition().longitude &&
                            marker.getPosition().latitude == cluster.getPosition().latitude) {

                        LogCat.d(LOG_TAG, "---setOnClusterClickListener called");
                        LogCat.d(LOG_TAG, "---cluster size:" + cluster.getSize());
                        if (cluster.getSize() > 1) {
                            LatLng ll = marker.getPosition();
                            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                            mBaiduMap.animateMapStatus(u);

                            setClustersListview(cluster);

                            return false;
                        } else if (cluster.getSize() == 1) {
                            setSingleMarkerClick(cluster);

                            return false;
                        } else {
                            return false;
                        }
                    }
                }

                return false;

            }
        });
    }

    /**
     * Appends the order of every item in the cluster to listAdapter, in the cluster's iteration
     * order. listAdapter must already exist, which the click handler ensures before calling this.
     */
    private void setClustersListview(Cluster cluster) {
        if (cluster == null && cluster.getSize() <= 0) {
            return;
        }
        Collection<MyClusterItem> items = cluster.getItems();
        List<MyClusterItem> itemList = new ArrayList<>(items);

        List<MyClusterItem> itemList2;
        // Uses the item collection directly when it is already a List, otherwise copies it so
        // items can be read by index.
        if (cluster.getItems() instanceof List) {
            itemList2 = (List<MyClusterItem>) cluster.getItems();
        } else {
            itemList2 = new ArrayList<>(cluster.getItems());
        }

        for (int i = 0; i < itemList2.size(); i++) {
            MyClusterItem item = itemList2.get(i);
            listAdapter.addData(item.getOrder());
        }
    }


    /**
     * Opens OrderDetailActivity for the first item of the cluster, the only one when the size is
     * 1. The detail type comes from listAdapter, so the click handler must have built it first.
     */
    private void setSingleMarkerClick(Cluster cluster) {
        if (cluster == null && cluster.getSize() <= 0) {
            return;
        }
        Collection<MyClusterItem> items = cluster.getItems();
        List<MyClusterItem> itemList = new ArrayList<>(items);

        List<MyClusterItem> itemList2;
        if (cluster.getItems() instanceof List) {
            itemList2 = (List<MyClusterItem>) cluster.getItems();
        } else {
            itemList2 = new ArrayList<>(cluster.getItems());
        }
        MyClusterItem item = itemList2.get(0);

        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtras(OrderDetailActivity.makeBundle(item.getOrder(), listAdapter.getOrderDetailType()));
        mContext.startActivity(intent);
    }


    /**
     * Clears the map and all lists first so nothing from the previous mode remains. In broadcast
     * mode a user with the mobile flag set gets an empty map and no listener; otherwise orders
     * whose allModuleCode and allRoleCode contain the given codes are loaded, newest date first.
     * In assign mode a page of 10 is requested starting at startRecord.
     */
    private void getDataByTypeId(int startRecord) {
        clearMap();
        switch (dataType) {
            case DATA_HUB_BROADCAST:
                realm = AppContext.getGlobalRealm();

                if (AppContext.getInstance().getUserBean().isMobileMiFlag()) {
                    return;
                }

                gipnOrders = realm.where(GipnOrder.class)
                        .contains("allModuleCode", "OTCKD")
                        .contains("allRoleCode", "OPERATOR_MSTATION")
                        .findAllSorted("date", Sort.DESCENDING);

                // Each change to this result reruns clearMap and refreshMap through
                // realmChangeListener.
                gipnOrders.addChangeListener(realmChangeListener);

                // Safe to call repeatedly; it registers only when the subscriber is not already
                // registered.
                registerStatusChangeListener();

                refreshMap();

                break;
            case DATA_HUB_ASSIGN:
                if (gipnOrders != null) {
                    // Detaching the Realm listener keeps local database changes from replacing the
                    // server data shown in assign mode.
                    gipnOrders.removeChangeListener(realmChangeListener);
                }

                registerStatusChangeListener();

                getOrderList(DATA_HUB_ASSIGN, startRecord, 10, true);

                break;
        }
    }

    private void registerStatusChangeListener() {
        if (!EventBus.getDefault().isRegistered(orderStatusChangeListener)) {
            EventBus.getDefault().register(orderStatusChangeListener);
        }
    }

    /**
     * Ignores changes after the fragment is destroyed; otherwise rebuilds orderList and the
     * markers from the whole result.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            if (isFragmentDestroy) return;

            clearMap();

            refreshMap();
        }
    };

    /**
     * A separate subscriber object, so EventBus registration is independent of the fragment
     * itself. The event's busiBookNo is matched against the Realm order's docNo and the beans'
     * busiBookNo.
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            if (isFragmentDestroy) return;
            if (event == null) return;

            // 删除order
            GipnOrder orderByDocNo = gipnOrders == null ? null : gipnOrders.where().equalTo("docNo", event.getBusiBookNo()).findFirst();
            // The delete runs inside a Realm transaction, and the commit in turn notifies
            // realmChangeListener in broadcast mode.
            if (orderByDocNo != null) {
                realm.beginTransaction();
                orderByDocNo.deleteFromRealm();
                realm.commitTransaction();
            }

            // 从列表去除指定项
            if (listAdapter != null) {
                listAdapter.removeDataByDocNo(event.getBusiBookNo());
            }

            if (orderList != null && orderList.size() > 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    MobileStationOrderListBean orderListBean = orderList.get(i);
                    if (TextUtils.equals(orderListBean.getBusiBookNo(), event.getBusiBookNo())) {
                        // Stops after the first match, so only one entry with that number is
                        // removed.
                        orderList.remove(i);
                        break;
                    }
                }
                addMarkers();
            } else {
                // With an empty orderList, no count event is posted.
                return;
            }

            // Reposts the reduced count without asking for the notification tip.
            sendOrderEvent(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    /**
     * Removes every overlay from the map and empties orderList, items and the cluster manager.
     */
    private void clearMap() {
        mBaiduMap.clear();
        orderList.clear();
        items.clear();
        mClusterManager.clearItems();
    }

    /**
     * Callers run clearMap first, so orderList ends up holding exactly one bean per live Realm
     * order. An empty result returns before any marker or event.
     */
    private void refreshMap() {

        if (gipnOrders == null) return;
        if (gipnOrders.isEmpty()) {
            return;
        }

        for (GipnOrder gipnOrder : gipnOrders) {
            MobileStationOrderListBean orderListBean = new MobileStationOrderListBean();
            orderListBean.copy(gipnOrder);
            orderList.add(orderListBean);
        }

        addMarkers();
        // true asks NewOrderEvent listeners to play the notification media.
        sendOrderEvent(true);
    }


    /**
     * Posts orderList's size as the new-order count: NewOrderEvent with the tip flag in broadcast
     * mode, NewAssignOrderEvent without it in assign mode. For example, after refreshMap loads 5
     * orders this posts NewOrderEvent with 5 and true.
     */
    private void sendOrderEvent(Boolean isShowTip) {
        switch (dataType) {
            case DATA_HUB_BROADCAST:
                NewOrderEvent hubNewOrderEvent = new NewOrderEvent();
                hubNewOrderEvent.setOrderNum(orderList.size());
                hubNewOrderEvent.setPlayMedia(isShowTip);
                EventBus.getDefault().post(hubNewOrderEvent);
                break;
            case DATA_HUB_ASSIGN:
                NewAssignOrderEvent hubNewAssignOrderEvent = new NewAssignOrderEvent();
                hubNewAssignOrderEvent.setOrderNum(orderList.size());
                EventBus.getDefault().post(hubNewAssignOrderEvent);
                break;
        }
    }


    /**
     * Builds a paged request with the current account id and user name. In assign mode it also
     * sets two product type codes. The base activity runs the task, and the fragment receives the
     * reply in onTaskSuccess or onTaskError.
     */
    private void getOrderList(int saleChCode, int startRecord, int pageSize, boolean isReffresh) {
        LogCat.d(LOG_TAG, "---getOrderList dataType:" + saleChCode);
        TCStationBasePageReq mobileStationBasePageReq = new TCStationBasePageReq();
        mobileStationBasePageReq.setAccountId(AppContext.getInstance().getAccountId());
        mobileStationBasePageReq.setAcctUsername(AppContext.getInstance().getAccountUserName());

        if (saleChCode == DATA_HUB_ASSIGN) {
            mobileStationBasePageReq.setProductType("OTCKD,ITCKD");
        }

        mobileStationBasePageReq.setStartRecord(startRecord);
        mobileStationBasePageReq.setPageSize(pageSize);
        queryOrderListTask = new QueryOrderListTask(mobileStationBasePageReq, this);
        getBaseActivity().excuteTask(queryOrderListTask);
    }


    @Override
    public void onTaskSuccess(BaseResponse taskResult) {
        if (isFragmentDestroy) return;

        // The base class handles the response before the query-specific handling below.
        super.onTaskSuccess(taskResult);
        /**
         * 查询订单信息成功
         */
        if (queryOrderListTask.match(taskResult)) {
            MobileStationOrderListRes res = (MobileStationOrderListRes) taskResult;

            // The server page replaces orderList instead of being appended to it.
            orderList.clear();
            orderList.addAll(res.getData());
            LogCat.e(LOG_TAG, "---onTaskSuccess orderList size:" + orderList.size());

            addMarkers();
        }
        // Posted for any successful task, whether or not it matched the order query.
        sendOrderEvent(false);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        if (isFragmentDestroy) return;
        super.onTaskError(taskId, errorCode, errorMessage);

        /**
         * 查询订单信息失败
         */
        queryOrderListTask.match(taskId);
    }

    /**
     * Rebuilds the cluster items from orderList. Orders with an empty start latitude or longitude
     * are skipped, so 3 orders with one missing latitude give 2 items. Double.valueOf throws
     * NumberFormatException on a non-numeric coordinate.
     */
    public void addMarkers() {
        items.clear();
        mClusterManager.clearItems();

        if (orderList.isEmpty()) {
            return;
        }

        for (MobileStationOrderListBean orderListBean : orderList) {
            if (TextUtils.isEmpty(orderListBean.getStartLatitude()) || TextUtils.isEmpty(orderListBean.getStartLongitude())) {
                continue;
            }
            LatLng coord = new LatLng(Double.valueOf(orderListBean.getStartLatitude()), Double.valueOf(orderListBean.getStartLongitude()));
            MyClusterItem clusterItem = new MyClusterItem(coord, orderListBean);

            items.add(clusterItem);
        }


        mClusterManager.addItems(items);
        // Reclustering makes the renderer call onClustersChanged, which updates the clusters
        // field.
        mClusterManager.cluster();
    }

    @Override
    public void onMapLoaded() {
        addMarkers();


        // Without a GPS fix the camera stays where it is; with one, it moves to the fix at zoom
        // 15.
        if (GPSMgr.getInstance(getBaseActivity()).getLocationInfo() != null) {
            mMapStatus = new MapStatus.Builder()
                    .target(new LatLng(GPSMgr.getInstance(mContext).getLocationInfo().getLat(),
                            GPSMgr.getInstance(getBaseActivity()).getLocationInfo().getLng()))
                    .zoom(15f)
                    .build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }


    }

    @Override
    public void onPause() {
        mMapView.setVisibility(View.INVISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the hosting activity.
        return false;
    }

    /**
     * Default cluster renderer that also records each new cluster set in the fragment.
     */
    class CustomClusterRender extends DefaultClusterRenderer<MyClusterItem> {

        /**
         * Instantiates a new custom cluster renderer.
         *
         * @param context the context
         * @param map     the map
         * @param manager the manager
         */
        public CustomClusterRender(Context context, BaiduMap map, ClusterManager<MyClusterItem> manager) {
            super(context, map, manager);
        }

        @Override
        public void onClustersChanged(Set<? extends Cluster<MyClusterItem>> clusters) {

            // The cast through the raw Set stores the wildcard-typed set as Set<Cluster>. It is
            // stored before the default rendering runs, so the field is already current by then.
            OrderMapFragment.this.clusters = (Set<Cluster>) (Set) clusters;
            super.onClustersChanged(clusters);
        }

    }
}
