/*
 * Hosts one payment screen inside a pager that can't be swiped. A mode string passed in through
 * makeBundle picks either the to-pay list or the payment query. initData sets the title, marks the
 * matching tab and builds the adapter with only that mode's fragment; the tab bar itself is hidden
 * in initView. Tab clicks and page changes both keep the title map icon visible only on page index
 * 1, and page changes also refresh tab focus through changeTabStatus.
 */
package com.renvelia.wallet.view.payment.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.CustomTabView;
import com.renvelia.global.widget.FragmentAdapter;
import com.renvelia.global.widget.NoScrollViewPager;
import com.renvelia.wallet.R;
import com.renvelia.wallet.view.payment.fragment.PaymentQueryFragment;
import com.renvelia.wallet.view.payment.fragment.ToPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.renvelia.wallet.view.payment.activity
 * @Description: 支付管理
 */

public class PayManageActivity extends BaseAppTitleActivity {

    /**
     * Key for both the nested Bundle and the mode string inside it. initData calls getBundleExtra
     * with this key, so callers must attach makeBundle's result with putExtra under the same key.
     */
    public final static String BUNDLE_KEY_MODELE = "model_key";
    public final static String MODEL_TO_PAY = "model_to_pay";
    public final static String MODEL_QUERY_PAY = "model_query_pay";

    //头部标题视图
    private ImageView ivTitleMap;

    private NoScrollViewPager viewPager;
    /**
     * Tabs in order, index 0 for to-pay and index 1 for query, matching the indexes given to
     * CustomClickListener and changeTabStatus.
     */
    private List<CustomTabView> tabArray = new ArrayList<>();
    private List<BaseFragment> fragmentArray = new ArrayList<>();


    public static Bundle makeBundle(String model) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MODELE, model);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    protected void initView() {
        View llTab = findViewById(R.id.ll_tab);
        ivTitleMap = (ImageView) findViewById(R.id.iv_title_map);
        ivTitleMap.setImageResource(R.drawable.icon_execute_store_query);

        CustomTabView ctvToPay = (CustomTabView) findViewById(R.id.ctv_to_pay);
        tabArray.add(ctvToPay);
        ctvToPay.setOnClickListener(new CustomClickListener(0));
        CustomTabView ctvPaymentquery = (CustomTabView) findViewById(R.id.ctv_payment_query);
        tabArray.add(ctvPaymentquery);
        ctvPaymentquery.setOnClickListener(new CustomClickListener(1));

        viewPager = (NoScrollViewPager) findViewById(R.id.vp_pay_manage);
        // Swiping is turned off, so pages change only through setCurrentItem.
        viewPager.setNoScroll(true);

        //隐藏标签栏
        llTab.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(new CustomPageChangeListener());
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);

        // A missing nested Bundle or mode string makes this line or the switch throw; an unknown
        // mode adds no fragment, which leaves the adapter empty.
        String mode = getIntent().getBundleExtra(BUNDLE_KEY_MODELE).getString(BUNDLE_KEY_MODELE);
        switch (mode) {
            case MODEL_TO_PAY:
                setTitleText(R.string.cityexpress_pay_manage_to_pay_tab_text);
                viewPager.setCurrentItem(0);
                changeTabStatus(0);
                fragmentArray.add(new ToPayFragment());
                break;
            case MODEL_QUERY_PAY:
                setTitleText(R.string.wallet_homepage_payment_detail);
                ivTitleMap.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                changeTabStatus(1);
                fragmentArray.add(new PaymentQueryFragment());
                break;
        }

        // The adapter gets only the fragment chosen above, so the pager holds a single page.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(adapter);
    }

    /**
     * 切换标签页状态
     */
    private void changeTabStatus(int index) {

        // Focuses the tab at index and unfocuses the rest; for example, index 1 leaves tab 0
        // unfocused and tab 1 focused.
        for (int i = 0; i < tabArray.size(); i++) {
            CustomTabView ctv = tabArray.get(i);
            ctv.changeFocus(i == index);
        }
    }

    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Off page 1 the icon is INVISIBLE rather than GONE, so it keeps its space in the
            // title.
            ivTitleMap.setVisibility(position == 1? View.VISIBLE: View.INVISIBLE);
            changeTabStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 自定义标签卡监听
     */
    public class CustomClickListener implements View.OnClickListener {
        /**
         * Page index this tab selects, fixed when the listener is built.
         */
        private int index = 0;

        public CustomClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View view) {
            ivTitleMap.setVisibility(index == 1? View.VISIBLE: View.INVISIBLE);
            viewPager.setCurrentItem(index);
        }
    }

}
