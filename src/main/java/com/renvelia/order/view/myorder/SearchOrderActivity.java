/*
 * Searches the user's orders by a typed number and shows the results in a paged, pull-to-refresh
 * list. Follow/unfollow, quote confirmation and retrieve confirmation are also driven from here.
 * The search button, pull-to-refresh and load-more all go through getListData, which replaces the
 * single held list-query task. onTaskSuccess tells responses apart by matching them against the
 * four held task fields. EventBus events from the list rows open the follow dialogs or start the
 * confirm requests, and each successful change marks the screen so leaving it returns RESULT_OK.
 */
package com.renvelia.order.view.myorder;

import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.OrderTrackEvent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber for follow-popup, order-track and confirm events from the time initListener
 * registers it until onDestroy unregisters it.
 */
public class SearchOrderActivity extends BaseAppTitleActivity {

    private static final String TAG = "SearchOrderActivity";
    private EditText    et_search;
    private TextView    tv_search_cancel;
    /**
     * Read from the intent in initData and sent with every list query.
     */
    private int         mItemId;
    /**
     * A comma-separated code string; when non-empty, getListData splits it into the request's item
     * code list.
     */
    private String      mItemCode;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Passed to the adapter and to each list request; when true, a follow action opens the
     * two-choice dialog instead of the plain follow dialog.
     */
    private boolean mOrderType;
    private NewOrderWaitListAdapter mAdapter;

    /**
     * The list handed to the adapter at construction; onTaskSuccess clears it directly when a
     * first page arrives.
     */
    private List<OrderQueryRes> mOrderQueryResList = new ArrayList<>();

    /**
     * 保存当前操作的订单
     */
    private OrderQueryRes   mOrderListBean;

    private BottomSheetDialog mFollowDialog;
    private BottomSheetDialog mSelectFollowDialog;

