/*
 * Lets the user pick a receiver for one or more pending orders and then sends the dispatch
 * request. The "BATCH" intent extra sets mState, and that value decides the screen's title, what
 * gets queried and what happens when a list item is picked. loadData reads the orders and starts a
 * refresh. The refresh runs selectBatch, which fetches either nearby users or stations into the
 * adapter. seeOffer and the broadcast button then start reAssign, assignToMs or modifyLine, and
 * onTaskSuccess routes each response by matching it against the task fields.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.QueryMandWstationReq;
import com.renvelia.cityexpress.system.network.response.QueryMandWstationRes;
import com.renvelia.cityexpress.system.network.task.QueryMandWstationTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.system.common.bean.CustomerListBean;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;
import com.renvelia.system.common.bean.order.GiPoint;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;
import com.renvelia.tcstation.system.network.request.QueryUsersByLocationReq;
import com.renvelia.tcstation.system.network.request.UpdateRouthPathInfoReq;
import com.renvelia.tcstation.system.network.response.QueryUsersByLocationRes;
import com.renvelia.tcstation.system.network.task.MobileOrderAssignTask;
import com.renvelia.tcstation.system.network.task.MobileOrderOperateTask;
import com.renvelia.tcstation.system.network.task.QueryUsersByLocationTask;
import com.renvelia.tcstation.system.network.task.UpdateRouthPathInfoTask;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMapListActivity;
import com.renvelia.tcstation.view.ordermanager.adapter.OrderPendingDispatchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单待派遣
 */

public class UserOrderPendingDispatchActivity extends BaseAppTitleActivity implements View.OnClickListener, OnRefreshListener {
    private TextView mOrderOddNumber;          //订单单数
    /**
     * These three views and mRoute are looked up in initView, but loadData hides all of them, so
     * the order count is the only summary line left on screen.
     */
    private TextView mOrderNumber;
    private TextView mOrderWeight;
    private TextView mOrderShipment;
    private TextView mRoute;
    private TextView mBusinessArea;
    private SmartRefreshLayout mRefreshLayout;
    private Button mSendBro;
    private TextView mEmptyView;
    /**
     * Holds QueryUsersByLocationBean rows, either users or stations converted to that type;
     * seeOffer reads the chosen row by adapter position.
     */
    private OrderPendingDispatchAdapter mDispatchAdapter;
    private View groupTime;
    /**
     * Each task field keeps the last request of its kind so that onTaskSuccess and onTaskError can
     * tell responses apart with match().
     */
    private MobileOrderAssignTask mOrderAssignTask;
    /**
     * Receiver picked in seeOffer; read by assignToMs for directed assignment, by modifyLine, and
     * by the named success dialog. The broadcast path never sets it.
     */
    private QueryUsersByLocationBean mLocationBean;
    /**
     * Supplies the order ids for reAssign, queryMandWstation and modifyLine, plus the
     * collect-delivery flag; it is the single order, or the first order of the batch.
     */
    private MobileUserOrderListBeanEx mBean;
    /**
     * Every order in this list goes into one batch assign request, and the same list is attached
     * to the status event when map mode is on.
     */
    private List<MobileUserOrderListBeanEx> mListBeen;
    private UpdateRouthPathInfoTask mInfoTask;

