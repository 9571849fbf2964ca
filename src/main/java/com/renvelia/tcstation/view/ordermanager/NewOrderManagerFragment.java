/*
 * Shows one page of orders in a pull-to-refresh list whose contents and actions depend on an
 * integer flag from the fragment arguments, and starts operations on single or selected orders.
 * Refresh and load-more go through getDataFromServer, which asks TakeOrderManager for flags 1 and
 * 2 and sends a paged order-list request for other flags. List results end in updateData, which
 * either replaces or extends mList. Each operation method stores its task in a field, and
 * onTaskSuccess matches a response against those fields; most successes post an
 * OrderStatusChangeEvent with a status code. In map mode the list is read from a cache, the search
 * box is hidden and refresh is switched off.
 */
package com.renvelia.tcstation.view.ordermanager;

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
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.common.LocationUtil;
import com.renvelia.global.ACache;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.event.MiBubbleChangeEvent;
import com.renvelia.global.network.GetServerTimeReq;
import com.renvelia.global.network.GetServerTimeRes;
import com.renvelia.global.network.GetServerTimeTask;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.order.system.events.CancelOrderEvent;
import com.renvelia.order.view.make.CancelOrderActivity;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.system.network.request.BaseOrderIdReq;
import com.renvelia.system.network.request.NeedSendCaptchaReq;
import com.renvelia.system.network.response.NeedSendCaptchaRes;
import com.renvelia.system.network.task.LocalHandoverTask;
import com.renvelia.system.network.task.MiConfirmOrderTask;
import com.renvelia.system.network.task.NeedSendCaptchaTask;
import com.renvelia.system.view.SmsVerifyActivity;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.system.common.bean.WaitScheOrderInfo;
import com.renvelia.tcstation.system.network.request.NewMobileUserOrderListReq;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.tcstation.system.network.request.ScheduleCarOrderReq;
import com.renvelia.tcstation.system.network.request.UpdateRouthPathInfoReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListRes;
import com.renvelia.tcstation.system.network.task.GetGoodsMySelfTask;
import com.renvelia.tcstation.system.network.task.NewMobileUserOrderListTask;
import com.renvelia.tcstation.system.network.task.ScheduleCarOrderTask;
import com.renvelia.tcstation.system.network.task.UpdateRouthPathInfoTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新订单管理
 */
