/*
 * Shows one order's progress on a Baidu map. initData reads the order from the intent and calls
 * getTransportHistory, which sends a current-info query. onTaskSuccess stores the result in
 * queryOrderCurrInfoBean and calls addMarker. addMarker draws start, destination and, for status
 * 1, current-position markers, then picks one point for initCart to show in the info card. Tapping
 * a marker goes through MyOverlayManager.onMarkerClick to initUserInfo, using the marker's zIndex
 * as the point index. The refresh button reruns the query; the assistant button looks up
 * assistants in the sender's city and opens a chat with a randomly chosen one.
 */
package com.renvelia.order.view.implement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.order.system.bean.AddressPointInfo;
import com.renvelia.order.system.bean.AssistantInfo;
import com.renvelia.order.system.bean.ComWaybillTraceGroup;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.QueryOrderCurrInfoBean;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.QueryAssistantByCityRequest;
import com.renvelia.order.system.network.request.QueryOrderCurrInfoReq;
import com.renvelia.order.system.network.response.QueryAssistantByCityResponse;
import com.renvelia.order.system.network.response.QueryOrderCurrInfoRes;
import com.renvelia.order.system.network.task.QueryAssistantByCityTask;
import com.renvelia.order.system.network.task.QueryOrderCurrInfoTask;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.model.define.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单执行详情页
 */
public class MapOrderExecutionDetailsActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Intent key for the order number. When it is present alongside "orderListBean", its value is
     * used for the query and the order-info panel stays hidden; it is also forwarded to
     * SubOrderActivity.
     */
    public final static String BUSI_BOOKNO = "busi_bookno";
    private QueryOrderCurrInfoTask queryOrderCurrInfoTask;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private MarkerOptions markerOptions;
    /**
     * Latest query result, null until the first successful response. addMarker returns early while
     * it is null; initCart and initUserInfo read it without a check, so they must only run after
     * addMarker has drawn.
     */
    private QueryOrderCurrInfoBean queryOrderCurrInfoBean;
    private List<ComWaybillTraceGroup> mList;
    private TextView tv_name1;
    private TextView tv_name, tv_tow_name, tv_time, tv_address;
    private ImageView iv_header;
    private ImageView icon_tel;
    private TextView tvCompanyView;
    private TextView tvOrderId;
    private TextView tvOrderPrice;//预计运费

    /**
     * Rebuilt on every addMarker call; list positions 0, 1 and 2 hold start, destination and
     * current position, matching the zIndex values given to the markers.
     */
    private ArrayList<OverlayOptions> overlayOptionses;
    /**
     * 刷新
     */
    private ImageView iv_ref;

    /**
     * Keeps the previous draw's overlays so the next addMarker can remove them before redrawing.
     */
    private MyOverlayManager myOverlayManager;
    /**
     * 订单详情
     */
    private OrderQueryRes orderListBean;

    private TextView tvDes;//运输描述
    private String des;
    /**
     * Order number reused by the refresh button and the sub-order screen; it stays null when the
     * intent has no "orderListBean".
     */
    private String busiBookNo;
    private QueryAssistantByCityTask getAssistantListTask;
    private ImageView ivAssistant;

    private View ll_order_info;

    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity_map_execution_detais;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.order_execution);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);//订单号
        tvOrderPrice = (TextView) findViewById(R.id.tvOrderPrice);//订单价格
        tvDes = (TextView) findViewById(R.id.tv_des);
        ll_order_info = findViewById(R.id.ll_order_info);
        tvCompanyView = (TextView) findViewById(R.id.tvCompanyView);
        ivAssistant = (ImageView)findViewById(R.id.iv_assistant);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tow_name = (TextView) findViewById(R.id.tv_tow_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        icon_tel = (ImageView) findViewById(R.id.icon_tel);
        iv_ref = (ImageView) findViewById(R.id.iv_ref);

        //地图试图控制
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);//不显示放大和缩小地图的按钮
        //获取BaiduMap对象
        mBaiduMap = mMapView.getMap();


    }

    @Override
    protected void initListener() {
        ivAssistant.setOnClickListener(this);
        iv_ref.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        // Without this extra nothing is queried, even if BUSI_BOOKNO is present, so the map stays
        // empty.
        if (!getIntent().hasExtra("orderListBean")) {
            return;
        }
        orderListBean = (OrderQueryRes) getIntent().getSerializableExtra("orderListBean");
        // This path queries by the given number and leaves the price, description, company and
        // order-info views in their layout default state.
        if (getIntent().hasExtra(BUSI_BOOKNO)) {
            busiBookNo = getIntent().getStringExtra(BUSI_BOOKNO);
            getTransportHistory(busiBookNo);
            tvOrderId.setText(busiBookNo);
            return;
        }
        ll_order_info.setVisibility(View.VISIBLE);
        tvOrderId.setText(orderListBean.getBusiBookNo());
        tvCompanyView.setVisibility(View.VISIBLE);
        tvOrderPrice.setText(orderListBean.getPredictValue());
        if (getIntent().hasExtra("des")) {
            des = getIntent().getStringExtra("des");
            tvDes.setText(des);
        }
        busiBookNo = orderListBean.getBusiBookNo();
        getTransportHistory(busiBookNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // map view 销毁后不在处理新接收的位置
        if (mMapView != null) {
            LogCat.d(LOG_TAG, "---mMapView.onDestroy()");
            mMapView.onDestroy();
        }
    }


    /**
     * 地图定位
     */
    private void addMarker() {
        // Old markers are cleared first so that a refresh does not stack a second set on the map.
        if (myOverlayManager != null) {
            myOverlayManager.removeFromMap();
        }
        if (null == queryOrderCurrInfoBean) return;
        overlayOptionses = new ArrayList<OverlayOptions>();
        //起点
        LatLng point = new LatLng(queryOrderCurrInfoBean.getStartAddress().getLatitude()
                , queryOrderCurrInfoBean.getStartAddress().getLongitude());
        // The zIndex values 0, 1 and 2 are read back in onMarkerClick as the point index, so
        // changing them changes what a tap shows.
        markerOptions = new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_qidian))
                .zIndex(0).perspective(true);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        overlayOptionses.add(markerOptions);

        //终点
        LatLng point1 = new LatLng(queryOrderCurrInfoBean.getDestnAddress().getLatitude()
                , queryOrderCurrInfoBean.getDestnAddress().getLongitude());
        markerOptions = new MarkerOptions().position(point1)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhongdian))
                .zIndex(1).perspective(true);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        overlayOptionses.add(markerOptions);

        //当前位置
        if (1 == queryOrderCurrInfoBean.getOrderStatus()) {
            if (null != queryOrderCurrInfoBean.getCurrAddress() && null != queryOrderCurrInfoBean.getCurrAddress().getLatitude()) {
                LatLng point2 = new LatLng(queryOrderCurrInfoBean.getCurrAddress().getLatitude(), queryOrderCurrInfoBean.getCurrAddress().getLongitude());
                // imageType 1 selects icon_kuaidiyuan; any other value selects icon_baoguo.
                if (queryOrderCurrInfoBean.getImageType() == 1) {
                    markerOptions = new MarkerOptions().position(point2)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_kuaidiyuan))
                            .zIndex(2).perspective(true);
                } else {
                    markerOptions = new MarkerOptions().position(point2)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_baoguo))
                            .zIndex(2).perspective(true);
                }
                markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                overlayOptionses.add(markerOptions);
            }
        }
        myOverlayManager = new MyOverlayManager(mBaiduMap, overlayOptionses);
        // The new manager replaces the previous marker click listener, so taps always resolve
        // against the latest result.
        mBaiduMap.setOnMarkerClickListener(myOverlayManager);
        myOverlayManager.addToMap();
        // Moves the camera so that every marker in overlayOptionses is in view.
        myOverlayManager.zoomToSpan();

        AddressPointInfo item = null;
        // Picks the card's point: status 0 gives the start, any status other than 0 or 1 (for
        // example 5) gives the destination, and status 1 gives the current position when both
        // coordinates exist, otherwise the start.
        if (0 == queryOrderCurrInfoBean.getOrderStatus()) {
            item = queryOrderCurrInfoBean.getStartAddress();
        }else if(1 != queryOrderCurrInfoBean.getOrderStatus()){
            item = queryOrderCurrInfoBean.getDestnAddress();
        }else if (null != queryOrderCurrInfoBean.getCurrAddress()&& null != queryOrderCurrInfoBean.getCurrAddress().getLatitude() && null != queryOrderCurrInfoBean.getCurrAddress().getLongitude()) {
            item = queryOrderCurrInfoBean.getCurrAddress();
        }else{
            item = queryOrderCurrInfoBean.getStartAddress();
        }
        initCart(item);
    }

    /**
     * 子订单查询
     *
     * @param view
     */
    @Override
    public void clickRightText(View view) {
        super.clickRightText(view);
        // Reachable only after a response with getHasSubOrder true has turned on the right title
        // text.
        Intent intent = new Intent(this, SubOrderActivity.class);
        intent.putExtra(BUSI_BOOKNO, busiBookNo);
        startActivity(intent);
    }


    /**
     * 显示物流信息的Cart
     *
     * @param info
     */
    private void initCart(final AddressPointInfo info) {
        // A point without coordinates leaves the card and the phone button showing the previous
        // point unchanged.
        if (info.getLatitude() == null || info.getLongitude() == null)
            return;
        // Texts and visibilities are reset so that fields the chosen role does not fill do not
        // keep another point's values.
        tv_address.setText("");
        tv_tow_name.setText("");
        tv_name.setText("");
        tv_time.setText("");

        tv_tow_name.setVisibility(View.GONE);
        tv_address.setVisibility(View.GONE);
        tv_time.setVisibility(View.VISIBLE);

        ImageLoaderUtil.loadCircleImageViewLoding(this, info.getImgUrl(), iv_header, R.drawable.im_icon_user, R.drawable.im_icon_user);
        LogCat.d(LOG_TAG, "---------" + info.getRoleId() + info.getName() + info.getAddress() + "---------");

        // Roles 1, 2, 3, 5, 7 and 23 get a labelled name; any other role leaves the name blank.
        // Roles 1 and 2 show the address only when it is non-empty, while roles 5 and 23 always
        // show it.
        if (info.getRoleId() == 1) {//发件人
            LogCat.d(LOG_TAG, (info.getRoleId() + info.getName()) + "发件地址:" + info.getAddress());

            tv_name.setText("发件人:" + info.getName());

            if (!TextUtils.isEmpty(info.getAddress())) {
                tv_address.setText("发件地址:" + info.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }
        } else if (info.getRoleId() == 2) {//收件人
            tv_name.setText("收件人:" + info.getName());
            if (!TextUtils.isEmpty(info.getAddress())) {
                tv_address.setText("收件地址:" + info.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }
        } else if (info.getRoleId() == 3) {//司机
            tv_name.setText("司机:" + info.getName());

        } else if (info.getRoleId() == 5) {
            tv_name.setText("哇站:" + info.getName());
            tv_tow_name.setText("负责人:" + info.getLinkName());

            tv_tow_name.setVisibility(View.VISIBLE);
            tv_address.setText("哇站地址:" + info.getAddress());

            tv_address.setVisibility(View.VISIBLE);
        } else if (info.getRoleId() == 7) {//快递员
            tv_name.setText("快递员:" + info.getName());
        } else if (info.getRoleId() == 23) {
            tv_name.setText("咪站:" + info.getName());
            tv_address.setText("咪站地址:" + info.getAddress());
            tv_address.setVisibility(View.VISIBLE);

        }

        LogCat.d("csl", DateUtils.getNextMillon(queryOrderCurrInfoBean.getBookingDate().getTime(), "yyyy-MM-dd HH:mm:ss"));

        // The time line depends on order status. Status 0 hides it, 5 shows delivered, negative
        // values show cancelled, and other non-negative values depend on the role and imageType;
        // combinations not matched below keep the blank, visible line.
        if (queryOrderCurrInfoBean.getOrderStatus() == 0) {
            tv_time.setVisibility(View.GONE);
        } else if (queryOrderCurrInfoBean.getOrderStatus() == 5) {
            SpannableStringBuilder builder = new SpannableStringBuilder("已送达");
            tv_time.setText(builder);
        } else if (queryOrderCurrInfoBean.getOrderStatus() >= 0) {
            // Sender and receiver cards never show a time for these statuses.
            if (info.getRoleId() == 1 || info.getRoleId() == 2) {
                tv_time.setVisibility(View.GONE);
            } else if (queryOrderCurrInfoBean.getOrderStatus() == 1
                    && queryOrderCurrInfoBean.getImageType() == 1) {
                SpannableStringBuilder builder = null;
                // The time left is revDate plus one hour (3,600,000 ms) minus now. For example,
                // 2,500,000 ms left gives 2,500,000 / 60000 = 41 minutes by integer division; zero
                // or less shows the overdue message instead.
                if (queryOrderCurrInfoBean.getRevDate().getTime() + 3600000 - System.currentTimeMillis() > 0) {//一小时
                    String remain = "预计:" + (queryOrderCurrInfoBean.getRevDate().getTime() + 3600000 - System.currentTimeMillis()) / 60000 + "分钟内到达取件地";
                    builder = new SpannableStringBuilder(remain);
                    // "预计:" takes style1 and the trailing six characters take style1, so style2
                    // covers the number plus "分钟". For example, "预计:41分钟内到达取件地" has length 13,
                    // giving a style2 range of 3 to 7, which is "41分钟".
                    builder.setSpan(new TextAppearanceSpan(this, R.style.style1), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new TextAppearanceSpan(this, R.style.style2), 3, remain.length() - 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new TextAppearanceSpan(this, R.style.style1), remain.length() - 6, remain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder("取件已超时，请电话联系快递员");
                }
                tv_time.setText(builder);
            } else if (queryOrderCurrInfoBean.getOrderStatus() == 1
                    && queryOrderCurrInfoBean.getImageType() == 2) {
                String remain;
                if (TextUtils.equals(queryOrderCurrInfoBean.getProductType(), "OTCKD")) {
                    // Product type "OTCKD" adds 5 hours to the booking time and other types add 90
                    // minutes, passed to DateUtils.getNextMillon with pattern HH:mm. A 10:00
                    // booking reads 15:00 or 11:30.
                    remain = "预计:" + DateUtils.getNextMillon(queryOrderCurrInfoBean.getBookingDate().getTime() + 5 * 60 * 60 * 1000, "HH:mm") + "前到达";
                } else {
                    remain = "预计:" + DateUtils.getNextMillon(queryOrderCurrInfoBean.getBookingDate().getTime() + 90 * 60 * 1000, "HH:mm") + "前到达";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(remain);
                builder.setSpan(new TextAppearanceSpan(this, R.style.style1), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The last two characters take style1, so style2 covers the time plus "前". In
                // "预计:11:30前到达" (length 11) that is range 3 to 9.
                builder.setSpan(new TextAppearanceSpan(this, R.style.style2), 3, remain.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new TextAppearanceSpan(this, R.style.style1), remain.length() - 2, remain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_time.setText(builder);
            }
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("已取消");
            tv_time.setText(builder);
        }



        // Rebound on every card change, so the dial button always calls the link phone of the
        // point last shown.
        icon_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getLinkTel()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    private void getTransportHistory(String busiBookNo) {
        // Each call replaces queryOrderCurrInfoTask, so only the newest request's response passes
        // the match in onTaskSuccess.
        QueryOrderCurrInfoReq req = InitRequest.initQueryOrderCurrInfoReq(busiBookNo);
        queryOrderCurrInfoTask = new QueryOrderCurrInfoTask(req, this);
        excuteTask(queryOrderCurrInfoTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses that arrive while the activity is finishing are dropped before any view is
        // touched.
        if (isFinishing()) return;
        super.onTaskSuccess(response);
        //查询订单
        if (null != queryOrderCurrInfoTask && queryOrderCurrInfoTask.match(response)) {
            queryOrderCurrInfoBean = ((QueryOrderCurrInfoRes) response).getData();
            if (queryOrderCurrInfoBean.getHasSubOrder()) {
                setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
                setRightText("查询子订单");
            }
            addMarker();
        }else if(null!=getAssistantListTask && getAssistantListTask.match(response)){
            QueryAssistantByCityResponse assistantRes = (QueryAssistantByCityResponse)response;
            if(assistantRes.getObjs() == null || assistantRes.getObjs().size() <= 0){
                ToastUtils.toastShort(getString(R.string.this_curr_city_has_not_open_assistant));
            }else{
                // Every assistant's IM id is passed to the chat, not only the one chosen.
                String[] assistantUserIds = new String[assistantRes.getObjs().size()];
                for(int i = 0; i < assistantRes.getObjs().size(); i++){
                    assistantUserIds[i] = assistantRes.getObjs().get(i).getiMID();
                }
                // 随机选一位助理
                int cur = (int)(assistantRes.getObjs().size() * Math.random());
                AssistantInfo assistantInfo = assistantRes.getObjs().get(cur);
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = ChatActivity.makeBundle(String.valueOf(assistantInfo.getiMID()), getString(R.string.assistant_txt), Constants.USER_TYPE_ASSISTANT, assistantUserIds);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ref:
                getTransportHistory(busiBookNo);
                break;
            case R.id.iv_assistant:
                // The lookup needs the sender address from orderListBean, so orders opened without
                // it ignore this button.
                if(orderListBean == null){
                    return;
                }
                QueryAssistantByCityRequest req = new QueryAssistantByCityRequest();
                req.setCityName(orderListBean.getSenderAddr().getCityName());
                req.setCountyName(orderListBean.getSenderAddr().getCountyName());
                getAssistantListTask = new QueryAssistantByCityTask(req, this);
                excuteTask(getAssistantListTask);
                break;
            default:
                break;
        }
    }

    /**
     * 给地图的《起点-当前位置-终点》哪点，图标添加显示物流信息图层
     *
     * @param index
     */
    private void initUserInfo(int index) {
        // index is the tapped marker's zIndex: 0 start, 1 destination, 2 current position; any
        // other value leaves the card as is.
        AddressPointInfo item=null;
        if (0 == index) {
            item = queryOrderCurrInfoBean.getStartAddress();
        } else if(1 == index) {
            item = queryOrderCurrInfoBean.getDestnAddress();
        } else if (2 == index) {
            item = queryOrderCurrInfoBean.getCurrAddress();
        }else {
            return;
        }
        initCart(item);
    }

    /**
     * Supplies the activity's marker list to OverlayManager, which adds, removes and zooms over
     * whatever getOverlayOptions returns, and also acts as the map's marker click listener.
     */
    public class MyOverlayManager extends OverlayManager {

        /**
         * Holds the same list object as the activity's overlayOptionses, so replaceOverlayOptions
         * changes both.
         */
        List<OverlayOptions> overlayOptionses;

        /**
         * 通过一个BaiduMap 对象构造
         *
         * @param map
         * @param overlayOptions
         */
        public MyOverlayManager(BaiduMap map, List<OverlayOptions> overlayOptions) {
            super(map);
            this.overlayOptionses = overlayOptions;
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
            // zIndex  0 起点  1 终点  2 当前位置
            initUserInfo(marker.getZIndex());
            // Returning true consumes the tap after the card has been updated.
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            // Polyline taps are not consumed; addMarker adds only markers.
            return false;
        }
    }
}
