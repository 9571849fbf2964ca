/*
 * Lets the user reject either one order or a batch of orders. The caller builds the extras with
 * one of the two makeBundle overloads, and initData reads them according to the mode string,
 * closing the screen on bad input. Reason checkboxes come from a live Realm dictionary query and
 * are rebuilt whenever its results change. On confirm, the checked reason texts are joined with
 * commas, any free-text comment is appended, and the result is passed to OrderOperatorListener for
 * a single or batch refusal. The screen closes itself when an OrderStatusChangeEvent arrives on
 * the default EventBus, and onDestroy detaches the Realm listener, closes the Realm and
 * unregisters from the bus.
 */
package com.renvelia.cityexpress.view.order.activity;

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
import com.renvelia.global.database.ReasonDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 拒绝定单
 */
public class RefuseOrderActivity extends BaseAppTitleActivity {

    /**
     * Mode strings are stored under BUNDLE_KEY_ACTION_MODEL_KEY; both initData and sendRefuseTask
     * switch on them to pick the single or batch path.
     */
    public static final String MODEL_SINGLE = "model_single";
    public static final String MODEL_MULTIPLE = "model_multi";
    private static final String BUNDLE_KEY_ACTION_MODEL_KEY = "action_model_key";
    private static final String BUNDLE_KEY_ORDER_FROM = "order_from";
    private static final String BUNDLE_KEY_ORDER_LIST = "order_list";
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";
    private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";
    private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";
    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";

    private LinearLayout llCheckBoxes;
    private EditText etRefuseComment;
    private Button btnCancel, btnConfirm;

    // 控制拒绝订单的方式为 单个或批量
    private String action_model = "";
    // 单个要拒绝订单的数据
    private int orderId;
    private int dispatchId;
    private int orderFrom;
    private String busiBookNo;
    private String scheducarno;
    // 批量订单的数据集
    private List<MobileStationOrderListBean> orderList;

    private Realm realm;
    private RealmResults<ReasonDictionary> reasonDatas;

    /**
     * Keeps the inflated reason checkboxes in display order, so getRefuseReason reads the checked
     * state from here rather than walking the layout.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * These are the extras for single mode. initData treats a negative orderId or orderFrom as
     * invalid, and -1 is also what it reads when the extra is absent; dispatchId and the two
     * strings are not checked.
     */
    public static Bundle makeBundle(String action_model, int orderId,
                                    String busiBookNo, int orderFrom, int dispatchId, String scheducarno) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, action_model);
        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducarno);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);
        return bundle;
    }

    /**
     * @param orderList 批量订单的数据集
     */
    public static Bundle makeBundle(String action_model, List<MobileStationOrderListBean> orderList) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, action_model);
        // The list is cast to Serializable, so the caller must pass a serializable List
        // implementation such as ArrayList, or this line throws ClassCastException.
        bundle.putSerializable(BUNDLE_KEY_ORDER_LIST, (Serializable) orderList);
        return bundle;
    }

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
        // Registration happens before the intent checks, so the early finish() paths below still
        // pair with the unregister in onDestroy.
        EventBus.getDefault().register(orderStatusChangeListener);

        realm = AppContext.getGlobalRealm();
        // The results are live: realmChangeListener rebuilds the checkboxes whenever the
        // dictionary data changes, and the direct call below covers data that is already stored.
        reasonDatas = DictionaryUtils.queryReason(RefuseOrderActivity.this, realm, 1);
        reasonDatas.addChangeListener(realmChangeListener);
        initReasonCheckBoxes();

        action_model = getIntent().getStringExtra(BUNDLE_KEY_ACTION_MODEL_KEY);

        switch (action_model) {
            case MODEL_SINGLE:
                // An absent int extra yields the default -1, which the check below rejects.
                orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
                orderFrom = getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
                dispatchId = getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
                scheducarno = getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
                busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);

                if (orderId < 0 || orderFrom < 0) {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
                    finish();
                    return;
                }
                break;
            case MODEL_MULTIPLE:
                // This is an unchecked cast of whatever was stored by the batch makeBundle
                // overload.
                orderList = (List<MobileStationOrderListBean>) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_LIST);

                if (orderList == null || orderList.isEmpty()) {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "---order list error.");
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached from the results before the Realm that owns them is closed.
        reasonDatas.removeChangeListener(realmChangeListener);
        realm.close();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            initReasonCheckBoxes();
        }
    };

    private void initReasonCheckBoxes() {
        // On empty results the existing checkboxes are kept rather than cleared, so a change to an
        // empty result leaves the previous rows on screen.
        if (reasonDatas.isEmpty()) {
            return;
        }

        // Clearing both the list and the layout before rebuilding stops repeated change callbacks
        // from duplicating rows, but any checked state the user had set is lost. Entries that are
        // null or have an empty name get no checkbox.
        checkBoxes.clear();
        llCheckBoxes.removeAllViews();
        for (ReasonDictionary reasonDictionary : reasonDatas) {
            if (reasonDictionary != null && !TextUtils.isEmpty(reasonDictionary.getName())) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
                checkBox.setText(reasonDictionary.getName());
                checkBoxes.add(checkBox);
                llCheckBoxes.addView(checkBox);
            }
        }
    }

    /**
     * 获取拒绝订单原因
     */
    private String getRefuseReason() {
        // Example: with A, B and C shown and A and C checked, the buffer becomes "A,C," and the
        // trailing comma is removed, giving "A,C". With nothing checked the result is the empty
        // string, which the confirm handler rejects.
        StringBuffer sb = new StringBuffer();
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                sb.append(checkBox.getText().toString());
                sb.append(',');
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 发送拒绝单任务
     *
     * @param reason 原因
     */
    private void sendRefuseTask(String reason) {
        switch (action_model) {
            case MODEL_SINGLE:
                // In single mode the values read in initData are forwarded as they are; the
                // outcome is handled inside OrderOperatorListener.
                OrderOperatorListener orderOperatorTask = new OrderOperatorListener(this);
                orderOperatorTask.executeRefuseOrder(orderId, busiBookNo, orderFrom, 1, dispatchId, scheducarno, reason);
                break;
            case MODEL_MULTIPLE:
                // The list is checked again even though initData already closed the screen for a
                // null or empty list.
                if (null != orderList && !orderList.isEmpty()) {
                    new OrderOperatorListener(this).batchRefuseOrder(orderList, 1, reason);
                } else {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "---order list error.");
                    finish();
                    return;
                }
                break;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                finish();
            } else if (id == R.id.btn_confirm) {
                String reason = getRefuseReason();
                // 拒单原因未填写
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.toastShort(R.string.cityexpress_order_refuse_reason_empty_error);
                    return;
                }
                // The comment is joined with the same separator as the reasons: reason "A,C" plus
                // comment "late" becomes "A,C,late".
                String comment = etRefuseComment.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    reason += "," + comment;
                }
                // 发送拒绝单任务
                sendRefuseTask(reason);
            }
        }
    };

    // 订单状态变化后关闭本页面
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            // Any non-null event closes the screen, whichever order it concerns; the isFinishing
            // check skips a second finish() when the screen is already closing.
            if (event != null) {
                if (RefuseOrderActivity.this.isFinishing()) {
                    return;
                }
                RefuseOrderActivity.this.finish();
            }
        }
    };
}
