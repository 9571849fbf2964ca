/*
 * Runs order queries. Each number typed and confirmed is added to the list and queried at once,
 * while the scan_all button, relabelled for querying, re-queries the one checked entry. The list
 * keeps at most 10 entries by dropping the oldest before each add. Only the response to the latest
 * request, held in mTask, is shown, in a full-width dialog that renders the server message as
 * HTML. Camera scans go through the base handleResult, so they are added but not queried until the
 * button is pressed.
 */
package com.renvelia.system.scan;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.system.network.request.OrderAnalysisReq;
import com.renvelia.system.network.response.OrderAnalysisRes;
import com.renvelia.system.network.task.OrderAnalysisTask;

import java.util.List;

public class QueryOrderScanActivity extends BaseScanActivity {

    private OrderAnalysisTask mTask;
    private Dialog mResultDialog;
    //结果展示
    private LinearLayout mView;
    private TextView mOrderNumber;
    private View mClose;

    @Override
    protected void initData() {
        super.initData();
        scan_all.setText("查询");
        setTitleText("订单查询");
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Nothing is shown once the activity is finishing, and responses from earlier tasks fail
        // the match and are dropped.
        if (isFinishing()) {
            return;
        }
        if (mTask != null && mTask.match(response)) {
            showResultDialog(((OrderAnalysisRes) response).getMsg());
        }
    }

    private void showResultDialog(String orderStatusStr) {
        // The dialog and its views are built once and reused; the window width is set to the
        // screen width in pixels.
        if (mResultDialog == null) {
            mResultDialog = new Dialog(context, R.style.dialog);
            mView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_query_order_result, null);
            mOrderNumber = (TextView) mView.findViewById(R.id.tv_order_number);
            mClose = mView.findViewById(R.id.imb_close);
            mClose.setOnClickListener(v -> mResultDialog.cancel());
            mResultDialog.setContentView(mView);
            //set dialog width to the screen width
            Window dialogWindow = mResultDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            dialogWindow.setAttributes(lp);
        }
        // An empty or null message covers the multi-selection case from receipt, as well as an
        // empty server message, and shows the hint that only one order can be queried at a time.
        if (!TextUtils.isEmpty(orderStatusStr)) {
            mOrderNumber.setText(Html.fromHtml(orderStatusStr));
        } else {
            mOrderNumber.setText("每次只支持查询一个订单号");
        }
        mResultDialog.show();
    }

    @Override
    public void onTaskError(long taskNo, int errorCode, String errorMsg) {
        super.onTaskError(taskNo, errorCode, errorMsg);
    }

    @Override
    protected int getProductType() {
        // 110 gives this screen its own saved-list key.
        return 110;
    }

    @Override
    protected void confirm() {
        String orderNum = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(orderNum)) {
            // The number is added before querying. If the adapter drops it as a duplicate, the
            // query still runs.
            add(orderNum, null);
            excute(orderNum, null);
            editText.setText("");
        } else {
            ToastUtils.toastShort(R.string.cmd_order_number_cannot_be_empty);
        }
    }

    @Override
    protected void add(String orderNo, String barcodeFormat) {
        // When there are 10 or more entries, index 0 is removed; it is the oldest, because
        // addDataByNo appends. This happens before the adapter's duplicate check, so re-entering a
        // listed number still drops one entry. For example, adding an 11th number removes the
        // first, leaving 10.
        if (scanOrderAdapter.getCount() >= 10) {
            scanOrderAdapter.removeItem(0);
        }
        super.add(orderNo, barcodeFormat);
    }

    @Override
    protected void receipt() {
        // With none checked nothing happens. With one checked, its base number and tag are
        // queried. With more, the hint dialog opens and no request is sent.
        List<BatchStockInResultBean> checked = scanOrderAdapter.getCheckedStockInReqs();
        if (checked.isEmpty()) {
            return;
        }
        //单选直接查询
        if (checked.size() == 1) {
            BatchStockInResultBean stockInReq = checked.get(0);
            excute(stockInReq.getBusiBookNo(), stockInReq.getBusiNoTag());
        } else {
            showResultDialog(null);
        }
    }

    private void excute(String busno, String busiNoTag) {
        OrderAnalysisReq req = new OrderAnalysisReq();
        req.setBusiBookNo(busno);
        req.setBusiNoTag(busiNoTag);
        // Keeping the task lets onTaskSuccess ignore responses to earlier queries.
        mTask = new OrderAnalysisTask(req, this);
        excuteTask(mTask);
    }
}