    private MobileOrderOperateTask mOperateTask;
    private RadioGroup orderProduct;
    /**
     * Taken from the "BATCH" extra; only 1, 8, 16 and 256 are handled, and with the default -1 no
     * query or assignment is ever sent.
     */
    private int mState = -1;
    /**
     * Product scope sent by the most recent user query; assignToMs maps 1 to role 7 with "ITCKD"
     * and any other value, including -1, to role 3 with "ITCYS".
     */
    private int scope = -1;
    /**
     * Set true by the broadcast button and false by seeOffer. It survives the reAssign round trip,
     * so the follow-up assignToMs keeps the same mode and onTaskSuccess picks the matching dialog.
     */
    private boolean isBroadcast = false;
    /**
     * Becomes true once the state-1 operate call succeeds; onBackPressed reads it.
     */
    private boolean isReassign;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_pending_dispatch;
    }

    @Override
    protected void initView() {
        mState = getIntent().getIntExtra("BATCH", -1);
        // State 16 is the transfer mode: it gets its own title and adapter variant, and
        // selectBatch also hides groupTime for it.
        setTitleText(mState == 16 ? R.string.cmd_transfer : R.string
                .order_pending_dispatch_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mOrderOddNumber = findViewById(R.id.order_odd_number);
        mOrderNumber = findViewById(R.id.order_number);
        mOrderWeight = findViewById(R.id.order_weight);
        mOrderShipment = findViewById(R.id.order_shipment);
        mRoute = findViewById(R.id.tv_route);
        mBusinessArea = findViewById(R.id.tv_business_area);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mSendBro = findViewById(R.id.btn_send_broad);
        orderProduct = findViewById(R.id.order_product);
        groupTime = findViewById(R.id.grouptime);
        if (mState == 16) {
            mDispatchAdapter = new OrderPendingDispatchAdapter(R.layout.item_pending_dispatch, 16);
        } else {
            mDispatchAdapter = new OrderPendingDispatchAdapter(R.layout.item_pending_dispatch);
        }
        FastScrollLinearLayoutManager mLinearLayoutManager =
                new FastScrollLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDispatchAdapter.bindToRecyclerView(mRecyclerView);
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);
        // The empty view's text is kept so tapping it can retry and the station branch can change
        // its message.
        mEmptyView = mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view);
        // Load-more stays off because every refresh replaces the whole list.
        mDispatchAdapter.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mEmptyView.setOnClickListener(this);
        mSendBro.setOnClickListener(this);
        orderProduct.setOnCheckedChangeListener(myOnCheckedChangeListener);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void reAssign() {
        // Operate type 6 is sent for mBean only. When it succeeds, onTaskSuccess sets isReassign
        // and calls assignToMs for the whole list, so in state 1 the assignment always comes after
        // a successful operate call.
        MobileOrderOperateReq req = new MobileOrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setBusiBookNo(mBean.getBusiBookNo());
        req.setOrderId(mBean.getOrderId());
        req.setDispatchId(mBean.getDispatchId());
        req.setScheducarno(mBean.getScheducarno());
        req.setOperateType(6);
        mOperateTask = new MobileOrderOperateTask(req,this);
        excuteTask(mOperateTask);
    }

    private void loadData() {

        // The district label comes from the last GPS fix and is left untouched when there is none.
        LocationInfo info = GPSMgr.getInstance(context).getLocationInfo();
        if (info != null) {
            mBusinessArea.setText(info.getDistrict());
        }
        // The list extra wins and mBean becomes its first element; otherwise the single order is
        // wrapped in a new list. An empty list extra throws IndexOutOfBoundsException at get(0).
        mListBeen = (List<MobileUserOrderListBeanEx>) getIntent().getSerializableExtra
                ("mobileUserOrderList");
        mBean = (MobileUserOrderListBeanEx) getIntent().getSerializableExtra("mobileUserOrder");
        if (mListBeen != null) {
            mBean = mListBeen.get(0);
        } else {
            mListBeen = new ArrayList<>();
            mListBeen.add(mBean);
        }
        // For example, three orders show "单数：3".
        mOrderOddNumber.setText("单数：" + mListBeen.size());
        mOrderNumber.setVisibility(View.GONE);
        mOrderWeight.setVisibility(View.GONE);
        mOrderShipment.setVisibility(View.GONE);
        mRoute.setVisibility(View.GONE);
        // autoRefresh triggers onRefresh and so selectBatch; the first query starts here, not
        // directly.
        mRefreshLayout.autoRefresh();
    }

    private void selectBatch() {
        switch (mState) {
            case 1:
            case 8:
            case 256:
                // Same mapping as the radio listener: the transport button gives scope 2, anything
                // else gives 1.
                queryUsersByLocation(orderProduct.getCheckedRadioButtonId() == R.id.order_transport ? 2 : 1);    //1同城快递
                break;
            case 16:
                // Transfer mode queries stations with item code "ITCYS" instead of users, and the
                // time group does not apply to it.
                queryMandWstation("ITCYS");
                groupTime.setVisibility(View.GONE);
                break;
        }
    }

    private void queryMandWstation(String type) {
        QueryMandWstationReq req = new QueryMandWstationReq();
        req.setItemCode(type);
        // Business number and order id both come from mBean, so a batch is matched by its first
        // order.
        req.setBusiNo(mBean.getBusiBookNo());
        req.setUserId(AppContext.getInstance().getAccountId());
        req.setType("OPERATOR_MSTATION");
        req.setOrderId(mBean.getOrderId());
        mWstationTask = new QueryMandWstationTask(req,this);
        excuteTask(mWstationTask);
    }

    private void queryUsersByLocation(int type) {
        QueryUsersByLocationReq req = new QueryUsersByLocationReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        // Without a GPS fix the refresh is closed and no request is sent; station coordinates pass
        // through StringUtil.formatDouble before use.
        if (AppContext.getInstance().getUserBean().isMobileMiFlag()) {           //拿定位的经纬度
            LocationInfo info = GPSMgr.getInstance(context).getLocationInfo();
            if (info == null) {
                ToastUtils.toastShort("无法获取定位信息！");
                mRefreshLayout.finishRefresh();
                return;
            }
            req.setLatitude(info.getLat());
            req.setLongitude(info.getLng());
        } else {                                //拿网点设置的经纬度
            req.setLatitude(StringUtil.formatDouble(AppContext.getInstance().getUserBean()
                    .getStaLatitude()));
            req.setLongitude(StringUtil.formatDouble(AppContext.getInstance().getUserBean()
                    .getStaLongitude()));
        }
        // Radius and app tag are the same constants on every query.
        req.setRadius(20000L);
        req.setAppTag("0001");
        // scope is stored before sending so that a later assignToMs uses the product the list was
        // built for; for example, transport gives scope 2, which becomes role 3 with "ITCYS".
        scope = type;
        req.setScope(type);
        // Only state 256 passes the collect-delivery flag, taken from mBean.
        if (mState == 256) {
            req.setCollectDelivery(mBean.isCollectDelivery());
        }
        mLocationTask = new QueryUsersByLocationTask(req,this);
        excuteTask(mLocationTask);
    }

    private QueryUsersByLocationTask mLocationTask;
    private QueryMandWstationTask mWstationTask;

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after finish() are dropped, and super is not called for them.
        if (isFinishing()) {
            return;
        }
        // Branches are chained, so a response is handled by the first task that matches. The two
        // empty-list branches return before super.onTaskSuccess.
        if (mLocationTask != null && mLocationTask.match(response)) {
            List<QueryUsersByLocationBean> beanList = ((QueryUsersByLocationRes) response)
                    .getData();
            mRefreshLayout.finishRefresh();
            if (beanList.isEmpty()) {
                // No couriers: the list is cleared, a toast is shown and the wait dialog is
                // closed.
                clearData();
                ToastUtils.toastShort(R.string.text_no_couriers_information);
                dismissWaitingDlg();
                return;
            }
            mDispatchAdapter.replaceData(beanList);
        } else if (mOperateTask != null && mOperateTask.match(response)){
             // The operate call succeeded, so the assignment continues in the mode stored in
             // isBroadcast.
             isReassign = true;
             assignToMs(isBroadcast);

        } else if (mWstationTask != null && mWstationTask.match(response)) {

            List<CustomerListBean> beanList = ((QueryMandWstationRes) response).getData();
            mRefreshLayout.finishRefresh();
            if (beanList == null || beanList.isEmpty()) {
                clearData();
                // Here the message is set on the empty view itself rather than shown as a toast.
                mEmptyView.setText(R.string.text_no_wa_station_information);
                dismissWaitingDlg();
                return;
            }
            // Stations are converted to the adapter's row type. Entries without a GiPoint are
            // skipped and scope 3 marks station rows; both the account username and the display
            // name come from getUserName.
            List<QueryUsersByLocationBean> queryUserByOrgNoList = new ArrayList<>();
            for (CustomerListBean bean : beanList) {
                GiPoint giPoint = bean.getGiPoint();
                if (giPoint == null) {
                    continue;
                }
                QueryUsersByLocationBean location_bean = new QueryUsersByLocationBean();
                location_bean.setAddress(bean.getAddress());
                location_bean.setProvince(bean.getProvince());
                location_bean.setCity(bean.getCity());
                location_bean.setLatitude(giPoint.getLatitude());
                location_bean.setLongitude(giPoint.getLongitude());
                location_bean.setDistance(bean.getDistance());
                location_bean.setCustomerId(String.valueOf(bean.getId()));
                location_bean.setAccountId(bean.getUserAccountId());
                location_bean.setAcctUsername(bean.getUserName());
                location_bean.setTelephone(bean.getTelephone());
                location_bean.setUserName(bean.getUserName());
                location_bean.setUserImg(bean.getUserImg());
                location_bean.setCustTtl(bean.getCustTtl());
                location_bean.setScope(3);
                queryUserByOrgNoList.add(location_bean);
            }

            mDispatchAdapter.replaceData(queryUserByOrgNoList);
        } else if (mInfoTask != null && mInfoTask.match(response)) {
            // Route change done: the transfer dialog posts status 31 when confirmed.
            dismissWaitingDlg();
            showMessageDialog(R.string.transfer_W_success_txt);
        } else if (mOrderAssignTask != null && mOrderAssignTask.match(response)) {
            dismissWaitingDlg();
            // A broadcast gets the plain dialog; a directed assignment gets the dialog naming the
            // receiver.
            if (isBroadcast) {
                showMessageDialog();
            }else {
                showMessageDialog(R.string.mi_assign_success_txt);
            }
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        // Only the two list queries clear the list and stop the refresh on failure; errors from
        // assign, operate and route updates go only to super.
        if (mLocationTask != null && mLocationTask.match(taskId)) {
            clearData();
            mRefreshLayout.finishRefresh();
        } else if (mWstationTask != null && mWstationTask.match(taskId)) {
            clearData();
            mRefreshLayout.finishRefresh();
        }
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    public void seeOffer(int position) {
        // The picked row is stored before branching because every later step reads it from the
        // field.
        mLocationBean = mDispatchAdapter.getItem(position);
        switch (mState) {
            case 1:
                isBroadcast = false;
                reAssign();
                break;
            case 8:
            case 256:
                isBroadcast = false;
                assignToMs(isBroadcast);
                break;
            case 16:
                modifyLine();
                break;
        }
    }

    private void clearData() {
        // Clears the adapter's own backing list in place, then redraws.
        mDispatchAdapter.getData().clear();
        mDispatchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (isReassign){
            // A successful reassignment is announced with status 8 even when the user leaves by
            // pressing back.
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(8);
            EventBus.getDefault().post(event);
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        selectBatch();
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        if (id == R.id.btn_send_broad) {       //一键广播
            // In transfer mode (16) the broadcast button does nothing.
            switch (mState) {
                case 1:
                    isBroadcast = true;
                    reAssign();
                    break;
                case 8:
                case 256:
                    isBroadcast = true;
                    assignToMs(isBroadcast);
                    break;
            }
        } else if (id == R.id.tv_empty_view) {
            // Tapping the empty view runs the current query again through the refresh.
            mRefreshLayout.autoRefresh();
        }
    }

    private void modifyLine() {
        UpdateRouthPathInfoReq req = new UpdateRouthPathInfoReq();
        req.setOrderId(mBean.getOrderId());
        // Operate type 1, with every destination field taken from the chosen station row;
        // coordinates are wrapped as BigDecimal.
        req.setOperateType(1);
        req.setDestAccountId(mLocationBean.getAccountId());
        req.setDestLatitude(BigDecimal.valueOf(mLocationBean.getLatitude()));
        req.setDestLongitude(BigDecimal.valueOf(mLocationBean.getLongitude()));
        req.setDestLocusName(mLocationBean.getCustTtl());
        req.setDestLinkMan(mLocationBean.getUserName());
        req.setDestTelephone(mLocationBean.getTelephone());
        req.setDistance(mLocationBean.getDistance());
        req.setProvince(mLocationBean.getProvince());
        req.setCity(mLocationBean.getCity());
        req.setDistrict(mLocationBean.getDistrict());
        req.setAddress(mLocationBean.getAddress());
        mInfoTask = new UpdateRouthPathInfoTask(req,this);
        excuteTask(mInfoTask);
    }

    private void assignToMs(boolean isMiRec) {
        BatchMobileOrderAssignReq req = new BatchMobileOrderAssignReq();
        List<MobileOrderAssignReq> dataList = new ArrayList<>();
        // These start as the station values from the user profile. With the mobile flag they are
        // replaced by the GPS fix, and codes are looked up by name through CityDataUtils. With no
        // fix only a toast is shown and nothing is sent.
        String provinceCode = AppContext.getInstance().getUserBean().getProvince();
        String cityCode = AppContext.getInstance().getUserBean().getCity();
        String countyCode = AppContext.getInstance().getUserBean().getCounty();
        BigDecimal latitude = AppContext.getInstance().getUserBean().getStaLatitude();
        BigDecimal longitude = AppContext.getInstance().getUserBean().getStaLongitude();
        String address = AppContext.getInstance().getUserBean().getAddress();
        if (AppContext.getInstance().getUserBean().isMobileMiFlag()) {
            LocationInfo info = GPSMgr.getInstance(context).getLocationInfo();
            if (info == null) {
                ToastUtils.toastShort("无法获取定位信息！");
                return;
            }
            provinceCode = CityDataUtils.getProvinceCode(info.getProvince());
            cityCode = CityDataUtils.getCityCode(info.getCity());
            countyCode = CityDataUtils.getCountyCode(info.getCity(), info.getDistrict());
            latitude = BigDecimal.valueOf(info.getLat());
            longitude = BigDecimal.valueOf(info.getLng());
            address = info.getFullAddress();
        }
        // Builds one assign entry per order, all sharing the same receiver and ship location.
        // Three orders become a three-entry list in one batch task.
        for (MobileUserOrderListBeanEx orderExlistBean : mListBeen) {
            MobileOrderAssignReq orderAssignMobileReq = new MobileOrderAssignReq();
            orderAssignMobileReq.setBusiBookNo(orderExlistBean.getBusiBookNo());
            orderAssignMobileReq.setOrderId(orderExlistBean.getOrderId());
            orderAssignMobileReq.setBroadcast(isMiRec);
            if (scope == 1){
                orderAssignMobileReq.setDestRoleId(7);
                orderAssignMobileReq.setProductType("ITCKD");
            } else {
                orderAssignMobileReq.setDestRoleId(3);
                orderAssignMobileReq.setProductType("ITCYS");
            }
            // The start role is the same constant for every entry.
            orderAssignMobileReq.setStartRoleId(23);
            // Receiver fields are filled only for a directed assignment; a broadcast leaves them
            // unset, so mLocationBean is not needed for it.
            if (!isMiRec) {
                orderAssignMobileReq.setRevUser(mLocationBean.getUserCode());
                orderAssignMobileReq.setRevUserId(mLocationBean.getAccountId());
            }
            orderAssignMobileReq.setShipLatitude(latitude);
            orderAssignMobileReq.setShipLongitude(longitude);
            orderAssignMobileReq.setShipCustLinkMan(AppContext.getInstance().getAccountRealName());
            orderAssignMobileReq.setShipCustLinkTel(AppContext.getInstance().getUserBean().getTelephone());
            orderAssignMobileReq.setShipCustProvide(provinceCode);
            orderAssignMobileReq.setShipCustCity(cityCode);
            orderAssignMobileReq.setShipCustCounty(countyCode);
            orderAssignMobileReq.setShipCustAddr(address);
            dataList.add(orderAssignMobileReq);
        }
        req.setMobileOrderAssignReqList(dataList);
        mOrderAssignTask = new MobileOrderAssignTask(req,this);
        excuteTask(mOrderAssignTask);
    }

    private void showMessageDialog(final @StringRes int string) {
        // The message is formatted with the receiver's user name, so this dialog needs
        // mLocationBean; both callers reach it only after seeOffer has set it.
        final MessageDialog dialog = new MessageDialog(context, getString(string, mLocationBean.getUserName()), getString(R.string.cmd_confirm), null);
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                Intent intent;
                Class aClass;
                // MainActivity is the default destination. A transfer posts status 31; anything
                // else posts 8 and goes to the map list when the "mi_map" preference is on. The
                // event is sticky so the activity started next can still read it, and this screen
                // then finishes.
                aClass = NewOrderManagerMainActivity.class;
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                if (string == R.string.transfer_W_success_txt){
                    event.setOrderStatus(31);
                } else {
                    event.setOrderStatus(8);
                    boolean isChecked = SPUtils.getBoolean("mi_map", false);
                    if (isChecked){
                        event.setMobileOrderList(mListBeen);
                        aClass = NewOrderManagerMapListActivity.class;
                    }
                }
                EventBus.getDefault().postSticky(event);
                intent = new Intent(context, aClass);
                startActivity(intent);
                finish();
            }
            @Override
            public void doCancel() {
            }
        });
        dialog.show();
    }

    private void showMessageDialog() {
        // Same event logic without a receiver name. Unlike the named dialog it never posts 31 and
        // does not call finish().
        final MessageDialog dialog = new MessageDialog(context,getString(R.string.broadcast_success_txt),getString(R.string.cmd_confirm),null);
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                event.setOrderStatus(8);
                Class aClass;
                boolean isChecked = SPUtils.getBoolean("mi_map", false);
                if (isChecked){
                    event.setMobileOrderList(mListBeen);
                    aClass = NewOrderManagerMapListActivity.class;
                }else {
                    aClass = NewOrderManagerMainActivity.class;
                }
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent(context,aClass);
                startActivity(intent);
            }
            @Override
            public void doCancel() {
            }
        });
        dialog.show();
    }
    /**
     * Switching the product radio re-queries users with scope 2 for transport or 1 for delivery;
     * any other checked id makes no request.
     */
    private RadioGroup.OnCheckedChangeListener myOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (group.getId() == R.id.order_product) {
                int type;
                /*输入类型，1同城送件,2城际送件,*/
                if (group.getCheckedRadioButtonId() == R.id.order_transport) {
                    type = 2;
                } else if (group.getCheckedRadioButtonId() == R.id.order_delivery) {
                    type = 1;
                } else {
                    return;
                }
                queryUsersByLocation(type);
            }
        }
    };
}
