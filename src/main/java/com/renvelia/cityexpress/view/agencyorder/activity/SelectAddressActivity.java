/*
 * Lets the user pick an address by keyword search within one city and hands it back to the caller.
 * The city comes from the "city" extra, which also locks the city chooser. Otherwise it comes from
 * the GPS location or a fixed default, or later from NewCityDialog through onChange, which also
 * stores the province, city and county codes. Searches go to Baidu PoiSearch, and onGetPoiResult
 * fills the list behind AddressAdapter. Tapping a row returns its address text, the stored codes
 * and its coordinates with RESULT_OK and closes the screen.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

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
import com.renvelia.cityexpress.view.agencyorder.adapter.AddressAdapter;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseAppTitleActivity implements OnGetPoiSearchResultListener
        ,View.OnClickListener,NewCityDialog.ClickListenerInterface{
    private ListView addressListView;
    /**
     * Shared with AddressAdapter; it changes only in onGetPoiResult, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<PoiInfo> list=new ArrayList<>();
    private AddressAdapter listAdapter;
    private PoiSearch mPoiSearch;
    private EditText mQueryContent;
    private View mSearch;
    private TextView mChooseCity;//选择城市
    private NewCityDialog dialog;
    /**
     * These codes are set only by onChange. They stay null when the city came from the intent
     * extra or the GPS city was rejected, and are returned as they are.
     */
    private String mCityCode;
    private String mProvinceCode;
    private String mCountyCode;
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
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    protected void initListener() {
        // 点击地址 返回地址
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo=list.get(position);
                // The returned text is the POI address followed by its name, with no separator
                // between them.
                String fulltAddr=poiInfo.address+poiInfo.name;
                setAddressResult(fulltAddr,poiInfo.location.latitude, poiInfo.location.longitude);
            }
        });

        mSearch.setOnClickListener(this);
        mChooseCity.setOnClickListener(this);

    }

    /**
     * The intent is only handed back as result data through setResult; the screen closes only when
     * the address is non-empty.
     */
    private void setAddressResult(String address,double latitude, double longitude) {
        if(TextUtils.isEmpty(address)){
            ToastUtils.toastShort(R.string.text_return_sender_address_tip);
            return;
        }
        Intent intent =new Intent();
        intent.setClass(this,AddAgencyOrderUserInfoActivity.class);
        intent.putExtra("address",address);
        intent.putExtra("provinceCode",mProvinceCode);
        intent.putExtra("cityCode",mCityCode);
        intent.putExtra("countyCode",mCountyCode);
        intent.putExtra("latitude",latitude);
        intent.putExtra("longitude",longitude);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void initData() {
        setTitleText(R.string.cityexpress_select_address_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        listAdapter=new AddressAdapter(this,list);
        addressListView.setAdapter(listAdapter);
        String mCity=getIntent().getStringExtra("city");//获取默认的城市
        if(TextUtils.isEmpty(mCity)){
            // These locals shadow the fields of the same names; the fields get values only through
            // the onChange call below.
            String mProvince = null,mProvinceCode = null,mCity1 = null,mCityCode = null;
            LocationInfo info=GPSMgr.getInstance(SelectAddressActivity.this).getLocationInfo();
            if(info!=null){
                // An empty GPS city, or one containing any of the listed region names, returns
                // early, leaving the label unset and the codes null.
                if (StringUtils.isEmpty(info.getCity())||info.getCity().contains("香港")||
                        info.getCity().contains("澳门")||info.getCity().contains("台湾")||
                        info.getCity().contains("臺灣")||info.getCity().contains("澳門"))
                {
                    return;
                }
                mProvince = info.getProvince();
                mCity1 = info.getCity();
                mProvinceCode = CityDataUtils.getProvinceCode(mProvince);
                mCityCode= CityDataUtils.getCityCode(mCity1);
            }else{
                // With no location fix, a fixed province name, its codes and a city string
                // resource are used instead.
                mProvince = "北京";
                mProvinceCode ="2000";
                mCity1 = getResources().getString(R.string.text_city_beijing);
                mCityCode="3000";

            }

            // Passes null county values, so onChange shows the city name and stores a null county
            // code.
            onChange(mProvince, mProvinceCode, mCity1, mCityCode, null, null);
        }else{
            // With a city extra the label is fixed and the chooser disabled, so onChange never
            // runs and the codes stay null.
            mChooseCity.setText(mCity);
            mChooseCity.setEnabled(false);
        }


    }



    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        dismissWaitingDlg();
        // Cleared before the checks, so a failed search leaves the data empty. The adapter is
        // notified of the clear and again when results are added.
        list.clear();
        listAdapter.notifyDataSetChanged();
        // A null result is treated like RESULT_NOT_FOUND; both leave the list empty after the
        // clear above.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.toastShort(R.string.text_not_found_result_tip);
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            ToastUtils.toastShort(R.string.text_not_found_permission_tip);
            return;
        }
        // Other error codes fall through and add whatever POIs the result holds, if any.
        if (poiResult.getAllPoi() != null) {
            list.addAll(poiResult.getAllPoi());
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
        } else if (id == R.id.tv_choose_city) {//选择城市
            // The dialog is created once with flag 1 and then reused; the listener is set again on
            // each open.
            if (dialog == null) {
                dialog = new NewCityDialog(this);
                dialog.setFlag(1);
            }
            dialog.setOnChangeListener(this);
            dialog.show();
        }

    }
    /**
     * 搜索地址
     */
    private void queryAddress(){
        String address=mQueryContent.getText().toString();
        // The search city is whatever the label shows, as set by the extra, initData or onChange;
        // an empty keyword only shows a hint toast.
        String city=mChooseCity.getText().toString();
        if(TextUtils.isEmpty(address)){
            ToastUtils.toastShort(R.string.cityexpress_query_edit_hint_txt);
        }else{
            PoiCitySearchOption option=new PoiCitySearchOption();
            option.city(city);
            option.keyword(address);
            /**
             *PoiSearch初始化后，至少调用searchNearby、searchInBound或searchInCity中的一个方法来初始化检索服务，然后才能接收到检索结果的回调。
             *
             */
            mPoiSearch.searchInCity(option);
            // The waiting dialog is dismissed at the start of onGetPoiResult.
            showWaitingDlg(false);

        }
    }
    @Override
    public void onChange(String pro, String province, String city, String cityOut, String county, String countyOut) {
        this.mProvinceCode=province;
        this.mCityCode=cityOut;
        this.mCountyCode=countyOut;
        if(TextUtils.isEmpty(county)){
            mChooseCity.setText(city);
        }else{

            mChooseCity.setText(county);
        }
    }
}
