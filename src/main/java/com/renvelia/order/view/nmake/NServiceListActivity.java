/*
 * Title-bar screen that hosts NServiceListFragment in fragment_container and hands the fragment
 * its own launch extras as arguments. When a detail screen opened with REQUEST_CODE_DETAIL returns
 * OK, it passes that result to its own caller and closes.
 */
package com.renvelia.order.view.nmake;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;

public class NServiceListActivity extends BaseAppTitleActivity {

    /**
     * Used by NServiceAdapter when it opens the detail screen.
     */
    public static final int REQUEST_CODE_DETAIL = 1001;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.home_page_service_provider);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NServiceListFragment nServiceListFragment = new NServiceListFragment();
            nServiceListFragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.fragment_container, nServiceListFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen is forwarded. Other results leave the list
        // open.
        if(requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
