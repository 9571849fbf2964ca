/*
 * Manages offline map downloads in a screen with two lists: cities that can be downloaded (hot
 * cities, then every city, with expandable sub-city groups) and local maps, split into downloading
 * and finished groups. Both lists are rebuilt from the offline map object held by OfflineMapMgr.
 * downloadInfoMap (city ID to status) is shared: the local rebuild fills it and the remote list
 * reads it to give each city its status. A broadcast receiver, registered in onResume and
 * unregistered in onDestroy, feeds progress updates to processOfflineMapUpdates. Delete requests
 * come back from the local adapter through mHandler and a confirmation dialog.
 */
package com.renvanix.mobilestation.view.map;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.gps.OfflineMapMgr;
import com.renvelia.gps.offlinemap.bean.OfflineMapLocalItemModel;
import com.renvelia.gps.offlinemap.bean.OfflineMapRemoteItemModel;
import com.renvelia.gps.util.netwokUtil.NetworkMgr;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * <p>
 * 地图信息管理类
 * </p>
 */
public class OfflineMapMgrActivity extends BaseAppTitleActivity {
	/** 地图管理页面界面更新动作Action */
	public static final int OFFLINE_MAP_STATE_REFRESH = 1;

	// 是否显示已下载的城市列表(默认进入是远端列表，点击按钮切换)
	private boolean isLocalList = false;

	// 已下载列表项目
	private int mCityID = -1;
	/**
	 * Flat list behind the local adapter: an optional downloading header and its items, then an
	 * optional finished header and its items.
	 */
	private ArrayList<OfflineMapLocalItemModel> localList = null;
	/**
	 * Scratch list for finished maps, appended to localList after the finished header on each
	 * rebuild.
	 */
	private ArrayList<OfflineMapLocalItemModel> localDoneList = null;
	/**
	 * Last result of getAllUpdateInfo; if a later call throws, the previous value stays in use.
	 */
	private ArrayList<MKOLUpdateElement> localRawList = null;
	private ListView lv_all = null;

	// 下载信息状态Map列表(Key => 城市ID，Value => 下载状态信息)
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> downloadInfoMap = new HashMap<Integer, Integer>();

	// 子城市列表的显示/删除状态 <父城市ID, 是否显示状态>
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Boolean> subCityListStatusMap = new HashMap<Integer, Boolean>();

	// 热门城市列表及其所用的Adapter
	private ListAdapter remoteListAdapter = null;
	/**
	 * Built as a LocalOfflineMapListAdapter and also cast to ArrayAdapter to call
	 * notifyDataSetChanged.
	 */
	private ListAdapter localListAdapter = null;
	/**
	 * Flat list behind the remote adapter, including headers and any expanded sub-cities, so an
	 * index here equals a row position in the remote ListView.
	 */
	private ArrayList<OfflineMapRemoteItemModel> hotList = null;
	/**
	 * Stays null until the first onResume.
	 */
	private OfflineMapUpdateReceiver myOfflineMapUpdateReceiver = null;

	private EditText cityNameView;
	private TextView cidView;

	/**
	 * Kept so showConfirmDialog can see whether a dialog is already on screen.
	 */
	public MessageDialog dialog;

