/*
 * Adds nothing to FragmentAdapter: it only passes the fragment manager and the fragment list up,
 * so all paging behaviour comes from the parent class.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.support.v4.app.FragmentManager;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.order.view.address.FragmentAdapter;

import java.util.List;

/**
 * 派单页的列表/地图两页：按给定顺序显示各Fragment。
 */
public class OrderManagerFragmentAdapter extends FragmentAdapter {

    public OrderManagerFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentArray) {
        super(fm, fragmentArray);
    }
}
