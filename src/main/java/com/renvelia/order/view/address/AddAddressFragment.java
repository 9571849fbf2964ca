/*
 * Collects one address for an order: contact name, phone, street address, house number and a
 * province/city/county choice. getAddressInfo hands these back as an AddressInfo. The region ids
 * pId, cId, dId and countryId, and their names, come from whichever source wrote them last: the
 * quote in the arguments, the GPS location matched against Realm tables, the city dialog listener,
 * or the map picker result in onActivityResult. Coordinates are held in nullable
 * latitude/longitude fields. Only the map picker sets them, and a change to the region or the
 * street text clears them, so an old point does not go out with edited text. Picking a contact
 * fills the name and phone through getContactPhone.
 */
package com.renvelia.order.view.address;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.ComTown;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.network.GetStreetTask;
import com.renvelia.global.utils.BanEmojiTextWatcher;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.system.bean.QuoteBean;

import io.realm.Realm;

import java.util.List;

/**
 * @desc 添加地址
 */
public class AddAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the map picker; onActivityResult uses it to tell the map result apart from
     * the contacts result, GET_PHONE_CODE.
     */
    public static final int REQ_GET_ADDRESS = 1;
    /**
     * Province and city ids that getAddressInfo sends as strings. An id that has never been set is
     * sent as "0".
     */
    private int pId, cId;
    /**
     * Passed to the map picker as its starting region. Only the quote branch of initData sets
     * them, so without a quote they keep their default of 0.
     */
    private int proCode;
    private int cityCode;
    private GetStreetTask getStreetTask;

    // 区县ID
    private int dId;
    /**
     * Country id sent by getAddressInfo. It keeps this initial value unless a map result carries a
     * non-empty country code.
     */
    private int countryId = 142;
    /**
     * Boxed so that null can mean "no coordinate known"; getAddressInfo sends coordinates only
     * when both are non-null.
     */
    private Double latitude;
    private Double longitude;
    // 地址
    private AddressInfo addressInfo;
    private EditText et_address;
    private EditText et_name;
    private EditText et_tel;
    private EditText tv_house_number;
    private TextView tv_shengshiqu;
    private ImageButton ib_add_mobile_code;
    private String phoneName;

    private LocationInfo locationInfo;
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    private NewCityDialog cityDialog;

    public CheckBox cb_save;

    private ImageView iv_location;

    private QuoteBean quoteBean;

    /**
     * Chosen side of the quote's route. The value 2 selects the quote's start ids and start route
     * name; any other value selects the end ones.
     */
    private int send_or_recive;

    private List<ComTown> townData;

    /**
     * Request code for the contact picker started from the add-contact button.
     */
    private static final int GET_PHONE_CODE = 2;

    /**
     * The keys written here are the same ones initData reads back, so a change to one side needs
     * the same change to the other.
     */
    public static final Bundle makeBundle(QuoteBean quoteBean, int send_or_recive) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("quote_info", quoteBean);
        bundle.putInt("send_or_recive", send_or_recive);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected void initView(View rootView) {
        et_name = (EditText) getView().findViewById(R.id.et_name);
        et_tel = (EditText) getView().findViewById(R.id.et_tel);
        et_address = (EditText) getView().findViewById(R.id.et_address);
        tv_shengshiqu = (TextView) getView().findViewById(R.id.tv_shengshiqu);
        cb_save = (CheckBox) getView().findViewById(R.id.cb_save);
        ib_add_mobile_code = (ImageButton) getView().findViewById(R.id.ib_add_mobile_code);
        iv_location = (ImageView) getView().findViewById(R.id.iv_location);
        tv_house_number = (EditText) getView().findViewById(R.id.tv_house_number);
    }

    @Override
    protected void initListener(View rootView) {
        tv_shengshiqu.setOnClickListener(this);
        ib_add_mobile_code.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        et_name.addTextChangedListener(new BanEmojiTextWatcher(et_name));
        et_address.addTextChangedListener(new BanEmojiTextWatcher(et_address));
        // Any edit to the street text drops the stored coordinates, because they belonged to the
        // text the map picker returned.
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddAddressFragment.this.latitude = null;
                AddAddressFragment.this.longitude = null;
            }
        });
    }

    @Override
    protected void initData(View rootView) {
        // Read once here. It feeds the region fallback below and the default selection of the city
        // dialog.
        locationInfo = GPSMgr.getInstance(getActivity()).getLocationInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            quoteBean = (QuoteBean) bundle.get("quote_info");
            send_or_recive = bundle.getInt("send_or_recive");
            if (quoteBean != null) {
                // With a quote, the region is fixed by the quote's route. The Realm lookup below
                // runs only when there is no quote and the location has both a province and a
                // city.
                if (send_or_recive == 2) {
                    tv_shengshiqu.setText(quoteBean.getComQuote().getStartRouteName());
                    pId = quoteBean.getStartpId();
                    cId = quoteBean.getStartcId();
                    proCode = quoteBean.getStartpId();
                    cityCode = quoteBean.getStartcId();
                } else {
                    pId = quoteBean.getEndpId();
                    cId = quoteBean.getEndcId();
                    proCode = quoteBean.getEndpId();
                    cityCode = quoteBean.getEndcId();
                    tv_shengshiqu.setText(quoteBean.getComQuote().getEndRouteName());
                }
            } else if (locationInfo != null && !TextUtils.isEmpty(locationInfo.province) && !TextUtils.isEmpty(locationInfo.city)){
                tv_shengshiqu.setText(locationInfo.province + locationInfo.city + locationInfo.district);
                // Resolves the located names to ids by exact name match. A name with no match
                // leaves its id unchanged, for example 0 on a first load.
                Realm realm = AppContext.getGlobalRealm();
                ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).equalTo("provinceName", locationInfo.province).findFirst();
                CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", locationInfo.city).findFirst();
                // The county lookup is filtered by the city's id so a district name that occurs in
                // several cities resolves to the one in the located city; an id whose name is not
                // found keeps its previous value.
                CountyInfo countyInfo = cityInfo == null ? null : realm.where(CountyInfo.class).equalTo("cityId", cityInfo.getCityId()).equalTo("countyName", locationInfo.district).findFirst();
                if (provinceInfo != null) {
                    pId = Integer.valueOf(provinceInfo.getProvinceId());
                }
                if (cityInfo != null) {
                    cId = Integer.valueOf(cityInfo.getCityId());
                }
                if (countyInfo != null) {
                    dId = Integer.valueOf(countyInfo.getCountyId());
                }

                mProvinceName = locationInfo.province;
                mCountyName = locationInfo.district;
                mCityName = locationInfo.city;
                // Closed only after every lookup result has been read, so the ids are copied out
                // while the Realm is still open.
                realm.close();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_shengshiqu) {
            // The dialog is built once and reused, so its default selection comes from the
            // location at the first click only.
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(getActivity());
                cityDialog.setOnChangeListener(new DialogLisener());
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);
                }
            }
            cityDialog.show();
        } else if (id == R.id.iv_location) {
            // The result comes back in onActivityResult under REQ_GET_ADDRESS.
            Intent intent = new Intent(getActivity(), GetAddressMapActivity.class);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("proCode", proCode);
            startActivityForResult(intent, REQ_GET_ADDRESS);
        } else if (id == R.id.ib_add_mobile_code) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent1, GET_PHONE_CODE);
        }
    }

    /**
     * Receives the user's region choice from NewCityDialog and moves it into the fragment's ids,
     * names and label.
     */
    private class DialogLisener implements NewCityDialog.ClickListenerInterface {
        @Override
        public void onChange(String provinceName, String provinceId, String cityName, String cityId, String countyName, String countyId) {
            String stringBuilder;
            // Keeps the province from appearing twice. With province "北京" and city "北京市", county
            // "朝阳区", the label is "北京市朝阳区" rather than "北京北京市朝阳区".
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith(provinceName)) {
                stringBuilder = cityName + countyName;
            } else {
                stringBuilder = provinceName + cityName + countyName;
            }
            // Choosing the region already shown returns early, so the coordinates and house number
            // are not wiped for nothing.
            if (TextUtils.equals(tv_shengshiqu.getText().toString(), stringBuilder)) {
                return;
            }
            // A new region makes the old coordinates and house number invalid, so they are cleared
            // before the new names are stored.
            latitude = null;
            longitude = null;
            tv_house_number.setText("");
            tv_shengshiqu.setText(stringBuilder);
            mCityName = cityName;
            mProvinceName = provinceName;
            mCountyName = countyName;

            // An empty id from the dialog keeps the previous value instead of failing in
            // Integer.valueOf.
            if (!TextUtils.isEmpty(provinceId)) {
                pId = Integer.valueOf(provinceId);
            }
            if (!TextUtils.isEmpty(cityId)) {
                cId = Integer.valueOf(cityId);
            }

            if (!TextUtils.isEmpty(countyId)) {
                dId = Integer.valueOf(countyId);
            }

        }
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

    }

    @Override
    public void onTaskError(long taskFlowId, int statusCode, String errorMsg) {
        super.onTaskError(taskFlowId, statusCode, errorMsg);
    }

    /**
     * Reuses one AddressInfo across calls. Name and telephone are overwritten only when their
     * fields are non-empty, so a field cleared after an earlier call keeps its earlier value on
     * the returned object. All the other fields are rewritten every time.
     */
    public AddressInfo getAddressInfo() {
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
        }
        if (!TextUtils.isEmpty(et_name.getText())) {
            addressInfo.setName(et_name.getText().toString());
        }
        if (!TextUtils.isEmpty(et_tel.getText())) {
            addressInfo.setTelephone(et_tel.getText().toString());
        }

        // The detail address joins the untrimmed street text and the trimmed house number with no
        // separator. For example, "Main Rd 5 " and " 3B" give "Main Rd 5 3B".
        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(et_address.getText())) {
            buffer.append(et_address.getText().toString());
        }
        if (!TextUtils.isEmpty(tv_house_number.getText())) {
            buffer.append(tv_house_number.getText().toString().trim());
        }
        // The full address is the trimmed street text alone; the house number is stored
        // separately.
        addressInfo.setFullAddress(et_address.getText().toString().trim());
        addressInfo.setHouseNumber(tv_house_number.getText().toString().trim());
        addressInfo.setDetailAddress(buffer.toString());
        // Ids go out as strings, and the county is sent as "0" when no source has set dId.
        addressInfo.setCity(String.valueOf(cId));
        addressInfo.setProvinceName(mProvinceName);
        addressInfo.setCityName(mCityName);
        addressInfo.setCountyName(mCountyName);
        addressInfo.setCountry(String.valueOf(countryId));
        addressInfo.setCounty(String.valueOf(dId));
        addressInfo.setProvince(String.valueOf(pId));
        addressInfo.setDefaultAddress(false);
        // Coordinates are set only as a pair; when they are absent, both are cleared on the
        // reused object.
        if (latitude != null && longitude != null) {
            addressInfo.setAddressLatitude(String.valueOf(latitude));
            addressInfo.setAddressLongitude(String.valueOf(longitude));
        } else {
            addressInfo.setAddressLatitude(null);
            addressInfo.setAddressLongitude(null);
        }

        return addressInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act only on RESULT_OK, so a cancelled picker leaves the form unchanged.
        if (Activity.RESULT_OK == resultCode && REQ_GET_ADDRESS == requestCode) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
            LogCat.e("zx", "addressModel-->>" + JSON.toJSONString(addressModel));
            if (addressModel != null) {
                // Each code replaces its id only when present, so a partial map result keeps the
                // earlier ids for the missing levels.
                if (!TextUtils.isEmpty(addressModel.getCountryCode())) {
                    countryId = Integer.parseInt(addressModel.getCountryCode());
                }
                if (!TextUtils.isEmpty(addressModel.getProvinceCode())) {
                    pId = Integer.parseInt(addressModel.getProvinceCode());
                }
                if (!TextUtils.isEmpty(addressModel.getCityCode())) {
                    cId = Integer.parseInt(addressModel.getCityCode());
                }
                if (!TextUtils.isEmpty(addressModel.getCountyCode())) {
                    dId = Integer.parseInt(addressModel.getCountyCode());
                }
                mCityName = addressModel.getCityName();
                mProvinceName = addressModel.getProvinceName();
                mCountyName = addressModel.getDistrict();
                tv_shengshiqu.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrict());
                // Setting the street text fires the watcher that clears the coordinates. They must
                // therefore be parsed after this call, or they would be lost at once.
                et_address.setText(addressModel.getAddressinfo());
                latitude = Double.parseDouble(addressModel.getLatitude());
                longitude = Double.parseDouble(addressModel.getLongitude());
            }
        } else if (Activity.RESULT_OK == resultCode && GET_PHONE_CODE == requestCode) {
            // The returned contact URI is queried for its first row. getContactPhone then finds
            // that contact's phone rows.
            Uri contactData = data.getData();
            Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                String phoneContact = getContactPhone(cursor);
                // phoneName is set as a side effect of getContactPhone, so it has to be read after
                // that call.
                if (!TextUtils.isEmpty(phoneName)) {
                    et_name.setText(phoneName);
                }
                // Strips spaces and hyphens, so "138-0000 0000" is stored as "13800000000".
                et_tel.setText(phoneContact.replaceAll(" ", "").replaceAll("-", ""));
            } else {
                // An empty contact cursor is handled as missing contacts permission: a toast is
                // shown and the app's system settings page is opened.
                ToastUtils.toastShort("请确保应用  读取联系人信息权限 已打开");
                Uri localUri = Uri.parse("package:" + getActivity().getPackageName());
                Intent localIntent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS", localUri);
                startActivity(localIntent);
                return;
            }
        }
    }

    /**
     * Returns the phone number of the contact at the cursor's current row, or "" when the contact
     * has no phone number. It also stores the display name from the phone rows in phoneName.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor
                .getInt(cursor.getColumnIndex("has_phone_number"));
        int phoneNum;
        String phoneResult = "";
        /* 判断 是否有电话号码 */
        if (phoneColumn > 0) {
            /* 获取联系人ID */
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            /* 获取联系人的电话号码的cursor */
            Cursor phones = getActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + "=?", new String[]{contactId}, null);
            if (phones.moveToFirst()) {
                // Walks every phone row of the contact and overwrites the number and name on each
                // pass, so the last row wins.
                while (!phones.isAfterLast()) {
                    /* 遍历所有的电话号码 */
                    phoneNum = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int typeName = phones
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    phones.getInt(typeindex);
                    String phoneNumber = phones.getString(phoneNum);
                    this.phoneName = phones.getString(typeName);
                    phoneResult = phoneNumber;
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        // Stays "" when has_phone_number is 0 or the phone query returns no rows.
        return phoneResult;
    }
}
