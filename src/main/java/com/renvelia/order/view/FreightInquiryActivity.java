/*
 * Quotes city delivery freight between two addresses picked from the address book, for a weight
 * the user steps up and down. Once both addresses with coordinates are picked, a Baidu
 * driving-route search runs, and its distance, kept in mMileage, feeds getGetQuote. getGetQuote
 * also runs after weight changes, address swaps and product changes, and reads send, revive,
 * mWeight, itemCode and mMileage. onTaskSuccess matches each response to the task that sent it,
 * fills the price panels and may recommend the cheaper product. onResume separately loads delivery
 * time labels for the city reported by GPS.
 */
package com.renvelia.order.view;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renvelia.androidbase.PermissionHelper;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.BeanPropertiesUtil;
import com.renvelia.androidbase.utils.DialogUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.TimeLableBean;
import com.renvelia.cityexpress.system.network.request.GetTimeLabelReq;
import com.renvelia.cityexpress.system.network.response.GetTimeLabelRes;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.order.system.bean.GetQuote;
import com.renvelia.order.system.bean.OutDetailModel;
import com.renvelia.order.system.network.request.GetQuoteRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.response.GetCompareExpressPriceRes;
import com.renvelia.order.system.network.task.GetCompareExpressPriceTask;
import com.renvelia.order.system.network.task.GetTimeLabelTask;
import com.renvelia.order.view.address.AddressBookActivity;
import com.renvelia.order.view.make.PriceAboutActivity;

import io.realm.Realm;

import java.math.BigDecimal;

/**
 * 运费查询
 */
public class FreightInquiryActivity extends BaseAppTitleActivity implements View.OnClickListener {

    private View rl_start;//开始地址
    private View rl_end;//结束地址
    /**
     * Price panel; onTaskSuccess shows it when a price arrives, and choosing express or
     * transportation hides it.
     */
    private View ll_price;//同城专送
    private TextView tv_start_address;//开始地址
    private TextView tv_start_address_info;//开始地址详细信息
    private TextView tv_end_address;//结束地址
    private TextView tv_end_address_info;//结束地址详细信息
    private TextView tv_weight;//重量
    private TextView tv_tip;//距离
    private ImageView iv_sub;
    private ImageView iv_add;
    private ImageView iv_swap;

    private RelativeLayout rl_sys_recommendation;//当系统推荐提示
    private TextView tv_tip_label;//系统推荐提示内容
    private TextView tv_other_price;//其他快递价
    private TextView tv_save_prices;//节省
    private TextView tv_price_about;//关于运费
    private TextView tv_ys_tip;//同城运输提示
    private RadioGroup radio_group;
    private RadioButton rb_city_express;//同城快递
    private TextView tv_same_day_price;//当日达价格
    private TextView tv_next_day_price;//次日达价格
    private TextView tv_same_day_time;//当日达时间
    private TextView tv_next_day_time;//次日达时间
    private TextView tv_same_day_service_price;//同城快件服务费
    private TextView tv_next_day_service_price;//次日达服务费
    private TextView tv_price;//运费
    private View ll_tczs_price;//同城专送价格
    private View ll_tckd_price;//同城快递价格
    private View ll_kd_df_price;//快递或大费价格

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQ_SELECT_SED_ADDRESS = 1;//选择发货地址回调
    private static final int REQ_SELECT_RECIVE_ADDRESS = 2;//选择收货地址回调
    /**
     * Values sent as send_or_recive to the address book; the start row passes RECIVE_MAN (2) and
     * the end row passes SEND_MAN (1).
     */
    private static final int SEND_MAN = 1;
    private static final int RECIVE_MAN = 2;

