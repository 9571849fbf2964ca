/*
 * Collects the reasons for a failed pickup and submits them. initData reads the order identifiers
 * packed by makeBundle, queries dictionary entries of type 2 from the global Realm, and inflates
 * one checkbox per named entry, rebuilding them whenever the live results change. On confirm, the
 * checked labels and any free text are joined with commas and passed to
 * OrderOperatorListener.executeOrder with operation code 3. Any OrderStatusChangeEvent posted on
 * EventBus closes the screen. onDestroy detaches the Realm listener, closes the Realm and
 * unregisters from EventBus. initView must run before initListener, because initListener attaches
 * the click listener to the buttons that initView looks up.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.content.Intent;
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
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Note:拣货失败填写原因
 */

public class OrderFailureActivity extends BaseAppTitleActivity {

    /**
     * These extra keys are shared by makeBundle and initData. A caller that builds its own Intent
     * must use the same strings; otherwise initData reads the -1 defaults and closes the screen.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";

    private static final String BUNDLE_KEY_ORDER_FROM = "order_from";

    private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";

    private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";

    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";

    private int orderId;

    private int orderFrom;

    private int dispatchId;

    private String scheducarno;

    private String busiBookNo;

    private LinearLayout llCheckBoxes;

    private EditText etRefuseComment;

    private Button btnCancel;

    private Button btnConfirm;

    private Realm realm;

    private RealmResults<DataDictionary> reasonDatas;

    /**
     * Holds the checkboxes currently inflated into llCheckBoxes, in reasonDatas order.
     * initReasonCheckBoxes removes them before a rebuild, and getRefuseReason reads their state.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                finish();
                return;
            }
            if (id == R.id.btn_confirm) {
                String orderRefuseReason = getRefuseReason();
                // A free-text comment alone is not accepted; at least one checkbox must be
                // checked.
                if (TextUtils.isEmpty(orderRefuseReason)) {
                    ToastUtils.toastShort(R.string.citytransport_order_refuse_reason_empty_error);
                    return;
                }
                String etRefuseCommentText = etRefuseComment.getText().toString();
                // Example: checking "A" and "C" with the comment "late" sends "A,C,late". An empty
                // comment adds no trailing comma.
                if (!TextUtils.isEmpty(etRefuseCommentText)) {
                    orderRefuseReason += ",";
                    orderRefuseReason += etRefuseCommentText;
                }
                OrderOperatorListener orderOperatorListener = new OrderOperatorListener(OrderFailureActivity.this);
                // The order fields come from initData. dispatchId may still be -1 and the two
                // string fields may be null, since initData checks only orderId and orderFrom.
                orderOperatorListener.executeOrder(orderId, busiBookNo, orderFrom, 3, dispatchId, scheducarno, orderRefuseReason);
            }
        }
    };

    /**
     * Rebuilds the checkboxes whenever the live query results change, so dictionary updates appear
     * without reopening the screen.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override public void onChange(Object element) {
            initReasonCheckBoxes();
        }
    };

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
        Intent intent = getIntent();
        // A missing int extra reads as -1, which the check below rejects for orderId and
        // orderFrom.
        orderId = intent.getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        orderFrom = intent.getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
        dispatchId=intent.getIntExtra(BUNDLE_KEY_DISPATCH_ID,-1);
        scheducarno=intent.getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
        busiBookNo = intent.getStringExtra(BUNDLE_KEY_BUSIBOOKNO);
        if (orderId < 0 || orderFrom < 0) {
            ToastUtils.toastShort(R.string.error_system);
            LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
            finish();
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        setTitleText(R.string.citytransport_send_order_failure_title_text);

        EventBus.getDefault().register(orderStatusChangeListener);

        realm = AppContext.getGlobalRealm();
        reasonDatas = DictionaryUtils.queryDictionary(OrderFailureActivity.this, realm, 2);
        reasonDatas.addChangeListener(realmChangeListener);
        // Fills the checkboxes from the results available now; realmChangeListener handles later
        // updates.
        initReasonCheckBoxes();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // 参数无效时initData提前结束，realm与reasonDatas未初始化
        if (reasonDatas != null) {
            reasonDatas.removeChangeListener(realmChangeListener);
        }
        if (realm != null) {
            realm.close();
        }

        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    public static Bundle makeBundle(int orderId, int orderFrom,int dispatchId,String scheducar_no,String busiBookNo) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID,dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO,scheducar_no);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO,busiBookNo);
        return bundle;
    }

    /**
     * Joins the labels of the checked boxes in display order, separated by commas. For example,
     * checking "A" and "C" gives "A,C", and checking nothing gives the empty string.
     */
    private String getRefuseReason() {
        StringBuffer buffer = new StringBuffer();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                buffer.append(cb.getText().toString());
                buffer.append(',');
            }
        }
        if (buffer.length() > 0) {
            // Drops the comma appended after the last label.
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    private void initReasonCheckBoxes() {
        // If the results are empty, the existing checkboxes are left in place rather than cleared.
        if (reasonDatas.isEmpty()) {
            return;
        }

        for (CheckBox oldCb : checkBoxes) {
            llCheckBoxes.removeView(oldCb);
        }
        checkBoxes.clear();
        for (DataDictionary dd : reasonDatas) {
            // Entries that are null or have no name get no checkbox.
            if (dd == null || TextUtils.isEmpty(dd.getName())) {
                continue;
            }

            // The checkbox is inflated without a parent and attached explicitly by addView below.
            CheckBox cb = (CheckBox) LayoutInflater.from(OrderFailureActivity.this).inflate(R.layout.checkbox_reason, null);
            cb.setText(dd.getName());
            checkBoxes.add(cb);
            llCheckBoxes.addView(cb);
        }
    }

    /**
     * Closes the screen on any non-null event, whatever order it concerns. The isFinishing check
     * stops finish from being called twice.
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

}