	// 接收离线地图状态更新的广播
	private class OfflineMapUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras read as -1, which matches no case in processOfflineMapUpdates and is
			// ignored.
			int type = intent.getIntExtra("type", -1);
			int state = intent.getIntExtra("state", -1);
			processOfflineMapUpdates(type, state);
		}
	}

	/**
	 * Passed to the local adapter; an OFFLINE_MAP_STATE_REFRESH message carrying city_id opens the
	 * delete confirmation for that city.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 消息处理和类型判断
			if (msg.what == OFFLINE_MAP_STATE_REFRESH) {
				int cityID = msg.getData().getInt("city_id");
				showConfirmDialog(cityID);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs ahead of super.onCreate so the offline map is set up before the base class starts
		// creating the screen.
		OfflineMapMgr.getInstance(this).initMKOfflineMap(); // 离线地图初始化
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTitleText(R.string.text_map_manage);
		setTitleFlag(TITLE_FLAG_SHOW_BACK);

		// 获取已下载的城市列表
		lv_all = (ListView) findViewById(R.id.local_city_list);
		isLocalList = false;
	}

	@Override
	protected void initListener() {
		// 点击ListView的监听事件
		lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				LogCat.d(LOG_TAG, "---local item is clicked");
				// Clicking a row toggles its action bar; at most one row keeps it open, tracked by
				// lastActionBarItem on the adapter.
				if (localList.get(position).showActionBar()) {
					localList.get(position).setActionBar(false);
				} else {
					// Closes the previously open row before opening the clicked one.
					if (((LocalOfflineMapListAdapter)localListAdapter).lastActionBarItem != null){
						((LocalOfflineMapListAdapter)localListAdapter).lastActionBarItem.setActionBar(false);
					}
					localList.get(position).setActionBar(true);
					((LocalOfflineMapListAdapter)localListAdapter).lastActionBarItem = localList.get(position);
				}
				((ArrayAdapter<OfflineMapLocalItemModel>) localListAdapter).notifyDataSetChanged();

			}
		});
	}

	@Override
	protected void initData() {
		// 获取已下载的/正在下载的城市列表
		localList = new ArrayList<OfflineMapLocalItemModel>();
		localDoneList = new ArrayList<OfflineMapLocalItemModel>();

		// 获取所有已下载的离线地图的信息
		try {
			// On the first load, a throw leaves localRawList null and the local list stays empty.
			localRawList = OfflineMapMgr.getInstance(this).mOffline.getAllUpdateInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (localRawList == null) {
			LogCat.d(LOG_TAG, "---local list is empty");
		} else {
			LogCat.d(LOG_TAG, "---local map items: " + localRawList.size());
			downloadInfoMap.clear();
			for (MKOLUpdateElement localMapItem : localRawList) {
				LogCat.d(LOG_TAG, "---city: \" + localMapItem.cityName + \"|status: \" + localMapItem.status");
				// Maps below 100 percent go to the downloading group; the rest to the finished
				// group.
				if (localMapItem.ratio < 100) {
					localList.add(new OfflineMapLocalItemModel(localMapItem, false));
				} else {
					localDoneList.add(new OfflineMapLocalItemModel(localMapItem, false));
				}
				// Here the raw SDK status is stored; updateLocalListView stores 1 or 4 instead.
				downloadInfoMap.put(localMapItem.cityID, localMapItem.status);
			}
			// 设置已下载(DONE)/正在下载(DOWNLOADING)的列表
			if (localList.size() > 0) {
				// 插入"正在下载"列表头
				LogCat.d(LOG_TAG, "---downloading city: " + localList.size());
				// The header goes in only when there are downloading items. Example: A at 40, B
				// and C at 100 give [downloading, A, finished, B, C].
				localList.add(0, new OfflineMapLocalItemModel(getResources().getString(R.string.som_downloading)));
			}
			if (localDoneList.size() > 0) {
				// 插入"已下载"列表头
				LogCat.d(LOG_TAG, "---downloaded city: " + localDoneList.size());
				localList.add(new OfflineMapLocalItemModel(getResources().getString(R.string.som_done_city)));
				for (int i = 0; i < localDoneList.size(); i++) {
					localList.add(localDoneList.get(i));
				}
			}
		}

		// The adapter gets the same localList and downloadInfoMap objects, so later edits made
		// here appear after notifyDataSetChanged.
		localListAdapter = new LocalOfflineMapListAdapter(this, localList, OfflineMapMgr.getInstance(this), mHandler,
				downloadInfoMap);
		lv_all.setAdapter(localListAdapter);

		// 获取热门城市列表
		ListView lv_remote = (ListView) findViewById(R.id.remote_city_list);

		hotList = new ArrayList<OfflineMapRemoteItemModel>();
		// Either list may be null; each null list leaves just its header.
		ArrayList<MKOLSearchRecord> hotCityList = OfflineMapMgr.getInstance(this).mOffline.getHotCityList();
		ArrayList<MKOLSearchRecord> allCityList = OfflineMapMgr.getInstance(this).mOffline.getOfflineCityList();

		hotList.add(new OfflineMapRemoteItemModel(getResources().getString(R.string.som_hotcity)));
		if (hotCityList != null) {
			for (MKOLSearchRecord hotCityItem : hotCityList) {
				// Cities absent from downloadInfoMap get status 0.
				if (downloadInfoMap.containsKey(hotCityItem.cityID)) {
					hotList.add(new OfflineMapRemoteItemModel(hotCityItem, downloadInfoMap.get(hotCityItem.cityID),
							false));
				} else {
					hotList.add(new OfflineMapRemoteItemModel(hotCityItem, 0, false));
				}
			}
		}

		hotList.add(new OfflineMapRemoteItemModel(getResources().getString(R.string.som_country)));
		if (allCityList != null) {
			for (MKOLSearchRecord allCityItem : allCityList) {
				if (downloadInfoMap.containsKey(allCityItem.cityID)) {
					hotList.add(new OfflineMapRemoteItemModel(allCityItem, downloadInfoMap.get(allCityItem.cityID),
							false));
				} else {
					hotList.add(new OfflineMapRemoteItemModel(allCityItem, 0, false));
				}
			}
		}

		remoteListAdapter = new RemoteOfflineMapListAdapter(this, hotList);
		lv_remote.setAdapter(remoteListAdapter);

		// 点击ListView的监听事件
		lv_remote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				LogCat.i(LOG_TAG, "---list item is clicked.");
				// Types 0 and 2 are downloadable cities; type 1 is a group whose sub-cities can be
				// shown. Status 4 is what updateLocalListView records for a finished map, so
				// finished cities are not downloaded again.
				OfflineMapRemoteItemModel selectedItem = hotList.get(position);
				if ((selectedItem.getItemType() == 2 || selectedItem.getItemType() == 0)
						&& selectedItem.getDownloadStatus() != 4) {
					// 当前项目是一个具体的下载项，且没有下载完成
					if (NetworkMgr.getInstance(OfflineMapMgrActivity.this).NETWORK_STATE == NetworkMgr.STATE_NONE) {
						// With no network only a toast is shown; nothing is queued.
						ToastUtils.toastLong(R.string.som_network_not_connected_error);
					} else {
						// 正式提交下载请求
						mCityID = hotList.get(position).getCityID();
						OfflineMapMgr.getInstance(OfflineMapMgrActivity.this).startOfflineMapDownload(mCityID);
						// 加入到下载列表中
						downloadInfoMap.put(OfflineMapMgrActivity.this.mCityID, 1);
						clickLocalMapListButton(null);
					}
				} else if (selectedItem.getItemType() == 1) {
					// subCityListStatusMap remembers which groups are expanded, so a second click
					// collapses.
					if (subCityListStatusMap.containsKey(selectedItem.getCityID())
							&& subCityListStatusMap.get(selectedItem.getCityID())) {
						// 当前项目是一个大类,需要删除子类列表
						subCityListStatusMap.put(selectedItem.getCityID(), false);
						int subCitySize = selectedItem.getSubCityListSize();
						LogCat.d(LOG_TAG, "---remove => sub city list size is " + subCitySize);
						// Removes from the end so earlier indexes stay valid. Example: a group at
						// position 5 with 3 sub-cities removes indexes 8, 7, then 6.
						for (int i = subCitySize; i > 0; i--) {
							hotList.remove(position + i);
						}
					} else {
						// 当前选中项目是一个大类，需要将下级列表加入
						subCityListStatusMap.put(selectedItem.getCityID(), true);
						int subCitySize = selectedItem.getSubCityListSize();
						LogCat.d(LOG_TAG, "---add => sub city list size is " + subCitySize);
						// Inserts sub-cities right below the group in their original order,
						// flagged true as sub-city rows.
						for (int i = 0; i < subCitySize; i++) {
							if (downloadInfoMap.containsKey(selectedItem.getSubCityList().get(i).cityID)) {
								// 判断是否已经下载过了 => 该城市已在下载列表中，那么把它的下载状态传进去
								hotList.add(position + 1 + i, new OfflineMapRemoteItemModel(selectedItem.getSubCityList()
										.get(i), downloadInfoMap.get(selectedItem.getSubCityList().get(i).cityID),
												true));
							} else {
								// 该城市没有下载过
								hotList.add(position + 1 + i, new OfflineMapRemoteItemModel(selectedItem.getSubCityList()
										.get(i), 0, true));
							}
						}
					}
				}
				((ArrayAdapter<OfflineMapRemoteItemModel>) remoteListAdapter).notifyDataSetChanged();
			}
		});

		// 设置初始显示列表为热门城市
		LinearLayout remoteLayout = (LinearLayout) findViewById(R.id.remote_list_layout);
		LinearLayout localLayout = (LinearLayout) findViewById(R.id.local_list_layout);

		// The remote list is the one shown first.
		localLayout.setVisibility(View.GONE);
		remoteLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * <p>
	 * 点击"城市列表"按钮
	 * </p>
	 */
	public void clickCityListButton(View view) {
		LinearLayout remoteLayout = (LinearLayout) findViewById(R.id.remote_list_layout);
		LinearLayout localLayout = (LinearLayout) findViewById(R.id.local_list_layout);

		localLayout.setVisibility(View.GONE);
		remoteLayout.setVisibility(View.VISIBLE);

		// Rebuilding puts back only top-level records, so any expanded sub-city rows disappear.
		updateRemoteListView();
	}

	/**
	 * <p>
	 * 点击"已下载"按钮
	 * </p>
	 */
	public void clickLocalMapListButton(View view) {
		LinearLayout remoteLayout = (LinearLayout) findViewById(R.id.remote_list_layout);
		LinearLayout localLayout = (LinearLayout) findViewById(R.id.local_list_layout);

		localLayout.setVisibility(View.VISIBLE);
		remoteLayout.setVisibility(View.GONE);

		// Rebuilding reflects downloads started from the remote list.
		updateLocalListView();
	}

	/**
	 * 根据城市名搜索城市信息，只有唯一结果时将其城市ID显示到UI
	 */
	public void search(View view) {
		ArrayList<MKOLSearchRecord> records = OfflineMapMgr.getInstance(this).mOffline
				.searchCity(cityNameView.getText().toString());
		// Zero or several matches leave the shown ID unchanged.
		if (records != null && records.size() == 1) {
			cidView.setText(String.valueOf(records.get(0).cityID));
		}

	}

	/**
	 * 开始下载某个城市的离线地图
	 * 
	 * @param cityID
	 *            下载离线地图的城市Id
	 */
	public void start(int cityID) {
		mCityID = cityID;
		// The toast is shown whatever start returns; the result is only logged.
		boolean flag = OfflineMapMgr.getInstance(this).mOffline.start(mCityID);
		LogCat.d(LOG_TAG, "---offline map download start " + flag);
		ToastUtils.toastShort(R.string.som_toast_map_download_start);
	}

	/**
	 * 暂停下载某个城市的离线地图
	 * 
	 * @param cityID
	 *            暂停下载离线地图的城市Id
	 */
	public void stop(int cityID) {
		mCityID = cityID;
		OfflineMapMgr.getInstance(this).mOffline.pause(mCityID);
		ToastUtils.toastShort(R.string.som_toast_map_download_pause);
	}

	/**
	 * 删除某个城市的离线地图
	 * 
	 * @param cityID
	 *            删除离线地图的城市Id
	 */
	public void remove(int cityID) {
		mCityID = cityID;
		OfflineMapMgr.getInstance(this).mOffline.remove(mCityID);
		ToastUtils.toastShort(R.string.som_toast_map_download_delete);
	}

	/**
	 * 导入已有离线地图到下载目录
	 */
	public void importFromSDCard(View view) {
		// A count of 0 shows the failure toast; any other count shows success.
		int num = OfflineMapMgr.getInstance(this).mOffline.importOfflineData();
		ToastUtils
				.toastShort(num == 0 ? getResources().getString(R.string.som_toast_map_import_from_sdcard_failed)
						: getResources().getString(R.string.som_toast_map_import_from_sdcard_successful));
	}

	/**
	 * <p>
	 * 刷新UI列表
	 * </p>
	 */
	public void updateRemoteListView() {
		// Cleared and refilled in place because the remote adapter holds this same list object.
		hotList.clear();

		ArrayList<MKOLSearchRecord> hotCityList = OfflineMapMgr.getInstance(this).mOffline.getHotCityList();
		ArrayList<MKOLSearchRecord> allCityList = OfflineMapMgr.getInstance(this).mOffline.getOfflineCityList();

		hotList.add(new OfflineMapRemoteItemModel(getResources().getString(R.string.som_hotcity)));
		if (hotCityList != null) {
			for (MKOLSearchRecord hotCityItem : hotCityList) {
				if (downloadInfoMap.containsKey(hotCityItem.cityID)) {
					// 判断是否已经下载过了 => 该城市已在下载列表中，那么把它的下载状态传进去
					hotList.add(new OfflineMapRemoteItemModel(hotCityItem, downloadInfoMap.get(hotCityItem.cityID),
							false));
				} else {
					// 该城市没有下载过
					hotList.add(new OfflineMapRemoteItemModel(hotCityItem, 0, false));
				}
			}
		}

		hotList.add(new OfflineMapRemoteItemModel(getResources().getString(R.string.som_country)));
		if (allCityList != null) {
			for (MKOLSearchRecord allCityItem : allCityList) {
				if (downloadInfoMap.containsKey(allCityItem.cityID)) {
					// 判断是否已经下载过了 => 该城市已在下载列表中，那么把它的下载状态传进去
					hotList.add(new OfflineMapRemoteItemModel(allCityItem, downloadInfoMap.get(allCityItem.cityID),
							false));
				} else {
					// 该城市没有下载过
					hotList.add(new OfflineMapRemoteItemModel(allCityItem, 0, false));
				}
			}
		}

		((ArrayAdapter<OfflineMapRemoteItemModel>) remoteListAdapter).notifyDataSetChanged();
	}

	/**
	 * <p>
	 * 更新已下载列表的内容
	 * </p>
	 */
	public void updateLocalListView() {
		// 获取所有已下载的离线地图的信息
		try {
			// A throw keeps the previous localRawList, so the rebuild uses older data.
			localRawList = OfflineMapMgr.getInstance(this).mOffline.getAllUpdateInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both lists are emptied even when no new data arrives, which leaves the local list empty
		// when localRawList is null.
		localDoneList.clear();
		localList.clear();

		if (localRawList != null) {
			// downloadInfoMap is rebuilt only when there is fresh data; with a null list it keeps
			// its old entries.
			downloadInfoMap.clear();
			for (MKOLUpdateElement localMapItem : localRawList) {
				// Status 1 means still downloading, 4 means finished (ratio 100).
				if (localMapItem.ratio < 100) {
					localList.add(new OfflineMapLocalItemModel(localMapItem, false));
					downloadInfoMap.put(localMapItem.cityID, 1);
				} else {
					localDoneList.add(new OfflineMapLocalItemModel(localMapItem, false));
					downloadInfoMap.put(localMapItem.cityID, 4);
				}
			}
			// 设置已下载(DONE)/正在下载(DOWNLOADING)的列表
			if (localList.size() > 0) {
				// 插入"正在下载"列表头
				localList.add(0, new OfflineMapLocalItemModel(getResources().getString(R.string.som_downloading)));
			}
			if (localDoneList.size() > 0) {
				// 插入"已下载"列表头
				localList.add(new OfflineMapLocalItemModel(getResources().getString(R.string.som_done_city)));
				for (int i = 0; i < localDoneList.size(); i++) {
					localList.add(localDoneList.get(i));
				}
			}
		}
		((ArrayAdapter<OfflineMapLocalItemModel>) localListAdapter).notifyDataSetChanged();
	}

	/**
	 * <p>
	 * 监测离线地图的更新
	 * </p>
	 * <p>
	 * Receiver回调的方式
	 * </p>
	 */
	private void monitorOfflineMapUpdate() {
		IntentFilter filter = new IntentFilter();
		OfflineMapMgr.getInstance(this);
		filter.addAction("com.renvelia.mobilestation.ACTION_BROADCAST_OFFLINE_MAP_STATE_UPDATE");
		// The null check registers the receiver only once, even though onResume runs on every
		// return to the screen.
		if (myOfflineMapUpdateReceiver == null) {
			myOfflineMapUpdateReceiver = new OfflineMapUpdateReceiver();
			registerReceiver(myOfflineMapUpdateReceiver, filter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Registers the receiver on the first resume only. It is unregistered once, in
		// onDestroy.
		monitorOfflineMapUpdate();
		super.onResume();
	}

	/**
	 * 格式化数据存储大小
	 */
	public String formatDataSize(int size) {
		// Sizes under 1 MB use integer KB, so 512000 gives "500K" and anything under 1024 gives
		// "0K".
		String ret = "";
		if (size < (1024 * 1024)) {
			ret = String.format(Locale.getDefault(), "%dK", size / 1024);
		} else {
			// Larger sizes are shown in MB to one decimal, e.g. 1572864 gives "1.5M".
			ret = String.format(Locale.getDefault(), "%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	@Override
	public void onDestroy() {
		// Pairs with the single registration made in monitorOfflineMapUpdate.
		unregisterReceiver(myOfflineMapUpdateReceiver);
		super.onDestroy();
	}

	/**
	 * <p>
	 * 离线地图更新之后的回调函数:对本类中列表进行更新
	 * </p>
	 */
	private void processOfflineMapUpdates(int type, int state) {
		LogCat.e(LOG_TAG, "---Type is " + type + ", state is " + state);
		MKOLUpdateElement updateElement = null;
		// For types 0 and 1, state carries a city ID; for type 6 it is the number of imported
		// maps.
		switch (type) {
		case 0: {
			// 异步刷新对应城市的下载进度
			new OfflineMapTask().execute(state);
			break;
		}
		case 1:
			// 刷新对应城市的下载项
			updateElement = OfflineMapMgr.getInstance(this).mOffline.getUpdateInfo(state);
			for (int i = 0; i < localList.size(); i++) {
				if (!localList.get(i).isGroupHeader) {
					// Headers are skipped since they carry no item info. Only the first matching
					// row is replaced, at the same index and with its action bar state kept.
					if (localList.get(i).getLocalItemInfo().cityID == state) {
						boolean flag = localList.get(i).showActionBar();
						localList.remove(i);
						localList.add(i, new OfflineMapLocalItemModel(updateElement, flag));
						break;
					}
				}
			}
			((ArrayAdapter<OfflineMapLocalItemModel>) localListAdapter).notifyDataSetChanged();
			break;
		case 4:
			break;
		case 6:
			// 导入新的离线地图完成
			LogCat.d(LOG_TAG, String.format(Locale.getDefault(), "add offlinemap num:%d", state));
			break;
		default:
			break;
		}
	}

	/**
	 * <p>
	 * 异步在后台查找某一项的信息
	 * </p>
	 * 
	 */
	private class OfflineMapTask extends AsyncTask<Integer, Integer, MKOLUpdateElement> {
		private int localState = -1;

		@Override
		protected MKOLUpdateElement doInBackground(Integer... state) {
			// Runs on a worker thread; the list is only touched later in onPostExecute on the UI
			// thread.
			MKOLUpdateElement result = OfflineMapMgr.getInstance(OfflineMapMgrActivity.this).mOffline
					.getUpdateInfo(state[0]);
			// Saved so onPostExecute knows which city row to replace.
			localState = state[0];
			return result;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(MKOLUpdateElement result) {
			// 刷新该item数据
			if (result != null) {
				// A finished map must move to the finished group, so the whole local list is
				// rebuilt rather than one row patched.
				if (result.ratio == 100) {
					updateLocalListView();
					return;
				}
				// Otherwise the row is replaced in place with its action bar state kept; a null
				// result changes nothing.
				for (int i = 0; i < localList.size(); i++) {
					if (!localList.get(i).isGroupHeader) {
						if (localList.get(i).getLocalItemInfo().cityID == localState) {
							boolean flag = localList.get(i).showActionBar();
							localList.remove(i);// 这里不应该移动位置
							localList.add(i, new OfflineMapLocalItemModel(result, flag));
							break;
						}
					}
				}
				((ArrayAdapter<OfflineMapLocalItemModel>) localListAdapter).notifyDataSetChanged();
			}
		}

		@Override
		protected void onCancelled() {

		}
	}

	public void showConfirmDialog(final int cityID) {
		// Stops repeated delete requests from stacking dialogs.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		dialog = new MessageDialog(this,getResources().getString(R.string.som_dialog_content_delete_confirm),getResources().getString(R.string.cmd_confirm),
								   getResources().getString(R.string.cmd_cancel));
		dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

			@Override
			public void doConfirm() {
				// Removes the map data, drops the city's status, and rebuilds the local list; the
				// map entry removal matters when getAllUpdateInfo returns null, since the rebuild
				// then leaves downloadInfoMap alone.
				remove(cityID);
				downloadInfoMap.remove(Integer.valueOf(cityID));
				updateLocalListView();
				dialog.dismiss();
			}
			@Override
			public void doCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected int getLayoutResId() {
		// Layout holding both list layouts that the button handlers show and hide.
		return R.layout.activity_map_manager;
	}

}
