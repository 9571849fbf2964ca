/*
 * Shows a sender or recipient address book that is loaded from the server, filtered locally by
 * search text, and used to pick, add, modify or delete an address. initData reads the address
 * type, sets the title and button text, then calls search() to send a query task. onTaskSuccess
 * copies the result into mList and the adapter, and search(text) rebuilds the adapter from mList.
 * Tapping a row returns it as an AddressInfo result and finishes. Swiping a row, or long-pressing
 * it and choosing the popup's delete, sends a delete task, and a successful delete removes the row
 * from both lists.
 */
package com.renvelia.order.view.nmake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.order.system.bean.QueryAddressResultBeen;
import com.renvelia.order.system.network.request.DeleteAddressRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.response.QueryAddressResponse;
import com.renvelia.order.system.network.task.DeleteAddressTask;
import com.renvelia.order.system.network.task.QueryAddressTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货人/发货人地址簿
 */
public class NAddAddressBookActivity extends BaseAppTitleActivity implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, OnItemSwipeListener {

	/**
	 * 发货人
	 */
	public static final int SEND_MAN = 2;
	/**
	 * 收货人
	 */
	public static final int RECIPIENT_MAN = 1;

	/**
	 *
	 * 发货人：SEND_MAN=2，收货人：RECIPIENT_MAN=1
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({SEND_MAN, RECIPIENT_MAN})
	public @interface AddressType {
	}

	private View mSearchView;
	private EditText mSearch;
	private RecyclerView mRecyclerView;
	private Button mYes;

	/**
	 * Read from the "addressType" extra in initData; it picks the title and button text, filters
	 * the server query and is echoed back in the selection result.
	 */
	private @AddressType int mAddressType;

	/**
	 * Full server result; the adapter may hold only a filtered subset, so search(text) always
	 * filters from this list and onTaskSuccess keeps it in step on query and delete.
	 */
	private List<QueryAddressResultBeen> mList = new ArrayList<>();
	private PopupWindow mPopEdit;
	/**
	 * Adapter position captured on ACTION_DOWN of whichever row was last touched; the popup's
	 * modify and delete handlers read it when clicked.
	 */
	private int mEditPosition;

	/**
	 * Only used to post the delayed long-press popup, so clearing every pending message cancels
	 * just that popup.
	 */
	private Handler mHandler = new Handler();


	@Override
	protected int getLayoutResId() {
		return R.layout.n_activity_my_address_book;
	}

