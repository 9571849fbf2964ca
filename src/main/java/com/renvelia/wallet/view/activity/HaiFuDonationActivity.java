/*
 * Shows three tabs of HaiFuDonationFragment pages, one for each status code, in a ViewPager linked
 * to a TabLayout. initData creates the fragments and the title list, hands them to PagerAdapter by
 * position and links the tabs to the pager. Selecting a tab calls upData on the fragment at that
 * position so its data reloads.
 */
package com.renvelia.wallet.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.view.payment.fragment.HaiFuDonationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 海符赠送页面
 *
 */

public class HaiFuDonationActivity
        extends BaseWalletActivity
        implements
        TabLayout.OnTabSelectedListener {

    /**
     * Kept in fields as well as in the adapter's array, so onTabSelected can reach each page by
     * position 0, 1 or 2.
     */
    private HaiFuDonationFragment useHaiFu;
    private HaiFuDonationFragment donationHaiFu;
    private HaiFuDonationFragment overdueHaiFu;

    /**
     * Status codes passed to HaiFuDonationFragment.newInstance; the tab order is in use, donated,
     * overdue, which is not numeric order.
     */
    private static final int ALREADY_IN_USE  = 2; // 使用中

    private static final int ALREADY_DONATION  = 9;

    private static final int ALREADY_OVERDUE = 3;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        // Same layout as HaiFuManageActivity, so it must hold the vp_hai_fu_manage pager and
        // tl_hai_fu_manage tab ids.
        return R.layout.activity_hai_fu_manage;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_hai_fu_manage);
        mTabLayout = (TabLayout) findViewById(R.id.tl_hai_fu_manage);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        setTitleText(R.string.text_title_history_haifu);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.text_haifu_use));
        titleList.add(getString(R.string.text_haifu_give));
        titleList.add(getString(R.string.text_haifu_overdue));

        // Keys 0 to 2 are page positions: getItem reads by position and getCount is the number of
        // entries, 3 here. titleList must be in the same order as these keys.
        SparseArray<HaiFuDonationFragment> fragmentSparseArray = new SparseArray<>(3);
        useHaiFu = HaiFuDonationFragment.newInstance(ALREADY_IN_USE);
        donationHaiFu = HaiFuDonationFragment.newInstance(ALREADY_DONATION);
        overdueHaiFu = HaiFuDonationFragment.newInstance(ALREADY_OVERDUE);
        fragmentSparseArray.put(0,useHaiFu);
        fragmentSparseArray.put(1,donationHaiFu);
        fragmentSparseArray.put(2,overdueHaiFu);

        PagerAdapter pagerAdapter = new PagerAdapter(	getSupportFragmentManager(),fragmentSparseArray,titleList);

        // With three pages, a limit of two keeps all of them attached whichever page is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);

        // Builds the tabs from PagerAdapter.getPageTitle, so the tab labels come from titleList.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();


        // Positions follow the keys put into the array in initData.
        if(position == 0){
            useHaiFu.upData();
        }else if(position == 1){
            donationHaiFu.upData();
        }else if(position == 2){
            overdueHaiFu.upData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the tab already shown does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private SparseArray<HaiFuDonationFragment> fragmentSparseArray;
        private List<String> titleList;

        PagerAdapter(FragmentManager fm,SparseArray<HaiFuDonationFragment> fragmentSparseArray,List<String> titleList) {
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
            return titleList.get(position);
        }
    }
}
