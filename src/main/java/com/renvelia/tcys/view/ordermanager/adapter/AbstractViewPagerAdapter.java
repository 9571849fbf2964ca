package com.renvelia.tcys.view.ordermanager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Template class for ViewPager adapters.
 *
 * @param <T> data element type
 */
public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {

    private String LOG_TAG = getClass().getSimpleName();

    protected List<T> mData = new ArrayList<>();

    private int mChildCount = 0;

    /**
     * add new data for display
     *
     * @param datas data collection
     */
    public void addData(List<T> datas) {
        // Null and empty lists are ignored, so no needless refresh is triggered.
        if (datas == null) {
            return;
        } else if (datas.isEmpty()) {
            return;
        }
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * add a single data elements for display
     *
     * @param data data struct
     */
    public void addData(T data) {
        if (data == null) {
            return;
        }
        mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * get all datas
     *
     * @return data collection
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * remove all elements in current screen
     */
    public void clearData() {
        // clearData does not call notifyDataSetChanged, so the pager keeps showing old pages until
        // the caller notifies it.
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the view itself, so a plain reference comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // instantiateItem adds the view returned by newView to the container and returns the view
        // itself as the page key; isViewFromObject relies on that identity.
        final int newPosition = position;
        View view = newView(newPosition);
        view.setTag(newPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 具体实现的ViewPage视图
     *
     * @param position viewpage中位置
     * @return view 实现的ViewPage视图
     */
    public abstract View newView(int position);

    /**
     * Every page reports POSITION_NONE, so after notifyDataSetChanged the pager destroys and
     * rebuilds all pages, even when only one item changed.
     */
    @Override
    public int getItemPosition(Object object) {
        //回调POSITION_NONE表示整体数据改变,就像重新设置数据一样,但是如果单点修改数据，就不能使用POSITION_NONE来反映
        return POSITION_NONE;
    }
}
