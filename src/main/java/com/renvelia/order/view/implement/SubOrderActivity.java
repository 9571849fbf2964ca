/*
 * Lists the sub-orders of the order number passed as "busi_bookno". initData checks the number and
 * starts the sub-order query, and onTaskSuccess fills the counts and the list. Tapping a row
 * queries that sub-order by its own number. The first order returned is then opened in
 * MapOrderExecutionDetailsActivity.
 */
package com.renvelia.order.view.implement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.network.request.QueryOrderByBusiNoRequest;
import com.renvelia.order.system.network.request.QueryOrderCurrInfoReq;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.response.TrackQuerySubOrderRes;
import com.renvelia.order.system.network.task.QueryOrderByBusiNoTask;
import com.renvelia.order.system.network.task.QuerySubOrderInfoTask;

import java.util.List;

/**
 * 进入子订单详情页面
 */
public class SubOrderActivity extends BaseAppTitleActivity {

    private TextView tv_sub_order_num;
    private TextView tv_total_num;
    private ListView list_view;
    /**
     * Parent order number from the intent. If it is empty, the activity finishes before any query
     * runs.
     */
    private String mBusiBookNo;
    private QuerySubOrderInfoTask querySubOrderInfoTask;
    private SubOrderListAdapter subOrderAdapter;
    /**
     * The sub-order task and this task share onTaskSuccess, which tells them apart with match.
     */
    private QueryOrderByBusiNoTask queryOrderListTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_order;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.query_sub_order));
        tv_sub_order_num = (TextView) findViewById(R.id.tv_sub_order_num);
        tv_total_num = (TextView) findViewById(R.id.tv_total_num);
        list_view = (ListView) findViewById(R.id.list_view);
    }

    @Override
    protected void initListener() {
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryOrderByBusiNoRequest queryReq = new QueryOrderByBusiNoRequest();
                // No header views are added to this list, so the clicked position indexes the
                // adapter directly.
                queryReq.setBusiBookNo(subOrderAdapter.getItem(position).getBusiBookNo());
                queryOrderListTask = new QueryOrderByBusiNoTask(queryReq, SubOrderActivity.this);
                excuteTask(queryOrderListTask);
            }
        });
    }

    @Override
    protected void initData() {
        mBusiBookNo = getIntent().getStringExtra("busi_bookno");
        // A missing or empty number shows a toast and closes the screen. The return keeps the
        // adapter unset and no query starts.
        if (TextUtils.isEmpty(mBusiBookNo)) {
            ToastUtils.toastLong("订单流水号不能为空");
            finish();
            return;
        }
        subOrderAdapter = new SubOrderListAdapter(getApplicationContext());
        list_view.setAdapter(subOrderAdapter);
        getSubOrderList();
    }

    /**
     * 查询子订单信息
     */
    public void getSubOrderList() {
        QueryOrderCurrInfoReq req = new QueryOrderCurrInfoReq();
        req.setBusiBookNo(mBusiBookNo);
        querySubOrderInfoTask = new QuerySubOrderInfoTask(req, this);
        excuteTask(querySubOrderInfoTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse successObj) {
        super.onTaskSuccess(successObj);
        if (querySubOrderInfoTask != null && querySubOrderInfoTask.match(successObj)) {
            TrackQuerySubOrderRes trackQuerySubOrderRes = (TrackQuerySubOrderRes) successObj;
            // Both counts are shown with the "个" unit suffix.
            tv_sub_order_num.setText(trackQuerySubOrderRes.getSubOrderCount() + "个");
            tv_total_num.setText(trackQuerySubOrderRes.getGoodQtyTotal() + "个");
            subOrderAdapter.setData(trackQuerySubOrderRes.getData());
        } else if (queryOrderListTask != null && queryOrderListTask.match(successObj)) {
            OrderListResponse response = (OrderListResponse) successObj;
            List<OrderQueryRes> orderListBeans = response.getData();
            // Only the first returned order is used. Its extras use the same keys
            // OrderExecutionDetailsActivity reads, "busi_bookno" and "orderListBean".
            if (orderListBeans != null && !orderListBeans.isEmpty()) {
                Intent intent = new Intent(SubOrderActivity.this, MapOrderExecutionDetailsActivity.class);
                intent.putExtra("busi_bookno", orderListBeans.get(0).getBusiBookNo());
                intent.putExtra("orderListBean", orderListBeans.get(0));
                startActivity(intent);
            }else{
                ToastUtils.toastShort(R.string.order_not_exist);
            }
        }
    }

    @Override
    public void onTaskError(long reqTaskId, int errorCode, String errorMsg) {
        // Only delegates to the base class, with no extra handling here.
        super.onTaskError(reqTaskId, errorCode, errorMsg);
    }
}
