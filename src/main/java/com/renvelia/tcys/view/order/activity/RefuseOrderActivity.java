/*
 * Runs a screen where the user refuses either one order or a batch of orders by ticking reasons
 * from a Realm-backed reason dictionary and optionally typing a comment. Callers build the launch
 * extras with one of the makeBundle overloads. initData reads the mode and its parameters, builds
 * the reason checkboxes and subscribes to order status events. On confirm, the ticked reason texts
 * are joined with commas, the comment is appended, and the result goes to OrderOperatorListener.
 * Any status-change event closes the screen, and onDestroy detaches the Realm listener, closes the
 * Realm and unregisters from EventBus.
 */
package com.renvelia.tcys.view.order.activity;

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
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.ReasonDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拒绝订单页面
 */
public class RefuseOrderActivity extends BaseAppTitleActivity {
    /**
     * Holds the mode string, which decides which of the other extras initData reads.
     */
    private static final String BUNDLE_KEY_ACTION_MODEL_KEY = "action_model_key";

    /**
     * Only these two mode values are handled; any other value makes initData finish at once.
     */
    public static final String MODEL_SINGLE = "model_single";
    public static final String MODEL_MULTIPLE = "model_multi";

    /**
     * Read only in multi mode.
     */
    private static final String BUNDLE_KEY_ORDER_LIST = "order_list";

    /**
     * These keys are read only in single mode.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";
    private static final String BUNDLE_KEY_ORDER_FROM = "order_from";
    private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";
    private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";
    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";

    private Realm realm;

    /**
     * This is a live query result, and each change to it rebuilds the checkboxes through
     * realmChangeListener.
     */
    private RealmResults<ReasonDictionary> reasonDatas;
    private LinearLayout llCheckBoxes;
    /**
     * Mirrors the boxes inside llCheckBoxes, and getRefuseReason reads checked state from here, so
     * both are cleared and refilled together.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private EditText etRefuseComment;
    private Button btnCancel;
    private Button btnConfirm;

    /**
     * Filled from the intent in initData, and sendRefuseTask switches on it to pick single or
     * batch refusal.
     */
    private String action_model = "";

    private int orderId;
    private int orderFrom;
    private int dispatchId;
    private String scheducarno;
    private String busiBookNo;
    private List<MobileStationOrderListBean> orderList;

    /**
     * Rebuilding re-inflates every box, so any ticks made before a dictionary change are lost.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object changedData) {
            initReasonCheckBoxes();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                finish();
            } else if (id == R.id.btn_confirm) {
                String refuseReason = getRefuseReason();
                // At least one ticked reason is required; a typed comment alone is rejected.
                if (TextUtils.isEmpty(refuseReason)) {
                    ToastUtils.toastShort(R.string.citytransport_order_refuse_reason_empty_error);
                    return;
                }

                // For example, ticked reasons "A,B" plus the comment "late" give "A,B,late".
                String comment = etRefuseComment.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    refuseReason += ",";
                    refuseReason += comment;
                }

                sendRefuseTask(refuseReason);
            }
        }
    };

    /**
     * In single mode it sends the ids read in initData. In multi mode it sends the whole list. A
     * mode matching neither case sends nothing.
     */
    private void sendRefuseTask(String refuseReason) {
        switch (action_model) {
        case MODEL_SINGLE:
            new OrderOperatorListener(this).executeRefuseOrder(orderId, busiBookNo, orderFrom,
                    1, dispatchId, scheducarno, refuseReason);
            break;
        case MODEL_MULTIPLE:
            // The list is checked again here as well as in initData, so an empty batch never
            // reaches batchRefuseOrder.
            if (orderList == null || orderList.isEmpty()) {
                ToastUtils.toastShort(R.string.error_system);
                LogCat.e(LOG_TAG, "---order list error.");
                finish();
                return;
            }

            new OrderOperatorListener(this).batchRefuseOrder(orderList, 1, refuseReason);
            break;
        }
    }

    /**
     * Any non-null event closes the screen, whichever order it concerns, and isFinishing stops a
     * second finish call.
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            if (event == null) {
                return;
            }

            if (isFinishing()) {
                return;
            }
            
            finish();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_refuse;
    }

    @Override
    protected void initView() {
        llCheckBoxes = (LinearLayout) findViewById(R.id.ll_check_box);
        etRefuseComment = (EditText) findViewById(R.id.et_refuse_comment);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.citytransport_order_refuse_title);

        // Registration happens before the parameter checks, so the unregister in onDestroy still
        // has a match when initData finishes early.
        EventBus.getDefault().register(orderStatusChangeListener);

        realm = AppContext.getGlobalRealm();
        reasonDatas = DictionaryUtils.queryReason(this, realm, 1);
        // The listener is attached before the first build, so a dictionary that is empty now fills
        // the layout once data arrives.
        reasonDatas.addChangeListener(realmChangeListener);
        initReasonCheckBoxes();
        action_model = getIntent().getStringExtra(BUNDLE_KEY_ACTION_MODEL_KEY);
        switch (action_model) {
        case MODEL_SINGLE:
            orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
            orderFrom = getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
            dispatchId = getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
            scheducarno = getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
            busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);
            // A missing extra gives -1 from getIntExtra and is rejected; dispatchId gets no such
            // check.
            if (orderId < 0 || orderFrom < 0) {
                ToastUtils.toastShort(R.string.error_system);
                LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
                finish();
                return;
            }

            break;
        case MODEL_MULTIPLE:
            orderList = (List<MobileStationOrderListBean>) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_LIST);
            if (orderList == null || orderList.isEmpty()) {
                ToastUtils.toastShort(R.string.error_system);
                LogCat.e(LOG_TAG, "---order list error.");
                finish();
            }

            break;
        default:
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The change listener is removed before the Realm is closed.
        reasonDatas.removeChangeListener(realmChangeListener);
        realm.close();

        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    private void initReasonCheckBoxes() {
        // With no results, any boxes already shown are left in place rather than cleared.
        if (reasonDatas.isEmpty()) {
            return;
        }

        checkBoxes.clear();
        llCheckBoxes.removeAllViews();
        for (ReasonDictionary item : reasonDatas) {
            // Entries without a name are skipped, so there can be fewer boxes than dictionary
            // rows.
            if (item == null || TextUtils.isEmpty(item.getName())) {
                continue;
            }

            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
            checkBox.setText(item.getName());
            checkBoxes.add(checkBox);
            llCheckBoxes.addView(checkBox);
        }
    }

    /**
     * Builds the extras for single mode; the order list key is not set.
     */
    public static Bundle makeBundle(String strModel, int orderId, String busiBookNo, int orderFrom, int dispatchId,
            String scheducarno) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, strModel);
        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducarno);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);
        return bundle;
    }

    public static Bundle makeBundle(String strModel, List<MobileStationOrderListBean> orderList) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, strModel);
        // The cast needs the list's runtime class to implement Serializable, for example
        // ArrayList; otherwise it throws ClassCastException.
        bundle.putSerializable(BUNDLE_KEY_ORDER_LIST, (Serializable) orderList);
        return bundle;
    }

    /**
     * Joins the texts of the ticked boxes in display order, separated by commas.
     */
    private String getRefuseReason() {
        StringBuffer result = new StringBuffer();
        for (CheckBox item : checkBoxes) {
            if (item.isChecked()) {
                result.append(item.getText().toString());
                result.append(',');
            }
        }

        if (result.length() > 0) {
            // Drops the trailing comma: ticking "Busy" and "Far" gives "Busy,Far", and ticking
            // nothing gives an empty string, which the confirm handler rejects.
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }
}
