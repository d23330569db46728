/*
 * Base fragment that logs each lifecycle callback under the fragment's tag and builds its view
 * through three subclass hooks. onCreateView first stores the host activity in mActivity, then
 * calls initView, initListener and initData in that order, and returns the view initView built.
 * Because of this order, subclasses bind views in initView, wire listeners to those fields in
 * initListener, and can use mActivity in all three hooks.
 */
package com.landetix.xiaoniuchaoshang.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyFragment extends Fragment {
	public MyActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		Log.d(getTag(), "--onAttach--");
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getTag(), "--onActivityCreated--");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(getTag(), "--onCreate--");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getTag(), "--onCreateView--");
		// The cast throws ClassCastException if the host is not a MyActivity; it is assigned
		// before the hooks so they can inflate views and call skipFragment.
		mActivity = (MyActivity) this.getActivity();
		View v = initView();
		initListener();
		initData();
		return v;
	}

	@Override
	public void onDestroy() {
		Log.d(getTag(), "--onDestroy--");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Log.d(getTag(), "--onDestroyView--");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		Log.d(getTag(), "--onDetach--");
		super.onDetach();
	}

	@Override
	public void onPause() {
		Log.d(getTag(), "--onPause--");
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.d(getTag(), "--onResume--");
		super.onResume();
	}

	@Override
	public void onStart() {
		Log.d(getTag(), "--onStart--");
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.d(getTag(), "--onStop--");
		super.onStop();
	}

	/**
	 * The returned view becomes the fragment's root view, so it must not be null for subclasses
	 * that expect visible content.
	 */
	public abstract View initView();

	public abstract void initListener();

	public abstract void initData();

}
