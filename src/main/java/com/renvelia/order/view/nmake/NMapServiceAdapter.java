/*
 * Builds the pages of a view pager whose items are either service stations (ServiceProviderInfo)
 * or couriers (Courier), and handles taps on each page. newView inflates a page, and
 * fillSendHolder binds the item and attaches one click listener per page. A tap either confirms a
 * choice and returns it to the hosting Activity, starts an order or details screen, places a phone
 * call, or follows or unfollows the item. Follow changes run as network tasks kept in fields; the
 * shared listener matches each response to one of them and posts an UpdateAttentionEvent on the
 * EventBus. The context must be an Activity, since its intent extras are copied into the outgoing
 * intents.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.CourierRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.task.FollowCourierTask;
import com.renvelia.order.system.network.task.FollowStationTask;
import com.renvelia.order.system.network.task.UnFollowCourierTask;
import com.renvelia.order.system.network.task.UnFollowStationTask;
import com.renvelia.order.view.make.AbstractViewPagerAdapter;
import com.renvelia.order.view.make.SelectMakeOrderTypeDialog;
import com.renvelia.order.view.make.ServiceDetailsActivity;

import org.greenrobot.eventbus.EventBus;

public class NMapServiceAdapter extends AbstractViewPagerAdapter {

    /**
     * Latest task of each kind. Each follow or unfollow request replaces the stored task, and
     * listener compares a response only against these four fields.
     */
    private FollowStationTask followStationTask;
    private UnFollowStationTask unFollowStationTask;

    private FollowCourierTask followCourierTask;
    private UnFollowCourierTask unFollowCourierTask;

    /**
     * Prefix and unit placed around a distance, read once from resources in the constructor.
     */
    private String away_from_you;

    private String meters;

    /**
     * Set by addStart and forwarded as the startid and startaddress extras when a page's top area
     * is tapped; they stay 0 and null if addStart was never called.
     */
    private int startcId;
    private String startAddress;

    /**
     * Cast to Activity wherever intent extras are read, results are set or activities are started
     * for a result, so it must be an Activity instance.
     */
    private Context  mContext  = null;

    /**
     * Created lazily on the first courier order from the favorite entry and then reused; its click
     * listener is replaced on every use.
     */
    private SelectMakeOrderTypeDialog mSelectMakeOrderTypeDialog;

    /**
     * Request code passed to startActivityForResult when ServiceDetailsActivity is opened from a
     * top tap, so the hosting Activity can tell that result apart.
     */
    private int REQ_GET_ATTENTION_STATION = 1;

    private int itemId;

    public NMapServiceAdapter(Context mContext, int ItemId) {
        this.mContext = mContext;
        this.itemId = ItemId;

        // Strings are loaded once here, so fillSendHolder only formats them for each page.
        Resources r = mContext.getResources();
        away_from_you = r.getString(R.string.away_from_you);
        meters        = r.getString(R.string.meters_e);
    }

    /**
     * Must be called before the top area of a page is tapped for these values to reach the details
     * screen.
     */
    public void addStart(String Address, int cId) {
        startAddress = Address;
        startcId = cId;
    }

    /**
     * Shared by all four tasks. Checks run in order (station follow, station unfollow, courier
     * follow, courier unfollow), and the first task whose match accepts the response supplies the
     * position. The event is posted even when none matches, and then no position is set on it.
     */
    private IResponseListener listener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {

            int position = 0;
            UpdateAttentionEvent event = new UpdateAttentionEvent();

            if (followStationTask != null && followStationTask.match(response)) {
                position = followStationTask.getUpdatePosition();
                event.setPosition(position);
            } else if (unFollowStationTask != null && unFollowStationTask.match(response)) {
                position = unFollowStationTask.getUpdatePosition();
                event.setPosition(position);
            } else if (followCourierTask != null && followCourierTask.match(response)) {
                position = followCourierTask.getUpdatePosition();
                event.setPosition(position);
            } else if (unFollowCourierTask != null && unFollowCourierTask.match(response)) {
                position = unFollowCourierTask.getUpdatePosition();
                event.setPosition(position);
            }

            // Posted on the default bus, so any subscriber registered there receives it.
            EventBus.getDefault().post(event);
        }

        @Override
        public void onTaskError(long requestID, int errorCode, String errorMessage) {
            // On failure only the server message is shown; no event is posted.
            ToastUtils.toastShort(errorMessage);
        }
    };

    @Override
    public View newView(final int position) {

        // Every call inflates a fresh page; no view is recycled here, so the holder set as tag is
        // built anew each time.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_service, null);

        ViewHolder holder = new ViewHolder();

        holder.Top = (LinearLayout) convertView.findViewById(R.id.top);
        holder.CustName = (TextView) convertView.findViewById(R.id.cust_name);
        holder.Icon = (ImageView) convertView.findViewById(R.id.cust_icon);
        holder.AttentionStatus = (ImageView) convertView.findViewById(R.id.attention_status);
        holder.CustAdd = (TextView) convertView.findViewById(R.id.cust_add);
        holder.Distance = (TextView) convertView.findViewById(R.id.distance);
        holder.TelConnection = (RelativeLayout) convertView.findViewById(R.id.tel_connection);
        holder.CheckQuote = (RelativeLayout) convertView .findViewById(R.id.check_quote);


        convertView.setTag(holder);

        // If the position is out of range, the views keep their inflated defaults and get no
        // listeners.
        fillSendHolder(holder, position);

        return convertView;
    }

    /**
     * Holds the views of one page so fillSendHolder can bind text, icons and listeners without
     * repeated lookups.
     */
    private final class ViewHolder {
        LinearLayout Top;
        TextView  CustName;
        ImageView Icon;
        ImageView AttentionStatus;
        TextView  CustAdd;
        TextView  Distance;
        RelativeLayout TelConnection;
        RelativeLayout CheckQuote;
    }

    /**
     * 填充界面信息
     * @param holder
     * @param position
     */
    private void fillSendHolder(final ViewHolder holder, int position) {
        // Rejects positions outside 0..getCount()-1. For example, with 5 items, position 5 returns
        // here before getItem is called.
        if (holder == null || position < 0) {
            return;
        }
        if (position >= getCount()) {
            return;
        }

        //判断当前是服务站点还是快递员
        if (getItem(position) != null && getItem(position) instanceof ServiceProviderInfo) {
            ServiceProviderInfo serviceProviderInfo = (ServiceProviderInfo) getItem(position);

            //提供服务员
            holder.CustName.setText(serviceProviderInfo.getCustName());
            holder.CustAdd.setText(serviceProviderInfo.getCustAdd());
            // Prefix, distance and unit are joined without separators, e.g. the prefix, then 350,
            // then the unit string.
            holder.Distance.setText(String.format("%s%s%s", away_from_you, serviceProviderInfo.getDistance(), meters));

            // Status 1 shows the followed icon, and any other value shows the unfollowed one.
            if (serviceProviderInfo.getAttentionStatus() ==  1) {
                holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_false);
            }

            holder.Icon.setBackgroundResource(R.drawable.icon_station);


            // One listener serves all four tappable areas of the page, and onClick tells them
            // apart by view id.
            View.OnClickListener clickListener = new PickOrderClickListener(
                    serviceProviderInfo, position);

            holder.Top.setOnClickListener(clickListener);
            holder.TelConnection.setOnClickListener(clickListener);
            holder.CheckQuote.setOnClickListener(clickListener);
            holder.AttentionStatus.setOnClickListener(clickListener);


        } else {
            // A non-null item of any other type would fail this cast.
            Courier courier = (Courier) getItem(position);
            if (null == courier) {
                return;
            }
            //快递员、小米等
            holder.CustName.setText(courier.getRealname());

            holder.CustAdd.setText(courier.getRoleName());

            // When the hosting Activity's intent carries quote_item_type 1, every courier gets the
            // same icon. Otherwise role id 7 and role id 23 pick their own icons, and all other
            // roles share a default.
            if (((Activity) mContext).getIntent().getIntExtra("quote_item_type", 0) == 1) {
                holder.Icon.setBackgroundResource(R.drawable.icon_ys);
            } else if (courier.getRoleId().intValue() == 7) {
                holder.Icon.setBackgroundResource(R.drawable.ico_courier);
            } else if (courier.getRoleId().intValue() == 23) {
                holder.Icon.setBackgroundResource(R.drawable.ico_mi);
            } else {
                holder.Icon.setBackgroundResource(R.drawable.icon_express);
            }

            //没有距离时，就不显示错误距离
            if (courier.getDistance() != null) {
                holder.Distance.setText(String.format("%s%s%s", away_from_you, courier.getDistance(), meters));
            }

            if (courier.getAttentionStatus() ==  1) {
                holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_true);
            } else {
                holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_false);
            }


            // Same four areas and the same dispatch as the station branch, but with courier data
            // and courier tasks.
            View.OnClickListener clickListener = new CourierClickListener(
                    courier, position);
            holder.Top.setOnClickListener(clickListener);
            holder.TelConnection.setOnClickListener(clickListener);
            holder.CheckQuote.setOnClickListener(clickListener);
            holder.AttentionStatus.setOnClickListener(clickListener);
        }

    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages through newView on a data
        // change, so attention icons pick up new status values.
        return POSITION_NONE;
    }

    /**
     * 更新收藏状态
     * @param id
     * @param position
     * @param status
     * @param roleID
     * @param isStation
     */
    private void updateStationStatus(int id, int position, int status, int roleID, boolean isStation) {
        // Status 0 sends a follow request, and any other value sends an unfollow. The page
        // position rides on the task so listener can put it on the event. Both follow and unfollow
        // build their request with the same InitRequest helper; only the task class differs.
        if(isStation) {
            if (status == 0) {
                StationRequest followStationRequest = InitRequest.initFollowStationRequest(id, roleID);
                // Overwriting the field means listener recognises only the newest task of this
                // kind.
                followStationTask = new FollowStationTask(followStationRequest, listener);
                followStationTask.setUpdatePosition(position);
                followStationTask.excute(mContext);
            } else {
                StationRequest unFollowStationRequest = InitRequest.initFollowStationRequest(id, roleID);
                unFollowStationTask = new UnFollowStationTask(unFollowStationRequest, listener);
                unFollowStationTask.setUpdatePosition(position);
                unFollowStationTask.excute(mContext);
            }
        } else {
            if (status == 0) {
                CourierRequest followCourierRequest = InitRequest.initFollowCourierRequest(id, roleID);
                followCourierTask = new FollowCourierTask(followCourierRequest, listener);
                followCourierTask.setUpdatePosition(position);
                followCourierTask.excute(mContext);
            } else {
                CourierRequest unFollowCourierRequest = InitRequest.initFollowCourierRequest(id, roleID);
                unFollowCourierTask = new UnFollowCourierTask(unFollowCourierRequest, listener);
                unFollowCourierTask.setUpdatePosition(position);
                unFollowCourierTask.excute(mContext);
            }
        }
    }

    /**
     * 点击接单
     * @param serviceProviderInfo
     */
    private void checkQuote(final ServiceProviderInfo serviceProviderInfo) {

        // On confirm, the chosen station goes back to the Activity that started this screen with
        // RESULT_OK, and that Activity finishes. On cancel, the dialog just closes.
        final MessageDialog dialog = new MessageDialog(mContext, mContext.getString(R.string.dialog_assign_confirm), mContext.getString(R.string.cityexpress_dialog_confirm), mContext.getString(R.string.dialog_reassign));
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                Intent intent=new Intent();
                intent.putExtra("stationCode",serviceProviderInfo.getStationCode());
                Bundle bundle = ((Activity) mContext).getIntent().getExtras();
                if (bundle != null) {
                    // Caller extras are added after stationCode, so a stationCode already among
                    // them replaces the station's own. isNearService is put afterwards and is
                    // always true.
                    intent.putExtras(bundle);
                }
                intent.putExtra("isNearService",true);
                dialog.dismiss();
                ((Activity) mContext).setResult(Activity.RESULT_OK,intent);
                ((Activity) mContext).finish();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 点击接单
     * @param courier
     */
    private void checkQuote(final Courier courier) {

        // The enter_type extra decides the path. A value equal to "favorite", in any case, starts
        // an order directly. Anything else, including a missing bundle or key, returns the courier
        // as a result after confirmation.
        final Bundle bundle = ((Activity) mContext).getIntent().getExtras();
        String mOutaddressid = "";

        if (null != bundle) {
            mOutaddressid = bundle.getString("enter_type");
        }

        if (TextUtils.isEmpty(mOutaddressid) || !mOutaddressid.equalsIgnoreCase("favorite")) {
            final MessageDialog dialog = new MessageDialog(mContext, mContext.getString(R.string.dialog_assign_confirm), mContext.getString(R.string.cityexpress_dialog_confirm), mContext.getString(R.string.dialog_reassign));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    // Result carries the courier fields plus the caller's extras. The Activity
                    // then finishes, as in the station variant.
                    Intent intent = makeBundle(courier, bundle);
                    dialog.dismiss();
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // This one intent object is captured by the dialog callbacks below, so the
            // quote_item_code they add goes onto it before it is started.
            final Intent intent = makeBundle(courier, bundle);
            intent.setClass(mContext, NMakeOrderActivity.class);
            // A courier with a role id other than 7 goes straight to NMakeOrderActivity with code
            // OTCKD. Role 7 first chooses between OTCKD and OTCZS in a dialog.
            if (courier.getRoleId().intValue() != 7) {
                intent.putExtra("quote_item_code", "OTCKD");
                mContext.startActivity(intent);
            } else {//快递员时选择下单类型
                if (mSelectMakeOrderTypeDialog == null) {
                    mSelectMakeOrderTypeDialog = new SelectMakeOrderTypeDialog(mContext);
                }
                // The listener is set again on each use so its callbacks capture this courier's
                // intent and not one from an earlier tap.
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
        }

    }

    /**
     * The caller's bundle goes in last, so any key it shares with these, such as roleId or
     * isNearService, replaces the courier's value.
     */
    private Intent makeBundle(Courier courier, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("realName",courier.getRealname());
        intent.putExtra("acctUsername",courier.getAcctUsername());
        intent.putExtra("accountId",courier.getAccountId());
        intent.putExtra("roleId",courier.getRoleId());
        intent.putExtra("isNearService",true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }


    /**
     * Keeps the station and page position the page was bound with, for use when one of its areas
     * is tapped.
     */
    protected class PickOrderClickListener implements View.OnClickListener {

        private int position;

        private ServiceProviderInfo serviceProviderInfo;

        public PickOrderClickListener(ServiceProviderInfo serviceProviderInfo, int position) {
            this.serviceProviderInfo = serviceProviderInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(serviceProviderInfo == null) {
                return;
            }

            int id = v.getId();
            if (id == R.id.check_quote) {
                NMapServiceAdapter.this.checkQuote(serviceProviderInfo);
            } else if (id == R.id.tel_connection) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + serviceProviderInfo.getCustTel()));

                // Without CALL_PHONE granted, the tap does nothing; no permission request is made
                // here.
                int permissionCheck = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return ;
                }
                mContext.startActivity(intent);
            } else if (id == R.id.top) {
                Intent intent = new Intent();

                // Start values and the station go in first, then the caller's extras, then
                // stationCode and roleId. The last two therefore always come from the tapped
                // station, while the earlier keys can be replaced by the caller's extras.
                intent.putExtra("position", position);
                intent.putExtra("startid", startcId);
                intent.putExtra("startaddress", startAddress);
                intent.putExtra("service_provider_info", serviceProviderInfo);

                Bundle bundle = ((Activity) mContext).getIntent().getExtras();
                //获取上次的界面信息
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                intent.putExtra("stationCode",serviceProviderInfo.getStationCode());
                intent.putExtra("roleId", serviceProviderInfo.getRoleId());
                intent.setClass(mContext, ServiceDetailsActivity.class);
                ((Activity) mContext).startActivityForResult(intent, REQ_GET_ATTENTION_STATION);
            } else if (id == R.id.attention_status) { //关注当前站点
                // The current status picks follow or unfollow, and true selects the station tasks.
                updateStationStatus(serviceProviderInfo.getId(), position, serviceProviderInfo.getAttentionStatus(), serviceProviderInfo.getRoleId(), true);
            }
        }
    }


    /**
     * Same tap handling as PickOrderClickListener, but with courier extras, a courier_info payload
     * and the courier tasks.
     */
    protected class CourierClickListener implements View.OnClickListener {
        private int position;

        private Courier courier;

        public CourierClickListener(Courier courier, int position) {
            this.courier = courier;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(courier == null) {
                return;
            }

            int id = v.getId();
            if (id == R.id.check_quote) {
                NMapServiceAdapter.this.checkQuote(courier);
            } else if (id == R.id.tel_connection) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + courier.getTelephone()));

                // As in the station listener, a missing CALL_PHONE grant silently skips the call.
                int permissionCheck = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return ;
                }
                mContext.startActivity(intent);
            } else if (id == R.id.top) {
                Intent intent = new Intent();

                intent.putExtra("position", position);
                intent.putExtra("startid", startcId);
                intent.putExtra("startaddress", startAddress);
                intent.putExtra("courier_info", courier);

                Bundle bundle = ((Activity) mContext).getIntent().getExtras();
                //获取上次的界面信息
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                // These are added after the caller's extras, so they override same-named keys from
                // the previous screen.
                intent.putExtra("realName",courier.getRealname());
                intent.putExtra("acctUsername",courier.getAcctUsername());
                intent.putExtra("accountId",courier.getAccountId());
                intent.putExtra("roleId", courier.getRoleId());
                intent.setClass(mContext, ServiceDetailsActivity.class);
                ((Activity) mContext).startActivityForResult(intent, REQ_GET_ATTENTION_STATION);
            } else if (id == R.id.attention_status) { //关注当前快递员
                // false selects the courier tasks; the courier's status decides between follow and
                // unfollow.
                updateStationStatus(courier.getId(), position, courier.getAttentionStatus(), courier.getRoleId(), false);
            }
        }
    }

}
