/*
 * Shows a paged list of orders filtered by the int flag passed to newInstance, and starts actions
 * on those orders. Loading runs through SmartRefreshLayout: refresh() triggers onRefresh or
 * onLoadmore, which call getDataFromServer with offset 0 or the current list size, and the
 * MobileUserOrderListTask result comes back through onTaskSuccess into updateData. The action
 * methods keep their task in a field so that onTaskSuccess can match each response to its request
 * and post an OrderStatusChangeEvent on EventBus. The adapter drives multi-choice mode through
 * onOpenOrCloseChoice and onChoiceChange, which keep the batch bar and the select-all checkbox in
 * step. Pressing back and loading any page both leave multi-choice mode.
 */
package com.renvelia.tcstation.view.ordermanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.order.system.events.CancelOrderEvent;
import com.renvelia.order.view.make.CancelOrderActivity;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.system.network.request.BaseOrderIdReq;
import com.renvelia.system.network.task.LocalHandoverTask;
import com.renvelia.system.network.task.MiConfirmOrderTask;
import com.renvelia.system.view.SmsVerifyActivity;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.system.common.bean.WaitScheOrderInfo;
import com.renvelia.tcstation.system.network.request.MobileUserOrderListReq;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.tcstation.system.network.request.ScheduleCarOrderReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListRes;
import com.renvelia.tcstation.system.network.task.GetGoodsMySelfTask;
import com.renvelia.tcstation.system.network.task.MobileUserOrderListTask;
import com.renvelia.tcstation.system.network.task.ScheduleCarOrderTask;
import com.renvelia.tcstation.view.ordermanager.adapter.OrderManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the adapter's choice listeners, as the refresh layout's refresh and
 * load-more listener, and as the click handler for the empty view and the batch bar.
 */
