/*
 * Lets a user change an order's sender and receiver area and address, then resends the route to
 * the server. Picking an area in the city dialog updates the shared order bean and clears that
 * side's address. Saving runs clickRightText, which geocodes a changed start first and then a
 * changed destination, re-entering itself from onGetResult after each found POI until both match
 * the bean. It then either asks the server whether an SMS code is needed or submits at once, and
 * modifyLine measures mileage before sending. makeBundle must build the launch extras, since it
 * also sets the static flag that picks the regular or ForOut destination fields.
 */
package com.renvelia.cityexpress.view.order.edit;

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
 * 运单信息编辑页面
 */

public class DeliveryUserEditActivity extends BaseAppTitleActivity implements View.OnClickListener, PoiSearchResult.OnGetResultListener {
    /**
     * Order being edited. initData loads it from the intent, and the city dialog and POI results
     * change it. clickRightText compares it with the on-screen text, and modifyLine reads the
     * final values from it.
     */
    private MobileStationOrderDetailBean mobileStationOrderDetailBean;
    /**
     * Static, so every instance shares it. makeBundle sets it before launch, and it is true only
     * when the extras came from a MobileStationOrderDetailBean. isPopToM() further requires the
     * POP and M locus values.
     */
    private static boolean isPopToM;
    /**
     * Built by showConfirm; the confirm click finishes the page only while this is non-null.
     */
    private AlertDialog alertDialog;
    /**
     * Key under which makeBundle stores the order and initData reads it back.
     */
    private static final String BUNDLE_KEY_DELIVERY_DATA = "delivery_data";

    /**
     * Created on the first area click and reused for both areas; only its change listener is
     * swapped on each click.
     */
    private NewCityDialog cityDialog;

    /**
     * GPS fix read in initData; when present it gives the city dialog its default province, city
     * and district.
     */
    private LocationInfo locationInfo;
    /**
     * Serves as the DialogListener id, as the POI search type passed to startSearch and as the
     * type handed back to onGetResult; END_AREA does the same for the destination.
     */
    private static final int START_AREA = 0x01;
    private static final int END_AREA = 0x02;

    // 发件方信息
    private TextView start_name;
    private TextView start_phone;
    private TextView start_address;
    // 收货方信息
    private TextView end_address;
    private TextView end_name;
    private TextView end_phone;
    private TextView start_area;
    private TextView end_area;
    // 协议储运站地址
    private String mAgreedPlaceAdd;
    // 出发地址经纬度
    private double mAgreedPlaceLatitude;
    private double mAgreedPlaceLongitude;
    // 目的地址
    private String mEndPlaceAdd;
    // 目的地经纬度
    private double mEndLatitude;
    private double mEndLongitude;

    /**
     * Kept so onTaskSuccess can tell its response apart from the captcha check through match().
     */
    private ModifyLineInfoTask modifyLineInfoTask;

