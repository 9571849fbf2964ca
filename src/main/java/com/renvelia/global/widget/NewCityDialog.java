/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, filled
 * from CityDataUtils. Finishing a scroll on one wheel refills each wheel below it with that
 * choice's children from their first entry, then posts one END_SELECT message. The handler turns
 * the current names into names plus codes for the registered listener. A flag of 3 drops the
 * district wheel, so choices stop at the city. setFlag and setDefault are read only while the
 * views are built in onCreate, so they must be called before the dialog is first shown.
 */
package com.renvelia.global.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvelia.global.R;
import com.renvelia.global.utils.CityDataUtils;

public class NewCityDialog extends Dialog {
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private ClickListenerInterface changeListener;
    private String mCurrentProvinceName;
    private String mCurrentCityName;
    private String mCurrentCountyName;
    private Context context;
    /**
     * Only the value 3 is checked anywhere; it selects the two-wheel province and city mode.
     */
    private int flag = 0;
    /**
     * Starting wheel positions, set by setDefault and used when the wheels are first filled; 0
     * means the first entry.
     */
    private int mProvinceIndex = 0;
    private int mCityIndex = 0;
    private int mCountyIndex = 0;

    public static final int END_SELECT = 2;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the dialog, and
     * results arrive after the current wheel callback has returned.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case END_SELECT:
                    if (changeListener != null) {
                        // An empty county, or one containing "--", is reported as an empty name,
                        // and its code is looked up with that empty name.
                        if (TextUtils.isEmpty(mCurrentCountyName) || mCurrentCountyName.contains("--")) {
                            mCurrentCountyName = "";
                        }

                        // Province and city codes are looked up by name alone, while the county
                        // code needs both the city and the county name.
                        changeListener.onChange(mCurrentProvinceName,
                                CityDataUtils.getProvinceCode(mCurrentProvinceName),
                                mCurrentCityName,
                                CityDataUtils.getCityCode(mCurrentCityName),
                                mCurrentCountyName,
                                CityDataUtils.getCountyCode(mCurrentCityName, mCurrentCountyName));
                    }
                    break;
            }
        }
    };

    public NewCityDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pv_new_dialog_city, null);
        setContentView(contentView);

        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);

        // In two-wheel mode the district wheel is hidden and the other two get width 0 with weight
        // 1, so they split the row evenly.
        if (flag == 3) {
            mViewDistrict.setVisibility(View.GONE);
            mViewProvince.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            mViewCity.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }

        // Data is filled before listeners are attached. setUpData already posts one END_SELECT, so
        // a listener registered by the time it is handled gets the starting selection.
        setUpData();
        setUpListener();

        //设置弹框居于底部
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    private WheelView.OnSelectListener provinceListener = new WheelView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            mCurrentProvinceName = mViewProvince.getData().get(id);
            // A new province clears the remembered county index, so the district wheel also starts
            // at its first entry instead of the index given to setDefault.
            mCountyIndex = 0;
            updateCities(0);
        }

        @Override
        public void selecting(int id, String text) {

        }
    };
    private void setUpListener() { //添加change事件
        mViewProvince.setOnSelectListener(provinceListener);
        mViewCity.setOnSelectListener(cityListener);
        if (flag != 3) {
            mViewDistrict.setOnSelectListener(districtListener);
        }
    }

    private WheelView.OnSelectListener cityListener = new WheelView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            mCurrentCityName  = mViewCity.getData().get(id);
            // With three wheels, the district refill posts the result itself. In two-wheel mode
            // the city is the last level, so the result is sent here.
            if (flag != 3) {
                updateDistrict(0);
            } else {
                mHandler.sendEmptyMessage(END_SELECT);
            }

        }

        @Override
        public void selecting(int id, String text) {

        }
    };

    private WheelView.OnSelectListener districtListener = new WheelView.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // 区
            mCurrentCountyName = mViewDistrict.getData().get(id);
            mHandler.sendEmptyMessage(END_SELECT);
        }

        @Override
        public void selecting(int id, String text) {

        }
    };
    

    /**
     * 设置省市区数据
     */
    private void setUpData() {
        // 设置省份数据    
        mViewProvince.setData(CityDataUtils.getProvinceList());
        mViewProvince.setDefault(mProvinceIndex);
        updateCities(mCityIndex);
    }

    /**
     * 根据当前的省份，更新市区数据
     */
    private void updateCities(int cityIndex) {
        // The province is read back from the wheel's current selection, so this works both on
        // first fill and after a province change.
        int pCurrent = mViewProvince.getSelected();
        mCurrentProvinceName = mViewProvince.getData().get(pCurrent);
        mViewCity.setData(CityDataUtils.getCityList(mCurrentProvinceName));
        mViewCity.setDefault(cityIndex);
        // cityIndex must be a valid position in the new city list, or get throws.
        mCurrentCityName  = mViewCity.getData().get(cityIndex);
        if (flag != 3) {
            updateDistrict(mCountyIndex);
        } else {
            mHandler.sendEmptyMessage(END_SELECT);
        }

    }

    /**
     * 更新县区域
     */
    private void updateDistrict(int countyIndex) {
        // The district list is keyed by city name only; countyIndex picks the starting entry and
        // must lie within that list.
        mViewDistrict.setData(CityDataUtils.getCountyList(mCurrentCityName));
        mViewDistrict.setDefault(countyIndex);
        mCurrentCountyName = mViewDistrict.getData().get(countyIndex);
        mHandler.sendEmptyMessage(END_SELECT);
    }
    
    /**
     * Returns the province wheel to its first entry and refills city and district from their first
     * entries, which posts a fresh END_SELECT.
     */
    public void reset(){
        mViewProvince.setDefault(0);
        mCountyIndex = 0;
        updateCities(mCountyIndex);
    }
    
    public void setOnChangeListener(ClickListenerInterface changeListener) {
        this.changeListener = changeListener;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Turns names into list positions with indexOf, and a name that is not found becomes 0. An
     * empty name stops at that level, so lower levels keep their earlier indices; for example, an
     * empty city name leaves mCityIndex and mCountyIndex as they were.
     */
    public void setDefault(String defaultProvinceName, String defaultCityName, String defaultCountyName) {
        if(TextUtils.isEmpty(defaultProvinceName)) {
            return;
        }

        mProvinceIndex = CityDataUtils.getProvinceList().indexOf(defaultProvinceName);
        mProvinceIndex = mProvinceIndex == -1 ? 0 : mProvinceIndex;

        if(TextUtils.isEmpty(defaultCityName)) {
            return;
        }

        mCityIndex = CityDataUtils.getCityList(defaultProvinceName).indexOf(defaultCityName);
        mCityIndex = mCityIndex == -1 ? 0 : mCityIndex;

        if(TextUtils.isEmpty(defaultCountyName)) {
            return;
        }

        mCountyIndex = CityDataUtils.getCountyList(defaultCityName).indexOf(defaultCountyName);
        mCountyIndex = mCountyIndex == -1 ? 0 : mCountyIndex;
    }

    /**
     * Receives the chosen names together with their codes each time a selection ends.
     */
    public interface ClickListenerInterface {
        void onChange(String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode);
    }
}
