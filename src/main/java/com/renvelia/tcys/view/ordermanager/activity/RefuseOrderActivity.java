/*
 * Collects the reasons for refusing or cancelling an order and sends them to the server. initData
 * reads the order id, business booking number and operation type from the Intent. It then queries
 * dictionary entries of type 1 from the global Realm and inflates one checkbox per named entry,
 * rebuilding them when the results change. On confirm, the checked labels and any free text are
 * joined with commas, and option submits them through UserOrderOperateTask. A matching success
 * posts an OrderStatusChangeEvent with status 1 and closes the screen. onDestroy detaches the
 * Realm listener and closes the Realm.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.tcys.system.network.task.UserOrderOperateTask;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Note:拒绝订单填写原因
 */

public class RefuseOrderActivity extends BaseAppTitleActivity {

    /**
     * This class has no makeBundle, so callers put the "ORDER_ID", "busiBookNo" and "optionType"
     * extras themselves.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";

    private int orderId;

    private String busiBookNo;

    private LinearLayout llCheckBoxes;

    private EditText etRefuseComment;

    private Button btnCancel;

    private Button btnConfirm;

    private Realm realm;

    private RealmResults<DataDictionary> reasonDatas;

    /**
     * Holds the checkboxes inflated into llCheckBoxes, in reasonDatas order. They are removed
     * before each rebuild and read by getRefuseReason.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Operation type taken from the "optionType" extra. It defaults to -1 and is not checked
     * before being sent in the request.
     */
    private int optionType;

    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                finish();
                return;
            }
            if (id == R.id.btn_confirm) {
                String orderRefuseReason = getRefuseReason();
                // At least one checkbox must be checked; free text alone is refused.
                if (TextUtils.isEmpty(orderRefuseReason)) {
                    ToastUtils.toastShort(R.string.citytransport_order_refuse_reason_empty_error);
                    return;
                }
                String etRefuseCommentText = etRefuseComment.getText().toString();
                // Example: checking "A" and "B" with the comment "late" gives "A,B,late".
                if (!TextUtils.isEmpty(etRefuseCommentText)) {
                    orderRefuseReason += ",";
                    orderRefuseReason += etRefuseCommentText;
                }

                option(orderId, busiBookNo, orderRefuseReason);

            }
        }
    };

    /**
     * Rebuilds the checkboxes when the live dictionary results change.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override public void onChange(Object element) {
            initReasonCheckBoxes();
        }
    };

    @Override protected int getLayoutResId() {
        return R.layout.activity_abandon_order;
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
        orderId = intent.getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        busiBookNo = intent.getStringExtra(BUNDLE_KEY_BUSIBOOKNO);
        optionType = intent.getIntExtra("optionType", -1);
        // Only orderId is validated; busiBookNo may be null and optionType may be -1.
        if (orderId < 0) {
            ToastUtils.toastShort(R.string.error_system);
            LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId);
            finish();
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        setTitleText(R.string.cmd_cancel_order);

        realm = AppContext.getGlobalRealm();
        reasonDatas = DictionaryUtils.queryDictionary(RefuseOrderActivity.this, realm, 1);
        reasonDatas.addChangeListener(realmChangeListener);
        // Builds the checkboxes from the current results; later updates arrive through
        // realmChangeListener.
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
    }

    private void initReasonCheckBoxes() {
        // Empty results leave any existing checkboxes in place.
        if (reasonDatas.isEmpty()) {
            return;
        }

        for (CheckBox old : checkBoxes) {
            llCheckBoxes.removeView(old);
        }
        checkBoxes.clear();
        for (DataDictionary dd : reasonDatas) {
            // Null entries and entries without a name are skipped.
            if (dd == null || TextUtils.isEmpty(dd.getName())) {
                continue;
            }

            CheckBox cb = (CheckBox) LayoutInflater.from(RefuseOrderActivity.this).inflate(R.layout.checkbox_reason, null);
            cb.setText(dd.getName());
            checkBoxes.add(cb);
            llCheckBoxes.addView(cb);
        }
    }

    private String getRefuseReason() {
        StringBuffer buffer = new StringBuffer();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                buffer.append(cb.getText().toString());
                buffer.append(',');
            }
        }
        // Removes the comma after the last checked label, so "A,B," becomes "A,B". With nothing
        // checked, the result is "".
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * Holds the latest submitted task so onTaskSuccess can tell its response apart from others.
     * Each confirm replaces it.
     */
    UserOrderOperateTask userOrderOperateTask;

    /**
     * Builds the request from the logged-in account, the given order and reason, the optionType
     * extra and the fixed transport type "2", then runs it through excuteTask.
     */
    public void option(int orderId, String busiBookNo, String reason) {
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBookNo);
        req.setOperateType(optionType);
        req.setTransportType("2");
        req.setRefuseDesc(reason);
        userOrderOperateTask = new UserOrderOperateTask(req,RefuseOrderActivity.this);
        excuteTask(userOrderOperateTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // The base handling runs first; the rest is skipped once the screen is closing.
        if (isFinishing()) {
            return;
        }
        // Responses to other tasks fall through with no action here.
        if(userOrderOperateTask!=null&&userOrderOperateTask.match(response)){
            OrderStatusChangeEvent orderStatusChangeEvent=new OrderStatusChangeEvent();
            orderStatusChangeEvent.setOrderId(orderId);
            // Status 1 makes OrderManagerMainActivity refresh its all-orders and executing tabs.
            // An open OrderFailureActivity also finishes on any such event.
            orderStatusChangeEvent.setOrderStatus(1);
            EventBus.getDefault().post(orderStatusChangeEvent);
            finish();
            return;
        }
    }

    @Override
    public void onTaskError(long taskId, int rspCode, String rspDesc) {
        // While the screen is finishing, the base class's error handling is skipped as well.
        if (isFinishing()) {
            return;
        }

        super.onTaskError(taskId, rspCode, rspDesc);
    }

}
