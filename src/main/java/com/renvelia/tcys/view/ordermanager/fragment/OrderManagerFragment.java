/*
 * Shows a paged list of orders filtered by the status passed to newInstance, and runs the confirm
 * flow for a single order. Pull-to-refresh and load-more both go through getDataFromServer. Its
 * reply comes back in onTaskSuccess and is merged by updateData, and the task fields let
 * onTaskSuccess tell which request a response answers. A batch-choice mode is kept in step between
 * the adapter, the select-all checkbox and the bottom bar, and is left on back press or whenever
 * data reloads. To confirm an order, sendVerifyCode(event) stores the event, then either opens SMS
 * verification or first asks the server whether a captcha is needed.
 */
package com.renvelia.tcys.view.ordermanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.system.network.request.NeedSendCaptchaReq;
import com.renvelia.system.network.response.NeedSendCaptchaRes;
import com.renvelia.system.network.task.NeedSendCaptchaTask;
import com.renvelia.system.view.SmsVerifyActivity;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListReq;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.cityexpress.system.network.response.MobileUserOrderListRes;
import com.renvelia.cityexpress.system.network.task.MobileUserOrderListTask;
import com.renvelia.cityexpress.system.network.task.OrderOperateTask;
import com.renvelia.tcys.system.network.task.UserOrderOperateTask;
import com.renvelia.tcys.view.ordermanager.adapter.OrderManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for clicks, refresh and load-more, batch mode toggling and choice
 * counts, and as the callback for every network task it starts.
 */
public class OrderManagerFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener, BaseMultiChoiceAdapter.OnChoiceChangeListener, OnRefreshLoadmoreListener {
    private static final String ARG_PARAM = "param";
    private SmartRefreshLayout mRefreshLayout;
    private OrderManagerAdapter mDispatchAdapter;
    private CheckBox mCheckBox;
    private TextView mBatchOperation;
    private TextView mChoiceNum;
    private View mView;
    /**
     * Order status filter read from the arguments in initView and sent as orderStatue on every
     * list request.
     */
    private int flag;
    private MobileUserOrderListTask mTask;
    /**
     * Handed to the adapter; its size is the start offset for load-more, and removeDataById edits
     * it in place.
     */
    private List<MobileUserOrderListBean> mList = new ArrayList<>();
    private OrderOperateTask orderOperateTask;
    private UserOrderOperateTask userOrderOperateTask;
    private NeedSendCaptchaTask mSendCaptchaTask;
    /**
     * Order awaiting confirmation, set by sendVerifyCode(data) and read again by sendVerifyCode()
     * and option() once the captcha check answers.
     */
    private OrderStatusChangeEvent mEvent;


