/*
 * Shows a paged order list with pull-to-refresh and load-more, and sends the follow, quote-confirm
 * and receipt-confirm requests for its items. Every page request also fires a server-time request,
 * and the date it returns is handed to the adapter. All replies arrive in onTaskSuccess, which
 * picks a branch by matching the response against the latest task of each kind. The adapter is
 * given mOrderQueryResList itself. mOrderListBean is set by showPopupWindow and must be in place
 * before a follow dialog button or followOrder runs, and initListener relies on the adapter and
 * refresh layout that initView builds.
 */
package com.renvelia.order.view.myorder;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.network.GetServerTimeReq;
import com.renvelia.global.network.GetServerTimeRes;
import com.renvelia.global.network.GetServerTimeTask;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.events.ConfirmQuoteEvent;
import com.renvelia.order.system.events.ConfirmRetrieveEvent;
import com.renvelia.order.system.events.ShowFollowPopupWindowEvent;
import com.renvelia.order.system.network.request.ConfirmQuoteRequest;
import com.renvelia.order.system.network.request.ConfirmRetrieveRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.OrderListRequest;
import com.renvelia.order.system.network.response.ConfirmQuoteResponse;
import com.renvelia.order.system.network.response.ConfirmRetrieveResponse;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.task.ConfirmQuoteTask;
import com.renvelia.order.system.network.task.ConfirmRetrieveTask;
import com.renvelia.order.system.network.task.FollowOrderTask;
import com.renvelia.order.system.network.task.QueryOrderListTask;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  订单列表页面
 */
public class NewMyOrderFragment extends BaseFragment{

    private static final String TAG = "NewMyOrderFragment";

    /** 订单列表数据 */
    private List<OrderQueryRes> mOrderQueryResList;
    private SmartRefreshLayout mSmartRefreshLayout;
    private NewOrderWaitListAdapter mOrderWaitListAdapter;

    /** 获取订单列表 */
    private QueryOrderListTask mQueryOrderListTask;
    /** 获取服务器时间 */
    private GetServerTimeTask mGetServerTimeTask;
    /** 报价 */
    private ConfirmQuoteTask mConfirmQuoteTask;
    /** 确认/收到回单 */
    private ConfirmRetrieveTask mConfirmRetrieveTask;
    /** 订单关注任务 */
    private FollowOrderTask mFollowOrderTask;
    /** 订单状态 */
    private int mOrderState = 1;
    /**
     * Item id and comma-separated item codes from the arguments, both sent with every list
     * request; the codes are split in updateListData.
     */
    private int mItemId;
    private String mItemCode;

    /** 订单关注弹框 */
    private BottomSheetDialog mFollowDialog;

    /** 外配组订单关注 */
    private BottomSheetDialog mSelectFollowDialog;
    /**
     * When true, an order that is not yet followed opens mSelectFollowDialog instead of
     * mFollowDialog; the flag is also passed to the adapter and to each list request.
     */
    private boolean mOrderType;/**订单类型-外配组/非外配组*/

    /**
     * Order whose follow dialog was opened last; followOrder, the dialog buttons and the follow
     * reply all read it.
     */
    private OrderQueryRes mOrderListBean;/**订单列表实体*/

    /**
     * 创建fragment
     */
    public static NewMyOrderFragment newInstance(Bundle bundle){
        NewMyOrderFragment fragment = new NewMyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewMyOrderFragment(){
        // The list exists from construction, so initView can hand this same object to the adapter,
        // and the refresh branch of onTaskSuccess clears this object.
        mOrderQueryResList = new ArrayList<OrderQueryRes>();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_new_my_order;
    }

    protected void initView(View view) {
        // 获取UI控件
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_order_list);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_order_list);

