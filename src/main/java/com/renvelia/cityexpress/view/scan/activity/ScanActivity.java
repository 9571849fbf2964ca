/*
 * Scan screen for receiving goods. Each scanned barcode becomes a checked BatchStockInResultBean
 * in the inherited scanOrderAdapter, and the buttons select, delete or submit those entries.
 * receipt sends the checked entries as one BatchStockInTask. onTaskSuccess rebuilds the list from
 * the entries left unchecked plus any the server rejected, then posts an OrderStatusChangeEvent
 * with status 5.
 */
package com.renvelia.cityexpress.view.scan.activity;

import android.content.Intent;
import android.view.View;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.cityexpress.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;
import com.renvelia.cityexpress.system.network.task.BatchStockInTask;
import com.renvelia.cityexpress.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.scan.BaseScanActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseScanActivity {

    /**
     * Set by receipt; onTaskSuccess ignores responses that do not match it.
     */
    private BatchStockInTask batchStockInTask;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_all) {
            receipt();
        } else if (v.getId() == R.id.add) {
            confirm();
        } else if (v.getId() == R.id.select_all) {
            scanOrderAdapter.setAllChecked();
        } else if (v.getId() == R.id.delete) {
            scanOrderAdapter.deleteAllChecked();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText(R.string.scan_goodsreceipt);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Stops after the base handling if the activity is closing, so the adapter is not touched.
        if (isFinishing()) {
            return;
        }

        if (batchStockInTask != null && batchStockInTask.match(response)) {

            scanOrderAdapter.setSelectCount(0);

            BatchStockInRes rep = (BatchStockInRes) response;

            // Entries the user did not submit are kept, and failed entries from the reply are
            // appended to them.
            List<BatchStockInResultBean> reqSources = scanOrderAdapter.getUnCheckedStockInReqs();

            List<BatchStockInResultBean> beans = rep.getErrorBeans();
            if (beans != null && !beans.isEmpty()) {
                for (BatchStockInResultBean bean : beans) {
                    // Boxed entries get a display label built from busiBookNo, box number and box
                    // total; entries without a total keep their existing label.
                    if (bean.getTotalBoxCount() != null) {
                        bean.setScanBusiBookNo(getString(R.string.busi_book_no_txt, StringUtil.format(bean.getBusiBookNo()), StringUtil.formatInt(bean.getBoxNum()), StringUtil.formatInt(bean.getTotalBoxCount())));
                    }
                }
                reqSources.addAll(beans);
            } else {
                // The success toast appears only when no entry came back as an error.
                ToastUtils.toastLong(R.string.cmd_successful_receipt);
            }
            scanOrderAdapter.addData(reqSources);

            //发通知事件
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            // Posted after every matching reply, whether or not some entries failed.
            orderStatusChangeEvent.setOrderStatus(5);
            EventBus.getDefault().post(orderStatusChangeEvent);
        }
    }

    @Override
    public void onTaskError(long taskId, int errorType, String errorInfo) {
        super.onTaskError(taskId, errorType, errorInfo);
    }

    @Override
    protected void add(String barcodeSource, String prefix) {
        // Full-width parentheses are turned into ASCII ones first, because the parsing below
        // searches for ( and ).
        barcodeSource = barcodeSource.replace('\uff08', '(').replace('\uff09', ')');
        BatchStockInResultBean batchStockInReq = new BatchStockInResultBean();
        batchStockInReq.setBusiNoTag(StringUtil.formatBarcodeFormat(prefix));
        batchStockInReq.setChecked(true);

        // 按照格式进行解析
        if (StringUtil.isOrderNumber(barcodeSource)) {
            // For a 13-character order number followed by (2-5), busiBookNo is those 13
            // characters, boxNum is 2 and totalBoxCount is 5.
            batchStockInReq.setBusiBookNo(barcodeSource.substring(0, 13));
            batchStockInReq.setBoxNum(Integer.parseInt(barcodeSource.substring(barcodeSource.indexOf("(") + 1, barcodeSource.indexOf("-"))));
            batchStockInReq.setTotalBoxCount(Integer.parseInt(barcodeSource.substring(barcodeSource.indexOf("-") + 1, barcodeSource.indexOf(")"))));
            batchStockInReq.setScanBusiBookNo(barcodeSource);
        } else {
            // Any other code is kept whole as busiBookNo, with no box data.
            batchStockInReq.setBusiBookNo(barcodeSource);
        }
        scanOrderAdapter.addDataByNo(batchStockInReq);
    }

    @Override
    protected void receipt() {
        List<BatchStockInResultBean> stockInReq = scanOrderAdapter.getCheckedStockInReqs();
        // With nothing checked no request is sent, and batchStockInTask keeps its previous value.
        if (!stockInReq.isEmpty()) {
            BatchPickUpReq batchStockInReq = new BatchPickUpReq();
            batchStockInReq.setStockInReqs(stockInReq);
            batchStockInTask = new BatchStockInTask(batchStockInReq, this);
            excuteTask(batchStockInTask);
        }
    }

    @Override
    protected int getProductType() {
        return 7;
    }

    /**
     * 获取收货通知intent
     */
    @Override
    protected Intent getReceiptIntent(Integer orderId) {
        Intent intent = new Intent(context, OrderManagerDetailActivity.class);
        // Opens the detail screen for orderId, with 3 as the second argument of makeTopBundle.
        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(orderId, 3));
        return intent;
    }

}
