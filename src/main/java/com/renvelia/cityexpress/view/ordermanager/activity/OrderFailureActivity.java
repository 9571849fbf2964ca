/*
 * Lets the user report that an order could not be delivered. It reads the order's identifiers from
 * the launching Intent and shows one checkbox per reason from a Realm dictionary query. On confirm
 * it joins the checked reasons with the optional comment and hands them to
 * OrderOperatorListener.executeOrder. The Realm results are watched, so the checkbox list is
 * rebuilt whenever that data changes. An EventBus subscriber closes the screen when an order
 * status change is posted, and onDestroy removes the Realm listener, closes the Realm and
 * unregisters that subscriber.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.event.OrderStatusChangeEvent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 送单失败
 */
public class OrderFailureActivity extends BaseAppTitleActivity {

	/**
	 * Extra keys shared by makeBundle, which writes them, and initData, which reads them, so a key
	 * changed in one place must change in the other.
	 */
	private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";
	private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";
	private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";
	private static final String BUNDLE_KEY_ORDER_FROM = "order_from";
	private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";

	private LinearLayout llCheckBoxes;
	private EditText etRefuseComment;
	private Button btnCancel;
	private Button btnConfirm;

	/**
	 * One entry per visible reason checkbox, in layout order; getRefuseReason reads the checked
	 * state from here, and initReasonCheckBoxes rebuilds it together with the container.
	 */
	private final List<CheckBox> checkBoxes = new ArrayList<>();
	private RealmResults<DataDictionary> reasonDatas;
	private Realm realm;

	private int orderFrom;
	private int orderId;
	private int dispatchId;
	private String scheducarno;
	private String busiBookNo;

	@Override protected int getLayoutResId() {
		return R.layout.activity_pick_order_failure;
	}

	@Override protected void initView() {
		llCheckBoxes = (LinearLayout) findViewById(R.id.ll_check_box);
		etRefuseComment = (EditText) findViewById(R.id.et_refuse_comment);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override protected void initListener() {
		btnConfirm.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
	}

	@Override protected void initData() {
		// Missing int extras come back as -1. Only orderId and orderFrom are checked below, so
		// dispatchId can reach executeOrder as -1 and the two strings as null.
		orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
		orderFrom = getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
		dispatchId = getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
		scheducarno = getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
		busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);

		if (orderId < 0 || orderFrom < 0) {
			ToastUtils.toastShort(R.string.error_system);
			LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
			// Returns before the Realm query is made, which is why onDestroy checks realm and
			// reasonDatas for null.
			finish();
			return;
		}

		setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
		setTitleText(R.string.cityexpress_send_order_failure_title_text);

		EventBus.getDefault().register(orderStatusChangeListener);

		realm = AppContext.getGlobalRealm();
		reasonDatas = DictionaryUtils.queryDictionary(this, realm, 2);
		// The listener is attached before the first build, so any later change to these results
		// rebuilds the checkboxes through realmChangeListener.
		reasonDatas.addChangeListener(realmChangeListener);

		initReasonCheckBoxes();
	}

	@Override public void onDestroy() {
		super.onDestroy();

		if (reasonDatas != null) {
			reasonDatas.removeChangeListener(realmChangeListener);
		}
		if (realm != null) {
			realm.close();
		}

		EventBus.getDefault().unregister(orderStatusChangeListener);
	}

	/**
	 * create bundle.
	 *
	 * @param orderId create var id for the {@link #orderId}.
	 * @return bundle
	 */
	public static Bundle makeBundle(int orderId, int orderFrom, int dispatchId, String scheducar_no, String busiBookNo) {
		// Builds the extras that initData expects; orderId and orderFrom must be non-negative, or
		// the screen closes itself right after opening.
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
		bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
		bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
		bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducar_no);
		bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);

		return bundle;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			final int id = v.getId();

			if (id == R.id.btn_cancel) {
				finish();
			} else if (id == R.id.btn_confirm) {
				// Empty when no box is checked, so a typed comment alone is not enough to submit.
				String refuseDesc = getRefuseReason();
				if (TextUtils.isEmpty(refuseDesc)) {
					ToastUtils.toastShort(R.string.cityexpress_order_refuse_reason_empty_error);
					return;
				}

				String comment = etRefuseComment.getText().toString();
				if (!TextUtils.isEmpty(comment)) {
					// Example: checked reasons "A,B" plus the comment "late" become "A,B,late"; an
					// empty comment adds no trailing comma.
					refuseDesc += ",";
					refuseDesc += comment;
				}
				OrderOperatorListener listener = new OrderOperatorListener(OrderFailureActivity.this);
				// The 3 is the operation code passed to executeOrder for a delivery failure.
				listener.executeOrder(orderId, busiBookNo, orderFrom, 3, dispatchId, scheducarno, refuseDesc);
			}
		}
	};

	private RealmChangeListener realmChangeListener = new RealmChangeListener() {
		@Override public void onChange(Object element) {
			initReasonCheckBoxes();
		}
	};

	private void initReasonCheckBoxes() {
		// With no results the method returns before clearing, so any checkboxes from an earlier
		// build stay on screen.
		if (reasonDatas.isEmpty()) {
			return;
		}

		// Clearing both the list and the container first keeps them in step and prevents
		// duplicates when Realm notifies again.
		checkBoxes.clear();
		llCheckBoxes.removeAllViews();
		for (DataDictionary dataDictionary : reasonDatas) {
			// Skipped entries get no checkbox, so checkBoxes can be shorter than reasonDatas.
			if (dataDictionary == null || TextUtils.isEmpty(dataDictionary.getName())) {
				continue;
			}

			CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
			checkBox.setText(dataDictionary.getName());
			checkBoxes.add(checkBox);
			llCheckBoxes.addView(checkBox);
		}
	}

	private String getRefuseReason() {
		final StringBuffer refuseBuffer = new StringBuffer();
		// Each checked label is followed by a comma, so checked "A" and "C" give "A,C," here, and
		// "A,C" once the last comma is removed.
		for (int i = 0; i < checkBoxes.size(); ++i) {
			CheckBox checkBox = checkBoxes.get(i);
			if (checkBox.isChecked()) {
				String text = checkBox.getText().toString();
				refuseBuffer.append(text);
				refuseBuffer.append(',');
			}
		}

		// Delete last ',' separator.
		if (refuseBuffer.length() > 0) {
			refuseBuffer.deleteCharAt(refuseBuffer.length() - 1);
		}
		return refuseBuffer.toString();
	}

	/**
	 * A plain object registered with EventBus in place of the activity. Any non-null
	 * OrderStatusChangeEvent finishes this screen, and the isFinishing check skips calling finish
	 * again.
	 */
	private final Object orderStatusChangeListener = new Object() {
		@Subscribe
		public void onEvent(OrderStatusChangeEvent event) {
			if (event != null) {
				if (isFinishing()) {
					return;
				}
				finish();
			}
		}
	};

}
