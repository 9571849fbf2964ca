/*
 * Drives a goods-receipt scan screen. Order numbers typed in or read by the camera are checked
 * against the booking numbers passed in the intent, then added to the base scanner's list. The
 * checked entries are sent as one batch stock-in request. The task result puts the unchecked
 * entries and any failed entries back into the adapter. A batch with no failures sets a flag that
 * makes the back press post an order-status event.
 */
package com.renvelia.tcys.view.scan.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.scan.BaseScanActivity;
import com.renvelia.tcys.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;
import com.renvelia.tcys.system.network.task.BatchStockInTask;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.Result;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseScanActivity {

    /**
     * Booking numbers from the intent extra "busiBookNo"; initData fills it, and a missing or
     * empty list closes the screen.
     */
    private ArrayList<String> list;
    private BatchStockInTask batchStockInTask;
    /**
     * Set when a batch comes back with no error beans; only onBackPressed reads it.
     */
    private boolean isRefresh;

    @Override
    protected void initListener() {

        scan_all.setOnClickListener(this);
        add.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);

        editText.setOnEditorActionListener(this);

    }

    /**
     * Returns false as soon as the text contains any allowed booking number, so a scanned "AB123"
     * matches an entry "123". A return of true means the text is rejected, after a toast is shown,
     * and callers stop on true.
     */
    private boolean isReceiverOrderId(String text) {

        for (String  str: list) {

            if (text.contains(str)) {
                return false;
            }

        }
        ToastUtils.toastShort("订单非收货订单！");

        return true;

    }

    @Override
    protected void initData() {
        super.initData();

        setTitleText(R.string.scan_goodsreceipt);

        list = getIntent().getStringArrayListExtra("busiBookNo");

        if (list == null || list.isEmpty()) {
            ToastUtils.toastShort("订单状态异常无法确认收货！");
            finish();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse t) {
        super.onTaskSuccess(t);
        if (isFinishing()) {
            return;
        }

        // Only the response of the task last created in receipt is handled here.
        if (batchStockInTask != null && batchStockInTask.match(t)) {
            BatchStockInRes res = (BatchStockInRes) t;
            // This local list shadows the field: it starts with the entries left unchecked and
            // gains the failed ones, and the whole set is handed back to the adapter.
            List list = scanOrderAdapter.getUnCheckedStockInReqs();

            scanOrderAdapter.setSelectCount(0);
            List<BatchStockInResultBean> datas = res.getErrorBeans();
            if (datas != null && !datas.isEmpty()) {

                for (BatchStockInResultBean bean : datas) {

                    // Failed beans that carry a box total get a display label built from the
                    // booking number, box number and total box count.
                    if (bean.getTotalBoxCount() != null) {
                        bean.setScanBusiBookNo(getString(R.string.busi_book_no_txt,
                                StringUtil.format(bean.getBusiBookNo()),
                                StringUtil.formatInt(bean.getBoxNum()),
                                StringUtil.formatInt(bean.getTotalBoxCount())));
                    }

                }

                list.addAll(datas);
            } else {
                ToastUtils.toastShort(R.string.cmd_successful_receipt);
                isRefresh = true;


            }

            scanOrderAdapter.addData(list);

        }
    }

    @Override
    public void onTaskError(long taskId, int stateCode, String msg) {
        super.onTaskError(taskId, stateCode, msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The event goes out only if some batch on this screen came back without failures.
        if (isRefresh) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(5);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    protected void confirm() {

        String text = editText.getText().toString().trim();

        if (!TextUtils.isEmpty(text)) {
            // On a rejected number the method returns before the field is cleared, so the typed
            // text stays for correction.
            if (isReceiverOrderId(text))
                return;

            add(text, null);
            editText.setText("");
        }else {
            ToastUtils.toastShort(R.string.cmd_order_number_cannot_be_empty);
        }
    }

    @Override
    protected void receipt() {
        List<BatchStockInResultBean> list = scanOrderAdapter.getCheckedStockInReqs();

        // An empty selection sends nothing.
        if (!list.isEmpty()) {

            BatchPickUpReq req = new BatchPickUpReq();
            req.setStockInReqs(list);
            // The task is kept so that onTaskSuccess can match its response.
            batchStockInTask = new BatchStockInTask(req, this);
            excuteTask(batchStockInTask);
        }

    }

    @Override
    public void handleResult(Result result) {
        playBeepSoundAndVibrate();

        if (!isReceiverOrderId(result.getContents())) {

            add(result.getContents(), result.getBarcodeFormat().getName());
        }

        // The camera preview resumes 300 ms later whether or not the code was accepted, so
        // scanning can go on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mScannerView.resumeCameraPreview(ScanActivity.this);

            }
        }, 300);
    }

    @Override
    protected int getProductType() {
        return 3;
    }
}
