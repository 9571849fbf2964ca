/*
 * Shows up to five followed stations and couriers in a personal-center panel, with their distance
 * from the device and buttons to call them or start an order. On creation it registers with the
 * host MainActivity for activity results. initDelegate builds the header, resolves the current
 * city from the GPS location through a Realm lookup, and sets up the list. Each onItemOpen
 * refreshes the coordinates, redoes the city lookup if the city changed, and sends a follow query;
 * onTaskSuccess turns the reply into list rows. The Realm opened for the lookup is closed in
 * onItemClose, and a successful activity result re-runs the query.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.PermissionHelper;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DialogUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.bean.BaseAttentionBean;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.response.QueryFollowStationResponse;
import com.renvelia.order.system.network.task.QueryFollowStationTask;
import com.renvelia.order.view.MyAttentionActivity;
import com.renvelia.order.view.make.SelectMakeOrderTypeDialog;
import com.renvelia.order.view.nmake.NMakeOrderActivity;
import com.renvelia.order.view.nmake.NServiceListActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemDelegateResultListener;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */

public class FavoriteDelegate extends BaseItemDelegate implements OnItemDelegateResultListener {
    /**
     * Cap on rows shown in the panel; stations are taken first and couriers fill the rest.
     */
    private static final int sFavoriteShowSize = 5;
    private QueryFollowStationTask mQueryFollowStationTask;
    private LinearLayout mLlSearch;
    private TextView mTvInSearching;
    private RecyclerView mRvPersonalCenter;
    private FavoriteAdapter mFavoriteAdapter;
    private List<BaseAttentionBean> mAttentionBeans;
    /**
     * Device coordinates captured on each open and used as the second point for every row's
     * distance.
     */
    private double mCurrentLat, mCurrentLng;
    /**
     * Location the city lookup was last based on; isSameCity compares against it and replaces it
     * on a change.
     */
    private LocationInfo mLocationInfo;
    private CityInfo mCityInfo;
    /**
     * City id copied out of mCityInfo as a plain String and sent with each query; it keeps its
     * last value if a later lookup finds no city.
     */
    private String mCityId;
    /**
     * Realm opened lazily by getCityInfo and closed by onItemClose; getCityInfo reopens it when it
     * finds it closed.
     */
    private Realm mRealm;
    /**
     * Created on first need and reused; each courier click replaces its listener.
     */
    private SelectMakeOrderTypeDialog mSelectMakeOrderTypeDialog;

    public FavoriteDelegate(BaseAppActivity baseActivity, ViewGroup rootView) {
        super(baseActivity, rootView);
        ((MainActivity)mBaseActivity).addOnItemDelegateResultListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_favorite;
    }

    @Override
    protected void initDelegate() {
        // initFavoriteService must have run before any query reply arrives, because onTaskSuccess
        // writes into the list and views it creates.
        initHeader();
        initData();
        initFavoriteService();
    }

    @Override
    public void onItemOpen() {
        // Coordinates are refreshed on every open, so distances reflect where the device is now
        // even when the city is unchanged.
        mCurrentLat = GPSMgr.getInstance(getContext()).getLocationInfo().getLat();
        mCurrentLng = GPSMgr.getInstance(getContext()).getLocationInfo().getLng();
        // The short-circuit matters: isSameCity dereferences mLocationInfo, which is only known to
        // be non-null once a city has been found. For example, a first open with no city match
        // redoes the lookup, and so does a later open in another province.
        if (null == mCityInfo || !isSameCity()) {
            mLocationInfo = GPSMgr.getInstance(getContext()).getLocationInfo();
            getCityInfo();
        }
        // Runs even if the lookup failed; queryFavoriteService then falls back to the location
        // checks.
        queryFavoriteService();
    }

