/*
 * Base ViewPager adapter that holds a list of items and has the subclass build one page view per
 * position through newView. instantiateItem adds that view to the container and returns it as the
 * page key, and destroyItem removes it. Because getItemPosition always returns POSITION_NONE,
 * every setData makes the pager discard and rebuild all pages.
 */
package com.renvelia.order.view.make;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbstractViewPagerAdapter extends PagerAdapter{
	private List<Object> mData;

	public abstract View newView(int position);

	public List<Object> getData() {
		return this.mData;
	}

	public void setData(List<Object> data) {
		this.mData = data;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = newView(position);

		// The position is kept as the view's tag for later lookup. isViewFromObject works only
		// because instantiateItem returns the view itself as the key.
		view.setTag(position);

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public int getItemPosition(Object object) {
		//当调用notifyDataSetChanged时，强制刷新所有的view
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