	@Override
	protected void initView() {
		mSearch = (EditText) findViewById(R.id.et_search);
		mSearchView = findViewById(R.id.iv_search);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		mYes = (Button) findViewById(R.id.btn_yes);

		FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// The empty view given by layout id is inflated against the bound RecyclerView, so binding
		// must come first.
		mBaseQuickAdapter.bindToRecyclerView(mRecyclerView);
		mBaseQuickAdapter.setEmptyView(R.layout.item_empty_view);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.order_icon_dashline));
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// 侧滑删除
		ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mBaseQuickAdapter);
		// Swipes reach onItemSwiped only after enableSwipeItem and setOnItemSwipeListener run in
		// initListener.
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
		itemTouchHelper.attachToRecyclerView(mRecyclerView);



	}

	@Override
	protected void initListener() {
		mSearchView.setOnClickListener(this);
		mYes.setOnClickListener(this);
		mBaseQuickAdapter.setOnItemClickListener(this);
		// getEmptyView() must already exist here, so initView has to run before initListener;
		// tapping the empty view re-queries the server.
		mBaseQuickAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
		mBaseQuickAdapter.enableSwipeItem();
		mBaseQuickAdapter.setOnItemSwipeListener(this);
		// The keyboard's done action runs the local filter and consumes the action; other actions
		// return false and are left to the default handling.
		mSearch.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				search(mSearch.getText().toString());
				return true;
			}
			return false;
		});

	}

	@Override
	protected void initData() {

		// Missing extra falls back to SEND_MAN; any value other than SEND_MAN takes the recipient
		// branch below.
		mAddressType = getIntent().getIntExtra("addressType", SEND_MAN);

		setTitleFlag(TITLE_FLAG_SHOW_BACK);

		int titleId;
		int ctvBtnTextId;
		if (mAddressType == SEND_MAN) { // 发货人
			titleId = R.string.cmd_sender_address_book;
			ctvBtnTextId = R.string.cmd_add_sender;
		} else {
			titleId = R.string.cmd_recipient_address_book;
			ctvBtnTextId = R.string.cmd_add_recipient;
		}
		setTitleText(titleId);
		mYes.setText(ctvBtnTextId);

		// mList stays empty until this query succeeds, so filtering before then shows nothing.
		search();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_search) {// 查询
			// Filters the loaded list only; no request is sent.
			search(mSearch.getText().toString());
		} else if (id == R.id.btn_yes) {// 添加地址
			Intent intent = new Intent(context, NAddAddressActivity.class);
			intent.putExtras(NAddAddressActivity.makeBundle(mAddressType));
			// Request code 1 is the one onActivityResult forwards.
			startActivityForResult(intent, 1);
		}else if (id == R.id.tv_empty_view) {
			search();
		}
	}

	/**
	 * Builds the extras that initData reads, under the same "addressType" key.
	 */
	public static Bundle makeBundle(@AddressType int addressType) {
		Bundle bundle = new Bundle();
		bundle.putInt("addressType", addressType);
		return bundle;
	}


	private DeleteAddressTask mDeleteAddressTask;
	private QueryAddressResultBeen mDeletingAddress;
	private QueryAddressTask queryAddressTask;

	@Override
	public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
		// Hands the swiped position to the same delete path the popup uses.
		deleteAddress(pos);
	}

	@Override
	public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

	}

	@Override
	public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

	}

	@Override
	public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

	}

	private BaseItemDraggableAdapter<QueryAddressResultBeen, BaseViewHolder> mBaseQuickAdapter =
			new BaseItemDraggableAdapter<QueryAddressResultBeen, BaseViewHolder>(R.layout.n_item_address_book, null) {
				@Override
				protected void convert(final BaseViewHolder holder, QueryAddressResultBeen item) {

					// Joins province, city, county, address and detail, skipping empty parts; the
					// city is skipped when the text already contains it, e.g. province "Beijing"
					// and city "Beijing" give "Beijing" once.
					String strAddress = "";
					if(!TextUtils.isEmpty(item.getProvinceName())) {
						strAddress += item.getProvinceName();
					}
					if(!TextUtils.isEmpty(item.getCityName()) && !strAddress.contains(item.getCityName())) {
						strAddress += item.getCityName();
					}
					if(!TextUtils.isEmpty(item.getCountyName())) {
						strAddress += item.getCountyName();
					}
					if(!TextUtils.isEmpty(item.getAddress())) {
						strAddress += item.getAddress();
					}
					if(!TextUtils.isEmpty(item.getDetailAddress())) {
						strAddress += item.getDetailAddress();
					}

					holder.setText(R.id.tv_name, item.getName())
							.setText(R.id.tv_tel, item.getTelephone())
							.setText(R.id.tv_address, strAddress);

					// Detects a long press by hand: DOWN schedules the popup 300 ms later, and
					// moving beyond the touch slop, CANCEL, or UP within 300 ms removes it.
					// Returning false leaves clicks and swipes working.
					holder.itemView.setOnTouchListener(new View.OnTouchListener() {
						private long startTime;
						private int offsetX;
						private int offsetY;

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:// 手指按下，长按后弹出编辑菜单
									startTime = System.currentTimeMillis();
									offsetX = (int) event.getX();
									offsetY = (int) event.getY();
									mEditPosition = holder.getAdapterPosition();
									// showAsDropDown places the popup below the row, so the
									// negated y moves it up by the touch depth; a touch at (40,
									// 25) puts it 40 px right of the row's left edge and 25 px
									// above its bottom.
									mHandler.postDelayed(() -> showPop(holder.itemView, offsetX, -offsetY), 300);
									break;
								case MotionEvent.ACTION_MOVE:// 手指移动超出点击范围，取消长按
									int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
									if (Math.abs(event.getX() - offsetX) > slop || Math.abs(event.getY() - offsetY) > slop) {
										mHandler.removeCallbacksAndMessages(null);
									}
									break;
								case MotionEvent.ACTION_CANCEL:// 事件被父控件拦截，取消长按
									mHandler.removeCallbacksAndMessages(null);
									break;
								case MotionEvent.ACTION_UP:// 手指抬起
									// An UP after 300 ms or more is consumed, so the popup's row
									// does not also fire an item click.
									if (System.currentTimeMillis() - startTime < 300) {
										mHandler.removeCallbacksAndMessages(null);
									}else{
										return true;
									}
									break;
							}
							return false;
						}
					});
				}
			};

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The position indexes the adapter's current data, which may be a filtered subset.
		QueryAddressResultBeen item = (QueryAddressResultBeen) adapter.getItem(position);

		AddressInfo addressInfo = new AddressInfo();
		addressInfo.setId(item.getId());
		addressInfo.setName(item.getName());
		addressInfo.setAddress(item.getAddress());
		addressInfo.setTelephone(item.getTelephone());
		addressInfo.setProvince(item.getProvince());
		addressInfo.setCity(item.getCity());
		addressInfo.setCounty(item.getCounty());
		addressInfo.setDetailAddress(item.getDetailAddress());
		addressInfo.setProvinceName(item.getProvinceName());
		addressInfo.setCountyName(item.getCountyName());
		addressInfo.setCityName(item.getCityName());
		// Coordinates are copied into AddressInfo as strings.
		addressInfo.setAddressLatitude(item.getAddressLatitude().toString());
		addressInfo.setAddressLongitude(item.getAddressLongitude().toString());

		Intent intent = new Intent();
		Bundle bundle =  new Bundle();
		bundle.putSerializable("address_info", addressInfo);
		bundle.putInt("addressType", mAddressType);
		intent.putExtras(bundle);
		// The address type is returned with the selection so the caller can tell whether a sender
		// or recipient was picked.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Builds the popup once and reuses it; its handlers read mEditPosition at click time, so one
	 * instance serves every row.
	 */
	private void showPop(View view, int offsetX, int offsetY) {
		if (mPopEdit == null) {
			mPopEdit = new PopupWindow(this);

			View popupView = getLayoutInflater().inflate(R.layout.dialog_address_edit, null, false);
			popupView.findViewById(R.id.tv_modify).setOnClickListener(v -> {
				modifyAddress(mEditPosition);
				mPopEdit.dismiss();
			});
			popupView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
				deleteAddress(mEditPosition);
				mPopEdit.dismiss();
			});

			mPopEdit.setContentView(popupView);
			// 设置弹出窗体的背景
			mPopEdit.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bottom_color)));
			mPopEdit.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopEdit.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopEdit.setOutsideTouchable(true);
		}

		// A second long press while the popup is open does not show it again.
		if (mPopEdit.isShowing()) return;

		mPopEdit.showAsDropDown(view, offsetX, offsetY);
	}

	@Override
	public void onTaskSuccess(BaseResponse response){
		super.onTaskSuccess(response);
		// Responses that arrive while the activity is finishing are ignored.
		if (isFinishing()) return;

		// match decides which request a response belongs to; only the most recent query and delete
		// tasks are checked.
		if (queryAddressTask!=null&&queryAddressTask.match(response)) {
			QueryAddressResponse addressResponse = (QueryAddressResponse) response;
			List<QueryAddressResultBeen> list = addressResponse.getData();
			// Null data leaves both the stored list and the display unchanged.
			if (list == null) return;
			mList.clear();
			mList.addAll(list);
			// Replaces any filtered view with the full list, even if search text is still in the
			// box.
			mBaseQuickAdapter.replaceData(list);
		}else if (mDeleteAddressTask != null && mDeleteAddressTask.match(response)) {
			mList.remove(mDeletingAddress);
			// The item is looked up by identity in the adapter because filtering makes adapter
			// positions differ from mList; if it is no longer there, indexOf gives -1 and nothing
			// is removed.
			int index = mBaseQuickAdapter.getData().indexOf(mDeletingAddress);
			if (index >= 0) mBaseQuickAdapter.remove(index);
		}
	}

	@Override
	public void onTaskError(long taskId, int errcode, String errmsg) {
		super.onTaskError(taskId,errcode,errmsg);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) return;

		// An OK result from add or modify is passed straight back to this activity's caller, and
		// this activity finishes without reloading.
		if (requestCode == 1) { // 添加/修改地址
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}


	/**
	 * Queries the current account's addresses of this type; the result is handled in
	 * onTaskSuccess.
	 */
	private void search() {
		queryAddressTask = new QueryAddressTask(InitRequest.initQueryAddressRequest(
				AppContext.getInstance().getAccountId(), 0, 50, null, mAddressType), this);
		excuteTask(queryAddressTask);
	}

	/**
	 * Case-sensitive substring match on name, then telephone, then the joined address; the else
	 * chain adds each item at most once. Empty text restores all of mList. For example, "138"
	 * matches a telephone "13800000000".
	 */
	private void search(String text) {

		List<QueryAddressResultBeen> tempList = new ArrayList<>();
		if (TextUtils.isEmpty(text)) tempList.addAll(mList);
		else {
			for (QueryAddressResultBeen item : mList) {
				String s;
				s = item.getName();
				if (!TextUtils.isEmpty(s) && s.contains(text)) tempList.add(item);
				else {
					s = item.getTelephone();
					if (!TextUtils.isEmpty(s) && s.contains(text)) tempList.add(item);
					else {
						s = "";
						if(!TextUtils.isEmpty(item.getProvinceName())) {
							s += item.getProvinceName();
						}
						if(!TextUtils.isEmpty(item.getCityName())) {
							s += item.getCityName();
						}
						if(!TextUtils.isEmpty(item.getCountyName())) {
							s += item.getCountyName();
						}
						if(!TextUtils.isEmpty(item.getAddress())) {
							s += item.getAddress();
						}
						if(!TextUtils.isEmpty(item.getDetailAddress())) {
							s += item.getDetailAddress();
						}
						// Unlike the row text, this join keeps the city even when the province
						// already contains it.
						if (!TextUtils.isEmpty(s) && s.contains(text)) tempList.add(item);
					}
				}
			}
		}

		mBaseQuickAdapter.replaceData(tempList);

	}

	/**
	 * The position refers to the adapter data, so it stays correct while a filter is shown.
	 */
	private void modifyAddress(int position) {
		QueryAddressResultBeen data = mBaseQuickAdapter.getItem(position);
		if (data == null) return;
		Intent intent = new Intent(context, NAddAddressActivity.class);
		intent.putExtras(NAddAddressActivity.makeBundle(mAddressType, data));
		startActivityForResult(intent, 1);
	}

	/**
	 * Each call replaces the tracked task and item, so onTaskSuccess only recognises the most
	 * recent delete; the item is kept so it can be removed by identity on success.
	 */
	private void deleteAddress(int position) {

		QueryAddressResultBeen data = mBaseQuickAdapter.getItem(position);

		if (data == null) return;
		DeleteAddressRequest request = new DeleteAddressRequest();

		List<Integer> idList = new ArrayList<>();
		idList.add(data.getId());
		request.setIds(idList);
		mDeletingAddress = data;
		mDeleteAddressTask = new DeleteAddressTask(request, this);
		excuteTask(mDeleteAddressTask);
	}
}
