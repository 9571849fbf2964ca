/*
 * Holds a typed list that a ViewPager pages through, with one page per entry, and leaves building
 * each page's View to subclasses through newView. The add methods change the list and refresh the
 * pager, while clearData only empties it. Because getItemPosition always answers POSITION_NONE,
 * each refresh makes the pager drop and rebuild every page. instantiateItem adds the subclass view
 * to the container and returns that same view as the page key, which is what isViewFromObject
 * compares.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描    述: <以ViewPager形式显示的地图订单列表AbstractViewPagerAdapter>
 * 实体是通用的，但newView(int)是单独实现的
 */

public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {
    private String LOG_TAG = getClass().getSimpleName();
    //实体是通用的
    protected List<T> mData = new ArrayList<T>();
    //下标
    private int mChildCount = 0;

    public void addData(List<T> listData){

        // A null or empty list leaves the data unchanged and skips the refresh.
        if(listData == null || listData.isEmpty()){

            return;
        }

        mData.addAll(listData);

        notifyDataSetChanged();
    }

    public void addData(T listData){

        if(listData == null){

            return;
        }

        mData.add(listData);

        notifyDataSetChanged();
    }

    public List<T> getData(){

        return mData;
    }

    public void clearData(){

        // Does not call notifyDataSetChanged, so the pager keeps showing old pages until a later
        // refresh.
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = newView(position);

        // This replaces any tag newView set on the view, so afterwards the tag holds the Integer
        // position.
        view.setTag(position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {

        //刷新时重建所有页面
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    /**
     * 描述:<创建view抽象>
     *
     * @param position
     * @return View
     **/
    public abstract View newView(int position);

    public T getItem(int position) {

        return mData.get(position);
    }
}
