/*
 * Shows the take-order pool as a paged list with pull-to-refresh and load-more. A refresh asks
 * TakeOrderManager for offset 0 and load-more asks from the current item count. Both answers
 * arrive in onQueryTakeOrderList, which converts the beans, replaces or appends the adapter rows,
 * ends the matching animation, stops load-more once the list holds the server total, and posts
 * that total. Any OrderStatusChangeEvent starts a fresh refresh, so accepts made on other screens
 * drop out of the list. takeOrderManager exists only once initData has run; that method also
 * registers the event subscriber that onDestroyView removes.
 */
package com.renvelia.tcstation.view.takeorder.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.event.NewTakeOrderEvent;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.view.takeorder.TakeOrderManager;
import com.renvelia.tcstation.view.takeorder.adapter.OrderListAdapterNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单列表的界面：分页查询网点抢单池，订单状态变化后重新查询，并以NewTakeOrderEvent通知抢单总数。
 */
public class TakeOrderFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener,
        TakeOrderManager.OnQueryTakeOrderListListener {

    private SmartRefreshLayout mRefreshLayout;
    private OrderListAdapterNew listAdapter;
    private TakeOrderManager takeOrderManager;
    /**
     * 服务器返回的抢单总数
     */
    private int totalCount = 0;

    public TakeOrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_assign_order_new;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        listAdapter = new OrderListAdapterNew(R.layout.item_send_order, 2, getActivity());
        FastScrollLinearLayoutManager mLinearLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        listAdapter.bindToRecyclerView(mRecyclerView);
        listAdapter.setEmptyView(R.layout.item_empty_view);
        // Choice mode is off because this list only displays orders.
        listAdapter.setEnableChoice(false);
        // Load-more starts enabled; onQueryTakeOrderList turns it off when the list is complete,
        // and onRefresh turns it back on.
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    protected void initListener(View rootView) {
        // Tapping the empty view retries the query by starting a refresh.
        listAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData(View rootView) {
        takeOrderManager = new TakeOrderManager((BaseAppActivity) getBaseActivity());
        takeOrderManager.setOnQueryTakeOrderListListener(this);
        // autoRefresh runs the refresh animation and calls onRefresh through the listener set in
        // initListener, which loads the first page.
        mRefreshLayout.autoRefresh();
        // Registered here and unregistered in onDestroyView; both use the same object so the pair
        // matches.
        EventBus.getDefault().register(orderStatusChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty_view) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * A separate object is registered, so EventBus finds only this onEvent method and the fragment
     * itself needs no subscriber methods.
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            // Events can arrive after the view is gone; the guard avoids touching a destroyed
            // layout or an adapter that initView has not created yet.
            if (event == null || isFragmentDestroy || listAdapter == null) {
                return;
            }
            //重新查询界面的数据。
            mRefreshLayout.autoRefresh();
        }
    };

    @Override
    public void onQueryTakeOrderList(List<MobileUserOrderListBeanEx> list, int recordCount) {
        if (isFragmentDestroy) {
            return;
        }
        // Saved for the completion check and for the NewTakeOrderEvent posted below.
        totalCount = recordCount;
        List<MobileStationOrderListBean> data = new ArrayList<>();
        for (MobileUserOrderListBeanEx bean : list) {
            data.add(TakeOrderManager.convertMobileStationOrderListBean(bean));
        }
        // During a refresh the old rows are dropped before the new page is added; during load-more
        // they are kept and the page is appended.
        if (mRefreshLayout.isRefreshing()) {
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
        }
        // An empty page still notifies the adapter so the empty view can show after a refresh
        // cleared the rows.
        if (data.isEmpty()) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.addData(data);
        }
        // Only one of the two states is finished, the one that started this query.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
        // For example, with a server total of 25, load-more is turned off once 25 rows are shown;
        // a later refresh turns it back on.
        if (listAdapter.getItemCount() >= totalCount) {
            //表示加载完毕。
            mRefreshLayout.setLoadmoreFinished(true);
        }
        NewTakeOrderEvent event = new NewTakeOrderEvent();
        event.setOrderNum(totalCount);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The offset is the number of rows already shown, so the next page starts right after
        // them.
        takeOrderManager.queryTakeOrderList(listAdapter.getItemCount());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled before the query so a list that was complete earlier can page
        // again after the reload.
        mRefreshLayout.setLoadmoreFinished(false);
        takeOrderManager.queryTakeOrderList(0);
    }
}
