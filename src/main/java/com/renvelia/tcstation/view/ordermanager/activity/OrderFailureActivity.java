/*
 * Collects reasons why an order could not be delivered and submits them through
 * OrderOperatorListener. initData validates the order id and source from the intent. It then fills
 * a column of checkboxes from the global Realm dictionary and rebuilds them when those results
 * change. Confirm combines the checked labels with the optional comment into one comma-separated
 * reason; cancel closes. An OrderStatusChangeEvent finishes the screen, and onDestroy detaches the
 * Realm listener, closes the Realm and unregisters the subscriber.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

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

public class OrderFailureActivity extends BaseAppTitleActivity {
    /**
     * Keys read by initData and written by makeBundle; renaming one side alone loses that extra.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";
    private static final String BUNDLE_KEY_ORDER_FROM = "order_from";
    private static final String BUNDLE_KEY_DISPATCH_ID = "DISPATCH_ID";
    private static final String BUNDLE_KEY_SCHEDUCAR_NO = "scheducar_no";
    private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";
    private LinearLayout llCheckBoxes;
    private EditText etRefuseComment;
    private Button btnCancel;
    private Button btnConfirm;
    private int orderId;
    private int orderFrom;
    private int dispatchId;
    private String scheducarno;
    private String busiBookNo;
    /**
     * Boxes currently shown, tracked so a rebuild can take them out of the layout and confirm can
     * check them.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private Realm realm;
    private RealmResults<DataDictionary> reasonDatas;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pick_order_failure;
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
        // A missing extra reads as -1, which the check below rejects.
        orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        orderFrom = getIntent().getIntExtra(BUNDLE_KEY_ORDER_FROM, -1);
        dispatchId = getIntent().getIntExtra(BUNDLE_KEY_DISPATCH_ID, -1);
        scheducarno = getIntent().getStringExtra(BUNDLE_KEY_SCHEDUCAR_NO);
        busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);
        // Only orderId and orderFrom gate the screen; dispatchId may stay -1 and scheducarno or
        // busiBookNo may be null.
        if (orderId >= 0 && orderFrom >= 0) {
            setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
            setTitleText(R.string.citytransport_send_order_failure_title_text);

            EventBus.getDefault().register(orderStatusChangeListener);

            realm = AppContext.getGlobalRealm();
            // Dictionary type 2 selects this screen's reasons; OrderAbandonActivity uses type 1.
            reasonDatas =
                    DictionaryUtils.queryDictionary(this, realm, 2);
            // Attaching the listener before the first build lets later Realm updates redraw the
            // boxes.
            reasonDatas.addChangeListener(realmChangeListener);
            initReasonCheckBoxes();
        } else {
            ToastUtils.toastShort(R.string.error_system);
            LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId, orderFrom);
            // On this path realm and reasonDatas stay null, and onDestroy tests both before use.
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener comes off before the Realm behind the results is closed.
        if (reasonDatas != null) {
            reasonDatas.removeChangeListener(realmChangeListener);
        }
        if (realm != null) {
            realm.close();
        }
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    private void initReasonCheckBoxes() {
        // Empty results leave the current boxes untouched.
        if (reasonDatas.isEmpty()) {
            return;
        }

        // Boxes from an earlier build are removed from the layout before the list is cleared.
        for (CheckBox oldCheckBox : checkBoxes) {
            llCheckBoxes.removeView(oldCheckBox);
        }
        checkBoxes.clear();
        for (DataDictionary dataDictionary : reasonDatas) {
            // Null entries and entries with an empty name are skipped.
            if (dataDictionary != null && !TextUtils.isEmpty(dataDictionary.getName())) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);

                checkBox.setText(dataDictionary.getName());
                checkBoxes.add(checkBox);
                llCheckBoxes.addView(checkBox);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.btn_cancel) {
                finish();
            } else if (id == R.id.btn_confirm) {
                String refuseReason = getRefuseReason();
                // Without any checked box, confirm shows an error and sends nothing.
                if (TextUtils.isEmpty(refuseReason)) {
                    ToastUtils.toastShort(R.string.citytransport_order_refuse_reason_empty_error);
                    return;
                }
                String tmpRefuseComment = etRefuseComment.getText().toString();
                if (!TextUtils.isEmpty(tmpRefuseComment)) {
                    // Example: checked "A" and the comment "late" give "A,late".
                    refuseReason += ",";
                    refuseReason += tmpRefuseComment;
                }
                // 3 is the operation code sent here; OrderAbandonActivity sends 1 through the same
                // call.
                new OrderOperatorListener(OrderFailureActivity.this).executeOrder(orderId, busiBookNo,
                        orderFrom, 3, dispatchId, scheducarno, refuseReason);
            }
        }
    };

    /**
     * Each change to the queried dictionary results redraws the checkboxes.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            initReasonCheckBoxes();
        }
    };

    /**
     * Kept apart from the activity so only this object is registered; EventBus delivers to it on
     * the posting thread, since no thread mode is set.
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            if (event == null) {
                return;
            }

            // Avoids calling finish again on a screen already closing.
            if (isFinishing()) {
                return;
            }
            finish();
        }
    };


    /**
     * Produces the extras initData reads, the booking number among them.
     */
    public static Bundle makeBundle(int orderId, int orderFrom, int dispatchId, String scheducarno, String busiBookNo) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ORDER_FROM, orderFrom);
        bundle.putInt(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt(BUNDLE_KEY_DISPATCH_ID, dispatchId);
        bundle.putString(BUNDLE_KEY_SCHEDUCAR_NO, scheducarno);
        bundle.putString(BUNDLE_KEY_BUSIBOOKNO, busiBookNo);
        return bundle;
    }

    /**
     * Joins checked labels with commas by adding one after each label and deleting the last: "A"
     * and "B" become "A,B,", then "A,B". Nothing checked returns an empty string.
     */
    private String getRefuseReason() {
        final StringBuffer sb = new StringBuffer();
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
}
