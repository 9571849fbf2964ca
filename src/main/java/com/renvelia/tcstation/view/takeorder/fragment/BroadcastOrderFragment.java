/*
 * Shows pushed orders kept in the Realm database rather than requested from the server, with
 * refresh and load-more turned off. In onStart, unless the user's isMobileMiFlag is set, it
 * queries GipnOrder records whose module codes contain OTCKD and role codes contain
 * OPERATOR_MSTATION, newest date first. It copies them into the adapter and posts a NewOrderEvent,
 * and a Realm change listener repeats the copy whenever the results change. An
 * OrderStatusChangeEvent deletes the matching records by document number from Realm and from the
 * adapter. onStart takes the Realm handle and adds the listener; onStop removes the listener and
 * closes the handle.
 */
package com.renvelia.tcstation.view.takeorder.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.database.GipnOrder;
import com.renvelia.global.event.NewOrderEvent;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.tcstation.view.takeorder.adapter.OrderListAdapterNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 广播列表的界面。
 */
public class BroadcastOrderFragment extends BaseFragment implements View.OnClickListener, OnOpenOrCloseChoiceListener,
        BaseMultiChoiceAdapter.OnChoiceChangeListener {

    private SmartRefreshLayout mRefreshLayout;
    private OrderListAdapterNew listAdapter;
    private CheckBox            mCheckBox;
    private TextView mBatchOperation,mChoiceNum;
    private     View            mView;
    /**
     * Item count from the last Realm change, posted in NewOrderEvent. Only the change listener
     * sets it, so the post from onStart sends its previous value (0 before any change).
     */
    public int order_num;
    /**
     * Count label, hidden in initView but still updated by the change listener.
     */
    private TextView tv_num;

//realm 相关变量
    private Realm           realm;

    /**
     * Live query results. They stay null when onStart skipped the query, which the event
     * subscriber and onStop both check.
     */
    private RealmResults<GipnOrder> gipnOrders;


    public BroadcastOrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_take_order_broadcast_new;
    }

    @Override
    protected void initView(View rootView) {
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        tv_num.setVisibility(View.GONE);

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RecyclerView    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mCheckBox      = (CheckBox) rootView.findViewById(R.id.cb_multi_choice);
        mBatchOperation= (TextView) rootView.findViewById(R.id.tv_multi_choice);
        mView=  rootView.findViewById(R.id.ll_multi_choice);
        mChoiceNum = (TextView) rootView.findViewById(R.id.tv_choice_num);
        // Mode 0 for this list; AssignOrderFragment uses 1.
        listAdapter = new OrderListAdapterNew(R.layout.item_send_order, 0,getActivity());
        FastScrollLinearLayoutManager mLinearLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());

        listAdapter.setOnOpenOrCloseChoiceListener(this);
        listAdapter.setOnChoiceChangeListener(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        listAdapter.bindToRecyclerView(mRecyclerView);
        // A separately inflated empty view with its own text and no click listener attached.
        TextView tv=(TextView)View.inflate(getActivity(),R.layout.item_empty_view,null);
        tv.setText(R.string.text_no_data_three);
        listAdapter.setEmptyView(tv);
        // Items come only from Realm, so neither gesture is enabled and the refresh layout does
        // not enter refreshing or loading from the user.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

    }

    @Override
    protected void initListener(View rootView) {
        mBatchOperation.setOnClickListener(listAdapter);
        mCheckBox.setOnCheckedChangeListener(listAdapter);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_empty_view:
                break;
            default:
                break;

        }
    }

    @Override
    protected void initData(View rootView) {
        LogCat.e(LOG_TAG,"---initData called.");
        EventBus.getDefault().register(orderStatusChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }


    @Override
    public void onStart() {
        super.onStart();
        // A Realm handle is taken on every start and closed in the matching onStop.
        realm = AppContext.getGlobalRealm();
        // When isMobileMiFlag is true nothing is queried, and gipnOrders keeps its previous value
        // (null on the first start).
        if (AppContext.getInstance().getUserBean().isMobileMiFlag()) {
        } else {          //订单
            // contains matches substrings, so a record whose allModuleCode string includes OTCKD
            // among other codes is kept.
            gipnOrders = realm.where(GipnOrder.class).contains("allModuleCode", "OTCKD").contains("allRoleCode", "OPERATOR_MSTATION").findAllSorted("date", Sort.DESCENDING);
            LogCat.e(LOG_TAG,"---gipnOrders size:" + gipnOrders.size());
            gipnOrders.addChangeListener(realmChangeListener);
            //gipn不比本地订单，会直接更新界面。
            listAdapter.clearData();
            // Each GipnOrder is turned into a MobileStationOrderListBean through copy, the type
            // the adapter lists.
            for (GipnOrder order : gipnOrders) {
                MobileStationOrderListBean bean = new MobileStationOrderListBean();
                bean.copy(order);
                listAdapter.addData(bean);
            }
            // With null data, updateData only notifies the adapter, and it marks load-more
            // finished only if the adapter reports 0 items.
            updateData(null, 0);
            sendNewOrderEvent();
            }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null when onStart skipped the query; close still runs for the handle taken in onStart.
        if (gipnOrders != null) {
            gipnOrders.removeChangeListener(realmChangeListener);
        }
        realm.close();
    }


    /**
     * 数据库变化监听
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            // The whole list is rebuilt from gipnOrders on each change rather than patched. The
            // label, order_num and the posted count then all use the new item count, and choice
            // mode is left because every item was replaced.
            if (isFragmentDestroy) {
                return;
            }

            //有数据变化，重新去数据库检索一遍。
            listAdapter.clearData();
            for (GipnOrder order : gipnOrders) {
                MobileStationOrderListBean bean = new MobileStationOrderListBean();
                bean.copy(order);
                listAdapter.addData(bean);
            }

            tv_num.setText("接单数量:" + listAdapter.getItemCount());
            order_num = listAdapter.getItemCount();

            updateData(null, 0);
            sendNewOrderEvent();
            exitCheckState();
        }
    };


    private final Object    orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            // gipnOrders stays null when the orders were never queried in onStart
            if (event == null || isFragmentDestroy || gipnOrders == null) return;

            // A single document number is used when the list is null or empty; otherwise each
            // number in the list is handled, and getBusiBookNo is not read.
            if ( event.getBusiBookNoList() == null || event.getBusiBookNoList().isEmpty() ) {
                // Searching inside gipnOrders limits deletion to records of this list's query;
                // numbers with no match are skipped.
                GipnOrder gipnOrder = gipnOrders.where().equalTo("docNo", event.getBusiBookNo()).findFirst();
                if (gipnOrder != null) {
                    // Each deletion runs in its own write transaction. The commit changes
                    // gipnOrders, so realmChangeListener is notified as well as the adapter being
                    // updated directly.
                    realm.beginTransaction();
                    gipnOrder.deleteFromRealm();
                    realm.commitTransaction();
                    listAdapter.removeDataByDocNo(event.getBusiBookNo());
                }
            } else {
                for (int i = 0; i < event.getBusiBookNoList().size(); i++) {
                    String docNo = event.getBusiBookNoList().get(i);
                    GipnOrder gipnOrder = gipnOrders.where().equalTo("docNo", docNo).findFirst();
                    if (gipnOrder != null) {
                        realm.beginTransaction();
                        gipnOrder.deleteFromRealm();
                        realm.commitTransaction();
                        listAdapter.removeDataByDocNo(docNo);
                    }
                }
            }
        }
    };

    private void sendNewOrderEvent(){
        NewOrderEvent event = new NewOrderEvent();
        event.setOrderNum(order_num);
        EventBus.getDefault().post(event);
    }


    @Override
    public void onOpenOrCloseChoice(boolean open, int choiceType) {
        if(!open) {
            listAdapter.exitChoice();
            listAdapter.setBroadcasting(true);
            mCheckBox.setChecked(false);
            listAdapter.setBroadcasting(false);
            mView.setVisibility(View.GONE);
        }else{
            mView.setVisibility(View.VISIBLE);
            switch (choiceType) {
                // choiceType 8 labels the batch button accept and 1 labels it batch take; any
                // other value keeps the current label.
                case 8:
                    mBatchOperation.setText(R.string.cityexpress_cmd_accept);
                    break;
                case 1:
                    mBatchOperation.setText(R.string.cmd_batch_take);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Here it is called only with null data and 0, so it notifies the adapter, and it ends any
     * refresh or load-more animation.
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
     * the press.
     */
    private boolean exitCheckState(){
        if (listAdapter.isChoice()) {
            onOpenOrCloseChoice(false,0);
            return true;
        }
        return false;
    }

    /**
     * Select-all is checked when every choosable item is selected and unchecked when fewer are.
     * The change is made with broadcasting on, because the adapter is also the checkbox's
     * listener.
     */
    @Override
    public void onChoiceChange(int choiceNum) {
        mChoiceNum.setText(getString(R.string.cmd_select_n_order, choiceNum));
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


}
