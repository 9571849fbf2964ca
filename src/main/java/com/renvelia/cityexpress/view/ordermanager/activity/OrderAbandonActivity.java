/*
 * Lets the user abandon an order. It reads the order's ids from Intent extras written by
 * makeBundle and lists abandonment reasons from a Realm dictionary query as checkboxes. On
 * confirm, it joins the checked reasons and an optional comment into one string and passes it to
 * OrderOperatorListener.executeOrder with the fixed value 1. The checkboxes are rebuilt whenever
 * the Realm results change. Any OrderStatusChangeEvent on EventBus closes the screen, and
 * onDestroy removes the Realm listener, closes the Realm and unregisters from EventBus.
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
 * 放弃的订单
 */
public class OrderAbandonActivity extends BaseAppTitleActivity {
    /**
     * These keys are shared by makeBundle and initData, so both must use the same constants.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";
    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";
    private static final String BUNDLE_KEY_ORDER_FROM = "order_from";
    private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";
    private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";

    private LinearLayout llCheckBoxes;
    private EditText etRefuseComment;
    private Button btnCancel;
    private Button btnConfirm;

    private int orderId;
    private int orderFrom;
    private int dispatchId;
    private String scheducarno;
    private String busiBookNo;

    private Realm realm;
    private RealmResults<DataDictionary> reasonDatas;
    /**
     * Tracks only the inflated reason boxes, so a rebuild removes just these from llCheckBoxes and
     * getRefuseReason reads just these.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    // 按钮点击事件监听器
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                finish();
            } else if (id == R.id.btn_confirm) {
                // With no box checked the reason is empty, so a comment alone cannot be submitted.
                String reason = getRefuseReason();

                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.toastShort(R.string.cityexpress_order_refuse_reason_empty_error);
                    return;
                }

                String comment = etRefuseComment.getText().toString();
                // The comment follows the reasons after a comma. For example, "A,B" with comment
                // "late" becomes "A,B,late".
                if (!TextUtils.isEmpty(comment)) {
                    reason += ",";
                    reason += comment;
                }

                new OrderOperatorListener(OrderAbandonActivity.this).executeOrder(orderId, busiBookNo, orderFrom, 1,
                        dispatchId, scheducarno, reason);
            }
        }
    };

    // 放弃原因数据库监听器
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            initReasonCheckBoxes();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abandon_order;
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
        // The default -1 marks a missing extra. Only orderId and orderFrom are required;
        // dispatchId may stay -1 and the two strings may be null.
        orderId = this.getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        orderFrom = this.getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
        dispatchId = this.getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
        scheducarno = this.getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
        busiBookNo = this.getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);

        // Returning here skips the EventBus and Realm setup below, which is why onDestroy
        // null-checks reasonDatas and realm.
        if (orderId < 0 || orderFrom < 0) {
            ToastUtils.toastShort(R.string.error_system);
            LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
            finish();
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        setTitleText(R.string.cityexpress_abandon_order_title_text);

        EventBus.getDefault().register(orderStatusChangeListener);
        realm = AppContext.getGlobalRealm();
        reasonDatas = DictionaryUtils.queryDictionary(this, realm, 1);
        // The listener is attached before the first build, so later dictionary updates rebuild the
        // list.
        reasonDatas.addChangeListener(realmChangeListener);

        initReasonCheckBoxes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reasonDatas != null) {
            reasonDatas.removeChangeListener(realmChangeListener);
        }
        if (realm != null) {
            realm.close();
        }
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    // 初始化原因列表
    private void initReasonCheckBoxes() {
        // Empty results return early, so any boxes built earlier stay on screen.
        if (reasonDatas.isEmpty()) {
            return;
        }

        // The tracked checkboxes are removed from llCheckBoxes before the list is reset.
        for (CheckBox old : checkBoxes) {
            llCheckBoxes.removeView(old);
        }
        checkBoxes.clear();
        CheckBox checkBox;
        for (DataDictionary data : reasonDatas) {
            // Null entries and entries with an empty name get no checkbox.
            if (data != null && !TextUtils.isEmpty(data.getName())) {
                checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
                checkBox.setText(data.getName());
                checkBoxes.add(checkBox);
                llCheckBoxes.addView(checkBox);
            }
        }
    }

    // 状态改变监听器
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            // Any non-null event closes the screen, whatever its status. The isFinishing check
            // avoids finishing twice.
            if (event != null) {
                if (isFinishing()) {
                    return;
                }
                finish();
            }
        }
    };

    /**
     * 创建Bundle参数方法
     *
     * @param orderId        订单ID
     * @param busiBookNo     运单号
     * @param orderFrom      订单来源
     * @param dispatchId     派车明细ID
     * @param scheducarNo    派车单号
     * @return Bundle
     */
    public static Bundle makeBundle(int orderId, String busiBookNo, int orderFrom, int dispatchId, String scheducarNo) {
        // Writes the same keys that initData reads. orderId and orderFrom must be non-negative, or
        // the screen closes at once.
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducarNo);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);

        return bundle;
    }

    /**
     * 获取放弃原因
     *
     * @return reason
     */
    private String getRefuseReason() {
        // Joins the checked labels with commas and drops the trailing one. For example, checking
        // "A" and "C" gives "A,C," and then "A,C"; checking nothing gives "".
        StringBuffer reasonBuffer = new StringBuffer();

        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                reasonBuffer.append(checkBox.getText().toString());
                reasonBuffer.append(',');
            }
        }

        if (reasonBuffer.length() > 0) {
            reasonBuffer.deleteCharAt(reasonBuffer.length() - 1);
        }

        return reasonBuffer.toString();
    }
}
