/*
 * Pages through mList for a ViewPager: each page view comes from the subclass's initItemView and
 * is added to the container on demand; the view also serves as the page key that isViewFromObject
 * compares and destroyItem removes.
 */
package com.landetix.xiaoniuchaoshang.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over mList; subclasses build each page in initItemView.
 */
public abstract class MyViewPagerAdapter<T> extends PagerAdapter {
	public List<T> mList;

	public MyViewPagerAdapter(List<T> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The returned view must not already have a parent, or addView throws.
		View v = initItemView(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public abstract View initItemView(int position);
}
