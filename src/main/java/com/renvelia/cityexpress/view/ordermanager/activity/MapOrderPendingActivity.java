/*
 * Shows one customer's area on a Baidu map, using the customer passed in the launching Intent: an
 * outline polygon through its route points, one marker per route stop, and a marker at the
 * customer's own point. A ViewPager pages through the same route stops, and tapping a stop marker
 * turns it to that stop's page. Choosing "see offer" on a page stores that stop in miRouteStop and
 * requests the entries for it. That reply opens a single-choice dialog, and confirming sends one
 * assignment request per passed order. A successful assignment shows a dialog that posts a sticky
 * status event and opens the order manager. Both replies arrive in onTaskSuccess, which tells them
 * apart by which stored task matches.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.GiMiRoutePoint;
import com.renvelia.cityexpress.system.common.bean.GiMiRouteStop;
import com.renvelia.cityexpress.system.map.BMBaseActivity;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.cityexpress.system.map.BackHandledInterface;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.GetAllMiMovingByMiStopIdReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.response.GetAllMiMovingByMiStopIdRes;
import com.renvelia.cityexpress.system.network.task.GetAllMiMovingByMiStopIdTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderAssignTask;
import com.renvelia.cityexpress.view.ordermanager.adapter.MapOrderPendingAdapter;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.common.bean.CustomerListBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单待指派界面
 */
