/*
 * Declares a BaseFragment screen whose content comes from the fragment_deliver_goods layout, which
 * it hands to the base class through getLayoutResId.
 */
package com.renvelia.tcstation.view.ordermanager.fragment;

import android.view.View;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;

public class AssignFleetFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deliver_goods;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initData(View view) {

    }
}
