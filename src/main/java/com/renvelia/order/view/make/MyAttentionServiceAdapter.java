/*
 * Binds a list of followed stations (ServiceProviderInfo) and couriers (Courier) into rows of one
 * layout, choosing the binding and click handling by each item's runtime type. Each bind creates a
 * click listener that holds that row's item and position. That one listener serves the row body,
 * call button, sender button and follow icon, switching on the clicked view id. Clicks open detail
 * or order screens with extras copied from the hosting Activity's intent, return a selection
 * result and finish that Activity, or start follow/unfollow tasks. Follow replies arrive in the
 * listener field, which posts an UpdateAttentionEvent with the row position; the adapter does not
 * change the item's status itself.
 */
package com.renvelia.order.view.make;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import com.renvelia.order.view.nmake.NMakeOrderActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 已关注服务商信息
 */
public class MyAttentionServiceAdapter extends BaseAdapter implements IResponseListener {

	/**
	 * Mixed list of ServiceProviderInfo and Courier items. Null is allowed and reads as an empty
	 * list; items of any other type get no binding in fillHolder.
	 */
	private List<Object> mData;
	/**
	 * Localized prefix and suffix placed around the distance number, loaded in every constructor;
	 * a distance of 350 renders as away_from_you + "350" + meters.
	 */
	private String away_from_you;
	private String meters;
	/**
	 * Set by addStart; startAddress and startcId reach the detail screen as "startaddress" and
	 * "startid", and are null and 0 if addStart was never called.
	 */
	private String startAddress;
	private int startcId;
	private int startpId;
	/**
	 * The latest task of each kind is kept so the shared listener can match a reply to it and read
	 * back the row position it was started for. Starting another task of the same kind replaces
	 * the field.
	 */
	private FollowStationTask followStationTask;
	private UnFollowStationTask unFollowStationTask;
	private FollowCourierTask followCourierTask;
	private UnFollowCourierTask unFollowCourierTask;
	/**
	 * Must be an Activity: the row clicks cast it to read its launch intent, set a result or
	 * finish it.
	 */
	private Context mContext;
	/**
	 * When true, row-body clicks and follow-icon clicks do nothing; the call and sender buttons
	 * still work.
	 */
	private Boolean isAttention = false;
	/**
	 * Only the deprecated constructor sets this. When true, the sender button returns the chosen
	 * item to the caller instead of starting an order screen.
	 */
	private boolean mIsSelect;
	private SelectMakeOrderTypeDialog mDialog;
	/**
	 * Sent as "isNearService" with sender-button intents. For couriers, false together with
	 * quote_item_code "OTCKD" also attaches the courier's address.
	 */
	private boolean mIsAllService =  true;
	private int itemId;

	/**
	 * With this constructor mIsSelect stays false and mIsAllService stays true.
	 */
	public MyAttentionServiceAdapter(Context mContext,int id){
		this.mContext = mContext;
		itemId = id;
		Resources res = mContext.getResources();
		away_from_you = res.getString(R.string.away_from_you);
		meters = res.getString(R.string.meters_e);
	}

	@Deprecated
	public MyAttentionServiceAdapter(Context mContext,int id,boolean isSelectData){
		this.mContext = mContext;
		itemId = id;
		mIsSelect = isSelectData;
		Resources res = mContext.getResources();
		away_from_you = res.getString(R.string.away_from_you);
		meters = res.getString(R.string.meters_e);

	}

	public MyAttentionServiceAdapter(Context mContext,boolean isAllService,int id){
		this.mContext = mContext;
		itemId = id;
		Resources res = mContext.getResources();
		away_from_you = res.getString(R.string.away_from_you);
		meters = res.getString(R.string.meters_e);

		mIsAllService = isAllService;
	}

