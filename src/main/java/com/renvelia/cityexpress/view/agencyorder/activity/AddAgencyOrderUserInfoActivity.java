/*
 * Collects sender and receiver details for an agency order. It builds on
 * AgencyOrderUserInfoActivity, whose fields (text inputs, spinners, region codes and names,
 * coordinates, city dialog) it reads and writes. initData stamps account data and defaults onto
 * the shared request fetched from AgencyOrderMainActivity. Tapping next validates the inputs in a
 * fixed order. It then fills any missing coordinates by POI search, sender first (type 1) and
 * receiver next (type 2), with onGetResult chaining the two searches. Once all four coordinates
 * exist, the private next() stores both addresses, sets the mileage from a driving route, and
 * opens the goods info screen. The spinners set the item code and timeLines on the same request.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.overlayutil.PoiSearchResult;
import com.baidu.mapapi.overlayutil.RoutePlanSearchResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.common.AgencyOrderUserInfoActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.system.common.bean.AddressInfo;

import java.math.BigDecimal;

public class AddAgencyOrderUserInfoActivity extends AgencyOrderUserInfoActivity implements View.OnClickListener, PoiSearchResult.OnGetResultListener, AdapterView.OnItemSelectedListener {

    private AgencyOrderReq mAgencyOrderReq;

    @Override
    protected void initView() {
        super.initView();
        // The first spinner selects the item code in onItemSelected.
        mSpinnerOne.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // Every click, including the next button, is routed to onClick below, and both spinners
        // report to onItemSelected.
        sendAdrEdit.setOnClickListener(this);
        receiveAdarEdit.setOnClickListener(this);
        mSenderLocation.setOnClickListener(this);
        mReceiveLocation.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mSpinnerOne.setOnItemSelectedListener(this);
        mSpinnerTwo.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();

        // These defaults are stamped each time the screen initialises. The courier id is the
        // current account id, itemCode "OTCKD" matches position 0 of the first spinner, and
        // timeLines 1 is the immediate default.
        mAgencyOrderReq.setOrderRecType(2);
        mAgencyOrderReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
        mAgencyOrderReq.setAccountId(AppContext.getInstance().getAccountId());
        mAgencyOrderReq.setCourierId(AppContext.getInstance().getAccountId());
        mAgencyOrderReq.setCourierAcctUsername(AppContext.getInstance().getUserBean().getAcctUsername());
        mAgencyOrderReq.setCourierAcctUserRealName(AppContext.getInstance().getUserBean().getRealName());
        mAgencyOrderReq.setTransType(2);
        mAgencyOrderReq.setItemCode("OTCKD");
        mAgencyOrderReq.setAccessMethod(1);
        mAgencyOrderReq.setTimeLines(1);
    }

    @Override
    protected void initSpinner(boolean orderType) {
        // Only delegates to the base implementation.
        super.initSpinner(orderType);
    }

    public void next(View v) {
        // The trimmed values go into base-class fields, which the later POI searches and the
        // private next() read.
        senderName = mSenderName.getText().toString().trim();
        senderPhone = mSenderPhone.getText().toString().trim();
        mSendAdrEdit = sendAdrEdit.getText().toString().trim();
        senderAddress = mSenderAddress.getText().toString().trim();
        addresseeName = mAddresseeName.getText().toString().trim();
        addresseePhone = mAddresseePhone.getText().toString().trim();
        mReceiveAdarEdit = receiveAdarEdit.getText().toString().trim();
        addresseeAddress = mAddresseeAddress.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure with a toast. Focus moves
        // to the failing text field, except for the two region fields, which only show a toast.
        if (TextUtils.isEmpty(senderName)) {
            ToastUtils.toastShort(R.string.text_sender_name_tip);
            mSenderName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(senderPhone)) {
            ToastUtils.toastShort(R.string.text_sender_phone_tip);
            mSenderPhone.requestFocus();
            return;
        }
        // A non-empty but malformed phone number shows the same message as an empty one.
        if (!StringUtils.isPhoneNO(senderPhone)) {
            ToastUtils.toastShort(R.string.text_sender_phone_tip);
            mSenderPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mSendAdrEdit)) {
            ToastUtils.toastShort(R.string.text_sender_address_tip);
            return;
        }
        if (TextUtils.isEmpty(senderAddress)) {
            ToastUtils.toastShort(R.string.text_sender_detailed_tip);
            mSenderAddress.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(addresseeName)) {
            ToastUtils.toastShort(R.string.text_addressee_name_tip);
            mAddresseeName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(addresseePhone)) {
            ToastUtils.toastShort(R.string.text_addressee_phone_tip);
            mAddresseePhone.requestFocus();
            return;
        }
        if (!StringUtils.isPhoneNO(addresseePhone)) {
            ToastUtils.toastShort(R.string.text_addressee_phone_tip);
            mAddresseePhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mReceiveAdarEdit)) {
            ToastUtils.toastShort(R.string.text_addressee_address_tip);
            return;
        }
        if (TextUtils.isEmpty(addresseeAddress)) {
            ToastUtils.toastShort(R.string.text_addressee_detailed_tip);
            mAddresseeAddress.requestFocus();
            return;
        }

        // 1 寄件地址检索，2 收件地址检索
        if (mSenderLatitude==null || mSenderLongitude==null) {
            // The waiting dialog stays up across the chained searches. It is dismissed in
            // onGetResult on a failed search or in the route callback once it finishes.
            showWaitingDlg(false);
            // The query passes the city name, city plus county, and the detailed address. The
            // house number field is not part of the search.
            PoiSearchResult.getInstance().startSearch(1, mSenderCityName, mSenderCityName + mSenderCountyName, senderAddress, this);
        } else if(mReceiveLatitude==null || mReceiveLongitude==null){
            showWaitingDlg(false);
            // This branch runs only when the sender coordinates are already set, so one search is
            // enough before next() runs.
            PoiSearchResult.getInstance().startSearch(2, mReceiveCityName, mReceiveCityName + mReceiveCountyName,addresseeAddress, this);
        }else {
            next();
        }

    }

    @Override
    public void onClick(View v) {
        // Guards against a rapid second tap before dispatching by view id.
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.iv_sender_location) {
            // Both location icons open the same map screen and are told apart only by their
            // request code.
            startActivityForResult(new Intent(this, GetAddressMapActivity.class), REQ_SENDER_ADDRESS);
        } else if (id == R.id.iv_receive_location) {
            startActivityForResult(new Intent(this, GetAddressMapActivity.class), REQ_RECEIVE_ADDRESS);
        } else if (id == R.id.send_adr_edit) {
            // One dialog serves both region fields. It is created once, its default region comes
            // from locationInfo only at creation, and the flag set before each show is what
            // differs between the two uses.
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
                cityDialog.setOnChangeListener(this);
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
                }
            }
            cityDialog.setFlag(SystemDefine.NEW_CITY_DIALOG_FLAG_START_ADDRESS);
            cityDialog.show();
        } else if (id == R.id.receive_adr_edit) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
                cityDialog.setOnChangeListener(this);
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
                }
            }
            cityDialog.setFlag(SystemDefine.NEW_CITY_DIALOG_FLAG_END_ADDRESS);
            cityDialog.show();
        } else if (id == R.id.btn_next) {
            next(v);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Only delegates to the base implementation.
        super.onTaskSuccess(response);
    }

    /**
     * Precondition: all four coordinates are non-null, because their toString calls below would
     * otherwise throw. Both callers reach this only after both pairs are set.
     */
    private void next() {
        AddressInfo senderAddr = new AddressInfo();
        senderAddr.setName(senderName);
        senderAddr.setTelephone(senderPhone);
        senderAddr.setProvince(mSenderProvinceCode);
        senderAddr.setCity(mSenderCityCode);
        senderAddr.setCounty(mSenderCountyCode);
        // The house number text is appended with no separator, so "Main St 5" plus "Room 2"
        // becomes "Main St 5Room 2".
        senderAddr.setDetailAddress(senderAddress + mSenderHouseNumber.getText().toString());
        senderAddr.setAddressLatitude(mSenderLatitude);
        senderAddr.setAddressLongitude(mSenderLongitude);
        senderAddr.setProvinceName(mSenderProvinceName);
        senderAddr.setCityName(mSenderCityName);
        senderAddr.setCountyName(mSenderCountyName);
        mAgencyOrderReq.setSenderAddr(senderAddr);

        AddressInfo receiverAddr = new AddressInfo();
        receiverAddr.setName(addresseeName);
        receiverAddr.setTelephone(addresseePhone);
        receiverAddr.setProvince(mReceiveProvinceCode);
        receiverAddr.setCity(mReceiveCityCode);
        receiverAddr.setCounty(mReceiveCountyCode);
        receiverAddr.setDetailAddress(addresseeAddress + mAddresseeHouseNumber.getText().toString());
        receiverAddr.setAddressLatitude(mReceiveLatitude);
        receiverAddr.setAddressLongitude(mReceiveLongitude);
        receiverAddr.setProvinceName(mReceiveProvinceName);
        receiverAddr.setCityName(mReceiveCityName);
        receiverAddr.setCountyName(mReceiveCountyName);
        mAgencyOrderReq.setReceiverAddr(receiverAddr);

        // The route search is asynchronous, so the next screen starts only from inside this
        // callback.
        RoutePlanSearchResult.getInstance().startSearch(mSenderLatitude.toString(),
                mSenderLongitude.toString(),
                mReceiveLatitude.toString(),
                mReceiveLongitude.toString(),
                new RoutePlanSearchResult.OnGetResultListener() {
                    @Override
                    public void onGetResult(DrivingRouteLine drivingRouteLine) {
                        // Without a driving route, the straight-line distance between the two
                        // points is used. Otherwise the route's distance is converted to a string
                        // and formatted the same way.
                        if (null == drivingRouteLine) {
                            mAgencyOrderReq.setMileage(StringUtil.formatDistance(BaiduMapUtil.getDistance(mSenderLatitude.toString(),
                                    mSenderLongitude.toString(),
                                    mReceiveLatitude.toString(),
                                    mReceiveLongitude.toString())));
                        } else {
                            mAgencyOrderReq.setMileage(StringUtil.formatDistance(String.valueOf(drivingRouteLine.getDistance())));
                        }

                        // The dialog is dismissed and the route search stopped before the goods
                        // screen opens. mData is passed along under "key_name_one".
                        dismissWaitingDlg();
                        RoutePlanSearchResult.getInstance().stop();

                        //timeLines 默认为1 即刻  下个页面即可直接传递
                        Intent goods = new Intent(AddAgencyOrderUserInfoActivity.this, AddAgencyGoodsInfoActivity.class);
                        goods.putExtra("key_name_one", mData);
                        startActivity(goods);
                    }
                });


    }

    @Override
    public void onGetResult(PoiInfo poiInfo, int type) {
        // On a failed search the coordinates stay null, so the next tap on the next button
        // searches again.
        if (poiInfo == null) {
            ToastUtils.toastShort(type == 1 ? R.string.text_input_sender_address_tip : R.string.text_input_addressee_address_tip);
            dismissWaitingDlg();
            return;
        }

        // Example: if both pairs were missing, the type 1 result fills the sender pair and then
        // starts the type 2 search. If the receiver pair was already set, next() runs at once.
        if (type == 1) {
            mSenderLatitude = BigDecimal.valueOf(poiInfo.location.latitude);
            mSenderLongitude = BigDecimal.valueOf(poiInfo.location.longitude);
            if (mReceiveLatitude == null || mReceiveLongitude == null) {
                PoiSearchResult.getInstance().startSearch(2, mReceiveCityName, mReceiveCityName + mReceiveCountyName,addresseeAddress, this);
            } else {
                next();
            }
        } else if (type == 2) {
            // A type 2 search is started only once the sender pair is set, so calling next() here
            // meets its precondition.
            mReceiveLatitude = BigDecimal.valueOf(poiInfo.location.latitude);
            mReceiveLongitude = BigDecimal.valueOf(poiInfo.location.longitude);
            next();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();
        // Position 0 selects "OTCKD" and shows the time spinner. Any other position selects
        // "OTCZS" and hides it.
        if (parentId == R.id.spinner_one) {
            if (0 == position) {
                mAgencyOrderReq.setItemCode("OTCKD");
                mSpinnerTwo.setVisibility(View.VISIBLE);
            } else {
                mAgencyOrderReq.setItemCode("OTCZS");
                mSpinnerTwo.setVisibility(View.GONE);
            }
            // Picking an item type sets time lines to 0; for "OTCKD" the second spinner's current
            // choice then sets it to 1 or 2. Selecting "OTCZS" hides that spinner, so 0 stays.
            mAgencyOrderReq.setTimeLines(0);
            int timePosition = mSpinnerTwo.getSelectedItemPosition();
            if (0 == position && timePosition != AdapterView.INVALID_POSITION) {
                // Example: if the time spinner currently shows the cmd_next_time text, timeLines
                // becomes 2, any other entry gives 1, and with no selection it stays 0.
                mAgencyOrderReq.setTimeLines(getString(R.string.cmd_next_time).equals(strings.get(timePosition)) ? 2 : 1);
            }
        } else if (parentId == R.id.spinner_two) {
            // The choice is decided by comparing the displayed text from strings with
            // cmd_next_time, not by position.
            if (getString(R.string.cmd_next_time).equals(strings.get(position))) {
                //预约下单
                mAgencyOrderReq.setTimeLines(2);
            } else {
                //即刻下单
                mAgencyOrderReq.setTimeLines(1);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
