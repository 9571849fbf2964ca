/*
 * Lets the user search for an address with the Baidu city POI search and sends the chosen point
 * back to the calling activity as its result. initData fixes the search city: a "city" extra from
 * the caller is shown and locked; otherwise the GPS location, or preset Beijing values, goes
 * through onChange, which also stores the province, city and county codes. Tapping the search icon
 * sends the typed keyword to searchInCity for the city text on screen, and onGetPoiResult refills
 * the shared list behind the adapter. Tapping a row packs that entry's address, the stored codes
 * and its coordinates into the result Intent and finishes.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.cityexpress.view.agencyorder.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseAppTitleActivity
    implements OnGetPoiSearchResultListener,View.OnClickListener,NewCityDialog.ClickListenerInterface {

    private ListView addressListView;
    private PoiSearch mPoiSearch;
    private View mSearch;
    private TextView mChooseCity;
    private EditText mQueryContent;
    private AddressAdapter listAdapter;
    /**
     * Backing list shared with AddressAdapter; onGetPoiResult changes it in place and the row
     * click reads it by position, so it must stay the same object the adapter was built with.
     */
    private List<PoiInfo> list = new ArrayList<PoiInfo>();
    /**
     * The region codes are set only by onChange; they stay null when the caller passes a city or
     * when the located city is skipped, and are returned as they are.
     */
    private String mProvinceCode;
    private String mCityCode;
    private String mCountyCode;
    private NewCityDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        addressListView = (ListView) findViewById(R.id.address_listview);
        mSearch = findViewById(R.id.query_agency_order_img);
        mQueryContent = (EditText) findViewById(R.id.query_content_edit);
        mChooseCity = (TextView) findViewById(R.id.tv_choose_city);

        // Created once here and released in onDestroy; search results come back through
        // onGetPoiResult on this activity.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

    }

    @Override
    protected void initListener() {

        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo info = list.get(position);

                // The returned address is the POI address followed by its name with no separator,
                // e.g. address "Road 5" and name "Mall" give "Road 5Mall".
                setAddressResult(info.address + info.name,info.location.latitude,info.location.longitude);
            }
        });
        mSearch.setOnClickListener(this);
        mChooseCity.setOnClickListener(this);
    }

    /**
     * An empty address only shows a toast and keeps the screen open; otherwise the address, the
     * three stored region codes and the coordinates go back with RESULT_OK and the activity
     * closes.
     */
    private void setAddressResult(String address,double latitude,double longitude){
        if(TextUtils.isEmpty(address)){
            ToastUtils.toastShort(R.string.text_return_sender_address_tip);
            return;
        }
        Intent intnet = new Intent();
        intnet.setClass(this,AddAgencyOrderUserInfoActivity.class);
        intnet.putExtra("address", address);
        intnet.putExtra("provinceCode", mProvinceCode);
        intnet.putExtra("cityCode", mCityCode);
        intnet.putExtra("countyCode", mCountyCode);
        intnet.putExtra("latitude", latitude);
        intnet.putExtra("longitude", longitude);
        setResult(Activity.RESULT_OK,intnet);
        finish();
    }

    @Override
    protected void initData() {
        setTitleText(R.string.cityexpress_select_address_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        listAdapter = new AddressAdapter(this,list);
        addressListView.setAdapter(listAdapter);

        // A non-empty "city" extra means the caller has fixed the city: the picker is disabled and
        // no region codes are set.
        String city = getIntent().getStringExtra("city");

        if(TextUtils.isEmpty(city)){
            String provinceCode = "2000";
            String provinceName = "北京";
            String cityName="北京";
            String cityCode="3000";
            LocationInfo location = GPSMgr.getInstance(this).getLocationInfo();

            if(location != null){
                // Skip when the located city is unknown or in Hong Kong, Macau or Taiwan
                if (StringUtils.isEmpty(location.getCity())
                        || location.getCity().contains("香港")
                        || location.getCity().contains("澳门")
                        || location.getCity().contains("台湾")
                        || location.getCity().contains("臺灣")
                        || location.getCity().contains("澳門")) {
                    // Returning here skips onChange, so the city label keeps its layout text and
                    // the region codes stay null.
                    return;
                }
                provinceName = location.getProvince();
                cityName = location.getCity();
                // Codes are looked up from the located names, so the preset code values are used
                // only when there is no location.
                provinceCode = CityDataUtils.getProvinceCode(provinceName);
                cityCode = CityDataUtils.getCityCode(cityName);
            }else{
                // No location: the preset codes stay, and only the city name is taken from
                // resources.
                cityName = getResources().getString(R.string.text_city_beijing);
            }
            // The county arguments are null, so onChange labels the picker with the city name.
            onChange(provinceName, provinceCode,cityName,
                    cityCode, null, null);

        }else{
            mChooseCity.setText(city);
            mChooseCity.setEnabled(false);
        }


    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        // The list is cleared and the adapter refreshed before the error checks, so a failed search
        // shows an empty list.
        dismissWaitingDlg();
        list.clear();
        listAdapter.notifyDataSetChanged();
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			ToastUtils.toastShort(R.string.text_not_found_result_tip);
            return;
        }
        // A permission error shows its own toast and leaves the list empty; any other result adds
        // all returned POIs, or nothing when getAllPoi is null.
        if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
			ToastUtils.toastShort(R.string.text_not_found_permission_tip);
		}else if (result.getAllPoi() != null) {

            list.addAll(result.getAllPoi());
            listAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_agency_order_img) {
            queryAddress();
        } else if (id == R.id.tv_choose_city) {
            // Built once and reused on later taps, so the dialog keeps its state between openings;
            // the listener is set again before each show.
            if(dialog == null) {
                dialog = new NewCityDialog(this);
                dialog.setFlag(1);
            }
            dialog.setOnChangeListener(this);
            dialog.show();
        }
    }

    private void queryAddress(){
        String queryContent = mQueryContent.getText().toString();

        // The search scope is whatever the label shows, which after onChange with a county is the
        // county name rather than the city.
        String cityName = mChooseCity.getText().toString();
        if(TextUtils.isEmpty(queryContent)){
            ToastUtils.toastShort(R.string.cityexpress_query_edit_hint_txt);
            return;
        }

        PoiCitySearchOption cityOption = new PoiCitySearchOption();
        cityOption.city(cityName);
        cityOption.keyword(queryContent);
        mPoiSearch.searchInCity(cityOption);
        // This waiting dialog is dismissed at the start of onGetPoiResult.
        showWaitingDlg(false);
    }

    /**
     * Called by NewCityDialog and by initData. All three codes are overwritten, with null where a
     * level is missing, and the label shows the county when one is given, else the city.
     */
    @Override
    public void onChange(String province, String provinceCode,
                         String city, String cityCode, String county,
                         String countyCode) {

        mProvinceCode = provinceCode;
        mCityCode = cityCode;
        mCountyCode = countyCode;

        if(TextUtils.isEmpty(county)){
            mChooseCity.setText(city);
        }else{
            mChooseCity.setText(county);
        }


    }
}
