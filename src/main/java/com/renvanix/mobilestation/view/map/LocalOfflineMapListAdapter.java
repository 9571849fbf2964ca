/*
 * Backs a list of locally stored offline map cities, drawing either a group header row or a city
 * row for each model in the caller's list. City rows show name, size and progress, and their
 * buttons call the shared OfflineMapMgr to start, pause or restart a city's download. Started
 * downloads are recorded in the caller's downInfo map, and delete taps are posted as messages to
 * the caller's Handler. The adapter keeps at most one row's action bar expanded, tracked by
 * lastActionBarItem, and rows are redrawn through notifyDataSetChanged after each button action.
 */
package com.renvanix.mobilestation.view.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.gps.OfflineMapMgr;
import com.renvelia.gps.offlinemap.bean.OfflineMapLocalItemModel;
import com.renvelia.gps.util.netwokUtil.NetworkMgr;
import com.renvanix.mobilestation.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LocalOfflineMapListAdapter extends ArrayAdapter<OfflineMapLocalItemModel>{

	private String LOG_TAG = LocalOfflineMapListAdapter.class.getSimpleName();
	private final Context context;
	/**
	 * Holds the caller's own list reference, also given to the superclass, so getCount and getItem
	 * read whatever the caller has put in it.
	 */
	private final ArrayList<OfflineMapLocalItemModel> localListInfo;
	private OfflineMapMgr offlineMapMgr=null;
	/**
	 * Caller-owned map from city ID to a flag; this adapter only ever writes 1, when a download is
	 * started.
	 */
	private HashMap<Integer, Integer> downInfo=null;
	/**
	 * Model whose action bar is open, so opening another row can close this one first.
	 */
	public OfflineMapLocalItemModel lastActionBarItem;
	private Handler msgHandler;
	/**
	 * Value of Message.what for delete requests; the message's Bundle carries the city under key
	 * "city_id".
	 */
	public static final int ACTION_CONFIRM_DELETE = 1;
	
	public LocalOfflineMapListAdapter(Context context,
			ArrayList<OfflineMapLocalItemModel> values,OfflineMapMgr mgr,Handler handler,HashMap<Integer,Integer> downInfo) {
		
		super(context, R.layout.offline_localmap_list, values);
		this.context = context;
		this.localListInfo = values;
		this.offlineMapMgr = mgr;
		this.msgHandler = handler;
		this.downInfo = downInfo;

	}

	@Override
	public int getCount() {
		return localListInfo.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so an ID follows the slot, not the city, when the list
		// changes.
		return position;
	}

	@Override
	public OfflineMapLocalItemModel getItem(int position) {
		return localListInfo.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a fresh view and convertView is not reused, so no state leaks
		// between recycled rows.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(localListInfo.get(position).isGroupHeader){
			View headView= inflater.inflate(
					R.layout.offline_map_group_header_item, parent, false);
			
			TextView headName = (TextView) headView.findViewById(R.id.group_header);
			headName.setText(localListInfo.get(position).getHeaderName());
			return headView;
		}else{
			
			final OfflineMapLocalItemModel localItem =localListInfo.get(position);
			
			View rowView = inflater.inflate(
					R.layout.offline_localmap_list, parent, false);

			TextView txtName = (TextView) rowView.findViewById(R.id.title);
			
			// A city of 524288 size units renders as "Name  (512K)".
			txtName.setText(localItem.getCityName()+ "  ("+ formatDataSize(localItem.getLocalItemInfo().serversize) + ")");
			
			LogCat.d(LOG_TAG, "---city is "+localItem.getCityName()+"| status is "+localItem.getLocalItemInfo().status);
			
			
			LinearLayout action_ll = (LinearLayout) rowView.findViewById(R.id.expanded_actions);
			// Expansion is read from the model, so it survives the rebuilds done by
			// notifyDataSetChanged.
			if (localItem.showActionBar()) {
				action_ll.setVisibility(View.VISIBLE);
			} else {
				action_ll.setVisibility(View.GONE);
			}
			
			Button expand_button = (Button) rowView.findViewById(R.id.expand_button);
			TextView tv_ratio = (TextView) rowView.findViewById(R.id.ratio);
			//设置下载状态文字及点击事件
			Button upgrade = (Button) rowView.findViewById(R.id.upgrade);
			// Below 100 percent the row shows progress and a pause/start button; otherwise it
			// shows downloaded or update state.
			if (localItem.getLocalItemInfo().ratio < 100) {	//未下载完成
				expand_button.setVisibility(View.GONE);
					tv_ratio.setVisibility(View.VISIBLE);
					upgrade.setEnabled(true);

				// download status 1 means the download is in progress
				upgrade.setText(localItem.getDownloadStatus()==1
						?R.string.som_btn_pause_download:R.string.som_btn_start_download);
				upgrade.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Status is read at click time, so the action matches the state when
						// tapped, not when drawn.
						if(localItem.getDownloadStatus()==1){
							LogCat.d(LOG_TAG, "---Pause Downloading");
							offlineMapMgr.stopOfflineMapDownload(localItem.getCityID());
						}else{

							// Only starting needs a network check; pausing is allowed offline.
							if (NetworkMgr.getInstance(context).NETWORK_STATE == NetworkMgr.STATE_NONE) {
								ToastUtils.toastShort(R.string.som_network_not_connected_error);
							} else {
								LogCat.d(LOG_TAG, "---Start Downloading");

								offlineMapMgr.startOfflineMapDownload(localItem.getCityID());
								downInfo.put(localItem.getCityID(), 1);
							}
						}
						// Redraws the list so the button label is recomputed from the download
						// status.
						notifyDataSetChanged();
					}
				});

			} else {	//下载完成，根据是否有更新
				expand_button.setVisibility(View.VISIBLE);
				tv_ratio.setVisibility(View.GONE);
				upgrade.setText(R.string.som_btn_upgrade_map);
				//下载完成，设置更新按钮文字(是否有更新)及颜色
				if (localItem.getLocalItemInfo().update){
					upgrade.setEnabled(true);
					expand_button.setText(R.string.som_text_map_update_available);
					expand_button.setTextColor(context.getResources().getColor(R.color.red));
				} else {
					upgrade.setEnabled(false);
					expand_button.setText(R.string.som_btn_downloaded);
					expand_button.setTextColor(context.getResources().getColor(R.color.black));
				}

				upgrade.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (NetworkMgr.getInstance(context).NETWORK_STATE == NetworkMgr.STATE_NONE) {
							Toast.makeText(context, R.string.som_network_not_connected_error, Toast.LENGTH_SHORT).show();
							return;
						}
						//重新下载
						offlineMapMgr.mOffline.remove(localItem.getCityID());
						// Runs after the city is removed from the manager's mOffline, so the
						// download starts again rather than resuming the old entry.
						offlineMapMgr.startOfflineMapDownload(localItem.getCityID());

					}
				});

			}
			
			TextView tvRatio = (TextView)rowView.findViewById(R.id.ratio);
			int ratio = localItem.getLocalItemInfo().ratio;
			// A ratio of 42 displays as "42%"; the text is set even when the view is hidden.
			tvRatio.setText(MessageFormat.format("{0}%", ratio));
			
			Button btnDel = (Button) rowView.findViewById(R.id.btn_delete);
			btnDel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletion is not done here; the city ID is handed to the handler, which
					// decides what follows.
					Message msg = msgHandler.obtainMessage();
					msg.what = ACTION_CONFIRM_DELETE;
					Bundle data = new Bundle();
					data.putInt("city_id", localItem.getLocalItemInfo().cityID);
					msg.setData(data);
					msgHandler.sendMessage(msg);
				}
			});
			
			Button btnShowMap = (Button) rowView.findViewById(R.id.btn_open_map);
			btnShowMap.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
				}
			});
			
			Button etb = (Button) rowView.findViewById(R.id.expand_img);
			View.OnClickListener expand_click = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping an open row closes it; tapping a closed one closes the previously
					// open row first, keeping one open at most.
					if (localItem.showActionBar()) {
						localItem.setActionBar(false);
					}else{
						if (lastActionBarItem != null) {
							lastActionBarItem.setActionBar(false);
						}
						localItem.setActionBar(true);
						lastActionBarItem = localItem;
					}
					notifyDataSetChanged();
				}
			};

			// The three views share one listener, so each of them toggles the action bar.
			etb.setOnClickListener(expand_click);
			expand_button.setOnClickListener(expand_click);
			tv_ratio.setOnClickListener(expand_click);

			return rowView;
		}
	}
	
	/**
	 * Below 1048576 integer division gives whole K (524288 gives "512K"); larger values get one
	 * decimal, 1500000 giving "1.4M", with the decimal separator taken from the default locale.
	 */
	private String formatDataSize(int dataSize){
		String formatData;
		if(dataSize<1024*1024){
			formatData = String.format(Locale.getDefault(), "%dK", dataSize/1024);
			
		}else{
			formatData =String.format(Locale.getDefault(), "%.1fM",dataSize/(1024.0*1024.0));
			
		}
		return formatData;
	}
}
