/*
 * Shows the details of one service provider, either a station (ServiceProviderInfo) or a courier
 * (Courier) taken from the launching Intent, with its name, address, distance, type icon and a map
 * marker. initView binds the views, initListener hooks up the three clickable views, and initData
 * reads the extras and fills the views. isStation records which of the two objects was used and
 * steers every later click. A tap calls the provider, toggles follow status through one of four
 * network tasks whose success is matched in onTaskSuccess, or passes the provider on to ordering,
 * either as a result for the caller or by starting NMakeOrderActivity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.AddCallInfoReq;
import com.renvelia.order.system.network.request.CourierRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.task.AddCallInfoTask;
import com.renvelia.order.system.network.task.BaseOrderTask;
import com.renvelia.order.system.network.task.FollowCourierTask;
import com.renvelia.order.system.network.task.FollowStationTask;
import com.renvelia.order.system.network.task.UnFollowCourierTask;
import com.renvelia.order.system.network.task.UnFollowStationTask;
import com.renvelia.order.view.nmake.NMakeOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务商详情
 *
 */
public class ServiceDetailsActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Set to the running activity in initView, so code elsewhere in the package can reach it
     * through the class.
     */
    static ServiceDetailsActivity instance;

    /**
     * Created on the first favorite-mode order for a role 7 courier and reused on later taps. Its
     * listener is replaced on each use.
     */
    private SelectMakeOrderTypeDialog mSelectMakeOrderTypeDialog;


    /**
     * 服务商名称
     */
    private TextView CustName;
    /**
     * 关注状态
     */
    private ImageView AttentionStatus;
    /**
     * 服务商地址
     */
    private TextView CustAdd;
    /**
     * 服务商距离
     */
    private TextView Distance;

    /**
     * 电话联系
     */
    public RelativeLayout TelConnection;
    /**
     * List position from the "position" extra, 0 if absent. It is sent back in every
     * UpdateAttentionEvent so the receiver can tell which row changed.
     */
    private int position;
    /**
     * 查看报价
     */
    public RelativeLayout CheckQuote;


    /**
     * 网点简介
     */
    private TextView CusDes;

    /**
     * 百度地图
     */
    private MapView mMapView = null;
    /**
     * Taken from mMapView in initView. addMarker draws on it, so initView has to run before
     * initData.
     */
    private BaiduMap mBaiduMap = null;

    /**
     * 服务商类型图标
     */
    private ImageView iv_icon;

    /**
     * 服务商照片
     */
    private ImageView iv_photo;

    /**
     * Rebuilt on every addMarker call, holding the one-element options list built there.
     */
    MyOverlayManager myOverlayManager = null;

    private AddressInfo startAddress;
    private AddressInfo endAddress;
    private int itemId;

    private int startRouteId;
    private int endRouteId;

    private String startRoute;

    /**
     * Station data from the "service_provider_info" extra. When it is non-null, it takes priority
     * over courier in both initData and addMarker.
     */
    private ServiceProviderInfo info;

    private Courier courier;
    /**
     * True when info was present and false when only courier was. It also stays false if neither
     * extra was given, so clicks then take the courier branches.
     */
    private boolean isStation;
    /**
     * 如果是网点的时候为客户id
     */
    private Integer customerId;
    /**
     * 如果是速运的时候为用户ID
     *
     */
    private Integer userinfoId;

    /**
     * Each field keeps the latest task of its kind. onTaskSuccess compares an incoming response
     * against each one to learn which request finished, and it skips fields that are still null.
     */
    private FollowStationTask followStationTask;
    private UnFollowStationTask unFollowStationTask;
    private FollowCourierTask followCourierTask;
    private UnFollowCourierTask unFollowCourierTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_details;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.service_detail);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        instance = this;

        CustName = (TextView) findViewById(R.id.cust_name);
        AttentionStatus = (ImageView) findViewById(R.id.attention_status);
        CustAdd = (TextView) findViewById(R.id.cust_add);
        Distance = (TextView) findViewById(R.id.distance);
        CusDes = (TextView) findViewById(R.id.cust_des);
        TelConnection = (RelativeLayout) findViewById(R.id.tel_connection);
        CheckQuote = (RelativeLayout) findViewById(R.id.check_quote);
        mMapView = (MapView) findViewById(R.id.bmapView);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void initListener() {
        TelConnection.setOnClickListener(this);
        CheckQuote.setOnClickListener(this);
        AttentionStatus.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        startRoute = getIntent().getStringExtra("startaddress");
        startRouteId = getIntent().getIntExtra("startid", 0);
        position = getIntent().getIntExtra("position",0);
        startAddress = (AddressInfo) getIntent().getSerializableExtra("address_info_start");
        endAddress = (AddressInfo) getIntent().getSerializableExtra("address_info_end");
        itemId = getIntent().getIntExtra("quote_item_id", 0);
        info = (ServiceProviderInfo) getIntent().getSerializableExtra("service_provider_info");
        courier = (Courier) getIntent().getSerializableExtra("courier_info");
        if (info != null) {
            CustName.setText(info.getCustName());
            CustAdd.setText(info.getCustAdd());
            // The text joins the away-from-you string, the raw distance value and the meters
            // string. For example, a distance of 350 shows the prefix, then "350", then the unit.
            Distance.setText(getResources().getString(R.string.away_from_you) + info.getDistance() + getResources().getString(R.string.meters));
            CusDes.setText("简介：包装服务，临时仓储");

            // Only status 1 switches to the filled icon; any other value leaves the icon from the
            // layout.
            if (info.getAttentionStatus() == 1) {
                AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            }
            // 增加点标记
            addMarker();

            //网点
            customerId = info.getId();
            isStation = true;

            // The category code picks the type icon. Codes other than "1", "2" and "3" leave
            // iv_icon unchanged.
            if ("1".equals(info.getCategoryCode())) { //专线
                //加载网点类型图标
                ImageLoaderUtil.loadImageView(this, com.renvelia.global.R.drawable.ico_w1, iv_icon);
            } else if ("2".equals(info.getCategoryCode())) { //快运
                //加载网点类型图标
                ImageLoaderUtil.loadImageView(this, com.renvelia.global.R.drawable.ico_w2, iv_icon);
            } else if ("3".equals(info.getCategoryCode())) {//仓配
                //加载网点类型图标
                ImageLoaderUtil.loadImageView(this, com.renvelia.global.R.drawable.ico_w3, iv_icon);
            }

            // The photo view is hidden here, and any attachment image is loaded into it without
            // making it visible again.
            iv_photo.setVisibility(View.GONE);

            if (info.getBizAttachment() != null) {
                ImageLoaderUtil.loadImageView(this, info.getBizAttachment().getProjectPath(), iv_photo);
            }
        } else if(courier!=null){
            CustName.setText(courier.getRealname());


            CustAdd.setText(courier.getRoleName());
            CusDes.setText("简介：包装服务，临时仓储");
            if (courier.getAttentionStatus() == 1) {
                AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            }

            // A courier gets a map marker only when a distance is known, while a station always
            // gets one.
            if(courier.getDistance()!=null) {
                Distance.setText(getString(R.string.away_from_you)+ courier.getDistance() + getString(R.string.meters));
                //有距离时在地图上标记位置
                addMarker();
            }
            // Roles 7 and 23 get their own icons, and every other role falls back to icon_express.
            if (courier.getRoleId() == 7) { //速运
                //加载网点类型图标
                ImageLoaderUtil.loadImageView(this, R.drawable.ico_courier, iv_icon);
            } else if (courier.getRoleId() == 23) { //嘀嘀
                //加载网点类型图标
                ImageLoaderUtil.loadImageView(this, R.drawable.ico_mi, iv_icon);
            } else {//快递
                ImageLoaderUtil.loadImageView(this, R.drawable.icon_express, iv_icon);
            }
            // A non-empty avatar is loaded as a circle into the same iv_icon, so it replaces the
            // role icon. im_icon_user serves as both the placeholder and the error image.
            if (!TextUtils.isEmpty(courier.getAvatar())) {
                ImageLoaderUtil.loadCircleImageViewLoding(ServiceDetailsActivity.this, courier.getAvatar(), R.dimen.dip40, R.dimen.dip40,
                        iv_icon, R.drawable.im_icon_user, R.drawable.im_icon_user);
            }
            //用户信息
            userinfoId = courier.getId();
            isStation = false;
        }
    }

    /**
     * Places one marker at the station coordinates from info, or from courier when info is null,
     * then lets the overlay manager add it and fit the map to it. Both callers run it only after
     * one of the two objects is known to be non-null, so providerPoint is set before use.
     */
    private void addMarker() {
        List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();
        LatLng providerPoint = null;

        if (info != null) {
            providerPoint = new LatLng(info.getStaLatitude(), info.getStaLongitude());
        } else if(courier != null){
            providerPoint = new LatLng(courier.getStaLatitude(), courier.getStaLongitude());
        }
        MarkerOptions providerOptions = new MarkerOptions()
                .position(providerPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_serviceprovider))
                .perspective(true);
        providerOptions.animateType(MarkerOptions.MarkerAnimateType.drop);

        overlayOptionsList.add(providerOptions);

        //计算显示的位置
        myOverlayManager = new MyOverlayManager(mBaiduMap, overlayOptionsList);
        //添加至地图
        myOverlayManager.addToMap();
        // Called after addToMap, so the view is fitted around the marker that was just placed.
        myOverlayManager.zoomToSpan();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_quote) {
            checkQuote();
        } else if (id == R.id.tel_connection) {
            if (isStation) {
                // ACTION_CALL dials at once. Without the CALL_PHONE permission the method returns
                // without asking for it and without dialing.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getCustTel()));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + courier.getTelephone()));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
                // Only courier calls are recorded, after the dialer starts, and the role id is
                // fixed at 0.
                addCallInfo(courier.getTelephone(), courier.getAccountId(), courier.getAcctUsername(),0);
            }
        } else if (id == R.id.attention_status) {
            //关注状态改变
            if (isStation) {
                // Passes the current status; updateStationStatus follows when it is 0 and
                // unfollows otherwise. The stored status changes only on server success in
                // onTaskSuccess, so a second tap before then sends the same request again.
                updateStationStatus(info.getId(), info.getAttentionStatus(), info.getRoleId(), true);
            } else {
                //是快递的时候是userInfoID
                updateStationStatus(courier.getId(), courier.getAttentionStatus(), courier.getRoleId(), false);
            }
        }
    }

    /**
     * Builds the request through InitRequest and runs the task with its own excute call, with this
     * activity passed as both listener and context.
     */
    public void addCallInfo(String telephone, Integer accountId, String acctUsername, Integer roleId) {
        AddCallInfoReq addCallInfoReq = InitRequest.initAddCallInfoReq(telephone, accountId, acctUsername, roleId);
        AddCallInfoTask task = new AddCallInfoTask(addCallInfoReq, this);
        task.excute(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Once the activity is finishing, neither the icon update nor the event below happens.
        if (isFinishing()) {
            return;
        }
        // The checks run in a fixed order and the first match wins. Each branch writes the new
        // status into info or courier, so the next tap sends the opposite request.
        if (followStationTask != null && followStationTask.match(response)) { // 关注网点成功
            info.setAttentionStatus(1);
            AttentionStatus.setImageResource(R.drawable.icon_attention_true);
        } else if (unFollowStationTask != null && unFollowStationTask.match(response)) { // 取消关注网点成功
            info.setAttentionStatus(0);
            AttentionStatus.setImageResource(R.drawable.icon_attention_false);
        } else if (followCourierTask != null && followCourierTask.match(response)) { // 关注快递成功
            courier.setAttentionStatus(1);
            AttentionStatus.setImageResource(R.drawable.icon_attention_true);
        } else if (unFollowCourierTask != null && unFollowCourierTask.match(response)) { // 取消关注快递
            courier.setAttentionStatus(0);
            AttentionStatus.setImageResource(R.drawable.icon_attention_false);
        }
        // Posted after every success that passes the finishing check, whether or not a follow task
        // matched.
        UpdateAttentionEvent event = new UpdateAttentionEvent();
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /**
     * 改变关注状态
     *  @param id
     * @param attentionStatus
     * @param roleId
     * @param isStation
     */
    public void updateStationStatus(int id, int attentionStatus, int roleId, boolean isStation) {
        // Picks one of four tasks from isStation and attentionStatus. Status 0 means not followed,
        // so a follow task is built; any other value builds an unfollow task. For example, a
        // station with status 1 gets an UnFollowStationTask. The task is stored in its field
        // before it runs so onTaskSuccess can match the response. The isStation parameter hides
        // the field of the same name.
        BaseOrderTask task;
        if (isStation) {
            if (attentionStatus == 0) {
                // 请求服务器，修改相应的状态
                StationRequest resuqest = InitRequest.initFollowStationRequest(id, roleId);
                followStationTask = new FollowStationTask(resuqest, this);
                task = followStationTask;
            } else {
                StationRequest resuqest = InitRequest.initFollowStationRequest(id, roleId);
                unFollowStationTask = new UnFollowStationTask(resuqest, this);
                task = unFollowStationTask;
            }
        } else {
            if (attentionStatus == 0) {
                // 请求服务器，修改相应的状态
                CourierRequest resuqest = InitRequest.initFollowCourierRequest(id,roleId);
                followCourierTask = new FollowCourierTask(resuqest,this);
                task = followCourierTask;
            } else {
                CourierRequest resuqest = InitRequest.initFollowCourierRequest(id,roleId);
                unFollowCourierTask = new UnFollowCourierTask(resuqest, this);
                task = unFollowCourierTask;
            }
        }
        excuteTask(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view with the activity. The null check covers the case where the view
        // was never bound.
        if (mMapView!=null){
            mMapView.onDestroy();
        }
    }

    /**
     * Reads "enter_type" from the launching extras. Any value other than "favorite" (ignoring
     * case), including a missing one, shows a confirm dialog; on confirm, the provider is returned
     * as RESULT_OK data and the activity finishes. "favorite" starts NMakeOrderActivity directly
     * instead.
     */
    private void checkQuote() {
        final Bundle bundle = getIntent().getExtras();
        String enterType = "";
        if(bundle != null){
            enterType = bundle.getString("enter_type");
        }
        // isEmpty is checked first, so equalsIgnoreCase is never called on null.
        if(TextUtils.isEmpty(enterType) || !enterType.equalsIgnoreCase("favorite")) {
            final MessageDialog dialog = new MessageDialog(this, getString(R.string.dialog_assign_confirm),
                    getString(R.string.cityexpress_dialog_confirm), getString(R.string.dialog_reassign));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {


                    // The bundle captured before the dialog is used here, so the result carries
                    // all the original launch extras.
                    Intent intent = makeBundle(courier,bundle);
                    setResult(RESULT_OK, intent);

                    dialog.dismiss();
                    finish();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            final Intent intent = makeBundle(courier,bundle);

            intent.putExtra("enter_type","favorite");
            intent.setClass(this,NMakeOrderActivity.class);
            // Stations (courier null) and couriers with any role other than 7 go straight in with
            // "OTCKD". Role 7 couriers choose between "OTCKD" and "OTCZS" in the dialog.
            if (courier == null || courier.getRoleId() != 7){
                intent.putExtra("quote_item_code", "OTCKD");
                startActivity(intent);
            } else {
                //选择下单类型
                if(mSelectMakeOrderTypeDialog == null){
                    mSelectMakeOrderTypeDialog = new SelectMakeOrderTypeDialog(this);
                }

                // Every choice writes "quote_item_code" onto the same captured intent before
                // starting it, so only the latest choice is sent.
                mSelectMakeOrderTypeDialog.setClicklistener(new SelectMakeOrderTypeDialog.ClickListenerInterface() {
                    @Override
                    public void doCityExpress() {
                        intent.putExtra("quote_item_code", "OTCKD");
                        startActivity(intent);
                        mSelectMakeOrderTypeDialog.dismiss();
                    }

                    @Override
                    public void doCitySpecialDelivery() {
                        intent.putExtra("quote_item_code", "OTCZS");
                        startActivity(intent);
                        mSelectMakeOrderTypeDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        mSelectMakeOrderTypeDialog.dismiss();
                    }
                });
                mSelectMakeOrderTypeDialog.show();
            }
        }
    }

    /**
     * Courier identity extras go in first, then isNearService, then every launching extra is
     * copied over them. A launching extra with the same key, such as "roleId", therefore replaces
     * the courier's value.
     */
    private Intent makeBundle(Courier courier,Bundle bundle){
        Intent intent = new Intent();

        if (courier != null) {
            intent.putExtra("realName", courier.getRealname());
            intent.putExtra("acctUsername", courier.getAcctUsername());
            intent.putExtra("accountId", courier.getAccountId());
            intent.putExtra("roleId",courier.getRoleId());
        }
        intent.putExtra("isNearService",true);
        if(bundle != null)
            intent.putExtras(bundle);
        return intent;
    }

    /**
     * Hands the base OverlayManager the list of options built by addMarker. The list is kept by
     * reference, so replaceOverlayOptions edits that same list.
     */
    public class MyOverlayManager extends OverlayManager {

        List<OverlayOptions> overlayOptionses;

        /**
         * 构造函数。创建一个OverlayManager对象
         *
         * @param baiduMap 该OverlayManager对象所管理的 BaiduMap 对象
         */
        public MyOverlayManager(BaiduMap baiduMap, List<OverlayOptions> overlayOptionses) {
            super(baiduMap);
            this.overlayOptionses = overlayOptionses;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return overlayOptionses;
        }

        /**
         * Index-based access into the shared list. An index out of range throws from the list
         * itself.
         */
        public OverlayOptions getOverlayOptions(int index) {
            return overlayOptionses.get(index);
        }

        public void replaceOverlayOptions(int index, OverlayOptions newOptions) {
            overlayOptionses.set(index, newOptions);
        }

        /**
         * Returning false leaves marker clicks unconsumed, and polyline clicks are handled the
         * same way below.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }


}
