/*
 * Lets the user edit the pickup and delivery sides of an existing order and submits the changed
 * route. The order bean arrives in the launching intent and fills the text views. It is updated as
 * the user picks areas in a shared city dialog or gets addresses back from another screen. Saving
 * runs as a loop: each changed side is geocoded by a POI search, whose callback writes the
 * coordinates into the bean and calls the save handler again until both sides match the bean. Then
 * an optional SMS verification check runs, and the modify request is sent with a mileage taken
 * from a driving route plan.
 */
package com.renvelia.tcys.view.order.edit;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.overlayutil.PoiSearchResult;
import com.baidu.mapapi.overlayutil.RoutePlanSearchResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.ModifyLineInfoReq;
import com.renvelia.system.network.request.NeedSendCaptchaReq;
import com.renvelia.system.network.response.NeedSendCaptchaRes;
import com.renvelia.system.network.task.ModifyLineInfoTask;
import com.renvelia.system.network.task.NeedSendCaptchaTask;
import com.renvelia.system.view.SmsVerifyActivity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryUserEditActivity extends BaseAppTitleActivity implements View.OnClickListener, PoiSearchResult.OnGetResultListener {
    /**
     * Key shared by makeBundle and initData for the serialized order bean.
     */
    private static final String BUNDLE_KEY_DELIVERY_DATA = "delivery_data";
    /**
     * Tags passed through POI searches and city dialog listeners to tell the pickup side from the
     * delivery side; onGetResult and DialogListener branch on them.
     */
    private static final int START_AREA = 1;
    private static final int END_AREA = 2;

    private TextView start_address;
    private TextView end_address;
    private TextView start_area;
    private TextView end_area;

    private TextView start_name;
    private TextView end_name;
    private TextView start_phone;
    private TextView end_phone;

    /**
     * One city dialog is created lazily and reused for both sides; onClick swaps its listener each
     * time it is shown.
     */
    private NewCityDialog cityDialog;
    /**
     * GPS fix read once in initData; when present it seeds the city dialog's default province,
     * city and district.
     */
    private LocationInfo locationInfo;

    private double mEndLatitude; // 收件人选对后，记录终点的纬度
    private double mEndLongitude; // 收件人选对后，记录终点的经度

    private String mEndPlaceAdd; // 收件人地址

    private double mAgreedPlaceLatitude; // 发件人选对后，记录起点的纬度
    private double mAgreedPlaceLongitude; // 发件人选对后，记录起点的经度

    private String mAgreedPlaceAdd; // 发件人地址

    /**
     * The order being edited. It is both the source of the original values used to detect changes
     * and the holder of the confirmed new values that modifyLine sends.
     */
    private MobileStationOrderDetailBean mOrderDetailBean;

    /**
     * Kept so onTaskSuccess can tell, through match(), which request a response belongs to.
     */
    private NeedSendCaptchaTask mSendCaptchaTask;

    private ModifyLineInfoTask modifyLineInfoTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delivery_user_edit;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the subscription lets an order-detail
        // refresh event close this screen.
        EventBus.getDefault().register(this);
        start_address = findViewById(R.id.start_address);
        end_address = findViewById(R.id.end_address);

        start_area = findViewById(R.id.start_area);
        end_area = findViewById(R.id.end_area);

        start_name = findViewById(R.id.start_name);
        end_name= findViewById(R.id.end_name);

        start_phone = findViewById(R.id.start_phone);
        end_phone = findViewById(R.id.end_phone);

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.cityexpress_line_detail_txt);
        setRightText(R.string.cmd_save);
    }

    @Override
    protected void initListener() {
        start_area.setOnClickListener(this);
        end_area.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        // The intent must carry the bean under the key from makeBundle; it is read without a null
        // check, so a missing extra fails on the next line.
        mOrderDetailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BUNDLE_KEY_DELIVERY_DATA);
        start_area.setText(mOrderDetailBean.getStartArea());
        end_area.setText(mOrderDetailBean.getDestArea());

        start_address.setText(mOrderDetailBean.getStartAddress());
        end_address.setText(mOrderDetailBean.getDestAddress());

        start_name.setText(mOrderDetailBean.getStartLinkMan());
        end_name.setText(mOrderDetailBean.getDestLinkMan());

        start_phone.setText(mOrderDetailBean.getStartTel());
        end_phone.setText(mOrderDetailBean.getDestTel());
    }

    public void clickLeft(View v) {
        finish();
    }

    @Override
    public void clickRightText(View v) {
        // The sender phone is checked on the bean, not on a view, because start_phone is only
        // displayed.
        String phone = mOrderDetailBean.getStartTel();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShort("发件人手机号码为空，不能修改线路信息！");
            return;
        }
        // An address field is empty after an area change clears it, so the user must pick a new
        // address before saving.
        if (TextUtils.isEmpty(start_address.getText()) || TextUtils.isEmpty(end_address.getText())) {
            ToastUtils.toastShort(R.string.cityexpress_map_getaddress_hint_add);
            return;
        }
        String start_add = start_address.getText().toString();
        String start = start_area.getText().toString();
        String end_add = end_address.getText().toString();
        String end = end_area.getText().toString();
        // Compares the text views with the bean to find which side still needs geocoding. Example:
        // if both sides changed, the first pass searches the start side, and its callback stores
        // the start into the bean and re-enters here. The second pass finds only the destination
        // differing and searches it. The third pass finds both equal and falls through to
        // submission.
        if (TextUtils.equals(mOrderDetailBean.getStartAddress(), start_add)
                && TextUtils.equals(mOrderDetailBean.getStartArea(), start)) {
            if (!TextUtils.equals(mOrderDetailBean.getDestAddress(), end_add)
                    || !TextUtils.equals(mOrderDetailBean.getDestArea(), end)) {
                // The waiting dialog stays up across the search; it is closed in onGetResult on
                // failure, or below once nothing differs.
                showWaitingDlg(false);
                PoiSearchResult.getInstance().startSearch(END_AREA, mOrderDetailBean.getDestCity(),
                        end, end_add, this);
                return;
            }
        } else {
            showWaitingDlg(false);
            PoiSearchResult.getInstance().startSearch(START_AREA, mOrderDetailBean.getStartCity(),
                    start, start_add, this);
            return;
        }
        // Reached only when both sides match the bean, either from a first tap with nothing
        // changed or from the final re-entry after geocoding.
        dismissWaitingDlg();
        phone = mOrderDetailBean.getTempShipCustLinkTel();
        // The verification check runs only if the bean's sender phone or the temporary shipper
        // phone passes the mobile-number test; otherwise the route is submitted at once.
        if (StringUtils.isMobileNO(mOrderDetailBean.getStartTel()) || ((!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)))){
            // When isSend starts the captcha query, submission continues from onTaskSuccess
            // instead of here.
            if (isSend()) return;
        }
        modifyLine();

    }

    /**
     * Hands the whole bean to the SMS screen in line-info mode; this screen submits nothing
     * further on that path.
     */
    private void sendVerifyCode() {
        Intent intent = new Intent(this, SmsVerifyActivity.class);
        intent.putExtras(SmsVerifyActivity.makeBundle(mOrderDetailBean, SmsVerifyActivity.SMS_LINE_INFO));
        startActivity(intent);
    }

    /**
     * Returns true only when a captcha query was sent. That needs a current GPS fix whose city
     * name matches a CityInfo row in the Realm database, and the row's city id goes into the
     * request. With no fix or no matching city it returns false, and the caller submits directly.
     */
    private boolean isSend() {
        LocationInfo currentLocation = GPSMgr.getInstance(context).getLocationInfo();
        if (currentLocation != null) {
            CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class)
                    .equalTo("cityName", currentLocation.getCity())
                    .findFirst();
            if (cityInfo != null) {
                NeedSendCaptchaReq needSendCaptchaReq = new NeedSendCaptchaReq();
                needSendCaptchaReq.setProductType(mOrderDetailBean.getProductType());
                needSendCaptchaReq.setBizType("1");
                needSendCaptchaReq.setCityId(cityInfo.getCityId());
                needSendCaptchaReq.setBusiNo(mOrderDetailBean.getBusiBookNo());
                mSendCaptchaTask = new NeedSendCaptchaTask(needSendCaptchaReq, this);
                excuteTask(mSendCaptchaTask);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the modify request from the bean, whose fields already hold the geocoded values, then
     * measures the distance before sending it.
     */
    private void modifyLine() {
        ModifyLineInfoReq modifyLineInfoReq = new ModifyLineInfoReq();
        modifyLineInfoReq.setOrderId(mOrderDetailBean.getOrderId());
        //起点省市区编码
        if (!TextUtils.isEmpty(mOrderDetailBean.getStartProvinceCode())) {
            modifyLineInfoReq.setShipProvince(Integer.valueOf(mOrderDetailBean.getStartProvinceCode()));
            modifyLineInfoReq.setShipCity(Integer.valueOf(mOrderDetailBean.getStartCityCode()));
            // The start side reads getStartCountyCode, as the destination side reads
            // getDestCountyCode.
            modifyLineInfoReq.setShipCounty(Integer.valueOf(mOrderDetailBean.getStartCountyCode()));
        }
        //起点地址
        modifyLineInfoReq.setShipCustAddr(mOrderDetailBean.getStartAddress());
        //起点经度
        if (!TextUtils.isEmpty(mOrderDetailBean.getStartLongitude())) {
            modifyLineInfoReq.setShipLongitude(mOrderDetailBean.getStartLongitude());
        }
        //起点纬度
        if (!TextUtils.isEmpty(mOrderDetailBean.getStartLatitude())) {
            modifyLineInfoReq.setShipLatitude(mOrderDetailBean.getStartLatitude());
        }
        //终点地址
        modifyLineInfoReq.setCneeCustAddr(mOrderDetailBean.getDestAddress());
        //收货方省
        if (!TextUtils.isEmpty(mOrderDetailBean.getDestProvinceCode())) {
            modifyLineInfoReq.setCneeProvince(Integer.valueOf(mOrderDetailBean.getDestProvinceCode()));
            modifyLineInfoReq.setCneeCity(Integer.valueOf(mOrderDetailBean.getDestCityCode()));
            modifyLineInfoReq.setCneeCounty(Integer.valueOf(mOrderDetailBean.getDestCountyCode()));
        }
        //终点经度
        if (!TextUtils.isEmpty(mOrderDetailBean.getDestLongitude())) {
            modifyLineInfoReq.setCneeLongitude(mOrderDetailBean.getDestLongitude());
        }
        //终点纬度
        if (!TextUtils.isEmpty(mOrderDetailBean.getDestLatitude())) {
            modifyLineInfoReq.setCneeLatitude(mOrderDetailBean.getDestLatitude());
        }
        // The request is sent only from this callback, so the mileage is always filled in before
        // the task runs.
        RoutePlanSearchResult.getInstance().startSearch(modifyLineInfoReq.getShipLatitude(), modifyLineInfoReq.getShipLongitude(),
                modifyLineInfoReq.getCneeLatitude(), modifyLineInfoReq.getCneeLongitude(), new RoutePlanSearchResult.OnGetResultListener() {
                    @Override
                    public void onGetResult(DrivingRouteLine drivingRouteLine) {
                        // With no driving route, the straight-line distance between the two points
                        // is used instead.
                        if (drivingRouteLine == null) {
                            modifyLineInfoReq.setMileage(StringUtil.formatDistance(BaiduMapUtil.getDistance(modifyLineInfoReq.getShipLatitude(), modifyLineInfoReq.getShipLongitude(), modifyLineInfoReq.getCneeLatitude(), modifyLineInfoReq.getCneeLongitude())));
                        } else {
                            modifyLineInfoReq.setMileage(StringUtil.formatDistance(String.valueOf(drivingRouteLine.getDistance())));
                        }
                        // Stops the route search once a result has arrived, before the request
                        // task starts.
                        RoutePlanSearchResult.getInstance().stop();
                        modifyLineInfoTask = new ModifyLineInfoTask(modifyLineInfoReq, DeliveryUserEditActivity.this);
                        excuteTask(modifyLineInfoTask);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.start_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            // A fresh listener tagged START_AREA replaces the one set for the other side, so the
            // shared dialog writes to the right fields.
            cityDialog.setOnChangeListener(new DialogListener(START_AREA));
            if (locationInfo != null) {
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
            }
            cityDialog.show();
        } else if (viewId == R.id.end_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            cityDialog.setOnChangeListener(new DialogListener(END_AREA));
            if (locationInfo != null) {
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
            }
            cityDialog.show();
        } else if (viewId == R.id.dialog_confirm) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                //通知刷新订单详情
                OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
                // This activity is itself subscribed to this event, so posting it also reaches
                // onEvent, which calls finish as well.
                EventBus.getDefault().post(event);

                finish();
            }
        }
    }

    /**
     * Receives the chosen province, city and district from the city dialog and applies them to the
     * one side fixed at construction.
     */
    private class DialogListener implements NewCityDialog.ClickListenerInterface {
        private int areaType;
        public DialogListener(int type) {
            areaType = type;
        }

        @Override
        public void onChange(String proName, String proCode, String cityName, String cityCode, String districtName, String districtCode) {
            if (START_AREA == areaType) {
                // The province name is left out of the label when it contains the province code.
                // Example: names P, C, D with a code not found in P give the label PCD.
                String address = proName.contains(proCode)? cityName + districtName:proName + cityName + districtName;
                // Picking the same area again returns early, so the address already chosen is
                // kept.
                if (TextUtils.equals(start_area.getText(), address)) {
                    return;
                }
                //更换城市后，清空已选的地址
                start_address.setText("");
                mAgreedPlaceLatitude = 0;
                mAgreedPlaceLongitude = 0;

                start_area.setText(address);
                // Only names and codes are written here. The bean's area text is left as it was,
                // so clickRightText sees this side as changed and geocodes it on save.
                mOrderDetailBean.setStartProvide(proName);
                mOrderDetailBean.setStartCity(cityName);
                mOrderDetailBean.setStartCounty(districtName);
                mOrderDetailBean.setStartCityCode(cityCode);
                mOrderDetailBean.setStartProvinceCode(proCode);
                mOrderDetailBean.setStartCountyCode(districtCode);
            } else if (END_AREA == areaType) {
                String address = proName.contains(proCode)? cityName + districtName:proName + cityName + districtName;
                if (TextUtils.equals(end_area.getText(), address)) {
                    return;
                }
                //更换城市后，清空已选的地址
                end_address.setText("");
                mEndLatitude = 0;
                mEndLongitude = 0;

                end_area.setText(address);
                mOrderDetailBean.setDestProvide(proName);
                mOrderDetailBean.setDestCity(cityName);
                mOrderDetailBean.setDestCounty(districtName);
                mOrderDetailBean.setDestCityCode(cityCode);
                mOrderDetailBean.setDestProvinceCode(proCode);
                mOrderDetailBean.setDestCountyCode(districtCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {
            // 获取地址
            mAgreedPlaceAdd = data.getStringExtra("address");
            // 获取纬度
            mAgreedPlaceLatitude = data.getDoubleExtra("latitude", -1);
            // 获取经度
            mAgreedPlaceLongitude = data.getDoubleExtra("longitude", -1);
            start_address.setText(mAgreedPlaceAdd);
        } else if (requestCode == 1) {
            // 获取地址
            mEndPlaceAdd = data.getStringExtra("address");
            // 获取纬度
            mEndLatitude = data.getDoubleExtra("latitude", -1);
            // 获取经度
            mEndLongitude = data.getDoubleExtra("longitude", -1);
            end_address.setText(mEndPlaceAdd);
        }
    }

    @Override
    public void onGetResult(PoiInfo poiInfo, int type) {
        // A failed lookup ends the save attempt with a hint for the side that failed; nothing is
        // written to the bean.
        if (poiInfo == null) {
            // 提示输入发件人或收件人地址
            ToastUtils.toastShort(type == START_AREA ?
                    R.string.text_input_sender_address_tip : R.string.text_input_addressee_address_tip);
            dismissWaitingDlg();
            return;
        }
        if (type == START_AREA) {
            mAgreedPlaceLatitude = poiInfo.location.latitude;
            mAgreedPlaceLongitude = poiInfo.location.longitude;
            // The bean keeps coordinates as strings, which is the form modifyLine copies into the
            // request.
            mOrderDetailBean.setStartLatitude(String.valueOf(mAgreedPlaceLatitude));
            mOrderDetailBean.setStartLongitude(String.valueOf(mAgreedPlaceLongitude));
            // Copying the current address and area makes this side equal to the bean, so the
            // re-entry into clickRightText moves on to the other side or to submission.
            mOrderDetailBean.setStartAddress(start_address.getText().toString());
            mOrderDetailBean.setStartArea(start_area.getText().toString());
            clickRightText(null);
        } else if (type == END_AREA) {
            mEndLatitude = poiInfo.location.latitude;
            mEndLongitude = poiInfo.location.longitude;
            mOrderDetailBean.setDestLatitude(String.valueOf(mEndLatitude));
            mOrderDetailBean.setDestLongitude(String.valueOf(mEndLongitude));
            mOrderDetailBean.setDestAddress(end_address.getText().toString());
            mOrderDetailBean.setDestArea(end_area.getText().toString());
            clickRightText(null);
        }
    }

    /**
     * Builds the launch extras that initData reads back.
     */
    public static Bundle makeBundle(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DELIVERY_DATA, data);
        return bundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any POI search that is still running when the screen goes away.
        PoiSearchResult.getInstance().stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event){
        finish();
    }


    private AlertDialog alertDialog;
    /**
     * Shows a modal result dialog whose confirm button is routed to onClick. Back and outside
     * touches cannot cancel it, so the confirm button is the only way out. The content view is set
     * after show(), and the window is then centred and sized to wrap its content.
     */
    public void showConfirm() {

        View view = View.inflate(this, R.layout.city_express_order_confirm ,null);
        alertDialog = new AlertDialog.Builder(this, R.style.CustomProgressDialog).create();
        alertDialog.show();
        Button confirm = view.findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(this);

        Window window = alertDialog.getWindow();
        alertDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams =  alertDialog.getWindow().getAttributes();
        int gravity = Gravity.CENTER;
        window.setGravity(gravity);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ActionBar.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses that arrive after the screen has started finishing are ignored.
        if(isFinishing()){
            return;
        }

        if(modifyLineInfoTask != null && modifyLineInfoTask.match(response)) {
            //修改订单状态
            OrderStatusChangeEvent statusChangeEvent = new OrderStatusChangeEvent();
            // Broadcasts the new order status so other subscribers can update.
            statusChangeEvent.setOrderStatus(15);
            EventBus.getDefault().post(statusChangeEvent);

            //弹出提示对话框
            showConfirm();
        }else if(mSendCaptchaTask != null && mSendCaptchaTask.match(response)){
            // The captcha query decides the path: SMS verification when it is needed, direct
            // submission otherwise.
            if(((NeedSendCaptchaRes)response).isNeedCaptcha()){
                sendVerifyCode();
            }else{
                modifyLine();
            }
        }
    }
}
