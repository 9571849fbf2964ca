/*
 * Collects the sender's and receiver's contact details and addresses for an agency order, checks
 * them, and fills the shared AgencyOrderReq before opening the goods screen. initData first writes
 * fixed order fields and the logged-in account into the request. Pressing next checks each field
 * in order and stops at the first bad one; any address without coordinates is then looked up by
 * POI search, the sender first (search type 1), then the receiver (type 2), each result feeding
 * the next step through onGetResult. Once both coordinates exist, next builds both AddressInfo
 * objects, plans a driving route to set the mileage, and starts AddAgencyGoodsInfoActivity.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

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
import com.renvelia.common.AgencyOrderUserInfoActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.system.common.bean.AddressInfo;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;

import java.math.BigDecimal;

public class AddAgencyOrderUserInfoActivity extends AgencyOrderUserInfoActivity implements
        View.OnClickListener, PoiSearchResult.OnGetResultListener, AdapterView.OnItemSelectedListener {
    /**
     * Shared with the other order screens through AgencyOrderMainActivity, so values written here
     * are what the payment screen later submits.
     */
    private AgencyOrderReq mAgencyOrderReq;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        sendAdrEdit.setOnClickListener(this);
        receiveAdarEdit.setOnClickListener(this);
        mSenderLocation.setOnClickListener(this);
        mReceiveLocation.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mSpinnerTwo.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The fixed values below overwrite any earlier ones each time this screen initialises; the
        // account id is used both as the account and as the courier.
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        mAgencyOrderReq.setOrderRecType(2);
        mAgencyOrderReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
        mAgencyOrderReq.setAccountId(AppContext.getInstance().getAccountId());
        // 经济员 背包客
        mAgencyOrderReq.setCourierId(AppContext.getInstance().getAccountId());
        mAgencyOrderReq.setCourierAcctUsername(AppContext.getInstance().getUserBean().getAcctUsername());
        mAgencyOrderReq.setCourierAcctUserRealName(AppContext.getInstance().getUserBean().getRealName());
        // 类型本地货运
        mAgencyOrderReq.setTransType(2);
        // 经济件
        mAgencyOrderReq.setItemCode("OTCKD");
        // 手动
        mAgencyOrderReq.setAccessMethod(1);
        // 上门取件时间下单即收
        mAgencyOrderReq.setTimeLines(1);
    }

    @Override
    protected void initSpinner(boolean isOnlyImm) {
        super.initSpinner(isOnlyImm);
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        NewCityDialog mCityDialog = null;
        int id = v.getId();
        if (id == R.id.send_adr_edit) {
            // One city dialog is created lazily and reused for both address fields; its default
            // region comes from locationInfo only when it is first built.
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
                cityDialog.setOnChangeListener(this);
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
                }
            }
            // The flag set just before showing is what tells the shared dialog which field, sender
            // or receiver, it is serving this time.
            cityDialog.setFlag(SystemDefine.NEW_CITY_DIALOG_FLAG_START_ADDRESS);
            mCityDialog = cityDialog;
        } else if (id == R.id.receive_adr_edit) {
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(this);
                cityDialog.setOnChangeListener(this);
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
                }
            }
            cityDialog.setFlag(SystemDefine.NEW_CITY_DIALOG_FLAG_END_ADDRESS);
            mCityDialog = cityDialog;
        } else if (id == R.id.iv_sender_location) {
            // Map picking returns through the request code, so the method returns here and never
            // reaches the dialog show below.
            Intent senderIntent = new Intent(this, GetAddressMapActivity.class);
            startActivityForResult(senderIntent, REQ_SENDER_ADDRESS);
            return;
        } else if (id == R.id.iv_receive_location) {
            Intent adrsseeIntent = new Intent(this, GetAddressMapActivity.class);
            startActivityForResult(adrsseeIntent, REQ_RECEIVE_ADDRESS);
            return;
        } else if (id == R.id.btn_next) {
            // Field values are trimmed and stored in inherited fields so next and the search
            // callbacks can read them after this method returns.
            senderName = mSenderName.getText().toString().trim();
            senderPhone = mSenderPhone.getText().toString().trim();
            mSendAdrEdit = sendAdrEdit.getText().toString().trim();
            senderAddress = mSenderAddress.getText().toString().trim();
            addresseeName = mAddresseeName.getText().toString().trim();
            addresseePhone = mAddresseePhone.getText().toString().trim();
            mReceiveAdarEdit = receiveAdarEdit.getText().toString().trim();
            addresseeAddress = mAddresseeAddress.getText().toString().trim();
            if (TextUtils.isEmpty(senderName)) {
                ToastUtils.toastShort(R.string.text_sender_name_tip);
                mSenderName.requestFocus();
                return;
            }
            // An empty or non-matching phone number fails the same check and gets the same tip.
            if (TextUtils.isEmpty(senderPhone) || !StringUtils.isPhoneNO(senderPhone)) {
                ToastUtils.toastShort(R.string.text_sender_phone_tip);
                mSenderPhone.requestFocus();
                return;
            }
            // The region fields are filled from the city dialog, so only a tip is shown and focus
            // is not moved.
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
            if (TextUtils.isEmpty(addresseePhone) || !StringUtils.isPhoneNO(addresseePhone)) {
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
            // Coordinates are missing when the address was typed rather than picked on the map;
            // the query uses the city name, city plus county name, and the detail address, and the
            // waiting dialog stays up until next or a failed search closes it.
            if (mSenderLatitude == null || mSenderLongitude == null) {
                showWaitingDlg(false);
                PoiSearchResult.getInstance().startSearch(1, mSenderCityName, mSenderCityName + mSenderCountyName, senderAddress, this);
            } else if (mReceiveLatitude == null || mReceiveLongitude == null) {
                showWaitingDlg(false);
                PoiSearchResult.getInstance().startSearch(2, mReceiveCityName, mReceiveCityName + mReceiveCountyName, addresseeAddress, this);
            } else {
                next();
            }
        }

        // Only the two region fields set this local, so every other branch either returned or
        // leaves nothing to show.
        if (mCityDialog != null) {
            mCityDialog.show();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
    }

    private void next() {
        // Closes the waiting dialog opened before a POI search; harmless when next is called
        // directly with no search running.
        dismissWaitingDlg();
        AddressInfo senderInfo = new AddressInfo();
        senderInfo.setName(senderName);
        senderInfo.setTelephone(senderPhone);

        senderInfo.setProvince(mSenderProvinceCode);
        senderInfo.setCity(mSenderCityCode);
        senderInfo.setCounty(mSenderCountyCode);
        // The house number text is appended with no separator, so "Road 5" and "Room 3" become
        // "Road 5Room 3".
        senderInfo.setDetailAddress(senderAddress + mSenderHouseNumber.getText().toString());
        senderInfo.setAddressLatitude(mSenderLatitude);
        senderInfo.setAddressLongitude(mSenderLongitude);
        senderInfo.setProvinceName(mSenderProvinceName);
        senderInfo.setCityName(mSenderCityName);
        senderInfo.setCountyName(mSenderCountyName);
        mAgencyOrderReq.setSenderAddr(senderInfo);

        AddressInfo receiverInfo = new AddressInfo();
        receiverInfo.setName(addresseeName);
        receiverInfo.setTelephone(addresseePhone);

        receiverInfo.setProvince(mReceiveProvinceCode);
        receiverInfo.setCity(mReceiveCityCode);
        receiverInfo.setCounty(mReceiveCountyCode);
        receiverInfo.setDetailAddress(addresseeAddress + mAddresseeHouseNumber.getText().toString());
        receiverInfo.setAddressLatitude(mReceiveLatitude);
        receiverInfo.setAddressLongitude(mReceiveLongitude);
        receiverInfo.setProvinceName(mReceiveProvinceName);
        receiverInfo.setCityName(mReceiveCityName);
        receiverInfo.setCountyName(mReceiveCountyName);
        mAgencyOrderReq.setReceiverAddr(receiverInfo);


        // The coordinates are non-null here because every caller checks or sets both pairs first;
        // the goods screen opens only from this callback, after the mileage is written.
        RoutePlanSearchResult.getInstance().startSearch(mSenderLatitude.toString(),
                mSenderLongitude.toString(), mReceiveLatitude.toString(),
                mReceiveLongitude.toString(), new RoutePlanSearchResult.OnGetResultListener() {
                    @Override
                    public void onGetResult(DrivingRouteLine poi) {
                        // With no route found, the straight-line distance between the two points
                        // is used instead, so the mileage is always set before moving on.
                        if (poi == null) {
                            mAgencyOrderReq.setMileage(StringUtil.formatDistance(BaiduMapUtil.getDistance(mSenderLatitude
                                    .toString(), mSenderLongitude.toString(), mReceiveLatitude.toString(),
                                    mReceiveLongitude.toString())));
                        } else {
                            mAgencyOrderReq.setMileage(StringUtil.formatDistance(String.valueOf(poi.getDistance())));
                        }
                        dismissWaitingDlg();
                        // Stops the route search before leaving, once its single result has been
                        // used.
                        RoutePlanSearchResult.getInstance().stop();
                        Intent intent = new Intent(AddAgencyOrderUserInfoActivity.this,
                                AddAgencyGoodsInfoActivity.class);
                        intent.putExtra("key_name_one", mData);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onGetResult(PoiInfo poi, int searchType) {
        // A failed lookup ends the chain with a tip naming which address was not found; the user
        // must press next again to retry.
        if (poi == null) {
            ToastUtils.toastShort(searchType == 1 ? R.string.text_input_sender_address_tip :
                    R.string.text_input_addressee_address_tip);
            dismissWaitingDlg();
            return;
        }
        // A sender result continues to the receiver lookup if that is still needed, keeping the
        // sender-then-receiver order.
        if (searchType == 1) {
            mSenderLatitude = BigDecimal.valueOf(poi.location.latitude);
            mSenderLongitude = BigDecimal.valueOf(poi.location.longitude);
            if (mReceiveLatitude == null || mReceiveLongitude == null) {
                PoiSearchResult.getInstance().startSearch(2, mReceiveCityName, mReceiveCityName + mReceiveCountyName, addresseeAddress, this);
            } else {
                next();
            }
        } else if (searchType == 2) {
            mReceiveLatitude = BigDecimal.valueOf(poi.location.latitude);
            mReceiveLongitude = BigDecimal.valueOf(poi.location.longitude);
            next();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selecting the entry whose text equals the next-time string sets time lines to 2, which
        // makes the payment screen keep the chosen pickup time; any other entry sets 1.
        if (getString(R.string.cmd_next_time).equals(strings.get(position))) {
            mAgencyOrderReq.setTimeLines(2);
        } else {
            mAgencyOrderReq.setTimeLines(1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
