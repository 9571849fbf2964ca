/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by a status value given to
 * newInstance; for statuses 2 and 4 it also allows searching by booking number, typed or scanned.
 * getDataFromServer sends a request for up to 10 rows. onTaskSuccess matches each response against
 * the task field that sent it, and updateData merges list pages into mList, which is shared with
 * the adapter. The adapter drives multi-choice mode through onOpenOrCloseChoice and
 * onChoiceChange, and the fragment keeps the select-all checkbox in step. An operation on one
 * order stores its event in mEvent and may first ask the server whether an SMS captcha is needed,
 * then either opens SMS verification or sends the operate request.
 */
package com.renvelia.cityexpress.view.ordermanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListReq;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.cityexpress.system.network.response.MobileUserOrderListRes;
import com.renvelia.cityexpress.system.network.task.MobileUserOrderListTask;
import com.renvelia.cityexpress.system.network.task.OrderOperateTask;
import com.renvelia.cityexpress.system.network.task.UserOrderOperateTask;
import com.renvelia.cityexpress.view.ordermanager.adapter.OrderManagerAdapter;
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
import com.renvelia.system.scan.OrderScanActivity;
import com.renvelia.system.view.SmsVerifyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理
 */
public class OrderManagerFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener,
        BaseMultiChoiceAdapter.OnChoiceChangeListener, OnRefreshLoadmoreListener, TextView.OnEditorActionListener {
    /**
     * Bundle key under which newInstance stores the status filter that initView reads back into
     * flag.
     */
    private static final String ARG_PARAM = "param";
    private View mView;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mSearch;
    private View mScan;
    private CheckBox mCheckBox;
    private TextView mChoiceNum,mEmptyView;
    private TextView mBatchOperation;
    /**
     * Rows on screen; passed to the adapter's constructor and changed directly by updateData and
     * removeDataById.
     */
    private List<MobileUserOrderListBean> mList = new ArrayList<>();
    private OrderManagerAdapter mDispatchAdapter;
    /**
     * Order-status filter sent as orderStatue in every list request; values 2 and 4 also turn on
     * search and scan.
     */
    private int flag;
    /**
     * Latest list request; onTaskSuccess checks each response against it to recognise list pages.
     */
    private MobileUserOrderListTask mTask;
    private OrderOperateTask orderOperateTask;
    private UserOrderOperateTask userOrderOperateTask;
    private NeedSendCaptchaTask mSendCaptchaTask;
    /**
     * Order event held across sendVerifyCode(event), the captcha check reply and option(); the
     * no-argument sendVerifyCode and option read it, so it must be set before they run.
     */
    private OrderStatusChangeEvent mEvent;

    public static OrderManagerFragment newInstance(int param) {
        OrderManagerFragment fragment = new OrderManagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    protected void initView(View contentView) {
        // Falls back to status 1 when no argument was given.
        flag = getArguments().getInt(ARG_PARAM, 1);
        mSearch = (EditText) contentView.findViewById(R.id.et_search);
        mScan = contentView.findViewById(R.id.iv_scan);
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        mCheckBox = (CheckBox) contentView.findViewById(R.id.cb_multi_choice);
        mBatchOperation = (TextView) contentView.findViewById(R.id.tv_multi_choice);
        mView = contentView.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) contentView.findViewById(R.id.tv_choice_num);
        // 适配器的设置
        mDispatchAdapter = new OrderManagerAdapter(R.layout.item_user_order, mList, getActivity());
        FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(getBaseActivity());
        mDispatchAdapter.setOnOpenOrCloseChoiceListener(this);
        mDispatchAdapter.setOnChoiceChangeListener(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mDispatchAdapter.bindToRecyclerView(recyclerView);
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    protected void initListener(View contentView) {
        // Needs the adapter's empty view, which initView sets up, so this step has to come after
        // initView.
        mEmptyView = (TextView) mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view);
        mEmptyView.setOnClickListener(this);
        // 事件设置
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The batch button and the select-all checkbox report straight to the adapter rather than
        // to this fragment.
        mBatchOperation.setOnClickListener(mDispatchAdapter);
        mCheckBox.setOnCheckedChangeListener(mDispatchAdapter);
        mView.setOnClickListener(this);
        // 订单扫描搜索设置
        if (flag == 2 || flag == 4) {
            mSearch.setVisibility(View.VISIBLE);
            mScan.setVisibility(View.VISIBLE);
            mSearch.setOnEditorActionListener(this);
            mSearch.setHint(R.string.mi_search_hint_three);
            mScan.setOnClickListener(this);
        }
    }

    @Override
    protected void initData(View contentView) {
        refresh();
    }

    @Override
    public void refresh() {
        // autoRefresh shows the header and fires onRefresh, which fetches from offset 0.
        mRefreshLayout.autoRefresh();
    }

    /**
     * startRecord is the offset of the first row wanted; with 20 rows loaded, load-more asks for
     * up to 10 rows starting at 20.
     */
    private void getDataFromServer(int startRecord) {
        String keyword = mSearch.getText().toString();
        // Picks the empty-list message by whether a keyword is filtering the results.
        mEmptyView.setText(TextUtils.isEmpty(keyword) ? R.string.text_no_data_two : R.string.text_no_data_four);
        MobileUserOrderListReq req = new MobileUserOrderListReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setStartRecord(startRecord);
        req.setPageSize(10);
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderStatue(flag);
        req.setBusiBookNo(keyword);
        mTask = new MobileUserOrderListTask(req, this);
        getBaseActivity().excuteTask(mTask);
    }

    private void updateData(List<MobileUserOrderListBean> list, int recordCount) {
        // Rows are cleared only during pull-to-refresh, so a refresh replaces the list while
        // load-more appends to it.
        if (mRefreshLayout.isRefreshing()) mList.clear();
        // With no new rows, the adapter is still notified so that a list cleared above redraws as
        // empty.
        if (list == null || list.isEmpty()){
            mDispatchAdapter.notifyDataSetChanged();
        } else {
            mDispatchAdapter.addData(list);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // 判断是否完全加载
        if (mDispatchAdapter.getItemCount() == recordCount) mRefreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after the activity is gone or finishing are dropped before any
        // view is touched.
        if (getBaseActivity() == null) return;
        if (getBaseActivity().isFinishing()) return;
        if (mTask != null && mTask.match(response)) {
            MobileUserOrderListRes res = (MobileUserOrderListRes) response;
            int recordCount = res.getRecordCount();
            updateData(res.getData(), recordCount);
        } else if (userOrderOperateTask != null && userOrderOperateTask.match(response)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(4);
            EventBus.getDefault().post(event);
        } else if (orderOperateTask != null && orderOperateTask.match(response)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(4);
            EventBus.getDefault().post(event);
        } else if (mSendCaptchaTask != null && mSendCaptchaTask.match(response)) {
            NeedSendCaptchaRes mRes = (NeedSendCaptchaRes) response;
            if (mRes.isNeedCaptcha()) {
                sendVerifyCode();
            } else {
                option();
            }
        }
        // The base class gets every response after the routing above.
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskId, int errorType, String error) {
        // isFragmentDestroy comes from the base class; errors after destruction leave the views
        // alone.
        if (isFragmentDestroy) return;
        super.onTaskError(taskId, errorType, error);
        // Stops whichever spinner is running, so a failed page does not leave the list stuck in
        // refresh or load-more.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when it closed choice mode.
        return exitCheckState();
    }

    // 退出选择状态
    private boolean exitCheckState() {
        if (mDispatchAdapter != null && mDispatchAdapter.isChoice()) {
            // The type argument is ignored when closing.
            onOpenOrCloseChoice(false, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_empty_view) { // 刷新
            refresh();
        } else if (id == R.id.iv_scan) { // 点击跳转订单扫描页
            Intent i = new Intent(getContext(), OrderScanActivity.class);
            // Started with request code 1, which onActivityResult handles by putting the scanned
            // text into the search box.
            i.putExtra("key_name_one", 2);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onOpenOrCloseChoice(boolean isOpen, int type) {
        if (!isOpen) {
            mDispatchAdapter.exitChoice();
            // The checkbox's change listener is the adapter, so setBroadcasting(true) wraps this
            // programmatic uncheck and is cleared straight after.
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        // The type picks the batch button's label; any other type leaves the previous label in
        // place.
        switch (type) {
            case 1:
                mBatchOperation.setText(R.string.cmd_pickup);
                break;
            case 4:
                mBatchOperation.setText(R.string.cmd_dispatch);
                break;
            case 2:
                mBatchOperation.setText(R.string.cmd_delivery);
                break;
            case 128:
                mBatchOperation.setText(R.string.cmd_delivery_verify);
                break;
        }
    }

    //移除单个
    public void removeDataById(int orderId) {
        // The loop breaks right after the removal, so only the first matching row goes and the
        // for-each iterator never runs on after the list changed.
        for (MobileUserOrderListBean bean : mList) {
            if (bean == null || bean.getOrderId() != orderId) continue;
            int position = mList.indexOf(bean);
            mList.remove(bean);
            // The adapter position equals the list index, since no row is placed ahead of the
            // orders.
            mDispatchAdapter.notifyItemRemoved(position);
            break;
        }
    }

    public void sendVerifyCode(OrderStatusChangeEvent event) {
        // When isSend has started a captcha check, the flow continues in onTaskSuccess; otherwise
        // (no location, or no matching city) SMS verification opens at once.
        mEvent = event;
        if (isSend()) {
            return;
        }
        sendVerifyCode();
    }

    private boolean isSend() {
        // Maps the GPS city name to a city id through the local CityInfo table by exact name; if
        // either lookup fails, no request is sent and false is returned.
        LocationInfo locationInfo = GPSMgr.getInstance(getBaseActivity()).getLocationInfo();
        if (locationInfo != null) {
            CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class)
                    .equalTo("cityName", locationInfo.getCity()).findFirst();
            if (cityInfo != null) {
                NeedSendCaptchaReq req = new NeedSendCaptchaReq();
                req.setProductType(mEvent.getProductType());
                req.setBizType("2");
                req.setCityId(cityInfo.getCityId());
                req.setBusiNo(mEvent.getBusiBookNo());
                mSendCaptchaTask = new NeedSendCaptchaTask(req, this);
                getBaseActivity().excuteTask(mSendCaptchaTask);
                return true;
            }
        }
        return false;
    }

    private void sendVerifyCode() {
        // The sub booking number is used when it is non-empty, otherwise the main booking number.
        String busiBookNo = mEvent.getBusiBookNo();
        String subBusiBookNo = mEvent.getSubBusiBookNo();
        Intent i = new Intent(getContext(), SmsVerifyActivity.class);
        i.putExtras(SmsVerifyActivity.makeBundle(mEvent.getPhone(),
                TextUtils.isEmpty(subBusiBookNo) ? busiBookNo : subBusiBookNo,
                mEvent.getStandbyPhone(), 2));
        startActivity(i);
    }

    /**
     * Builds the operate request from the given event without touching mEvent; operate type is 4
     * either way, and orderStyle 1 goes to the user-order task while any other style goes to the
     * general order task.
     */
    public void option(OrderStatusChangeEvent event) {
        OrderOperateReq req = new OrderOperateReq();
        req.setOrderId(event.getOrderId());
        req.setScheducarno(event.getScheducarno());
        req.setOrderFrom(event.getOrderFrom());
        req.setBusiBookNo(event.getBusiBookNo());
        req.setOperateType(4);
        if (event.getOrderStyle() == 1) {
            userOrderOperateTask = new UserOrderOperateTask(req, this);
            getBaseActivity().excuteTask(userOrderOperateTask);
        } else {
            orderOperateTask = new OrderOperateTask(req, this);
            getBaseActivity().excuteTask(orderOperateTask);
        }
    }

    /**
     * Same request as option(event), but built from mEvent; reached when the captcha check reports
     * no captcha needed.
     */
    public void option() {
        OrderOperateReq req = new OrderOperateReq();
        req.setOrderId(mEvent.getOrderId());
        req.setScheducarno(mEvent.getScheducarno());
        req.setOrderFrom(mEvent.getOrderFrom());
        req.setBusiBookNo(mEvent.getBusiBookNo());
        req.setOperateType(4);
        if (mEvent.getOrderStyle() == 1) {
            userOrderOperateTask = new UserOrderOperateTask(req, this);
            getBaseActivity().excuteTask(userOrderOperateTask);
        } else {
            orderOperateTask = new OrderOperateTask(req, this);
            getBaseActivity().excuteTask(orderOperateTask);
        }
    }

    @Override
    public void onChoiceChange(int num) {
        // Keeps select-all in step: with 5 choosable orders, num 5 checks it and num 3 unchecks
        // it; a num above the total leaves it as it is.
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, num));
        if (num == mDispatchAdapter.getAllChoiceNum()) {
            // Wrapped in setBroadcasting as in onOpenOrCloseChoice, because the checkbox reports
            // to the adapter.
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(true);
            mDispatchAdapter.setBroadcasting(false);
        } else if (num < mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The offset equals the rows already loaded; choice mode is closed because the list is
        // about to change.
        getDataFromServer(mList.size());
        exitCheckState();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is turned back on before fetching the first page, since updateData may have
        // turned it off.
        mRefreshLayout.setLoadmoreFinished(false);
        getDataFromServer(0);
        exitCheckState();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action is handled; other actions return false so the default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            refresh();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // The scanned text is read under the same key used for the request extra, then a
                // refresh searches for it.
                mSearch.setText(data.getStringExtra("key_name_one"));
                refresh();
                break;
        }
    }
}