    /**
     * Chosen sender and receiver addresses. onActivityResult sets them and the swap button
     * exchanges them. getGetQuote reads their region fields, and the route check reads their
     * coordinates.
     */
    private AddressInfo send;
    private AddressInfo revive;
    private LocationInfo mLocationInfo;
    /**
     * Set in onResume only when a CityInfo row matches the GPS city name.
     */
    private Integer mCityId;
    /**
     * Driving distance in kilometres from the last successful route search; null until then, and
     * getGetQuote skips quoting when it is set and not above zero.
     */
    private BigDecimal mMileage;
    /**
     * Parcel weight in kilograms; the minus button never takes it below 1.
     */
    private int mWeight = 1;
    /**
     * Kept so onTaskSuccess can tell which request a response answers; each new request replaces
     * the stored task.
     */
    private GetCompareExpressPriceTask getQuoteTask;
    private GetTimeLabelTask getTimeLableTask;
    /**
     * Selected product code; decides quoteType in getGetQuote and which panel onTaskSuccess fills.
     */
    private String itemCode;//产品编码
    /**
     * Sent with the quote request: 8 for OTCKD, 9 for OTCZS.
     */
    private int quoteType = 8;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_freight_inquiry;
    }

    @Override
    protected void initView() {
        // Binds every widget; the about-freight link starts hidden and the express/bulk price
        // block starts shown.
        rl_start = findViewById(R.id.rl_start);
        rl_end = findViewById(R.id.rl_end);
        ll_price = findViewById(R.id.ll_price);
        tv_start_address = (TextView) findViewById(R.id.tv_start_address);
        tv_start_address_info = (TextView) findViewById(R.id.tv_start_address_info);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);
        tv_end_address_info = (TextView) findViewById(R.id.tv_end_address_info);
        iv_swap = (ImageView) findViewById(R.id.iv_swap);
        iv_sub = (ImageView) findViewById(R.id.iv_sub);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_sys_recommendation = (RelativeLayout) findViewById(R.id.rl_sys_recommendation);
        tv_tip_label = (TextView) findViewById(R.id.tv_tip_label);
        tv_other_price = (TextView) findViewById(R.id.tv_other_price);
        tv_save_prices = (TextView) findViewById(R.id.tv_save_prices);
        tv_price_about = (TextView) findViewById(R.id.tv_price_about);
        tv_price_about.setVisibility(View.GONE);
        tv_ys_tip = (TextView) findViewById(R.id.tv_ys_tip);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        rb_city_express = (RadioButton) findViewById(R.id.rb_city_express);
        tv_same_day_price = (TextView) findViewById(R.id.tv_same_day_price);
        tv_next_day_price = (TextView) findViewById(R.id.tv_next_day_price);
        tv_same_day_time = (TextView) findViewById(R.id.tv_same_day_time);
        tv_next_day_time = (TextView) findViewById(R.id.tv_next_day_time);
        ll_kd_df_price = findViewById(R.id.ll_kd_df_price);
        ll_kd_df_price.setVisibility(View.VISIBLE);
        ll_tczs_price = findViewById(R.id.ll_tczs_price);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_tckd_price = findViewById(R.id.ll_tckd_price);
        tv_same_day_service_price = (TextView) findViewById(R.id.tv_same_day_service_price);
        tv_next_day_service_price = (TextView) findViewById(R.id.tv_next_day_service_price);

    }

    @Override
    protected void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        iv_sub.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_swap.setOnClickListener(this);
        tv_price_about.setOnClickListener(this);
        // Each product change first hides the transport tip, then sets itemCode and the visible
        // panels. Express and special delivery request a new quote. Transportation only shows its
        // tip and hides the price panels, and getGetQuote would return early for its code anyway.
        radio_group.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        tv_ys_tip.setVisibility(View.GONE);
                        if (checkedId == R.id.rb_city_express) {
                            itemCode = "OTCKD";
                            ll_kd_df_price.setVisibility(View.VISIBLE);
                            getGetQuote();
                            rl_sys_recommendation.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                        } else if (checkedId == R.id.rb_city_special_delivery) {
                            itemCode = "OTCZS";
                            ll_kd_df_price.setVisibility(View.GONE);
                            getGetQuote();
                        } else if (checkedId == R.id.rb_city_transportation) {
                            itemCode = "OTCYSEX";
                            tv_ys_tip.setVisibility(View.VISIBLE);
                            rl_sys_recommendation.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                            ll_kd_df_price.setVisibility(View.GONE);
                        }

                    }
                }
        );
    }

    @Override
    protected void initData() {
        setTitleText(R.string.freight_inquiry);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        // Selects express by default; itemCode is also set directly, so it holds OTCKD whether or
        // not the change listener has run by now.
        rb_city_express.setChecked(true);
        itemCode = "OTCKD";
        // Warns about location settings once when the screen opens, since the time labels depend
        // on the GPS city.
        checkLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the location held by GPSMgr on every resume, so coming back from the address book
        // or settings requests the labels again.
        mLocationInfo = GPSMgr.getInstance(this).getLocationInfo();
        if (mLocationInfo != null) {
            // The time labels are loaded only for express, using the city reported by GPS. The
            // city name is looked up in CityInfo; when no row matches, no labels are loaded.
            if (TextUtils.equals(itemCode, "OTCKD") && !TextUtils.isEmpty(mLocationInfo.getCity())) {
                Realm realm = AppContext.getGlobalRealm();
                CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", mLocationInfo.getCity()).findFirst();
                if (cityInfo == null) {
                    realm.close();
                    return;
                }
                // Remembers the city id and asks for time labels of the express product in that
                // city.
                mCityId = Integer.valueOf(cityInfo.getCityId());
                GetTimeLabelReq getTimeLabelReq = new GetTimeLabelReq();
                getTimeLabelReq.setCityId(mCityId);
                getTimeLabelReq.setProductType(itemCode);
                getTimeLableTask = new GetTimeLabelTask(getTimeLabelReq, this);
                excuteTask(getTimeLableTask);
                realm.close();
            }
        }
    }

    /**
     * Checks that system location services are on, and shows a dialog and stops if not. Then it
     * queries the fine-location app op with the arguments 2 and 1, and shows the ignored dialog
     * when either query returns MODE_IGNORED.
     */
    public void checkLocationPermission() {
        if (!PermissionHelper.isLocServiceEnable(this)) {
            DialogUtils.showLocServiceDialog(this);
            return;
        }
        int op = PermissionHelper.checkOp(this, 2, AppOpsManager.OPSTR_FINE_LOCATION);
        int op1 = PermissionHelper.checkOp(this, 1, AppOpsManager.OPSTR_FINE_LOCATION);

        if (AppOpsManager.MODE_IGNORED == op || AppOpsManager.MODE_IGNORED == op1) {
            DialogUtils.showLocIgnoredDialog(this, R.mipmap.ic_launcher);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both address rows open the address book on page 0, each with its own request code, so
        // onActivityResult knows which side was picked.
        if (id == R.id.rl_start) {
            startActivityForResult(getAddressIntent(0, RECIVE_MAN), REQ_SELECT_SED_ADDRESS);
        } else if (id == R.id.rl_end) {
            startActivityForResult(getAddressIntent(0, SEND_MAN), REQ_SELECT_RECIVE_ADDRESS);
        } else if (id == R.id.iv_sub) {
            // Weight stops at 1 kg. Going from 2 to 1 switches the minus icon to its _n variant
            // and requests a quote, and any press of plus restores the normal icon.
            if (mWeight <= 1) {
                return;
            }
            mWeight--;
            tv_weight.setText(mWeight + "公斤");
            if (mWeight == 1) {
                iv_sub.setImageResource(R.drawable.ico_order_sub_n);
            }
            getGetQuote();
        } else if (id == R.id.iv_add) {
            mWeight++;

            iv_sub.setImageResource(R.drawable.ico_order_sub);
            tv_weight.setText(mWeight + "公斤");
            getGetQuote();

        } else if (id == R.id.iv_swap) {
            // Swaps the shown texts first; each detail line stays visible only if the text moving
            // into it is non-empty.
            String endAddre = tv_end_address.getText().toString();
            String endAddreInfo = tv_end_address_info.getText().toString();

            String startAddre = tv_start_address.getText().toString();
            String startAddreInfo = tv_start_address_info.getText().toString();

            tv_end_address.setText(startAddre);
            tv_end_address_info.setText(startAddreInfo);
            if (!TextUtils.isEmpty(startAddreInfo)) {
                tv_end_address_info.setVisibility(View.VISIBLE);
            } else {
                tv_end_address_info.setVisibility(View.GONE);
            }
            tv_start_address.setText(endAddre);
            tv_start_address_info.setText(endAddreInfo);
            if (!TextUtils.isEmpty(endAddreInfo)) {
                tv_start_address_info.setVisibility(View.VISIBLE);
            } else {
                tv_start_address_info.setVisibility(View.GONE);
            }


            // Each side is copied into a new bean and cleared, then the copies are cross-assigned,
            // so a missing side moves across too. For example, with only send set, revive gets a
            // copy of it and send becomes null.
            AddressInfo addressInfo = null;
            AddressInfo addressInfo1 = null;
            try {
                if (send != null) {
                    addressInfo = new AddressInfo();
                    BeanPropertiesUtil.copyProperties(send, addressInfo);
                    send=null;
                }
                if(revive!=null) {
                    addressInfo1=new AddressInfo();
                    BeanPropertiesUtil.copyProperties(revive, addressInfo1);
                    revive=null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (addressInfo != null) {
                revive = addressInfo;
            }
            if (addressInfo1 != null) {
                send=addressInfo1;
            }

            // A swap leaves mMileage unchanged, so the new quote reuses the distance from the last
            // route search.
            getGetQuote();

        } else if (id == R.id.tv_price_about) {
            startActivity(new Intent(this, PriceAboutActivity.class));
        }
    }

    /**
     * 获取选择地址Intent对象
     */
    private Intent getAddressIntent(int viewpagerIndex, int sendOrRecive) {
        // Puts the pager page and the send/receive flag into the extras under
        // bundle_key_pager_index and send_or_recive.
        Intent intent = new Intent(this, AddressBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_pager_index", viewpagerIndex);
        bundle.putInt("send_or_recive", sendOrRecive);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the previous address, texts and mileage untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQ_SELECT_SED_ADDRESS) {
            // The picked address arrives as the Serializable extra address_info. The top line
            // joins province, city and county names with no separator, and the detail address goes
            // underneath.
            send = (AddressInfo) data.getSerializableExtra("address_info");
            tv_start_address.setText(send.getProvinceName() + send.getCityName() + send.getCountyName());
            tv_start_address_info.setVisibility(View.VISIBLE);
            tv_start_address_info.setText(send.getDetailAddress());

        } else if (requestCode == REQ_SELECT_RECIVE_ADDRESS) {
            revive = (AddressInfo) data.getSerializableExtra("address_info");
            tv_end_address.setText(revive.getProvinceName() + revive.getCityName() + revive.getCountyName());
            tv_end_address_info.setText(revive.getDetailAddress());
            tv_end_address_info.setVisibility(View.VISIBLE);
        }

        //选择了发货人和收货人地址 -》计算路程
        if (!TextUtils.isEmpty(tv_start_address.getText())
                && !TextUtils.isEmpty(tv_end_address.getText())
                && !TextUtils.isEmpty(send.getAddressLatitude()) && !TextUtils.isEmpty(send.getAddressLongitude())
                && !TextUtils.isEmpty(revive.getAddressLatitude()) && !TextUtils.isEmpty(revive.getAddressLongitude())) {
            // Reached only when both address lines and all four coordinate strings are non-empty;
            // the strings are parsed as latitude, then longitude, for the route search.
            LatLng from = new LatLng(Double.valueOf(send.getAddressLatitude()), Double.valueOf(send.getAddressLongitude()));
            LatLng toto = new LatLng(Double.valueOf(revive.getAddressLatitude()), Double.valueOf(revive.getAddressLongitude()));
            searchRoute(from, toto);
        }
    }

    /**
     * 搜索路线规划
     */
    private void searchRoute(LatLng from, LatLng toto) {

        // Creates a new RoutePlanSearch for each pick and starts a driving search between the two
        // points. Results come back through the listener set at the end, and only the driving
        // callback changes any state.
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        final PlanNode stNode = PlanNode.withLocation(from);
        final PlanNode enNode = PlanNode.withLocation(toto);
        drivingRoutePlanOption.from(stNode);
        drivingRoutePlanOption.to(enNode);

        mSearch.drivingSearch(drivingRoutePlanOption);

        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            //获取步行路线规划结果
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                // Returns when no walking lines come back; otherwise reads the first line's
                // duration into a local.
                if (result.getRouteLines() == null) {
                    return;
                }
                WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
                int duration = walkingRouteLine.getDuration();
            }

            //获取公交换乘路径规划结果
            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Drops results that arrive while the screen is finishing, so a closing activity's
                // views are left alone.
                if (isFinishing()) {
                    return;
                }
                if (result.getRouteLines() == null) {
                    ToastUtils.toastShort("计算路程失败！");
                    return;
                }
                // Takes the first route line. getDistance is in metres, as the log line says. For
                // example, 12345 m times 0.001 gives about 12.345 km, shown rounded up to one
                // decimal as 12.4, while the unrounded value goes into mMileage and the quote.
                DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                int duration = drivingRouteLine.getDistance();
                LogCat.d("make order duration: ", "距离是:" + duration + "米");
                mMileage = BigDecimal.valueOf(duration * 0.001);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(String.format(getString(R.string.about_mileage), mMileage.setScale(1, BigDecimal.ROUND_UP)));

                // Each new distance triggers a quote for the currently selected product.
                getGetQuote();
            }

            //获取室内路径规划结果
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * 获取运价
     */
    private void getGetQuote() {
        // Both address lines must be filled. A mileage that is set and not above zero also stops
        // here, but a null mileage does not, so weight or product changes made before the route
        // result arrive are quoted without a distance.
        if (TextUtils.isEmpty(tv_start_address.getText()) || TextUtils.isEmpty(tv_end_address.getText())) {
            return;
        }
        if (mMileage != null && mMileage.compareTo(BigDecimal.ZERO) < 1) {
            return;
        }
        // Hides the recommendation and both product price panels before sending, so old prices do
        // not stay up when the new response fills nothing.
        rl_sys_recommendation.setVisibility(View.GONE);
        ll_tczs_price.setVisibility(View.GONE);
        ll_tckd_price.setVisibility(View.GONE);

        // Only OTCZS (9) and OTCKD (8) are quoted. Any other code, such as the transportation
        // product, returns here after the panels are hidden.
        if (TextUtils.equals(itemCode, "OTCZS")) {
            quoteType = 9;
        } else if (TextUtils.equals(itemCode, "OTCKD")) {
            quoteType = 8;
        } else {
            return;
        }
        // Region codes come from the send and revive beans. Weight and quote type go in as
        // strings, along with the fixed argument "142", the product code and the mileage, which
        // may be null.
        GetQuoteRequest getQuoteRequest = InitRequest.initGetQuoteRequest(send.getCountry(), send.getProvince(), send.getCity(), send.getCounty(), revive.getCountry(), revive.getProvince(), revive.getCity(), revive.getCounty(),
                null, null, null, String.valueOf(quoteType), null, String.valueOf(mWeight), "142", itemCode, mMileage);

        // Stored before executing so onTaskSuccess can match the response to this request.
        getQuoteTask = new GetCompareExpressPriceTask(getQuoteRequest, this);
        getQuoteTask.excute(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Routes a response by task match: a quote response fills prices, and a time-label
        // response fills the delivery time ranges.
        super.onTaskSuccess(response);

        if (getQuoteTask != null && getQuoteTask.match(response)) {
            GetCompareExpressPriceRes getCompareExpressPriceRes = (GetCompareExpressPriceRes) response;
            LogCat.d("cls", getCompareExpressPriceRes.toString());
            // Special delivery uses only its first detail row. Express needs at least two rows,
            // one same-day and one next-day; with fewer, both stay null.
            GetQuote getQuoteTCZS = getCompareExpressPriceRes.getData().getDataTCZS();

            OutDetailModel itemTCZS = null;
            OutDetailModel itemTCKDSameDay = null;//当天
            OutDetailModel itemTCKDNextDay = null;//次日
            if (getQuoteTCZS != null && getCompareExpressPriceRes.getData().getDataTCZS().getQuoteDetailList() != null && getCompareExpressPriceRes.getData().getDataTCZS().getQuoteDetailList().size() > 0) {
                itemTCZS = getCompareExpressPriceRes.getData().getDataTCZS().getQuoteDetailList().get(0);
            }
            GetQuote getQuoteTCKD = getCompareExpressPriceRes.getData().getDataTCKD();
            if (getQuoteTCKD != null && getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList() != null && getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().size() > 1) {
                // The first row's timeLines decides the order. A value of 1 makes row 0 same-day
                // and row 1 next-day, and any other value swaps them. For example, rows with
                // timeLines 2 then 1 give same-day as row 1 and next-day as row 0.
                int timeLines = getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().get(0).getTimeLines();
                if (timeLines == 1) {//当天
                    itemTCKDSameDay = getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().get(0);
                    itemTCKDNextDay = getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().get(1);
                } else {//次日
                    itemTCKDSameDay = getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().get(1);
                    itemTCKDNextDay = getCompareExpressPriceRes.getData().getDataTCKD().getQuoteDetailList().get(0);
                }
            }
            // For special delivery its price is shown first and the method returns without a row.
            // The price is then compared with the express same-day price. When special delivery
            // costs more (compareTo returns 1), the express tip shows the next-day price and the
            // difference from it. For example, 30 against same-day 25 and next-day 20 shows 20元
            // and saves 10.
            if (TextUtils.equals(itemCode, "OTCZS")) {
                if (itemTCZS == null) {
                    return;
                }
                ll_tczs_price.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.VISIBLE);
                // quoteType takes the returned row's type; getGetQuote sets it again from itemCode
                // before each request.
                quoteType = itemTCZS.getQuoteType();

                tv_price.setText(itemTCZS.getPredictValueAfterTax().toString());
                if (itemTCKDSameDay == null) {
                    return;
                }
                if (itemTCZS.getPredictValueAfterTax().compareTo(itemTCKDSameDay.getPredictValueAfterTax()) == 1) {
                    rl_sys_recommendation.setVisibility(View.VISIBLE);
                    tv_tip_label.setText(getString(R.string.tckd_txt));
                    tv_other_price.setText(itemTCKDNextDay.getPredictValueAfterTax() + "元");
                    tv_save_prices.setText(itemTCZS.getPredictValueAfterTax().subtract(itemTCKDNextDay.getPredictValueAfterTax()) + "");
                }
            } else {
                // Express needs both rows. It shows both prices, hides the express/bulk block, and
                // recommends special delivery only when that is strictly cheaper than same-day.
                // For example, same-day 25 and special 18 show 18元 and save 7.
                if (itemTCKDSameDay == null) {
                    return;
                }
                if (itemTCKDNextDay == null) {
                    return;
                }
                quoteType = itemTCKDSameDay.getQuoteType();

                ll_kd_df_price.setVisibility(View.GONE);
                ll_price.setVisibility(View.VISIBLE);
                ll_tckd_price.setVisibility(View.VISIBLE);
                tv_next_day_service_price.setText(itemTCKDNextDay.getPredictValueAfterTax().toString());
                tv_same_day_service_price.setText(itemTCKDSameDay.getPredictValueAfterTax().toString());
                if (itemTCZS == null) {
                    return;
                }
                if (itemTCZS.getPredictValueAfterTax().compareTo(itemTCKDSameDay.getPredictValueAfterTax()) == -1) {
                    rl_sys_recommendation.setVisibility(View.VISIBLE);
                    tv_tip_label.setText(getString(R.string.tczs_txt));
                    tv_other_price.setText(itemTCZS.getPredictValueAfterTax() + "元");
                    tv_save_prices.setText(itemTCKDSameDay.getPredictValueAfterTax().subtract(itemTCZS.getPredictValueAfterTax()) + "");
                }
            }
        } else if (getTimeLableTask != null && getTimeLableTask.match(response)) {
            // One start-to-end range from the label response is shown for both the same-day and
            // the next-day times.
            GetTimeLabelRes getTimeLabelRes = (GetTimeLabelRes) response;
            TimeLableBean timeLabelBean=getTimeLabelRes.getData();
            tv_next_day_time.setText(timeLabelBean.getStartDate()+"-"+timeLabelBean.getEndDate());
            tv_same_day_time.setText(timeLabelBean.getStartDate()+"-"+timeLabelBean.getEndDate());
        }
    }
}
