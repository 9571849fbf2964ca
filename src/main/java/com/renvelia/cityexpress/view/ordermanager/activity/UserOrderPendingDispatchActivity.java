/*
 * Shows a dispatch screen for one or more pending user orders and sends them out as a broadcast
 * assignment request. On start, initData reads a mode flag, and loadData takes the device location
 * and the orders from the intent, fills the count header and hosts a list page and a map page in a
 * pager. The send button either calls reAssign first, whose success chains into assignToMs, or
 * calls assignToMs directly. Success of assignToMs shows a confirmation dialog that posts a sticky
 * order-status event and opens OrderManagerMainActivity. The reassign flag set along the way
 * decides whether leaving by back also posts that event.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.cityexpress.system.map.BackHandledInterface;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;
import com.renvelia.cityexpress.system.network.task.MobileOrderAssignTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderOperateTask;
import com.renvelia.cityexpress.system.widget.NoSlidingViewPager;
import com.renvelia.cityexpress.view.ordermanager.adapter.OrderManagerFragmentAdapter;
import com.renvelia.cityexpress.view.ordermanager.fragment.OrderManagerListFragment;
import com.renvelia.cityexpress.view.ordermanager.fragment.OrderManagerMapFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserOrderPendingDispatchActivity extends BaseAppTitleActivity implements View.OnClickListener, BackHandledInterface {

    /**
     * 订单数量
     */
    private TextView mOrderOddNumber;

    /**
     * 包裹数量
     */
    private TextView mOrderNumber;

    /**
     * 包裹重量
     */
    private TextView mOrderWeight;

    /**
     * 包裹立方
     */
    private TextView mOrderShipment;

    /**
     * 业务区域
     */
    private TextView mBusinessArea;

    /**
     * 路线
     */
    private TextView mRoute;

    /**
     * 切换到列表页
     */
    private ImageView mFixedStation;

    /**
     * 切换到地图页
     */
    private ImageView mMoveStation;

    /**
     * viewPager
     */
    private NoSlidingViewPager mViewPager;

    /**
     * 发布单据
     */
    private Button mSendBro;

    /**
     * 货品切换
     */
    private RadioGroup orderProduct;


    /**
     * Both pages receive the same mState and order list, so they show the same orders in list form
     * and map form.
     */
    private OrderManagerListFragment orderManagerListFragment;
    private OrderManagerMapFragment orderManagerMapFragment;

    /**
     * Adapter order matters: index 0 is the list page and index 1 the map page, matching the
     * setCurrentItem calls in onClick.
     */
    private List<BaseFragment> fragmentArray;

    /**
     * 约定地点纬度
     */
    private BigDecimal mAgreedPlaceLatitude;
    /**
     * 约定地点经度
     */
    private BigDecimal mAgreedPlaceLongitude;
    /**
     * 约定地点地址
     */
    private String mAgreedPlaceAdd;

    /**
     * Read from the "BATCH" intent extra and passed to both pages. The value 1 makes the send
     * button go through reAssign before assignToMs; any other value, including the default -1,
     * goes straight to assignToMs.
     */
    private int mState = -1;

    /**
     * After loadData this always holds at least the order that was passed in. mBean is the single
     * order that reAssign works on, which is the first list entry when a list was passed.
     */
    private List<MobileUserOrderListBean> mListBeen;
    private MobileUserOrderListBean mBean;

    /**
     * 订单任务
     */
    private MobileOrderAssignTask mOrderAssignTask;

    /**
     * 改派
     */
    private MobileOrderOperateTask mOperateTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_manager_pending_dispatch;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.order_pending_dispatch_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mOrderOddNumber = (TextView) findViewById(R.id.order_odd_number);
        mOrderNumber = (TextView) findViewById(R.id.order_number);
        mOrderWeight = (TextView) findViewById(R.id.order_weight);
        mOrderShipment = (TextView) findViewById(R.id.order_shipment);
        mBusinessArea = (TextView) findViewById(R.id.tv_business_area);
        mRoute = (TextView) findViewById(R.id.tv_route);
        mFixedStation = (ImageView) findViewById(R.id.tv_fixed_station);
        mMoveStation = (ImageView) findViewById(R.id.tv_move_station);
        mViewPager = (NoSlidingViewPager) findViewById(R.id.view_pager);
        mSendBro = (Button) findViewById(R.id.btn_send_broad);
        orderProduct = (RadioGroup) findViewById(R.id.order_product);
    }

    @Override
    protected void initListener() {
        mSendBro.setOnClickListener(this);
        mFixedStation.setOnClickListener(this);
        mMoveStation.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves -1, which selects the direct assign path.
        mState = getIntent().getIntExtra("BATCH", -1);
        loadData();
    }

    /**
     * 改派订单
     */
    private void reAssign() {
        // Built from mBean only, so with a list of orders only the first one is reassigned; the
        // response is recognised through mOperateTask in onTaskSuccess.
        MobileOrderOperateReq req = new MobileOrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setBusiBookNo(mBean.getBusiBookNo());
        req.setOrderId(mBean.getOrderId());
        req.setTransportType("2");
        req.setDispatchId(mBean.getDispatchId());
        req.setScheducarno(mBean.getScheducarno());
        req.setOperateType(6); // 6表示改派
        mOperateTask = new MobileOrderOperateTask(req, this);
        excuteTask(mOperateTask);
    }

    private void loadData() {
        //约定地座标解析
        LocationInfo mLocationInfo = GPSMgr.getInstance(context).getLocationInfo();
        // The current GPS fix serves as the agreed pickup place: its coordinates and full address
        // are copied into every assign request built later, and its district fills the
        // business-area label.
        if (mLocationInfo != null) {
            mAgreedPlaceLatitude = BigDecimal.valueOf(mLocationInfo.getLat());
            mAgreedPlaceLongitude = BigDecimal.valueOf(mLocationInfo.getLng());
            mAgreedPlaceAdd = mLocationInfo.fullAddress;
            mBusinessArea.setText(mLocationInfo.district);
        } else {
            // Without a location fix the user is told GPS is unavailable and the activity is
            // finished.
            ToastUtils.toastShort(R.string.gps_not_use_txt);
            finish();
        }

        // Two intent shapes are accepted: a serialized list under "mobileUserOrderList" or one
        // order under "mobileUserOrder", and the list wins when both are present. For a list of
        // three orders, mBean becomes the first one, the header reads 单数：3, and assignToMs later
        // sends three requests.
        mListBeen = (List<MobileUserOrderListBean>) getIntent().getSerializableExtra("mobileUserOrderList");
        mBean = (MobileUserOrderListBean) getIntent().getSerializableExtra("mobileUserOrder");
        if (null != mListBeen) {
            mBean = mListBeen.get(0);
        } else {
            // A single order is wrapped in a one-element list so the fragments and assignToMs can
            // always iterate over a list.
            mListBeen = new ArrayList<MobileUserOrderListBean>();
            mListBeen.add(mBean);
        }

        mOrderOddNumber.setText("单数：" + mListBeen.size());
        // Only the order count stays visible; the other summary fields and the route are hidden on
        // this screen.
        mOrderNumber.setVisibility(View.GONE);
        mOrderWeight.setVisibility(View.GONE);
        mOrderShipment.setVisibility(View.GONE);
        mRoute.setVisibility(View.GONE);

        fragmentArray = new ArrayList<BaseFragment>();
        orderManagerListFragment = OrderManagerListFragment.newInstance(mState, mListBeen);
        orderManagerMapFragment = OrderManagerMapFragment.newInstance(mState, mListBeen);
        fragmentArray.add(orderManagerListFragment);
        fragmentArray.add(orderManagerMapFragment);
        // With sliding turned off on the pager, the page changes only through the two icon buttons
        // calling setCurrentItem.
        mViewPager.setAdapter(new OrderManagerFragmentAdapter(getSupportFragmentManager(), fragmentArray));
        mViewPager.setCanSliding(false);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after the activity has started finishing are dropped, and in that
        // case super.onTaskSuccess is not called either.
        if (isFinishing()) {
            return;
        }

        // The reassign response is checked first. Its success marks isReassign and immediately
        // sends the broadcast assignment, so a successful reassignment is always followed by a
        // second request.
        if (null != mOperateTask && mOperateTask.match(response)) {
            isReassign = true;
            assignToMs();
        } else if (null != mOrderAssignTask && mOrderAssignTask.match(response)) {
            // Assignment success closes the waiting dialog and asks for confirmation; the event
            // posting and navigation happen only when the user confirms.
            dismissWaitingDlg();
            showMessageDialog();
        }
        super.onTaskSuccess(response);
    }

    /**
     * Set true once a reassign request succeeds or through setReassign; read only by
     * onBackPressed.
     */
    private boolean isReassign = false;

    @Override
    public void onBackPressed() {
        // After a reassignment, leaving by back posts the same order-status event as the
        // confirmation dialog, but non-sticky, so only subscribers already registered receive it.
        if (isReassign) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(8);
            EventBus.getDefault().post(event);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.btn_send_broad) {
            // With mState 1 the assignment is not sent here; it follows only from reAssign's
            // success in onTaskSuccess.
            if (mState == 1) {
                reAssign();
            } else {
                assignToMs();
            }
        } else if (id == R.id.tv_fixed_station) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.tv_move_station) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 下发订单
     */
    private void assignToMs() {
        BatchMobileOrderAssignReq req = new BatchMobileOrderAssignReq();
        List<MobileOrderAssignReq> mobileOrderAssignReqList = new ArrayList<MobileOrderAssignReq>();
        // One assign request is built per order in mListBeen, all carrying the same broadcast
        // flag, product type, role ids and the ship location captured in loadData.
        for (MobileUserOrderListBean mobileUserOrderListBean : mListBeen) {
            MobileOrderAssignReq mobileOrderAssignReq = new MobileOrderAssignReq();
            mobileOrderAssignReq.setBusiBookNo(mobileUserOrderListBean.getBusiBookNo());
            mobileOrderAssignReq.setOrderId(mobileUserOrderListBean.getOrderId());
            mobileOrderAssignReq.setBroadcast(true);
            mobileOrderAssignReq.setProductType("ITCKD");
            mobileOrderAssignReq.setStartRoleId(7);
            mobileOrderAssignReq.setDestRoleId(23);
            mobileOrderAssignReq.setShipLatitude(mAgreedPlaceLatitude);
            mobileOrderAssignReq.setShipLongitude(mAgreedPlaceLongitude);
            mobileOrderAssignReq.setShipCustAddr(mAgreedPlaceAdd);

            mobileOrderAssignReqList.add(mobileOrderAssignReq);
        }
        req.setMobileOrderAssignReqList(mobileOrderAssignReqList);
        // mOrderAssignTask is replaced on each call, so only the latest request's response matches
        // in onTaskSuccess.
        mOrderAssignTask = new MobileOrderAssignTask(req, this);
        excuteTask(mOrderAssignTask);
    }

    private void showMessageDialog() {

        final MessageDialog dialog = new MessageDialog(context, getString(R.string.broadcast_success_txt),
                getString(R.string.cmd_confirm), null);
        dialog.show();
        // Back cannot dismiss the dialog and doCancel is empty, so confirming is the path that
        // posts the event and navigates.
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();

                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                event.setOrderStatus(8);
                // Posted sticky so that subscribers registering after this point still receive the
                // latest status event.
                EventBus.getDefault().postSticky(event);

                Intent intent = new Intent(context, OrderManagerMainActivity.class);
                startActivity(intent);
            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Override
    public void setSelectedFragment(BMBaseFragment selectedFragment) {

    }

    /**
     * Lets other code set the flag that onBackPressed reads.
     */
    public void setReassign(boolean reassign) {
        isReassign = reassign;
    }
}
