/*
 * Shows a paged list of assigned orders fetched from the server, ten records per request, inside a
 * pull-to-refresh list. A refresh or load-more from the refresh layout calls getOrderList with
 * offset 0 or the current item count. The result arrives in onTaskSuccess, and updateData appends
 * it and ends the running animation. Each successful page and each OrderStatusChangeEvent posts a
 * NewAssignOrderEvent carrying totalCount. The multi-choice bar is driven by adapter callbacks,
 * though initView switches choice off.
 */
package com.renvelia.tcstation.view.takeorder.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.NewAssignOrderEvent;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.tcstation.system.network.request.TCStationBasePageReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.tcstation.system.network.task.QueryOrderListTask;
import com.renvelia.tcstation.view.takeorder.adapter.OrderListAdapterNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分配单列表的界面。
 */
@Deprecated
public class AssignOrderFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener,
        BaseMultiChoiceAdapter.OnChoiceChangeListener, OnRefreshLoadmoreListener {

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Total record count reported by the last successful page; updateData compares it with the
     * adapter's item count to stop load-more, and sendAssignEvent posts it.
     */
    private int totalCount = 0;
    private OrderListAdapterNew listAdapter;
    private CheckBox            mCheckBox;
    private TextView mBatchOperation,mChoiceNum;
    private     View            mView;
    private     int             mTag;

    /**
     * Latest list request; onTaskSuccess matches responses against it, and it is replaced on every
     * page request.
     */
    private QueryOrderListTask queryOrderListTask;

    public AssignOrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_assign_order_new;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RecyclerView    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mCheckBox      = (CheckBox) rootView.findViewById(R.id.cb_multi_choice);
        mBatchOperation= (TextView) rootView.findViewById(R.id.tv_multi_choice);
        mView=  rootView.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) rootView.findViewById(R.id.tv_choice_num);
        // The second argument 1 selects this list's adapter mode; BroadcastOrderFragment passes 0.
        listAdapter = new OrderListAdapterNew(R.layout.item_send_order, 1,getActivity());
        FastScrollLinearLayoutManager mLinearLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        listAdapter.setOnOpenOrCloseChoiceListener(this);
        listAdapter.setOnChoiceChangeListener(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        listAdapter.bindToRecyclerView(mRecyclerView);
        listAdapter.setEmptyView(R.layout.item_empty_view);
        listAdapter.setEnableChoice(false);                             //取消批量操作。
        mRefreshLayout.setEnableLoadmore(true);

    }

    @Override
    protected void initListener(View rootView) {
        // Both the empty view and its inner text are wired to onClick, but only a click on
        // R.id.tv_empty_view starts a refresh; a click elsewhere in the empty view falls to the
        // default branch.
        listAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        listAdapter.getEmptyView().setOnClickListener(this);
        // The adapter itself handles the batch button and the select-all checkbox.
        mBatchOperation.setOnClickListener(listAdapter);
        mCheckBox.setOnCheckedChangeListener(listAdapter);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_empty_view:
                    mRefreshLayout.autoRefresh();
                break;
            default:
                break;

        }
    }

    @Override
    protected void initData(View rootView) {
        // autoRefresh triggers onRefresh, which loads the first page; the subscriber registered
        // here is unregistered in onDestroyView, so it lives as long as the view.
        mRefreshLayout.autoRefresh();
        EventBus.getDefault().register(orderStatusChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }


    private final Object    orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            if (event == null || isFragmentDestroy) {
                return;
            }

            // Any status change reloads from offset 0 and reposts the count. The count posted here
            // is still the old totalCount; the new one is posted again when the reload succeeds.
            if (listAdapter == null) return;

            //重新查询界面的数据。
            mRefreshLayout.autoRefresh();
            sendAssignEvent();
        }
    };

    @Override
    public void onTaskSuccess(BaseResponse taskResponse) {
        if (isFragmentDestroy) {
            return;
        }

        // Only the list request's response is handled here; every response is still passed to the
        // base class afterwards.
        if (queryOrderListTask.match(taskResponse)) {
            MobileStationOrderListRes res = (MobileStationOrderListRes) taskResponse;
            //更新listadapter.
            totalCount = res.getRecordCount();
            // getRecordCount is the server's total, not the page size, so updateData can tell when
            // every record has been loaded.
            updateData(res.getData(), totalCount);

            sendAssignEvent();

        }
        super.onTaskSuccess(taskResponse);
    }

    private void sendAssignEvent(){
        NewAssignOrderEvent event = new NewAssignOrderEvent();
        event.setOrderNum(totalCount);
        EventBus.getDefault().post(event);
    }
    @Override
    public void onTaskError(long taskId, int status_code, String msg) {
        if (isFragmentDestroy) {
            return;
        }
        super.onTaskError(taskId, status_code, msg);
        // Stops whichever animation is running so the layout can accept another gesture after a
        // failed request; the list contents stay as they were.
        if ( mRefreshLayout.isRefreshing() ) {
            mRefreshLayout.finishRefresh();
        } else if ( mRefreshLayout.isLoading() ) {
            mRefreshLayout.finishLoadmore();
        }
    }


    private void getOrderList(int startRecord){
        TCStationBasePageReq req=new TCStationBasePageReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setProductType("OTCKD,ITCKD");
        req.setStartRecord(startRecord);
        // Fixed page of 10, and startRecord is the offset: with 20 items shown, load-more requests
        // from record 20.
        req.setPageSize(10);
        queryOrderListTask = new QueryOrderListTask(req, this);
        getBaseActivity().excuteTask(queryOrderListTask);
    }

    @Override
    public void onOpenOrCloseChoice(boolean open, int choiceType) {
        // On close, the select-all checkbox is unchecked between setBroadcasting(true) and
        // setBroadcasting(false), because the adapter is also that checkbox's change listener.
        if(!open) {
            listAdapter.exitChoice();
            listAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            listAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
        }else{
            mView.setVisibility(View.VISIBLE);
            // choiceType 9 labels the batch button refuse and 8 labels it accept; any other value
            // keeps the current label.
            switch (choiceType) {
                case 9:
                    mBatchOperation.setText(R.string.cityexpress_cmd_refuse);
                    break;
                case 8:
                    mBatchOperation.setText(R.string.cityexpress_cmd_accept);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * While refreshing, old items are cleared first, so a refresh replaces the list and a
     * load-more appends to it. For example, with totalCount 23, pages of 10, 10 and 3 leave 23
     * items, and load-more is marked finished.
     */
    private void updateData(List<MobileStationOrderListBean> data, int totalCount){
        if (mRefreshLayout.isRefreshing()) {
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        }

        if ( data == null || data.isEmpty() ) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.addData(data);
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

        // Exact equality is required; if the counts never match, load-more stays enabled.
        if (listAdapter.getItemCount() == totalCount) {
            //表示加载完毕。
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }


    @Override
    public boolean onBackPressed() {
        return exitCheckState();
    }

    /**
     * Returns true when choice mode was open and has now been closed, so onBackPressed consumes
     * the press; otherwise the press is left to the caller.
     */
    private boolean exitCheckState(){
        if (listAdapter.isChoice()) {
            onOpenOrCloseChoice(false,0);
            return true;
        }
        return false;
    }

    @Override
    public void onChoiceChange(int choiceNum) {
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, choiceNum));
        // Select-all follows the selection: checked when every choosable item is selected,
        // unchecked when fewer are, and unchanged if the count exceeds getAllChoiceNum.
        if (choiceNum == listAdapter.getAllChoiceNum()) {
            listAdapter.setBroadcasting(true);
            mCheckBox.setChecked(true);
            listAdapter.setBroadcasting(false);
        } else if (choiceNum < listAdapter.getAllChoiceNum()) {
            listAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            listAdapter.setBroadcasting(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The offset is the number of items already shown, e.g. 10 after the first page.
        getOrderList(listAdapter.getItemCount());
        exitCheckState();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more that an earlier full load may have finished. updateData clears the
        // old items because the layout is still refreshing when this page arrives.
        mRefreshLayout.setLoadmoreFinished(false);
        getOrderList(0);
        exitCheckState();
    }

}
