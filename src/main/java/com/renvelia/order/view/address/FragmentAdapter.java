/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size, and logs each page creation and removal. The list must come from the two-argument
 * constructor, because the one-argument constructor leaves it unset.
 */
package com.renvelia.order.view.address;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.renvelia.androidbase.view.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

	private List<BaseFragment> fragmentArray;

	public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentArray) {
		this(fm);
		this.fragmentArray = fragmentArray;
	}

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentArray.get(position);
	}

	@Override
	public int getCount() {
		return fragmentArray.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		Log.i("", "destroyItem");
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Log.i("", "instantiateItem");
		return super.instantiateItem(container, position);
	}
}
