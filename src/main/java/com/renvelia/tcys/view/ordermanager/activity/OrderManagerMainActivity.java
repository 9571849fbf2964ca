/*
 * Shows the user's orders in four OrderManagerFragment tabs held in a ViewPager linked to a
 * TabLayout. It keeps the tabs current by reacting to OrderStatusChangeEvents on EventBus.
 * initView registers the activity with EventBus and onDestroy unregisters it. initData creates the
 * fragments that onEvent refreshes or forwards events to. Page changes and the back key are passed
 * to the visible fragment's onBackPressed.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.CommonFragmentAdapter;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcys.view.ordermanager.fragment.OrderManagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理 Tab页面
 */

public class OrderManagerMainActivity extends BaseAppTitleActivity {

    public OrderManagerFragment toPiecesOrderFragment;

    public OrderManagerFragment toBeExecuteOrderFragment;

    public OrderManagerFragment executingOrderFragment;

    public OrderManagerFragment allOrderFragment;

    private TabLayout mTabLayout;

    private CommonFragmentAdapter fragmentAdapter;

    private ViewPager viewPager;

    /**
     * The adapter pages through this list, so its order fixes the tab positions; the adapter also
     * receives the tab name array.
     */
    private final List<BaseFragment> fragmentArray = new ArrayList<BaseFragment>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_order_main;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.order_mgr_txt);//设置标题栏显示文字
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_single_turn);
        // onEvent dereferences the fragment fields set in initData, so it relies on initData
        // having run before any event is delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        // Tab position follows the add order below, not the argument: argument 1 is tab 0, 2 is
        // tab 1, 3 is tab 2 and 4 is tab 3.
        allOrderFragment = OrderManagerFragment.newInstance(1);
        toBeExecuteOrderFragment = OrderManagerFragment.newInstance(2);
        toPiecesOrderFragment = OrderManagerFragment.newInstance(3);
        executingOrderFragment = OrderManagerFragment.newInstance(4);

        fragmentArray.add(allOrderFragment);
        fragmentArray.add(toBeExecuteOrderFragment);
        fragmentArray.add(toPiecesOrderFragment);
        fragmentArray.add(executingOrderFragment);

        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentArray, context, R.array.transport_order_manager_tab_name);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new CustomPageChangeListener());
        // The limit equals the page count, so no page is destroyed when it moves off screen.
        viewPager.setOffscreenPageLimit(fragmentArray.size());
        mTabLayout.setupWithViewPager(viewPager);
    }
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the fragment calls below run there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Statuses without a case, such as 3, are ignored. Cases 1, 4 and 8 refresh the same two
        // tabs.
        switch (event.getOrderStatus()) {
            case 1://取消订单 刷新全部和执行
                allOrderFragment.refresh();
                executingOrderFragment.refresh();
                break;
            case 2://刷新全部、拣货和执行
                allOrderFragment.refresh();
                toPiecesOrderFragment.refresh();
                executingOrderFragment.refresh();
                break;
            case 4://刷新全部和执行
                allOrderFragment.refresh();
                executingOrderFragment.refresh();
                break;
            case 5://刷新全部、待执行和拣货
                allOrderFragment.refresh();
                toBeExecuteOrderFragment.refresh();
                toPiecesOrderFragment.refresh();
                break;
            case 8://刷新全部和执行
                allOrderFragment.refresh();
                executingOrderFragment.refresh();
                break;
            case 18://交给执行页处理
                // When the order id is -1, the no-argument option is called; otherwise the event
                // itself is passed on.
                if (event.getOrderId() != -1) {
                    executingOrderFragment.option(event);
                } else {
                    executingOrderFragment.option();
                }
                break;
            case 16:
                // Status 16 is passed to the executing tab only.
                executingOrderFragment.sendVerifyCode(event);
                break;
            default:
                break;
        }
    }

    /**
     * 切换页面时调用当前Fragment的onBackPressed
     */
    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs on the newly selected page, and its return value is ignored.
            BaseFragment currentFragment = (BaseFragment) fragmentAdapter.getItem(position);
            currentFragment.onBackPressed();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 当前fragment拦截按返回键，未处理时交给Activity
     */
    @Override
    public void onBackPressed() {

        // The default back handling runs only when the visible fragment returns false.
        BaseFragment currentFragment = (BaseFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
        if (!currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
