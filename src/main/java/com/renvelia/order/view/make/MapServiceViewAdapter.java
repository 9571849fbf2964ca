/*
 * Builds the pages of a pager listing nearby service providers, where each item is either a
 * station (ServiceProviderInfo) or a courier (Courier) and shows a name, subtitle, distance, icon
 * and follow toggle. newView inflates a page and fillSendHolder binds the item at that position.
 * Binding attaches one click listener per item, and it routes each tap to a detail screen, a phone
 * call, a quote screen or a follow/unfollow request. Follow changes go through
 * updateStationStatus, which keeps the started task in a field so the shared listener can map the
 * response back to a page position and post an UpdateAttentionEvent. The Context must be an
 * Activity, because its launch intent is read and its extras are forwarded.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.CourierRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.StationRequest;
import com.renvelia.order.system.network.task.FollowCourierTask;
import com.renvelia.order.system.network.task.FollowStationTask;
import com.renvelia.order.system.network.task.UnFollowCourierTask;
import com.renvelia.order.system.network.task.UnFollowStationTask;

import org.greenrobot.eventbus.EventBus;

public class MapServiceViewAdapter extends AbstractViewPagerAdapter {
	private String LOG_TAG = MapServiceViewAdapter.class.getSimpleName();
	private Context mContext = null;
	private String startAddress;
	/**
	 * startcId is forwarded as the "startid" extra when a detail screen is opened.
	 */
	private int startcId, startpId;
	private int itemId;
	/**
	 * Request code for the detail screen started with startActivityForResult, so the host activity
	 * can recognise that result in onActivityResult.
	 */
	private int REQ_GET_ATTENTION_STATION = 1;
	/**
	 * Both strings are loaded once in the constructor and placed around the raw distance value to
	 * form the distance label.
	 */
	private String meters;
	private String away_from_you;
	/**
	 * Holds the most recently started task of each kind; onTaskSuccess tests the response against
	 * these to find the page position to refresh. Starting another task of the same kind replaces
	 * the field.
	 */
	private FollowStationTask followStationTask;
	private UnFollowStationTask unFollowStationTask;
	private FollowCourierTask followCourierTask;
	private UnFollowCourierTask unFollowCourierTask;
	/**
	 * Sent as the "isNearService" extra to the quote screen; when false, a courier quote tap may
	 * also pre-fill a sender address.
	 */
	private boolean mIsAllService;

	/**
	 * mIsAllService keeps its default of false with this constructor.
	 */
	public MapServiceViewAdapter(Context context, int itemId) {
		mContext = context;
		this.itemId = itemId;
		Resources res = context.getResources();
		away_from_you = res.getString(R.string.away_from_you);
		meters = res.getString(R.string.meters_e);
	}

	public MapServiceViewAdapter(Context context, boolean mIsAllService, int itemId) {
		mContext = context;
		this.itemId = itemId;
		Resources res = context.getResources();
		away_from_you = res.getString(R.string.away_from_you);
		meters = res.getString(R.string.meters_e);
		this.mIsAllService = mIsAllService;
	}

	/**
	 * Call before the user taps a page header; otherwise the detail screen receives a null
	 * "startaddress" and a "startid" of 0.
	 */
	public void addStart(String address, int cId, int pId) {
		startAddress = address;
		startcId = cId;
		startpId = pId;
	}

	@Override
	public View newView(int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.order_item_service, null);
		ViewHolder holder = new ViewHolder();
		holder.Top = (LinearLayout) view.findViewById(R.id.top);
		holder.CustName = (TextView) view.findViewById(R.id.cust_name);
		holder.Icon = (ImageView) view.findViewById(R.id.cust_icon);
		holder.AttentionStatus = (ImageView) view.findViewById(R.id.attention_status);
		holder.CustAdd = (TextView) view.findViewById(R.id.cust_add);
		holder.Distance = (TextView) view.findViewById(R.id.distance);
		holder.TelConnection = (RelativeLayout) view.findViewById(R.id.tel_connection);
		holder.CheckQuote = (RelativeLayout) view.findViewById(R.id.check_quote);
		// The holder is kept as the view's tag so the bound widgets can be reached from the page
		// view.
		view.setTag(holder);
		fillSendHolder(holder, position);
		return view;
	}

	private void fillSendHolder(ViewHolder holder, int position) {
		// Null holders and out-of-range positions return early, leaving the page with its inflated
		// defaults.
		if (holder == null || position < 0) {
			return;
		}

		if (position >= getCount()) {
			return;
		}
		// Only ServiceProviderInfo items take the station branch; every other item, including
		// null, falls to the courier branch.
		if (getItem(position) != null && getItem(position) instanceof ServiceProviderInfo) {
			final ServiceProviderInfo serviceProviderInfo = (ServiceProviderInfo) getItem(position);
			holder.CustName.setText(serviceProviderInfo.getCustName());
			holder.CustAdd.setText(serviceProviderInfo.getCustAdd());
			// For a distance of 350 the label becomes away_from_you + "350" + meters, with no
			// separators added.
			holder.Distance.setText(away_from_you + serviceProviderInfo.getDistance() + meters);
			// Status 1 shows the followed icon; any other value shows the not-followed icon.
			if (serviceProviderInfo.getAttentionStatus() == 1) {
				holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_true);
			} else {
				holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_false);
			}

			// 仅有网点
			holder.Icon.setBackgroundResource(R.drawable.icon_station);
			// A single listener serves all four clickable views and tells them apart by view id in
			// onClick.
			PickOrderClickListener clickListener = new PickOrderClickListener(serviceProviderInfo, position);
			holder.Top.setOnClickListener(clickListener);
			holder.TelConnection.setOnClickListener(clickListener);
			holder.CheckQuote.setOnClickListener(clickListener);
			holder.AttentionStatus.setOnClickListener(clickListener);
		} else {
			// A null item returns at the next check; a non-null item that is not a Courier throws
			// ClassCastException here.
			final Courier courier = (Courier) getItem(position);
			if (courier == null) {
				return;
			}
			holder.CustName.setText(courier.getRealname());
			holder.CustAdd.setText(courier.getRoleName());

			// A "quote_item_type" of 1 on the host activity's intent overrides the role-based
			// icons below.
			if (((Activity) mContext).getIntent().getIntExtra("quote_item_type", 0) == 1) {
				holder.Icon.setBackgroundResource(R.drawable.icon_ys);
			} else {
				if (courier.getRoleId() == 7) {
					//快递员
					holder.Icon.setBackgroundResource(R.drawable.ico_courier);
				} else if (courier.getRoleId() == 23) {
					//秘书
					holder.Icon.setBackgroundResource(R.drawable.ico_mi);
				} else {
					holder.Icon.setBackgroundResource(R.drawable.icon_express);
				}
			}

			// With a null distance the label is not set, so it keeps whatever text the layout
			// inflated with.
			if (courier.getDistance() != null) {
				holder.Distance.setText(away_from_you + courier.getDistance() + meters);
			}

			if (courier.getAttentionStatus() == 1) {
				holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_true);
			} else {
				holder.AttentionStatus.setBackgroundResource(R.drawable.icon_attention_false);
			}
			CourierClickListener clickListener = new CourierClickListener(courier, position);
			holder.Top.setOnClickListener(clickListener);
			holder.TelConnection.setOnClickListener(clickListener);
			holder.CheckQuote.setOnClickListener(clickListener);
			holder.AttentionStatus.setOnClickListener(clickListener);
		}
	}

	private final class ViewHolder {
		public LinearLayout Top;
		public TextView CustName;// 客户名称
		public ImageView Icon;// 关注类型
		public ImageView AttentionStatus;// 关注状态
		public TextView CustAdd;// 客户地址
		public TextView Distance;// 距离
		public RelativeLayout TelConnection;// 电话连接
		public RelativeLayout CheckQuote;// 查看报价
	}

	/**
	 * Captures the station and its page position at bind time, so a click always acts on the item
	 * bound when the listener was created.
	 */
	protected class PickOrderClickListener implements View.OnClickListener {
		private ServiceProviderInfo serviceProviderInfo;
		private int position;

		public PickOrderClickListener(ServiceProviderInfo serviceProviderInfo, int position) {
			this.serviceProviderInfo = serviceProviderInfo;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (serviceProviderInfo == null) {
				return;
			}
			Intent mIntent = null;
			int viewId = v.getId();
			// The header tap opens the detail screen for a result, so the host can react to
			// changes made there.
			if (viewId == R.id.top) {
				mIntent = new Intent();
				mIntent.putExtra("position", position);
				mIntent.putExtra("startid", startcId);
				mIntent.putExtra("startaddress", startAddress);
				mIntent.putExtra("service_provider_info", serviceProviderInfo);
				// The host's extras are copied after the first four extras, so host keys with the
				// same names overwrite them; stationCode and roleId are set afterwards and always
				// win.
				mIntent.putExtras(((Activity) mContext).getIntent().getExtras());
				mIntent.putExtra("stationCode", serviceProviderInfo.getStationCode());
				mIntent.putExtra("roleId", serviceProviderInfo.getRoleId());
				mIntent.setClass(mContext, ServiceDetailsActivity.class);
				((Activity) mContext).startActivityForResult(mIntent, REQ_GET_ATTENTION_STATION);
			} else if (viewId == R.id.tel_connection) {
				mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceProviderInfo.getCustTel()));
				// The call intent is built first, but without the CALL_PHONE permission the tap
				// does nothing and no permission prompt is shown.
				if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				mContext.startActivity(mIntent);
			} else if (viewId == R.id.check_quote) {//查看报价
				mIntent = new Intent();
				mIntent.putExtra("stationCode", serviceProviderInfo.getStationCode());
				// itemId comes from the constructor and identifies the quote item for the quote
				// screen.
				mIntent.putExtra("quote_item_id", itemId);
				mIntent.putExtra("isNearService", mIsAllService);
				mIntent.setClass(mContext, NewMakeAssignedOrderActivity.class);
				mContext.startActivity(mIntent);
			} else if (viewId == R.id.attention_status) {//关注接口
				// Passing true makes updateStationStatus use the station follow/unfollow tasks.
				updateStationStatus(serviceProviderInfo.getId(), position, serviceProviderInfo.getAttentionStatus(), serviceProviderInfo.getRoleId(), true);
			}
		}

	}

	protected class CourierClickListener implements View.OnClickListener {
		private Courier courier;
		private int position;

		public CourierClickListener(Courier courier, int position) {
			this.courier = courier;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (courier == null) {
				return;
			}
			Intent mIntent = null;
			int viewId = v.getId();
			if (viewId == R.id.top) {
				mIntent = new Intent();
				mIntent.putExtra("position", position);
				mIntent.putExtra("startid", startcId);
				mIntent.putExtra("startaddress", startAddress);
				mIntent.putExtra("courier_info", courier);
				// Host extras override position, startid, startaddress and courier_info when keys
				// collide; the four courier extras set afterwards override the host's.
				mIntent.putExtras(((Activity) mContext).getIntent().getExtras());
				mIntent.putExtra("realName", courier.getRealname());
				mIntent.putExtra("acctUsername", courier.getAcctUsername());
				mIntent.putExtra("accountId", courier.getAccountId());
				mIntent.putExtra("roleId", courier.getRoleId());
				mIntent.setClass(mContext, ServiceDetailsActivity.class);
				((Activity) mContext).startActivityForResult(mIntent, REQ_GET_ATTENTION_STATION);
			} else if (viewId == R.id.tel_connection) {
				mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + courier.getTelephone()));
				if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				mContext.startActivity(mIntent);
			} else if (viewId == R.id.check_quote) {
				mIntent = new Intent();
				mIntent.putExtra("realName", courier.getRealname());
				mIntent.putExtra("acctUsername", courier.getAcctUsername());
				mIntent.putExtra("accountId", courier.getAccountId());
				mIntent.putExtra("roleId", courier.getRoleId());
				mIntent.putExtra("isNearService", mIsAllService);
				// The sender address is pre-filled from the courier only when the host intent's
				// "quote_item_code" equals "OTCKD" and mIsAllService is false.
				if (TextUtils.equals(((Activity) mContext).getIntent().getStringExtra("quote_item_code"), "OTCKD") && !mIsAllService) {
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
					// getStaLatitude and getStaLongitude must be non-null here, or toString
					// throws.
					addressInfo.setAddressLatitude(courier.getStaLatitude().toString());
					addressInfo.setAddressLongitude(courier.getStaLongitude().toString());
					mIntent.putExtra("send_man_address_info", addressInfo);
				}
				mIntent.putExtra("quote_item_id", itemId);
				// The host's extras are copied last, so any same-named host value replaces
				// realName, roleId, quote_item_id, isNearService and the other extras set above.
				mIntent.putExtras(((Activity) mContext).getIntent().getExtras());
				mIntent.setClass(mContext, NewMakeAssignedOrderActivity.class);
				mContext.startActivity(mIntent);
			} else if (viewId == R.id.attention_status) {
				// The courier's id goes into the stationId parameter; false selects the courier
				// tasks.
				updateStationStatus(courier.getId(), position, courier.getAttentionStatus(), courier.getRoleId(), false);
			}
		}
	}

	/**
	 * An attentionStatus of 0 starts a follow task; any other value starts an unfollow task. The
	 * page position is stored on the task so the success callback can return it.
	 */
	public void updateStationStatus(int stationId, int position, int attentionStatus, int roleId, boolean isStation) {
		if (isStation) {
			if (attentionStatus == 0) {
				StationRequest followRequest = InitRequest.initFollowStationRequest(stationId, roleId);
				followStationTask = new FollowStationTask(followRequest, listener);
				followStationTask.setUpdatePosition(position);
				followStationTask.excute(mContext);
			} else {
				StationRequest followRequest = InitRequest.initFollowStationRequest(stationId, roleId);
				unFollowStationTask = new UnFollowStationTask(followRequest, listener);
				unFollowStationTask.setUpdatePosition(position);
				unFollowStationTask.excute(mContext);
			}
		} else {
			if (attentionStatus == 0) {
				CourierRequest followRequest = InitRequest.initFollowCourierRequest(stationId, roleId);
				followCourierTask = new FollowCourierTask(followRequest, listener);
				followCourierTask.setUpdatePosition(position);
				followCourierTask.excute(mContext);
			} else {
				CourierRequest followRequest = InitRequest.initFollowCourierRequest(stationId, roleId);
				unFollowCourierTask = new UnFollowCourierTask(followRequest, listener);
				unFollowCourierTask.setUpdatePosition(position);
				unFollowCourierTask.excute(mContext);
			}
		}
	}

	/**
	 * Shared by all four task kinds; success tells them apart by matching the response against
	 * each stored task in turn.
	 */
	IResponseListener listener = new IResponseListener() {

		@Override
		public void onTaskSuccess(BaseResponse response) {
			UpdateAttentionEvent event = new UpdateAttentionEvent();
			// The checks run in order and the first matching task wins; if none match, the event
			// is still posted without setPosition being called.
			int position = 0;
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
			EventBus.getDefault().post(event);
		}

		@Override
		public void onTaskError(long taskCode, int errorCode, String msg) {
			// On failure the server message is shown as a short toast and no event is posted, so
			// the follow icon stays as it was.
			ToastUtils.toastShort(msg);
		}
	};

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every object makes the pager treat all pages as stale on
		// notifyDataSetChanged, so it rebuilds them through newView with fresh follow state.
		return POSITION_NONE;
	}
}
