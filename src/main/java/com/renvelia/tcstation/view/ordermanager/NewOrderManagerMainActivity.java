/*
 * Shows an order-management screen whose content depends on an integer flag from the launching
 * intent. getLayoutId reads that flag and picks a tabbed layout for flags 4, 7, 10 and 14, or a
 * single-fragment layout for any other flag. initView and initData then create one
 * NewOrderManagerFragment per page, each built with the flag plus its page position. EventBus
 * events for payments, bubble counts, order status changes, cancellations and pushes are delivered
 * on the main thread and routed to the fragment whose list they affect. mFlag, mMapFlag and
 * mLayoutType are set only in getLayoutId, so every other method relies on getLayoutResId having
 * run first.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.MiBubbleChangeEvent;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.widget.CommonFragmentAdapter;
import com.renvelia.order.system.events.CancelOrderEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理(共用)
 */

public class NewOrderManagerMainActivity extends BaseAppTitleActivity {
    @IntDef({ORDER_MANAGER_GRAB_SINGLE, ORDER_MANAGER_ASSIGNMENT_SHEET, ORDER_MANAGER_ARRANGING_AND_FETCHING,
    ORDER_MANAGER_COURIER_DELIVERY_ONE, ORDER_MANAGER_COURIER_DELIVERY_TWO, ORDER_MANAGER_ARRANGEMENT_PIECE_ONE, ORDER_MANAGER_ARRANGEMENT_PIECE_TWO,
    ORDER_MANAGER_ARRANGEMENT_PIECE_THREE, ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE, ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_TWO,
            ORDER_MANAGER_SEND_OVER_PARTS, ORDER_MANAGER_CONFIRMATION_BIDDING, ORDER_MANAGER_MAILING_PARTS_ONE, ORDER_MANAGER_MAILING_PARTS_TWO })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderManagerFlag {}

    /**
     * Each tabbed flag (4, 7, 10, 14) is followed by consecutive values for its later tabs,
     * because initData builds tab fragments with mFlag + 1 and mFlag + 2 and onPageSelected adds
     * the page position to mFlag.
     */
    public static final int ORDER_MANAGER_GRAB_SINGLE = 1;//抢单
    public static final int ORDER_MANAGER_ASSIGNMENT_SHEET = 2;//指派单
    public static final int ORDER_MANAGER_ARRANGING_AND_FETCHING = 3;//安排揽收
    public static final int ORDER_MANAGER_COURIER_DELIVERY_ONE = 4;//已接单
    public static final int ORDER_MANAGER_COURIER_DELIVERY_TWO = ORDER_MANAGER_COURIER_DELIVERY_ONE + 1;//待揽收
    public static final int ORDER_MANAGER_ARRANGEMENT_PIECE_ONE = 7;//用户直发件
    public static final int ORDER_MANAGER_ARRANGEMENT_PIECE_TWO = ORDER_MANAGER_ARRANGEMENT_PIECE_ONE + 1;//用户已拣货
    public static final int ORDER_MANAGER_ARRANGEMENT_PIECE_THREE = ORDER_MANAGER_ARRANGEMENT_PIECE_ONE + 2;//用户揽收报价
    public static final int ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE = 10;//待处理
    public static final int ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_TWO = ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE + 1;//已送达
    public static final int ORDER_MANAGER_SEND_OVER_PARTS = 12;//安排派件
    public static final int ORDER_MANAGER_CONFIRMATION_BIDDING = 13;//待确认
    public static final int ORDER_MANAGER_MAILING_PARTS_ONE = 14;//待处理
    public static final int ORDER_MANAGER_MAILING_PARTS_TWO = ORDER_MANAGER_MAILING_PARTS_ONE + 1;//进行中

    /**
     * Values stored in mLayoutType: TYPE_ONE uses the TabLayout/ViewPager layout, TYPE_TWO uses a
     * single fragment in content_frame.
     */
    private static final int ORDER_MANAGER_TYPE_ONE = 1;
    private static final int ORDER_MANAGER_TYPE_TWO = 2;

