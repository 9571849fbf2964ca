/*
 * Lets the user change an order's sender and receiver region and address, then sends the new route
 * to the server. The order bean comes in through the extras built by makeBundle, fills the text
 * views in initData, and is updated in place by DialogListener and by the POI search callback.
 * Saving works as a loop: clickRightText geocodes whichever side's address or area differs from
 * the bean, onGetResult writes the coordinates back and calls clickRightText again, and once both
 * sides match it either asks the server whether an SMS code is needed or calls modifyLine
 * directly. modifyLine measures the distance and runs the update task, and onTaskSuccess then
 * shows a confirm dialog whose button closes the screen.
 */
package com.renvelia.tcstation.view.order.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.overlayutil.PoiSearchResult;
import com.baidu.mapapi.overlayutil.RoutePlanSearchResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.MobileUserOrderListDetailBeanEx;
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

/**
 * 修改线路信息
 */
public class DeliveryUserEditActivity extends BaseAppTitleActivity implements OnClickListener, PoiSearchResult.OnGetResultListener {

    /**
     * Side tags handed to DialogListener to pick which side a chosen region applies to; the POI
     * search uses the literal numbers 1 and 2 for the same two sides.
     */
    private static final int START_AREA = 1;
    private static final int END_AREA = 2;

    /**
     * Extra key shared by makeBundle, which writes it, and initData, which reads it.
     */
    private static final String BUNDLE_KEY_DELIVERY_DATA = "delivery_data";

    /**
     * Working copy of the order; edits are written into it and modifyLine builds the request from
     * its fields, not from the text views.
     */
    private MobileStationOrderDetailBean mobileStationOrderDetailBean;

    /**
     * Set by isSend; onTaskSuccess matches responses against it to tell the captcha query apart
     * from the update.
     */
    private NeedSendCaptchaTask mSendCaptchaTask;

    /**
     * Start point coordinates: reset to 0 when a new start area is picked, then filled from the
     * POI result or from onActivityResult.
     */
    private double mAgreedPlaceLongitude, mAgreedPlaceLatitude;
    private String mAgreedPlaceAdd;
    private String mEndPlaceAdd;
    /**
     * Destination counterparts of the start address and coordinates above.
     */
    private double mEndLatitude, mEndLongitude;


    /**
     * Device location read once in initData; only used to preset the city dialog, so a null value
     * just skips the preset.
     */
    private LocationInfo locationInfo;