    @Override
    public void onItemClose() {
        // The Realm is only closed when a city was found; the next query still works because it
        // sends the copied mCityId.
        if (null != mCityInfo) {
            if (null != mRealm && !mRealm.isClosed()) {
                mRealm.close();
            }
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);
        // match filters out replies to other tasks that also report to this delegate.
        if (null != mQueryFollowStationTask && mQueryFollowStationTask.match(baseResponse)) {
            QueryFollowStationResponse followStationResponse = (QueryFollowStationResponse)baseResponse;
            // Clearing before the refill means each reply replaces the rows rather than appending
            // to them.
            mAttentionBeans.clear();
            mTvInSearching.setVisibility(View.GONE);
            mRvPersonalCenter.setVisibility(View.VISIBLE);

            // Total follow count from the server, which may exceed the rows listed; it decides
            // whether the view-all link shows.
            int count = followStationResponse.getRecordCount();
            if (followStationResponse.getData() != null && followStationResponse.getData().getStation() != null){
                for (int i = 0; i < followStationResponse.getData().getStation().size(); i++){
                    // Stops once five rows are held; for example, with 3 stations and 4 couriers
                    // the list ends as the 3 stations followed by the first 2 couriers.
                    if (mAttentionBeans.size() >= sFavoriteShowSize){
                        break;
                    }
                    ServiceProviderInfo serviceProviderInfo =followStationResponse.getData().getStation().get(i);
                    // A missing coordinate throws here when toString is called on null; the row is
                    // still added below, only without a distance.
                    try {
                        String distance = BaiduMapUtil.getDistance(serviceProviderInfo.getStaLatitude().toString(),
                                serviceProviderInfo.getStaLongitude().toString(), String.valueOf(mCurrentLat),
                                String.valueOf(mCurrentLng));
                        followStationResponse.getData().getStation().get(i).setDistance(distance);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mAttentionBeans.add(followStationResponse.getData().getStation().get(i));
                }
            }
            if (followStationResponse.getData() != null && followStationResponse.getData().getCourier() != null){
                for (int i = 0; i < followStationResponse.getData().getCourier().size(); i++){
                    // Couriers only fill the slots the stations left; with 5 or more stations, no
                    // courier is added.
                    if (mAttentionBeans.size() >= sFavoriteShowSize){
                        break;
                    }
                    Courier courier =followStationResponse.getData().getCourier().get(i);
                    try {
                        String distance = BaiduMapUtil.getDistance(courier.getStaLatitude().toString(),
                                courier.getStaLongitude().toString(), String.valueOf(mCurrentLat),
                                String.valueOf(mCurrentLng));
                        followStationResponse.getData().getCourier().get(i).setDistance(distance);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mAttentionBeans.add(followStationResponse.getData().getCourier().get(i));
                }
            }
            // Uses the server total, not the list size, so the link appears when more than 5
            // follows exist; for example, 7 follows show 5 rows plus the link.
            if (count > 5){
                mLlSearch.setVisibility(View.VISIBLE);
            }else {
                mLlSearch.setVisibility(View.GONE);
            }
            // Full refresh; with an empty list the adapter shows the empty view set in
            // initFavoriteService.
            mFavoriteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDelegateResult(int requestCode, int resultCode, Intent data) {
        // Any request code qualifies; every RESULT_OK from the host re-runs the query so the rows
        // follow changes made elsewhere.
        if (Activity.RESULT_OK == resultCode) {
            queryFavoriteService();
        }
    }

    /**
     * 是否在同一城市
     */
    private boolean isSameCity() {
        LocationInfo locationInfo = GPSMgr.getInstance(getContext()).getLocationInfo();
        // Both province and city must match, ignoring case; on a mismatch the stored location is
        // replaced as a side effect.
        if (mLocationInfo.getProvince().equalsIgnoreCase(locationInfo.getProvince())
                && mLocationInfo.getCity().equalsIgnoreCase(locationInfo.getCity())) {
            return true;
        }
        mLocationInfo = locationInfo;
        return false;
    }

    /**
     * Header 相关
     */
    private void initHeader() {
        mLlSearch = getRootView().findViewById(R.id.ll_search);
        mLlSearch.setVisibility(View.GONE);
        // Opens the full follow list; the link stays hidden until a reply reports more than 5
        // follows.
        mLlSearch.setOnClickListener(view -> gotoFavoriteService());

        TextView tvNearbyService = getRootView().findViewById(R.id.tv_search_nearby_service);
        tvNearbyService.setOnClickListener(view -> gotoNearbyService());
    }


    /**
     * 数据
     */
    private void initData() {
        mLocationInfo = GPSMgr.getInstance(getContext()).getLocationInfo();
        getCityInfo();
    }

    private void getCityInfo() {
        // Without a located city name nothing is looked up and mCityInfo keeps its previous value,
        // so queries stay blocked until a city resolves.
        if (null == mLocationInfo || TextUtils.isEmpty(mLocationInfo.getCity())) {
            return;
        }
        // Reopens the Realm after onItemClose closed it, since the lookup below needs it open.
        if (null == mRealm || mRealm.isClosed()) {
            mRealm = AppContext.getGlobalRealm();
        }
        // Takes the first CityInfo whose cityName equals the located city name exactly.
        mCityInfo = mRealm.where(CityInfo.class).equalTo("cityName", mLocationInfo.getCity()).findFirst();
        if (null != mCityInfo) {
            mCityId = mCityInfo.getCityId();
        }
    }

    /**
     * 关注
     */
    private void initFavoriteService() {
        mTvInSearching = getRootView().findViewById(R.id.tv_in_searching);
        mRvPersonalCenter = getRootView().findViewById(R.id.rv_favorite);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvPersonalCenter.setLayoutManager(linearLayoutManager);
        mAttentionBeans = new ArrayList<>();
        // mAttentionBeans is the adapter's backing list, so onTaskSuccess edits it in place and
        // then only needs to notify the adapter.
        mFavoriteAdapter = new FavoriteAdapter(R.layout.item_pc_favorite_service, mAttentionBeans);
        mFavoriteAdapter.bindToRecyclerView(mRvPersonalCenter);
        mFavoriteAdapter.setEmptyView(R.layout.pc_favorite_empty_view);
    }

    /**
     * 查询关注
     */
    private void queryFavoriteService() {
        // With no resolved city there is no city id to send, so instead of querying, the code
        // checks why location may be unavailable.
        if (null == mCityInfo) {
            checkLocPermission();
            return;
        }
        // Queries the follows of the signed-in account in the current city; the reply comes back
        // through onTaskSuccess.
        mQueryFollowStationTask = new QueryFollowStationTask(InitRequest
                .initQueryFollowStationRequest(AppContext.getInstance().getAccountId(),0,10, mCityId), this);
        mQueryFollowStationTask.excute(getContext());
    }

    /**
     * 跳转关注列表
     */
    private void gotoFavoriteService() {
        Intent intent = new Intent(getContext(), MyAttentionActivity.class);
        intent.putExtra("quote_item_id", 38);
        intent.putExtra("quote_item_type", 2);
        intent.putExtra("quote_item_code", "OTCKD");
        startActivity(intent);
    }

    /**
     * 跳转附近的站点
     */
    private void gotoNearbyService() {
        // Same quote extras as the view-all link, plus an entry type marking where the screen was
        // opened from.
        Intent intent = new Intent(getContext(), NServiceListActivity.class);
        intent.putExtra("quote_item_code", "OTCKD");
        intent.putExtra("quote_item_id", 38);
        intent.putExtra("quote_item_type", 2);
        intent.putExtra("enter_type","favorite");
        startActivity(intent);
    }

    /**
     * 定位权限判断
     */
    private void checkLocPermission() {
        // A disabled location service gets its own dialog and skips the per-app checks.
        if(!PermissionHelper.isLocServiceEnable(getContext())) {
            DialogUtils.showLocServiceDialog(getContext());
            return;
        }

        int networkMode =  PermissionHelper.checkOp(getContext(), 2, "android:fine_location");
        int gpsMode =  PermissionHelper.checkOp(getContext(), 1, "android:fine_location");
        // The dialog shows when either op result equals 1; any other results show nothing.
        if((1 == networkMode) || (1 == gpsMode)) {
            DialogUtils.showLocIgnoredDialog(getContext(), R.mipmap.ic_launcher);
        }
    }

    /**
     * 打电话
     *
     * @param tel
     *            电话号码
     */
    private void clickPhone(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            // Without CALL_PHONE granted the tap does nothing, since ACTION_CALL needs that
            // permission.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
        }
    }

    /**
     * 发快件
     */
    private void clickSender(ServiceProviderInfo splData) {
        // Starts the order straight away with the station code; unlike couriers, stations get no
        // order-type choice.
        Intent intent = new Intent();
        intent.putExtra("stationCode",splData.getStationCode());
        intent.putExtra("isNearService",true);
        intent.putExtra("quote_item_code","OTCKD");
        intent.putExtra("quote_item_id",38);
        intent.putExtra("quote_item_type",2);
        intent.setClass(getContext(), NMakeOrderActivity.class);
        startActivity(intent);
    }

    private void clickSender(Courier courierData) {
        Intent intent = new Intent();
        intent.putExtra("realName",courierData.getRealname());
        intent.putExtra("acctUsername",courierData.getAcctUsername());
        intent.putExtra("accountId",courierData.getAccountId());
        intent.putExtra("roleId",courierData.getRoleId());
        intent.putExtra("isNearService",true);
        intent.putExtra("quote_item_id",38);
        intent.putExtra("quote_item_type",2);
        intent.setClass(getContext(), NMakeOrderActivity.class);
        //角色7可选择城市快递或城市专送
        if (courierData.getRoleId() == 7){
            if (null == mSelectMakeOrderTypeDialog){
                mSelectMakeOrderTypeDialog = new SelectMakeOrderTypeDialog(getContext());
            }
            // The listener is replaced on every click so it captures this courier's intent; both
            // choices set the code before starting the activity.
            mSelectMakeOrderTypeDialog.setClicklistener(new SelectMakeOrderTypeDialog.ClickListenerInterface(){
                @Override
                public void doCityExpress() {
                    intent.putExtra("quote_item_code","OTCKD");
                    startActivity(intent);
                    mSelectMakeOrderTypeDialog.dismiss();
                }

                @Override
                public void doCitySpecialDelivery() {
                    intent.putExtra("quote_item_code","OTCZS");
                    startActivity(intent);
                    mSelectMakeOrderTypeDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    mSelectMakeOrderTypeDialog.dismiss();
                }
            });
            mSelectMakeOrderTypeDialog.show();
        }
        //城市快递
        else {
            intent.putExtra("quote_item_code","OTCKD");
            startActivity(intent);
        }
    }

    class FavoriteAdapter extends BaseQuickAdapter<BaseAttentionBean, FavoriteHolder> {

        public FavoriteAdapter(@LayoutRes int layoutResId, @Nullable List<BaseAttentionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(FavoriteHolder helper, BaseAttentionBean item) {
            String telPhone;
            // Rows are either stations or couriers; anything that is not a ServiceProviderInfo is
            // cast to Courier.
            if (item instanceof ServiceProviderInfo) {
                ServiceProviderInfo splData = (ServiceProviderInfo)item;
                helper.mIvHeader.setBackgroundResource(R.drawable.icon_station);
                helper.mTvName.setText(splData.getCustName());
                helper.mTvRole.setText(splData.getCustAdd());
                helper.mTvDistance.setText(getContext().getString(R.string.pc_away_from_you, splData.getDistance()));
                telPhone = splData.getCustTel();
                // Listeners are set on every bind because holders are reused across rows.
                helper.mIvSend.setOnClickListener(view -> clickSender(splData));

            }else {
                Courier courier = (Courier) item;
                // The role picks a fallback icon; a non-empty avatar URL then loads over it, with
                // its own placeholder.
                if (courier.getRoleId() == 7) {
                    ImageLoaderUtil.loadImageView(this.mContext,R.drawable.ico_courier, helper.mIvHeader);
                } else if (courier.getRoleId() == 23){
                    ImageLoaderUtil.loadImageView(this.mContext, R.drawable.ico_mi, helper.mIvHeader);
                } else {
                    ImageLoaderUtil.loadImageView(this.mContext, R.drawable.icon_express, helper.mIvHeader);
                }
                if (!TextUtils.isEmpty(courier.getAvatar())){
                    ImageLoaderUtil.loadCircleImageViewLoding(this.mContext, courier.getAvatar(),
                            R.dimen.dip19, R.dimen.dip19, helper.mIvHeader, R.drawable.im_icon_user,
                            R.drawable.im_icon_user);
                }
                helper.mTvName.setText(courier.getRealname());
                helper.mTvRole.setText(courier.getRoleName());
                helper.mTvDistance.setText(getContext().getString(R.string.pc_away_from_you, courier.getDistance()));
                telPhone = courier.getTelephone();
                helper.mIvSend.setOnClickListener(view -> clickSender(courier));
            }
            // telPhone is set on both branches, so the call button always gets a number, which may
            // be empty; clickPhone ignores an empty number.
            helper.mIvPhone.setOnClickListener(view -> clickPhone(telPhone));
        }
    }

    /**
     * Holds a row's views, looked up once when the row view is created.
     */
    static class FavoriteHolder extends BaseViewHolder {
        private ImageView mIvHeader;
        private TextView mTvName;
        private TextView mTvRole;
        private TextView mTvDistance;
        private ImageView mIvPhone;
        private ImageView mIvSend;

        public FavoriteHolder(View itemView) {
            super(itemView);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvRole = itemView.findViewById(R.id.tv_role);
            mTvDistance = itemView.findViewById(R.id.tv_distance);
            mIvPhone = itemView.findViewById(R.id.iv_phone);
            mIvSend = itemView.findViewById(R.id.iv_send);
        }
    }
}
