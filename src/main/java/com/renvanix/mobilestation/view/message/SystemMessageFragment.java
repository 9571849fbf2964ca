/*
 * Lists the current account's system messages for one of two kinds in a pull-to-refresh list,
 * backed by a live Realm query sorted newest first, with messages inside their pin window lifted
 * to the top. initView picks the query from the "msg_type" argument. initListener hooks a Realm
 * change listener and the item handlers, and initData does the first sort. Taps open a funds
 * query, a reward popup that starts a payment, or a web page. A long press copies the text. Read
 * flags are written to Realm on refresh, when an item is opened and on destroy, and each change
 * posts a BubbleNumberChangeEvent and calls the host's tab-count callback.
 */
package com.renvanix.mobilestation.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AppendNewsBean;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.global.widget.RewardPopWindow;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.pay.PayApi;
import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.utils.PayUtils;
import com.renvelia.wallet.view.payment.activity.PayManageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.events.BubbleNumberChangeEvent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's click and long-click handler and as the reward popup's listener, so
 * reward() runs when the user confirms a reward.
 */
public class SystemMessageFragment extends BaseFragment implements RewardPopWindow.RewardListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * 系统通知 Adapter
     */
    private SystemMessageAdapter adapter;
    /**
     * Live results of the type query, ordered by msgTime descending; messageList is a plain copy
     * reordered by sortData for display.
     */
    private RealmResults<SystemMessage> orderMsgList;
    private List<SystemMessage> messageList;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1 selects messages whose isImage is not 1, and 2 selects those whose isImage is 1; the same
     * filters are used in initView and getUnReadCount.
     */
    private int mMsgType;
    /**
     * Result size last seen by the change listener; it decides between a full re-sort and a plain
     * redraw.
     */
    private int mTotalCount;
    /**
     * Kept as a field so onPayEvent and reward() can dismiss the popup that is currently open.
     */
    private RewardPopWindow mRewardPopWindow;
    private Realm mRealm;
    private View title;
    private OnRefreshTabCountListener mOnRefreshTabCountListener;

    public void setOnRefreshTabCountListener(OnRefreshTabCountListener onRefreshTabCountListener) {
        mOnRefreshTabCountListener = onRefreshTabCountListener;
    }

    /**
     * Lets the host recount its tab badges after read flags or the message set change.
     */
    public interface OnRefreshTabCountListener {

        void onRefreshTabCount();

    }

    /**
     * A size change, such as 10 going to 11 after a new message, triggers a re-sort, and sortData
     * posts the bubble event itself. An equal size, as after read flags change, keeps the current
     * order, so it only redraws and posts the event here.
     */
    private RealmChangeListener listener = new RealmChangeListener<RealmResults<SystemMessage>>() {
        @Override
        public void onChange(RealmResults<SystemMessage> element) {
            if (mTotalCount != element.size()) {
                mTotalCount = element.size();
                sortData();
            } else {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new BubbleNumberChangeEvent());
            }
            refreshTabCount();
        }
    };

    public static SystemMessageFragment newInstance(Bundle bundle) {
        SystemMessageFragment msgFragment = new SystemMessageFragment();
        if (bundle != null) {
            msgFragment.setArguments(bundle);
        }
        return msgFragment;
    }

    /**
     * Takes the global Realm at construction, and onDestroy closes it.
     */
    public SystemMessageFragment() {
        mRealm = AppContext.getGlobalRealm();
    }

    /**
     * Runs synchronously and marks read every message for the account whose isLink is not 1, in
     * both kinds and not only the one this fragment shows.
     */
    public void updateReadData() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<SystemMessage> systemMessages = realm.where(SystemMessage.class)
                        .equalTo("_to", AppContext.getInstance().getAccountUserName())
                        .notEqualTo("isLink", 1)
                        .findAll();

                for (SystemMessage notification : systemMessages) {
                    if (!notification.isRead()) {
                        notification.setRead(true);
                    }

                }

                // mRefreshLayout is set only in initView, and refreshTabCount dereferences it, so
                // the callback is skipped before the view exists.
                if (mRefreshLayout != null) {

                    refreshTabCount();

                }

            }
        });
    }

    /**
     * Returns 0 for any type other than 1 or 2.
     */
    public long getUnReadCount() {
        long count = 0;
        switch (mMsgType) {
            case 1:
                count = mRealm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).notEqualTo("isImage", 1).equalTo("isRead", false).count();
                break;
            case 2:
                count = mRealm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).equalTo("isImage", 1).equalTo("isRead", false).count();
                break;
        }
        return count;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initView(View rootView) {
        // Paired with the unregister in onDestroy, and needed for onPayEvent to receive payment
        // results.
        EventBus.getDefault().register(this);

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        title = rootView.findViewById(R.id.title_ic);

        adapter = new SystemMessageAdapter(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives type 1.
            mMsgType = bundle.getInt("msg_type", 1);
        }

        switch (mMsgType) {
            case 1:
                orderMsgList = mRealm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).notEqualTo("isImage", 1).findAllSorted("msgTime", Sort.DESCENDING);
                break;
            case 2:
                orderMsgList = mRealm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).equalTo("isImage", 1).findAllSorted("msgTime", Sort.DESCENDING);
                break;
        }

        // Sized to the current result count; sortData fills it.
        messageList = new ArrayList<>(orderMsgList.size());
        FastScrollLinearLayoutManager layoutManager = new FastScrollLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.bindToRecyclerView(recyclerView);

        TextView emptyView = (TextView) View.inflate(getContext(), R.layout.item_empty_view, null);
        emptyView.setText(R.string.text_no_data_three);
        adapter.setEmptyView(emptyView);

        // Only pull-to-refresh is offered, because the whole list comes from the local query.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);

    }

    @Override
    protected void initListener(View rootView) {
        // Depends on orderMsgList already being assigned by initView.
        orderMsgList.addChangeListener(listener);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // For type 1 a pull marks messages read, and the spinner is stopped later through
                // refreshTabCount; type 2 only stops the spinner.
                switch (mMsgType) {
                    case 1:
                        updateReadData();
                        break;
                    case 2:
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void initData(View rootView) {
        sortData();
        refreshTabCount();
        // The count is recorded after the first sort, so the change listener re-sorts only when
        // the size differs from this value. The listener updates this field whenever the size
        // changes.
        mTotalCount = orderMsgList.size();
    }


    /**
     * Runs on the main thread after a successful payment and closes any open reward popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PaySuccessEvent event) {
        if (mRewardPopWindow != null) {
            mRewardPopWindow.dismiss();
        }
    }


    /**
     * Read flags are written while mRealm is still open. The change listener is removed before the
     * Realm is closed.
     */
    @Override
    public void onDestroy() {
        //当销毁的时候更新已读状态
        updateReadData();
        EventBus.getDefault().post(new BubbleNumberChangeEvent());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        orderMsgList.removeChangeListener(listener);

        mRealm.close();
    }

    /**
     * 打赏
     */
    @Override
    public void reward(AppendNewsBean appendNewsBean) {
        // Wraps the reward into a single order that needs confirmation, with business type 2 and
        // the reward amount as a string, and sends it as a JSON array.
        OrderInfoBean orderInfoBean = new OrderInfoBean();
        orderInfoBean.setDocNo(appendNewsBean.getDocNo());
        orderInfoBean.setAmount(String.valueOf(appendNewsBean.getRewardMoney()));
        orderInfoBean.setSystemBusinessNo(appendNewsBean.getSystemBusinessNo());
        orderInfoBean.setRecPscCode(appendNewsBean.getRecPscCode());
        orderInfoBean.setNeedConfirmPay(true);
        orderInfoBean.setBusinessType(2);
        List<OrderInfoBean> orderInfoBeans = new ArrayList<>();
        orderInfoBeans.add(orderInfoBean);
        PayUtils payUtils = new PayUtils();
        payUtils.initPayment();
        // The amount text shown to the user is built from the currency symbol and the same reward
        // amount.
        PayApi.pay(getBaseActivity(), 0L, String.format(getString(R.string.text_pay_amount_specifier), CurrencyUtils.getCurrencySymbol(""), appendNewsBean.getRewardMoney()), JSON.toJSONString(orderInfoBeans), true);
        mRewardPopWindow.dismiss();

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the model code. "5" opens the funds query screen, "14" or "9" opens the
        // reward popup, and link messages with a URL open a web page.
        SystemMessage item = (SystemMessage) adapter.getItem(position);

        // 查询资金
        if ("5".equals(item.getModel())) {
            Intent intent = new Intent(getContext(), PayManageActivity.class);
            Bundle bundle = PayManageActivity.makeBundle("model_query_pay");
            intent.putExtra("model_key", bundle);
            startActivity(intent);
        } else if ("14".equals(item.getModel()) || "9".equals(item.getModel())) {
            mRewardPopWindow = new RewardPopWindow(getBaseActivity(), item);
            // Anchored at the bottom of the title view found from the clicked view's root.
            mRewardPopWindow.showAtLocation((View) view.getRootView().findViewById(R.id.title_ic), Gravity.BOTTOM, 0, 0);
            mRewardPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full background opacity when the popup closes.
                    mRewardPopWindow.setBackgroundAlpha(getBaseActivity(), 1.0f);
                }
            });
            mRewardPopWindow.setRewardListener(this);
        } else if (item.getIsLink() == 1 && !TextUtils.isEmpty(item.getUrl())) {

            // Among link messages, only this remind code opens the web page and marks the message
            // read.
            if (item.getRemindCode().equalsIgnoreCase("PUSH_SH_000001")) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", item.getUrl());
                startActivity(intent);
                // Marks just this message, by id, without blocking the click.
                updateReadData(item.getId());
            }

        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        boolean result = false;
        // Only items of view type 1 are copied; other types return false, so the long press is not
        // consumed.
        if (adapter.getItemViewType(position) == 1) {
            SystemMessage item = (SystemMessage) adapter.getItem(position);
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", item.getMessage());
            clipboard.setPrimaryClip(clip);
            ToastUtils.toastLong(R.string.copy_success);
            result = true;
        }
        return result;
    }

    /**
     * 对通知进行排序，将以置顶的消息放在最上方
     */
    private void sortData() {
        // Copies the list in time order and then walks it from oldest to newest, moving each
        // pinned message to the front. The newest pinned message is moved last, so pins end up
        // newest first. Example: [A t3, B t2 pinned, C t1 pinned] becomes [C, A, B] and then [B,
        // C, A].
        EventBus.getDefault().post(new BubbleNumberChangeEvent());
        messageList.clear();
        messageList.addAll(orderMsgList);
        for (int i = orderMsgList.size() - 1; i >= 0; i--) {
            SystemMessage notification = orderMsgList.get(i);
            // A message counts as pinned only while the current time lies strictly between its pin
            // start and end times.
            if (notification.getIsTop() == 1 && notification.getTopStartTime() < System.currentTimeMillis() && notification.getTopEndTime() > System.currentTimeMillis()) {
                messageList.remove(notification);
                messageList.add(0, notification);

            }
        }
        adapter.replaceData(messageList);
    }


    /**
     * Runs off the calling thread and updates only the message with the matching id. The change
     * listener then picks up the new read flag.
     */
    private void updateReadData(final String id) {
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<SystemMessage> systemMessages = realm.where(SystemMessage.class)
                        .equalTo("id", id)
                        .findAll();

                for (SystemMessage notification : systemMessages) {
                    if (!notification.isRead()) {
                        notification.setRead(true);
                    }

                }
            }
        });
    }

    /**
     * Stopping the refresh spinner is tied to a host listener being set; with none set, nothing
     * happens here.
     */
    private void refreshTabCount() {
        if (mOnRefreshTabCountListener != null) {
            mOnRefreshTabCountListener.onRefreshTabCount();
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

}
