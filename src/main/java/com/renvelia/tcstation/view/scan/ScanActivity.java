/*
 * Scan screen that either receives scanned orders into stock or confirms their stock-out,
 * depending on the id extra read in initData. receipt collects the checked entries from the
 * adapter and sends them as one batch task of the matching kind, keeping that task in a field.
 * onTaskSuccess compares each response with these fields to choose a handler. Both handlers reset
 * the selection count, give the adapter the unchecked entries plus any returned failures, and post
 * an OrderStatusChangeEvent: status 5 after a receipt and 29 after a stock-out. A receipt reply
 * can also open label printing for orders the server marks for reprint.
 */
package com.renvelia.tcstation.view.scan;

import android.content.Intent;
import android.widget.Toast;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.scan.BaseScanActivity;
import com.renvelia.tcstation.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;
import com.renvelia.tcstation.system.network.task.BatchDeliveryConfirmTask;
import com.renvelia.tcstation.system.network.task.BatchStockInTask;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseScanActivity {
    /**本类是收件的二维码扫描界面*/
    public static final int RECEIPT_SCAN_CODE = 1;
    /**本类是出库的二维码扫描界面*/
    public static final int LIBRARY_SCAN_CODE = 2;
    /**扫描的activity 类型*/
    private int id;
    /**
     * Intent extra key read in initData. A missing extra yields 0, which gives the receipt
     * behaviour, the same as RECEIPT_SCAN_CODE.
     */
    public static final String INTENT_EXTRA_NAME_ID = "id";
    
    /**记录收货入库数据的task*/
    private BatchStockInTask batchStockInTask;

    /**
     * Set by receipt in stock-out mode and compared with each response in onTaskSuccess.
     */
    private BatchDeliveryConfirmTask batchDeliveryConfirmTask;
    
    @Override
    protected void initData() {
        super.initData();
        // Only LIBRARY_SCAN_CODE switches the screen to stock-out. Every other value, including
        // the default 0, gives the receipt title and behaviour.
        id = getIntent().getIntExtra(INTENT_EXTRA_NAME_ID, 0);
        if (id == LIBRARY_SCAN_CODE) {
            scan_all.setText("出库");
            setTitleText(R.string.cityexpress_delivery_confirm_stock_out_scan);
        } else {
            setTitleText(R.string.scan_goodsreceipt);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Runs after the base handling and stops before any adapter or screen update once the
        // activity is closing.
        if (isFinishing()) {
            return;
        }
        // Only a response matched by the most recently created receipt task is handled as a
        // receipt result.
        if (batchStockInTask != null && batchStockInTask.match(response)){

            scanOrderAdapter.setSelectCount(0);
            BatchStockInRes mStockInRes = (BatchStockInRes) response;
            // The list given back to the adapter starts with the entries the user did not check,
            // then adds the failures. Successful entries are never added to it.
            List allData = scanOrderAdapter.getUnCheckedStockInReqs();

            List<BatchStockInResultBean> list = mStockInRes.getErrorBeans();
            if (list != null && !list.isEmpty()) {

                for (BatchStockInResultBean bean : list) {
                    // Only failures that have a total box count get a display label, built from
                    // the booking number, box number and total through the busi_book_no_txt
                    // string.
                    if (bean.getTotalBoxCount() != null) {
                        bean.setScanBusiBookNo(getString(
                                                         R.string.busi_book_no_txt,
                                                         StringUtil
                                                         .format(bean.getBusiBookNo()),
                                                         StringUtil.formatInt(bean.getBoxNum()), StringUtil
                                                         .formatInt(bean.getTotalBoxCount())));
                    }
                }
                allData.addAll(list);
            }
            list = mStockInRes.getSuccessBeans();
            if (list != null && list.size() > 0) {
                ArrayList<PrintBean> printBeans = new ArrayList<>();
                for (BatchStockInResultBean bean : list) {
                    Toast.makeText(context, bean.getBusiBookNo() + "收货成功", Toast.LENGTH_SHORT).show();
                    // Every success shows its own toast, but only those the server flags for
                    // reprint become print jobs.
                    if(bean.isRePrintOrder()){
                        PrintBean printBean = new PrintBean();
                        printBean.setBusiBookNo(bean.getBusiBookNo());
                        printBean.setPhone(bean.getCneeCustLinkTel());
                        printBean.setName(bean.getCneeCustLinkMan());
                        printBean.setRouteInfo(bean.getRoutePathInfo());
                        int orderCategory = bean.getOrderCategory();
                        printBean.setSendGoodsType(orderCategory);
                        printBean.setCollectDelivery(bean.isCollectDelivery());
                        // For order category 2, the three parts parsed from the access time give
                        // the pickup date for that day and the send date for the next day, both as
                        // yyyy/MM/dd. If parsing returns null, both dates are left unset.
                        if(orderCategory == 2){
                            int[] times = StringUtil.getAccessTime(bean.getAccesstime());
                            if(times != null){
                                printBean.setPickupTime(DateUtils.getCurDay(times[0], times[1], times[2], "yyyy/MM/dd"));
                                printBean.setSendTime(DateUtils.getNextDay(times[0], times[1], times[2], 1, "yyyy/MM/dd"));
                            }
                        }
                        printBeans.add(printBean);
                    }
                }
                // The print screen opens once with all reprint jobs, and only when there is at
                // least one.
                if(!printBeans.isEmpty()){
                    Intent intent = new Intent(context, QrcodePrintActivity.class);
                    intent.putExtras(QrcodePrintActivity.makeBundle(printBeans));
                    startActivity(intent);
                }
            } 
            scanOrderAdapter.addData(allData);
            OrderStatusChangeEvent e = new OrderStatusChangeEvent();
            // Status 5 is posted after every matched receipt reply, whatever mix of successes and
            // failures it holds.
            e.setOrderStatus(5);
            EventBus.getDefault().post(e);
        } else if (batchDeliveryConfirmTask != null && batchDeliveryConfirmTask.match(response)) {
            scanOrderAdapter.setSelectCount(0);
            // Stock-out replies reuse BatchStockInRes and read their entries from the batch
            // operate result list instead of the error list.
            BatchStockInRes mStockInRes = (BatchStockInRes) response;
            List allData = scanOrderAdapter.getUnCheckedStockInReqs();

            List<BatchStockInResultBean> mStockInResultBeans = mStockInRes.getBatchMobileStatusOperateResultBeans();
            // A non-empty result list goes back into the adapter. Only an empty list shows the
            // stock-out success toast.
            if (mStockInResultBeans != null && !mStockInResultBeans.isEmpty()) {

                for (BatchStockInResultBean bean : mStockInResultBeans) {
                    if (bean.getTotalBoxCount() != null) {
                        bean.setScanBusiBookNo(getString(
                                R.string.busi_book_no_txt,
                                StringUtil
                                        .format(bean.getBusiBookNo()),
                                StringUtil.formatInt(bean.getBoxNum()), StringUtil
                                .formatInt(bean.getTotalBoxCount())));
                    }
                }
                allData.addAll(mStockInResultBeans);
            } else {
                ToastUtils.toastLong("出库成功");
            }
            scanOrderAdapter.addData(allData);
            OrderStatusChangeEvent e = new OrderStatusChangeEvent();
            // Status 29 is posted after every matched stock-out reply.
            e.setOrderStatus(29);
            EventBus.getDefault().post(e);
        }
    }

    @Override
    public void onTaskError(long taskId, int err_code, String err_msg) {
        super.onTaskError(taskId, err_code, err_msg);
    }

    /**
     * 收货或出库操作接口
     */
    @Override
    protected void receipt() {
        // Nothing is sent when no entry is checked.
        List<BatchStockInResultBean> reqs = scanOrderAdapter.getCheckedStockInReqs();
        if (reqs.isEmpty()) {
            return;
        }

        BaseStationTask task;

        // Both modes use BatchPickUpReq. Stock-out fills the operate list and receipt fills the
        // stock-in list, and each stores its task so that onTaskSuccess can match the reply.
        if (id == LIBRARY_SCAN_CODE) {

            BatchPickUpReq req = new BatchPickUpReq();
            req.setBatchMobileStatusOperateReqBeans(reqs);
            batchDeliveryConfirmTask = new BatchDeliveryConfirmTask(req, this);

            task = batchDeliveryConfirmTask;

        } else {

            BatchPickUpReq req = new BatchPickUpReq();
            req.setStockInReqs(reqs);
            batchStockInTask = new BatchStockInTask(req, this);

            task = batchStockInTask;
        }

        excuteTask(task);
    }
    
    @Override
    protected Intent getReceiptIntent(Integer orderId) {
        // 进入订单详情
        Intent intentDetail = new Intent(context, OrderManagerDetailActivity.class);
        // Opens the detail screen for the tapped order, with 3 as the second argument to the
        // bundle builder.
        intentDetail.putExtras(OrderManagerDetailActivity.makeTopBundle(orderId.intValue(), 3));
        return intentDetail;
    }

    @Override
    protected int getProductType() {
        // Fixed product type 23 that this screen reports to the base scan class.
        return 23;
    }
}
