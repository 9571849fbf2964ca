/*
 * Drives the station home screen: each tile opens an order list, scanner, sign-in, QR or agency
 * screen, a switch sends an on/off request for one account module, and a header line shows
 * yesterday's income fetched at start. initListener and initData rely on initView having looked up
 * every view first. Server replies come back through onTaskSuccess and onTaskError, which tell the
 * income task and the switch task apart by the task objects kept in fields. A shared-preferences
 * flag, set by a bus event and cleared on click, picks the confirm-quote icon. Resume and stop
 * broadcast messages 1 and 2.
 */
package com.renvelia.tcstation.view.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.SlidingSwitchButton;
import com.renvelia.cityexpress.R;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.OpenToChatMainEvent;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.OptionKppReq;
import com.renvelia.global.network.UpdateKppTakeOrderStateTask;
import com.renvelia.system.event.MiConfirmBiddingEvent;
import com.renvelia.system.scan.QueryOrderScanActivity;
import com.renvelia.system.view.SignQRCodeActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.tcstation.system.network.request.MiStationYesterdayIncomeReq;
import com.renvelia.tcstation.system.network.response.MiStationYesterdayIncomeRes;
import com.renvelia.tcstation.system.network.task.MiStationYesterdayIncomeTask;
import com.renvelia.tcstation.system.widget.MiStationScanningLayout;
import com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;
import com.renvelia.tcstation.view.scan.ScanActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, so one onClick dispatches every tile; the text and the image of
 * the same tile share one branch.
 */
public class MiStationMainActivity extends BaseAppTitleActivity implements View.OnClickListener {

    private TextView tvReceiptGoods; // 收+货
    private TextView tvGoLibrary; // 入+库
    private LinearLayout llMiScanning; // 小票+扫描
    private MiStationScanningLayout scanninglayout; // 小票+扫描Layout
    private ImageView ivScanning; // 小票+扫描
    private ImageView ivTakeOrder; // 他 +领
    private ImageView ivAssignOrder; // 未代+派
    private TextView tvTakeOrder; // 领
    private TextView tvAssignOrder; // 代+派
    private ImageView ivCustomerSendOrder; // 他+寄
    private TextView tvCustomerSendOrder; // 他+寄
    private TextView tvArrageReceiveOrder; // 派 +收
    private ImageView ivArrageReceiveOrder; // 派 +收
    private TextView tvCourierDeliverOrder; // 他 +派
    private ImageView ivCourierDeliverOrder; // 他 +派
    private TextView tvArrageDispatchOrder; // 派+发
    private ImageView ivArrageDispatchOrder; // 派+发
    private TextView tvMiStationDelivery; // 驿+派
    private ImageView ivMiStationDelivery; // 驿+派
    private TextView tvDispatchDeliveryOrder; // 请他+派
    private ImageView ivDispatchDeliveryOrder; // 请他+派
    private TextView tvConfirmOrder; // 代+确
    private ImageView ivConfirmOrder; // 代+确
    private TextView tvSendDeliveryOrder; // 订+发
    private ImageView ivSendDeliveryOrder; // 订+发
    private TextView tvSign; // 签
    private ImageView ivSign; // 签
    private TextView tvSignCode; // 十二宫二维码
    private ImageView ivSignCode; // 十二宫二维码

    private TextView tvCommunication;
    /**
     * 昨日收入
     */
    private TextView tvYesterDayIncome;
    /**
     * Kept so onTaskSuccess can pick the income reply out of all responses delivered to this
     * activity.
     */
    private MiStationYesterdayIncomeTask miStationYesterdayIncomeTask;
    private View tvQuery;
    // 是否进入聊天
    private boolean isChat = false;

