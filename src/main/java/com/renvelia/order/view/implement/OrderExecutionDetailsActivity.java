/*
 * Shows the execution history of one order as a swipeable list. initData reads the order from the
 * intent, fills the header views and requests the transport history. onTaskSuccess groups the
 * returned trace records by executor and passes the groups to the adapter. The assistant icon
 * starts a lookup by the sender's city, and its result opens a chat with a randomly chosen
 * assistant. A scroll listener pins the assistant bar in the outer container while the list is
 * scrolled past it, and puts it back when the top returns.
 */
package com.renvelia.order.view.implement;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.order.system.bean.AssistantInfo;
import com.renvelia.order.system.bean.ComWaybillTraceGroup;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.OrderStatusItem;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.QueryAssistantByCityRequest;
import com.renvelia.order.system.network.request.TransportHistoryRequest;
import com.renvelia.order.system.network.response.QueryAssistantByCityResponse;
import com.renvelia.order.system.network.response.TransportHistoryResponse;
import com.renvelia.order.system.network.task.QueryAssistantByCityTask;
import com.renvelia.order.system.network.task.TransportHistoryTask;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.model.define.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单执行详情
 */
public class OrderExecutionDetailsActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Intent extra key. When present, initData shows only this number and fetches its history,
     * leaving the sender and receiver fields unfilled.
     */
    public static final String BUSI_BOOKNO = "busi_bookno";

    private ImageView ivArrow;
    private RelativeLayout listViewContainer;
    private ImageView ivAssistant;

    /**
     * Holds two header views, order info first and assistant second, plus one footer.
     */
    private SwipeMenuListView nsgvLiveList;

    private View usersView, ll_order_info;
    private TextView tvOrderId,tvOrderPrice,tvDes;
    private TextView tvSender, tvCompanyView, tvSenderAddress;
    private TextView tvReceiver, tvReceiverAddress;
    private TextView tvService;

    private OrderExecutionAdapter adapter;
    /**
     * Groups built from the last history response, newest group first. Stays null until the first
     * history response arrives.
     */
    private List<ComWaybillTraceGroup> mList;

    private View headerView;
    private View footView;
    private View assistantView;
    private TransportHistoryTask transportHistoryTask;
    private QueryAssistantByCityTask getAssistantListTask;
    /**
     * Read from the intent. The assistant click returns early while it is null, because the lookup
     * needs the sender address.
     */
    private OrderQueryRes orderListBean;
    private String des;
    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity_execution_detais;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.order_execution);
        // Headers are inflated without a parent, so the list assigns their layout params when they
        // are added.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_listview_head, null);
        assistantView = LayoutInflater.from(this).inflate(R.layout.layout_operation_assistant, null);
        footView = LayoutInflater.from(this).inflate(R.layout.layout_listview_foot, null);

        tvOrderId = headerView.findViewById(R.id.tvOrderId);
        tvOrderPrice = headerView.findViewById(R.id.tvOrderPrice);
        tvDes = headerView.findViewById(R.id.tv_des);
        ll_order_info = headerView.findViewById(R.id.ll_order_info);
        usersView = headerView.findViewById(R.id.ll_users_info);
        tvSender = headerView.findViewById(R.id.tv_sender);
        tvCompanyView = headerView.findViewById(R.id.tvCompanyView);
        tvSenderAddress = headerView.findViewById(R.id.tv_sender_address);
        tvReceiver = headerView.findViewById(R.id.tv_receiver);
        tvReceiverAddress = headerView.findViewById(R.id.tv_receiver_address);
        tvService = headerView.findViewById(R.id.tv_service);
        ivArrow = headerView.findViewById(R.id.iv_arrow);
        ivAssistant = assistantView.findViewById(R.id.iv_assistant);

        nsgvLiveList = findViewById(R.id.nsgv_live_list);

        listViewContainer = (RelativeLayout) findViewById(R.id.listViewContainer);

        // 头部
        nsgvLiveList.addHeaderView(headerView);
        // Added second, so the assistant view sits at adapter position 1. The scroll listener
        // relies on that position to float its bar.
        nsgvLiveList.addHeaderView(assistantView);

        nsgvLiveList.addFooterView(footView);

        nsgvLiveList.setOpenInterpolator(new BounceInterpolator());
        nsgvLiveList.setCloseInterpolator(new BounceInterpolator());
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 拨打电话菜单项
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(R.drawable.btn_blue_bg_chat);
                // Menu width is 70 dp, converted to pixels for the current screen density.
                openItem.setWidth(dp2px(70));
                openItem.setIcon(R.drawable.order_icon_mobile);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        nsgvLiveList.setMenuCreator(creator);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result, e.g. 70 dp at
     * density 3.0 gives 210 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void initListener() {
        ivArrow.setOnClickListener(this);
        ivAssistant.setOnClickListener(this);
        nsgvLiveList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the menu creator adds, the dial button.
                switch (index) {
                    case 0:
                        if(mList.get(position) != null) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent phoneInt = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + mList.get(position).
                                            getTelephone()));
                            phoneInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(phoneInt);
                        }
                        break;
                }
                // Returning false lets the swipe menu library close the menu after the click.
                return false;
            }
        });

        nsgvLiveList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // First visible position from the previous callback. Starting at -1 lets the first
            // callback always pass the check.
            int lastPosi = -1;
            // True while the assistant bar is detached from its header and sits in
            // listViewContainer.
            boolean isFloating = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // onScroll fires many times for the same position, so the rest runs only when the
                // first visible position changes.
                if(lastPosi != firstVisibleItem){
                    lastPosi = firstVisibleItem;
                    System.out.println(firstVisibleItem);
                }else{
                    return;
                }

                //浮动操作
                if (!isFloating && firstVisibleItem == 1) {
                    View first = nsgvLiveList.getChildAt(0);
                    ViewGroup parent = (ViewGroup) first;//取出列表第一个子View
                    View child = parent.getChildAt(1);//取出真实的listViewHeader
                    //重新设置cacheViewHeader的高度
                    View cacheHeader = parent.getChildAt(0);
                    ViewGroup.LayoutParams params = cacheHeader.getLayoutParams();
                    // The placeholder takes the bar's height before the bar is removed, so the
                    // header keeps its height and the list does not jump.
                    params.height = child.getHeight();

                    parent.removeViewAt(1);
                    // The bar goes to the end of the container. The restore step reads it back
                    // from index 1, so the container is expected to hold exactly one child before
                    // it.
                    listViewContainer.addView(child);
                    isFloating = true;
                }
                //复原操作
                if (isFloating && firstVisibleItem == 0) {
                    View child = listViewContainer.getChildAt(1);
                    listViewContainer.removeViewAt(1);
                    ViewGroup parent = (ViewGroup) nsgvLiveList.getChildAt(1);
                    parent.addView(child);
                    isFloating = false;
                }
            }
        });

    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        adapter = new OrderExecutionAdapter(this);
        // The adapter is set before the intent check, so the headers and footer are shown even
        // when no order extra is passed.
        nsgvLiveList.setAdapter(adapter);
        // Without the "orderListBean" extra the screen loads nothing.
        if (!getIntent().hasExtra("orderListBean")) return;
        orderListBean = (OrderQueryRes) getIntent().getSerializableExtra("orderListBean");
        if (getIntent().hasExtra(BUSI_BOOKNO)) {
            String busiNo = getIntent().getStringExtra(BUSI_BOOKNO);
            getTransportHistory(busiNo);
            tvOrderId.setText(busiNo);
        } else {
            // Full order details are shown only in this branch. The BUSI_BOOKNO branch leaves
            // ll_order_info at its layout visibility.
            ll_order_info.setVisibility(View.VISIBLE);
            des = getIntent().getStringExtra("des");
            tvOrderId.setText(orderListBean.getBusiBookNo());

            tvCompanyView.setVisibility(View.VISIBLE);
            tvOrderPrice.setText(orderListBean.getPredictValue());
            tvDes.setText(des);

            tvSender.setText(orderListBean.getSenderAddr().getName() + " " + orderListBean.getSenderAddr().getTelephone());

            // Builds the address as province, then city, then county, then detail. The city is
            // skipped when the province text already contains it, e.g. province "Alpha" with city
            // "Alpha" yields "Alpha" once. County and detail are added only when non-empty.
            StringBuffer sndBuffer = new StringBuffer(orderListBean.getSenderAddr().getProvinceName());
            if(!sndBuffer.toString().contains(orderListBean.getSenderAddr().getCityName())){
                sndBuffer.append(orderListBean.getSenderAddr().getCityName());
            }

            if (!TextUtils.isEmpty(orderListBean.getSenderAddr().getCountyName()))
                sndBuffer.append(orderListBean.getSenderAddr().getCountyName());
            if (!TextUtils.isEmpty(orderListBean.getSenderAddr().getDetailAddress()))
                sndBuffer.append(orderListBean.getSenderAddr().getDetailAddress());

            // Receiver address is built by the same rules as the sender address.
            StringBuffer rcvBuffer = new StringBuffer(orderListBean.getReceiverAddr().getProvinceName());
            if(!rcvBuffer.toString().contains(orderListBean.getReceiverAddr().getCityName())){
                rcvBuffer.append(orderListBean.getReceiverAddr().getCityName());
            }

            if (!TextUtils.isEmpty(orderListBean.getReceiverAddr().getCountyName()))
                rcvBuffer.append(orderListBean.getReceiverAddr().getCountyName());
            if (!TextUtils.isEmpty(orderListBean.getReceiverAddr().getDetailAddress()))
                rcvBuffer.append(orderListBean.getReceiverAddr().getDetailAddress());

            tvSenderAddress.setText(sndBuffer);

            tvReceiver.setText(orderListBean.getReceiverAddr().getName() + " " + orderListBean.getReceiverAddr().getTelephone());
            tvReceiverAddress.setText(rcvBuffer);
            tvService.setText(orderListBean.getRevUserNa());

            getTransportHistory(orderListBean.getBusiBookNo());
        }
    }

    /**
     * 网络请求 获取执行历史
     *
     * @param busiBookNo
     */
    private void getTransportHistory(String busiBookNo) {
        // The result comes back through onTaskSuccess, where transportHistoryTask identifies it.
        TransportHistoryRequest historyRequest = InitRequest.initTransportHistoryRequest(busiBookNo);
        transportHistoryTask = new TransportHistoryTask(historyRequest, this);
        excuteTask(transportHistoryTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse successObj) {
        super.onTaskSuccess(successObj);
        // Stops once the activity is finishing, so views are not updated after the screen is
        // closing.
        if (isFinishing()) return;
        super.onTaskSuccess(successObj);
        // match tells which of the two tasks produced this response.
        if (transportHistoryTask != null && transportHistoryTask.match(successObj)) {
            TransportHistoryResponse response = (TransportHistoryResponse) successObj;
            // Rebuilt from scratch on each history response, replacing earlier groups.
            mList = new ArrayList<>();
            if (response.getData() != null) {
                ComWaybillTraceGroup pLastGroup = null;
                // A record joins the previous group only when both executor username and role
                // equal that group's values. Status items go in at index 0 and new groups go to
                // the front of mList, so both end up in reverse response order. E.g. records A1,
                // A2, B1 give [B{B1}, A{A2, A1}]. Only adjacent records merge, so A, B, A gives
                // three groups.
                for (int i = 0; i < response.getData().size(); i++) {
                    // 判断两条信息是否是同一个人的，同一等级（network）则插入到同一个组
                    if (pLastGroup != null && TextUtils.equals(pLastGroup.getExecutiveUsername(), response.getData().get(i).getExecutiveUsername()) &&
                            TextUtils.equals(pLastGroup.getAcctOrderRole(), response.getData().get(i).getAcctOrderRole())) {
                        OrderStatusItem trace = new OrderStatusItem();
                        trace.setStadate(response.getData().get(i).getStadate());
                        trace.setExeccode(response.getData().get(i).getExeccode());
                        trace.setExecName(response.getData().get(i).getExecName());
                        pLastGroup.getStatusItems().add(0, trace);
                    } else { // 新的组
                        ComWaybillTraceGroup group = new ComWaybillTraceGroup();
                        group.setTelephone(response.getData().get(i).getTelephone());
                        group.setContactsUsername(response.getData().get(i).getContactsUsername());
                        group.setExecutiveUsername(response.getData().get(i).getExecutiveUsername());
                        group.setUserimg(response.getData().get(i).getUserimg());
                        group.setAcctOrderRole(response.getData().get(i).getAcctOrderRole());
                        group.setStationUsername(response.getData().get(i).getStationUsername());

                        OrderStatusItem trace = new OrderStatusItem();
                        trace.setStadate(response.getData().get(i).getStadate());
                        trace.setExeccode(response.getData().get(i).getExeccode());
                        trace.setExecName(response.getData().get(i).getExecName());
                        group.getStatusItems().add(0, trace);
                        pLastGroup = group;
                        mList.add(0, group);
                    }
                }
            }
            // The footer is shown only when at least one group exists. Otherwise a not-exist toast
            // appears, and the adapter still receives the empty list.
            if (mList.size() > 0) {
                footView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.toastShort(R.string.order_not_exist);
            }
            adapter.updataList(mList);
        }else if (getAssistantListTask != null && getAssistantListTask.match(successObj)) {
            // 获取到列表后，进入私聊
            QueryAssistantByCityResponse response = (QueryAssistantByCityResponse) successObj;
            if (response.getObjs() != null && response.getObjs().size() > 0) {
                // Every returned assistant's IM id is passed to the chat, not just the chosen one.
                String[] userIds = new String[response.getObjs().size()];
                for (int i = 0; i < response.getObjs().size(); i++) {
                    userIds[i] = response.getObjs().get(i).getiMID();
                }
                // Math.random() is in [0,1), so size times it, truncated, gives an index from 0 to
                // size-1. E.g. size 3 and 0.7 give 2.1, which truncates to 2.
                AssistantInfo info = response.getObjs().get((int) (response.getObjs().size() * Math.random()));
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtras(ChatActivity.makeBundle(String.valueOf(info.getiMID()),
                        getString(R.string.assistant_txt), Constants.USER_TYPE_ASSISTANT, userIds));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ToastUtils.toastShort(getString(R.string.this_curr_city_has_not_open_assistant));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_arrow) {
            // Toggles the users panel, showing the up arrow while the panel is visible.
            if (usersView.getVisibility() == View.GONE) {
                ivArrow.setImageResource(R.drawable.order_icon_up_arrow);
                usersView.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setImageResource(R.drawable.order_icon_down_arrow);
                usersView.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_assistant) {
            if (orderListBean == null) return;
            QueryAssistantByCityRequest request = new QueryAssistantByCityRequest();
            // The assistant lookup uses the sender's city and county.
            request.setCityName(orderListBean.getSenderAddr().getCityName());
            request.setCountyName(orderListBean.getSenderAddr().getCountyName());
            getAssistantListTask = new QueryAssistantByCityTask(request, this);
            excuteTask(getAssistantListTask);
        }
    }

}
