/*
 * Shows a management center with three tabs of HaiFuManageFragment pages, each created with one
 * status code: all, on sale and already traded. A page is reloaded by calling clearData and then
 * requestManageMyCoupon with its own status. Choosing a tab reloads only that page; a
 * PaySuccessEvent arriving over EventBus reloads all three. The activity registers with EventBus
 * in initView and unregisters in onDestroy, so it receives events from view setup until it is
 * destroyed.
 */
package com.renvelia.wallet.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.event.HeiFuMarketEvent;
import com.renvelia.wallet.view.payment.fragment.HaiFuManageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HaiFuManageActivity extends BaseWalletActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Status codes passed both to newInstance and to requestManageMyCoupon; each page must get the
     * same constant in both calls.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_IS_TRADING = 1;
    public static final int STATUS_AREADY_TRADE = 2;

    private ViewPager vp_hai_fu_manage;
    private TabLayout tl_hai_fu_manage;
    /**
     * Filled in initView and shared with PageAdapter, which reads the page titles from it.
     */
    private List<String> titleList = new ArrayList<>();
    private HaiFuManageFragment haiFuManageAll;
    private HaiFuManageFragment haiFumanageIsTrading;
    private HaiFuManageFragment haiFuManageAreadyTrade;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hai_fu_manage;
    }

    @Override
    protected void initView() {

        // The @Subscribe methods receive events only while this registration lasts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        vp_hai_fu_manage = (ViewPager) findViewById(R.id.vp_hai_fu_manage);
        tl_hai_fu_manage = (TabLayout) findViewById(R.id.tl_hai_fu_manage);

        titleList.add(getString(R.string.text_all));
        titleList.add(getString(R.string.text_on_sale));
        titleList.add(getString(R.string.text_already_traded));

        tl_hai_fu_manage.addTab(tl_hai_fu_manage.newTab().setText(titleList.get(0)));
        tl_hai_fu_manage.addTab(tl_hai_fu_manage.newTab().setText(titleList.get(1)));
        tl_hai_fu_manage.addTab(tl_hai_fu_manage.newTab().setText(titleList.get(2)));

        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(3);
        haiFuManageAll = HaiFuManageFragment.newInstance(STATUS_ALL);
        haiFumanageIsTrading = HaiFuManageFragment.newInstance(STATUS_IS_TRADING);
        haiFuManageAreadyTrade = HaiFuManageFragment.newInstance(STATUS_AREADY_TRADE);

        fragmentSparseArray.put(0, haiFuManageAll);
        fragmentSparseArray.put(1, haiFumanageIsTrading);
        fragmentSparseArray.put(2, haiFuManageAreadyTrade);
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), fragmentSparseArray, titleList);
        // With three pages, a limit of two keeps all of them attached whichever page is shown.
        vp_hai_fu_manage.setOffscreenPageLimit(2);
        vp_hai_fu_manage.setAdapter(pageAdapter);
        // Builds the tabs from PageAdapter.getPageTitle, so the tab labels come from titleList.
        tl_hai_fu_manage.setupWithViewPager(vp_hai_fu_manage);

        tl_hai_fu_manage.addOnTabSelectedListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.text_manage_center));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it, EventBus would keep a reference to
        // the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads every page, each emptied with clearData and then requested again with its own
     * status; the null checks skip any page not yet created.
     */
    private void upData(){
        if(haiFuManageAll!=null) {
            haiFuManageAll.clearData();
            haiFuManageAll.requestManageMyCoupon(STATUS_ALL);
        }
        if(haiFumanageIsTrading!=null) {
            haiFumanageIsTrading.clearData();
            haiFumanageIsTrading.requestManageMyCoupon(STATUS_IS_TRADING);
        }
        if(haiFuManageAreadyTrade!=null) {
            haiFuManageAreadyTrade.clearData();
            haiFuManageAreadyTrade.requestManageMyCoupon(STATUS_AREADY_TRADE);
        }
    }


    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        upData();
    }

    @Subscribe
    public void onHeiFuEvent(HeiFuMarketEvent event) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the selected page reloads; the other pages keep their data until they are selected.
        int position = tab.getPosition();
        if(position ==0){
            if(haiFuManageAll!=null) {
                haiFuManageAll.clearData();
                haiFuManageAll.requestManageMyCoupon(STATUS_ALL);
            }
        }else  if(position == 1){
            if(haiFumanageIsTrading!=null) {
                haiFumanageIsTrading.clearData();
                haiFumanageIsTrading.requestManageMyCoupon(STATUS_IS_TRADING);
            }
        }else if(position == 2){
            if(haiFuManageAreadyTrade!=null) {
                haiFuManageAreadyTrade.clearData();
                haiFuManageAreadyTrade.requestManageMyCoupon(STATUS_AREADY_TRADE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Static, so the adapter holds no reference to the activity; it gets everything it needs
     * through the constructor.
     */
    static class PageAdapter extends FragmentPagerAdapter {
        private final SparseArray<Fragment> fragmentSparseArray;
        private final List<String> titleList;

        public PageAdapter(FragmentManager fm, SparseArray<Fragment> fragmentSparseArray, List<String> titleList) {
            super(fm);
            this.fragmentSparseArray = fragmentSparseArray;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentSparseArray.get(position);
        }

        @Override
        public int getCount() {
            return fragmentSparseArray.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps positions past the end of the title list; with three titles,
            // position 3 would show the first title. getCount is the array size, 3, which matches
            // the titles.
            return titleList.get(position % titleList.size());
        }
    }
}