    /**
     * Intent extra and Bundle key for the flag, used both by makeBundle and by the map screen
     * launched from clickMap.
     */
    public static final String ORDER_MANAGER = "NewOrderManagerMainActivity";

    private int mLayoutType;//1、含有多个tab       2、不含有tab
    /**
     * Flag read from the intent; for the tabbed layout it is the flag of the first tab.
     */
    private int mFlag;
    private int mMapFlag;//角标跳转的flag

    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private CommonFragmentAdapter fragmentAdapter;

    private final List<BaseFragment> fragmentArray = new ArrayList<>();

    /**
     * Only the field matching the layout type is filled: mOrderFragment for the single layout, the
     * One/Two/Three fields for tabs; the others stay null.
     */
    public NewOrderManagerFragment mOrderFragment;//fragments
    public NewOrderManagerFragment mOrderFragmentOne;//fragments
    public NewOrderManagerFragment mOrderFragmentTwo;//fragments
    public NewOrderManagerFragment mOrderFragmentThree;//fragments

    /**
     * Latest count reported per bubble type, keyed by event type; type 4 is never stored here.
     */
    private SparseIntArray sparseArray = new SparseIntArray();

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected void initView() {
        // The title flag is computed from mMapFlag, which getLayoutId has already set to mFlag.
        setTitleText(getTitleResId());
        setTitleFlag(getTitleFlag());

        // The views searched for here exist only in the tabbed layout that getLayoutId chose for
        // TYPE_ONE.
        if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
            mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
            viewPager = (ViewPager) findViewById(R.id.vp_single_turn);
        } else {
            mOrderFragment = NewOrderManagerFragment.newInstance(mFlag);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mOrderFragment).commit();
        }
        // Registration must come after the fragments or views exist, since the event handlers use
        // them right away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
            mOrderFragmentOne = NewOrderManagerFragment.newInstance(mFlag);
            // The second tab's flag is mFlag + 1; for example flag 4 gives tabs built with 4 and
            // 5.
            mOrderFragmentTwo = NewOrderManagerFragment.newInstance(mFlag + 1);
            fragmentArray.add(mOrderFragmentOne);
            fragmentArray.add(mOrderFragmentTwo);
            // Only flag 7 has a third tab, built with flag 9.
            if (mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE) {
                mOrderFragmentThree = NewOrderManagerFragment.newInstance(mFlag + 2);
                fragmentArray.add(mOrderFragmentThree);
            }

            fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentArray, context, getTabTitleResId());
            viewPager.setAdapter(fragmentAdapter);
            viewPager.addOnPageChangeListener(new CustomPageChangeListener());
            // A limit of 3 keeps every one of the two or three pages alive, so event handlers can
            // refresh tabs that are not on screen.
            viewPager.setOffscreenPageLimit(3);
            mTabLayout.setupWithViewPager(viewPager);//viewpager与tablayout相关联
            // Must run after setupWithViewPager, since the tabs and their titles only exist once
            // the pager is attached.
            initTab(mTabLayout);
        }
    }

    /**
     * Replaces each tab's default view with a layout holding the title and a tv_count view, which
     * updateTab later fills; the title text and text colors are copied over so the tab looks
     * unchanged.
     */
    private void initTab(TabLayout tabLayout) {
        int size = tabLayout.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String str = tab.getText().toString();
            View custom = getLayoutInflater().inflate(R.layout.tab_text_with_count, null);
            TextView textMain = (TextView) custom.findViewById(R.id.tv_text_main);
            textMain.setTextColor(tabLayout.getTabTextColors());
            textMain.setText(str);
            tab.setCustomView(custom);//将TabItem设置为tab
        }
    }

    @Override
    public void clickMap(View v) {
        super.clickMap(v);
        Intent intent = new Intent(this, MapMStationOrderManagerActivity.class);
        // Passes the flag of the page currently shown, not mFlag, so the map opens on the selected
        // tab's orders.
        intent.putExtra(ORDER_MANAGER, mMapFlag);
        startActivity(intent);
    }

    /**
     * SparseIntArray keeps its keys in ascending order, so tab i shows the count of the i-th
     * smallest type. For example {1:3, 2:120} shows "3" and "99+" on the two tabs, and the total
     * 123 puts "99+" in the title bubble.
     */
    private void updateTab(SparseIntArray array, int tabLength) {
        int total = 0;
        for (int i = 0; i < tabLength; i++) {
            TextView textNumber = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_count);
            int value = array.valueAt(i);
            updateTabNumber(value, textNumber);
            total += value;
        }
        // The bubble flag is only ever added here, never removed, when the total is positive.
        if (total > 0) {
            setTitleFlag(getFlag() | TITLE_FLAG_SHOW_BUBBLE_TEXT);
            setBubbleText(total > 99 ? "99+" : ("" + total));
        }
    }

    /**
     * Counts of zero or below hide the badge; anything above 99 is shown as "99+".
     */
    private void updateTabNumber(int count, TextView textNumber) {
        if (count > 0) {
            textNumber.setVisibility(View.VISIBLE);
            textNumber.setText(count > 99 ? "99+" : ("" + count));
        } else {
            textNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent event) {//支付成功刷新
        // mOrderFragment is non-null only in the single-fragment layout, so the else branch covers
        // the tabbed layout's first two tabs.
        if (mOrderFragment != null) {
            mOrderFragment.refresh();
        } else {
            mOrderFragmentOne.refresh();
            mOrderFragmentTwo.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiBubbleChangeEvent event) {//角标数量计算
        int number = event.getNumber();
        int type = event.getType();
        // Type 4 drives the title bubble directly and bypasses the per-tab counts.
        if (type == 4) {
            if (number > 0) {
                setTitleFlag(getFlag() | TITLE_FLAG_SHOW_BUBBLE_TEXT);
                setBubbleText(String.valueOf(number));
            } else if ((getFlag() & TITLE_FLAG_SHOW_BUBBLE_TEXT) > 0) {
                setTitleFlag(getFlag() ^ TITLE_FLAG_SHOW_BUBBLE_TEXT);
            }
            return;
        }
        // The default of -1 makes the first report of any type count as a change, even a count of
        // 0.
        int oldNumber = sparseArray.get(type, -1);
        if (oldNumber == number) {
            return;
        }
        // old number is not equals to new number
        sparseArray.put(type, number);
        int length = sparseArray.size();
        // 判断当前类型个数
        if (mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE && length < 3) {//用户直发件有三个类型
            return;
        }
        if (length < 2) {
            return;
        }
        updateTab(sparseArray, length);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {//eventbus 关闭和刷新标题上状态
        NewOrderManagerFragment fragment;
        // Each status picks the fragment to refresh at the end. Statuses that move an order
        // between tabs refresh the first tab here and return the second as the target. Statuses
        // that call a fragment action return directly, and unknown statuses are ignored.
        switch (event.getOrderStatus()) {
            case 1:
                fragment = mOrderFragment;
                break;
            case 4:
                mOrderFragmentOne.refresh();
                fragment = mOrderFragmentTwo;
                break;
            case 5:
                if (mFlag == ORDER_MANAGER_COURIER_DELIVERY_ONE) {
                    mOrderFragmentOne.refresh();
                    fragment = mOrderFragmentTwo;
                } else {
                    fragment = mOrderFragment;
                }
                break;
            case 8:
                if (mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE) {
                    mOrderFragmentOne.refresh();
                    fragment = mOrderFragmentTwo;
                } else {
                    fragment = mOrderFragment;
                }
                break;
            case 9:
                // An order id of -1 means no specific order, so the plain option() call is used
                // instead of the per-order one.
                if (event.getOrderId() == -1) {
                    //按钮复原 刷新页面
                    mOrderFragmentOne.option();
                } else {
                    //调用接口 删除条目并刷新页面
                    mOrderFragmentOne.option(event.getOrderId(), event.getBusiBookNo());
                }
                return;
            case 11:
                if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
                    fragment = mOrderFragmentTwo;
                } else {
                    fragment = mOrderFragment;
                }
                break;
            case 14:
                mOrderFragmentOne.sendVerifyCode(event);
                return;
            case 15:
                fragment = mOrderFragment;
                break;
            case 19:
                mOrderFragmentOne.assignMutlToMs(event.getMobileOrderList());
                return;
            case 21:
                fragment = mOrderFragmentTwo;
                break;
            case 22:
                mOrderFragment.confirmQuotation(event.getOrderId());
                return;
            case 23:
                fragment = mOrderFragment;
                break;
            case 24:
                mOrderFragmentTwo.localHandover(event.getOrderId());
                return;
            case 26:
                fragment = mOrderFragmentTwo;
                break;
            case 28:
                fragment = mOrderFragment;
                break;
            case 29:
                // Under flag 7 the move is from the second to the third tab; otherwise it is from
                // the first to the second.
                if (mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE) {
                    mOrderFragmentTwo.refresh();
                    fragment = mOrderFragmentThree;
                } else {
                    mOrderFragmentOne.refresh();
                    fragment = mOrderFragmentTwo;
                }
                break;
            case 30:
                mOrderFragmentOne.modifyLine(event.getOrderId());
                return;
            case 31:
                fragment = mOrderFragmentOne;
                break;
            default:
                return;
        }
        // Guards against statuses whose target field is null in the current layout, such as
        // mOrderFragment under tabs.
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
        NewOrderManagerFragment fragment;

        // Cancellations go to the second tab in the tabbed layout, or to the single fragment only
        // for flag 13; any other single-fragment flag ignores them.
        if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
            fragment = mOrderFragmentTwo;
        } else if (mFlag == ORDER_MANAGER_CONFIRMATION_BIDDING) {
            fragment = mOrderFragment;
        } else {
            return;
        }
        fragment.cancelOrder(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        // The remind code is compared case-insensitively. The model check is a plain substring
        // search of the raw message text, not a parse.
        if ("PUSH_MS_000003".equalsIgnoreCase(event.getRemindCode())) {
           if (event.getMessage().contains("\"model\":18") || event.getMessage().contains("\"model\":19") || event.getMessage().contains("\"model\":20") || event.getMessage().contains("\"model\":21")) {
               OrderStatusChangeEvent e = new OrderStatusChangeEvent();
               // A synthetic status 28 goes through the normal handler, which refreshes
               // mOrderFragment.
               e.setOrderStatus(28);
               onEvent(e);
           }
        }
    }

    @Override
    public void onBackPressed() {
        if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
            // The visible fragment gets the first chance to consume back; the activity's default
            // back runs only when the fragment returns false.
            if (!((BaseFragment) fragmentAdapter.getItem(viewPager.getCurrentItem())).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            if (!mOrderFragment.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Tab fragments were built with mFlag + position, so this keeps mMapFlag equal to the
            // shown tab's flag; for flag 4, page 1 gives 5.
            mMapFlag = position + mFlag;
            setTitleFlag(getTitleFlag());
            if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {
                ((BaseFragment) fragmentAdapter.getItem(viewPager.getCurrentItem())).onBackPressed();
            } else {
                mOrderFragment.onBackPressed();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * @param flag see OrderManagerFlag
     */
    public static Bundle makeBundle(@OrderManagerFlag int flag) {
        Bundle bundle = new Bundle();
        // Stored under the key getLayoutId reads; a missing or 0 flag makes the activity finish.
        bundle.putInt(ORDER_MANAGER, flag);
        return bundle;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 根据flag判断是否显示多个tab
     */
    private int getLayoutType() {
        // Only the first flag of each tab group selects the tabbed layout; for example flag 5 or
        // 13 gets a single fragment.
        return (mFlag == ORDER_MANAGER_COURIER_DELIVERY_ONE || mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE || mFlag == ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE || mFlag == ORDER_MANAGER_MAILING_PARTS_ONE) ? ORDER_MANAGER_TYPE_ONE : ORDER_MANAGER_TYPE_TWO;
    }

    /**
     * 加载布局
     */
    @LayoutRes
    private int getLayoutId() {
        mFlag = getIntent().getIntExtra(ORDER_MANAGER, 0);
        if (mFlag == 0) {
            // finish() does not stop this method, which still returns a layout for flag 0.
            finish();
        }
        mMapFlag = mFlag;

        mLayoutType = getLayoutType();
        if (mLayoutType == ORDER_MANAGER_TYPE_ONE) {//类型一 含有多个tab
            return R.layout.activity_user_order_main;
        } else {//类型二只有一个fragment
            return R.layout.activity_new_user_order_main;
        }
    }

    /**
     * 获取标题显示的内容
     *
     * @return string 资源id
     */
    @StringRes
    private int getTitleResId() {
        // Any flag not listed, such as 5 or 11, finishes the activity but still returns a title so
        // the caller gets a valid resource.
        switch (mFlag) {
            case ORDER_MANAGER_COURIER_DELIVERY_ONE://已接单
                return R.string.mi_station_goods_pickup;
            case ORDER_MANAGER_ARRANGEMENT_PIECE_ONE://用户直发件    type1
                return R.string.mi_arrange_dispatch_order;
            case ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE://待处理
                return R.string.mi_station_delivery;
            case ORDER_MANAGER_MAILING_PARTS_ONE://待处理
                return R.string.mi_send_delivery_order;
            case ORDER_MANAGER_GRAB_SINGLE://抢单
                return R.string.mi_take_order;
            case ORDER_MANAGER_ASSIGNMENT_SHEET://指派单
                return R.string.mi_assign_order;
            case ORDER_MANAGER_ARRANGING_AND_FETCHING://安排揽收
                return R.string.mi_arrange_receive_order;
            case ORDER_MANAGER_SEND_OVER_PARTS://安排派件
                return R.string.mi_dispatch_delivery_order;
            case ORDER_MANAGER_CONFIRMATION_BIDDING://待确认
                return R.string.mi_confirm_quote;
            default:
                finish();
                return R.string.mi_take_order;
        }
    }

    private int getTitleFlag() {
        // True for flags 1 to 4, 7 and 10, so the first tab of each group, plus the single pages 1
        // to 3, get flag 5 and all others get 1. For example flag 4 on page 1 gives mMapFlag 5 and
        // flag 1.
        boolean isFirstTab = mMapFlag <= ORDER_MANAGER_COURIER_DELIVERY_ONE || mMapFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE
                || mMapFlag == ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE;
        return isFirstTab ? 5 : 1;
    }

    /**
     * 根据条目数加载页签名称(含有多个tab)
     *
     * @return string 资源数组id
     */
    @ArrayRes
    private int getTabTitleResId() {
        if (mFlag == ORDER_MANAGER_ARRANGEMENT_PIECE_ONE) {//用户直发件
            return R.array.manager_courier_pieces;
        } else if (mFlag == ORDER_MANAGER_COURIER_DELIVERY_ONE) {//已接单
            return R.array.manager_courier_delivery;
        } else if (mFlag == ORDER_MANAGER_CUSTOMER_SELF_RECOMMENDATION_ONE) {//待处理
            return R.array.manager_mica_station;
        }
        // Flag 14, and any other flag reaching here, uses the mailing-parts titles.
        return R.array.mailing_parts;
    }
}
