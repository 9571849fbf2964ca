/*
 * Lists the stations and couriers that can take a batch of pending orders, and assigns the orders
 * to the one the user picks. A pull-to-refresh calls queryMandWstation. onTaskSuccess filters the
 * response into QueryUsersByLocationBeanEx rows for the adapter and keeps the matching
 * CustomerListBean entries in data at the same indices. Picking a row stores it in mLocationBean
 * and mPosition. In state 1 a reassign operation is sent first and its success calls assign;
 * otherwise assign runs at once. assign branches on the row's scope, and a successful assignment
 * shows a confirm dialog that posts a sticky status event and opens the main order screen.
 */
package com.renvelia.cityexpress.view.ordermanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.QueryUsersByLocationBeanEx;
import com.renvelia.cityexpress.system.network.request.BatchAssignReq;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderAssignReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;
import com.renvelia.cityexpress.system.network.request.QueryMandWstationReq;
import com.renvelia.cityexpress.system.network.response.QueryMandWstationRes;
import com.renvelia.cityexpress.system.network.task.BatchAssignTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderAssignTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderOperateTask;
import com.renvelia.cityexpress.system.network.task.QueryMandWstationTask;
import com.renvelia.cityexpress.view.ordermanager.activity.MapOrderPendingActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.cityexpress.view.ordermanager.adapter.OrderPendingDispatchAdapter;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CityDataUtils;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.common.bean.AssignOrderBean;
import com.renvelia.system.common.bean.CustomerListBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.common.bean.order.GiPoint;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The task fields keep the last task issued of each kind, so the task callbacks can tell which
 * request a response or error belongs to by calling match on each non-null task.
 */
public class OrderManagerListFragment extends BaseFragment implements View.OnClickListener, OnSeeOfferListener, OnRefreshListener {

    /**
     * Fragment incoming parameter key name
     */
    private static final String ARG_PARAM = "param";

    /**
     * Orders to dispatch, read from the arguments in initData; the query and the reassign request
     * use only the first element's identifiers, while the assign requests cover every element.
     */
    private List<MobileUserOrderListBean> mListBeen;
    /**
     * A value of 1 makes seeOffer send the reassign operation before assigning.
     */
    private int mState;

    private OrderPendingDispatchAdapter mDispatchAdapter;

    private SmartRefreshLayout mRefreshLayout;

    private QueryMandWstationTask mWstationTask;
    private BatchAssignTask mAssignTask;
    private MobileOrderAssignTask mOrderAssignTask;
    private MobileOrderOperateTask mOperateTask;

    /**
     * The row chosen in seeOffer; assignToStation, assignToMs and showMessageDialog all read the
     * recipient from it, so they must not run before a row is picked.
     */
    private QueryUsersByLocationBeanEx mLocationBean;

    /**
     * After a successful query this holds only the entries that produced adapter rows, so index
     * mPosition refers to the same recipient in both lists.
     */
    private List<CustomerListBean> data;

    private int mPosition;

    /**
     * The keys used here must match the ones read in initData; the cast to Serializable throws if
     * the given list implementation is not serializable.
     */
    public static OrderManagerListFragment newInstance(int state, List<MobileUserOrderListBean> list) {
        OrderManagerListFragment fragment = new OrderManagerListFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_name_one", (Serializable) list);
        args.putInt("bundle_key_name_two", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_manager_list;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        mDispatchAdapter = new OrderPendingDispatchAdapter(R.layout.item_pending_dispatch);
        FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mDispatchAdapter.bindToRecyclerView(recyclerView);
        // initListener looks up tv_empty_view inside this empty view, so this call has to run
        // before the listener setup.
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);

        // Only refresh is enabled because one query returns the whole candidate list.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initListener(View rootView) {
        mRefreshLayout.setOnRefreshListener(this);

        mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);