    /**
     * Set after any follow, quote or retrieve change succeeds, so onBackPressed can report
     * RESULT_OK to the caller.
     */
    private boolean         mResultRefresh;


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_order_search;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.search_all_order));
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        tv_search_cancel.setText(R.string.search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_order_list);

        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//改变添加和移除动画

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_order_list);
        mOrderType = getIntent().getBooleanExtra("bundle_key_order_type", false);
        mAdapter = new NewOrderWaitListAdapter(mOrderQueryResList, mOrderType);
        // showPopupWindow accepts events carrying this tag, or no tag, and ignores all others.
        mAdapter.setFollowTag("SearchOrderActivity");
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mRefreshLayout.setEnableLoadmore(true);

        // One listener serves both dialogs; it dispatches on view id, and the cancel button id is
        // shared by both layouts.
        DialogClickListener dialogClickListener = new DialogClickListener();
        mSelectFollowDialog = new BottomSheetDialog(this);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.order_select_follow, null);
        mSelectFollowDialog.setContentView(bottomView);
        ((TextView)bottomView.findViewById(R.id.select_dialog_confirm)).setOnClickListener(dialogClickListener);
        ((TextView)bottomView.findViewById(R.id.dialog_cancel_btn)).setOnClickListener(dialogClickListener);

        mFollowDialog = new BottomSheetDialog(this);
        View bottomView2 = LayoutInflater.from(this).inflate(R.layout.order_follow_dialog, null);
        mFollowDialog.setContentView(bottomView2);
        ((TextView) bottomView2.findViewById(R.id.dialog_confirm)).setOnClickListener(dialogClickListener);
        ((TextView) bottomView2.findViewById(R.id.dialog_cancel_btn)).setOnClickListener(dialogClickListener);

    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy, so events are only received while this
        // screen exists.
        EventBus.getDefault().register(this);
        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query sends nothing; a non-empty one always asks for the first page.
                if(!TextUtils.isEmpty(et_search.getText().toString()))
                    getListData(0);
            }
        });

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The adapter's item count is used as the start offset, so with 20 rows loaded the
                // next request starts at 20.
                getListData(mAdapter.getItemCount());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which may have been marked finished by an earlier result
                // set that reached its total.
                mRefreshLayout.setLoadmoreFinished(false);
                getListData(0);
            }
        });


        mAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text present, autoRefresh runs the same path as pull-to-refresh and ends in
                // getListData(0).
                if (TextUtils.isEmpty(et_search.getText().toString()))
                    ToastUtils.toastShort("请输入单号");
                else
                    refresh();
            }
        });
    }

    @Override
    protected void initData() {
        mItemId = getIntent().getIntExtra("quote_item_id", 0);
        mItemCode = getIntent().getStringExtra("quote_item_code");

    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Held only for the latest list query; getListData overwrites it on every call.
     */
    private QueryOrderListTask mQueryOrderListTask;
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Only the latest list query is matched; an older task replaced by a newer getListData
        // call is no longer held, so its response falls through to the other branches. A
        // pull-to-refresh empties the list before appending, so page one replaces the old rows
        // instead of stacking under them; a search-button query is a first page too and does the same.
        if (mQueryOrderListTask != null && mQueryOrderListTask.match(response)) {
            if (!mRefreshLayout.isLoading()) {
                mOrderQueryResList.clear();
                mAdapter.notifyDataSetChanged();
                mRefreshLayout.setLoadmoreFinished(false);
            }

            OrderListResponse orderListResponse = (OrderListResponse) response;
            List<OrderQueryRes> resList = orderListResponse.getData();

            // On an empty page the adapter is still notified, so the rows cleared above disappear
            // and the empty view can show.
            if (resList != null && !resList.isEmpty())
                mAdapter.addData(resList);
            else
                mAdapter.notifyDataSetChanged();

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            } else if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore();
            }
            /**
             *  真个列表的总条数 和 适配器当前所有的数量
             */
            if (orderListResponse.getRecordCount() == mAdapter.getItemCount()) {
                // Paging stops once every record is loaded; for example, a total of 25 reached
                // after pages of 10, 10 and 5 disables further load-more.
                mRefreshLayout.setLoadmoreFinished(true); //底部标识到底了
            }
        } else if (mFollowOrderTask != null && mFollowOrderTask.match(response)) {
            // The message is chosen from the order's follow flags as they stood before the
            // request, so a previously followed order reports unfollow success.
            ToastUtils.toastLong((mOrderListBean.getSenderFollow() == 1 || mOrderListBean.getReceiverFollow() == 1) ? "取消关注成功" : "关注成功");
            mResultRefresh = true;
            // Reloads from the first page so the row shows the new follow state.
            refresh();
        } else if(mConfirmQuoteTask != null && mConfirmQuoteTask.match(response)) {
            ConfirmQuoteResponse confirmQuoteResponse = (ConfirmQuoteResponse)response;
            // Only a return code of 1 counts as success here; other codes leave the list and the
            // result flag unchanged.
            if(confirmQuoteResponse.getRetCode() == 1) {
                mResultRefresh = true;
                refresh();
            }
        }else if(mConfirmRetrieveTask != null && mConfirmRetrieveTask.match(response)){
            ConfirmRetrieveResponse confirmRetrieveResponse = (ConfirmRetrieveResponse)response;
            if(confirmRetrieveResponse.getRetCode() == 1) {
                mResultRefresh = true;
                refresh();
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int retcode, String optMessage) {
        super.onTaskError(taskId, retcode, optMessage);
        // Stops whichever indicator is running so the user can retry; the list contents are left
        // as they were.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is only set when a follow, quote or retrieve change succeeded during this
        // visit.
        if (mResultRefresh)
            setResult(RESULT_OK);
        super.onBackPressed();
    }
    private void refresh() {
        // Shows the refresh header and fires the onRefresh listener, which resets load-more and
        // queries from offset 0.
        mRefreshLayout.autoRefresh();
    }

    private void getListData(int startNum) {
        OrderListRequest request = InitRequest.initOrderListRequest(mItemId, mOrderType, et_search.getText().toString(), startNum);
        // For example "A,B" becomes the two codes "A" and "B".
        if(!TextUtils.isEmpty(mItemCode))
            request.setItemCodeList(Arrays.asList(mItemCode.split(",")));

        mQueryOrderListTask = new QueryOrderListTask(request, this);
        // The first page goes through the activity's excuteTask, while later pages call the task's
        // own excute directly.
        if (startNum == 0) {
            excuteTask(mQueryOrderListTask);
        } else {
            mQueryOrderListTask.excute(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderTrackEvent event){
        // Only redraws the existing rows; no request is made.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 触发PopupWindow事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopupWindow(ShowFollowPopupWindowEvent event) {

        // Events tagged for another screen are dropped, so only rows from this screen's adapter
        // open these dialogs.
        if (!TextUtils.isEmpty(event.getTag()) && !event.getTag().equalsIgnoreCase("SearchOrderActivity"))
            return;

        // Kept as the order that later dialog clicks, followOrder and the follow success toast act
        // on.
        mOrderListBean = event.getOrderQueryRes();
        if (mOrderListBean == null)
            return;

        int deliverFollow = mOrderListBean.getSenderFollow();
        int receiveFollow = mOrderListBean.getReceiverFollow();

        TextView titleView = (TextView) mFollowDialog.findViewById(R.id.dialog_title);
        TextView confirmView = (TextView) mFollowDialog.findViewById(R.id.dialog_confirm);

        BottomSheetDialog dialog = null;
        /**
         * 如果是当前状态才展示关注或取关的状态，否则展示关注状态
         */
        if (deliverFollow == 1 || receiveFollow == 1) {
            if (titleView != null) {
                titleView.setText(getString(R.string.order_unfollow_msg));
            }
            if (confirmView != null) {
                confirmView.setText(getString(R.string.confirm));
            }
            dialog = mFollowDialog;

        } else {
            if (titleView != null) {
                titleView.setText("");
            }
            if (confirmView != null) {
                confirmView.setText(getString(R.string.confirm_follow));
            }
            // For a not-yet-followed order, the two-choice dialog is used when mOrderType is true
            // and the plain follow dialog otherwise.
            dialog = mOrderType ? mSelectFollowDialog : mFollowDialog;
        }
        // The plain dialog is reused for both follow and unfollow, so its title and button text
        // are rewritten above on every show.
        dialog.show();
    }

    /**
     * 网络请求部分----------------------------------------------------------------------------------
     */
    private FollowOrderTask mFollowOrderTask;

    /**
     * 确认报价网络请求任务
     */
    private ConfirmQuoteTask mConfirmQuoteTask;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmQuote(ConfirmQuoteEvent event){
        ConfirmQuoteRequest confirmQuoteRequest = InitRequest.initConfirmQuoteRequest(event);
        mConfirmQuoteTask = new ConfirmQuoteTask(confirmQuoteRequest, this);
        excuteTask(mConfirmQuoteTask);
    }

    /**
     * 确认响应网络请求任务
     */
    private ConfirmRetrieveTask mConfirmRetrieveTask;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmRetrieve(ConfirmRetrieveEvent event){
        ConfirmRetrieveRequest confirmRetrieveRequest = InitRequest.initConfirmRetrieveRequest(event);
        mConfirmRetrieveTask = new ConfirmRetrieveTask(confirmRetrieveRequest, this);
        excuteTask(mConfirmRetrieveTask);
    }

    /**
     * Type 1 is sent when the order is already followed and 0 otherwise; usernames may hold one
     * name or two joined by a comma.
     */
    public void followOrder(int type, String usernames) {
        if (mFollowDialog != null && mFollowDialog.isShowing())
            mFollowDialog.dismiss();

        // Both dialogs are closed because either one can lead here.
        if (mSelectFollowDialog != null && mSelectFollowDialog.isShowing())
            mSelectFollowDialog.dismiss();

        // The request carries the current account id and real name with the order's number held in
        // mOrderListBean, which must be set by showPopupWindow beforehand.
        mFollowOrderTask = new FollowOrderTask(InitRequest.initFollowOrderTask(AppContext.getInstance().getAccountId(),
                usernames, mOrderListBean.getBusiBookNo(), type, AppContext.getInstance().getAccountRealName()), this);
        excuteTask(mFollowOrderTask, false);
    }

    private class DialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.dialog_confirm) {/**  关注/取关动作 */
                if (mOrderListBean == null)
                    return;
                Log.e(TAG, "fo" + mOrderListBean.getSenderFollow());
                // Either follow flag equal to 1 means the order is followed, so confirming
                // unfollows it for the account username.
                if (mOrderListBean.getSenderFollow() == 1 || mOrderListBean.getReceiverFollow() == 1) {

                    followOrder(1, mOrderListBean.getAcctUsername());
                } else {
                    followOrder(0, mOrderListBean.getAcctUsername());

                }
                return;

            } else if (id == R.id.dialog_cancel_btn) {
                // Closes whichever dialog is open, since this button id exists in both layouts.
                if (mSelectFollowDialog != null && mSelectFollowDialog.isShowing())
                    mSelectFollowDialog.dismiss();
                if (mFollowDialog != null && mFollowDialog.isShowing())
                    mFollowDialog.dismiss();
                return;

            } else if (id == R.id.select_dialog_confirm) {  /**  关注动作 */
                CheckBox selectOne = (CheckBox) mSelectFollowDialog.findViewById(R.id.select_one);
                CheckBox selectTwo = (CheckBox) mSelectFollowDialog.findViewById(R.id.select_two);

                if (selectOne == null)
                    return;
                if (selectTwo == null)
                    return;

                // Joins the chosen names with a comma: only the first box gives "a", only the
                // second gives "b", and both give "a,b".
                String usernames = "";
                if (selectOne.isChecked()) {
                    usernames += mOrderListBean.getAcctUsername();

                }
                if (selectTwo.isChecked()) {
                    // The comma is added only when a name is already present, so there is never a
                    // leading comma.
                    usernames = TextUtils.isEmpty(usernames) ? usernames : (usernames + ",");

                    usernames += mOrderListBean.getReceiverAcctUsername();
                }

                if (!TextUtils.isEmpty(usernames)) {
                    followOrder(0, usernames);
                    // Both boxes are unchecked after sending so the dialog opens clean next time.
                    selectOne.setChecked(false);
                    selectTwo.setChecked(false);
                    return;
                }

                // Reached only when neither box is checked; the dialog is closed and nothing is
                // sent.
                if (mSelectFollowDialog != null && mSelectFollowDialog.isShowing())
                    mSelectFollowDialog.dismiss();
            }
        }

    }
}
