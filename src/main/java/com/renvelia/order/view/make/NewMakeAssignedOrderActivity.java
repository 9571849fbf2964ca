/*
 * Screen that shows MakeOrderFragment as the only page of a ViewPager and passes it the launch
 * intent's extras as arguments. The title depends on the "quote_item_code" extra, and each resume
 * checks that the account has a real name.
 */
package com.renvelia.order.view.make;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定寄件
 * 
 */
public class NewMakeAssignedOrderActivity extends BaseAppTitleActivity {

    private ViewPager mPageVp;
    private MakeOrderFragment mMakeOrderFragment;
    private final List<BaseFragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private String itemCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_make_assigned_order;
    }

    @Override
    protected void initView() {
        mPageVp=(ViewPager) findViewById(R.id.viewPage);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        itemCode = getIntent().getStringExtra("quote_item_code");
        // "OTCKD" and "OTCZS" get their own titles; any other code, including a missing one, uses
        // the generic send title.
        if(TextUtils.equals("OTCKD",itemCode)) {
            setTitleText(R.string.tckd_txt);
        }else if(TextUtils.equals("OTCZS",itemCode)) {
            setTitleText(R.string.tczs_txt);
        }else {
            setTitleText(R.string.order_send);
        }
        mMakeOrderFragment = new MakeOrderFragment();
        // The fragment receives the whole launch bundle, so extras such as stationCode or
        // isNearService reach it unchanged.
        mMakeOrderFragment.setArguments(getIntent().getExtras());
        mFragmentList.add(mMakeOrderFragment);
        mFragmentAdapter =  new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog appears again after returning while the real name is
        // still empty.
        if(TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            showRealNameDialog();
        }
    }

    @Override
    protected void initListener() {

    }



}