    /**
     * Stores param under ARG_PARAM; initView expects this bundle and reads it back as flag.
     */
    public static OrderManagerFragment newInstance(int param) {
        OrderManagerFragment instance = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM, param);
        instance.setArguments(bundle);
        return instance;

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_manager;
    }


    @Override
    protected void initView(View view) {
        // Falls back to status 1 when the bundle has no value under ARG_PARAM.
        flag = getArguments().getInt(ARG_PARAM, 1);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mCheckBox = (CheckBox) view.findViewById(R.id.cb_multi_choice);
        mBatchOperation = (TextView) view.findViewById(R.id.tv_multi_choice);
        mView = view.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) view.findViewById(R.id.tv_choice_num);
        mDispatchAdapter = new OrderManagerAdapter(R.layout.item_order_manager_tcys, mList, getActivity());
        FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(getBaseActivity());
        mDispatchAdapter.setOnOpenOrCloseChoiceListener(this);
        mDispatchAdapter.setOnChoiceChangeListener(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mDispatchAdapter.bindToRecyclerView(recyclerView);
        // initListener later looks up a tap target inside this empty view, so it has to be set
        // here first.
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);
        mRefreshLayout.setEnableLoadmore(true);

    }

    @Override
    protected void initListener(View view) {
        // autoRefresh in refresh() reaches onRefresh only through this listener.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        // Batch button clicks and select-all toggles are handled by the adapter itself.
        mBatchOperation.setOnClickListener(mDispatchAdapter);
        mCheckBox.setOnCheckedChangeListener(mDispatchAdapter);
        mView.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {
        refresh();
    }


    @Override
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }


    /**
     * Asks for one page of 10 orders for the current account and the flag status, starting at
     * record start; for example, start 20 asks from record 20 onward.
     */
    private void getDataFromServer(int start) {
        MobileUserOrderListReq req = new MobileUserOrderListReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setStartRecord(start);
        req.setPageSize(10);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderStatue(flag);
        mTask = new MobileUserOrderListTask(req, this);
        getBaseActivity().excuteTask(mTask);
    }


    /**
     * A pull-to-refresh replaces the list, and a load-more appends to it. Both isRefreshing checks
     * must run before finishRefresh, so the spinner is closed only after the data step. When the
     * adapter's item count reaches the server's total, load-more is switched off; for example, a
     * total of 23 stops after pages of 10, 10 and 3.
     */
    private void updateData(List<MobileUserOrderListBean> data, int count) {
        if (mRefreshLayout.isRefreshing()) {
            mList.clear();
            mDispatchAdapter.notifyDataSetChanged();
        }
        // An empty page still notifies, so the empty view shows after a refresh has cleared the
        // list.
        if (data == null || data.isEmpty()) {
            mDispatchAdapter.notifyDataSetChanged();
        } else {
            mDispatchAdapter.addData(data);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        if (mDispatchAdapter.getItemCount() == count) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses arriving after the activity is gone or finishing are dropped, and super is
        // skipped too.
        if (null == getBaseActivity()) {
            return;
        }

        if (getBaseActivity().isFinishing()) {
            return;
        }
        // Each task field is matched against the response, so only the request that produced it
        // handles it.
        if (mTask != null && mTask.match(response)) {
            MobileUserOrderListRes mobileUserOrderListRes = (MobileUserOrderListRes) response;
            int count = mobileUserOrderListRes.getRecordCount();
            List<MobileUserOrderListBean> data = mobileUserOrderListRes.getData();
            updateData(data, count);
        } else if (null != userOrderOperateTask && userOrderOperateTask.match(response)) {
            OrderStatusChangeEvent e = new OrderStatusChangeEvent();
            e.setOrderStatus(4);
            EventBus.getDefault().post(e);
        } else if (null != orderOperateTask && orderOperateTask.match(response)) {
            OrderStatusChangeEvent e = new OrderStatusChangeEvent();
            e.setOrderStatus(4);
            EventBus.getDefault().post(e);
        } else if (null != mSendCaptchaTask && mSendCaptchaTask.match(response)) {
            NeedSendCaptchaRes res = (NeedSendCaptchaRes) response;
            if (res.isNeedCaptcha()) {
                sendVerifyCode();
            } else {
                option();
            }
        }
        super.onTaskSuccess(response);
    }


    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        // Ignored once the fragment is destroyed, before super or any view is touched.
        if (isFragmentDestroy) return;
        super.onTaskError(taskId, errorCode, errorMessage);
        // Stops whichever spinner is running so a failed request does not leave the layout
        // refreshing or loading; the list stays as it was.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while batch choice is open, closing it instead.
        return exitCheckState();
    }

    /**
     * 退出选择状态
     */
    private boolean exitCheckState() {
        if (mDispatchAdapter != null && mDispatchAdapter.isChoice()) {
            onOpenOrCloseChoice(false, 0);
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_view:
                refresh();
                break;
            default:
        }
    }

    /**
     * 开启或者关闭批量选择
     *
     * @param open 开启批量选择
     */
    @Override
    public void onOpenOrCloseChoice(boolean open, int orderType) {
        // Closing clears the adapter's choices, unchecks select-all and hides the bottom bar.
        if (!open) {
            mDispatchAdapter.exitChoice();
            // The adapter is this checkbox's change listener, so the broadcasting flag marks the
            // uncheck as programmatic while it happens.
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            // Each known order type picks the batch button's label; any other value keeps the
            // label already shown.
            switch (orderType) {
                case 4:
                    mBatchOperation.setText(R.string.cmd_dispatch);
                    break;
                case 2:
                    mBatchOperation.setText(R.string.cmd_delivery);
                    break;
                case 1:
                    mBatchOperation.setText(R.string.cmd_received);
                    break;
                case 128:
                    mBatchOperation.setText(R.string.cmd_delivery_verify);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Removes the first order with this id and animates its row out; an unknown id changes
     * nothing. The break ends the loop right after the removal, before the for-each iterator sees
     * the changed list.
     */
    public void removeDataById(int orderId) {
        for (MobileUserOrderListBean bean : mList) {
            if (null != bean && bean.getOrderId() == orderId) {
                int index = mList.indexOf(bean);
                mList.remove(bean);
                // The adapter position equals the index in mList.
                mDispatchAdapter.notifyItemRemoved(index);
                break;
            }
        }
    }


    @Override
    public void onChoiceChange(int checkedNum) {
        // A checked count equal to the adapter's total turns select-all on, and a lower count
        // turns it off; for example, 3 of 3 checks it and 2 of 3 unchecks it.
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, checkedNum));
        if (checkedNum == mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(true);
            mDispatchAdapter.setBroadcasting(false);
        } else if (checkedNum < mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
        }
    }


    /**
     * When the current city is known, the server decides through the captcha task; otherwise SMS
     * verification opens right away.
     */
    public void sendVerifyCode(OrderStatusChangeEvent data) {
        mEvent = data;
        if (isSend()) return;
        sendVerifyCode();
    }

    /**
     * Needs mEvent set; opens SMS verification with the event's phone, standby phone and booking
     * number.
     */
    private void sendVerifyCode() {
        Intent intent = new Intent(getContext(), SmsVerifyActivity.class);
        intent.putExtras(SmsVerifyActivity.makeBundle(mEvent.getPhone(), mEvent.getBusiBookNo(), mEvent.getStandbyPhone(), SmsVerifyActivity.SMS_DELIVERY_CONFIRMATION_TWO));
        startActivity(intent);
    }


    /**
     * Asks the server whether a captcha is needed for the current city; false if the city is unknown.
     */
    private boolean isSend() {
        // The city comes from the GPS manager's location and is looked up by name in the local
        // Realm CityInfo table.
        LocationInfo mLocationInfo = GPSMgr.getInstance(getBaseActivity()).getLocationInfo();
        if (mLocationInfo != null) {
            CityInfo info = AppContext.getGlobalRealm()
                    .where(CityInfo.class).equalTo("cityName", mLocationInfo.getCity()).findFirst();
            if (info != null) {
                NeedSendCaptchaReq req = new NeedSendCaptchaReq();
                req.setProductType(mEvent.getProductType());
                req.setBizType("2");
                req.setCityId(info.getCityId());
                req.setBusiNo(mEvent.getBusiBookNo());
                mSendCaptchaTask = new NeedSendCaptchaTask(req, this);
                getBaseActivity().excuteTask(mSendCaptchaTask);
                // Returning true tells the caller to wait for onTaskSuccess instead of opening SMS
                // verification now.
                return true;
            }
        }
        return false;
    }


    /**
     * Operates the given order directly with operate type 4 through OrderOperateTask, including
     * its scheducarno.
     */
    public void option(OrderStatusChangeEvent data) {
        OrderOperateReq req = new OrderOperateReq();
        req.setOrderId(data.getOrderId());
        req.setScheducarno(data.getScheducarno());
        req.setOrderFrom(data.getOrderFrom());
        req.setBusiBookNo(data.getBusiBookNo());
        req.setOperateType(4);
        orderOperateTask = new OrderOperateTask(req, this);
        getBaseActivity().excuteTask(orderOperateTask);
    }


    /**
     * Same operation for mEvent after the captcha check says none is needed, sent through
     * UserOrderOperateTask and without scheducarno.
     */
    public void option() {
        OrderOperateReq req = new OrderOperateReq();
        req.setOrderId(mEvent.getOrderId());
        req.setOrderFrom(mEvent.getOrderFrom());
        req.setBusiBookNo(mEvent.getBusiBookNo());
        req.setOperateType(4);
        userOrderOperateTask = new UserOrderOperateTask(req, this);
        getBaseActivity().excuteTask(userOrderOperateTask);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The loaded row count becomes the next start record, and any batch choice is then closed.
        getDataFromServer(mList.size());
        exitCheckState();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which updateData may have switched off, before asking for the
        // first page from record 0.
        mRefreshLayout.setLoadmoreFinished(false);
        getDataFromServer(0);
        exitCheckState();
    }
}