public class NewOrderManagerFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener
        , BaseMultiChoiceAdapter.OnChoiceChangeListener, OnRefreshLoadmoreListener, TextView.OnEditorActionListener {


    /**
     * Page type read from "key_name_one". Flags 1 and 2 are served by TakeOrderManager. The other
     * flags map to the order status sent in list requests: 4, 7, 10 and 14 give status 1; 5, 8, 11
     * and 15 give status 2; 9 gives status 3.
     */
    private int mFlag;
    /**
     * Each task field holds the latest request of its kind, so onTaskSuccess can tell which
     * request a response answers; a field that is still null is skipped there.
     */
    private NewMobileUserOrderListTask mTask;
    private GetGoodsMySelfTask getGoodsMySelfTask;
    private ScheduleCarOrderTask mCarOrderTask;
    private MiConfirmOrderTask mConfirmOrderTask;
    private LocalHandoverTask mLocalHandoverTaskTask;
    /**
     * Handed to the adapter at construction and holds every order loaded so far; its size is the
     * start record for load-more.
     */
    private List<MobileUserOrderListBeanEx> mList = new ArrayList<>();
    private NewOrderManagerAdapter mDispatchAdapter;
    private CheckBox mCheckBox;
    private TextView mBatchOperation;
    private TextView mChoiceNum;
    private View mView;
    /**
     * Created on the first fetch for flags 1 or 2 and reused for later fetches.
     */
    private TakeOrderManager mTakeOrderManager;
    private NeedSendCaptchaTask mSendCaptchaTask;
    private UpdateRouthPathInfoTask mInfoTask;
    /**
     * Set only by sendVerifyCode(event); option(), sendVerifyCode() and isSend() read the order
     * details from it, so that call must come first.
     */
    private OrderStatusChangeEvent mEvent;
    private GetServerTimeTask mGetServerTimeTask;
    /**
     * Read from "key_name_three"; when true the list comes from ACache, search is hidden, refresh
     * and load-more are disabled and initData skips the fetch.
     */
    private boolean isMap;
    private EditText mSearch;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Only the flag is stored, so the map flag falls back to false in initView.
     */
    public static NewOrderManagerFragment newInstance(int type) {
        NewOrderManagerFragment fragment = new NewOrderManagerFragment();
        Bundle args = new Bundle();
        args.putInt("key_name_one", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The caller supplies the whole bundle, including the "key_name_three" map flag if it is
     * wanted.
     */
    public static NewOrderManagerFragment newInstance(Bundle args) {
        NewOrderManagerFragment fragment = new NewOrderManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_new_order_manager;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = this.getArguments();
        // A missing flag gives 0, which takes the list-request branch with no order status set and
        // bubble type 4.
        mFlag = bundle.getInt("key_name_one", 0);
        isMap = bundle.getBoolean("key_name_three", false);
        SPUtils.putBoolean("mi_map",isMap);
        if (isMap) {
            // Map mode requires an order list cached under "a_cache_key_name_one"; it is copied
            // into mList before the adapter is built from it.
            mList.addAll((List<MobileUserOrderListBeanEx>) ACache.get(getBaseActivity()).getAsObject("a_cache_key_name_one"));
        }
        mSearch = (EditText) view.findViewById(R.id.et_search);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mCheckBox = (CheckBox) view.findViewById(R.id.cb_multi_choice);
        mBatchOperation = (TextView) view.findViewById(R.id.tv_multi_choice);
        mView = view.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) view.findViewById(R.id.tv_choice_num);

        mDispatchAdapter = new NewOrderManagerAdapter(mList, getContext(), mFlag);
        FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mDispatchAdapter.setOnOpenOrCloseChoiceListener(this);
        mDispatchAdapter.setOnChoiceChangeListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty view is set after binding, and initListener reads it back, so initView must
        // run before initListener.
        mDispatchAdapter.bindToRecyclerView(recyclerView);
        mDispatchAdapter.setEmptyView(R.layout.item_empty_view);
        // Outside map mode only load-more is switched on here; refresh keeps the layout's own
        // setting.
        if (isMap) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void initListener(View view) {
        // The empty view and its inner text both route clicks to onClick, which refreshes only for
        // the tv_empty_view id.
        mDispatchAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        mDispatchAdapter.getEmptyView().setOnClickListener(this);
        // The batch button and the select-all checkbox report directly to the adapter, not to this
        // fragment.
        mBatchOperation.setOnClickListener(mDispatchAdapter);
        mCheckBox.setOnCheckedChangeListener(mDispatchAdapter);
        mView.setOnClickListener(this);
        // Search is hidden for map mode and for the take-order flags 1 and 2; flags 14 and 15 get
        // the second hint and all other flags get the first.
        if (isMap || mFlag == 1 || mFlag == 2) {
            mSearch.setVisibility(View.GONE);
        } else {
            mSearch.setOnEditorActionListener(this);
            mSearch.setHint((mFlag == 14 || mFlag == 15) ? R.string.mi_search_hint_two : R.string.mi_search_hint_one);
        }
    }

    @Override
    protected void initData(View view) {
        if (!isMap) {
            // 拉取服务器数据
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with RESULT_OK is turned into an OrderStatusChangeEvent with status 25;
        // other results are ignored.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                event.setOrderStatus(25);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void refresh() {
        // autoRefresh triggers onRefresh through the registered listener, which fetches from
        // record 0.
        mRefreshLayout.autoRefresh();
    }

    /**
     * startRecord is the offset of the first order wanted: 0 on refresh, mList.size() on
     * load-more. A detached fragment fetches nothing.
     */
    private void getDataFromServer(int startRecord) {
        if (getBaseActivity() == null) {
            return;
        }
        // 1、2 是接单
        if (mFlag == 1 || mFlag == 2) {
            if (mTakeOrderManager == null) {
                mTakeOrderManager = new TakeOrderManager((BaseAppActivity) getBaseActivity());
                // TakeOrderManager results skip onTaskSuccess and go straight to updateData, so no
                // bubble event is posted for flags 1 and 2.
                mTakeOrderManager.setOnQueryTakeOrderListListener((list, totalCount) -> {
                    updateData(list, totalCount);
                });
            }
            if (mFlag == 1) {
                mTakeOrderManager.queryTakeOrderList(startRecord);
            } else {
                mTakeOrderManager.queryAssignOrderList(startRecord, isMap);
            }
        } else {
            NewMobileUserOrderListReq request = new NewMobileUserOrderListReq();
            request.setStartRecord(startRecord);
            // Pages hold 10 orders; after two pages mList has 20 entries, so the next load-more
            // asks from record 20.
            request.setPageSize(10);
            request.setOrderManagerFlag(mFlag);
            if (mFlag == 7 || mFlag == 14 || mFlag == 4 || mFlag == 10) {
                request.setOrderStatus(1);
            } else if (mFlag == 8 || mFlag == 15 || mFlag == 5 || mFlag == 11) {
                request.setOrderStatus(2);
                // Flag 15 also sends the current city, but only when LocationUtil has one.
                if (mFlag == 15 && !TextUtils.isEmpty(LocationUtil.getCityId())) {
                    request.setCurrentCityId(LocationUtil.getCityId());
                }
            } else if (mFlag == 9) {
                request.setOrderStatus(3);
            }
            request.setMapModule(isMap);
            // The trimmed search text goes with every request, so paging keeps the filter in use
            // when the list was loaded.
            request.setSearchCriteria(mSearch.getText().toString().trim());
            mTask = new NewMobileUserOrderListTask(request, this);
            getBaseActivity().excuteTask(mTask);

            // Flag 15 also fetches the server time; the first page runs it through the activity
            // and later pages through the task's own excute with the context.
            if (mFlag == 15) {
                GetServerTimeReq reqHs = new GetServerTimeReq();
                mGetServerTimeTask = new GetServerTimeTask(reqHs, this);
                if (startRecord == 0) {
                    getBaseActivity().excuteTask(mGetServerTimeTask);
                } else {
                    mGetServerTimeTask.excute(getContext());
                }
            }
        }
    }

    /**
     * On refresh the list is cleared first, so the new page replaces it; on load-more the page is
     * appended. Load-more is then closed once the adapter count equals recordCount: with 23
     * records the count goes 10, 20, 23 and only the third page closes it.
     */
    private void updateData(List<MobileUserOrderListBeanEx> data, int recordCount) {
        if (mRefreshLayout.isRefreshing()) {
            mList.clear();
            mDispatchAdapter.notifyDataSetChanged();
        }
        // A null or empty page adds nothing, but the adapter is still notified, so a refresh that
        // returned nothing redraws the cleared list.
        if (data == null || data.isEmpty()) {
            mDispatchAdapter.notifyDataSetChanged();
        } else {
            mDispatchAdapter.addData(data);
        }
        // isRefreshing is read again here because it stays true until finishRefresh, which keeps
        // the clear-then-append above tied to the same refresh.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        if (mDispatchAdapter.getItemCount() == recordCount) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        // Responses that arrive while the activity is finishing are dropped before any branch and
        // before the base handler runs.
        if (getBaseActivity() != null && getBaseActivity().isFinishing()) {
            return;
        }
        // Branches are tested in this order and only the first matching task is handled.
        if (mTask != null && mTask.match(baseResponse)) {
            MobileUserOrderListRes response = (MobileUserOrderListRes) baseResponse;
            int count = response.getRecordCount();
            MiBubbleChangeEvent event = new MiBubbleChangeEvent();
            event.setNumber(count);
            // The bubble type follows the same flag groups as the order status in
            // getDataFromServer; any other flag gets type 4.
            if (mFlag == 7 || mFlag == 14 || mFlag == 4 || mFlag == 10) {
                event.setType(1);
            } else if (mFlag == 8 || mFlag == 15 || mFlag == 5 || mFlag == 11) {
                event.setType(2);
            } else if (mFlag == 9) {
                event.setType(3);
            } else {
                event.setType(4);
            }
            EventBus.getDefault().post(event);
            updateData(response.getData(), count);
        } else if (getGoodsMySelfTask != null && getGoodsMySelfTask.match(baseResponse)) {
            // A pick-up success posts status 4 with no toast, unlike the other operations, which
            // post 29, 23, 21 or 31 and show the server message.
            OrderStatusChangeEvent subEvent = new OrderStatusChangeEvent();
            subEvent.setOrderStatus(4);
            EventBus.getDefault().post(subEvent);
        } else if (mCarOrderTask != null && mCarOrderTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(29);
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(baseResponse.getResponseMessage());
        } else if (mConfirmOrderTask != null && mConfirmOrderTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(23);
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(baseResponse.getResponseMessage());
        } else if (mLocalHandoverTaskTask != null && mLocalHandoverTaskTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(21);
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(baseResponse.getResponseMessage());
        } else if (mInfoTask != null && mInfoTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderStatus(31);
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(baseResponse.getResponseMessage());
        } else if (mGetServerTimeTask != null && mGetServerTimeTask.match(baseResponse)) {
            GetServerTimeRes res = (GetServerTimeRes) baseResponse;
            // A null date is ignored; otherwise the adapter gets the date and redraws every row.
            if (res.getDate() != null) {
                mDispatchAdapter.setServerDate(res.getDate());
                // 向adapter 发送时间
                mDispatchAdapter.notifyDataSetChanged();
            }
        } else if (mSendCaptchaTask != null && mSendCaptchaTask.match(baseResponse)) {
            NeedSendCaptchaRes res = (NeedSendCaptchaRes) baseResponse;
            // When the server asks for a captcha the SMS screen opens; otherwise the pick-up
            // request is sent at once.
            if (res.isNeedCaptcha()) {
                sendVerifyCode();
            } else {
                option();
            }
        }
        // The base handler runs for every response that gets past the finishing check, whether or
        // not a branch matched.
        super.onTaskSuccess(baseResponse);
    }

    @Override
    public void onTaskError(long taskId, int iErrorNo, String strErrorMsg) {
        // After the view is destroyed, errors are dropped before the base handler and the refresh
        // layout are touched.
        if (isFragmentDestroy) {
            return;
        }
        super.onTaskError(taskId, iErrorNo, strErrorMsg);
        // Stopping whichever indicator is running lets the user pull or scroll again after a
        // failed fetch.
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
    public void onOpenOrCloseChoice(boolean isOpen, int type) {
        // While the checkbox is cleared, setBroadcasting is true, and the adapter listens to that
        // checkbox, so the change made in code is bracketed for it.
        if (!isOpen) {
            mDispatchAdapter.exitChoice();
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            // Types 8, 32, 1 and 64 choose the batch button label; any other type keeps the label
            // already shown.
            if (type == 8) {
                mBatchOperation.setText(R.string.cmd_dispatch);
            } else if (type == 32) {
                mBatchOperation.setText(R.string.cmd_send_car);
            } else if (type == 1) {
                mBatchOperation.setText(R.string.cmd_received);
            } else if (type == 64) {
                mBatchOperation.setText(R.string.scan_out);
            }
        }
    }

    private boolean exitCheckState() {
        // Returns false when the adapter does not exist yet, so back works before initView has
        // run.
        if (mDispatchAdapter != null && mDispatchAdapter.isChoice()) {
            onOpenOrCloseChoice(false, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning right after the removal stops the for-each loop, which would otherwise go on
     * iterating a list that changed during the loop. Null entries are skipped.
     */
    public void removeDataById(int id) {
        for (MobileUserOrderListBeanEx info : mList) {
            if (info != null && info.getOrderId() == id) {
                int index = mList.indexOf(info);
                mList.remove(info);
                // The adapter position equals the index in mList, since no row is placed ahead
                // of the orders.
                mDispatchAdapter.notifyItemRemoved(index);
                return;
            }
        }
    }

    /**
     * Sends the pick-up request with operate type 4 and transport type "2" for the order held in
     * mEvent; the reply is handled by the getGoodsMySelfTask branch.
     */
    public void option() {
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(mEvent.getOrderId());
        req.setBusiBookNo(mEvent.getBusiBookNo());
        req.setOperateType(4);
        req.setTransportType("2");
        getGoodsMySelfTask = new GetGoodsMySelfTask(req, this);
        getBaseActivity().excuteTask(getGoodsMySelfTask);
    }

    /**
     * 接货
     */
    public void option(int id, String busiBookNo) {
        // Same request as option(), but with the order id and booking number given directly
        // instead of read from mEvent.
        OrderOperateReq req = new OrderOperateReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(id);
        req.setBusiBookNo(busiBookNo);
        req.setOperateType(4);
        req.setTransportType("2");
        getGoodsMySelfTask = new GetGoodsMySelfTask(req, this);
        getBaseActivity().excuteTask(getGoodsMySelfTask);
    }


    /**
     * When isSend starts the captcha check, the flow continues in onTaskSuccess; when the location
     * or city is unknown, the SMS screen opens at once.
     */
    public void sendVerifyCode(OrderStatusChangeEvent event) {
        mEvent = event;
        if (isSend()) {
            return;
        }
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        Intent intent = new Intent(getBaseActivity(), SmsVerifyActivity.class);
        // The SMS screen receives the phone, booking number, standby phone and the self-delivery
        // mode taken from mEvent.
        intent.putExtras(SmsVerifyActivity.makeBundle(mEvent.getPhone(), mEvent.getBusiBookNo(), mEvent.getStandbyPhone(), SmsVerifyActivity.SMS_SELF_DELIVERY));
        getBaseActivity().startActivity(intent);
    }

    /**
     * Looks up the GPS city by name in the Realm city table; only a match starts the captcha check
     * and returns true.
     */
    private boolean isSend() {
        LocationInfo locationInfo = GPSMgr.getInstance(getBaseActivity()).getLocationInfo();
        if (locationInfo != null) {
            CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class).equalTo("cityName", locationInfo.getCity()).findFirst();
            if (cityInfo != null) {
                NeedSendCaptchaReq req = new NeedSendCaptchaReq();
                req.setProductType(mEvent.getProductType());
                req.setBizType("2");
                req.setCityId(cityInfo.getCityId());
                req.setBusiNo(mEvent.getBusiBookNo());
                mSendCaptchaTask = new NeedSendCaptchaTask(req, this);
                getBaseActivity().excuteTask(mSendCaptchaTask);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 多选状态选中的个数回调
     */
    @Override
    public void onChoiceChange(int num) {
        // The checkbox is checked when the count equals the number of selectable orders and
        // cleared when it is lower; a higher count leaves it as it is.
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, num));
        if (num == mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(true);
            mDispatchAdapter.setBroadcasting(false);
        } else if (num < mDispatchAdapter.getAllChoiceNum()) {
            mDispatchAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            mDispatchAdapter.setBroadcasting(false);
        }
    }

    /**
     * 批量指派
     */
    public void assignMutlToMs(List<MobileUserOrderListBeanEx> orders) {
        String province = AppContext.getInstance().getUserBean().getProvince();
        String city = AppContext.getInstance().getUserBean().getCity();
        String area = AppContext.getInstance().getUserBean().getCounty();
        BigDecimal staLatitude = AppContext.getInstance().getUserBean().getStaLatitude();
        BigDecimal staLongitude = AppContext.getInstance().getUserBean().getStaLongitude();
        String address = AppContext.getInstance().getUserBean().getAddress();
        ScheduleCarOrderReq req = new ScheduleCarOrderReq();
        List<WaitScheOrderInfo> list = new ArrayList<>();
        WaitScheOrderInfo item;
        for (MobileUserOrderListBeanEx info : orders) {
            item = new WaitScheOrderInfo();
            item.setEndStationShortName(info.getDestnLocus());
            item.setMobileBookingFormId(info.getOrderId());
            item.setStartStationAccountId(AppContext.getInstance().getAccountId());
            item.setBusiBookNo(info.getBusiBookNo());
            list.add(item);
        }
        req.setWaitScheOrderInfoList(list);
        // These are fixed values of the schedule request: role 3, transport type 1, product
        // "ITCYS" and broadcast flag "2".
        req.setDestRoleId(3);
        req.setTransportType(1);
        req.setProductType("ITCYS");
        req.setIsBroadcast("2");
        req.setShipLatitude(staLatitude);
        req.setShipLongitude(staLongitude);
        req.setShipCustLinkMan(AppContext.getInstance().getAccountRealName());
        req.setShipCustLinkTel(AppContext.getInstance().getUserBean().getTelephone());
        req.setShipCustProvide(province);
        req.setShipCustCity(city);
        req.setShipCustCounty(area);
        req.setShipCustAddr(address);
        mCarOrderTask = new ScheduleCarOrderTask(req, this);
        getBaseActivity().excuteTask(mCarOrderTask);
    }

    /**
     * mi 确认报价
     */
    public void confirmQuotation(int id) {
        BaseOrderIdReq req = new BaseOrderIdReq();
        req.setOrderId(id);
        mConfirmOrderTask = new MiConfirmOrderTask(req, this);
        getBaseActivity().excuteTask(mConfirmOrderTask);
    }


    /**
     * mi 取消原因
     */
    public void cancelOrder(CancelOrderEvent event) {
        Intent intent = new Intent();
        intent.putExtra("orderId", event.getOrderId());
        intent.putExtra("busiBookNo", event.getBusiBookNo());
        intent.putExtra("productType", event.getProductType());
        intent.setClass(getContext(), CancelOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 本地交接
     */
    public void localHandover(int id) {
        // A success posts status 21 and shows the server message.
        BaseOrderIdReq req = new BaseOrderIdReq();
        req.setOrderId(id);
        mLocalHandoverTaskTask = new LocalHandoverTask(req, this);
        getBaseActivity().excuteTask(mLocalHandoverTaskTask);
    }

    /**
     * 修改行驶路线
     */
    public void modifyLine(int id) {
        // Sends operate type 2 for the order; a success posts status 31.
        UpdateRouthPathInfoReq req = new UpdateRouthPathInfoReq();
        req.setOrderId(id);
        req.setOperateType(2);
        mInfoTask = new UpdateRouthPathInfoTask(req, this);
        getBaseActivity().excuteTask(mInfoTask);
    }

    /**
     * Only the first order with the id is found, and the removal goes through the adapter rather
     * than through mList.
     */
    public void deleteItem(int id) {
        int index = -1;
        // If no order has this id, index stays -1 and no row is removed.
        for (MobileUserOrderListBeanEx item : mList) {
            if (item.getOrderId() == id) {
                index = mList.indexOf(item);
                break;
            }
        }
        if (index >= 0) {
            mDispatchAdapter.remove(index);
        }
    }

    public void deleteItem(List<MobileUserOrderListBeanEx> removeList) {
        // removeAll drops every entry equal to one in removeList, then the whole list is redrawn.
        mList.removeAll(removeList);
        mDispatchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Fetches from the current list size and leaves multi-choice mode, so a selection is not
        // kept while the list grows.
        getDataFromServer(mList.size());
        exitCheckState();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reopens load-more, which updateData may have closed, before fetching from record 0.
        mRefreshLayout.setLoadmoreFinished(false);
        getDataFromServer(0);
        exitCheckState();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Hides the keyboard and refreshes; the fetch reads the current search text, and the
        // action is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            refresh();
            return true;
        }
        return false;
    }
}
