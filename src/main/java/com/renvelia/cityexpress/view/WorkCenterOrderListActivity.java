/*
 * Lists the orders passed in the intent, titles them by a business code, and shows how many are
 * left in the title bubble. initData reads the extras, builds the adapter on the RecyclerView set
 * up in initView, and registers on the EventBus; onEvent then removes refused or accepted orders.
 * Refresh and load-more are turned off, so the list only shrinks through those events.
 * Registration in initData is paired with unregistration in onDestroy.
 */
package com.renvelia.cityexpress.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.listener.OrderAcceptListener;
import com.renvelia.cityexpress.view.order.listener.OrderOperatorListener;
import com.renvelia.tcstation.view.takeorder.adapter.OrderListAdapterNew;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkCenterOrderListActivity extends BaseAppTitleActivity {

    private OrderListAdapterNew listAdapter;

    public static final String BUNDLE_KEY_ORDER_LIST = "bundle_key_order_list";
    public static final String BUNDLE_KEY_BUSI_CTRL = "bundle_key_busi_ctrl";

    private RecyclerView mRecyclerView;

    private ArrayList<MobileStationOrderListBean> mData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_workcenter_order_list;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.cityexpress_take_order_title_text);
        // The flags are OR-ed together, so the back button, chat entry and bubble text all show.
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT | TITLE_FLAG_SHOW_BUBBLE_TEXT);
        // The bubble starts at "0" until initData sets the real count.
        setBubbleText("0");

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

    }

    @Override
    protected void initListener() {

    }

    @Subscribe
    public void onEvent(OrderStatusChangeEvent event){
        // Events are ignored until the order list has been read.
        if (mData == null){
            return;
        }
        // orders with these statuses drop out of this list
        if (event.getOrderStatus() == OrderOperatorListener.STATUS_REFUSED ||
                event.getOrderStatus() == OrderAcceptListener.STATUS_ACCEPTED){
            // The number of orders left becomes the new bubble number (the item count would count the
            // empty view once the last one is gone).
            listAdapter.removeDataByDocNo(event.getBusiBookNo());
            setBubbleText(listAdapter.getData().size() + "");
        }
    }

    @Override
    protected void initData() {

        // Registration comes before the null check, so onDestroy's unregister still matches it
        // when the screen finishes at once.
        EventBus.getDefault().register(this);

        Serializable serializable = getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_LIST);
        mData = (ArrayList<MobileStationOrderListBean>) serializable;
        // A missing or absent extra gives null, and the screen closes.
        if (mData == null){
            finish();
            return;
        }

        // -1 means no code was passed. Codes 0, 1 and 40 choose a title, and any other value keeps
        // the title set in initView.
        int busiCtrl = getIntent().getIntExtra(BUNDLE_KEY_BUSI_CTRL, -1);
        if (busiCtrl == -1){
            setTitleText(R.string.cityexpress_take_order_title_text);
        }else {
            if (busiCtrl == 0){
                setTitleText("待接单");
            }else if (busiCtrl == 1){
                setTitleText("待取件");
            }else if (busiCtrl == 40){
                setTitleText("待派送");
            }
        }

        // The initial bubble is the number of orders received, for example "5" for five.
        setBubbleText(mData.size() + "");

        // The list from the intent is handed to the adapter as its data, and item choice is
        // enabled.
        listAdapter = new OrderListAdapterNew(R.layout.item_send_order, mData, this);
        listAdapter.setEnableChoice(true);
        listAdapter.bindToRecyclerView(mRecyclerView);

        // The view is inflated without a parent and given to the adapter as its empty view, shown
        // once no orders remain.
        TextView emptyView = (TextView) View.inflate(context, R.layout.item_empty_view, null);
        emptyView.setText(R.string.text_no_data_three);
        listAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