        // 设置RecyclerView
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(FastScrollLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //区分订单类型
        mOrderType = getArguments().getBoolean("bundle_key_order_type", false);
        // 设置RecyclerView Adapter
        mOrderWaitListAdapter = new NewOrderWaitListAdapter(mOrderQueryResList, mOrderType);
        mOrderWaitListAdapter.setFollowTag("NewMyOrderActivity");
        // The adapter's empty view must be set before initListener runs, because initListener
        // attaches a click handler to it.
        mOrderWaitListAdapter.bindToRecyclerView(recyclerView);
        // 设置空布局
        mOrderWaitListAdapter.setEmptyView(R.layout.item_empty_view);

        // Load-more is turned on here and turned off by onTaskSuccess once every record is loaded;
        // onRefresh turns it back on.
        mSmartRefreshLayout.setEnableLoadmore(true);
        // One listener serves both dialogs; both use the id dialog_cancel_btn for cancel, so a
        // cancel tap dismisses whichever dialog is open.
        DialogClickListener dialogClickListener = new DialogClickListener();//弹框点击事件

        // Dialog with two checkboxes, one for the shipper account and one for the receiver
        // account, used when following in the mOrderType mode.
        mSelectFollowDialog = new BottomSheetDialog(getContext());
        View selectFlowView = LayoutInflater.from(getContext()).inflate(R.layout.order_select_follow, null);
        mSelectFollowDialog.setContentView(selectFlowView);
        TextView selectDialogConfirm = (TextView) selectFlowView.findViewById(R.id.select_dialog_confirm);
        selectDialogConfirm.setOnClickListener(dialogClickListener);
        TextView selectDialogCancel = (TextView) selectFlowView.findViewById(R.id.dialog_cancel_btn);
        selectDialogCancel.setOnClickListener(dialogClickListener);
        // 关注订单弹出框
        mFollowDialog = new BottomSheetDialog(getContext());
        View followView = LayoutInflater.from(getContext()).inflate(R.layout.order_follow_dialog, null);
        mFollowDialog.setContentView(followView);
        TextView view1 = (TextView) followView.findViewById(R.id.dialog_confirm);
        view1.setOnClickListener(dialogClickListener);
        TextView cancel = (TextView) followView.findViewById(R.id.dialog_cancel_btn);
        cancel.setOnClickListener(dialogClickListener);
    }

