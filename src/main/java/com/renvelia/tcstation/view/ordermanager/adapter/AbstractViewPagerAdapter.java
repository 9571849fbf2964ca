/*
 * A generic ViewPager adapter that keeps its items in a list and leaves the building of each page
 * to subclasses through newView. instantiateItem builds a page, adds it to the container and
 * returns the page view itself as the key, which isViewFromObject then matches by identity.
 * getItemPosition always answers POSITION_NONE, so each notifyDataSetChanged makes the pager drop
 * and rebuild every page. Both addData methods notify the pager, but clearData does not.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {
    private String LOG_TAG = this.getClass().getSimpleName();

    protected List<T> mData = new ArrayList<T>();

    private int mChildCount = 0;

    /**
     * 如何初始化每一个View
     */
    public abstract View newView(int position);

    // ------------------------------------------------------------------------------------------------------------------------------
    // 提供方法接口
    // ------------------------------------------------------------------------------------------------------------------------------

    public void addData(List<T> list) {
        if (list == null) return;
        if (list.isEmpty()) return;
        this.mData.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addData(T t) {
        if (t == null) return;
        this.mData.add(t);
        this.notifyDataSetChanged(); // 刷新ViewPager
    }

    public List<T> getData() {
        // Returns the live list, so edits made through it skip notifyDataSetChanged.
        return this.mData;
    }

    public void clearData() {
        // The pager is not notified here, so it keeps its old page count until a later add or an
        // explicit notifyDataSetChanged.
        this.mData.clear();
    }

    // ------------------------------------------------------------------------------------------------------------------------------
    // 重载方法回调
    // ------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = newView(position);
        // The tag holds the position from when the page was built; POSITION_NONE rebuilds pages on
        // each change, which keeps it current.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object); // 移出Item
    }

    public T getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so after a data change the pager rebuilds all pages
        // instead of reusing stale ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
