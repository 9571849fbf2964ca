/*
 * Package-local name for the address module's fragment adapter; it passes the fragment manager and
 * fragment list straight through.
 */
package com.renvelia.global.widget;

import android.support.v4.app.FragmentManager;

import com.renvelia.androidbase.view.BaseFragment;

import java.util.List;

/**
 * 页面为固定Fragment列表的适配器，即地址簿模块的FragmentAdapter
 */
public class FragmentAdapter extends com.renvelia.order.view.address.FragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentArray) {
        super(fm, fragmentArray);
    }
}
