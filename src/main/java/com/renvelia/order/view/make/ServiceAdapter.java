/*
 * List adapter that shows a mixed list of service stations (ServiceProviderInfo) and couriers
 * (Courier) in one row layout. Taps on a row become navigation, phone calls, selection results or
 * follow/unfollow requests. getView recycles rows through ViewHolder, and fillHolder binds each
 * item and attaches a click listener chosen by the item's type. Follow and unfollow go through
 * updateStationStatus, which keeps the latest task of each kind in fields; the shared listener
 * matches the response against them to post an UpdateAttentionEvent with the row position. The
 * adapter itself listens only for addCallInfo, whose outcome is just logged.
 */
package com.renvelia.order.view.make;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.AddCallInfoReq;
import com.renvelia.order.system.network.request.CourierRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.task.AddCallInfoTask;
import com.renvelia.order.system.network.task.FollowCourierTask;
import com.renvelia.order.system.network.task.FollowStationTask;
import com.renvelia.order.system.network.task.UnFollowCourierTask;
import com.renvelia.order.system.network.task.UnFollowStationTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceAdapter extends BaseAdapter implements IResponseListener {
    /**
     * Items may be ServiceProviderInfo or Courier; fillHolder binds no other type. Null counts as
     * empty: getCount returns 0 and getItem returns null.
     */
    private List<Object> mData;
    private Context mContext;
    private int itemType;
    /**
     * When true, taps on the row top and on the follow icon do nothing in both click listeners;
     * phone and order taps still act.
     */
    private Boolean isAttention = false;//关注状态
    private String away_from_you;//距离文字
    private String meters;//米
    private int itemId;
    /**
     * Only the deprecated constructor sets this. When true, the order button returns the chosen
     * item to the calling Activity as a RESULT_OK result and finishes it, instead of opening the
     * order screen.
     */
    private boolean mIsSelect;
    /**
     * Forwarded to the order screen as the isNearService extra. For couriers under quote code
     * OTCKD, a sender address is built only when it is false.
     */
    private boolean mIsAllService;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ServiceAdapter(Context c, int itemId) {
        mContext = c;
        this.itemId = itemId;
        away_from_you = c.getResources().getString(R.string.away_from_you);
        meters = c.getResources().getString(R.string.meters_e);
    }

    @Deprecated
    public ServiceAdapter(Context c, int ItemId, boolean isSelect) {
        mContext = c;
        this.itemId = ItemId;
        mIsSelect = isSelect;
        away_from_you = c.getResources().getString(R.string.away_from_you);
        meters = c.getResources().getString(R.string.meters_e);
    }

    /**
     * The argument order differs from the deprecated constructor, so a call with the boolean
     * second selects this one and leaves mIsSelect false.
     */
    public ServiceAdapter(Context c, boolean isAllService, int itemId) {
        mContext = c;
        this.itemId = itemId;
        away_from_you = c.getResources().getString(R.string.away_from_you);
        meters = c.getResources().getString(R.string.meters_e);
        mIsAllService = isAllService;
    }

    public int getCount() {
        return (mData != null) ? mData.size() : 0;
    }

    public List<Object> getData() {
        return mData;
    }

    /**
     * Keeps the given list reference and redraws; later changes made to that list show only after
     * another notifyDataSetChanged.
     */
    public void setData(List<Object> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    public void setIsAttention(Boolean bo) {
        isAttention = bo;
    }

    /**
     * Origin name and id set through addStart; both listeners send startcId and startAddress to
     * the details screen, and these stay null and 0 until addStart is called.
     */
    private String startAddress;//集散名称
    private int startcId;//集散编号
    private int startpId;

    public void addStart(String startAddress, int cId, int pId) {
        this.startAddress = startAddress;
        startcId = cId;
        startpId = pId;
    }

    public Object getItem(int position) {
        return (mData != null) ? mData.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent ignores the row root's layout params. Storing the holder in
        // the tag lets recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_provider_adapter, null);
            holder = new ViewHolder();
            holder.Top = (LinearLayout) convertView.findViewById(R.id.top);
            holder.Icon = (ImageView) convertView.findViewById(R.id.cust_icon);
            holder.CustName = (TextView) convertView.findViewById(R.id.cust_name);
            holder.AttentionStatus = (ImageView) convertView.findViewById(R.id.attention_status);
            holder.CustAdd = (TextView) convertView.findViewById(R.id.cust_add);
            holder.Distance = (TextView) convertView.findViewById(R.id.distance);
            holder.TelConnection = (RelativeLayout) convertView.findViewById(R.id.tel_connection);
            holder.CheckSender = (RelativeLayout) convertView.findViewById(R.id.check_sender);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillHolder(holder, position);
        return convertView;
    }

    /**
     * 给holder填充数据
     *
     * @param holder
     * @param position
     */
    private void fillHolder(ViewHolder holder, int position) {
        if (holder == null)
            return;
        // Guards against a stale position after the data shrinks; since getCount is 0 for null
        // data, this also keeps mData from being dereferenced when null.
        if (position < 0 || position >= getCount())
            return;
        // Rows are recycled across both item types, so each branch sets every text, icon and
        // listener it uses rather than relying on the previous binding.
        if (mData.get(position) instanceof ServiceProviderInfo) {
            ServiceProviderInfo info = (ServiceProviderInfo) mData.get(position);
            holder.CustName.setText(info.getCustName());
            holder.CustAdd.setText(info.getCustAdd());
            holder.Icon.setBackgroundResource(R.drawable.icon_station);
            // The text is the prefix string, the raw distance and the unit string joined; a
            // distance of 350 gives prefix + "350" + unit.
            holder.Distance.setText(away_from_you + info.getDistance() + meters);
            // Status 1 shows the followed icon; any other value, including 0, shows the unfollowed
            // one.
            if (info.getAttentionStatus() == 1)
            {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
            }
            // A new listener per bind carries this item and position; the four tappable views
            // share it and it tells them apart by view id.
            PickOrderClickListener listener = new PickOrderClickListener(info, position);
            holder.Top.setOnClickListener(listener);
            holder.TelConnection.setOnClickListener(listener);
            holder.CheckSender.setOnClickListener(listener);
            holder.AttentionStatus.setOnClickListener(listener);
        } else if (mData.get(position) instanceof Courier) {
            Courier courier = (Courier) mData.get(position);
            if (courier == null) {
                return;
            }
            holder.CustName.setText(courier.getRealname());
            holder.CustAdd.setText(courier.getRoleName());
            // The role id picks a placeholder icon: 7 and 23 each have their own, and any other
            // role gets the default. intValue() means getRoleId must not be null here.
            if (courier.getRoleId().intValue() == 7) {
                ImageLoaderUtil.loadImageView(mContext, R.drawable.ico_courier, holder.Icon);
            } else if (courier.getRoleId().intValue() == 23) {
                ImageLoaderUtil.loadImageView(mContext, R.drawable.ico_mi, holder.Icon);
            } else {
                ImageLoaderUtil.loadImageView(mContext, R.drawable.icon_express, holder.Icon);
            }

            // A non-empty avatar URL replaces the placeholder with a circular image, showing the
            // user icon while loading and on failure.
            if (!TextUtils.isEmpty(courier.getAvatar())) {
                ImageLoaderUtil.loadCircleImageViewLoding(mContext, courier.getAvatar(), R.dimen.dip19
                        , R.dimen.dip19, holder.Icon, R.drawable.im_icon_user, R.drawable.im_icon_user);
            }
            // Without a distance, the text view is cleared so a recycled row shows nothing stale.
            if (courier.getDistance() != null) {
                holder.Distance.setText(away_from_you + courier.getDistance() + meters);
            } else {
                holder.Distance.setText("");
            }

            if (courier.getAttentionStatus() == 1)
            {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
            }

            CourierClickListener courierListener = new CourierClickListener(courier, position);
            holder.Top.setOnClickListener(courierListener);
            holder.TelConnection.setOnClickListener(courierListener);
            holder.CheckSender.setOnClickListener(courierListener);
            holder.AttentionStatus.setOnClickListener(courierListener);
        }
    }

    protected class CourierClickListener implements View.OnClickListener {
        private int position;
        private Courier courier;

        public CourierClickListener(Courier courier, int Position) {
            this.courier = courier;
            position = Position;
        }

        @Override
        public void onClick(View v) {
            if (courier == null) {
                return;
            }
            Intent intent = null;
            int id = v.getId();
            // Both this path and the details path cast mContext to Activity, so the adapter must
            // be built with an Activity context.
            if (id == R.id.check_sender) {//直接下单
                if (mIsSelect) {
                    intent = new Intent();
                    intent.putExtra("realName", courier.getRealname());
                    intent.putExtra("acctUsername", courier.getAcctUsername());
                    intent.putExtra("accountId", courier.getAccountId());
                    intent.putExtra("roleId", courier.getRoleId());
                    intent.putExtra("roleName", courier.getRoleName());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                    return;
                }

                intent = new Intent();
                intent.putExtra("realName", courier.getRealname());
                intent.putExtra("acctUsername", courier.getAcctUsername());
                intent.putExtra("accountId", courier.getAccountId());
                intent.putExtra("roleId", courier.getRoleId());
                intent.putExtra("isNearService", mIsAllService);
                // The current screen's quote_item_code decides whether the courier's own address
                // goes along as the sender address. Only OTCKD with mIsAllService false builds it.
                String quoteCode = ((Activity) mContext).getIntent().getStringExtra("quote_item_code");
                if (TextUtils.equals(quoteCode, "OTCKD")) {
                    if (!mIsAllService) {
                        AddressInfo addressInfo = new AddressInfo();
                        addressInfo.setTelephone(courier.getTelephone());
                        addressInfo.setDetailAddress(courier.getDetailAdd());
                        addressInfo.setAddress(courier.getAddress());
                        addressInfo.setName(courier.getRealname());
                        addressInfo.setCity(courier.getCityCode());
                        addressInfo.setProvinceName(courier.getProvinceName());
                        addressInfo.setProvince(courier.getProvinceCode());
                        addressInfo.setCityName(courier.getCityName());
                        addressInfo.setCountyName(courier.getCountyName());
                        addressInfo.setCountry("142");
                        addressInfo.setCounty(courier.getCountyCode());
                        addressInfo.setDefaultAddress(false);
                        // getStaLatitude and getStaLongitude must be non-null here, since toString
                        // is called on them.
                        addressInfo.setAddressLatitude(courier.getStaLatitude().toString());
                        addressInfo.setAddressLongitude(courier.getStaLongitude().toString());
                        intent.putExtra("send_man_address_info", addressInfo);
                    }
                }

                // Copies every extra of the current Activity's intent after the courier fields, so
                // an incoming extra with the same key, for example roleId, replaces the value set
                // above.
                intent.putExtras(((Activity) mContext).getIntent().getExtras());
                intent.setClass(mContext, NewMakeAssignedOrderActivity.class);
            } else if (id == R.id.tel_connection) {//直接拨打电话
                // Without CALL_PHONE permission the tap is ignored; no permission request is made
                // here.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:"
                                + courier.getTelephone()));
            } else if (id == R.id.top) {//跳转服务商详情
                if (!isAttention) {
                    intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("startid", startcId);
                    intent.putExtra("startaddress", startAddress);
                    intent.putExtra("courier_info", courier);
                    // Here the caller's extras are copied first and the courier fields after, so
                    // the courier values win on any key clash, the reverse of the order path.
                    intent.putExtras(((Activity) mContext).getIntent().getExtras());
                    intent.putExtra("realName", courier.getRealname());
                    intent.putExtra("acctUsername", courier.getAcctUsername());
                    intent.putExtra("accountId", courier.getAccountId());
                    intent.putExtra("roleId", courier.getRoleId());
                    intent.setClass(mContext, ServiceDetailsActivity.class);
                } else {
                    return;
                }
            } else {
                // No other view id starts an activity. The follow icon passes false to
                // updateStationStatus to mark a courier, along with the item's current status.
                if (id == R.id.attention_status && !isAttention) {//也就是收藏按钮事件
                    updateStationStatus(courier.getId(), position, courier.getAttentionStatus(), courier.getRoleId(), false);
                }
                return;
            }
            // Every branch that would leave intent null returns earlier, so only a built intent
            // reaches this call.
            mContext.startActivity(intent);
        }
    }

    protected class PickOrderClickListener implements View.OnClickListener {
        private int position;
        private ServiceProviderInfo serviceProviderInfo;

        public PickOrderClickListener(ServiceProviderInfo serviceProviderInfo, int Position) {
            this.serviceProviderInfo = serviceProviderInfo;
            position = Position;
        }

        @Override
        public void onClick(View v) {
            if (serviceProviderInfo == null) {
                return;
            }
            Intent intent = null;
            int id = v.getId();
            if (id == R.id.check_sender) {//直接下单
                if (mIsSelect) {
                    intent = new Intent();
                    intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
                    intent.putExtra("custName", serviceProviderInfo.getCustName());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                    return;
                }
                intent = new Intent();
                intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
                // The caller's extras overwrite stationCode if they carry that key. isNearService
                // is set afterwards, so it always reflects this adapter.
                intent.putExtras(((Activity) mContext).getIntent().getExtras());
                intent.putExtra("isNearService", mIsAllService);
                intent.setClass(mContext, NewMakeAssignedOrderActivity.class);
            } else if (id == R.id.tel_connection) {//直接拨打电话
                // The call intent is built before the permission check; without CALL_PHONE
                // permission it is dropped and nothing starts.
                intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:"
                                + serviceProviderInfo.getCustTel()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } else if (id == R.id.top) {//跳转服务商详情
                if (!isAttention) {
                    intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("startid", startcId);
                    intent.putExtra("startaddress", startAddress);
                    intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
                    intent.putExtra("service_provider_info", serviceProviderInfo);
                    intent.putExtras(((Activity) mContext).getIntent().getExtras());
                    intent.putExtra("roleId", serviceProviderInfo.getRoleId());
                    intent.setClass(mContext, ServiceDetailsActivity.class);
                } else {
                    return;
                }
            } else {
                if (id == R.id.attention_status && !isAttention) {//也就是收藏按钮事件
                    updateStationStatus(serviceProviderInfo.getId(), position, serviceProviderInfo.getAttentionStatus(), serviceProviderInfo.getRoleId(), true);
                }
                return;
            }
            mContext.startActivity(intent);
        }
    }

    public final class ViewHolder {
        public LinearLayout Top;
        public ImageView Icon;//快递员图标
        public TextView CustName;//名字
        public ImageView AttentionStatus;//关注
        public TextView CustAdd;//服务站名
        public TextView Distance;//距离
        public RelativeLayout TelConnection;//电话
        public RelativeLayout CheckSender;//下单服务商
    }

    /**
     * Latest task of each kind. A new follow or unfollow replaces the previous one, so the shared
     * listener can match only the most recent request of that kind.
     */
    private FollowStationTask followStationTask;
    private UnFollowStationTask unFollowStationTask;
    private FollowCourierTask followCourierTask;
    private UnFollowCourierTask unFollowCourierTask;
    /**
     * Sends a call-info record for the given source and destination codes with this adapter as
     * listener; either outcome is only written to the log.
     */
    public void addCallInfo(String sourceProvinceCode, Integer sourceCountyCode, String destProvinceCode, Integer destCountyCode) {
        AddCallInfoReq req = InitRequest.initAddCallInfoReq(sourceProvinceCode, sourceCountyCode, destProvinceCode, destCountyCode);
        AddCallInfoTask task = new AddCallInfoTask(req,this);
        task.excute(mContext);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        LogCat.d("csl", "add call info  success");
    }

    @Override
    public void onTaskError(long commandId, int code, String errorMsg) {
        LogCat.d("csl", "add call info  Error");
    }
    /**
     * Status 0 sends a follow request and any other value an unfollow. Both cases build the
     * request with the same InitRequest follow builder and differ only in the task class. The list
     * is not changed here; the position is stored on the task and comes back through listener.
     */
    public void updateStationStatus(int id, int position, int status, int rolId, boolean isService) {
        if (isService) {//如果是服务站
            if (status == 0)//判断收藏状态
            {
                //关注
                StationRequest request = InitRequest.initFollowStationRequest(id, rolId);
                followStationTask = new FollowStationTask(request, listener);
                followStationTask.setUpdatePosition(position);
                followStationTask.excute(mContext);
            } else {
                //取消关注
                StationRequest request = InitRequest.initFollowStationRequest(id, rolId);
                unFollowStationTask = new UnFollowStationTask(request, listener);
                unFollowStationTask.setUpdatePosition(position);
                unFollowStationTask.excute(mContext);
            }
        } else {
            if (status == 0)//判断收藏状态
            {
                //关注
                CourierRequest courierRequest = InitRequest.initFollowCourierRequest(id, rolId);
                followCourierTask = new FollowCourierTask(courierRequest, listener);
                followCourierTask.setUpdatePosition(position);
                followCourierTask.excute(mContext);
            } else {
                //取消关注
                CourierRequest courierRequest = InitRequest.initFollowCourierRequest(id, rolId);
                unFollowCourierTask = new UnFollowCourierTask(courierRequest, listener);
                unFollowCourierTask.setUpdatePosition(position);
                unFollowCourierTask.excute(mContext);
            }
        }
    }

    /**
     * Shared by all four follow tasks. The response is tested against each stored task in a fixed
     * order, and the first match supplies the position. If none match, the event is posted with no
     * position set. Errors only show the message as a short toast.
     */
    IResponseListener listener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            UpdateAttentionEvent event = new UpdateAttentionEvent();
            if (followStationTask != null && followStationTask.match(response)) {
                int updatePosition = followStationTask.getUpdatePosition();
                event.setPosition(updatePosition);
            } else if (unFollowStationTask != null && unFollowStationTask.match(response)) {
                int updatePosition = unFollowStationTask.getUpdatePosition();
                event.setPosition(updatePosition);
            } else if (followCourierTask != null && followCourierTask.match(response)) {
                int updatePosition = followCourierTask.getUpdatePosition();
                event.setPosition(updatePosition);
            } else if (unFollowCourierTask != null && unFollowCourierTask.match(response)) {
                int updatePosition = unFollowCourierTask.getUpdatePosition();
                event.setPosition(updatePosition);
            }
            // The event is posted even when no stored task matched the response.
            EventBus.getDefault().post(event);
        }

        @Override
        public void onTaskError(long errorId, int errorCode, String msg) {
            ToastUtils.toastShort(msg);
        }
    };
}