    /**
     * Created by isSend; onTaskSuccess matches its response to choose SMS verification or a direct
     * modifyLine.
     */
    private NeedSendCaptchaTask mSendCaptchaTask;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delivery_user_edit;
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy. Registration lets onEvent close this page on a detail refresh
        // event, including the one posted by the confirm button.
        EventBus.getDefault().register(this);
        start_address = (TextView) findViewById(R.id.start_address);
        end_address = (TextView) findViewById(R.id.end_address);
        start_area = (TextView) findViewById(R.id.start_area);
        end_area = (TextView) findViewById(R.id.end_area);
        start_name = (TextView) findViewById(R.id.start_name);
        end_name = (TextView) findViewById(R.id.end_name);
        start_phone = (TextView) findViewById(R.id.start_phone);
        end_phone = (TextView) findViewById(R.id.end_phone);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.cityexpress_line_detail_txt);
        setRightText(R.string.cmd_save);
    }

    @Override
    protected void initListener() {
        // Only the two area views get click handlers here; the confirm button gets this listener
        // in showConfirm.
        start_area.setOnClickListener(this);
        end_area.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 获取定位信息
        locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        // makeBundle stores a MobileStationOrderDetailBean for both input types it accepts,
        // converting the list bean into one first.
        mobileStationOrderDetailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BUNDLE_KEY_DELIVERY_DATA);
        start_address.setText(mobileStationOrderDetailBean.getStartAddress());
        start_area.setText(mobileStationOrderDetailBean.getStartArea());
        // In the POP to M case the destination views show the ForOut values, and every later read
        // or write of the destination follows the same choice.
        end_area.setText(isPopToM() ? mobileStationOrderDetailBean.getDestAreaForOut() : mobileStationOrderDetailBean.getDestArea());
        end_address.setText(isPopToM() ? mobileStationOrderDetailBean.getDestAddressForOut() : mobileStationOrderDetailBean.getDestAddress());
        start_name.setText(mobileStationOrderDetailBean.getStartLinkMan());
        end_name.setText(isPopToM() ? mobileStationOrderDetailBean.getDestLinkManForOut() : mobileStationOrderDetailBean.getDestLinkMan());
        start_phone.setText(mobileStationOrderDetailBean.getStartTel());
        end_phone.setText(isPopToM() ? mobileStationOrderDetailBean.getDestTelForOut() : mobileStationOrderDetailBean.getDestTel());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            // A new DialogListener is set on each click, so the shared dialog reports to the start
            // side here and to the destination side below.
            cityDialog.setOnChangeListener(new DialogListener(START_AREA));
            if (locationInfo != null) {
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
            }
            cityDialog.show();
        } else if (id == R.id.end_area) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
            }
            cityDialog.setOnChangeListener(new DialogListener(END_AREA));
            if (locationInfo != null) {
                cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
            }
            cityDialog.show();
        } else if (id == R.id.dialog_confirm) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
                EventBus.getDefault().post(event);

                finish();
            }
        }
    }

    /**
     * 获取结果
     *
     * @param poiSearchResult 结果点
     * @param type            1 为出发地址 2为目的地址
     */
    @Override
    public void onGetResult(PoiInfo poiSearchResult, int type) {
        // A null POI means the address could not be located. The waiting dialog opened by
        // clickRightText is closed and the save stops, leaving the bean unchanged, so the next
        // save searches again.
        if (poiSearchResult == null) {
            ToastUtils.toastShort(type == START_AREA ? R.string.text_input_sender_address_tip : R.string.text_input_addressee_address_tip);
            dismissWaitingDlg();
        } else {
            if (type == START_AREA) {
                mAgreedPlaceLatitude = poiSearchResult.location.latitude;
                mAgreedPlaceLongitude = poiSearchResult.location.longitude;
                // Coordinates are kept as strings, e.g. latitude 31.2 becomes "31.2".
                mobileStationOrderDetailBean.setStartLatitude(String.valueOf(mAgreedPlaceLatitude));
                mobileStationOrderDetailBean.setStartLongitude(String.valueOf(mAgreedPlaceLongitude));
                // Copying the on-screen address and area into the bean makes the start comparison
                // in clickRightText pass next time. The re-entry below then moves on to the
                // destination check instead of searching again.
                mobileStationOrderDetailBean.setStartAddress(start_address.getText().toString());
                mobileStationOrderDetailBean.setStartArea(start_area.getText().toString());
                clickRightText(null);
            } else if (type == END_AREA) {
                mEndLatitude = poiSearchResult.location.latitude;
                mEndLongitude = poiSearchResult.location.longitude;
                // Writes the ForOut fields or the regular ones, matching what initData displayed
                // and what clickRightText compares.
                if (isPopToM()) {
                    mobileStationOrderDetailBean.setDestLatitudeForOut(String.valueOf(mEndLatitude));
                    mobileStationOrderDetailBean.setDestLongitudeForOut(String.valueOf(mEndLongitude));
                    mobileStationOrderDetailBean.setDestAddressForOut(end_address.getText().toString());
                    mobileStationOrderDetailBean.setDestAreaForOut(end_area.getText().toString());
                } else {
                    mobileStationOrderDetailBean.setDestLatitude(String.valueOf(mEndLatitude));
                    mobileStationOrderDetailBean.setDestLongitude(String.valueOf(mEndLongitude));
                    mobileStationOrderDetailBean.setDestAddress(end_address.getText().toString());
                    mobileStationOrderDetailBean.setDestArea(end_area.getText().toString());
                }
                clickRightText(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 0 fills the start address and 1 the destination; missing coordinate
            // extras read as -1.0. Only the view and fields change, not the bean, so the next save
            // sees a changed address and geocodes it.
            case 0:
                mAgreedPlaceAdd = data.getStringExtra("address");
                mAgreedPlaceLatitude = data.getDoubleExtra("latitude", -1.0);
                mAgreedPlaceLongitude = data.getDoubleExtra("longitude", -1.0);
                start_address.setText(mAgreedPlaceAdd);
                break;
            case 1:
                mEndPlaceAdd = data.getStringExtra("address");
                mEndLatitude = data.getDoubleExtra("latitude", -1.0);
                mEndLongitude = data.getDoubleExtra("longitude", -1.0);
                end_address.setText(mEndPlaceAdd);
                break;
            default:
                break;
        }
    }

    public void clickLeft(View v) {
        finish();
    }

    @Override
    public void clickRightText(View view) {

        String tel = mobileStationOrderDetailBean.getStartTel();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.toastShort("发件人手机号码为空，不能修改线路信息！");
            return;
        }

        // Choosing a new area clears its address, so this check forces an address to be entered
        // for that area before saving.
        if (TextUtils.isEmpty(start_address.getText()) || TextUtils.isEmpty(end_address.getText())) {
            ToastUtils.toastShort(R.string.cityexpress_map_getaddress_hint_add);
            return;
        }
        String startAddress = start_address.getText().toString();
        String startArea = start_area.getText().toString();
        String endAddress = end_address.getText().toString();
        String endArea = end_area.getText().toString();

        // The start side is checked first. When its address or area differs from the bean, a POI
        // search runs in the bean's start city and this method returns. onGetResult calls it
        // again, with the bean updated, once a POI is found.
        if (!TextUtils.equals(mobileStationOrderDetailBean.getStartAddress(), startAddress) || !TextUtils.equals(mobileStationOrderDetailBean.getStartArea(), startArea)) {
            showWaitingDlg(false);
            PoiSearchResult.getInstance().startSearch(
                    START_AREA,
                    mobileStationOrderDetailBean.getStartCity(),
                    startArea,
                    startAddress,
                    this);
            return;
        }

        /**
         * 目的地址发生了变化
         */
        if (!TextUtils.equals(isPopToM() ? mobileStationOrderDetailBean.getDestAddressForOut() : mobileStationOrderDetailBean.getDestAddress(), endAddress)
                || !TextUtils.equals(isPopToM() ? mobileStationOrderDetailBean.getDestAreaForOut() : mobileStationOrderDetailBean.getDestArea(), endArea)) {
            // Reached only once the start side matches. The destination uses the same
            // search-and-return pattern, with the ForOut or regular values as isPopToM() chooses.
            showWaitingDlg(false);
            PoiSearchResult.getInstance().startSearch(END_AREA, mobileStationOrderDetailBean.getDestCity(), endArea, endAddress, this);
            return;
        }
        // Both sides now match the bean, so no search is pending and the waiting dialog can close.
        dismissWaitingDlg();

        String phone = mobileStationOrderDetailBean.getTempShipCustLinkTel();
        // SMS verification is tried only when the sender phone or the temporary ship contact phone
        // is a mobile number. Example: a landline sender phone and an empty contact phone go
        // straight to modifyLine, while a mobile sender phone goes through isSend first.
        if (!StringUtils.isMobileNO(tel) && (TextUtils.isEmpty(phone) || !StringUtils.isMobileNO(phone))) {
            modifyLine();
        } else {
            // 发件人，收件人发送短信验证；无法发起验证时直接修改
            if (!isSend()) {
                // isSend returns false when there is no GPS fix or the fix's city name is not in
                // the local city table; the line is then modified without a captcha check.
                modifyLine();
            }
        }
    }

    /**
     * Passes the order, the POP to M flag and the line-info purpose to SmsVerifyActivity, which
     * carries on from here; this page does not wait for a result.
     */
    private void sendVerifyCode() {
        Intent i = new Intent(this, SmsVerifyActivity.class);
        i.putExtras(SmsVerifyActivity.makeBundle(mobileStationOrderDetailBean, isPopToM(), SmsVerifyActivity.SMS_LINE_INFO));
        startActivity(i);
    }

    /**
     * Looks up the current GPS city by name in the Realm city table to get the city id the captcha
     * request needs.
     */
    private boolean isSend() {

        LocationInfo location = GPSMgr.getInstance(context).getLocationInfo();
        if (location != null) {
            CityInfo city = AppContext.getGlobalRealm().where(CityInfo.class).equalTo("cityName", location.getCity()).findFirst();
            if (city != null) {

                NeedSendCaptchaReq request = new NeedSendCaptchaReq();
                request.setProductType(mobileStationOrderDetailBean.getProductType());
                request.setBizType("1");
                request.setCityId(city.getCityId());
                request.setBusiNo(mobileStationOrderDetailBean.getBusiBookNo());

                mSendCaptchaTask = new NeedSendCaptchaTask(request,this);
                excuteTask(mSendCaptchaTask);
                // True means the answer arrives later in onTaskSuccess, so the caller must not
                // modify the line itself.
                return true;
            }
        }
        return false;
    }

    private void modifyLine() {
        ModifyLineInfoReq request = new ModifyLineInfoReq();
        request.setOrderId(mobileStationOrderDetailBean.getOrderId());
        // Start codes are sent only when a province code is present. The city and county codes are
        // then parsed too, and Integer.valueOf throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartProvinceCode())) {
            request.setShipProvince(Integer.valueOf(mobileStationOrderDetailBean.getStartProvinceCode()));
            request.setShipCity(Integer.valueOf(mobileStationOrderDetailBean.getStartCityCode()));
            request.setShipCounty(Integer.valueOf(mobileStationOrderDetailBean.getStartCountyCode()));
        }
        request.setShipCustAddr(mobileStationOrderDetailBean.getStartAddress());
        // Empty coordinates are left off the request rather than sent blank.
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartLongitude())) {
            request.setShipLongitude(mobileStationOrderDetailBean.getStartLongitude());
        }
        if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getStartLatitude())) {
            request.setShipLatitude(mobileStationOrderDetailBean.getStartLatitude());
        }
        // In the POP to M case the bean holds the ForOut codes as integers, and every destination
        // value is passed without an emptiness check.
        if (isPopToM()) {

            request.setCneeCustAddr(mobileStationOrderDetailBean.getDestAddressForOut());

            request.setCneeProvince(mobileStationOrderDetailBean.getDestProvinceCodeForOut());
            request.setCneeCity(mobileStationOrderDetailBean.getDestCityCodeForOut());
            request.setCneeCounty(mobileStationOrderDetailBean.getDestCountyCodeForOut());
            request.setCneeLongitude(mobileStationOrderDetailBean.getDestLongitudeForOut());
            request.setCneeLatitude(mobileStationOrderDetailBean.getDestLatitudeForOut());
        } else {
            request.setCneeCustAddr(mobileStationOrderDetailBean.getDestAddress());
            if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestProvinceCode())) {


                request.setCneeProvince(Integer.valueOf(mobileStationOrderDetailBean.getDestProvinceCode()));
                request.setCneeCity(Integer.valueOf(mobileStationOrderDetailBean.getDestCityCode()));
                request.setCneeCounty(Integer.valueOf(mobileStationOrderDetailBean.getDestCountyCode()));
            }
            if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestLongitude())) {
                request.setCneeLongitude(mobileStationOrderDetailBean.getDestLongitude());
            }
            if (!TextUtils.isEmpty(mobileStationOrderDetailBean.getDestLatitude())) {
                request.setCneeLatitude(mobileStationOrderDetailBean.getDestLatitude());
            }
        }

        // Mileage comes from a route between the two points. The modify task is built only inside
        // this callback, so it is sent after the mileage is set.
        RoutePlanSearchResult.getInstance().startSearch(request.getShipLatitude(), request.getShipLongitude(), request.getCneeLatitude(), request.getCneeLongitude(), route -> {
            if (route == null) {
                // With no route, the straight-line distance between the same coordinates is used
                // instead.
                request.setMileage(StringUtil.formatDistance(BaiduMapUtil.getDistance(request.getShipLatitude(),
                        request.getShipLongitude(),
                        request.getCneeLatitude(),
                        request.getCneeLongitude())));
            } else {
                request.setMileage(StringUtil.formatDistance(route.getDistance() + ""));
            }
            // The route search is stopped here after its result; the POI search is stopped in
            // onDestroy.
            RoutePlanSearchResult.getInstance().stop();
            modifyLineInfoTask = new ModifyLineInfoTask(request, this);
            excuteTask(modifyLineInfoTask);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PoiSearchResult.getInstance().stop();
    }

    /**
     * Besides building the bundle, this sets the static isPopToM flag. A station detail bean is
     * stored as is with the flag true. A list bean is copied field by field into a new station
     * bean with the flag false, its coordinates turned into text by concatenation. Any other type
     * leaves the bundle empty and the flag unchanged.
     */
    public static Bundle makeBundle(Serializable data) {
        Bundle bundle = new Bundle();
        if (data instanceof MobileStationOrderDetailBean) {
            isPopToM = true;
            bundle.putSerializable(BUNDLE_KEY_DELIVERY_DATA, data);
        } else if (data instanceof MobileUserOrderListDetailBeanEx) {
            isPopToM = false;
            MobileStationOrderDetailBean temp = new MobileStationOrderDetailBean();
            MobileUserOrderListDetailBeanEx listdata = (MobileUserOrderListDetailBeanEx) data;
            temp.setOrderId(listdata.getOrderId());
            temp.setStartAddress(listdata.getStartAddress());
            temp.setStartTel(listdata.getStartTel());
            temp.setStartLinkMan(listdata.getStartLinkMan());
            temp.setDestTel(listdata.getDestTel());
            temp.setStartCity(listdata.getStartCity());
            temp.setDestCity(listdata.getDestCity());
            temp.setDestAddress(listdata.getDestAddress());
            temp.setDestLinkMan(listdata.getDestLinkMan());
            temp.setDestArea(listdata.getDestArea());
            temp.setStartArea(listdata.getStartArea());
            temp.setStartLatitude(listdata.getStartLatitude() + "");
            temp.setStartLongitude(listdata.getStartLongitude() + "");
            temp.setDestLatitude(listdata.getDestLatitude() + "");
            temp.setDestLongitude(listdata.getDestLongitude() + "");
            bundle.putSerializable(BUNDLE_KEY_DELIVERY_DATA, temp);
        }
        return bundle;
    }

    private boolean isPopToM() {
        // True only when the launch data was a station bean and the order runs from locus POP to
        // locus M; that case uses the ForOut destination fields throughout this page.
        return isPopToM && mobileStationOrderDetailBean.getStartLocus().equals("POP") && mobileStationOrderDetailBean.getDestnLocus().equals("M");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event) {
        // Finishes on any detail refresh event, including the one this page posts from its confirm
        // button.
        finish();
    }


    /**
     * Shown after a successful modification. Back presses and outside touches cannot cancel it, so
     * the confirm button, handled in onClick, is its only close action.
     */
    public void showConfirm() {
        View inflate = View.inflate(this, R.layout.city_express_order_confirm, null);
        alertDialog = new AlertDialog.Builder(this, R.style.CustomProgressDialog).create();
        alertDialog.show();
        Button buttonConfirm = (Button) inflate.findViewById(R.id.dialog_confirm);
        buttonConfirm.setOnClickListener(this);
        Window window = alertDialog.getWindow();
        alertDialog.setContentView(inflate);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        window.setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Results that arrive after the page starts finishing are ignored.
        if (isFinishing())
            return;
        if (modifyLineInfoTask!=null && modifyLineInfoTask.match(response)){
            //提交成功
            OrderStatusChangeEvent eventChangeres = new OrderStatusChangeEvent();
            // The modify result posts an order status change carrying 15 to other listeners, then
            // opens the confirm dialog.
            eventChangeres.setOrderStatus(15);
            EventBus.getDefault().post(eventChangeres);
            showConfirm();
        }else if(mSendCaptchaTask!= null && mSendCaptchaTask.match(response)){

            // The captcha answer decides between SMS verification and an immediate modification.
            NeedSendCaptchaRes res = (NeedSendCaptchaRes)response;
            if(res.isNeedCaptcha()){
                sendVerifyCode();
            }else{
                modifyLine();
            }
        }
    }

    /**
     * Reports the city dialog's choice to the side named by id, START_AREA or END_AREA.
     */
    private class DialogListener implements NewCityDialog.ClickListenerInterface {
        private int id;

        DialogListener(int id) {
            this.id = id;
        }

        @Override
        public void onChange(String province, String province_code, String city, String city_code, String county, String county_code) {
            if (START_AREA == id) {
                // The label drops the province when the province name contains the province code
                // text; otherwise it joins province, city and county. A label equal to the current
                // area resets nothing, so picking the same area again keeps the typed address.
                String addressCountry = province.contains(province_code) ? city + county : province + city + county;
                if (TextUtils.equals(start_area.getText(), addressCountry)) {
                    return;
                }
                // A new area clears the address and zeroes its coordinates, so clickRightText's
                // empty-address check makes the user enter an address for the new area, which is
                // then geocoded.
                start_address.setText("");
                mAgreedPlaceLatitude = 0;
                mAgreedPlaceLongitude = 0;
                start_area.setText(addressCountry);
                mobileStationOrderDetailBean.setStartProvide(province);
                mobileStationOrderDetailBean.setStartCity(city);
                mobileStationOrderDetailBean.setStartCounty(county);
                mobileStationOrderDetailBean.setStartCityCode(city_code);
                mobileStationOrderDetailBean.setStartProvinceCode(province_code);
                mobileStationOrderDetailBean.setStartCountyCode(county_code);
            } else if (END_AREA == id) {
                String addressCountry = province.contains(province_code) ? city + county : province + city + county;
                if (TextUtils.equals(end_area.getText(), addressCountry)) {
                    return;
                }
                end_address.setText("");
                mEndLatitude = 0;
                mEndLongitude = 0;
                end_area.setText(addressCountry);
                if (isPopToM()) {
                    mobileStationOrderDetailBean.setDestProvideForOut(province);
                    mobileStationOrderDetailBean.setDestCityForOut(city);
                    mobileStationOrderDetailBean.setDestCountyForOut(county);
                    // ForOut codes are stored as integers, so parseInt throws
                    // NumberFormatException on non-numeric codes; the regular fields below keep
                    // the text.
                    mobileStationOrderDetailBean.setDestCityCodeForOut(Integer.parseInt(city_code));
                    mobileStationOrderDetailBean.setDestProvinceCodeForOut(Integer.parseInt(province_code));
                    mobileStationOrderDetailBean.setDestCountyCodeForOut(Integer.parseInt(county_code));
                } else {
                    mobileStationOrderDetailBean.setDestProvide(province);
                    mobileStationOrderDetailBean.setDestCity(city);
                    mobileStationOrderDetailBean.setDestCounty(county);
                    mobileStationOrderDetailBean.setDestCityCode(city_code);
                    mobileStationOrderDetailBean.setDestProvinceCode(province_code);
                    mobileStationOrderDetailBean.setDestCountyCode(county_code);
                }
            }
        }
    }
}
