/*
 * Adapts the list held in mList to a list view: the count and items come straight from that list,
 * and each row is built by the subclass's getItemView; a null list makes every getter throw.
 */
package com.landetix.xiaoniuchaoshang.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mList; subclasses build each row in getItemView.
 */
public abstract class MyAdapter<T> extends BaseAdapter {
	public List<T> mList;

	public MyAdapter(List<T> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