    protected void initListener(View view) {
        // 加载更多
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts at the current item count, so with 20 rows shown the
                // request asks for records from offset 20.
                updateListData(mOrderWaitListAdapter.getItemCount());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the finished state that a previous full load may have set, so load-more
                // works again after a refresh.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                // Offset 0 marks a refresh; updateListData uses it to run the tasks through the
                // activity instead of directly.
                updateListData(0);
            }
        });

        // 空布局点击监听
        mOrderWaitListAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the load through the same pull-to-refresh path.
                refresh();
            }
        });
    }

    protected void initData(View view) {
        //获取参数
        Bundle data = getArguments();
        mOrderState = data.getInt("orderState");
        mItemId = data.getInt("quote_item_id");
        mItemCode = data.getString("quote_item_code");
        // autoRefresh fires onRefresh, so the first page loads through updateListData(0) like a
        // manual pull.
        refresh();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Only the latest list task is matched, so a reply to a replaced list task falls through
        // the list branch.
        if(mQueryOrderListTask != null && mQueryOrderListTask.match(response)){//订单列表

            if( !isFragmentDestroy ){
                getBaseActivity().dismissWaitingDlg();
            }
            // 刷新时过滤旧的数据
            if( mSmartRefreshLayout.isRefreshing() ){
                // Only a refresh replaces the rows, while load-more replies append. isRefreshing
                // is still true here because finishRefresh is called only further down.
                mOrderQueryResList.clear();
            }
            //更新列表
            OrderListResponse orderListResponse = (OrderListResponse)response;
            List<OrderQueryRes> list = orderListResponse.getData();
            if( list == null || list.isEmpty() ){
                // An empty page still redraws, so a refresh that cleared the list shows the empty
                // view.
                mOrderWaitListAdapter.notifyDataSetChanged();
            }else{
                mOrderWaitListAdapter.addData(list);
            }

            // Stops whichever spinner started this request.
            if( mSmartRefreshLayout.isRefreshing() ){
                mSmartRefreshLayout.finishRefresh();
            }else if( mSmartRefreshLayout.isLoading() ){
                mSmartRefreshLayout.finishLoadmore();
            }

            // Load-more stops when the row count equals the server total, for example a
            // recordCount of 45 with 45 rows loaded; this holds even when the last page was
            // exactly full.
            if( orderListResponse.getRecordCount() == mOrderWaitListAdapter.getItemCount() ){/**已加载完*/
                mSmartRefreshLayout.setLoadmoreFinished(true);/**列表正好用完,也需要设置*/
            }

            return;
        }

        if(mFollowOrderTask != null && mFollowOrderTask.match(response)){//订单关注

            // The flags still hold their state from before the request: if either side followed,
            // the request was an unfollow, so the unfollow toast is shown.
            int isFollow = mOrderListBean.getSenderFollow() == 1 || mOrderListBean.getReceiverFollow()== 1 ? 1 : 2;
            ToastUtils.toastLong(isFollow == 1 ? "取消关注成功" : "关注成功");

            int orderStatus = mOrderListBean.getStatus();
            int isJs = mOrderListBean.getIsJs();
            // Orders with status 1 or 2 and isJs 1 or 2 post an OrderStatusChangeEvent with status
            // 27 instead of refreshing this list directly; all other orders reload the list here.
            if( ( orderStatus == 1 || orderStatus == 2 ) && ( isJs == 1 || isJs == 2 ) ){
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                orderStatusChangeEvent.setOrderStatus(27);
                EventBus.getDefault().post(orderStatusChangeEvent);
            }else{
                refresh();
            }
            return;
        }

        if(mConfirmQuoteTask != null && mConfirmQuoteTask.match(response)){

            ConfirmQuoteResponse confirmQuoteResponse = (ConfirmQuoteResponse) response;
            // Only retCode 1 reloads the list; any other code leaves the rows as they were.
            if (confirmQuoteResponse.getRetCode() == 1) {
                refresh();
            }
            return;
        }

        if(mConfirmRetrieveTask != null && mConfirmRetrieveTask.match(response)){

            ConfirmRetrieveResponse retrieveResponse = (ConfirmRetrieveResponse)response;
            if (retrieveResponse.getRetCode() == 1) {
                refresh();
            }
            return;
        }

        if(mGetServerTimeTask != null && mGetServerTimeTask.match(response)){//服务器请求时间

            GetServerTimeRes getServerTimeRes = (GetServerTimeRes)response;
            // A null date keeps the adapter's previous server date; a non-null one redraws every
            // row against the new time.
            if( getServerTimeRes.getDate() != null ){
                //刷新时间更新
                mOrderWaitListAdapter.setServerDate(getServerTimeRes.getDate());
                mOrderWaitListAdapter.notifyDataSetChanged();
            }
            return;
        }
    }

    @Override
    public void onTaskError(long taskId, int errorType, String message) {
        // The base class handles the error first; afterwards the running spinner is stopped so the
        // layout does not stay in its loading state.
        super.onTaskError(taskId, errorType, message);

        // 结束刷新
        if(mSmartRefreshLayout.isRefreshing()){
            mSmartRefreshLayout.finishRefresh();
        }else if( mSmartRefreshLayout.isLoading() ){
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    // 点击需要弹出的pop
    public void showPopupWindow(ShowFollowPopupWindowEvent event) {
        // Stored before the null check, so a null order also clears mOrderListBean, and later
        // confirm taps then return early.
        mOrderListBean = event.getOrderQueryRes();
        if(mOrderListBean == null) return;
        int senderFollow = mOrderListBean.getSenderFollow();
        int receiverFollow = mOrderListBean.getReceiverFollow();
        // Title and button are looked up only in mFollowDialog; the select dialog keeps its own
        // fixed texts.
        TextView dialogTitle = (TextView) mFollowDialog.findViewById(R.id.dialog_title);
        TextView dialogConfirm = (TextView) mFollowDialog.findViewById(R.id.dialog_confirm);
        // If either side already follows, mFollowDialog is used as an unfollow prompt whatever
        // mOrderType is.
        if (senderFollow == 1 || receiverFollow == 1) {
            if (dialogTitle != null) {
                dialogTitle.setText(getString(R.string.order_unfollow_msg));
            }
            if(dialogConfirm != null){
                dialogConfirm.setText(getString(R.string.confirm));
            }
            mFollowDialog.show();
        }else {
            if (dialogTitle != null) {
                dialogTitle.setText("");
            }
            if(dialogConfirm != null){
                dialogConfirm.setText(getString(R.string.confirm_follow));
            }
            // For an order that is not yet followed, mOrderType decides between the two-checkbox
            // dialog and the plain confirm dialog.
            if (mOrderType){
                mSelectFollowDialog.show();
            }else {
                mFollowDialog.show();
            }
        }

    }

    // 确认报价
    public void confirmQuote(ConfirmQuoteEvent event) {
        ConfirmQuoteRequest confirmQuoteRequest = InitRequest.initConfirmQuoteRequest(event);
        // Keeping the new task in the field replaces the previous one, so onTaskSuccess reacts
        // only to the latest quote reply.
        mConfirmQuoteTask = new ConfirmQuoteTask(confirmQuoteRequest, NewMyOrderFragment.this);
        getBaseActivity().excuteTask(mConfirmQuoteTask);
    }

    // 确认 / 收到回单
    public void confirmRetrieve(ConfirmRetrieveEvent event) {
        ConfirmRetrieveRequest confimRetrieveRequest = InitRequest.initConfirmRetrieveRequest(event);
        // As with quotes, only the latest receipt task is matched in onTaskSuccess.
        mConfirmRetrieveTask = new ConfirmRetrieveTask(confimRetrieveRequest, NewMyOrderFragment.this);
        getBaseActivity().excuteTask(mConfirmRetrieveTask);
    }

    public void fleetQuoteResult() {
        // Reloads the list through the same onRefresh path as a pull.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * type is 1 to unfollow and 0 to follow, as the dialog handlers pass it; usernames is one
     * account name or two joined by a comma. mOrderListBean must already be set by
     * showPopupWindow.
     */
    public void followOrder(int type, String usernames) {

        //关闭弹框
        if(mFollowDialog != null && mFollowDialog.isShowing()){
            mFollowDialog.dismiss();
        }
        // Whichever dialog started the request is closed first.
        if(mSelectFollowDialog != null && mSelectFollowDialog.isShowing()){
            mSelectFollowDialog.dismiss();
        }

        // 发起任务
        mFollowOrderTask = new FollowOrderTask(InitRequest.initFollowOrderTask(AppContext.getInstance().getAccountId(), usernames, mOrderListBean.getBusiBookNo(), type, AppContext.getInstance().getAccountRealName()), NewMyOrderFragment.this);
        getBaseActivity().excuteTask(mFollowOrderTask,false);


    }

    @Override
    public void refresh() {
        // The layout exists only after initView, so a refresh requested earlier does nothing.
        if(mSmartRefreshLayout != null){
            mSmartRefreshLayout.autoRefresh();
        }
    }

    public void notifyDataSetChanged() {
        mOrderWaitListAdapter.notifyDataSetChanged();
    }

    // 加载订单列表数据，通过起始记录数，判断是否需要重新请求数据。
    // startRecord：起始记录数
    private void updateListData(int startRecord) {
        LogCat.d(TAG, "ref list record"+ mItemId + "/"+mOrderType + "/startRecord:" + startRecord + "/" + mOrderState);
        //订单列表请求
        OrderListRequest orderWaitListRequest = InitRequest.initOrderListRequest(null, null, mItemId, mOrderType, startRecord,mOrderState);
        // mItemCode "A,B" becomes the list ["A","B"]; an empty or null code sends no code filter.
        if( !TextUtils.isEmpty(mItemCode) ){
            orderWaitListRequest.setItemCodeList(Arrays.asList(mItemCode.split(",")));
        }

        // 查询我的指定订单
        mQueryOrderListTask = new QueryOrderListTask(orderWaitListRequest, this);
        // A refresh runs through the activity, and only while the activity is alive; load-more
        // runs the task directly with the fragment's context.
        if (startRecord == 0){//刷新或第一次查询订单列表
            if (getBaseActivity() != null && !getBaseActivity().isFinishing()){
                getBaseActivity().excuteTask(mQueryOrderListTask);
            }
        } else {//加载更多
            if (getContext() != null) {
                mQueryOrderListTask.excute(getContext());
            }
        }

        // 查询服务器时间
        GetServerTimeReq getServerTimeRequest = new GetServerTimeReq();
        // The server time is fetched again with every page, so the adapter's date follows each
        // list load.
        mGetServerTimeTask = new GetServerTimeTask(getServerTimeRequest, this);
        if (startRecord == 0){//刷新或第一次查询订单列表
            getBaseActivity().excuteTask(mGetServerTimeTask);
        } else {//加载更多
            mGetServerTimeTask.excute(getContext());
        }
    }

    /** 关注弹框点击事件 */
    private class DialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Cancel closes both dialogs if they are showing and sends nothing.
            if (id == R.id.dialog_cancel_btn){
                if(mSelectFollowDialog != null && mSelectFollowDialog.isShowing()){
                    mSelectFollowDialog.dismiss();
                }
                if(mFollowDialog != null && mFollowDialog.isShowing()){
                    mFollowDialog.dismiss();
                }

            }else if (id == R.id.dialog_confirm){
                if(mOrderListBean == null) return;
                Log.e("NewMyOrderFragment", "fo" + mOrderListBean.getSenderFollow());
                // Unfollows (1) when either side follows, otherwise follows (0), always for the
                // shipper account username.
                int isCancel = mOrderListBean.getSenderFollow() == 1 || mOrderListBean.getReceiverFollow() == 1 ? 1 : 0;
                followOrder(isCancel, mOrderListBean.getAcctUsername());
            }else if (id == R.id.select_dialog_confirm){
                CheckBox shipperBox = (CheckBox) mSelectFollowDialog.findViewById(R.id.select_one);
                CheckBox reBox = (CheckBox) mSelectFollowDialog.findViewById(R.id.select_two);
                // Returns without closing the dialog when either checkbox is missing from the
                // layout.
                if (shipperBox == null) return;
                if (reBox == null) return;
                String usernames = "";

                // Building the names: both boxes give "shipper,receiver", only the receiver box
                // gives the receiver name alone, because the comma is added only after a non-empty
                // part.
                if (shipperBox.isChecked()) usernames += mOrderListBean.getAcctUsername();
                if (reBox.isChecked()) {
                    usernames = TextUtils.isEmpty(usernames) ? usernames : usernames+",";
                    usernames += mOrderListBean.getReceiverAcctUsername();
                }
                if (!TextUtils.isEmpty(usernames)){
                    // This dialog only follows, so type is 0; the boxes are cleared for the next
                    // opening, and when nothing is checked the dialog just closes.
                    followOrder(0, usernames);
                    shipperBox.setChecked(false);
                    reBox.setChecked(false);
                } else {
                    if(mSelectFollowDialog != null && mSelectFollowDialog.isShowing()){
                        mSelectFollowDialog.dismiss();
                    }
                }
            }
        }
    }
}
