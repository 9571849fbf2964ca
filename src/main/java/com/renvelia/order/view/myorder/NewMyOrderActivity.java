/*
 * Hosts two NewMyOrderFragment tabs, built with orderState 1 and 2, in a ViewPager tied to a
 * TabLayout, with the title picked by a boolean launch extra. mPosition follows the selected tab,
 * and the EventBus subscribers use it to send popup, quote, retrieve and fleet-quote events to
 * that tab's fragment only. Other status changes and returning result screens refresh every
 * fragment. The activity registers with EventBus in initData and unregisters in onDestroy, so it
 * only gets events in between.
 */
package com.renvelia.order.view.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.OrderTrackEvent;
import com.renvelia.global.widget.CommonFragmentAdapter;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.order.system.events.ConfirmQuoteEvent;
import com.renvelia.order.system.events.ConfirmRetrieveEvent;
import com.renvelia.order.system.events.PayInsureEvent;
import com.renvelia.order.system.events.ShowFollowPopupWindowEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.wallet.view.activity.AffirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMyOrderActivity extends BaseAppTitleActivity {
    /**
     * Matched case-insensitively against a ShowFollowPopupWindowEvent's tag, so only popups meant
     * for this screen are shown.
     */
    private static final String TAG = "NewMyOrderActivity";

    /**
     * Request codes checked in onActivityResult; each one, on RESULT_OK, refreshes every fragment.
     */
    public static final int PAY_INSURE = 1;
    public static final int CANCEL_ORDER = 2;
    public static final int NEW_ORDER = 3;
    public static final int SEARCH_ORDER = 4;

    private TabLayout mTabLayout;
    private ViewPager mVpMyOrder;
    /**
     * List index equals tab index: 0 holds orderState 1 and 1 holds orderState 2, because
     * addFragment runs in that order and the adapter keeps it.
     */
    private List<NewMyOrderFragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the selected tab, used to pick the one fragment that handles an event; set to 0 in
     * initData and then updated by the tab listener.
     */
    private int mPosition = -1;
    /**
     * Read from the "bundle_key_order_type" extra; it only picks the title text here.
     */
    private boolean mOrderType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_new_my_order;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        mVpMyOrder = (ViewPager) findViewById(R.id.vp_my_order);

        // If the extra is missing, the value defaults to false and the second title is used.
        mOrderType = getIntent().getBooleanExtra("bundle_key_order_type", false);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_BUTTON);
        setTitleText(mOrderType ? "寄件查询" : "收件查询");
        setRightButton(R.drawable.im_icon_search);

        // The call order fixes the tab order; tab labels come from R.array.new_my_order by
        // position.
        addFragment(1);
        addFragment(2);

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragmentList, this, R.array.new_my_order);
        mVpMyOrder.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpMyOrder);
    }

    private void addFragment(int orderState) {
        Bundle bundle = new Bundle();
        // Each fragment gets all of the activity's launch extras plus its own orderState.
        bundle.putAll(getIntent().getExtras());
        bundle.putInt("orderState", orderState);
        NewMyOrderFragment fragment = NewMyOrderFragment.newInstance(bundle);
        mFragmentList.add(fragment);
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection changes matter; reselecting a tab leaves mPosition as it is.
                mPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts at the first tab, which the ViewPager shows first.
        mPosition = 0;

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickRightButton(View view) {
        Intent intent = new Intent(this, SearchOrderActivity.class);
        // Passes the launch extras on so the search runs with the same order type; SEARCH_ORDER
        // with RESULT_OK refreshes both tabs.
        intent.putExtras(getIntent().getExtras());
        startActivityForResult(intent, SEARCH_ORDER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopupWindow(ShowFollowPopupWindowEvent followPopupWindowEvent) {
        // The isEmpty check comes first, so equalsIgnoreCase is never called on a null tag.
        if (!TextUtils.isEmpty(followPopupWindowEvent.getTag())
                && followPopupWindowEvent.getTag().equalsIgnoreCase(TAG)) {
            mFragmentList.get(mPosition).showPopupWindow(followPopupWindowEvent);
        }
    }

    /**
     * 打开订单确认页面
     *
     * @param payInsureEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkBindStatus(PayInsureEvent payInsureEvent) {

        // The booking number and the receiver's name and id go to AffirmOrderActivity; a RESULT_OK
        // return under PAY_INSURE refreshes every tab.
        String busiBookNo = payInsureEvent.getBusiBookNo();
        Intent intent = new Intent(this, AffirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("busiBookNo", busiBookNo);
        bundle.putString("revUserName", payInsureEvent.getRevUserNa());
        bundle.putString("revUser", payInsureEvent.getRevUser());// 收件员id
        intent.putExtras(bundle);
        startActivityForResult(intent, PAY_INSURE);
    }

    /**
     * 确认报价
     *
     * @param confirmQuoteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmQuote(ConfirmQuoteEvent confirmQuoteEvent) {
        // Only the fragment of the selected tab handles the quote.
        mFragmentList.get(mPosition).confirmQuote(confirmQuoteEvent);
    }

    /**
     * 确认撤单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmRetrieve(final ConfirmRetrieveEvent event) {
        // The retrieve goes ahead only after the user confirms; cancel just closes the dialog.
        final MessageDialog messageDialog = new MessageDialog(this, getString(R.string.confirm_retrieve_order),
                getString(R.string.dialog_confirm), getString(R.string.dialog_cancel));
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // mPosition is read when the user confirms, so the tab selected at that moment
                // gets the event.
                mFragmentList.get(mPosition).confirmRetrieve(event);
                messageDialog.dismiss();
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();

    }

    /**
     * 订单状态更改消息接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Statuses 5 and 27 refresh both tabs, 26 goes only to the selected fragment's
        // fleetQuoteResult, and any other status is ignored.
        switch (event.getOrderStatus()) {
            case 5:
                for (NewMyOrderFragment fragment : mFragmentList) {
                    fragment.refresh();
                }
                break;
            case 26:
                mFragmentList.get(mPosition).fleetQuoteResult();
                break;
            case 27:
                for (NewMyOrderFragment fragment : mFragmentList) {
                    fragment.refresh();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderTrackEvent event) {
        // Asks every fragment to redraw its list; unlike the status handler, it does not call
        // refresh.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent out) {
        super.onActivityResult(requestCode, resultCode, out);
        // All four request codes lead to the same refresh of every tab; any other code, or a
        // result other than RESULT_OK, changes nothing.
        if (requestCode == PAY_INSURE && resultCode == RESULT_OK) {
            for (NewMyOrderFragment fragment : mFragmentList) {
                fragment.refresh();
            }
        } else if (requestCode == CANCEL_ORDER && resultCode == RESULT_OK) {
            for (NewMyOrderFragment fragment : mFragmentList) {
                fragment.refresh();
            }
        } else if (requestCode == NEW_ORDER && resultCode == RESULT_OK) {
            for (NewMyOrderFragment fragment : mFragmentList) {
                fragment.refresh();
            }
        } else if (requestCode == SEARCH_ORDER && resultCode == RESULT_OK) {
            for (NewMyOrderFragment fragment : mFragmentList) {
                fragment.refresh();
            }
        }
    }

}
