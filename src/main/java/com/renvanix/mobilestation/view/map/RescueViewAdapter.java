/*
 * Turns MyPoiInfo search results into pager cards that show name, distance, phone and address.
 * Clicks on the cards dial the number or start navigation. The list lives in the base class as
 * mData. newView inflates a card, and fillSendHolder fills it and attaches one click listener that
 * acts by the id of the clicked view. Distances are measured from the GPS position read once when
 * the adapter is built.
 */
package com.renvanix.mobilestation.view.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.view.ordermanager.adapter.AbstractViewPagerAdapter;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.MyPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class RescueViewAdapter extends AbstractViewPagerAdapter<MyPoiInfo> {
    private String LOG_TAG = RescueViewAdapter.class.getSimpleName();
    /**
     * 上下文
     */
    private Context mContext = null;
    /**
     * 距离
     */
    private String distanceSource;
    /**
     * 纬度
     */
    protected String currentLat;

    /**
     * 经度
     */
    protected String currentLng;

    public RescueViewAdapter(Context context) {
        super();
        mContext = context;

        // Format string that fillSendHolder fills with the formatted distance.
        distanceSource = context.getResources().getString(R.string.cityexpress_order_info_distance);

        // The position is read only here. Without a location, currentLat and currentLng stay null
        // and are passed to getDistance as they are.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {

            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());

            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }

    }

    /**
     * An id of 0 is treated as no match. If nothing matches, null is returned.
     */
    public MyPoiInfo findBeanByID(int id){

        if(id==0){
            return null;
        }

        MyPoiInfo mes = null;
        // Linear scan that returns the first matching item, so with duplicate ids the earliest one
        // wins.
        for (int i = 0; i < mData.size(); i++) {
            mes = mData.get(i);
            if (mes.getId() == id)
                return mes;
        }
        return null;
    }

    /**
     * 移除数据
     */
    public void removeData(MyPoiInfo entity){
        // Removes only from mData and does not signal a data change itself.
        mData.remove(entity);
    }

    @Override
    public View newView(int position) {
        MyPoiInfo orderEntity = getItem(position);

        // A missing item yields a null view.
        if (orderEntity == null) {
            return null;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rescue_item,null);

        ViewHolder viewHolder = new ViewHolder();

        viewHolder.llMain = (LinearLayout) view.findViewById(R.id.ll_main);
        // 名称
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        // 距离
        viewHolder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        // 电话
        viewHolder.tv_tel = (TextView) view.findViewById(R.id.tv_tel);

        viewHolder.tv_address = (TextView) view.findViewById(R.id.tv_address);

        viewHolder.iv_phone1 = (ImageView) view.findViewById(R.id.iv_phone1);

        viewHolder.iv_phone2 = (ImageView) view.findViewById(R.id.iv_phone2);

        // The holder is stored as the view's tag.
        view.setTag(viewHolder);

        fillSendHolder(viewHolder,position);

        return view;
    }

    /**
     * 填充救援点信息
     */
    private void fillSendHolder(ViewHolder viewHolder, int position) {
        // Negative positions and positions at or beyond getCount() leave the card unfilled.
        if (viewHolder == null || position < 0) {
            return;
        } else if (position >= getCount() ) {
            return;
        }
        MyPoiInfo myPoiInfo =getItem(position);

        PoiInfo orderInfo = myPoiInfo.getPoiInfo();

        if (myPoiInfo == null) {
            return;
        } else if (orderInfo == null) {
            return;
        }

        // 点击事件
        SendOrderClickListener sendClickListener = new SendOrderClickListener(
                myPoiInfo);

        // llMain, tv_address and iv_phone2 get the listener, but onClick has no case for their
        // ids, so clicks on them do nothing.
        viewHolder.llMain.setOnClickListener(sendClickListener);

        // 距离点击导航
        viewHolder.tv_distance.setOnClickListener(sendClickListener);
        // 电话点击拨号
        viewHolder.tv_tel.setOnClickListener(sendClickListener);
        viewHolder.tv_address.setOnClickListener(sendClickListener);
        // 电话按钮点击事件
        viewHolder.iv_phone1.setOnClickListener(sendClickListener);
        viewHolder.iv_phone2.setOnClickListener(sendClickListener);

        // The distance goes from the POI to the position captured in the constructor, is returned
        // as a string, formatted by StringUtils.formatDistance, and then put into distanceSource.
        String distance = BaiduMapUtil.getDistance(
                String.valueOf(orderInfo.location.latitude),
                String.valueOf(orderInfo.location.longitude), currentLat,
                currentLng);

        viewHolder.tv_distance.setText(String.format(distanceSource,
                StringUtils.formatDistance(mContext, distance)));

        viewHolder.tv_tel.setText(orderInfo.phoneNum);

        viewHolder.tv_address.setText(orderInfo.address);

        viewHolder.tv_name.setText(orderInfo.name);

        // The first phone icon is shown only when a number exists; iv_phone2 keeps its layout
        // visibility.
        if (TextUtils.isEmpty(orderInfo.phoneNum)) {
            viewHolder.iv_phone1.setVisibility(View.GONE);
        } else {
            viewHolder.iv_phone1.setVisibility(View.VISIBLE);
        }
    }

    private final class ViewHolder {

        public LinearLayout llMain;

        public TextView tv_name;

        public TextView tv_distance;

        public TextView tv_tel;

        public TextView tv_address;

        public ImageView iv_phone1;

        public ImageView iv_phone2;

    }

    /**
     * 操作按钮点击事件
     *
     */
    private class SendOrderClickListener implements View.OnClickListener {
        /**
         * The item this card shows, fixed when the listener is built in fillSendHolder.
         */
        private MyPoiInfo myPoiInfo;// 当前元素

        public SendOrderClickListener(MyPoiInfo entity) {
            myPoiInfo = entity;
        }

        @Override
        public void onClick(View view) {

            if (myPoiInfo == null) {
                LogCat.e(LOG_TAG, "==== myPoiInfo bean null ====");
                return;
            }
            switch (view.getId()) {
                // The phone text and the first phone icon both dial; an empty number does nothing.
                case R.id.tv_tel:
                case R.id.iv_phone1:

                    if (TextUtils.isEmpty(myPoiInfo.getPoiInfo().phoneNum)) {
                        return;
                    }

                    PhoneUtils.phoneCall(mContext, myPoiInfo.getPoiInfo().phoneNum);

                    break;
                // Navigation gets a one-entry list holding the POI's coordinates and address as
                // the destination.
                case R.id.tv_distance:

                    // 导航
                    double lat = myPoiInfo.getPoiInfo().location.latitude;

                    double lng = myPoiInfo.getPoiInfo().location.longitude;

                    MapLocationInfo destLoc = new MapLocationInfo(lat, lng);

                    destLoc.setAddrStr(myPoiInfo.getPoiInfo().address);

                    List<MapLocationInfo> locationList = new ArrayList<MapLocationInfo>();
                    locationList.add(destLoc);

                    BaiduMapUtil.startNavigation(mContext, locationList);

                    break;
            }
        }
    }
}
