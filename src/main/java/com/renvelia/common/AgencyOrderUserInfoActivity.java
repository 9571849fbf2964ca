/*
 * Collects sender and recipient details for an agency order and decides which pickup-time choices
 * to offer. initData pre-fills both the sender and recipient region from the current GPS fix by
 * matching its province, city and district names against the local Realm tables, then requests
 * time labels for the matched city. The region and coordinate fields are later overwritten by the
 * city dialog through onChange or by an address picker through onActivityResult, whichever the
 * user used last. When the time-label reply arrives, onTaskSuccess fills the second spinner, and a
 * failed request closes the screen. Subclasses supply the listeners and read the protected fields.
 */
package com.renvelia.common;

import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.overlayutil.PoiSearchResult;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.TimeLableBean;
import com.renvelia.cityexpress.system.network.request.GetTimeLabelReq;
import com.renvelia.cityexpress.system.network.response.GetTimeLabelRes;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.order.system.network.task.GetTimeLabelTask;

import io.realm.Realm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AgencyOrderUserInfoActivity extends BaseAppTitleActivity implements NewCityDialog
        .ClickListenerInterface {
    /**
     * Request codes that onActivityResult uses to decide whether a picked address fills the sender
     * fields or the recipient fields; any other request code is ignored.
     */
    public static final int REQ_SENDER_ADDRESS = 1;
    public static final int REQ_RECEIVE_ADDRESS = 2;
    /**
     * Items currently shown in mSpinnerTwo, rebuilt by each initSpinner call; it holds one or two
     * entries, so a given index means different options depending on the time window.
     */
    protected List<String> strings;
    protected NewCityDialog cityDialog;
    protected EditText mSenderName;
    protected EditText mSenderPhone;
    protected EditText mSenderAddress;
    protected EditText mSenderHouseNumber;
    protected EditText mAddresseeName;
    protected EditText mAddresseePhone;
    protected EditText mAddresseeAddress;
    protected EditText mAddresseeHouseNumber;
    protected TextView sendAdrEdit;
    protected TextView receiveAdarEdit;
    protected ImageView mSenderLocation;
    protected ImageView mReceiveLocation;
    protected Button mNext;
    protected AppCompatSpinner mSpinnerOne;
    protected AppCompatSpinner mSpinnerTwo;
    protected String senderName;
    protected String senderPhone;
    protected String senderAddress;
    protected String addresseeName;
    protected String addresseePhone;
    protected String addresseeAddress;

    protected String mSendAdrEdit;
    protected String mReceiveAdarEdit;
    protected LocationInfo locationInfo;
    /**
     * Coordinates are set only from an address picker result in onActivityResult; initData and
     * onChange leave them untouched, so they stay null until a picker returns.
     */
    protected BigDecimal mSenderLatitude;
    protected BigDecimal mSenderLongitude;
    /**
     * Region codes and names for each side are written by three paths: the GPS prefill in
     * initData, the city dialog in onChange and the address picker in onActivityResult.
     */
    protected String mSenderProvinceCode;
    protected String mSenderCityCode;
    protected String mSenderCountyCode;
    protected String mSenderProvinceName;
    protected String mSenderCityName;
    protected String mSenderCountyName;

    protected BigDecimal mReceiveLatitude;
    protected BigDecimal mReceiveLongitude;
    protected String mReceiveProvinceCode;
    protected String mReceiveCityCode;
    protected String mReceiveCountyCode;
    protected String mReceiveProvinceName;
    protected String mReceiveCityName;
    protected String mReceiveCountyName;
    /**
     * Last time-label data received, kept for subclasses; null until the request succeeds.
     */
    protected TimeLableBean mData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_agency_order_userinfo;
    }

    @Override
    protected void initView() {
        mSenderName = findViewById(R.id.et_sender_name);
        mSenderPhone = findViewById(R.id.et_sender_phone);
        mSenderAddress = findViewById(R.id.et_sender_address);
        mSenderHouseNumber = findViewById(R.id.et_sender_house_number);

        mAddresseeName = findViewById(R.id.et_addressee_name);
        mAddresseePhone = findViewById(R.id.et_addressee_phone);
        mAddresseeAddress = findViewById(R.id.et_addressee_address);
        mAddresseeHouseNumber = findViewById(R.id.et_addressee_house_number);

        sendAdrEdit = findViewById(R.id.send_adr_edit);
        receiveAdarEdit = findViewById(R.id.receive_adr_edit);

        mSenderLocation = findViewById(R.id.iv_sender_location);
        mReceiveLocation = findViewById(R.id.iv_receive_location);

        mNext = findViewById(R.id.btn_next);

        mSpinnerOne = findViewById(R.id.spinner_one);
        mSpinnerTwo = findViewById(R.id.spinner_two);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.agency_order_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // Without a location fix nothing is prefilled and getTime is never called, so the spinner
        // stays empty.
        locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        if (locationInfo == null) {
            return;
        }
        // The Realm opened here is closed on each of the paths below that return after it is
        // obtained.
        Realm mRealm = AppContext.getGlobalRealm();
        // Province and city are matched by exact name, while the county is matched by name within
        // the found city, so the same district name in another city is not picked.
        ProvinceInfo provinceInfo = mRealm.where(ProvinceInfo.class).equalTo("provinceName", locationInfo.province)
                .findFirst();
        CityInfo cityInfo = mRealm.where(CityInfo.class).equalTo("cityName", locationInfo.city).findFirst();
        // A missing city ends setup here, because getTime needs cityId.
        if (cityInfo == null) {
            mRealm.close();
            return;
        }
        cityId = cityInfo.getCityId();

        CountyInfo countyInfo = mRealm.where(CountyInfo.class).equalTo("cityId", cityId).equalTo("countyName",
                locationInfo.district)
                .findFirst();
        // With a city but no province or county match, time labels are still requested, but the
        // region fields stay empty.
        if (provinceInfo == null || countyInfo == null) {
            getTime();
            mRealm.close();
            return;
        }

        mSenderProvinceCode = provinceInfo.getProvinceId();
        mSenderCityCode = cityId;
        mSenderCountyCode = countyInfo.getCountyId();

        mSenderProvinceName = locationInfo.province;
        mSenderCityName = locationInfo.city;
        mSenderCountyName = locationInfo.district;
        // Both sides start from the same location, so sender and recipient show identical region
        // text until the user changes one.
        sendAdrEdit.setText(locationInfo.province + locationInfo.city + locationInfo.district);

        mReceiveProvinceCode = provinceInfo.getProvinceId();
        mReceiveCityCode = cityId;
        mReceiveCountyCode = countyInfo.getCountyId();

        mReceiveProvinceName = locationInfo.province;
        mReceiveCityName = locationInfo.city;
        mReceiveCountyName = locationInfo.district;
        receiveAdarEdit.setText(locationInfo.province + locationInfo.city + locationInfo.district);
        getTime();
        mRealm.close();

    }

    /**
     * Id of the city matched in initData, stored as a string and parsed to an integer by getTime;
     * it stays null if no city matched.
     */
    private String cityId;

    @Override
    protected void initListener() {

    }

    @Override
    public void onChange(String province, String provinceCode, String city, String cityCode, String area,
                         String areaCode) {
        // The dialog's flag tells which side it was opened for; any flag other than the
        // start-address one updates the recipient.
        if (cityDialog.getFlag() == SystemDefine.NEW_CITY_DIALOG_FLAG_START_ADDRESS) {
            mSenderProvinceCode = provinceCode;
            mSenderCityCode = cityCode;
            mSenderCountyCode = areaCode;

            mSenderProvinceName = province;
            mSenderCityName = city;
            mSenderCountyName = area;
            // The leading empty string forces string concatenation; a null part appears as the
            // text null.
            sendAdrEdit.setText("" + province + city + area);
        } else {
            mReceiveProvinceCode = provinceCode;
            mReceiveCityCode = cityCode;
            mReceiveCountyCode = areaCode;

            mReceiveProvinceName = province;
            mReceiveCityName = city;
            mReceiveCountyName = area;
            receiveAdarEdit.setText("" + province + city + area);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early, so the previous values stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The picker must put a Serializable AddressModel under address_info; a missing extra
        // gives null and only a toast.
        AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
        LogCat.e("zx", "addressModel-->>" + JSON.toJSONString(addressModel));
        if (addressModel == null) {
            ToastUtils.toastShort("返回地址信息错误！");
            return;
        }
        // Each branch replaces the coordinates, codes, names, region label and street text of one
        // side; the other side is untouched.
        switch (requestCode) {
            case REQ_SENDER_ADDRESS:
                mSenderLatitude = new BigDecimal(addressModel.getLatitude());
                mSenderLongitude = new BigDecimal(addressModel.getLongitude());
                mSenderProvinceCode = addressModel.getProvinceCode();
                mSenderCityCode = addressModel.getCityCode();
                mSenderCountyCode = addressModel.getCountyCode();
                mSenderProvinceName = addressModel.getProvinceName();
                mSenderCityName = addressModel.getCityName();
                mSenderCountyName = addressModel.getDistrict();
                sendAdrEdit.setText(
                        addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrict());
                mSenderAddress.setText(addressModel.getAddressinfo());
                break;
            case REQ_RECEIVE_ADDRESS:
                mReceiveLatitude = new BigDecimal(addressModel.getLatitude());
                mReceiveLongitude = new BigDecimal(addressModel.getLongitude());
                mReceiveProvinceCode = addressModel.getProvinceCode();
                mReceiveCityCode = addressModel.getCityCode();
                mReceiveCountyCode = addressModel.getCountyCode();
                mReceiveProvinceName = addressModel.getProvinceName();
                mReceiveCityName = addressModel.getCityName();
                mReceiveCountyName = addressModel.getDistrict();
                receiveAdarEdit.setText(
                        addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrict());
                mAddresseeAddress.setText(addressModel.getAddressinfo());
                break;
        }

    }

    @Override
    public void onDestroy() {
        // The shared POI search singleton is stopped before the base teardown.
        PoiSearchResult.getInstance().stop();
        super.onDestroy();
    }


    /**
     * Kept so onTaskSuccess and onTaskError can tell this request's replies apart from other tasks
     * run by the base activity.
     */
    private GetTimeLabelTask getTimeLableTask;

    private void getTime() {
        GetTimeLabelReq getTimeLabelReq = new GetTimeLabelReq();
        // Integer.valueOf throws NumberFormatException if cityId is null or not a decimal number;
        // initData only calls this after cityId is set.
        getTimeLabelReq.setCityId(Integer.valueOf(cityId));
        getTimeLabelReq.setProductType("OTCKD");
        getTimeLableTask = new GetTimeLabelTask(getTimeLabelReq, this);
        excuteTask(getTimeLableTask);
    }

    /**
     * Rebuilds the list and adapter on every call: with show true the list is same-time then
     * next-time, with show false only next-time, so position 0 changes meaning. Only mSpinnerTwo
     * is set here.
     */
    protected void initSpinner(boolean show) {
        strings = new ArrayList<>();
        if (show)
            strings.add(getString(R.string.cmd_same_time));
        strings.add(getString(R.string.cmd_next_time));
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                strings);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTwo.setAdapter(mAdapter);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (getTimeLableTask != null && getTimeLableTask.match(response)) {
            GetTimeLabelRes textsRes = (GetTimeLabelRes) response;
            TimeLableBean data = textsRes.getData();
            mData = data;
            // nextDay is the date from getNextDay(1) at midnight, and str2Date is today's date
            // joined with the end time from the reply.
            Date nextDay = DateUtils.str2Date(DateUtils.getNextDay(1, "yyyy-MM-dd"), "yyyy-MM-dd");
            Date str2Date = DateUtils.str2Date(DateUtils.getCurDateStr("yyyy-MM-dd") + " " + data.getEndDate(),
                    "yyyy-MM-dd HH:mm");
            // The same-time option is dropped from one hour before the end time until nextDay.
            // Example: an end time of 18:00 gives a window starting at 17:00; at 17:30 only
            // next-time is offered, at 16:00 both are.
            if (System.currentTimeMillis() > str2Date.getTime() - 60 * 60 * 1000
                    && System.currentTimeMillis() < nextDay.getTime()) {
                initSpinner(false);
            } else {
                initSpinner(true);
            }

        }
    }

    @Override
    public void onTaskError(long taskId, int errCode, String errMsg) {
        super.onTaskError(taskId, errCode, errMsg);
        // Only a failure of the time-label task closes the screen, since without pickup times the
        // order cannot be completed.
        if (getTimeLableTask != null && getTimeLableTask.match(taskId)) {
            ToastUtils.toastShort("获取系统取件时间错误无法完成下单！");
            finish();
        }

    }
}