    private TextView start_area, start_name, start_address, start_phone,
            end_area, end_name, end_address, end_phone;
    /**
     * Created on the first area click and reused for both sides; its listener is replaced on every
     * click, so the side clicked last receives the pick.
     */
    private NewCityDialog cityDialog;
    /**
     * Kept so onTaskSuccess can recognise the update response.
     */
    private ModifyLineInfoTask modifyLineInfoTask;
    /**
     * Confirm dialog from showConfirm; onClick acts on the confirm button only while this is set.
     */
    private android.app.AlertDialog alertDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delivery_user_edit;
    }

    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy so onEvent can close the screen when a
        // refresh event is posted.
        EventBus.getDefault().register(this);

        start_address = findViewById(R.id.start_address);
        end_address = findViewById(R.id.end_address);
        start_area = findViewById(R.id.start_area);
        end_area = findViewById(R.id.end_area);
        start_name = findViewById(R.id.start_name);
        end_name = findViewById(R.id.end_name);
        start_phone = findViewById(R.id.start_phone);
        end_phone = findViewById(R.id.end_phone);

        // The right title text is the save command, handled by clickRightText.
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.cityexpress_line_detail_txt);
        setRightText(R.string.cmd_save);
    }

    @Override
    protected void initListener() {
        // Only the two area views are wired here; the confirm button gets this listener in
        // showConfirm.
        start_area.setOnClickListener(this);
        end_area.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        // Expects the bundle from makeBundle; the lines below dereference the bean with no null
        // check, so the extra must be present.
        mobileStationOrderDetailBean = (MobileStationOrderDetailBean)getIntent().getSerializableExtra(BUNDLE_KEY_DELIVERY_DATA);

        // The views start equal to the bean, which is what lets clickRightText detect edits by
        // comparing the two.
        start_address.setText(mobileStationOrderDetailBean.getStartAddress());
        start_area.setText(mobileStationOrderDetailBean.getStartArea());
        end_area.setText(mobileStationOrderDetailBean.getDestArea());
        end_address.setText(mobileStationOrderDetailBean.getDestAddress());
        start_name.setText(mobileStationOrderDetailBean.getStartLinkMan());
        end_name.setText(mobileStationOrderDetailBean.getDestLinkMan());
        start_phone.setText(mobileStationOrderDetailBean.getStartTel());
        end_phone.setText(mobileStationOrderDetailBean.getDestTel());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both area branches share one dialog but install a new DialogListener tagged with the
        // side, so the pick lands on the start or the destination.
        if (id == R.id.start_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            cityDialog.setOnChangeListener(new DialogListener(START_AREA));

            // Preselects the device's province, city and district, not the order's current area.
            if(locationInfo != null)
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);

            cityDialog.show();
        } else if (id == R.id.end_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            cityDialog.setOnChangeListener(new DialogListener(END_AREA));

            if(locationInfo != null)
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);


            cityDialog.show();

        } else if (id == R.id.dialog_confirm) {
            if(alertDialog != null){
                alertDialog.dismiss();
                OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
                EventBus.getDefault().post(event);
                finish();

            }
        }
    }


    /**
     * Callback of the POI search started in clickRightText; poiType 1 is the start side and 2 the
     * destination.
     */
    @Override
    public void onGetResult(PoiInfo result, int poiType) {
        // No match: warns about that side's address, hides the waiting dialog and stops, so
        // nothing is saved until the address is changed.
        if(result == null){
            if(poiType == 1)
                ToastUtils.toastShort(R.string.text_input_sender_address_tip);
            else
                ToastUtils.toastShort(R.string.text_input_addressee_address_tip);
            dismissWaitingDlg();
            return;
        }

        // Copies the coordinates and the current address and area into the bean, making the start
        // side match the views; calling clickRightText again then moves on to the destination or
        // to saving.
        if(poiType == 1){
            mAgreedPlaceLatitude = result.location.latitude;
            mAgreedPlaceLongitude = result.location.longitude;
            mobileStationOrderDetailBean.setStartLatitude(String.valueOf(mAgreedPlaceLatitude));
            mobileStationOrderDetailBean.setStartLongitude(String.valueOf(mAgreedPlaceLongitude));
            mobileStationOrderDetailBean.setStartAddress(start_address.getText().toString());
            mobileStationOrderDetailBean.setStartArea(start_area.getText().toString());

            clickRightText(null);
        }
        else if(poiType == 2){
            mEndLatitude = result.location.latitude;
            mEndLongitude = result.location.longitude;
            mobileStationOrderDetailBean.setDestLatitude(String.valueOf(mEndLatitude));
            mobileStationOrderDetailBean.setDestLongitude(String.valueOf(mEndLongitude));
            mobileStationOrderDetailBean.setDestAddress(end_address.getText().toString());
            mobileStationOrderDetailBean.setDestArea(end_area.getText().toString());

            clickRightText(null);
        }

    }


    /**
     * Applies a region picked in NewCityDialog to the side given by id, START_AREA or END_AREA.
     */
    private class DialogListener implements NewCityDialog.ClickListenerInterface {
        private int id;

        DialogListener(int id) {
            this.id = id;
        }

        @Override
        public void onChange(String province, String provinceCode, String city, String cityCode, String area, String areaCode) {

            String street;
            //得到区域名
            StringBuilder place = new StringBuilder();
            // The province name is left out of the label when it contains its own code and
            // prefixed otherwise; for example province P whose code is not in it, city C and area
            // A give the label PCA.
            if (province.contains(provinceCode)) {
                place.append("");
            } else {
                place.append(province);
            }
            street = place.append(city).append(area).toString();


            if (START_AREA == id)
            {
                // Picking the same label again returns early, so the entered address and
                // coordinates are kept.
                if (TextUtils.equals(start_area.getText(), street))
                    return;

                // A new area voids the old address: clearing it makes clickRightText refuse to
                // save until an address is entered, and the stored coordinates drop to 0.
                start_address.setText("");
                mAgreedPlaceLatitude = 0.0;
                mAgreedPlaceLongitude = 0.0;

                start_area.setText(street);
                // Names and codes go into the bean now; modifyLine later parses the three codes as
                // integers.
                mobileStationOrderDetailBean.setStartProvide(province);
                mobileStationOrderDetailBean.setStartCity(city);
                mobileStationOrderDetailBean.setStartCounty(area);
                mobileStationOrderDetailBean.setStartCityCode(cityCode);
                mobileStationOrderDetailBean.setStartProvinceCode(provinceCode);
                mobileStationOrderDetailBean.setStartCountyCode(areaCode);
            }
            else if (END_AREA == id)
            {
                if (TextUtils.equals(end_area.getText(), street))
                    return;

                // Same reset for the destination side.
                end_address.setText("");
                mEndLatitude = 0.0;
                mEndLongitude = 0.0;

                end_area.setText(street);
                mobileStationOrderDetailBean.setDestProvide(province);
                mobileStationOrderDetailBean.setDestCity(city);
                mobileStationOrderDetailBean.setDestCounty(area);
                mobileStationOrderDetailBean.setDestCityCode(cityCode);
                mobileStationOrderDetailBean.setDestProvinceCode(provinceCode);
                mobileStationOrderDetailBean.setDestCountyCode(areaCode);

            }
        }
    }


    /**
     * Takes an address and coordinates back from a screen started with request code 0 for the
     * start or 1 for the destination; any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:

                mAgreedPlaceAdd = data.getStringExtra("address");
                // Missing coordinates default to -1. Only the view text changes here, so if the
                // address differs from the bean the next save geocodes it again.
                mAgreedPlaceLatitude = data.getDoubleExtra("latitude", -1);
                mAgreedPlaceLongitude = data.getDoubleExtra("longitude", -1);

                start_address.setText(mAgreedPlaceAdd);

                break;
            case 1:

                mEndPlaceAdd = data.getStringExtra("address");
                mEndLatitude = data.getDoubleExtra("latitude", -1);
                mEndLongitude = data.getDoubleExtra("longitude", -1);

                end_address.setText(mEndPlaceAdd);

                break;
            default:
                break;

        }
    }


    /**
     * Back button in the title closes without saving.
     */
    public void clickLeft(View v) {
        finish();
    }


    /**
     * Save handler, also re-entered from onGetResult after each geocode; each pass either starts
     * one side's search or saves.
     */
    @Override
    public void clickRightText(View v) {
        String startPlacePhone = mobileStationOrderDetailBean.getStartTel();
        // A sender phone is required before anything else is checked.
        if (TextUtils.isEmpty(startPlacePhone))
        {
            ToastUtils.toastShort("发件人手机号码为空，不能修改线路信息！");
            return;
        }

        // Both addresses must be filled; DialogListener clears one when its area changes.
        if (TextUtils.isEmpty(start_address.getText()) || TextUtils.isEmpty(end_address.getText()))
        {
            ToastUtils.toastShort(R.string.cityexpress_map_getaddress_hint_add);
            return;
        }

        String startAddress = start_address.getText().toString();
        String start_areaText = start_area.getText().toString();
        String destAddress = end_address.getText().toString();
        String end_areaText = end_area.getText().toString();

        // Start side first: any difference from the bean starts a type 1 POI search in the bean's
        // start city and ends this pass; the answer returns through onGetResult.
        if (!TextUtils.equals(mobileStationOrderDetailBean.getStartAddress(), startAddress)
                || !TextUtils.equals(mobileStationOrderDetailBean.getStartArea(), start_areaText))
        {
            showWaitingDlg(false);
            PoiSearchResult.getInstance().startSearch(1,
                    mobileStationOrderDetailBean.getStartCity(), start_areaText, startAddress, this);
        }
        else if (!TextUtils.equals(mobileStationOrderDetailBean.getDestAddress(), destAddress)
                || !TextUtils.equals(mobileStationOrderDetailBean.getDestArea(), end_areaText))
        {
            // The destination is only compared once the start side matches the bean.
            showWaitingDlg(false);
            PoiSearchResult.getInstance().startSearch(2,
                    mobileStationOrderDetailBean.getDestCity(), end_areaText, destAddress, this);
        }
        else
        {
            // Both sides match the bean, so the waiting dialog shown for the searches is closed
            // before saving is decided.
            dismissWaitingDlg();
            String busiReceNo = mobileStationOrderDetailBean.getTempShipCustLinkTel();
            // If the sender phone, or a non-empty temporary link phone, passes the mobile check,
            // isSend runs, and when it starts the captcha query saving waits for onTaskSuccess. If
            // neither phone passes, or isSend finds no city, modifyLine runs at once.
            if ((StringUtils.isMobileNO(startPlacePhone) || (!TextUtils.isEmpty(busiReceNo) && StringUtils.isMobileNO(busiReceNo)))
                    && isSend())
            {
                //等待是否需要验证码的查询结果
            }
            else {
                modifyLine();
            }
        }
    }


    /**
     * Hands the order to SmsVerifyActivity in line-info mode; this activity is not finished here.
     */
    private void sendVerifyCode(){
        Intent intent = new Intent(this, SmsVerifyActivity.class);
        intent.putExtras(SmsVerifyActivity.makeBundle(mobileStationOrderDetailBean,SmsVerifyActivity.SMS_LINE_INFO));
        startActivity(intent);
    }


    /**
     * Starts the server query asking whether an SMS code is needed and returns true only if it
     * did. The device's current city name is looked up in the global Realm CityInfo table for its
     * city id; with no location or no matching row it returns false and no task runs.
     */
    private boolean isSend(){
        boolean isDo = false;
        LocationInfo info = GPSMgr.getInstance(context).getLocationInfo();
        if(info != null){
            CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class)
                .equalTo("cityName", info.getCity()).findFirst();
            if(cityInfo != null){
                NeedSendCaptchaReq req = new NeedSendCaptchaReq();
                req.setProductType(mobileStationOrderDetailBean.getProductType());
                req.setBizType("1");
                req.setCityId(cityInfo.getCityId());
                req.setBusiNo(mobileStationOrderDetailBean.getBusiBookNo());
                mSendCaptchaTask = new NeedSendCaptchaTask(req, this);
                excuteTask(mSendCaptchaTask);
                isDo = true;
            }
        }

        return isDo;
    }



    /**
     * Builds the update request from the bean, then works out the mileage asynchronously and
     * starts the task only inside the route callback, so the request sent carries a mileage.
     */
    private void modifyLine() {
        ModifyLineInfoReq req = new ModifyLineInfoReq();
        req.setOrderId(mobileStationOrderDetailBean.getOrderId());

        //起始省、市、县；省编码有值时才传送；
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartProvinceCode()))
        {
            // City and county codes are parsed whenever the province code is non-empty, so all
            // three must hold numeric text; Integer.valueOf throws otherwise.
            req.setShipProvince(Integer.valueOf(mobileStationOrderDetailBean.getStartProvinceCode()));
            req.setShipCity(Integer.valueOf(mobileStationOrderDetailBean.getStartCityCode()));
            req.setShipCounty(Integer.valueOf(mobileStationOrderDetailBean.getStartCountyCode()));
        }

        req.setShipCustAddr(mobileStationOrderDetailBean.getStartAddress());

        // Each coordinate is copied only when non-empty and is left unset on the request
        // otherwise.
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartLongitude()))
            req.setShipLongitude(mobileStationOrderDetailBean.getStartLongitude());

        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartLatitude()))
            req.setShipLatitude(mobileStationOrderDetailBean.getStartLatitude());

        req.setCneeCustAddr(mobileStationOrderDetailBean.getDestAddress());

        //目的省、市、县，省编码有值时才传送；
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestProvinceCode()))
        {
            req.setCneeProvince(Integer.valueOf(mobileStationOrderDetailBean.getDestProvinceCode()));
            req.setCneeCity(Integer.valueOf(mobileStationOrderDetailBean.getDestCityCode()));
            req.setCneeCounty(Integer.valueOf(mobileStationOrderDetailBean.getDestCountyCode()));
        }

        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestLongitude()))
            req.setCneeLongitude(mobileStationOrderDetailBean.getDestLongitude());

        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestLatitude()))
            req.setCneeLatitude(mobileStationOrderDetailBean.getDestLatitude());

        //获取公里数
        RoutePlanSearchResult.getInstance().startSearch(req.getShipLatitude(), req.getShipLongitude(),
                req.getCneeLatitude(), req.getCneeLongitude(), (route) -> {
                    // Without a route result, the straight-line distance between the two points is
                    // formatted instead; either way the route search is stopped before the update
                    // task is created.
                    if (route == null) {
                        String mileage = StringUtil.formatDistance(BaiduMapUtil.getDistance(req.getShipLatitude(), req.getShipLongitude(), req.getCneeLatitude(), req.getCneeLongitude())).toString();
                        req.setMileage(mileage);
                    } else {
                        String mileage = StringUtil.formatDistance(String.valueOf(route.getDistance())).toString();
                        req.setMileage(mileage);
                    }
                    RoutePlanSearchResult.getInstance().stop();

                    // The task reports to this activity, and onTaskSuccess recognises its response
                    // through this field.
                    modifyLineInfoTask = new ModifyLineInfoTask(req, DeliveryUserEditActivity.this);
                    excuteTask(modifyLineInfoTask);
                });
    }


    /**
     * Besides unregistering from EventBus, stops the shared POI search instance.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PoiSearchResult.getInstance().stop();
    }



    /**
     * Builds the launch extras. A MobileStationOrderDetailBean is stored as is, while a
     * MobileUserOrderListDetailBeanEx is converted by copying only its id, addresses, contacts,
     * phones, areas, cities and coordinates, the coordinates turned into strings by concatenation.
     * Any other type gives an empty bundle.
     */
    public static Bundle makeBundle(Serializable info){
        Bundle bundle = new Bundle();
        if(info instanceof MobileStationOrderDetailBean){
            bundle.putSerializable(BUNDLE_KEY_DELIVERY_DATA, info);
        }else if(info instanceof MobileUserOrderListDetailBeanEx){
            MobileStationOrderDetailBean item = new MobileStationOrderDetailBean();
            MobileUserOrderListDetailBeanEx beanEx = (MobileUserOrderListDetailBeanEx)info;
            item.setOrderId(beanEx.getOrderId());
            item.setStartAddress(beanEx.getStartAddress());
            item.setStartTel(beanEx.getStartTel());
            item.setStartLinkMan(beanEx.getStartLinkMan());
            item.setDestTel(beanEx.getDestTel());
            item.setStartCity(beanEx.getStartCity());
            item.setDestCity(beanEx.getDestCity());
            item.setDestAddress(beanEx.getDestAddress());
            item.setDestLinkMan(beanEx.getDestLinkMan());
            item.setDestArea(beanEx.getDestArea());
            item.setStartArea(beanEx.getStartArea());
            item.setStartLatitude(beanEx.getStartLatitude() + "");
            item.setStartLongitude(beanEx.getStartLongitude() + "");
            item.setDestLatitude(beanEx.getDestLatitude() + "");
            item.setDestLongitude(beanEx.getDestLongitude() + "");
            bundle.putSerializable(BUNDLE_KEY_DELIVERY_DATA, item);
        }

        return bundle;
    }


    /**
     * Finishes on any refresh event, including the one posted by this screen's own confirm button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event){
        finish();
    }



    /**
     * Shows a confirmation after a successful update that cannot be cancelled, so only its confirm
     * button, routed to onClick, closes it. setContentView comes after show because AlertDialog
     * installs its own content when first shown.
     */
    public void showConfirm(){

        View v = View.inflate(this,R.layout.city_express_order_confirm,null);
        alertDialog = new android.app.AlertDialog.Builder(this,R.style.CustomProgressDialog).create();
        alertDialog.show();
        Button dialog_confirm = v.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(this);
        Window win= alertDialog.getWindow();
        alertDialog.setContentView(v);
        WindowManager.LayoutParams ps = alertDialog.getWindow().getAttributes();
        win.setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // Sizes the window to its content; the gravity set above centres it.
        ps.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ps.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        win.setAttributes(ps);
    }

    @Override
    public void onTaskSuccess(BaseResponse resp) {
        super.onTaskSuccess(resp);

        // A response that arrives while the activity is finishing is dropped, so no dialog opens
        // on a closing window.
        if(isFinishing()){
            return;
        }

        if (modifyLineInfoTask != null && modifyLineInfoTask.match(resp))
        {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(15);
            EventBus.getDefault().post(event);
            showConfirm();
        }
        else if (mSendCaptchaTask != null && mSendCaptchaTask.match(resp))
        {
            if (((NeedSendCaptchaRes) resp).isNeedCaptcha())
                sendVerifyCode();
            else
                modifyLine();
        }
    }


}
