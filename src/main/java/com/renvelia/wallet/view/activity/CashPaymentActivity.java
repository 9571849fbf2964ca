/*
 * Confirms an offline payment for an order passed in as a CashPaymentInfo parcelable. The radio
 * group picks cash or POS; the cash section with image picking is shown only for cash.
 * UploadImageDelegate handles picking photos; the confirm-upload button sends them with an
 * UploadFileTask, and the ids returned are kept in integerList. The pay button builds a
 * CashPaymentReq with the pay mode, order number and order id, and for cash also the uploaded ids,
 * then sends a CashPaymentTask. If its response reports success, a PaymentSuccessEvent with the
 * order number is posted and the screen closes.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.network.CashPaymentReq;
import com.renvelia.global.network.CashPaymentRes;
import com.renvelia.global.network.CashPaymentTask;
import com.renvelia.global.network.UploadFileReq;
import com.renvelia.global.network.UploadFileRes;
import com.renvelia.global.network.UploadFileTask;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.widget.MultiStyleTextView;
import com.renvelia.global.widget.UploadImageDelegate;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashPaymentActivity extends BaseWalletActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private UploadImageDelegate mUploadImageDelegate;
    private RadioButton rbCashPay;
    private RadioButton rbPosPay;
    private RelativeLayout rlCashPay;

    private MultiStyleTextView btnConfirmUpload;
    private UploadFileTask mUploadFileTask;
    /**
     * Ids from the latest successful upload; the pay button needs them for cash payment.
     */
    private List<Integer> integerList;
    private TextView tv_pay_order_actual;
    private CashPaymentInfo cashPaymentInfo;
    private CashPaymentTask cashPaymentTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cash_payment;
    }

    @Override
    protected void initView() {

        btnConfirmUpload = (MultiStyleTextView) findViewById(R.id.btn_confirm_upload);
        tv_pay_order_actual = (TextView) findViewById(R.id.tv_pay_order_actual);
        rbCashPay = (RadioButton) findViewById(R.id.rb_cash_pay);
        rbPosPay = (RadioButton) findViewById(R.id.rb_pos_pay);
        rlCashPay = (RelativeLayout) findViewById(R.id.rl_cash_pay);

        RadioGroup rgPayType = (RadioGroup) findViewById(R.id.rg_pay_type);
        rgPayType.setOnCheckedChangeListener(this);

        findViewById(R.id.bt_success_pay).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mUploadImageDelegate = new UploadImageDelegate(CashPaymentActivity.this, recyclerView, 3);
    }

    @Override
    protected void initListener() {
        btnConfirmUpload.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        setTitleText(R.string.text_affirm_pay);
        integerList = new ArrayList<>();
        // The order must arrive under this key; the fields below read it without a null check.
        cashPaymentInfo = getIntent().getParcelableExtra("intent_key_cash_payment_bean");
        String currencySymbol = CurrencyUtils.getCurrencySymbol(cashPaymentInfo.getOrderPriceCurr());
        tv_pay_order_actual.setText(String.format(getString(R.string.text_add_string), currencySymbol, cashPaymentInfo.getAmount()));
        // For order type 0 the POS option is disabled.
        if (cashPaymentInfo.getOrderType() == 0) {
            rbPosPay.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; camera and gallery results are then passed to
        // the image delegate.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UploadImageDelegate.REQUEST_FROM_CAMERA
                || requestCode == UploadImageDelegate.REQUEST_FROM_GALLERY) {
            mUploadImageDelegate.onImageSelected(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Task responses are told apart with match, so upload and payment replies each reach their
        // own branch.
        if (mUploadFileTask != null && mUploadFileTask.match(response)) {

            UploadFileRes.UploadFileData mUploadFileData = ((UploadFileRes) response).getData();

            // A response with no data leaves the id list empty and shows no toast.
            if (mUploadFileData != null) {
                if (mUploadFileData.getState()) {
                    ToastUtils.toastShort(R.string.upload_success);
                    // The returned ids replace the list, so only the latest batch is attached.
                    integerList = mUploadFileData.getData();
                } else {
                    ToastUtils.toastShort(R.string.upload_failure);
                }
            }
        }

        //确认支付
        else if (cashPaymentTask != null && cashPaymentTask.match(response)) {
            CashPaymentRes res = (CashPaymentRes) response;
            // When the payment is refused, the server's message is shown and the screen stays
            // open, so the user can try again.
            if (res.getData().isState()) {
                EventBus.getDefault().post(new PaymentSuccessEvent(cashPaymentInfo.getBusiBookNo()));
                finish();
            } else {
                ToastUtils.toastShort(res.getData().getMessage());
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int statusCode, String content) {
        super.onTaskError(taskId, statusCode, content);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm_upload) {
            // An upload needs at least one picked photo.
            if (mUploadImageDelegate.getPhotoList().size() == 0) {
                ToastUtils.toastShort(R.string.upload_image_toast);
                return;
            }
            // Cleared before uploading, so ids from an earlier upload are not sent if this one
            // fails.
            integerList.clear();
            UploadFileReq mUploadFileReq = new UploadFileReq();
            mUploadFileTask = new UploadFileTask(mUploadFileReq, CashPaymentActivity.this);
            mUploadFileTask.setList(mUploadImageDelegate.getPhotoList());
            excuteTask(mUploadFileTask);
        } else if (id == R.id.bt_success_pay) {
            CashPaymentReq cashPaymentReq = new CashPaymentReq();
            if (rbCashPay.isChecked()) {
                // Cash payment needs both picked photos and ids from an upload that succeeded;
                // picking photos without uploading them is not enough.
                if (mUploadImageDelegate.getPhotoList().size() == 0 || integerList.isEmpty()) {
                    integerList.clear();
                    ToastUtils.toastShort(R.string.please_upload_image);
                    return;
                }
                cashPaymentReq.setAttachmentIdList(integerList);
                // Pay mode 1 is cash with attachments; POS below uses mode 2 and sends no
                // attachments.
                cashPaymentReq.setPayMode(1);
            } else if (rbPosPay.isChecked()) {
                cashPaymentReq.setPayMode(2);
            }
            cashPaymentReq.setBusiBookNo(cashPaymentInfo.getBusiBookNo());
            cashPaymentReq.setOrderId(cashPaymentInfo.getOrderId());
            cashPaymentTask = new CashPaymentTask(cashPaymentReq, this);
            excuteTask(cashPaymentTask);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the cash option shows the upload section; choosing POS hides it.
        if (i == R.id.rb_cash_pay) {
            rlCashPay.setVisibility(View.VISIBLE);
        } else if (i == R.id.rb_pos_pay) {
            rlCashPay.setVisibility(View.GONE);
        }
    }
}
