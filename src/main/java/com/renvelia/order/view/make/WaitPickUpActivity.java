/*
 * Shows the service provider who answered an order and lets the user message or call them while
 * waiting for pickup. The answer arrives as a PickupAnswerNoticeEvent in the extras that
 * makeBundle writes, and it is shown only if its order number matches the bookbusino extra. Later
 * events for the same order replace it through the EventBus subscriber, and the stored event feeds
 * the message and call buttons. When a queryOrderListTask response carries orders, the first one
 * opens OrderItemInfoActivity and this screen finishes.
 */
package com.renvelia.order.view.make;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.order.system.base.BMBaseActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.task.GpsTask;
import com.renvelia.order.system.network.task.QueryOrderListTask;
import com.renvelia.order.view.myorder.OrderItemInfoActivity;
import com.renvanix.chat.IM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 等待服务商接货
 */
public class WaitPickUpActivity extends BMBaseActivity implements View.OnClickListener {

    View ll_pop_pickup;

    ImageView iv_tx;

    TextView tv_name;

    CheckBox cb_transport;

    TextView tv_distance;

    TextView tv_send_msg;//发信息

    View ll_send_msg;//发信息

    TextView tv_tel;

    View ll_tel;

    View rl_transport;// 运输方式

    private GpsTask gpsTask;

    private QueryOrderListTask queryOrderListTask;

    /**
     * Extra key for the serialized answer event, shared by makeBundle and initData.
     */
    private static final String BUNDLE_KEY = "pickup";

    String bookbusino;

    /**
     * Current answer for this order; it stays null until a matching event arrives, which is why
     * the click handlers check it.
     */
    PickupAnswerNoticeEvent event;

    @Override
    protected void initView() {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initLocation = false;
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.order_wait_pickup);

        ll_pop_pickup = findViewById(R.id.ll_pop_pickup);
        iv_tx = (ImageView) findViewById(R.id.iv_tx);
        tv_name = (TextView) findViewById(R.id.tv_name);
        cb_transport = (CheckBox) findViewById(R.id.cb_transport);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_send_msg = (TextView) findViewById(R.id.tv_send_msg);//发信息
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        ll_send_msg = findViewById(R.id.ll_send_msg);//发信息
        ll_tel = findViewById(R.id.ll_tel);
        rl_transport = findViewById(R.id.rl_transport);// 运输方式

        super.initView();
    }

    @Override
    public void clickBack(View v) {
        // Sends the title bar back button through the system back handling.
        onBackPressed();
    }


    /**
     * Fills the provider card: the avatar is loaded as a circle with the default pickup image as
     * placeholder and error image, the name is followed by the order number, and the registration
     * type becomes the transport checkbox label.
     */
    private void initEvent(PickupAnswerNoticeEvent event) {

        ImageLoaderUtil.loadCircleImageViewLoding(this, event.getUserImg(), iv_tx,
                R.drawable.order_pickup_tx, R.drawable.order_pickup_tx);
        tv_name.setText(event.getRealName() + " 订单号：" + event.getBookbusino());
        cb_transport.setChecked(true);
        cb_transport.setText(event.getRegisterType());

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wait_pickup;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ll_send_msg.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
        rl_transport.setOnClickListener(this);// 运输方式
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);


        // 定单列表
        if (queryOrderListTask != null && queryOrderListTask.match(response)) {
            OrderListResponse resp = (OrderListResponse) response;
            List<OrderQueryRes> orderListBeans = resp.getData();
            if (orderListBeans != null && !orderListBeans.isEmpty()) {
                Intent intent = new Intent(this, OrderItemInfoActivity.class);
                intent.putExtra("orderListBean", orderListBeans.get(0));
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            event = (PickupAnswerNoticeEvent) intent.getSerializableExtra(BUNDLE_KEY);
            bookbusino = intent.getStringExtra("bookbusino");
            // Needs both the event and a matching order number; TextUtils.equals also accepts the
            // case where both numbers are null.
            if (event != null && TextUtils.equals(bookbusino, event.getBookbusino())) {
                initEvent(event);
                addMarker();
            }
        }
    }

    /**
     * 写数据到Bundle.
     */
    public static Bundle makeBundle(PickupAnswerNoticeEvent address, String bookbusino) {
        // Keys match what initData reads; WaitAnswerActivity uses this to pass the answer on.
        Bundle extras = new Bundle();
        extras.putSerializable(BUNDLE_KEY, address);
        extras.putString("bookbusino", bookbusino);
        return extras;
    }

    private void addMarker() {
        // Animates the map to the device's current GPS position; any exception is logged and the
        // map stays put.
        try {
            MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(new LatLng(GPSMgr.getInstance(this).getLocationInfo().getLat(), GPSMgr.getInstance(this).getLocationInfo().getLng()));
            mBaiduMap.animateMapStatus(u1);
        } catch (Exception e) {
            LogCat.v(LOG_TAG, e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send_msg:// 发信息
                // event comes from the intent or a later answer and may still be null here.
                if (event == null) {
                    break;
                }
                IM.openToCaht(this, event.getAcctUsername());
                break;
            case R.id.ll_tel:// 打电话
                // A missing event or an empty phone number shows a toast instead of dialing.
                if (event == null || TextUtils.isEmpty(event.getTel())) {//为空的情况
                    ToastUtils.toastShort(R.string.order_tel_null);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + event.getTel()));
                    // 检查权限(6.0以上做权限判断)
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the CALL_PHONE permission the click does nothing: no request is
                        // made and no message is shown.
                        return;
                    }
                    startActivity(intent);
                }

                break;
            case R.id.rl_transport:// 运输方式
                // The transport row has a listener but takes no action.
                break;
        }
    }

    /**
     * 收到服务商已经抢单内容刷新页面
     */
    @Subscribe
    public void onEvent(final PickupAnswerNoticeEvent pickupAnswerNoticeEvent) {
        // Updates for other orders are ignored; a match replaces the stored event so that
        // messaging and calling use the newest provider details.
        if (pickupAnswerNoticeEvent != null && TextUtils.equals(bookbusino, pickupAnswerNoticeEvent.getBookbusino())) {
            event = pickupAnswerNoticeEvent;
            initEvent(pickupAnswerNoticeEvent);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * OverlayManager backed by the list passed in, which is read and changed in place; the
     * index-based getter and replace go straight to that list.
     */
    public class MyOverlayManager extends OverlayManager {

        List<OverlayOptions> overlayOptionses;

        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> list) {
            super(baiduMap);
            this.overlayOptionses = list;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptionses;
        }

        public OverlayOptions getOverlayOptions(int i) {
            return overlayOptionses.get(i);
        }

        public void replaceOverlayOptions(int i, OverlayOptions options) {
            overlayOptionses.set(i, options);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false leaves marker and polyline clicks unconsumed.
            return false;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

}
