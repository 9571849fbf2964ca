/*
 * Lets the user pick a city and returns the choice to the calling screen as an activity result.
 * Each change in the search box runs a query on the local city database and refills cityList,
 * which the list adapter shows. Tapping a row reads the name, tel code and id back out of that
 * row's text views. A separate row offers the city from the current GPS fix, looked up in the same
 * database by exact name. Both paths return cityName, telCode (padded by formatTelCode) and cityId
 * with RESULT_OK, then finish.
 */
package com.renvanix.mobilestation.view.login.selectcity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.City;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.widget.ClearEditText;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvanix.mobilestation.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseAppTitleActivity implements View.OnClickListener{
    private LinearLayout gpsLinearLayout;
    private TextView gpsCityTv;

    private ListView queryCiytListView;
    private CityAdapter cityAdapter;
    private ClearEditText cityEditText;
    private ImageView queryImg;

    /**
     * Passed to cityAdapter in initData. getCitys clears and refills this same list object, and
     * onTextChanged calls notifyDataSetChanged after each refill so the adapter shows the new
     * contents.
     */
    public List<City> cityList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.select_city_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        cityEditText = (ClearEditText) findViewById(R.id.query_city_edit);
        gpsLinearLayout = (LinearLayout) findViewById(R.id.gps_linearlayout);
        gpsLinearLayout.setOnClickListener(this);
        gpsCityTv = (TextView) findViewById(R.id.gps_city_tv);
        queryCiytListView = (ListView) findViewById(R.id.city_listview);
        // The result is read from the tapped row's views rather than from cityList, so it depends
        // on the row layout holding city_tv, code_tv and city_id_tv filled with those values.
        queryCiytListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                TextView cityName = (TextView) view.findViewById(R.id.city_tv);
                TextView telCode = (TextView) view.findViewById(R.id.code_tv);
                TextView cityId = (TextView) view.findViewById(R.id.city_id_tv);
                intent.putExtra("cityName",cityName.getText().toString().trim());
                // The tel code goes through the same padding as the GPS path, so both paths return
                // codes of the same length.
                intent.putExtra("telCode",formatTelCode(telCode.getText().toString().trim()));
                intent.putExtra("cityId",cityId.getText().toString().trim());
                SelectCityActivity.this.setResult(RESULT_OK,intent);
                SelectCityActivity.this.finish();

            }
        });
        queryImg = (ImageView) findViewById(R.id.query_img);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.select_city_title);
        cityAdapter = new CityAdapter(this,cityList);
        queryCiytListView.setVisibility(View.VISIBLE);
        queryCiytListView.setAdapter(cityAdapter);
        cityEditText.addTextChangedListener(textWatcher);
        // The GPS row is shown only when a location exists, its city name is non-empty and that
        // name contains none of the five listed names. Every other case hides it.
        LocationInfo locationInfo = GPSMgr.getInstance(this).getLocationInfo();
        if(locationInfo != null){
            if(!StringUtils.isEmpty(locationInfo.getCity())){
                if(locationInfo.getCity().contains("香港") ||locationInfo.getCity().contains("澳门") || locationInfo.getCity().contains("台湾") ||locationInfo.getCity().contains("臺灣") || locationInfo.getCity().contains("澳門") ){
                    gpsLinearLayout.setVisibility(View.GONE);
                }else{
                    gpsCityTv.setText(locationInfo.getCity());
                    gpsLinearLayout.setVisibility(View.VISIBLE);
                }

            }else{
                gpsLinearLayout.setVisibility(View.GONE);
            }
        }else{
            gpsLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the edit text rather than s. A non-empty key hides the search icon and runs a
            // fresh query. An empty box only brings the icon back and leaves the last results in
            // the list.
            if (cityEditText.getText().toString().length() >  0) {
                queryImg.setVisibility(View.INVISIBLE);
                getCitys(cityEditText.getText().toString());
                cityAdapter.notifyDataSetChanged();
            }else{
                queryImg.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // Fills cityList with cities whose name, tel code or pinyin match the key
    public void getCitys(String cityKey){
        Realm cityRealm= AppContext.getGlobalRealm();
        // Matches rows whose cityName, telCode or pinYinChar contain the key anywhere, or whose
        // pinYin starts with it. For example, a key of "02" matches every city whose tel code
        // contains "02".
        RealmResults realmResults = cityRealm.where(CityInfo.class).beginGroup().contains("cityName", cityKey).or()
                .contains("telCode", cityKey).or()
                .contains("pinYinChar", cityKey).or()
                .beginsWith("pinYin",cityKey).endGroup().findAll();
        // The list is cleared before the size check, so a search with no match leaves the list
        // empty and also shows a toast.
        cityList.clear();
        if(realmResults != null && realmResults.size() > 0){
            for (CityInfo cityInfo : (RealmResults<CityInfo>) realmResults){
                // Field values are copied into new City objects before the Realm is closed below,
                // and the list holds only these copies.
                City city = new City();
                city.setCityName(cityInfo.getCityName());
                city.setTelCode(cityInfo.getTelCode());
                city.setCityId(cityInfo.getCityId());
                cityList.add(city);
            }
        }else{
            ToastUtils.toastShort(R.string.route_planning_no_result);
        }
        cityRealm.close();
    }

    /**
     * Finds the first row whose cityName equals the name exactly. The map holds telCode and cityID
     * (capital ID) only when a row is found; otherwise it is empty, but it is never null.
     */
    public Map<String,String> getTelCode(String cityName){
        Map<String,String> map = new HashMap<>();
        Realm cityRealm= AppContext.getGlobalRealm();
        CityInfo cityInfo = cityRealm.where(CityInfo.class).equalTo("cityName",cityName).findFirst();
        if(cityInfo != null){
            map.put("telCode",cityInfo.getTelCode());
            map.put("cityID",cityInfo.getCityId());
        }
        cityRealm.close();
        return map;
    }

    @Override
    public void onClick(View v) {
        Map<String,String> maps;
        Intent intent;
        switch (v.getId()){
            case R.id.gps_linearlayout:
                maps = getTelCode(gpsCityTv.getText().toString().trim());
                intent = new Intent();
                // The result is sent only when the looked-up tel code is non-empty. Otherwise a
                // toast is shown and the screen stays open.
                if(maps != null && !StringUtils.isEmpty(maps.get("telCode"))){
                    intent.putExtra("cityName",gpsCityTv.getText().toString().trim());
                    intent.putExtra("telCode",formatTelCode(maps.get("telCode")));
                    intent.putExtra("cityId",maps.get("cityID"));
                    this.setResult(RESULT_OK,intent);
                    this.finish();
                }else{
                    ToastUtils.toastShort(R.string.route_planning_no_result);
                }
                break;
        }
    }

    /**
     * Left-pads codes of two, three or four characters with zeros up to five. For example, "21"
     * becomes "00021" and "571" becomes "00571". Codes of one character, or of five or more, come
     * back unchanged. Each padding yields length 5, so only one of the three checks changes the
     * code.
     */
    public String formatTelCode(String code){
        if(code.length() < 5){
            if(code.length()==2){
                code= "000"+code;
            }
            if(code.length()==3){
                code= "00"+code;
            }
            if(code.length()==4){
                code= "0"+code;
            }
        }
        return code;
    }

}
