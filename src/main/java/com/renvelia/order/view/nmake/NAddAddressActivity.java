/*
 * Provides a screen where the user enters a sender or recipient contact and address, and returns
 * it to the caller as an AddressInfo result. For an address being edited, the fields start from
 * that address; otherwise they start from the current GPS fix. They then change through the region
 * dialog, the map picker or a contact pick. On confirm the input is validated. If no coordinates
 * are held, a POI search in the city runs first, then a geocode of the text, then a geocode of the
 * county name, and a reverse geocode checks the found point's district. next() then sets the
 * result and, when the point is reliable and saving is ticked, runs an add or edit request before
 * the screen closes.
 */
package com.renvelia.order.view.nmake;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.utils.BanEmojiTextWatcher;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.system.bean.QueryAddressResultBeen;
import com.renvelia.order.system.network.request.AddAddressRequest;
import com.renvelia.order.system.network.request.EditAddressRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.task.AddAddressTask;
import com.renvelia.order.system.network.task.BaseOrderTask;
import com.renvelia.order.system.network.task.EditAddressTask;

import io.realm.Realm;

import java.math.BigDecimal;
import java.text.MessageFormat;

/**
 * 添加收件人和添加寄件人信息。
 */
public class NAddAddressActivity extends BaseAppTitleActivity implements View.OnClickListener,
        NewCityDialog.ClickListenerInterface, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * Builds the extras for adding a new address; the key must match what initData reads, where a
     * missing type defaults to 2 and shows the sender title.
     */
    public static Bundle makeBundle(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt("addressType", addressType);
        return bundle;
    }

    /**
     * Same extras plus an existing address, which opens the screen in edit mode; a null bean
     * yields a plain add bundle.
     */
    public static Bundle makeBundle(int addressType, QueryAddressResultBeen maddress) {
        Bundle bundle = new Bundle();
        bundle.putInt("addressType", addressType);
        if (maddress != null) {
            bundle.putSerializable("address_bean", maddress);
        }
        return bundle;
    }

    private EditText mName;
    private EditText mTel;
    private EditText mAddress;
    private TextView mShengshiqu;
    private TextView mHouseNumber;
    private CheckBox mSave;
    private ImageButton mAddMobileCode;
    private ImageView mLocation;
    private Button mYes;
    /**
     * 2 selects the sender title and any other value the recipient title; the value is also sent
     * back in the result and in save requests.
     */
    private int mAddressType;
    /**
     * Both search objects are created in initData, report to this activity's listener callbacks
     * and are released in onDestroy.
     */
    private PoiSearch mPoiSearch;
    private GeoCoder mSearch;

    /**
     * 按照省市区修改
     */
    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    /**
     * Coordinates are kept as decimal strings; null means the current address text has not been
     * located, so confirm must search for it.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Built on the first confirm and reused by later ones; the search callbacks write its
     * unreliable-point flag.
     */
    private AddressInfo mAddressInfo;
    /**
     * Set only when an existing address bean was passed; it makes next() send an edit request
     * instead of an add request.
     */
    private int mModifyAddressID;
    private boolean mModify;
    /**
     * Created on the first tap of the region field and reused afterwards.
     */
    private NewCityDialog cityDialog;
    /**
     * Read in initData only for new addresses; it also presets the region dialog.
     */
    private LocationInfo locationInfo;
    /**
     * Filled as a side effect of getContactPhone and read straight after it in the contact result
     * branch.
     */
    private String mPhoneName;// 联系人名称
    /**
     * True once the county-name fallback geocode has run for the current confirm, so a second
     * failure ends the search.
     */
    private boolean mCountyGeo;

    @Override
    protected int getLayoutResId() {
        return R.layout.n_activity_add_address;
    }

    @Override
    protected void initView() {
        mName = (EditText) findViewById(R.id.et_name);
        mTel = (EditText) findViewById(R.id.et_tel);
        mAddress = (EditText) findViewById(R.id.et_address);
        mShengshiqu = (TextView) findViewById(R.id.tv_shengshiqu);
        mSave = (CheckBox) findViewById(R.id.cb_save);
        mAddMobileCode = (ImageButton) findViewById(R.id.ib_add_mobile_code);
        mLocation = (ImageView) findViewById(R.id.iv_location);
        mHouseNumber = (TextView) findViewById(R.id.tv_house_number);
        mYes = (Button) findViewById(R.id.btn_yes);
    }

    @Override
    protected void initListener() {
        mShengshiqu.setOnClickListener(this);
        mAddMobileCode.setOnClickListener(this);
        mLocation.setOnClickListener(this);
        mYes.setOnClickListener(this);

        mName.addTextChangedListener(new BanEmojiTextWatcher(mName));
        mAddress.addTextChangedListener(new BanEmojiTextWatcher(mAddress));
        // This second watcher runs on the same field as the emoji filter above.
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the address text, including setText calls made by this class,
                // drops the stored coordinates so confirm locates the new text.
                mLatitude = null;
                mLongitude = null;

            }
        });
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The key names match makeBundle; without the extra the screen behaves as the sender form.
        mAddressType = intent.getIntExtra("addressType", 2);
        QueryAddressResultBeen modifyAddress = (QueryAddressResultBeen) intent
                .getSerializableExtra("address_bean");

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(mAddressType == 2 ? R.string.cmd_fill_in_the_sender : R.string.cmd_fill_in_the_recipient);
        // Edit mode: IDs, names and text come from the passed address, and no GPS lookup is made.
        if (modifyAddress != null) {
            mModify = true;
            mModifyAddressID = modifyAddress.getId();
            mProvinceId = modifyAddress.getProvince();
            mCityId = modifyAddress.getCity();
            mCountyId = modifyAddress.getCounty();

            mProvinceName = modifyAddress.getProvinceName();
            mCityName = modifyAddress.getCityName();
            mCountyName = modifyAddress.getCountyName();

            mName.setText(modifyAddress.getName());
            mTel.setText(modifyAddress.getTelephone());
            mShengshiqu.setText(MessageFormat.format("{0}{1}{2}", mProvinceName, mCityName, mCountyName));
            // The stored address and detail are joined into the single address field, so on
            // confirm the joined text is sent as the address.
            StringBuilder stringBuilder =new StringBuilder();
            if( !TextUtils.isEmpty(modifyAddress.getAddress())){
                stringBuilder.append(modifyAddress.getAddress());
            }
            if( !TextUtils.isEmpty(modifyAddress.getDetailAddress())){
                stringBuilder.append(modifyAddress.getDetailAddress());
            }
            mAddress.setText(stringBuilder.toString());
        } else {
            // Add mode: the region starts from the last GPS fix, when one exists.
            locationInfo = GPSMgr.getInstance(context)
                    .getLocationInfo();
            if (locationInfo != null) {
                mProvinceName = locationInfo.province;
                mCityName = locationInfo.city;
                mCountyName = locationInfo.district;
                // IDs are looked up only when both province and city names are known. The lookup
                // walks the province, then its city list, then the city's county list by name, and
                // a miss leaves that ID and every ID below it null.
                if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
                    mShengshiqu.setText(MessageFormat.format("{0}{1}{2}", mProvinceName, mCityName, mCountyName));
                    Realm realm = AppContext.getGlobalRealm();
                    ProvinceInfo provinceResult = realm.where(ProvinceInfo.class).equalTo("provinceName", mProvinceName).findFirst();
                    CityInfo cityResult = provinceResult == null ? null : provinceResult.getCityList().where().equalTo("cityName", mCityName).findFirst();
                    CountyInfo countyResult = cityResult == null ? null : cityResult.getCountyList().where().equalTo("countyName", mCountyName).findFirst();
                    mProvinceId = provinceResult == null ? null : provinceResult.getProvinceId();
                    mCityId = cityResult == null ? null : cityResult.getCityId();
                    mCountyId = countyResult == null ? null : countyResult.getCountyId();
                    // Only plain ID strings are kept past this point, so no managed Realm object
                    // is used after the close.
                    realm.close();
                }
            }

        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Request code 1 opens the map picker with the current city ID; its result is handled in
        // onActivityResult.
        if (id == R.id.iv_location) {
            Intent i = new Intent(context, GetAddressMapActivity.class);
            i.putExtra("cityCode", mCityId);
            startActivityForResult(i, 1);

        } else if (id == R.id.tv_shengshiqu) {
            // The dialog is preset to the GPS region only when a fix was read in initData.
            if (cityDialog == null) {
                cityDialog = new NewCityDialog(context);
                cityDialog.setOnChangeListener(this);
                // 获取定位的地址
                if (locationInfo != null) {
                    cityDialog.setDefault(locationInfo.province, locationInfo.city, locationInfo.district);//定位
                }
            }
            cityDialog.show();

        } else if (id == R.id.ib_add_mobile_code) {
            // Request code 2 opens the contact picker.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 2);
        } else if (id == R.id.btn_yes) {
            addOrModifyAddress();
        }
    }

    @Override
    public void onChange(String provinceName, String provinceId, String cityName, String cityId, String countyName, String countyId) {
        // When the city name already starts with the province name, the province is left out of
        // the label. For example, province "X", city "X City" and county "Y" give "X CityY";
        // otherwise all three names are concatenated.
        String key;
        if (!TextUtils.isEmpty(cityName) && cityName.startsWith(provinceName)) {
            key = cityName + countyName;
        } else {
            key = provinceName + cityName + countyName;
        }
        // Picking the region already shown changes nothing, so located coordinates and the house
        // number are kept.
        if (TextUtils.equals(mShengshiqu.getText()
                .toString(), key)) {
            return;
        }
        // 地址匹配
        mLatitude = null;
        // A new region invalidates any point located for the old one, and the house number too.
        mLongitude = null;
        mHouseNumber.setText("");
        mShengshiqu.setText(key);
        mCityName = cityName;
        mProvinceName = provinceName;
        mCountyName = countyName;
        mProvinceId = provinceId;
        mCityId = cityId;
        mCountyId = countyId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the form unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // The map picker returns codes, names, address text and coordinates together.
                AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
                LogCat.e("zx","addressModel-->>"+JSON.toJSONString(addressModel));
                if (addressModel != null) {
                    mProvinceId = addressModel.getProvinceCode();
                    mCityId = addressModel.getCityCode();
                    mCountyId = addressModel.getCountyCode();

                    mProvinceName = addressModel.getProvinceName();
                    mCityName = addressModel.getCityName();
                    mCountyName = addressModel.getDistrict();
                    mShengshiqu.setText(MessageFormat.format("{0}{1}{2}", mProvinceName, mCityName, mCountyName));
                    // setText fires the address watcher, which clears the coordinates; that is why
                    // the coordinates are assigned from the model only at the end of this branch.
                    mAddress.setText(addressModel.getAddressinfo());

                    // Focus is requested 100 ms later on the view's queue, while the cursor moves
                    // to the end right away.
                    mAddress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAddress.requestFocus();
                        }
                    }, 100);

                    mAddress.setSelection(addressModel.getAddressinfo().length());

                    mLatitude = addressModel.getLatitude();
                    mLongitude = addressModel.getLongitude();
                }
            }
            break;
            case 2: {
                // The picked contact URI is queried. An empty cursor is treated as a missing
                // read-contacts permission, and the user is sent to the app's settings page.
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);

                if (cursor.moveToFirst()) {
                    // This call must come first because it fills mPhoneName, which is read on the
                    // next line.
                    String phone = getContactPhone(cursor);
                    if(!TextUtils.isEmpty(mPhoneName)){
                        mName.setText(mPhoneName);
                        mName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mName.requestFocus();
                            }
                        }, 100);
                        mName.setSelection(mPhoneName.length());
                    }
                    // Spaces and hyphens are stripped before the number is shown, so "12-34 56"
                    // becomes "123456".
                    phone = phone.replaceAll(" ", "");
                    phone = phone.replaceAll("-", "");
                    mTel.setText(phone);

                } else {
                    ToastUtils.toastShort("请确保应用  读取联系人信息权限 已打开");
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intentSetting);
                }
            }
            break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the two search objects created in initData.
        mSearch.destroy();
        mPoiSearch.destroy();
    }

    @Override
    public void onBackPressed() {
        // Callers receive RESULT_CANCELED on back, as opposed to the OK result set in next().
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Returns the contact's number, or an empty string when HAS_PHONE_NUMBER is 0. Every phone row
     * of the contact is walked and each one overwrites the result and mPhoneName, so with several
     * numbers the last row wins.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneCount = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String phoneResult = "";
        if (phoneCount > 0) {
            String id = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are selected by appending the contact ID to the selection.
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                    null, null);
            if (phones != null && phones.moveToFirst()) {
                while (phones.isAfterLast() == false) {
                    int phoneTypeInt = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameInt = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    String phoneNumber = phones.getString(phoneTypeInt);

                    phoneResult = phoneNumber;
                    mPhoneName = phones.getString(nameInt);
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return phoneResult;
    }

    /**
     * 执行添加修改地址请求
     * 检查输入信息是否完整
     */
    private void addOrModifyAddress() {
        // The checks run in order and stop at the first failure with a toast: name, phone (first
        // empty, then format via isPhoneNO), region label, then address text.
        String uName = mName.getText().toString().trim();
        if (TextUtils.isEmpty(uName)) {
            ToastUtils.toastShort("姓名不能为空");
            return;
        }
        String uTel = mTel.getText().toString().trim();
        if (TextUtils.isEmpty(uTel)) {
            ToastUtils.toastLong("电话号码不能为空");
            return;
        } else if (!StringUtils.isPhoneNO(uTel)) {
            ToastUtils.toastLong("电话号码格式不正确");
            return;
        }

        String shengshiqu = mShengshiqu.getText().toString().trim();
        if (TextUtils.isEmpty(shengshiqu)) {
            ToastUtils.toastLong("省市区不能为空，请选择所在区域");
            return;
        }

        String uAddress = mAddress.getText().toString().trim();
        if (TextUtils.isEmpty(uAddress)) {
            ToastUtils.toastShort("详细地址不能为空");
            return;
        }

        // Reused across confirms, so each field is overwritten here on every attempt.
        if (mAddressInfo == null) {
            mAddressInfo = new AddressInfo();
        }
        mAddressInfo.setName(uName);
        mAddressInfo.setTelephone(uTel);
        // The full address is the address text followed by the house number with no separator, so
        // "Road 5" and "Unit 2" give "Road 5Unit 2"; the house number alone becomes the detail.
        StringBuilder builder = new StringBuilder(); //地址
        builder.append(uAddress);
        String houseNumber = mHouseNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(houseNumber)) {
            builder.append(houseNumber);
            mAddressInfo.setDetailAddress(houseNumber);
        } else {
            mAddressInfo.setDetailAddress("");
        }
        mAddressInfo.setFullAddress(builder.toString());
        mAddressInfo.setAddress(uAddress);
        mAddressInfo.setProvinceName(mProvinceName);
        mAddressInfo.setCityName(mCityName);
        mAddressInfo.setCountyName(mCountyName);
        mAddressInfo.setProvince(mProvinceId);
        mAddressInfo.setCity(mCityId);
        mAddressInfo.setCounty(mCountyId);

        // Coordinates are still present only if nothing cleared them after the map picker or an
        // earlier search, so the result is returned without searching. Otherwise the search chain
        // starts, and it reaches next() through a callback.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
            next();
        } else {
            showWaitingDlg(false);
            // Reset on each confirm so that the county fallback can run once for this attempt.
            mCountyGeo = false;
            LogCat.d(LOG_TAG, "地理编码查询：" + uAddress);
            searchPIO(uAddress);
        }
    }

    /**
     * 返回结果
     */
    private void next() {
        // Every path into next() has both coordinates set: either they were present on confirm, or
        // reverseFeoCode stored them.
        mAddressInfo.setAddressLatitude(mLatitude);
        mAddressInfo.setAddressLongitude(mLongitude);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_info", mAddressInfo);
        bundle.putInt("addressType", mAddressType);
        intent.putExtras(bundle);
        // The OK result is set before any save request, so the address is delivered whenever the
        // screen later finishes.
        setResult(Activity.RESULT_OK, intent);
        // Only a point that passed the search checks is sent to the server, and only when the save
        // box is ticked; otherwise the screen closes at once.
        if (!mAddressInfo.getIsErrorLatLng() && mSave.isChecked()) {
            // An empty coordinate string becomes null in the request instead of being parsed.
            BigDecimal lng = TextUtils.isEmpty(mLongitude) ? null : new BigDecimal(mLongitude);
            BigDecimal lat = TextUtils.isEmpty(mLatitude) ? null : new BigDecimal(mLatitude);

            BaseOrderTask task;
            // Edit mode sends the stored address ID, while add mode also sends the three region
            // names.
            if (mModify) {
                EditAddressRequest request = InitRequest.initEditAddressRequest(
                        AppContext.getInstance().getAccountId(), mModifyAddressID, mAddressInfo.getName(),
                        mAddressInfo.getTelephone(), mAddressType, mAddressInfo.getCountry(), mAddressInfo.getProvince(),
                        mAddressInfo.getCity(), mAddressInfo.getCounty(), mAddressInfo.getAddress(),
                        mAddressInfo.getDetailAddress(), false, lng, lat);
                mEditAddressTask = new EditAddressTask(request, this);
                task = mEditAddressTask;
            } else {
                AddAddressRequest request = InitRequest.initAddAddressRequest(
                        AppContext.getInstance().getAccountId(), mAddressInfo.getName(),
                        mAddressInfo.getTelephone(), mAddressInfo.getAddress(),
                        mAddressInfo.getDetailAddress(), lng, lat,
                        mAddressInfo.getCountry(), mAddressInfo.getProvince(), mAddressInfo.getCity(),
                        mAddressInfo.getCounty(), mAddressType, mAddressInfo.getProvinceName(),
                        mAddressInfo.getCityName(), mAddressInfo.getCountyName());
                addAddressTask = new AddAddressTask(request, this);
                task = addAddressTask;
            }
            // The screen is closed later from the task callbacks rather than here.
            excuteTask(task);
        } else {
            finish();
        }
    }

    /**
     * These are kept so that the task callbacks can match responses to the request issued in
     * next().
     */
    private AddAddressTask addAddressTask;
    private EditAddressTask mEditAddressTask;

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Success of either matching task closes the screen; other responses only reach the base
        // class.
        if (addAddressTask != null && addAddressTask.match(response)) {
            finish();
        } else if (mEditAddressTask != null && mEditAddressTask.match(response)) {
            finish();
        }
    }

    @Override
    public void onTaskError(long taskRandomId, int errorCode, String error_msg) {
        super.onTaskError(taskRandomId, errorCode, error_msg);
        // A failed add request also closes the screen; the OK result was already set in next().
        if (addAddressTask != null && addAddressTask.match(taskRandomId)) {
            finish();
        }
    }

    /**
     * First step of locating: a keyword search for the address text within the current city name,
     * with results arriving in onGetPoiResult.
     */
    private void searchPIO(String address) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "searchPIO");
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mCityName)
                .keyword(address).pageNum(0));
    }

    private void searchGeo(String address) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "geocode");

        // An empty or null argument means the current address text is geocoded. The city name is
        // prefixed, so city "C" and text "R 1" are sent as "CR 1".
        String a = TextUtils.isEmpty(address) ? mAddress.getText().toString().trim() : address;
        mSearch.geocode(new GeoCodeOption().city(mCityName).address(mCityName + a));
    }

    /**
     * The point is stored as the address coordinates before the reverse geocode is requested; the
     * reverse result only flags the point and then calls next().
     */
    private void reverseFeoCode(double latitude, double longitude) {
        mLatitude = String.valueOf(latitude);
        mLongitude = String.valueOf(longitude);
        LatLng ptCenter = new LatLng(latitude, longitude);
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    /**
     * This is the fallback when a search fails or is ambiguous. The point is marked unreliable and
     * the county name alone is geocoded. If the address text already equals the county name, or the
     * county itself was already geocoded, that would repeat the same search, so the user is told
     * nothing was found instead.
     */
    private void serachCounty() {
        // This branch is the only place in the search chain that dismisses the waiting dialog
        // shown at confirm.
        if (mCountyGeo || TextUtils.equals(mAddress.getText().toString().trim(), mCountyName)) {
            dismissWaitingDlg();
            ToastUtils.toastLong("未找到结果");
        } else {
            LogCat.d(LOG_TAG, "serachCounty");
            // Marking the point unreliable means next() returns it without saving it to the
            // server, even when the county lookup succeeds.
            mAddressInfo.setIsErrorLatLng(true);
            mCountyGeo = true;
            searchGeo(mCountyName);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A failed geocode of either the address or the county goes to the county fallback, which
        // gives up after the second failure.
        if ((result == null) || result.error != SearchResult.ERRORNO.NO_ERROR) {
            serachCounty();
            return;
        }
        LogCat.d(LOG_TAG, "onGetGeoCodeResult:" + result.getLocation().longitude + "," + result.getLocation().latitude + " " + result.getAddress());
        // On success the location is passed on for the district check.
        reverseFeoCode(result.getLocation().latitude, result.getLocation().longitude);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A missing result, or no match, falls through to geocoding the address text.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            searchGeo(null);
            return;
        }

        // On success only the first POI in the list is used.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            LogCat.d(LOG_TAG, "onGetPoiResult:" + poiResult.getAllPoi().get(0).toString());
            reverseFeoCode(poiResult.getAllPoi().get(0).location.latitude, poiResult.getAllPoi().get(0).location.longitude);
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // For an ambiguous keyword the suggested cities are only logged, for example
            // "在A,B,找到结果", and the search falls back to the county.
            StringBuilder s = new StringBuilder("在");

            for (com.baidu.mapapi.search.core.CityInfo city : poiResult.getSuggestCityList()) {
                s.append(city.city).append(",");
            }
            s.append("找到结果");
            LogCat.d(LOG_TAG, s.toString());
            serachCounty();
        }
    }

    /**
     * This screen issues no detail search, so the method is left empty to satisfy the listener
     * interface.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed reverse geocode marks the point unreliable but keeps its coordinates.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mAddressInfo.setIsErrorLatLng(true);
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A district that differs from the chosen county name also marks the point unreliable,
            // so a point outside that county is returned but not saved.
            if (!TextUtils.equals(mCountyName, result.getAddressDetail().district)) {
                mAddressInfo.setIsErrorLatLng(true);
            }
            LogCat.d(LOG_TAG, "地址区域校正:" + mAddress.getText().toString().trim() + "/" + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber);
        }
        // next() runs in every case here, so the located point always reaches the caller.
        next();
    }

    /**
     * This screen issues no indoor search; the method only satisfies the listener interface.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

}
