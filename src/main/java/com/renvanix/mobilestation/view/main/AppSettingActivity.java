/*
 * Shows two fragments in a ViewPager, with two CheckTabViews as their tab headers, and keeps the
 * highlighted tab in step with the page in both directions. A tab click moves the pager, and each
 * page selection calls changeTabStatus. The order of tabArray matches the order of fragmentArray,
 * and that order is what maps tab index to page index. initData uses the viewPager looked up in
 * initView.
 */
package com.renvanix.mobilestation.view.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.FragmentAdapter;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.widget.CheckTabView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppSettingActivity extends BaseAppTitleActivity {

    /**
     * Index in this list is the page index its tab selects, and changeTabStatus relies on that
     * order.
     */
    private final List<CheckTabView> tabArray = new ArrayList<>();

    private ViewPager viewPager;

    private FragmentAdapter fragmentAdapter;
    private AllAppFragment allAppFragment;
    private PersonalAppFragment personalAppFragment;
    private List<BaseFragment> fragmentArray = new ArrayList<>();


    @Override
    protected void initView() {

        setTitleText(R.string.apps_settings);

        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        CheckTabView checkTabView1 = (CheckTabView) findViewById(R.id.option_all);
        tabArray.add(checkTabView1);
        // Tab 0 opens AllAppFragment, the first entry added to fragmentArray.
        checkTabView1.setOnClickListener(new TabViewClickListener(0));

        CheckTabView checkTabView3 = (CheckTabView) findViewById(R.id.option_my);
        tabArray.add(checkTabView3);
        checkTabView3.setOnClickListener(new TabViewClickListener(1));

        viewPager = (ViewPager) findViewById(R.id.checkorder_pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

        allAppFragment = new AllAppFragment();
        personalAppFragment = new PersonalAppFragment();

        fragmentArray.add(allAppFragment);
        fragmentArray.add(personalAppFragment);


        // The fragments are handed to the adapter in the same order as the tabs.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new CustomPageChangeListener());

        // The page listener is attached after setCurrentItem(0), so it does not fire for the first
        // page, and tab 0 has to be highlighted directly.
        changeTabStatus(0);
    }

    /**
     * Walks the tabs with a counter and focuses only the one whose position equals index. An index
     * outside 0..1 unfocuses every tab.
     */
    private void changeTabStatus(int index) {
        int i = 0;
        for (Iterator iterator = tabArray.iterator(); iterator.hasNext(); i++) {
            CheckTabView checkTabView = (CheckTabView) iterator.next();
            if (i == index) {
                checkTabView.changeFocus(true);
            } else {
                checkTabView.changeFocus(false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initListener() {

    }

    //for viewPager change listener
    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Keeps the tab highlight in step when the user swipes between pages.
         */
        @Override
        public void onPageSelected(int arg0) {
            //switch bar or tab

            changeTabStatus(arg0);
        }

    }

    /**
     * Holds the page index given at construction. The tab highlight changes through onPageSelected
     * once the pager actually moves to a different page.
     */
    public class TabViewClickListener implements View.OnClickListener {

        private int index = 0;

        public TabViewClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {

            viewPager.setCurrentItem(index);
        }
    }

}
