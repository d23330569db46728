package com.landetix.xiaoniuchaoshang.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Base activity that builds its screen through three abstract hooks and swaps fragments through
 * skipFragment.
 */
public abstract class MyActivity extends Activity {
	public Context mContext;
	public FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext and fragmentManager are set before the hooks run, and views are built before
		// listeners and data, since each later hook may rely on what the earlier ones set up.
		mContext = this;
		fragmentManager = getFragmentManager();
		initView();
		initListener();
		initData();
	}

	public abstract void initView();

	public abstract void initListener();

	public abstract void initData();

	public abstract void skipFragment(MyFragment fragment);
}