public class OrderManagerFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener,
        BaseMultiChoiceAdapter.OnChoiceChangeListener, OnRefreshLoadmoreListener {

    /**
     * newInstance stores the flag under this key, and initView reads it back with a default of 1.
     */
    private static final String ARG_PARAM = "param";

    private SmartRefreshLayout mRefreshLayout;
    private OrderManagerAdapter mDispatchAdapter;
    /**
     * Backing list shared with the adapter from construction; updateData and removeDataById change
     * it in place, and its size is the start offset for the next page.
     */
    private List<MobileUserOrderListBeanEx> mList;
    /**
     * Each task field keeps the latest request of its kind so that match() in onTaskSuccess can
     * route the response; a new request replaces the field, so only the newest of each kind is
     * recognised.
     */
    private MobileUserOrderListTask mTask;
    private GetGoodsMySelfTask getGoodsMySelfTask;
    private ScheduleCarOrderTask mCarOrderTask;
    private MiConfirmOrderTask mConfirmOrderTask;
    private LocalHandoverTask mLocalHandoverTaskTask;
    private CheckBox mCheckBox;
    private TextView mBatchOperation;
    private View mView;
    private TextView mChoiceNum;

    /**
     * Sent as the order status filter on every list request.
     */
    private int flag;

    /**
     * The list exists before initView so the adapter is built around a non-null list.
     */
    public OrderManagerFragment() {
        mList = new ArrayList<>();
    }

    public static OrderManagerFragment newInstance(int flagString) {
        OrderManagerFragment fragment = new OrderManagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, flagString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    protected void initView(View view) {
        // Falls back to 1 when the arguments do not carry the key.
        flag = getArguments().getInt(ARG_PARAM, 1);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mCheckBox = (CheckBox) view.findViewById(R.id.cb_multi_choice);
        mBatchOperation = (TextView) view.findViewById(R.id.tv_multi_choice);

        mView = view.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) view.findViewById(R.id.tv_choice_num);

        // The adapter wraps mList itself, so changes to mList must be followed by an adapter
        // notify.
        mDispatchAdapter = new OrderManagerAdapter(mList, getContext());
        FastScrollLinearLayoutManager mLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mDispatchAdapter.setOnOpenOrCloseChoiceListener(this);
        mDispatchAdapter.setOnChoiceChangeListener(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDispatchAdapter.bindToRecyclerView(mRecyclerView);
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);

        // Without this, onLoadmore would never fire and only the first page of 10 would load.
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    protected void initListener(View view) {
        // Both the empty view and its text call onClick, but onClick acts only on the
        // tv_empty_view id, so only the text triggers a refresh.
        mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mDispatchAdapter.getEmptyView().setOnClickListener(this);
        // The batch button and the select-all checkbox report straight to the adapter, not to this
        // fragment.
        mBatchOperation.setOnClickListener(mDispatchAdapter);
        mCheckBox.setOnCheckedChangeListener(mDispatchAdapter);
        mView.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {
        // The first load goes through the refresh animation, which calls onRefresh and so requests
        // offset 0.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one cancelOrder uses; when the cancel screen returns RESULT_OK, a
        // status event with code 25 is posted.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {//需要刷新一下数据
            OrderStatusChangeEvent ev = new OrderStatusChangeEvent();
            ev.setOrderStatus(25);
            EventBus.getDefault().post(ev);
        }
    }

    //1.刷新
    @Override
    public void refresh() {
        // SmartRefreshLayout shows its header and calls onRefresh, so refresh state is still
        // active when the response reaches updateData.
        mRefreshLayout.autoRefresh();
    }

    //2.向网络请求数据
    private void getDataFromServer(int index) {
        // Pages hold 10 records; index is the record offset, for example 0, then 10, then 20.
        MobileUserOrderListReq req = new MobileUserOrderListReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setStartRecord(index);
        req.setPageSize(10);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderStatue(flag);

        // Replacing mTask means a response to an earlier list request no longer matches.
        mTask = new MobileUserOrderListTask(req, this);
        getBaseActivity().excuteTask(mTask);
    }

    /**
     * Merges one page into the list and ends the active indicator. For example, with a total of 23
     * the pages bring the count to 10, 20 and then 23, and at 23 load-more is marked finished.
     */
    private void updateData(final List<MobileUserOrderListBeanEx> list, int total) {
        // Still refreshing means this is the offset-0 response, so old rows are cleared and
        // replaced, not appended to.
        if (mRefreshLayout.isRefreshing()) {
            mList.clear();
            mDispatchAdapter.notifyDataSetChanged();
        }

        if (list != null && !list.isEmpty()) {
            mDispatchAdapter.addData(list);
        } else {
            // With no new rows the adapter is still notified, so a cleared list is redrawn.
            mDispatchAdapter.notifyDataSetChanged();
        }

        // Only one indicator is ended, and refresh is checked first.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

        // Exact equality is required; a count that never equals the total leaves load-more
        // enabled.
        if (mDispatchAdapter.getItemCount() == total) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive while the host activity is finishing are dropped without reaching
        // super.
        if (getBaseActivity() != null && getBaseActivity().isFinishing()) {
            return;
        }
        if (mTask != null && mTask.match(response)) {
            //获取数据
            MobileUserOrderListRes ev = (MobileUserOrderListRes) response;
            int totalCount = ev.getRecordCount();
            updateData(ev.getData(), totalCount);
        } else if (getGoodsMySelfTask != null && getGoodsMySelfTask.match(response)) {//已取货
            OrderStatusChangeEvent ev = new OrderStatusChangeEvent();
            ev.setOrderStatus(4);
            EventBus.getDefault().post(ev);
        } else if (mCarOrderTask != null && mCarOrderTask.match(response)) {
            OrderStatusChangeEvent ev = new OrderStatusChangeEvent();
            ev.setOrderStatus(4);
            EventBus.getDefault().post(ev);
            String msg = response.getResponseMessage();
            ToastUtils.toastShort(msg);
        } else if (mConfirmOrderTask != null && mConfirmOrderTask.match(response)) {
            OrderStatusChangeEvent ev = new OrderStatusChangeEvent();
            ev.setOrderStatus(23);
            EventBus.getDefault().post(ev);
            String msg = response.getResponseMessage();
            ToastUtils.toastShort(msg);
        } else if (mLocalHandoverTaskTask != null && mLocalHandoverTaskTask.match(response)) {
            OrderStatusChangeEvent ev = new OrderStatusChangeEvent();
            ev.setOrderStatus(4);
            EventBus.getDefault().post(ev);
            String msg = response.getResponseMessage();
            ToastUtils.toastShort(msg);
        }
        // Super runs after the branch for every response that was not dropped above.
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskId, int errCode, String errMsg) {
        // After the fragment is destroyed, errors are ignored entirely, including super.
        if (isFragmentDestroy) {
            return;
        }
        super.onTaskError(taskId, errCode, errMsg);
        // Ending the indicator on failure lets the user pull or scroll again to retry.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when it closes multi-choice mode.
        return exitCheckState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty_view) {
            refresh();
        }
    }

    @Override
    public void onOpenOrCloseChoice(boolean open, int operation) {
        // The checkbox's change listener is the adapter (set in initListener), so the programmatic
        // uncheck is wrapped in setBroadcasting(true) and setBroadcasting(false), as in
        // onChoiceChange.
        if (!open) {
            mDispatchAdapter.exitChoice();
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            // Each operation code the adapter reports picks a label for the batch button; a code
            // not listed leaves the previous label.
            if (operation == 8) {
                mBatchOperation.setText(R.string.cmd_dispatch);
            } else if (operation == 32) {
                mBatchOperation.setText(R.string.cmd_send_car);
            } else if (operation == 1) {
                mBatchOperation.setText(R.string.cmd_received);
            } else if (operation == 16) {
                mBatchOperation.setText(R.string.cmd_transfer);
            } else if (operation == 64) {
                mBatchOperation.setText(R.string.scan_out);
            }
        }
    }

    /**
     * 退出多选模式
     *
     * @return true:当前是处于多选模式
     */
    private boolean exitCheckState() {
        // Returns false when the adapter has not been created yet or is not in choice mode.
        if (mDispatchAdapter != null && mDispatchAdapter.isChoice()) {
            onOpenOrCloseChoice(false, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 移除某条数据
     *
     * @param orderId
     */
    public void removeDataById(int orderId) {
        // Removes only the first bean with this id and skips null beans; with no match nothing
        // changes.
        for (MobileUserOrderListBeanEx bean : mList) {
            if (bean != null && bean.getOrderId() == orderId) {
                // The index is taken before removal, because notifyItemRemoved needs the old
                // position.
                int index = mList.indexOf(bean);
                mList.remove(bean);
                // The adapter position equals the list index, since no row is placed ahead of the
                // data.
                mDispatchAdapter.notifyItemRemoved(index);
                // Returning right after remove stops the for-each from going on over a list it
                // just changed.
                return;
            }
        }
    }

    /**
     * sendVerifyCode sets these, and the no-argument option() reads them.
     */
    public int orderId;
    public String busiBookNo;

    /**
     * 取货
     */
    public void option() {
        // Sends a pick-up request with operate type 4 and transport type "2" from the stored
        // fields; the reply lands in the getGoodsMySelfTask branch.
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBookNo);
        req.setOperateType(4);
        req.setTransportType("2");
        getGoodsMySelfTask = new GetGoodsMySelfTask(req, this);
        getBaseActivity().excuteTask(getGoodsMySelfTask);
    }

    /**
     * Same request as option(), but from the arguments; the stored fields are left untouched.
     */
    public void option(int orderId, String busiBookNo) {
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        req.setBusiBookNo(busiBookNo);
        req.setOperateType(4);
        req.setTransportType("2");
        getGoodsMySelfTask = new GetGoodsMySelfTask(req, this);
        getBaseActivity().excuteTask(getGoodsMySelfTask);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(int orderId, String busiBookNo, String mMobileNumber, String productType) {
        // Stores the order so that option() can send it later; the verify screen starts without a
        // request code, so onActivityResult gets nothing from it.
        this.orderId = orderId;
        this.busiBookNo = busiBookNo;
        Intent mIntent = new Intent(getBaseActivity(), SmsVerifyActivity.class);
        Bundle mBundle = SmsVerifyActivity.makeBundle(mMobileNumber, busiBookNo, productType, SmsVerifyActivity.SMS_SELF_DELIVERY);
        mIntent.putExtras(mBundle);
        getBaseActivity().startActivity(mIntent);
    }



    /*
      -------------------------------------------- Choice changed --------------------------------------------
     */
    @Override
    public void onChoiceChange(int currentChoiceNum) {
        // Updates the count label, then checks the select-all box when every choosable order is
        // selected and unchecks it when fewer are; a larger count leaves it alone.
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, currentChoiceNum));
        if (currentChoiceNum == mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(true);
            mDispatchAdapter.setBroadcasting(false);
        } else if (currentChoiceNum < mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
        }
    }

    /**
     * 平台批量分派站点
     */
    public void assignMutlToMs(List<MobileUserOrderListBeanEx> orders) {
        // The station's location comes from the user bean: its province, city and county go into
        // ShipCustProvide, ShipCustCity and ShipCustCounty in that order.
        String cityCode = AppContext.getInstance().getUserBean().getProvince();
        String countryCode = AppContext.getInstance().getUserBean().getCity();
        String districtCode = AppContext.getInstance().getUserBean().getCounty();
        BigDecimal latitude = AppContext.getInstance().getUserBean().getStaLatitude();
        BigDecimal longitude = AppContext.getInstance().getUserBean().getStaLongitude();
        String address = AppContext.getInstance().getUserBean().getAddress();
        ScheduleCarOrderReq req = new ScheduleCarOrderReq();
        List<WaitScheOrderInfo> waitScheOrderInfoList = new ArrayList<>();
        // Builds one entry per order, each with the current account as the start station; an empty
        // input still sends a request with an empty list.
        for (MobileUserOrderListBeanEx order : orders) {
            WaitScheOrderInfo bean = new WaitScheOrderInfo();
            bean.setEndStationShortName(order.getDestnLocus());
            bean.setMobileBookingFormId(order.getOrderId());
            bean.setStartStationAccountId(AppContext.getInstance().getAccountId());
            bean.setBusiBookNo(order.getBusiBookNo());
            waitScheOrderInfoList.add(bean);
        }
        req.setWaitScheOrderInfoList(waitScheOrderInfoList);
        // These fixed values are sent as they stand for every batch.
        req.setDestRoleId(3);
        req.setTransportType(1);
        req.setProductType("ITCYS");
        req.setIsBroadcast("2");
        req.setShipLatitude(latitude);
        req.setShipLongitude(longitude);
        req.setShipCustLinkMan(AppContext.getInstance().getAccountRealName());//TODO 秘书本身联系人
        req.setShipCustLinkTel(AppContext.getInstance().getUserBean().getTelephone());
        req.setShipCustProvide(cityCode);
        req.setShipCustCity(countryCode);
        req.setShipCustCounty(districtCode);
        req.setShipCustAddr(address);
        // The reply is handled in the mCarOrderTask branch of onTaskSuccess.
        mCarOrderTask = new ScheduleCarOrderTask(req, this);
        getBaseActivity().excuteTask(mCarOrderTask);
    }

    /**
     * Sends only the order id; the reply lands in the mConfirmOrderTask branch.
     */
    public void confirmQuotation(int orderId) {
        BaseOrderIdReq req = new BaseOrderIdReq();
        req.setOrderId(orderId);
        mConfirmOrderTask = new MiConfirmOrderTask(req, this);
        getBaseActivity().excuteTask(mConfirmOrderTask);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(CancelOrderEvent event) {
        // Passes the event's id, booking number and product type as extras; request code 2 links
        // the result to onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("orderId", event.getOrderId());
        intent.putExtra("busiBookNo", event.getBusiBookNo());
        intent.putExtra("productType", event.getProductType());
        intent.setClass(getContext(), CancelOrderActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Sends only the order id; the reply lands in the mLocalHandoverTaskTask branch.
     */
    public void localHandover(int orderId) {
        BaseOrderIdReq req = new BaseOrderIdReq();
        req.setOrderId(orderId);
        mLocalHandoverTaskTask = new LocalHandoverTask(req, this);
        getBaseActivity().excuteTask(mLocalHandoverTaskTask);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //滚动加载更多
        getDataFromServer(mList.size());
        exitCheckState();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        mRefreshLayout.setLoadmoreFinished(false);
        getDataFromServer(0);
        exitCheckState();
    }
}