        mDispatchAdapter.setOnSeeOfferListener(this);
    }

    @Override
    protected void initData(View rootView) {
        // Arguments come from newInstance; a fragment created any other way has no arguments and
        // fails here.
        mListBeen = (List<MobileUserOrderListBean>) getArguments().getSerializable("bundle_key_name_one");
        mState = getArguments().getInt("bundle_key_name_two");

        // autoRefresh leads to onRefresh and the query, which reads mListBeen, so the fields above
        // must be set first.
        OrderManagerListFragment.this.mRefreshLayout.autoRefresh();
    }

    /**
     * View的点击方法
     *
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // Tapping the empty view retries the same query as pull-to-refresh.
        if (v.getId() == R.id.tv_empty_view) {
            mRefreshLayout.autoRefresh();
        }
    }

    // 改派单重新改派
    private void reAssign() {
        // Only the first order's identifiers are sent, with operate type 6; an empty order list
        // would throw here. On success onTaskSuccess marks the host activity as reassigning and
        // then calls assign.
        MobileUserOrderListBean bean = mListBeen.get(0);
        MobileOrderOperateReq operateReq = new MobileOrderOperateReq();
        operateReq.setBusiBookNo(bean.getBusiBookNo());
        operateReq.setOrderId(bean.getOrderId());
        operateReq.setDispatchId(bean.getDispatchId());
        operateReq.setScheducarno(bean.getScheducarno());
        operateReq.setOperateType(6);

        mOperateTask = new MobileOrderOperateTask(operateReq, this);
        getBaseActivity().excuteTask(mOperateTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse requestBaseData) {
        super.onTaskSuccess(requestBaseData);
        // A response is routed by matching it against each stored task; tasks never issued are
        // still null and are skipped.
        if (mWstationTask != null && mWstationTask.match(requestBaseData)) {
            data = ((QueryMandWstationRes) requestBaseData).getData();
            // The refresh spinner is stopped before branching so it ends on both the empty and the
            // non-empty result.
            mRefreshLayout.finishRefresh();
            if (data.isEmpty()) {
                clearData();
                ToastUtils.toastShort(R.string.text_no_mi_or_wa_station_information);
            } else {
                List<QueryUsersByLocationBeanEx> collect = new ArrayList<>();
                List<CustomerListBean> kept = new ArrayList<>();
                for (CustomerListBean c :
                        data) {
                    String type = c.getType();
                    GiPoint giPoint = c.getGiPoint();
                    // Entries without an account are dropped, as are "M" entries without a point,
                    // because their coordinates are copied just below.
                    if (c.getUserAccountId() == null || ("M".equals(type) && giPoint == null)) {
                        continue;
                    }
                    QueryUsersByLocationBeanEx c2 = new QueryUsersByLocationBeanEx();
                    c2.setAddress(c.getAddress());
                    c2.setDistance(c.getDistance());
                    c2.setCustomerId(String.valueOf(c.getId()));
                    c2.setAccountId(c.getUserAccountId());
                    c2.setAcctUsername(c.getUserCode());
                    c2.setTelephone(c.getTelephone());
                    c2.setUserName(c.getUserName());
                    c2.setUserImg(c.getUserImg());
                    c2.setUserCode(c.getUserCode());
                    c2.setCustTtl(c.getCustTtl());
                    // Scope starts at 3 (station); an "M" entry becomes 4 when it has no route
                    // plan id and 5 when it has one. For example, an "M" entry with an empty
                    // idGiMiRoutePlan gets scope 4 and is later assigned through assignToMs.
                    int m = 3;
                    if (c.getType().equals("M")) {
                        c2.setLatitude(giPoint.getLatitude());
                        c2.setLongitude(giPoint.getLongitude());
                        m = TextUtils.isEmpty(c.getIdGiMiRoutePlan()) ? 4 : 5;
                    }
                    c2.setScope(m);
                    c2.setProvince(c.getProvince());
                    c2.setCity(c.getCity());
                    collect.add(c2);
                    kept.add(c);
                }
                // data keeps only the entries shown, so it lines up with the adapter list.
                data = kept;
                mDispatchAdapter.replaceData(collect);
            }
        } else if (mAssignTask != null && mAssignTask.match(requestBaseData)) {
            // Both success messages are formatted with the chosen recipient's user name inside
            // showMessageDialog.
            showMessageDialog(R.string.assign_station_success_txt);
        } else if (mOrderAssignTask != null && mOrderAssignTask.match(requestBaseData)) {
            showMessageDialog(R.string.assign_success_txt);
        } else if (mOperateTask != null && mOperateTask.match(requestBaseData)) {
            ((UserOrderPendingDispatchActivity) getBaseActivity()).setReassign(true);
            assign();
        }
    }

    /**
     * Request failed callback
     *
     * @param token      The current requested task ID
     * @param statusCode Error status code
     * @param message    Error message
     */
    @Override
    public void onTaskError(long token, int statusCode, String message) {
        super.onTaskError(token, statusCode, message);
        // Only query failures are handled: the list is emptied so no outdated candidates stay
        // selectable, and the spinner is stopped.
        if (mWstationTask != null && mWstationTask.match(token)) {
            clearData();
            mRefreshLayout.finishRefresh();
        }
    }

    private void queryMandWstation(@NonNull String type) {
        // With no orders there is no booking number to query by, so no request is made.
        if (mListBeen == null || mListBeen.isEmpty()) {
            return;
        }
        String busiBookNo = mListBeen.get(0).getBusiBookNo();
        QueryMandWstationReq queryMandWstationReq = new QueryMandWstationReq();
        queryMandWstationReq.setItemCode(type);
        queryMandWstationReq.setBusiNo(busiBookNo);
        queryMandWstationReq.setUserId(AppContext.getInstance().getAccountId());
        // The type asks the server for operator couriers.
        queryMandWstationReq.setType("OPERATOR_COURIER");// 快递员
        mWstationTask = new QueryMandWstationTask(queryMandWstationReq, this);
        getBaseActivity().excuteTask(mWstationTask);
    }

    private void clearData() {
        // The adapter's own backing list is cleared in place and redrawn; the data field is left
        // unchanged.
        mDispatchAdapter.getData().clear();
        mDispatchAdapter.notifyDataSetChanged();
    }

    // 分配给网点
    private void assignToStation() {
        // A single batch request carries the current account as sender, the chosen station as
        // receiver and one entry for each order.
        BatchAssignReq batchAssignReq = new BatchAssignReq();
        batchAssignReq.setAccountId(AppContext.getInstance().getAccountId());
        batchAssignReq.setAcctUsername(AppContext.getInstance().getAccountUserName());

        batchAssignReq.setToGFuserID(mLocationBean.getAccountId());
        batchAssignReq.setToGFuserName(mLocationBean.getAcctUsername());
        batchAssignReq.setToGFuserTTL(mLocationBean.getCustTtl());

        List<AssignOrderBean> orderList = new ArrayList<>();
        for (MobileUserOrderListBean bean : mListBeen) {
            AssignOrderBean item = new AssignOrderBean();
            item.setBusiBookNo(bean.getBusiBookNo());
            item.setOrderId(bean.getOrderId());
            item.setPredictValue(bean.getPredictValue());
            item.setPredictCurr(bean.getPredictCurr());

            orderList.add(item);
        }
        batchAssignReq.setOrderBeanList(orderList);
        mAssignTask = new BatchAssignTask(batchAssignReq, this);
        getBaseActivity().excuteTask(mAssignTask);
    }

    // 分配给快递员
    private void assignToMs() {
        // One sub-request is built per order, and each carries the same courier details from
        // mLocationBean, including the coordinates copied from its point in onTaskSuccess.
        BatchMobileOrderAssignReq batchReq = new BatchMobileOrderAssignReq();
        List<MobileOrderAssignReq> mobileOrderAssignReqList = new ArrayList<>();
        MobileOrderAssignReq mobileOrderAssignReq;
        for (MobileUserOrderListBean bean : mListBeen) {
            mobileOrderAssignReq = new MobileOrderAssignReq();
            mobileOrderAssignReq.setBusiBookNo(bean.getBusiBookNo());
            mobileOrderAssignReq.setOrderId(bean.getOrderId());
            mobileOrderAssignReq.setProductType("ITCKD");
            mobileOrderAssignReq.setStartRoleId(7);
            mobileOrderAssignReq.setDestRoleId(23);

            mobileOrderAssignReq.setRevUser(mLocationBean.getUserCode());
            mobileOrderAssignReq.setRevUserId(mLocationBean.getAccountId());
            mobileOrderAssignReq.setShipCustLinkMan(mLocationBean.getUserName());
            mobileOrderAssignReq.setShipCustLinkTel(mLocationBean.getTelephone());
            mobileOrderAssignReq.setShipLatitude(BigDecimal.valueOf(mLocationBean.getLatitude()));
            mobileOrderAssignReq.setShipLongitude(BigDecimal.valueOf(mLocationBean.getLongitude()));
            // Province and city names are converted to codes through CityDataUtils before sending.
            mobileOrderAssignReq.setShipCustProvide(CityDataUtils.getProvinceCode(mLocationBean.getProvince()));
            mobileOrderAssignReq.setShipCustCity(CityDataUtils.getCityCode(mLocationBean.getCity()));
            mobileOrderAssignReq.setShipCustAddr(mLocationBean.getAddress());
            mobileOrderAssignReqList.add(mobileOrderAssignReq);
        }
        batchReq.setMobileOrderAssignReqList(mobileOrderAssignReqList);
        mOrderAssignTask = new MobileOrderAssignTask(batchReq, this);
        getBaseActivity().excuteTask(mOrderAssignTask);
    }

    private void showMessageDialog(@StringRes int text) {
        // The message resource takes the recipient's user name as its format argument.
        final MessageDialog dialog = new MessageDialog(getContext(), getString(text, mLocationBean.getUserName()),
                getString(R.string.cmd_confirm), null);
        // With cancel disabled the dialog closes only through confirm, so the event and navigation
        // below always run once the user acknowledges it.
        dialog.setCancelable(false);
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        dialog.dismiss();
                                        OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                                        event.setOrderStatus(8);

                                        // The event is posted sticky so subscribers that register
                                        // after this call, such as those on the screen opened
                                        // next, still receive it.
                                        EventBus.getDefault().postSticky(event);
                                        Intent intent = new Intent(getContext(), OrderManagerMainActivity.class);
                                        startActivity(intent);

                                    }

                                    @Override
                                    public void doCancel() {
                                    }
                                }

        );
        dialog.show();
    }

    /**
     * Assigns the orders to the selected item
     *
     * @param position the position
     */
    @Override
    public void seeOffer(int position) {
        mPosition = position;
        // Adapter items are the QueryUsersByLocationBeanEx rows built in onTaskSuccess, so this
        // cast matches what replaceData received.
        mLocationBean = (QueryUsersByLocationBeanEx) mDispatchAdapter.getItem(position);
        if (mState == 1) {
            reAssign();
        } else assign();
    }

    private void assign() {
        // Scope values come from onTaskSuccess: 3 goes to the station batch, 4 to the courier
        // batch, and 5 opens the map screen; any other value does nothing.
        int scope = mLocationBean.getScope();
        if (scope == 3) {// 3：网点 4：快递员  5：M标的派件员
            assignToStation();
        } else if (scope == 4) {
            assignToMs();
        } else if (scope == 5) {
            Intent intent = new Intent(getContext(), MapOrderPendingActivity.class);
            // This relies on data and the adapter list being filtered together, so mPosition
            // selects the same recipient in both.
            intent.putExtra("data", data.get(mPosition));
            intent.putExtra("mobileUserOrderList", (Serializable) mListBeen);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The item code matches the product type that assignToMs sets on each order.
        queryMandWstation("ITCKD");
    }
}
