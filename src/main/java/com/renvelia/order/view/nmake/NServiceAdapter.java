/*
 * Shows a mixed list of service stations (ServiceProviderInfo) and couriers (Courier) held in one
 * List<Object>, and handles taps on each row. getView inflates or recycles a row, and fillHolder
 * binds it by the item's runtime type. Binding also attaches one click listener that dispatches on
 * the tapped view's id: place a call, open the detail screen, choose this provider, or toggle
 * follow status. Follow and unfollow requests share one response listener, which works out which
 * request answered and posts an UpdateAttentionEvent with that row's position. The context must be
 * an Activity, because the click paths read its launch extras, set its result and finish it.
 */
package com.renvelia.order.view.nmake;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.widget.MessageDialog;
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
import com.renvelia.order.view.make.SelectMakeOrderTypeDialog;
import com.renvelia.order.view.make.ServiceDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NServiceAdapter extends BaseAdapter implements IResponseListener{

    /**
     * Cast to Activity in every click path except calling, so it must be an Activity for those
     * paths to work.
     */
    private Context mContext;

    private int itemType;

    //服务网点信息
    private List<Object> mData;

    /**
     * Loaded once in the constructor. A distance line is away_from_you, then the distance value,
     * then meters, joined with no separator.
     */
    private String meters;
    private String away_from_you;

    //调用api传入参数
    private String startAddress;
    /**
     * Stays 0, and startAddress stays null, until addStart is called. Both are forwarded to the
     * detail screen as "startid" and "startaddress".
     */
    private int startcId;

    //关注
    private FollowStationTask followStationTask;
    //取消关注
    private UnFollowStationTask unFollowStationTask;
    /**
     * Each of the four task fields holds only the most recent request of its kind. The shared
     * listener compares responses against these fields to pick the row position.
     */
    private FollowCourierTask followCourierTask;
    private UnFollowCourierTask unFollowCourierTask;

    /**
     * Created lazily on the first courier order from favorites and reused afterwards. Its click
     * listener is replaced on every use.
     */
    private SelectMakeOrderTypeDialog mSelectMakeOrderTypeDialog;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NServiceAdapter(Context context){
        mContext = context;
        Resources resources = mContext.getResources();
        away_from_you = resources.getString(R.string.away_from_you);
        meters = resources.getString(R.string.meters_e);
    }

    @Override
    public int getCount() {
        return mData != null? mData.size() : 0;
    }

    public List<Object> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list need
     * another notifyDataSetChanged to show.
     */
    public void setData(List<Object> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Call before the user taps a row's top area; otherwise the detail screen receives null and 0.
     */
    void addStart(String startaddress,int id){
        startAddress=startaddress;
        startcId = id;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no data is set, which matches getCount reporting 0.
        return mData != null? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is nothing to recycle. Its views are looked up
        // once and cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_provider_adapter, parent,false);
            holder = new ViewHolder();
            holder.Top = (LinearLayout)convertView.findViewById(R.id.top);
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
        // Runs for both new and recycled rows, so every field a row shows must be set here again.
        fillHolder(holder,position);
        return convertView;
    }

    private void fillHolder(ViewHolder holder, int position) {
        // Also bails out on positions past the end. With no data getCount is 0, so mData is never
        // read while null.
        if(holder == null || position < 0){
            return;
        }

        if(position >= getCount()){
            return;
        }

        if(mData.get(position) instanceof ServiceProviderInfo) {

            ServiceProviderInfo serviceProviderInfo = (ServiceProviderInfo) mData.get(position);

            holder.CustName.setText(serviceProviderInfo.getCustName());
            holder.CustAdd.setText(serviceProviderInfo.getCustAdd());
            // Stations always use the fixed station icon; no avatar is loaded for them.
            holder.Icon.setBackgroundResource(R.drawable.icon_station);
            // Example: with a distance of 350 the text becomes away_from_you + "350" + meters.
            holder.Distance.setText(String.format("%s%s%s",away_from_you,serviceProviderInfo.getDistance(),meters));
            // Status 1 shows the followed icon; any other value shows the unfollowed one.
            if (serviceProviderInfo.getAttentionStatus() == 1) {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
            }

            //全部注册点击事件监听
            PickOrderClickListener pickOrderClickListener = new PickOrderClickListener(serviceProviderInfo, position);
            // One listener instance serves all four views and branches on the tapped view's id. It
            // captures this row's item and position at bind time.
            holder.Top.setOnClickListener(pickOrderClickListener);
            holder.TelConnection.setOnClickListener(pickOrderClickListener);
            holder.CheckSender.setOnClickListener(pickOrderClickListener);
            holder.AttentionStatus.setOnClickListener(pickOrderClickListener);

        } else if (mData.get(position) instanceof Courier){
            Courier courier = (Courier) mData.get(position);
            if(courier == null){
                return;
            }
            holder.CustName.setText(courier.getRealname());
            holder.CustAdd.setText(courier.getRoleName());

            // Role ids 7 and 23 each get their own icon; any other role gets the generic express
            // icon.
            if(courier.getRoleId() == 7){
                ImageLoaderUtil.loadImageView(mContext, Integer.valueOf(R.drawable.ico_courier) ,holder.Icon);
            } else if (courier.getRoleId() == 23){
                ImageLoaderUtil.loadImageView(mContext, Integer.valueOf(R.drawable.ico_mi) ,holder.Icon);
            } else {
                ImageLoaderUtil.loadImageView(mContext, Integer.valueOf(R.drawable.icon_express) ,holder.Icon);
            }

            // A non-empty avatar URL is loaded into the same ImageView as a circle sized by dip19,
            // with im_icon_user as the placeholder and error image.
            if(!TextUtils.isEmpty(courier.getAvatar())){
                ImageLoaderUtil.loadCircleImageViewLoding(mContext, courier.getAvatar(), R.dimen.dip19, R.dimen.dip19,
                        holder.Icon, R.drawable.im_icon_user, R.drawable.im_icon_user);
            }

            // With no distance the text is cleared, so a recycled row does not keep the distance
            // of the item it showed before.
            if(courier.getDistance() != null){
                holder.Distance.setText(String.format("%s%s%s",away_from_you,courier.getDistance(),meters));
            } else {
                holder.Distance.setText("");
            }
            // Same rule as for stations: only status 1 counts as followed.
            if (courier.getAttentionStatus() == 1) {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
            }

            //全部注册点击事件监听
            CourierClickListener courierClickListener = new CourierClickListener(courier, position);
            holder.Top.setOnClickListener(courierClickListener);
            holder.TelConnection.setOnClickListener(courierClickListener);
            holder.CheckSender.setOnClickListener(courierClickListener);
            holder.AttentionStatus.setOnClickListener(courierClickListener);
        }
    }

    /**
     * Carries the station and row position captured when the row was bound. A recycled row gets a
     * fresh listener on each bind, so the captured item always matches what the row shows.
     */
    protected class PickOrderClickListener implements View.OnClickListener{

        private int position;
        private ServiceProviderInfo serviceProviderInfo;

        public PickOrderClickListener(ServiceProviderInfo serviceProviderInfo, int position){
            this.serviceProviderInfo = serviceProviderInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            Intent intent = null;
            if(serviceProviderInfo == null){
                return;
            }

            int id = v.getId();

            // Choosing the station goes through a confirmation dialog in checkSender.
            if(id == R.id.check_sender){
                checkSender(serviceProviderInfo);
            } else if (id == R.id.tel_connection){
                intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:"
                        + serviceProviderInfo.getCustTel()));
                // Without the CALL_PHONE permission the tap does nothing; no permission request is
                // made here.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
                mContext.startActivity(intent);
            } else if (id == R.id.top){
                // The launch extras are copied after position, startid, startaddress, stationCode
                // and the station object, so a launch extra with the same key replaces those.
                // roleId is put afterwards, so the station's own role id always wins.
                intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("startid", startcId);
                intent.putExtra("startaddress", startAddress);
                intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
                intent.putExtra("service_provider_info", serviceProviderInfo);
                Bundle bundle = ((Activity)mContext).getIntent().getExtras();
                if(bundle != null){
                    intent.putExtras(bundle);
                }
                intent.putExtra("roleId", serviceProviderInfo.getRoleId());
                // NServiceListActivity.onActivityResult handles REQUEST_CODE_DETAIL: it passes an
                // OK result up and finishes.
                intent.setClass(mContext, ServiceDetailsActivity.class);
                ((Activity)mContext).startActivityForResult(intent,NServiceListActivity.REQUEST_CODE_DETAIL);

            } else if (id == R.id.attention_status){
                // The final true sends the request down the station follow path.
                updateStationStatus(serviceProviderInfo.getId(), position, serviceProviderInfo.getAttentionStatus(), serviceProviderInfo.getRoleId(), true);
            }

        }

    }

    /**
     * Same id-based dispatch as PickOrderClickListener, but for a courier row. Here the permission
     * check comes before the call intent is built.
     */
    class CourierClickListener implements View.OnClickListener{

        private int position;
        private Courier courier;

        CourierClickListener(Courier courier, int position){
            this.courier = courier;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            Intent intent = null;
            if(courier == null){
                return;
            }

            int id = v.getId();

            if(id == R.id.check_sender){
                checkSender(courier);
            } else if (id == R.id.tel_connection){
                // Without the CALL_PHONE permission the tap is ignored silently.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
                intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:"
                        + courier.getTelephone()));
                mContext.startActivity(intent);
            } else if (id == R.id.top){
                // The launch extras are copied after position, start values and the courier
                // object, so matching launch keys replace those. realName, acctUsername, accountId
                // and roleId are put last and take precedence.
                intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("startid", startcId);
                intent.putExtra("startaddress", startAddress);
                intent.putExtra("courier_info", courier);
                Bundle bundle = ((Activity)mContext).getIntent().getExtras();
                if(bundle != null){
                    intent.putExtras(bundle);
                }
                intent.putExtra("realName", courier.getRealname());
                intent.putExtra("acctUsername", courier.getAcctUsername());
                intent.putExtra("accountId", courier.getAccountId());
                intent.putExtra("roleId", courier.getRoleId());
                intent.setClass(mContext, ServiceDetailsActivity.class);
                ((Activity)mContext).startActivityForResult(intent,NServiceListActivity.REQUEST_CODE_DETAIL);

            } else if (id == R.id.attention_status){
                // The final false sends the request down the courier follow path.
                updateStationStatus(courier.getId(), position, courier.getAttentionStatus(), courier.getRoleId(), false);
            }
        }
    }

    /**
     * Row view cache stored in the convertView tag; it holds the same eight views for station and
     * courier rows.
     */
    class ViewHolder{
        LinearLayout Top;
        ImageView Icon;
        TextView CustName;
        ImageView AttentionStatus;
        TextView CustAdd;
        TextView Distance;
        RelativeLayout TelConnection;
        RelativeLayout CheckSender;
    }

    /**
     * Builds the request through InitRequest. The response comes back to this adapter's own
     * onTaskSuccess/onTaskError, which only log it.
     */
    public void addCallInfo(String orderId, Integer orderFlag, String receipterCode, Integer callStatus){
        AddCallInfoReq addCallInfoReq = InitRequest.initAddCallInfoReq(orderId,
                orderFlag, receipterCode, callStatus);

        AddCallInfoTask task = new AddCallInfoTask(addCallInfoReq, this);
        task.excute(mContext);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        LogCat.d("csl", "add call info  success");
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        LogCat.d("csl", "add call info  Error");
    }

    /**
     * Shared by all follow and unfollow tasks, unlike addCallInfo, which uses the adapter itself
     * as its listener.
     */
    private IResponseListener listener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            UpdateAttentionEvent uae = new UpdateAttentionEvent();
            // The task fields are checked in a fixed order. If none of them matches the response,
            // the event is still posted with position 0.
            int position = 0;
            if(followStationTask != null && followStationTask.match(response)){
                position = followStationTask.getUpdatePosition();
                uae.setPosition(position);
            } else if(unFollowStationTask != null && unFollowStationTask.match(response)){
                position = unFollowStationTask.getUpdatePosition();
                uae.setPosition(position);
            } else if(followCourierTask != null && followCourierTask.match(response)){
                position = followCourierTask.getUpdatePosition();
                uae.setPosition(position);
            } else if(unFollowCourierTask != null && unFollowCourierTask.match(response)){
                position = unFollowCourierTask.getUpdatePosition();
                uae.setPosition(position);
            }
            // Posted once per successful response on the default EventBus.
            EventBus.getDefault().post(uae);
        }

        @Override
        public void onTaskError(long taskId, int errorCode, String errorMsg) {
            // On failure no event is posted; only the error message is shown.
            ToastUtils.toastShort(errorMsg);
        }
    };

    /**
     * 关注或取消关注站点/快递员
     */
    private void updateStationStatus(int stationId, int position, int attentionStatus, int roleId, boolean isStation){
        // Status 0 means not yet followed, so a follow request is sent; any other value sends an
        // unfollow. Both station branches build the request with initFollowStationRequest, and
        // only the task class differs.
        if(isStation){
            if(attentionStatus == 0){
                //关注
                StationRequest stationRequest = InitRequest.initFollowStationRequest(stationId, roleId);
                followStationTask = new FollowStationTask(stationRequest, listener);
                // The row position rides on the task so the shared listener can read it back when
                // the response arrives.
                followStationTask.setUpdatePosition(position);
                followStationTask.excute(mContext);
            } else {
                //取消关注
                StationRequest stationRequest = InitRequest.initFollowStationRequest(stationId, roleId);
                unFollowStationTask = new UnFollowStationTask(stationRequest, listener);
                unFollowStationTask.setUpdatePosition(position);
                unFollowStationTask.excute(mContext);
            }
        } else {
            // Same 0-versus-other rule for couriers, using initFollowCourierRequest in both
            // branches.
            if(attentionStatus == 0){
                //关注
                CourierRequest courierRequest = InitRequest.initFollowCourierRequest(stationId, roleId);
                followCourierTask = new FollowCourierTask(courierRequest, listener);
                followCourierTask.setUpdatePosition(position);
                followCourierTask.excute(mContext);
            } else {
                //取消关注
                CourierRequest courierRequest = InitRequest.initFollowCourierRequest(stationId, roleId);
                unFollowCourierTask = new UnFollowCourierTask(courierRequest, listener);
                unFollowCourierTask.setUpdatePosition(position);
                unFollowCourierTask.excute(mContext);
            }
        }
    }

    /**
     * Asks for confirmation before choosing a station. On confirm it builds an intent with
     * stationCode, the launch extras and isNearService=true, then ends the hosting Activity.
     */
    private void checkSender(final ServiceProviderInfo serviceProviderInfo) {
        final MessageDialog dialog = new MessageDialog(mContext,
                mContext.getString(R.string.dialog_assign_confirm),mContext.getString(R.string.cityexpress_dialog_confirm),mContext.getString(R.string.dialog_reassign));
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                String enterType = "";
                Intent intent = new Intent();
                intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
                Bundle bundle = ((Activity)mContext).getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                    // A missing key leaves enterType null, which the isEmpty check below treats
                    // the same as "".
                    enterType = bundle.getString("enter_type");
                }
                intent.putExtra("isNearService", true);
                dialog.dismiss();
                // Example: with enter_type "Favorite" (case-insensitive) the order screen is
                // opened. With no bundle, no key or any other value, the intent is returned as the
                // Activity's OK result. The Activity finishes in both cases.
                if(TextUtils.isEmpty(enterType) || !enterType.equalsIgnoreCase("favorite")) {
                    ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                } else {
                    intent.setClass(mContext, NMakeOrderActivity.class);
                    mContext.startActivity(intent);
                }
                ((Activity)mContext).finish();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chooses a courier. Coming from favorites, it opens the order screen directly without
     * confirmation. Otherwise it asks for confirmation and returns the courier as the Activity's
     * OK result.
     */
    private void checkSender(final Courier courier) {

        final Bundle bundle = ((Activity)mContext).getIntent().getExtras();

        String enterType = "";
        if (bundle != null) {
            enterType = bundle.getString("enter_type");
        }
        if(!TextUtils.isEmpty(enterType) && enterType.equalsIgnoreCase("favorite")){
            // Declared final so the dialog callbacks below can add the quote code to this same
            // intent before starting it.
            final Intent intent = makeBundle(courier ,bundle);
            intent.setClass(mContext, NMakeOrderActivity.class);
            // Only role 7 gets a choice between the two order types; every other role is sent
            // straight to the order screen with "OTCKD".
            if(courier.getRoleId() != 7){
                intent.putExtra("quote_item_code", "OTCKD");
                mContext.startActivity(intent);
            } else {
                if(mSelectMakeOrderTypeDialog == null){
                    mSelectMakeOrderTypeDialog = new SelectMakeOrderTypeDialog(mContext);
                }
                // Replaced on every call so the callbacks use this courier's intent rather than
                // one from an earlier tap.
                mSelectMakeOrderTypeDialog.setClicklistener(new SelectMakeOrderTypeDialog.ClickListenerInterface() {
                    @Override
                    public void doCityExpress() {
                        intent.putExtra("quote_item_code", "OTCKD");
                        mContext.startActivity(intent);
                        mSelectMakeOrderTypeDialog.dismiss();
                    }

                    @Override
                    public void doCitySpecialDelivery() {
                        intent.putExtra("quote_item_code", "OTCZS");
                        mContext.startActivity(intent);
                        mSelectMakeOrderTypeDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        mSelectMakeOrderTypeDialog.dismiss();
                    }
                });
                mSelectMakeOrderTypeDialog.show();
            }
        } else {
            final MessageDialog dialog = new MessageDialog(mContext,
                    mContext.getString(R.string.dialog_assign_confirm), mContext.getString(R.string.cityexpress_dialog_confirm), mContext.getString(R.string.dialog_reassign));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Built only at confirm time, from the bundle captured when the dialog was
                    // opened.
                    Intent intent1 = makeBundle(courier ,bundle);
                    ((Activity)mContext).setResult(Activity.RESULT_OK, intent1);
                    ((Activity)mContext).finish();
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Courier fields and isNearService are put first and the launch extras last, so any launch
     * extra with the same key overrides them. Example: a launch bundle holding roleId replaces the
     * courier's roleId. The detail path does the opposite and puts roleId last.
     */
    private Intent makeBundle(Courier courier, Bundle bundle){
        Intent intent = new Intent();
        intent.putExtra("realName", courier.getRealname());
        intent.putExtra("acctUsername", courier.getAcctUsername());
        intent.putExtra("accountId", courier.getAccountId());
        intent.putExtra("roleId", courier.getRoleId());
        intent.putExtra("isNearService", true);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        return intent;
    }

}
