/*
 * Runs a two-tab order-making screen: tab 0 is delivering goods and tab 1 is appointing a
 * motorcade, each backed by a fragment in a NoScrollViewPager. Tab views and fragments share the
 * same index, so index 0 in tabArray and fragmentArray refers to the same page. Tapping a tab
 * refocuses the tabs and switches the page; a page change made elsewhere also comes back through
 * the page listener to refocus the tabs. initView must run before initListener and initData, since
 * those use viewPager and tabArray. On start the first tab is focused and a real-name dialog
 * appears when the account has no real name.
 */
package com.renvelia.cityexpress.view.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.CustomTabNewView;
import com.renvelia.global.widget.FragmentAdapter;
import com.renvelia.global.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CityExpressMakeOrderActivity extends BaseAppTitleActivity {

    private NoScrollViewPager viewPager;
    /**
     * Index in this list is the page index; changeTabStatus relies on tab 0 being the deliver
     * goods tab.
     */
    private final List<CustomTabNewView> tabArray = new ArrayList<>();
    /**
     * Pages in the order the pager shows them, matching the tab order above.
     */
    private final List<BaseFragment> fragmentArray = new ArrayList<>();
    private DeliverGoodsFragment deliverGoodsFragment;
    private AppointMotorcadeFragment appointMotorcadeFragment;
    private FragmentAdapter fragmentAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city_express_make_order;
    }

    /**
     * Tabs are registered in page order with their indexes, then the pager is found and filled by
     * initFragment, which needs viewPager set first.
     */
    @Override
    protected void initView() {
        CustomTabNewView customTabView;

        customTabView = findViewById(R.id.ctv_deliver_goods);
        tabArray.add(customTabView);
        customTabView.setOnClickListener(new CustomClickListener(0));

        customTabView = findViewById(R.id.ctv_appoint_motorcade);
        tabArray.add(customTabView);
        customTabView.setOnClickListener(new CustomClickListener(1));


        //初始化ViewPager
        viewPager = findViewById(R.id.vp_make_order);
        //初始化Fragment
        initFragment();
    }

    /**
     * The page listener keeps tab focus in step with the pager, so it needs viewPager from
     * initView.
     */
    @Override
    protected void initListener() {

        //绑定ViewPager监听事件
        viewPager.addOnPageChangeListener(new CustomPageChangeListener());
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.otcys_txt);

        // Focuses tab 0 to match the page set by initFragment, which also hides tab 0's
        // notification marker.
        changeTabStatus(0);
        // Both null and empty real names count as missing and bring up the dialog.
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            showRealNameDialog();
        }
    }

    public class CustomClickListener implements View.OnClickListener {
        private int index = 0;

        public CustomClickListener(int i) {
            index = i;
        }

        /**
         * Tab focus is updated first; if the page then really changes, onPageSelected repeats the
         * same update with the same index.
         */
        public void onClick(View v) {
            changeTabStatus(index);

            viewPager.setCurrentItem(index);
        }
    }



    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Covers page changes not started by a tab tap, such as a setCurrentItem call elsewhere.
         */
        @Override
        public void onPageSelected(int position) {
            changeTabStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initFragment() {
        // Clearing the list and pager views first means a repeat call rebuilds two pages instead
        // of adding duplicates.
        fragmentArray.clear();
        viewPager.removeAllViews();

        // Fragments are made only once and reused on later calls, so their arguments are set just
        // once, from the launching intent's extras.
        if (deliverGoodsFragment == null) {
            deliverGoodsFragment = new DeliverGoodsFragment();
            Bundle bundle = getIntent().getExtras();
            deliverGoodsFragment.setArguments(bundle);
        }
        fragmentArray.add(deliverGoodsFragment);

        if (appointMotorcadeFragment == null) {
            appointMotorcadeFragment = new AppointMotorcadeFragment();
            Bundle bundle = getIntent().getExtras();
            appointMotorcadeFragment.setArguments(bundle);
        }

        fragmentArray.add(appointMotorcadeFragment);

        // A new adapter is built over the refreshed list each time, and the pager is reset to the
        // first page.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * 改变标签的选中状态
     *
     * @param operateType 选中的标签索引
     */
    private void changeTabStatus(int operateType) {
        // Only tab 0's notification marker is ever hidden here; selecting tab 1 leaves markers as
        // they were.
        if (operateType == 0) {
            tabArray.get(0).setNotifyVisibility(false);
        }
        // Exactly one tab gets focus: for operateType 1, tab 0 gets false and tab 1 gets true; an
        // index with no tab leaves every tab unfocused.
        for (int tabIndex = 0; tabIndex < tabArray.size(); ++tabIndex) {
            CustomTabNewView customTabView = tabArray.get(tabIndex);
            customTabView.changeFocus(tabIndex == operateType);
        }

    }
}
