/*
 * Shows a screen where the user ticks one or more refusal reasons, may add a free-text comment,
 * and then refuses either one order or a batch of orders. The reasons come from a live Realm
 * query, and its change listener rebuilds the checkbox list whenever the dictionary changes.
 * Callers build the launch extras with one of the two makeBundle overloads. initData reads the
 * mode and the extras that match it, and the confirm button later branches on that same mode. An
 * EventBus subscriber closes the screen when an order status changes, and onDestroy undoes the
 * listener, Realm and subscriber setup.
 */
package com.renvelia.tcstation.view.order.activity;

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
 * @description 拒绝派单理由
 */
public class RefuseAssignOrderActivity extends BaseAppTitleActivity {
    /**
     * These extra keys are shared by makeBundle and initData, so a key renamed in one place must
     * be renamed in the other.
     */
    private static final String BUNDLE_KEY_ACTION_MODEL_KEY = "action_model_key";
    private static final String BUNDLE_KEY_ORDER_FROM ="order_from";
    private static final String BUNDLE_KEY_ORDER_ID ="ORDER_ID";
    private static final String BUNDLE_KEY_DISPATCH_ID ="DISPATCH_ID";
    private static final String BUNDLE_KEY_SCHEDUCAR_NO ="scheducar_no";
    private static final String BUNDLE_KEY_BUSIBOOKNO ="busiBookNo";
    private static final String BUNDLE_KEY_ORDER_LIST = "order_list";

    /**
     * The value stored under the mode key; initData and sendRefuseTask both switch on it to decide
     * which extras apply.
     */
    public static final String MODEL_SINGLE = "model_single";
    public static final String MODEL_MULTIPLE = "model_multi";

    private Realm realm;
    /**
     * Holds one box per reason currently shown, in dictionary order; getRefuseReason reads the
     * checked state from these boxes.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private RealmResults<ReasonDictionary> reasonDatas;

    private LinearLayout llCheckBoxes;
    private EditText etRefuseComment;
    private Button btnCancel;
    private Button btnConfirm;
    private String action_model = "";

    private int orderId;
    private int orderFrom;

    private String busiBookNo;
    private String scheducarno;
    private int dispatchId;
    private List<MobileStationOrderListBean> orderList;

    /**
     * Runs whenever the live reasonDatas results change, so the list on screen follows dictionary
     * updates without reopening the page.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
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
                // A reason must be ticked; a comment alone is rejected with a toast.
                String refuseReason = getRefuseReason();
                if (TextUtils.isEmpty(refuseReason)) {
                    ToastUtils.toastShort(R.string.citytransport_order_refuse_reason_empty_error);
                    return;
                }
                String refuseComment = etRefuseComment.getText().toString();
                // The comment is joined with a comma, e.g. ticked "A" and "B" plus comment "late"
                // gives "A,B,late".
                if (!TextUtils.isEmpty(refuseComment)) {
                    refuseReason = refuseReason + ",";
                    refuseReason = refuseReason + refuseComment;
                }
                sendRefuseTask(refuseReason);
            }
        }

    };

    /**
     * 订单状态变更时关闭页面
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent eventObj) {
            // Null events are ignored, and the isFinishing check avoids calling finish a second
            // time while the page is already closing.
            if (eventObj == null) {
                return;
            }
            if (RefuseAssignOrderActivity.this.isFinishing()) {
                return;
            }
            finish();
        }
    };

    @Override
    protected int getLayoutResId() {
        return (R.layout.activity_order_refuse);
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
        // Paired with the unregister in onDestroy; registering without unregistering would keep
        // this activity reachable from the bus.
        EventBus.getDefault().register(orderStatusChangeListener);
        realm = AppContext.getGlobalRealm();
        // Fills the checkboxes right away; the listener added next handles later changes to the
        // same results.
        reasonDatas = DictionaryUtils.queryReason(this, realm, 1);
        reasonDatas.addChangeListener(realmChangeListener);
        initReasonCheckBoxes();
        action_model = getIntent().getStringExtra(BUNDLE_KEY_ACTION_MODEL_KEY);
        switch (action_model) {
            case MODEL_SINGLE:
                // The -1 defaults mark missing extras, but only orderId and orderFrom are
                // validated; dispatchId can stay -1.
                orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
                orderFrom = getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
                dispatchId = getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
                scheducarno = getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
                busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);

                // finish only schedules closing, so execution continues to the break and initData
                // ends normally.
                if (orderId < 0 || orderFrom < 0) {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
                    finish();
                }
                break;
            case MODEL_MULTIPLE:
                // The list arrives through the serializable extra written by the batch makeBundle
                // overload.
                orderList = (List<MobileStationOrderListBean>) getIntent()
                        .getSerializableExtra(BUNDLE_KEY_ORDER_LIST);
                if (orderList == null || orderList.isEmpty()) {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "---order list error.");
                    finish();
                }
                break;
            // Any other mode value closes the page at once.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the Realm is closed, since reasonDatas belongs to that
        // Realm.
        reasonDatas.removeChangeListener(realmChangeListener);
        realm.close();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    /**
     * 填充拒绝原因
     */
    private void initReasonCheckBoxes() {
        // With an empty result, the existing boxes are kept rather than cleared.
        if (reasonDatas.isEmpty()) {
            return;
        }
        // A rebuild creates new boxes, so any ticks made before a dictionary change are lost.
        checkBoxes.clear();
        llCheckBoxes.removeAllViews();
        for (ReasonDictionary dictionary : reasonDatas) {
            // Entries without a name are skipped, so the box count can be lower than the result
            // count.
            if (dictionary == null || TextUtils.isEmpty(dictionary.getName())) {
                continue;
            }
            // Inflated without a parent and then attached by the addView call below.
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
            checkBox.setText(dictionary.getName());
            checkBoxes.add(checkBox);
            llCheckBoxes.addView(checkBox);
        }
    }


