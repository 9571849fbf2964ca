/*
 * Hosts the order-making screen: a row of tabs above a NoScrollViewPager. The pager holds a
 * MakeOrderFragment, a ServiceListFragment and, only when the intent's quote_item_code is "OTCKD",
 * a second ServiceListFragment flagged is_all_service. initData reads the code, sets the title,
 * then builds the tabs before the fragments, so tab index i and page index i refer to the same
 * entry. Tab clicks and page changes both go through changeTabStatus. A RealNameVerifiedStateEvent
 * with state 1 rebuilds both lists and reuses any fragments already created.
 */
package com.renvelia.order.view.make;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.widget.CustomTabNewView;
import com.renvelia.global.widget.FragmentAdapter;
import com.renvelia.global.widget.NoScrollViewPager;
import com.renvelia.order.system.base.BMBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMakeOrderActivity extends BaseAppTitleActivity implements BMBaseFragment.BackHandledInterface {

    /**
     * Keeps tab highlighting in step whenever the pager reports a newly selected page, whether
     * from a tab click or another setCurrentItem call; the scroll callbacks do nothing.
     */
    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            changeTabStatus(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    public class CustomClickListener implements View.OnClickListener {
        /**
         * Position this tab stands for in both tabArray and the pager, so it must match the order
         * in which tabs and fragments are added.
         */
        private int index = 0;

        public CustomClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            // Updates the tabs first, then moves the pager; onPageSelected may call
            // changeTabStatus again with the same index, which gives the same result.
            changeTabStatus(index);
            viewPager.setCurrentItem(index);
        }
    }

    private MakeOrderFragment makeOrderFragment;
    private NoScrollViewPager viewPager;
    private FragmentAdapter fragmentAdapter;
    /**
     * Tabs in page order, so entry i is the tab for page i of fragmentArray.
     */
    private final List<CustomTabNewView> tabArray = new ArrayList<>();
    private final List<BaseFragment> fragmentArray = new ArrayList<>();
    private ServiceListFragment serviceListFragment;
    private ServiceListFragment allServiceListFragment;
    /**
     * Read from the quote_item_code extra: "OTCZS" switches the title and the second tab's label,
     * and "OTCKD" adds the third tab and page.
     */
    private String itemCode;

    private LinearLayout ll_tab;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_make_order;
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_make_order);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new CustomPageChangeListener());
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        itemCode = getIntent().getStringExtra("quote_item_code");

        // An empty real name shows the dialog but does not stop the screen from being built; a
        // later RealNameVerifiedStateEvent with state 1 rebuilds the tabs and pages.
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            showRealNameDialog();
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(TextUtils.equals(itemCode, "OTCZS") ? getString(R.string.tczs_txt) : getString(R.string.tckd_txt));
        initTab();
        initFragment();
    }

    private void initTab() {
        // Clearing first keeps a rebuild from onEvent from appending duplicate tabs; the tab at
        // index 0 is added on every build.
        tabArray.clear();
        ll_tab.setVisibility(View.VISIBLE);
        CustomTabNewView ctv_hub_broadcast = (CustomTabNewView) findViewById(R.id.ctv_hub_broadcast);
        tabArray.add(ctv_hub_broadcast);
        ctv_hub_broadcast.setOnClickListener(new CustomClickListener(0));
        addNearServiceTab();
        addAllService();
        changeTabStatus(0);
    }

    private void addNearServiceTab() {
        CustomTabNewView ctv_hub_assign = (CustomTabNewView) findViewById(R.id.ctv_hub_assign);
        if (TextUtils.equals(itemCode, "OTCZS")) {
            ctv_hub_assign.setText(R.string.home_page_service_provider);
        }
        ctv_hub_assign.setVisibility(View.VISIBLE);
        tabArray.add(ctv_hub_assign);
        ctv_hub_assign.setOnClickListener(new CustomClickListener(1));
    }

    private void addAllService() {
        // For any code other than "OTCKD" only two tabs exist, and index 2 is never wired.
        if (TextUtils.equals(itemCode, "OTCKD")) {
            CustomTabNewView ctv_hub_express = (CustomTabNewView) findViewById(R.id.ctv_hub_express);
            ctv_hub_express.setVisibility(View.VISIBLE);
            tabArray.add(ctv_hub_express);
            ctv_hub_express.setOnClickListener(new CustomClickListener(2));
        }
    }

    private void initFragment() {
        // Clears the list and detaches pager views, but keeps existing fragment instances through
        // the null checks; a new adapter is still built on every call.
        fragmentArray.clear();
        viewPager.removeAllViews();
        if (makeOrderFragment == null) {
            makeOrderFragment = new MakeOrderFragment();
            makeOrderFragment.setArguments(getIntent().getExtras());
        }
        fragmentArray.add(makeOrderFragment);

        if (serviceListFragment == null) {
            serviceListFragment = new ServiceListFragment();
            Bundle bundle = getIntent().getExtras();
            serviceListFragment.setArguments(bundle);
        }
        fragmentArray.add(serviceListFragment);


        // With code "OTCKD" the pages are [MakeOrder, ServiceList, all-service ServiceList]; with
        // any other code there are only the first two.
        if (TextUtils.equals(itemCode, "OTCKD")) {
            if (allServiceListFragment == null) {
                allServiceListFragment = new ServiceListFragment();
                Bundle bundle = getIntent().getExtras();
                // The only difference between the two service lists' arguments is this
                // is_all_service flag set to true.
                bundle.putBoolean("is_all_service",true);
                allServiceListFragment.setArguments(bundle);
            }
            fragmentArray.add(allServiceListFragment);
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
    }

    @Subscribe
    public void onEvent(RealNameVerifiedStateEvent event) {
        // Only state 1 triggers a rebuild; every other state is ignored.
        if (event.getState() == 1) {
            initTab();
            initFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        tabArray.clear();
        fragmentArray.clear();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Packs an address under "address_info" and a selection method under "address_select_method"
     * for a caller to pass on.
     */
    public static final Bundle makeAddressInfoBundle(AddressInfo addr, int method) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_info", addr);
        bundle.putInt("address_select_method", method);
        return bundle;
    }

    private void changeTabStatus(int select) {
        // Selecting tab 0 hides its notification marker; the markers on other tabs are left as
        // they are.
        if(select == 0) {
            tabArray.get(0).setNotifyVisibility(false);
        }
        // For example, select=1 with three tabs gives changeFocus(false), changeFocus(true),
        // changeFocus(false).
        for (int i = 0; i < tabArray.size(); i++) {
            CustomTabNewView view = tabArray.get(i);
            view.changeFocus((i == select));
        }
    }

    /**
     * Empty, so any fragment that reports itself as selected is ignored.
     */
    @Override
    public void setSelectedFragment(BMBaseFragment bmBaseFragment) {

    }
}
