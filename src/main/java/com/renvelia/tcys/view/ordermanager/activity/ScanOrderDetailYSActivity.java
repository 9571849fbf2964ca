/*
 * Shows the details of a scanned order or package and lets the user confirm that it was received.
 * initData trims the scanned number, shows it and starts one of two detail queries, chosen by a
 * "pkg" prefix; the receipt button starts a third request. All three tasks report back through
 * onTaskSuccess and onTaskError, which tell responses apart by matching them against the task
 * fields, so each field must hold the task of that kind that was started last. Result and failure
 * messages go through showMessageDialog, whose confirm button closes the screen.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.tcys.system.common.bean.PkgBean;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.request.PickUpReq;
import com.renvelia.tcys.system.network.request.QueryDetailByPkgReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailByNoRes;
import com.renvelia.tcys.system.network.response.QueryDetailByPkgRes;
import com.renvelia.tcys.system.network.task.GetOrderDetailByNoTask;
import com.renvelia.cityexpress.system.network.task.PickUpTask;
import com.renvelia.tcys.system.network.task.QueryDetailByPkgTask;

import java.util.ArrayList;

public class ScanOrderDetailYSActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Each task field is reassigned on every request of its kind and stays null until then, which
     * is why the callbacks test for null before calling match.
     */
    private QueryDetailByPkgTask queryDetailByPkgTask;
    private PickUpTask pickUpTask;
    private TextView bus_no;
    private TextView goods_number;
    private Button good_receipt;
    private Button cmd_ok;
    /**
     * The scanned number with everything from the first "-" removed; the same trimmed value is
     * shown, queried and sent with the receipt request.
     */
    private String busiBookNo;
    /**
     * Only the order-number query sends this value; the package query and the receipt request
     * leave it out.
     */
    private String busiNoTag;
    private TextView send_address, send_name, send_phone, recive_address, recive_name, recive_phone;
    private GetOrderDetailByNoTask getOrderDetailByNoTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_order_detail_ys;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.scan);

        good_receipt = (Button) findViewById(R.id.receipt);

        cmd_ok = (Button) findViewById(R.id.cmd_ok);
        bus_no = (TextView) findViewById(R.id.bus_no);

        send_address = (TextView) findViewById(R.id.send_address);
        send_name = (TextView) findViewById(R.id.send_name);
        send_phone = (TextView) findViewById(R.id.send_phone);
        recive_address = (TextView) findViewById(R.id.recive_address);
        recive_name = (TextView) findViewById(R.id.recive_name);
        recive_phone = (TextView) findViewById(R.id.recive_phone);
        goods_number = (TextView) findViewById(R.id.goods_number);

    }

    @Override
    protected void initListener() {
        good_receipt.setOnClickListener(this);
        cmd_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Expects the "busno" extra to be present, since contains is called on it right away.
        busiBookNo = getIntent().getStringExtra("busno");
        busiNoTag = getIntent().getStringExtra("busiNoTag");
        // Keeps only the part before the first dash, so "A100-2-1" becomes "A100"; a number
        // without a dash is left as it is.
        if (busiBookNo.contains("-")) {
            int i = busiBookNo.indexOf("-");
            busiBookNo = busiBookNo.substring(0, i);
        }
        bus_no.setText(busiBookNo);
        // The prefix test is case-sensitive: "pkg123" goes to the package query, while "PKG123"
        // and every other number go to the order-number query.
        if(busiBookNo.startsWith("pkg")){
            getOrderDetailbyPkg(busiBookNo);
        }else{
            getOrderDetail(busiBookNo);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.receipt) {
            pickUp();
        } else if (id == R.id.cmd_ok) {
            finish();
        }
    }


    /**
     * The waiting dialog is closed for every response, and the response is then handled by the
     * first task it matches; a response that matches none is ignored.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        dismissWaitingDlg();
        // After a successful receipt, the dialog's confirm button also closes this screen.
        if (pickUpTask != null && pickUpTask.match(response)) {
            showMessageDialog("订单(" + busiBookNo + ")已收货");
            return;
        }
        if (getOrderDetailByNoTask != null && getOrderDetailByNoTask.match(response)) {
            MobileStationOrderDetailByNoRes stationOrderDetailRes = (MobileStationOrderDetailByNoRes) response;

            ArrayList<MobileStationOrderDetailBean> arrayList = stationOrderDetailRes.getData();

            // Only the first entry is shown; a null or empty list counts as no data and brings up
            // the failure dialog.
            if (arrayList != null && arrayList.size() > 0) {
                //订单信息
                MobileStationOrderDetailBean mobileStationOrderDetailBean = arrayList.get(0);
                send_address.setText(mobileStationOrderDetailBean.getShipCustAddr());
                send_name.setText(mobileStationOrderDetailBean.getShipCustLinkMan());
                send_phone.setText(mobileStationOrderDetailBean.getShipCustLinkTel());
                recive_address.setText(mobileStationOrderDetailBean.getCneeCustAddr());
                recive_name.setText(mobileStationOrderDetailBean.getCneeCustLinkMan());
                recive_phone.setText(mobileStationOrderDetailBean.getCneeCustLinkTel());
                goods_number.setText(mobileStationOrderDetailBean.getGoodsNums() + getString(R.string.citytransport_box_txt));
            } else {
                showMessageDialog("订单(" + busiBookNo + ")无法获取信息");
            }
            return;
        }

        if (queryDetailByPkgTask != null && queryDetailByPkgTask.match(response)) {
            QueryDetailByPkgRes queryDetailByPkgRes = (QueryDetailByPkgRes) response;
            PkgBean pkgBean = queryDetailByPkgRes.getData();
            // On the package path the previous station fills the sender lines and the next station
            // fills the receiver lines; the sender address and sender name both get the station
            // name, and the goods count is not set.
            if (pkgBean!=null){
                send_address.setText(pkgBean.getPreviousStationName());
                send_name.setText(pkgBean.getPreviousStationName());
                send_phone.setText(pkgBean.getPreviousFworkTel());
                recive_address.setText(pkgBean.getNextStationName());
                recive_name.setText(pkgBean.getNextFlinkMan());
                recive_phone.setText(pkgBean.getNextFworkTel());
            }else{

                showMessageDialog("订单(" + busiBookNo + ")无法获取信息");
            }
            return;
        }
    }

    /**
     * Only failures of the receipt request show a message; a failed detail query just closes the
     * waiting dialog and leaves the fields unfilled.
     */
    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        dismissWaitingDlg();

        if (pickUpTask != null && pickUpTask.match(taskId)) {
            // A null or empty server message is replaced by a generic one that names the order.
            if (TextUtils.isEmpty(errorMsg)) {
                showMessageDialog("订单(" + busiBookNo + ")无法收货");
            } else {
                showMessageDialog(errorMsg);
            }

            return;
        }

    }

    /**
     * 获取订单详情
     *
     * @param orderNo 订单编号
     */
    public void getOrderDetail(String orderNo) {
        MobileStationOrderDetailReq stationOrderDetailReq = new MobileStationOrderDetailReq();
        stationOrderDetailReq.setAccountId(AppContext.getInstance().getAccountId());
        stationOrderDetailReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
        stationOrderDetailReq.setBusiBookNo(orderNo);
        stationOrderDetailReq.setBusiNoTag(busiNoTag);
        getOrderDetailByNoTask = new GetOrderDetailByNoTask(stationOrderDetailReq, this);
        excuteTask(getOrderDetailByNoTask);
    }


    /**
     * 获取订单详情
     *
     * @param PkgNo 订单编号
     */
    public void getOrderDetailbyPkg(String PkgNo) {
        QueryDetailByPkgReq req = new QueryDetailByPkgReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setPkgNo(PkgNo);
        queryDetailByPkgTask = new QueryDetailByPkgTask(req, this);
        excuteTask(queryDetailByPkgTask);
    }

    /**
     * Sends the trimmed number as the scanned number, with a fixed product type; the result
     * arrives through pickUpTask in onTaskSuccess or onTaskError.
     */
    public void pickUp() {
        PickUpReq req = new PickUpReq();
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setScanBusiBookNo(busiBookNo);
        req.setProductType("ITCYS_OTCYSEX");
        req.setAccountId(AppContext.getInstance().getAccountId());

        pickUpTask = new PickUpTask(req, this);
        excuteTask(pickUpTask);
    }


    /**
     * Confirm dismisses the dialog and closes the screen; cancel only dismisses the dialog and
     * keeps the screen open.
     */
    public void showMessageDialog(String message) {
        final MessageDialog dialog = new MessageDialog(this, message, getResources()
                .getString(R.string.cmd_ok), "");
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