    private SlidingSwitchButton mSwitchButton;
    /**
     * Replaced on every switch change, so onTaskSuccess and onTaskError match only the reply to
     * the latest request.
     */
    private UpdateKppTakeOrderStateTask mUpdateKppTakeOrderStateTask;
    /**
     * Last state the switch was moved to; onTaskError sets the switch to the opposite of this to
     * undo a failed change.
     */
    private boolean mState;
    /**
     * Stays null when the account has no "OTCKDM" module; the switch then sends nothing.
     */
    private MobileMoudleRel mMoudleRel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mi_station_main;
    }

    @Override
    protected void initView() {
        llMiScanning = (LinearLayout) findViewById(R.id.ll_mi_scanning);
        tvReceiptGoods = (TextView) findViewById(R.id.tv_receipt_goods);
        tvGoLibrary = (TextView) findViewById(R.id.tv_go_library);
        scanninglayout = (MiStationScanningLayout) findViewById(R.id.scanning_layout);
        ivScanning = (ImageView) findViewById(R.id.iv_scanning);
        tvCommunication = (TextView) findViewById(R.id.tv_communication);
        tvQuery = findViewById(R.id.tv_query);

        // Toggles the scanning panel and keeps the arrow in step: a collapsed panel shows
        // icon_mi_open, an expanded one icon_pick_up.
        scanninglayout.setOnScanningClickListener(() -> {
       if (llMiScanning.getVisibility() == View.VISIBLE) {
           llMiScanning.setVisibility(View.GONE);
           ivScanning.setImageResource(R.drawable.icon_mi_open);
       } else {
           llMiScanning.setVisibility(View.VISIBLE);
           ivScanning.setImageResource(R.drawable.icon_pick_up);
       }
        });

        ivTakeOrder = (ImageView) findViewById(R.id.iv_take_order);
        ivAssignOrder = (ImageView) findViewById(R.id.iv_assign_order);
        tvTakeOrder = (TextView) findViewById(R.id.tv_take_order);
        tvAssignOrder = (TextView) findViewById(R.id.tv_assign_order);
        ivCustomerSendOrder = (ImageView) findViewById(R.id.iv_mi_customer_delivery_order);

        tvCustomerSendOrder = (TextView) findViewById(R.id.tv_customer_send_order);
        tvArrageReceiveOrder = (TextView) findViewById(R.id.tv_arrange_receive_order);
        ivArrageReceiveOrder = (ImageView) findViewById(R.id.iv_arrange_receive_order);
        tvCourierDeliverOrder = (TextView) findViewById(R.id.tv_courier_deliver_order);
        ivCourierDeliverOrder = (ImageView) findViewById(R.id.iv_courier_deliver_order);

        tvArrageDispatchOrder = (TextView) findViewById(R.id.tv_arrange_dispatch_order);
        ivArrageDispatchOrder = (ImageView) findViewById(R.id.iv_arrange_dispatch_order);
        tvMiStationDelivery = (TextView) findViewById(R.id.tv_mi_station_delivery);
        ivMiStationDelivery = (ImageView) findViewById(R.id.iv_mi_station_delivery);
        tvDispatchDeliveryOrder = (TextView) findViewById(R.id.tv_dispatch_delivery_order);
        ivDispatchDeliveryOrder = (ImageView) findViewById(R.id.iv_dispatch_delivery_order);

        tvConfirmOrder = (TextView) findViewById(R.id.tv_confirm_quote);
        ivConfirmOrder = (ImageView) findViewById(R.id.iv_confirm_quote);
        tvSendDeliveryOrder = (TextView) findViewById(R.id.tv_send_delivery_order);

        ivSendDeliveryOrder = (ImageView) findViewById(R.id.iv_send_delivery_order);
        ivSign = (ImageView) findViewById(R.id.iv_sign);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        ivSignCode = (ImageView) findViewById(R.id.iv_sign_code);
        tvSignCode = (TextView) findViewById(R.id.tv_sign_code);

        tvYesterDayIncome = (TextView) findViewById(R.id.tv_yesterday_income);
        mSwitchButton = (SlidingSwitchButton) findViewById(R.id.sliding_city_press);
    }

    @Override
    protected void initListener() {
        tvReceiptGoods.setOnClickListener(this);
        tvGoLibrary.setOnClickListener(this);
        tvCommunication.setOnClickListener(this);
        tvQuery.setOnClickListener(this);

        ivTakeOrder.setOnClickListener(this);
        ivAssignOrder.setOnClickListener(this);
        tvTakeOrder.setOnClickListener(this);
        tvAssignOrder.setOnClickListener(this);
        tvArrageReceiveOrder.setOnClickListener(this);
        ivArrageReceiveOrder.setOnClickListener(this);

        tvCourierDeliverOrder.setOnClickListener(this);
        ivCourierDeliverOrder.setOnClickListener(this);
        tvCustomerSendOrder.setOnClickListener(this);
        ivCustomerSendOrder.setOnClickListener(this);
        tvArrageDispatchOrder.setOnClickListener(this);
        ivArrageDispatchOrder.setOnClickListener(this);

        tvMiStationDelivery.setOnClickListener(this);
        ivMiStationDelivery.setOnClickListener(this);
        tvDispatchDeliveryOrder.setOnClickListener(this);
        ivDispatchDeliveryOrder.setOnClickListener(this);
        tvConfirmOrder.setOnClickListener(this);
        ivConfirmOrder.setOnClickListener(this);
        tvSendDeliveryOrder.setOnClickListener(this);
        ivSendDeliveryOrder.setOnClickListener(this);
        ivSign.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        ivSignCode.setOnClickListener(this);
        tvSignCode.setOnClickListener(this);

        // The lambda parameter shadows the field of the same name, hence the explicit this.mState
        // below.
        mSwitchButton.setOnStateChangedListener(mState -> {

            // Only warns when switching on while app location sharing is off; the request below is
            // still sent.
            if (mState && !GPSManager.getInstance(context).getAppGPSoffState()) {
                ToastUtils.toastShort("请在设置中打开分享位置信息开关，否则无法进行接单！");
            }

            // Saved before the request so a failed request can be rolled back in onTaskError.
            this.mState = mState;
            // On maps to status 1 and off to 0; with no matching module updateState sends nothing
            // and the switch just stays where it was moved.
            updateState(mMoudleRel, mState ? 1 : 0);

        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.station_mi));
        // Paired with unregister in onDestroy; onEvent receives nothing until this runs.
        EventBus.getDefault().register(this);
        // Fills mMoudleRel and the switch position; updateState depends on that field.
        initSliding();
        initIncome();
        initBidding();
    }

    /**
     * 操作接单权限
     */
    private void updateState(MobileMoudleRel mMoudleRel, int state) {
        // No "OTCKDM" module was found for the account, so there is nothing to update.
        if (mMoudleRel == null) {
            return;
        }
        OptionKppReq mReq = new OptionKppReq();
        mReq.setAccountId(AppContext.getInstance().getAccountId());
        mReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
        mReq.setMoudleCode(mMoudleRel.getMoudleCode());
        mReq.setMoudleName(mMoudleRel.getMoudleName());
        mReq.setMoudleStatus(state);

        // Stored in the field before running so the reply can be matched against it.
        mUpdateKppTakeOrderStateTask = new UpdateKppTakeOrderStateTask(mReq, this);
        excuteTask(mUpdateKppTakeOrderStateTask);
    }

    @Override
    public void onClick(View view) {
        // Cleared on every click; only the communication branch sets it again, so onStop opens the
        // float after any other navigation.
        isChat = false;
        int id = view.getId();
        if (id == R.id.tv_receipt_goods) { //收+货
            Intent itScanIn =  new Intent(this, ScanActivity.class);
            itScanIn.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
            startActivity(itScanIn);
        } else if (id == R.id.tv_go_library) { // 入+库
            Intent itScanOut =  new Intent(this, ScanActivity.class);
            itScanOut.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);
            startActivity(itScanOut);
        } else if (id == R.id.iv_take_order // 未领
                || id == R.id.tv_take_order) { // 领
            // All order-list tiles open NewOrderManagerMainActivity; only the bundle from
            // makeBundle differs, choosing which list it shows.
            Intent mItTo =  new Intent(this, NewOrderManagerMainActivity.class);
            mItTo.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_GRAB_SINGLE));
            startActivity(mItTo);
        } else if (id == R.id.iv_assign_order // 未代
                || id == R.id.tv_assign_order) { // 代
            Intent itTobeAssign =  new Intent(this, NewOrderManagerMainActivity.class);
            itTobeAssign.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_ASSIGNMENT_SHEET));
            startActivity(itTobeAssign);
        } else if (id == R.id.tv_arrange_receive_order
                || id == R.id.iv_arrange_receive_order) { // 派+收
            Intent itAssignedCollect =  new Intent(this, NewOrderManagerMainActivity.class);
            itAssignedCollect.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_ARRANGING_AND_FETCHING));
            startActivity(itAssignedCollect);
        } else if (id == R.id.tv_courier_deliver_order
                || id == R.id.iv_courier_deliver_order) { // 他+派
            Intent itCourierDeliver =  new Intent(this, NewOrderManagerMainActivity.class);
            itCourierDeliver.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_COURIER_DELIVERY_ONE));
            startActivity(itCourierDeliver);
        } else if (id == R.id.tv_customer_send_order
                || id == R.id.iv_mi_customer_delivery_order) { // 他+寄
            Intent itAgencyOrder =  new Intent(this, AgencyOrderMainActivity.class);
            startActivity(itAgencyOrder);
        } else if (id == R.id.tv_arrange_dispatch_order
                || id == R.id.iv_arrange_dispatch_order) { // 派+发
            Intent itToBeAssign =  new Intent(this, NewOrderManagerMainActivity.class);
            itToBeAssign.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_ARRANGEMENT_PIECE_ONE));
            startActivity(itToBeAssign);
        } else if (id == R.id.tv_mi_station_delivery
                || id == R.id.iv_mi_station_delivery) { // 驿+派
            Intent itMiStationDeliver =  new Intent(this, NewOrderManagerMainActivity.class);
            itMiStationDeliver.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE));
            startActivity(itMiStationDeliver);
        } else if (id == R.id.tv_dispatch_delivery_order
                || id == R.id.iv_dispatch_delivery_order) { //请他+派
            Intent itRqIssue =  new Intent(this, NewOrderManagerMainActivity.class);
            itRqIssue.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_SEND_OVER_PARTS));
            startActivity(itRqIssue);
        } else if (id == R.id.tv_confirm_quote
                || id == R.id.iv_confirm_quote) { //代+确

            /**
             * 抢单确认
             */
            if(SPUtils.getString("broadcast_bidding", null) != null) {
                // Any stored value is cleared here and the icon returns to the plain hammer, while
                // initBidding shows the spotted icon only for the exact value broadcast_bidding.
                SPUtils.remove("broadcast_bidding");
                ivConfirmOrder.setImageResource(R.drawable.icon_mi_station_hammer);
            }

            Intent itAcCMonfirm =  new Intent(this, NewOrderManagerMainActivity.class);
            itAcCMonfirm.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_CONFIRMATION_BIDDING));
            startActivity(itAcCMonfirm);
        } else if (id == R.id.tv_send_delivery_order
                || id == R.id.iv_send_delivery_order) { //订+发
            Intent itRtDeliver =  new Intent(this, NewOrderManagerMainActivity.class);
            itRtDeliver.putExtras(NewOrderManagerMainActivity.makeBundle(NewOrderManagerMainActivity.ORDER_MANAGER_MAILING_PARTS_ONE));
            startActivity(itRtDeliver);
        } else if (id == R.id.iv_sign || id == R.id.tv_sign) { //签
            Intent intent =  new Intent(this, SignScanActivity.class);
            // Same roleId 23 that TCStationMainActivity passes to SignScanActivity.
            intent.putExtra("roleId", 23);
            startActivity(intent);
        } else if (id == R.id.iv_sign_code || id == R.id.tv_sign_code) { //十二宫二维码
            Intent itQR =  new Intent(this, SignQRCodeActivity.class);
            startActivity(itQR);
        } else if (id == R.id.tv_communication) { // 一键授权
            // Marks that the chat is opening so the onStop that follows skips the float broadcast.
            isChat = true;
            EventBus.getDefault().post(new OpenToChatMainEvent());
        } else if (id == R.id.tv_query) { // 查件
            Intent itQueryScanOrder =  new Intent(this, QueryOrderScanActivity.class);
            startActivity(itQueryScanOrder);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);
        // Null checks cover replies that arrive before the matching task was created.
        if (miStationYesterdayIncomeTask != null && miStationYesterdayIncomeTask.match(baseResponse)) {
            MiStationYesterdayIncomeRes mRes = (MiStationYesterdayIncomeRes) baseResponse;
            // The income value is inserted into the string resource's format pattern.
            String incomeMessage = String.format(getString(R.string.text_yesterday_income),
                    mRes.getMistationIncome());
            SpannableString spannableString = new SpannableString(incomeMessage);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.white)
            );
            // Colours characters 0 to 4 white; SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right
            // at index 5 take the colour too. The formatted text must be at least five characters
            // long for this range to be accepted.
            spannableString.setSpan(
                    foregroundColorSpan,
                    0,
                    5,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
            tvYesterDayIncome.setText(spannableString);
        } else if (mUpdateKppTakeOrderStateTask != null && mUpdateKppTakeOrderStateTask.match(baseResponse)) {
            // Shows the server's message whatever its outcome, since any reply reaching
            // onTaskSuccess is treated as success.
            BaseResBean mRes = (BaseResBean) baseResponse;
            ToastUtils.toastShort(mRes.getRetMsg());

            // Flips the cached status instead of copying mState: 1 becomes 0, and 0 or any other
            // value becomes 1. Turning on from 0 therefore gives 1, and location service is then
            // started.
            mMoudleRel.setMoudleStatus(mMoudleRel.getMoudleStatus().intValue() != 1 ? 1 : 0);
            // 打开定位服务
            GPSManager.getInstance(context).openGPSService();
        }
    }

    @Override
    public void onTaskError(long taskId, int errorNo, String errorMsg) {
        super.onTaskError(taskId, errorNo, errorMsg);
        // Only the switch request is rolled back; a failed income query leaves the header
        // unchanged.
        if (null != mUpdateKppTakeOrderStateTask && mUpdateKppTakeOrderStateTask.match(taskId)) {
            // Puts the switch back to the state before the change; for example, a failed turn-on
            // (mState true) sets it to off.
            mSwitchButton.setOnOffState(!mState);
        }
    }
    /**
     * 查询昨日收入
     */
    private void initIncome() {
        miStationYesterdayIncomeTask = new MiStationYesterdayIncomeTask(new MiStationYesterdayIncomeReq(), this);
        excuteTask(miStationYesterdayIncomeTask);
    }

    /**
     * 设置滑动状态
     */
    private void initSliding() {
        // Falls back to the personal type when no user type is stored.
        int useType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());

        // 公司还是个人
        CompanyInfoList mCompanyInfo = AppContext.getInstance().getUserBean().getCompanyInfoList();
        List<MobileMoudleRel> mMoudleRels = null;
        // Company modules are used only for non-personal users that have company info; every other
        // case reads the user's own list.
        if (useType != UserType.PERSONAL.getTypeValue() && mCompanyInfo != null) {
            mMoudleRels = mCompanyInfo.getMobileMoudleRels();
        } else {
            mMoudleRels = AppContext.getInstance().getUserBean()
                    .getMobileMoudleRels();
        }

        if (mMoudleRels == null || mMoudleRels.isEmpty()) {
            return;
        }

        // No break, so with duplicate codes the last match wins; the comparison ignores case.
        for (MobileMoudleRel mRel : mMoudleRels) {
            if ("OTCKDM".equalsIgnoreCase(mRel.getMoudleCode())) {
                mMoudleRel = mRel;
            }
        }
        if (mMoudleRel == null) {
            return;
        }
        // Status 1 shows the switch on; any other value shows it off.
        mSwitchButton.setOnOffState(mMoudleRel.getMoudleStatus().intValue() == 1);
    }

    /**
     * Shows the spotted hammer only when the stored flag equals broadcast_bidding; otherwise the
     * icon is left as it is.
     */
    private void initBidding() {
        if ("broadcast_bidding".equals(SPUtils.getString("broadcast_bidding", null))) {
            ivConfirmOrder.setImageResource(R.drawable.icon_mi_station_hammer_spot);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiConfirmBiddingEvent event){
        // Only model "10" with a booking number starting with "M" sets the flag; other events are
        // ignored.
        if("10".equals(event.getModel()) && event.getBusiBookNo().startsWith("M")){
            SPUtils.putString("broadcast_bidding", "broadcast_bidding");
            initBidding();
        }
    }

    @Override
    protected void onResume() {
        // Sends message 1 on every return to this screen, before the base class resumes.
        closeFloat();
        isActive = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Sends message 2 only when leaving for something other than the chat while the app is
        // still in the foreground; backgrounding the app sends nothing.
        if (!isChat && isAppOnForeground()) {
            openFloat();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base class teardown, matching the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both float methods broadcast the same action and differ only in the msg extra: 1 here, 2 in
     * openFloat.
     */
    protected void closeFloat() {
        Intent intent = new Intent();
        intent.setAction("com.liang.lib.ACTIVE_NUMBER");
        intent.putExtra("msg", 1);
        sendBroadcast(intent);
    }

    protected void openFloat() {
        Intent intent = new Intent();
        intent.setAction("com.liang.lib.ACTIVE_NUMBER");
        intent.putExtra("msg", 2);
        sendBroadcast(intent);
    }

}
