/*
 * Looks up a single waybill by number and opens its execution details. A click on the query button
 * trims the input, rejects an empty value, and sends a QueryOrderTask. onTaskSuccess acts only on
 * a response that matches that task. It shows a toast when no order comes back; otherwise it
 * passes the first order and a built description string to MapOrderExecutionDetailsActivity.
 */
package com.renvelia.order.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.OrderRequest;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.task.QueryOrderTask;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;

import java.util.List;

/**
 * 功能描述: (运单查询)
 */
public class WaybillQueryActivity extends BaseAppTitleActivity implements View.OnClickListener{

    private EditText mWaybillNo;
    private Button mQuery;

    /**
     * Replaced on every query, so a response from an earlier query no longer matches and is
     * ignored.
     */
    private QueryOrderTask queryOrderTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_waybill_query;
    }

    @Override
    protected void initView() {
        mWaybillNo = (EditText)findViewById(R.id.et_waybill_no);
        mQuery = (Button)findViewById(R.id.btn_query);
    }

    @Override
    protected void initListener() {
        mQuery.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.waybill_query);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_query) {
            String orderNo = mWaybillNo.getText().toString().trim();
            queryOrderInfo(orderNo);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Stops a late response from opening the details screen after this activity has started
        // closing.
        if (isFinishing())
            return;

        if (queryOrderTask != null && queryOrderTask.match(response)) {
            OrderListResponse res = (OrderListResponse)response;
            List<OrderQueryRes> orderList = res.getData();
            if (orderList == null || orderList.isEmpty()) {
                ToastUtils.toastShort(R.string.waybill_no_not_exist);
            }else {
                // Builds the description from the first goods name, the payment type and the
                // access method. For example, goods "Books", payment 0 and access 2 give
                // "<description> Books;<send pay>; <take door>; ". Codes outside those cases add
                // nothing.
                String des = "";
                Intent intent = new Intent(this, MapOrderExecutionDetailsActivity.class);
                // Only the first returned order is shown, even when the list holds several.
                OrderQueryRes orderData = orderList.get(0);
                intent.putExtra("orderListBean",orderData);
                // With no goods info, the description keeps only its label and a space before the
                // payment and access parts.
                if (orderData.getGoodsInfos()==null||orderData.getGoodsInfos().size()==0){
                    des = getString(R.string.description)+" ";
                }else {
                    des = getString(R.string.description)+" "+orderData.getGoodsInfos().get(0).getGoodsName()+";";
                }
                switch (orderData.getPaymentType()){
                    case 0:des = des+ getString(R.string.cmd_send_pay)+"; ";
                        break;
                    case 1:des = des+ getString(R.string.cmd_recive_pay)+"; ";
                        break;
                }
                switch (orderData.getAccessMethod()){
                    case 1:des = des+ getString(R.string.to_service)+"; ";
                        break;
                    case 2:des = des+ getString(R.string.take_door)+"; ";
                        break;
                }
                intent.putExtra("des",des);
                startActivity(intent);

            }
        }

    }

    /**
     * 方法描述：(查询运单信息)
     */
    private void queryOrderInfo(String orderNo) {
        // Empty input shows a toast, and no request is sent.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.toastShort(R.string.waybill_no_not_null);
            return;
        }
        // The trimmed number is the only input to the request.
        OrderRequest request = InitRequest.initOrderRequest(orderNo);
        queryOrderTask = new QueryOrderTask(request, this);
        excuteTask(queryOrderTask);
    }

}