    /**
     * Builds the extras for MODEL_SINGLE; note the argument order (busiBookNo second, orderFrom
     * fourth) differs from the order of the puts.
     */
    public static Bundle makeBundle(String actionModel, int orderId, String busiBookNo, int orderFrom,int dispatchId,String scheducar_no) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, actionModel);
        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducar_no);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);
        return bundle;
    }

    public static Bundle makeBundle(String actionModel, List<MobileStationOrderListBean> orderBeans) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACTION_MODEL_KEY, actionModel);
        // The cast needs a serializable list implementation such as ArrayList.
        bundle.putSerializable(BUNDLE_KEY_ORDER_LIST, (Serializable) orderBeans);
        return bundle;
    }
    
    /*
        获取已选择的拒绝原因
     */
    private String getRefuseReason() {
        // Every checked label is appended with a comma and the final comma is then dropped, e.g.
        // ticks "A" and "C" give "A,C," and then "A,C"; with nothing ticked the result is "".
        StringBuffer reason = new StringBuffer();
        for (CheckBox checkbox : checkBoxes) {
            if (!checkbox.isChecked()) {
                continue;
            }
            reason.append(checkbox.getText().toString());
            reason.append(',');
        }
        if (reason.length() > 0) {
            reason.deleteCharAt(reason.length() - 1);
        }
        return reason.toString();
    }

    /*
        发送拒绝操作任务
     */
    private void sendRefuseTask(String reason) {
        switch (action_model) {
            case MODEL_SINGLE:
                // The single case hands over the order id, booking number, source, dispatch id and
                // car number read in initData.
                new OrderOperatorListener(this).executeRefuseOrder(orderId, busiBookNo, orderFrom, 1,dispatchId,scheducarno, reason);
                break;
            case MODEL_MULTIPLE:
                // Checks the list again before the batch call and closes the page instead of
                // sending an empty batch.
                if (orderList == null || orderList.isEmpty()) {
                    ToastUtils.toastShort(R.string.error_system);
                    LogCat.e(LOG_TAG, "---order list error.");
                    finish();
                    break;
                }
                new OrderOperatorListener(this).batchRefuseOrder(orderList, 1, reason);
                break;
            default:
                break;
        }
    }
}