public class MapOrderPendingActivity extends BMBaseActivity implements View.OnClickListener, BackHandledInterface, OnSeeOfferListener {
    private ViewPager serviceViewPager;
    private MapOrderPendingAdapter mapOrderPendingAdapter;
    private MobileOrderAssignTask mOrderAssignTask;
    private GetAllMiMovingByMiStopIdTask miStopIdTask;
    private ArrayList<Integer> positionArrray = new ArrayList<>();
    /**
     * Customer read from the "data" extra; its route points, stops, point and type drive both the
     * map and the pager. initData calls it without a null check, so the launching Intent has to
     * supply it.
     */
    private CustomerListBean mBean;
    /**
     * Orders read from the "mobileUserOrderList" extra; assignToMs builds one assignment request
     * for each of them per selected entry.
     */
    private List<MobileUserOrderListBean> mListBeen;
    int position = 0;
    private MyOverlayManager myOverlayManager;
    /**
     * Set by seeOffer before the stop request is sent. assignToMs later reads its point and
     * address, so assignments go to the stop last chosen through seeOffer.
     */
    private GiMiRouteStop miRouteStop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pending;
    }

    @Override
    protected void initView() {
        setTitle("订单指派/广播");
        super.initView();
        serviceViewPager = (ViewPager) findViewById(R.id.vp_service);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setSelectedFragment(BMBaseFragment selectedFragment) {

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Both tasks can be non-null at once after earlier requests, so match(response) decides
        // which request produced this reply: an assignment reply shows the success dialog, and a
        // stop reply opens the selection dialog.
        if (mOrderAssignTask != null && mOrderAssignTask.match(response)) {
            showMessageDialog();
        } else if (miStopIdTask != null && miStopIdTask.match(response)) {
            GetAllMiMovingByMiStopIdRes getAllMiMovingByMiStopIdRes = (GetAllMiMovingByMiStopIdRes) response;
            showDialog(getAllMiMovingByMiStopIdRes.getData());
        }
    }

    @Override
    public void onTaskError(long taskId, int resultCode, String message) {
        super.onTaskError(taskId, resultCode, message);
    }


    private void makeRoute(int id) {
        if (mBean == null) {
            return;
        }
        CustomerListBean customerList = mBean;
        // Existing overlays are removed first so that redrawing does not stack a second copy of
        // every marker and polygon.
        mBaiduMap.clear();
        // 定位中心点
        LatLng ll = new LatLng(customerList.getGiPoint().getLatitude(), customerList.getGiPoint().getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);

        /*站点信息*/
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // The polygon is added only when route points exist; a null or empty list draws no
        // outline. When present, the polygon comes first in options, then the stop markers, then
        // the customer marker.
        if (mBean.getAllGiMiRoutePoint() != null && mBean.getAllGiMiRoutePoint().size() > 0) {
            List<LatLng> points = new ArrayList<LatLng>();
            for (int i = 0; i < mBean.getAllGiMiRoutePoint().size(); ++i) {
                GiMiRoutePoint point = mBean.getAllGiMiRoutePoint().get(i);
                points.add(new LatLng(point.getGiPoint().getLatitude(), point.getGiPoint().getLongitude()));
            }
            /*区域范围*/
            options.add(new PolygonOptions()
                    .points(points)
                    .stroke(new Stroke(5, 0xAA2298F1))
                    .fillColor(0));
        }

        /*标注*/
        if (mBean.getAllGiMiRouteStop() != null && mBean.getAllGiMiRouteStop().size() > 0) {
            for (int j = 0; j < mBean.getAllGiMiRouteStop().size(); j++) {
                GiMiRouteStop giMiRouteStop = mBean.getAllGiMiRouteStop().get(j);
                LatLng latLng = new LatLng(giMiRouteStop.getGiPoint().getLatitude(),
                        giMiRouteStop.getGiPoint().getLongitude());

                MarkerOptions redOption = new MarkerOptions().position(latLng).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mi_station_stops)).perspective(true);
                // The z-index stores the stop's list index, and onMarkerClick reads it back as a
                // page number. This works because initData fills the adapter from the same
                // getAllGiMiRouteStop list. For example, the third stop gets zIndex 2, and tapping
                // it shows page 2.
                redOption.zIndex(j);
                options.add(redOption);
            }
        }
        LatLng latLng = new LatLng(mBean.getGiPoint().getLatitude(), mBean.getGiPoint().getLatitude());
        LatLng latLng1 = new LatLng(mBean.getGiPoint().getLatitude(), mBean.getGiPoint().getLongitude());
        MarkerOptions markerOptions;
        // Type "M" selects the station icon; every other type, including null (TextUtils.equals
        // accepts null), uses ico_w1.
        if (TextUtils.equals(mBean.getType(), "M")) {
            markerOptions = new MarkerOptions().position(latLng1).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_business_mi_station));
        } else {
            markerOptions = new MarkerOptions().position(latLng1).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_w1));
        }
        markerOptions.perspective(true);
        options.add(markerOptions);

        mBaiduMap.addOverlays(options);

        myOverlayManager = new MyOverlayManager(mBaiduMap, options);
        // Registering the manager as the marker click listener routes every marker tap to
        // MyOverlayManager.onMarkerClick.
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);
        myOverlayManager.addToMap();
    }

    /**
     * 用于显示点击marker后的信息
     */
    public class MyOverlayManager extends OverlayManager {

        /**
         * Holds the same list object that makeRoute built, so replaceOverlayOptions changes what
         * getOverlayOptions returns.
         */
        List<OverlayOptions> overlayOptions;

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param baiduMap
         */
        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> options) {
            super(baiduMap);
            overlayOptions = options;
        }


        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptions;
        }


        public OverlayOptions getOverlayOptions(int position) {
            return overlayOptions.get(position);
        }

        /**
         * Writes into the shared list in place; a position outside the list throws
         * IndexOutOfBoundsException.
         */
        public void replaceOverlayOptions(int position, OverlayOptions options) {
            overlayOptions.set(position, options);
        }

        @Override
        public boolean onMarkerClick(final Marker marker) {
            // Uses the marker's z-index as the pager page. Returning true marks the tap as
            // handled.
            serviceViewPager.setCurrentItem(marker.getZIndex());
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            // Returning false leaves polyline taps unhandled here.
            return false;
        }
    }

    @Override
    protected void initData() {
        // The cast needs the extra to have been stored as an ArrayList; any other list type throws
        // ClassCastException.
        mListBeen = (ArrayList<MobileUserOrderListBean>) getIntent().getSerializableExtra("mobileUserOrderList");
        mBean = (CustomerListBean) getIntent().getSerializableExtra("data");
        mapOrderPendingAdapter = new MapOrderPendingAdapter(this);
        serviceViewPager.setAdapter(mapOrderPendingAdapter);
        mapOrderPendingAdapter.setOnSeeOfferListener(this);
        // The adapter receives the same stop list used for the markers, so page index and marker
        // z-index refer to the same stop.
        mapOrderPendingAdapter.addData(mBean.getAllGiMiRouteStop());
        makeRoute(0);
    }

    /**
     * 快递员指派
     */
    private void assignToMs(ArrayList<CustomerListBean> customerList) {
        // Builds one batch containing the nested product of selections and orders. For example,
        // one selected entry and three orders give three requests. The selection dialog allows at
        // most one entry.
        BatchMobileOrderAssignReq mobileOrderAssignReq = new BatchMobileOrderAssignReq();
        List<MobileOrderAssignReq> mobileOrderAssignReqList = new ArrayList<>();
        for (CustomerListBean customerListBean : customerList) {
            for (MobileUserOrderListBean mobileUserOrderListBea : mListBeen) {
                // Each request copies the order's booking number and id and uses the fixed product
                // type and role ids. It takes the ship point and address from miRouteStop, not
                // from the order. The contact and the target account come from the selected entry.
                MobileOrderAssignReq orderAssignReq = new MobileOrderAssignReq();
                //订单运单号
                orderAssignReq.setBusiBookNo(mobileUserOrderListBea.getBusiBookNo());
                //订单id
                orderAssignReq.setOrderId(mobileUserOrderListBea.getOrderId());
                //产品类型
                orderAssignReq.setProductType("ITCKD");
                //预约原始身份
                orderAssignReq.setStartRoleId(7);
                //预约提交身份
                orderAssignReq.setDestRoleId(23);
                //纬度
                orderAssignReq.setShipLatitude(BigDecimal.valueOf(miRouteStop.getGiPoint().getLatitude()));
                //经度
                orderAssignReq.setShipLongitude(BigDecimal.valueOf(miRouteStop.getGiPoint().getLongitude()));
                //联系人
                orderAssignReq.setShipCustLinkMan(customerListBean.getUserName());
                //联系电话
                orderAssignReq.setShipCustLinkTel(customerListBean.getTelephone());
                //指定目的快递员账户id
                orderAssignReq.setRevUserId(customerListBean.getUserAccountId());
                //指定目的快递员账户
                orderAssignReq.setRevUser(customerListBean.getUserCode());
                //详细地址
                orderAssignReq.setShipCustAddr(miRouteStop.getAddress());//设置成站点地址
                mobileOrderAssignReqList.add(orderAssignReq);
            }
        }

        mobileOrderAssignReq.setMobileOrderAssignReqList(mobileOrderAssignReqList);

        // Keeping the task in a field lets onTaskSuccess recognise its reply.
        mOrderAssignTask = new MobileOrderAssignTask(mobileOrderAssignReq, this);
        excuteTask(mOrderAssignTask);
    }

    /**
     * 点击查看报数接口
     *
     * @param miStopId
     * @param idGiMiRoutePlan
     */
    private void getAllMiMovingByMiStopId(String miStopId, String idGiMiRoutePlan) {
        // The stop and plan ids come from the stop chosen in seeOffer.
        GetAllMiMovingByMiStopIdReq req = new GetAllMiMovingByMiStopIdReq();
        req.setMiStopId(miStopId);
        req.setIdGiMiRoutePlan(idGiMiRoutePlan);

        // Stored in a field so onTaskSuccess can match the reply to this request.
        miStopIdTask = new GetAllMiMovingByMiStopIdTask(req, this);
        excuteTask(miStopIdTask);
    }

    /**
     * 显示指派成功
     */
    private void showMessageDialog() {
        // The message includes mBean's user name. setCancelable(false) means only the confirm
        // button closes it.
        final MessageDialog dialog = new MessageDialog(this, getString(R.string.assign_success_txt, mBean.getUserName()), getString(R.string.cmd_confirm), null);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                // The event carries status 8. It is posted sticky, so EventBus keeps it and also
                // delivers it to sticky subscribers that register after this point.
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                event.setOrderStatus(8);
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent(BMapManager.getContext(), OrderManagerMainActivity.class);
                startActivity(intent);
            }

            @Override
            public void doCancel() {

            }
        });
    }


    /**
     * Selection state shared by the two dialog listeners; showDialog rebuilds it for each reply,
     * with one flag per entry.
     */
    boolean[] checkedItems;

    /**
     * 站点选择
     *
     * @param data
     */
    private void showDialog(final List<CustomerListBean> data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] items = new String[data.size()];
        checkedItems = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i).getUserName();
            checkedItems[i] = false;
        }
        // Preselects the first entry to match setSingleChoiceItems(items, 0, ...), so pressing the
        // button without tapping assigns to the first entry. With an empty reply nothing is
        // selected, and the button only shows a toast.
        if (checkedItems.length > 0) {
            checkedItems[0] = true;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeps exactly one flag set. For example, tapping index 2 of four entries leaves
                // {false, false, true, false}.
                for (int k = 0; k < checkedItems.length; k++) {
                    if (k != which) {
                        checkedItems[k] = false;
                    } else {
                        checkedItems[k] = true;
                    }
                }
            }
        };
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<CustomerListBean> customerList = new ArrayList<>();
                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {
                        customerList.add(data.get(i));
                    }
                }
                // The collected list is empty only when the reply had no entries. The dialog then
                // stays open and the user is asked to choose.
                if (customerList.size() > 0) {
                    assignToMs(customerList);
                    dialog.dismiss();
                } else {
                    ToastUtils.toastLong("请选择咪站");
                }

            }
        };
        builder.setSingleChoiceItems(items, 0, listener);
        // The negative button carries the assign action.
        builder.setNegativeButton("指派", onClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 点击查看报价
     *
     * @param position
     */
    @Override
    public void seeOffer(int position) {
        // The page position doubles as the index into the stop list, because the adapter holds
        // that same list. The stop is kept for assignToMs.
        miRouteStop = mBean.getAllGiMiRouteStop().get(position);
        getAllMiMovingByMiStopId(miRouteStop.getIdGiMiStop(), miRouteStop.getIdGiMiRoutePlan());
    }
}