	/**
	 * Only stored and returned by its accessors; binding does not read it.
	 */
	private int itemType;

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, which also makes fillHolder's range check reject every
		// position.
		return mData!=null?mData.size():0;
	}

	public List<Object> getData() {
		return mData;
	}
	/**
	 * The list is held by reference, not copied, and the view refreshes at once; passing null
	 * shows an empty list.
	 */
	public void setData(List<Object> data) {
		this.mData = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Takes effect on the next click, because the listeners read this field when clicked, not when
	 * built.
	 */
	public void setIsAttention(Boolean isAttention){
		this.isAttention = isAttention;
	}

	public void addStart(String startAddress,int cId,int pId){
		this.startAddress = startAddress;
		this.startcId = cId;
		this.startpId = pId;
	}

	@Override
	public Object getItem(int position) {
		// When a list is set, a position outside it throws; null is returned only when no list is
		// set.
		return mData!=null?mData.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids do not stay with an item across setData calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		ViewHolder holder;
		// View-holder recycling: a new row is inflated and its child views are looked up once,
		// then the holder is reused through the view tag.
		if(convertView == null){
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
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		fillHolder(holder, position);
		return convertView;
	}

	private void fillHolder(final ViewHolder holder, final int position) {
		// Rejects a null holder and out-of-range positions, including every position while mData
		// is null.
		if(holder == null || position < 0 || position >= this.getCount()){
			return;
		}

		if(mData.get(position) instanceof ServiceProviderInfo){
			ServiceProviderInfo item = (ServiceProviderInfo) mData.get(position);
			holder.CustName.setText(item.getCustName());
			holder.CustAdd.setText(item.getCustAdd());
			holder.Icon.setBackgroundResource(R.drawable.icon_station);
			holder.Distance.setText(away_from_you + item.getDistance() + meters);
			// Status 1 shows the followed icon; any other value shows not-followed.
			if (item.getAttentionStatus() == 1) {
				holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
			} else {
				holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
			}
			// A fresh listener on each bind keeps a recycled row's clicks tied to the item now
			// shown in it, not the one the row was first built for.
			PickOrderClickListener mitemPickOrderListener =new PickOrderClickListener(item,position);
			holder.Top.setOnClickListener(mitemPickOrderListener);
			holder.TelConnection.setOnClickListener(mitemPickOrderListener);
			holder.CheckSender.setOnClickListener(mitemPickOrderListener);
			holder.AttentionStatus.setOnClickListener(mitemPickOrderListener);
		}else if(mData.get(position) instanceof Courier){
			Courier item = (Courier) mData.get(position);
			if (item == null) {
				return;
			}
			holder.CustName.setText(item.getRealname());
			holder.CustAdd.setText(item.getRoleName());
			// Role id selects a placeholder icon (7, 23, or anything else). A non-empty avatar URL
			// then loads a circular image into the same view, with the user icon as placeholder
			// and error image.
			if (item.getRoleId() == 7) {
				ImageLoaderUtil.loadImageView(mContext,R.drawable.ico_courier,holder.Icon);
			} else if (item.getRoleId() == 23) {
				ImageLoaderUtil.loadImageView(mContext,R.drawable.ico_mi,holder.Icon);
			} else {
				ImageLoaderUtil.loadImageView(mContext,R.drawable.icon_express,holder.Icon);
			}
			if (!TextUtils.isEmpty(item.getAvatar())) {
				ImageLoaderUtil.loadCircleImageViewLoding(mContext, item.getAvatar(), R.dimen.dip19,
						R.dimen.dip19,holder.Icon, R.drawable.im_icon_user,R.drawable.im_icon_user );
			}
			// When the distance is null the text is cleared, so a recycled row does not keep the
			// previous row's distance.
			if(item.getDistance()!=null){
				holder.Distance.setText(away_from_you + item.getDistance() + meters);
			} else {
				holder.Distance.setText("");
			}
			if (item.getAttentionStatus() == 1) {
				holder.AttentionStatus.setImageResource(R.drawable.icon_attention_true);
			} else {
				holder.AttentionStatus.setImageResource(R.drawable.icon_attention_false);
			}
			CourierClickListener mitemCourierListener =new CourierClickListener(item,position);
			holder.Top.setOnClickListener(mitemCourierListener);
			holder.TelConnection.setOnClickListener(mitemCourierListener);
			holder.CheckSender.setOnClickListener(mitemCourierListener);
			holder.AttentionStatus.setOnClickListener(mitemCourierListener);
		}

	}


	/**
	 * 寻址寄件
	 * 
	 */
	protected class PickOrderClickListener implements View.OnClickListener{

		/**
		 * Captured at bind time; position goes to the detail screen and to the follow task.
		 */
		private ServiceProviderInfo serviceProviderInfo;
		private int position;

		public PickOrderClickListener(ServiceProviderInfo serviceProvider,int pos){
			serviceProviderInfo = serviceProvider;
			position = pos;
		}

		@Override
		public void onClick(View v) {

			if(serviceProviderInfo == null){
				return;
			}
			Intent intent;
			switch(v.getId()){
				// The hosting Activity's extras are added after this row's own extras, so caller
				// keys such as "position" or "stationCode" would overwrite them. "roleId" is put
				// afterwards and always reflects this station.
				case R.id.top:
					if(isAttention){break;}
					intent = new Intent();
					intent.putExtra("position", position);
					intent.putExtra("startid", startcId);
					intent.putExtra("startaddress",startAddress);
					intent.putExtra("stationCode",serviceProviderInfo.getStationCode());
					intent.putExtra("service_provider_info",serviceProviderInfo);
					intent.putExtras(((Activity) mContext).getIntent().getExtras());
					intent.putExtra("roleId",serviceProviderInfo.getRoleId());
					intent.setClass(mContext, ServiceDetailsActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tel_connection:// 拨打电话
					// Without the CALL_PHONE permission the click returns without dialing and
					// without asking for the permission.
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ serviceProviderInfo.getCustTel()));
					if (ActivityCompat.checkSelfPermission(mContext,
							Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					mContext.startActivity(intent);
					break;
				case R.id.check_sender:// 选择发件人
					// Selection mode: the station code and name go back as an OK result and the
					// hosting Activity finishes.
					if (mIsSelect) {
						intent = new Intent();
						intent.putExtra("stationCode", serviceProviderInfo.getStationCode());
						intent.putExtra("custName", serviceProviderInfo.getCustName());
						((Activity)mContext).setResult(Activity.RESULT_OK, intent);
						((Activity)mContext).finish();
					} else {
						// Here stationCode is put before the caller's extras, so a caller-supplied
						// "stationCode" wins. "isNearService" is put after them and is always this
						// adapter's flag.
						intent = new Intent();
						intent.putExtra("stationCode",serviceProviderInfo.getStationCode());
						intent.putExtras(((Activity) mContext).getIntent().getExtras());
						intent.putExtra("isNearService",mIsAllService);
						intent.setClass(mContext, NewMakeAssignedOrderActivity.class);
						mContext.startActivity(intent);
					}
					break;
				case R.id.attention_status:
					// The item's current status decides follow versus unfollow; true marks a
					// station request.
					if(!isAttention){
						updateStationStatus(serviceProviderInfo.getId(),position,serviceProviderInfo.getAttentionStatus(),serviceProviderInfo.getRoleId(),true);
					}
					break;

			}
		}
	}


	/**
	 * Same click routing as the station listener, applied to courier rows. Here the sender button
	 * starts NMakeOrderActivity instead of the assigned-order screen.
	 */
	protected class CourierClickListener implements View.OnClickListener {
		private Courier courier;
		private int position;

		public CourierClickListener(Courier courier,int pos){
			this.courier = courier;
			this.position = pos;
		}
		@Override
		public void onClick(View v) {
			if (courier == null) {
				return;
			}

			Intent intent;
			switch(v.getId()){
				case R.id.top:
					if(isAttention){break;}
					intent = new Intent();
					intent.putExtra("position", position);
					intent.putExtra("startid", startcId);
					intent.putExtra("startaddress",startAddress);
					// Caller extras land after courier_info. realName, acctUsername, accountId and
					// roleId are then put on top, so those four always come from this courier.
					intent.putExtra("courier_info", courier);
					intent.putExtras(((Activity) mContext).getIntent().getExtras());
					intent.putExtra("realName", courier.getRealname());
					intent.putExtra("acctUsername", courier.getAcctUsername());
					intent.putExtra("accountId", courier.getAccountId());
					intent.putExtra("roleId",courier.getRoleId());
					intent.setClass(mContext, ServiceDetailsActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.tel_connection:// 拨打电话
					intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ courier.getTelephone()));
					if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					mContext.startActivity(intent);
					break;
				case R.id.check_sender:// 选择发件人
					// Selection mode returns the courier's identity and role to the caller and
					// finishes the hosting Activity.
					if (mIsSelect) {
						intent = new Intent();
						intent.putExtra("realName", courier.getRealname());
						intent.putExtra("acctUsername", courier.getAcctUsername());
						intent.putExtra("accountId", courier.getAccountId());
						intent.putExtra("roleId", courier.getRoleId());
						intent.putExtra("roleName",courier.getRoleName());
						((Activity) mContext).setResult(Activity.RESULT_OK, intent);
						((Activity) mContext).finish();
					} else {
						intent = new Intent();
						intent.putExtra("realName", courier.getRealname());
						intent.putExtra("acctUsername", courier.getAcctUsername());
						intent.putExtra("accountId", courier.getAccountId());
						intent.putExtra("roleId",courier.getRoleId());
						intent.putExtra("isNearService",mIsAllService);
						// The quote item code comes from the hosting Activity's launch intent, not
						// from this adapter.
						String itemCode = ((Activity) mContext).getIntent().getStringExtra("quote_item_code");
						// With this code and mIsAllService false, the courier's own contact and
						// region details are sent as the sender address. The country code is a
						// fixed value. Latitude and longitude are converted with toString, so both
						// must be non-null here.
						if(TextUtils.equals(itemCode, "OTCKD")
								&&!mIsAllService) {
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
							addressInfo.setAddressLatitude(courier.getStaLatitude().toString());
							addressInfo.setAddressLongitude(courier.getStaLongitude().toString());
							intent.putExtra("send_man_address_info", addressInfo);
						}
						// For role id 7 a dialog chooses between "OTCKD" and "OTCZS"; any other
						// role goes straight to NMakeOrderActivity with "OTCKD". Both paths put
						// quote_item_id 38 and quote_item_type 2.
						if(courier.getRoleId()==7){
							// Kept in a field so the callbacks below can dismiss the dialog they
							// belong to.
							mDialog = new SelectMakeOrderTypeDialog(mContext);
							// intent is assigned more than once in onClick, so it is not
							// effectively final; this final copy lets the anonymous callbacks use
							// it.
							final Intent finalIntent = intent;
							mDialog.setClicklistener(new SelectMakeOrderTypeDialog.ClickListenerInterface() {
								@Override
								public void doCityExpress() {
									finalIntent.putExtra("quote_item_id",38);
									finalIntent.putExtra("quote_item_code","OTCKD");
									finalIntent.putExtra("quote_item_type",2);
									finalIntent.setClass(mContext, NMakeOrderActivity.class);
									mContext.startActivity(finalIntent);
									mDialog.dismiss();
								}
								@Override
								public void doCitySpecialDelivery() {
									finalIntent.putExtra("quote_item_id",38);
									finalIntent.putExtra("quote_item_code","OTCZS");
									finalIntent.putExtra("quote_item_type",2);
									finalIntent.setClass(mContext, NMakeOrderActivity.class);
									mContext.startActivity(finalIntent);
									mDialog.dismiss();
								}
								@Override
								public void doCancel() {
									// Cancel only dismisses, and the prepared intent is dropped.
									mDialog.dismiss();
								}
							});
							mDialog.show();
						}else {
							intent.putExtra("quote_item_id",38);
							intent.putExtra("quote_item_code","OTCKD");
							intent.putExtra("quote_item_type",2);
							intent.setClass(mContext, NMakeOrderActivity.class);
							mContext.startActivity(intent);
						}

					}
					break;
				case R.id.attention_status:
					// false marks a courier request, so a courier task is started.
					if(!isAttention){
						updateStationStatus(courier.getId(),position,courier.getAttentionStatus(),courier.getRoleId(),false);
					}
					break;

			}
		}
	}

	/**
	 * 添加通话记录
	 *
	 */
	public void addCallInfo(String callerName, Integer callerId, String calleeName, Integer calleeId) {
		// The adapter is its own listener for this task, and its onTaskSuccess and onTaskError
		// below only log.
		AddCallInfoReq cir = InitRequest.initAddCallInfoReq(callerName, callerId, calleeName, calleeId);
		AddCallInfoTask addCallInfoTask = new AddCallInfoTask(cir, this);
		addCallInfoTask.excute(mContext);
	}

	/**
	 * Only the call-record task reports here; follow tasks report to the listener field instead.
	 */
	@Override
	public void onTaskSuccess(BaseResponse response) {
		LogCat.d("csl", "add call info  success");
	}

	@Override
	public void onTaskError(long taskId, int code, String message) {
		LogCat.d("csl", "add call info  Error");
	}

	/**
	 * Holds the row's child views so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public ImageView Icon;
		public TextView CustName;
		public ImageView AttentionStatus;
		public TextView CustAdd;
		public TextView Distance;
		public RelativeLayout TelConnection;
		public RelativeLayout CheckSender;
		public LinearLayout Top;
	}
	/**
	 * 关注服务商
	 *
	 */
	IResponseListener listener = new IResponseListener() {

		@Override
		public void onTaskSuccess(BaseResponse response) {
			UpdateAttentionEvent event = new UpdateAttentionEvent();
			int position = 0;
			if(followStationTask!=null&&followStationTask.match(response)) {
				position = followStationTask.getUpdatePosition();
				event.setPosition(position);
			} else if(unFollowStationTask!=null&&unFollowStationTask.match(response)) {
				position = unFollowStationTask.getUpdatePosition();
				event.setPosition(position);
			} else if(followCourierTask!=null&&followCourierTask.match(response)) {
				position = followCourierTask.getUpdatePosition();
				event.setPosition(position);
			} else if(unFollowCourierTask!=null&&unFollowCourierTask.match(response)) {
				position = unFollowCourierTask.getUpdatePosition();
				event.setPosition(position);
			}
			EventBus.getDefault().post(event);
		}

		@Override
		public void onTaskError(long taskId, int code, String message) {
			// Failures show the server message as a short toast and post no event.
			ToastUtils.toastShort(message);
		}
	};



	/**
	 * 状态为0时关注，否则取消关注；isStation区分站点与快递员
	 */
	public void updateStationStatus(int  stationUserId,final int pos,final int status,int roleId,final boolean isStation){
		// Status 0 follows and any other value unfollows; for example, status 1 with isStation
		// true starts an UnFollowStationTask for pos. Follow and unfollow build the request with
		// the same initFollow factory; only the task class differs.
		if(isStation) {
			if (status == 0) {
				StationRequest stationRequest = InitRequest.initFollowStationRequest(stationUserId,roleId);
				followStationTask = new FollowStationTask(stationRequest, listener);
				// The position is set before excute so the listener can read it back from the task
				// when the reply arrives.
				followStationTask.setUpdatePosition(pos);
				followStationTask.excute(mContext);
			} else {
				StationRequest stationRequest = InitRequest.initFollowStationRequest(stationUserId,roleId);
				unFollowStationTask = new UnFollowStationTask(stationRequest, listener);
				unFollowStationTask.setUpdatePosition(pos);
				unFollowStationTask.excute(mContext);
			}
		}else {
			if (status == 0) {
				CourierRequest courierRequest = InitRequest.initFollowCourierRequest(stationUserId,roleId);
				followCourierTask = new FollowCourierTask(courierRequest, listener);
				followCourierTask.setUpdatePosition(pos);
				followCourierTask.excute(mContext);
			} else {
				CourierRequest courierRequest = InitRequest.initFollowCourierRequest(stationUserId,roleId);
				unFollowCourierTask = new UnFollowCourierTask(courierRequest, listener);
				unFollowCourierTask.setUpdatePosition(pos);
				unFollowCourierTask.excute(mContext);
			}
		}
	}

}
