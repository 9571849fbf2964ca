/*
 * Supplies a ViewPager with a fixed list of fragments and with titles loaded from a string-array
 * resource. The page count follows the fragment list, not the title array.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面为固定Fragment列表、标题取字符串数组资源的适配器（配合TabLayout）
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, Context context, int titleArrayRes) {
        super(fm);
        this.fragments = fragments;
        this.titles = context.getResources().getStringArray(titleArrayRes);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list gives null titles for the extra pages
        // instead of throwing.
        return position < titles.length ? titles[position] : null;
    }
}
