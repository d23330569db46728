/*
 * Personal page with four rows: info, shop, orders and settings. initView inflates fragment_my_set
 * and binds each row with its icon. initListener wires only the rows, since the icons sit inside
 * them. Every row click shows the same coming-soon toast, and initData loads nothing.
 */
package com.landetix.xiaoniuchaoshang.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.base.MyFragment;

public class MySetFragment extends MyFragment implements View.OnClickListener{
	
	public RelativeLayout rl_my_info;
	/**
	 * The icons are bound for access only; clicks are handled by the enclosing row.
	 */
	public ImageView iv_my_info;
	
	public RelativeLayout rl_my_taobao;
	public ImageView iv_my_taobao;
	
	public RelativeLayout rl_my_order;
	public ImageView iv_my_order;
	
	public RelativeLayout rl_my_setting;
	public ImageView iv_my_setting;

	@Override
	public View initView() {
		View v = View.inflate(mActivity, R.layout.fragment_my_set,null);
		
		rl_my_info = (RelativeLayout) v.findViewById(R.id.rl_my_info);
		iv_my_info = (ImageView) v.findViewById(R.id.iv_my_info);
		
		rl_my_taobao = (RelativeLayout) v.findViewById(R.id.rl_my_taobao);
		iv_my_taobao = (ImageView) v.findViewById(R.id.iv_my_taobao);
		
		rl_my_order = (RelativeLayout) v.findViewById(R.id.rl_my_order);
		iv_my_order = (ImageView) v.findViewById(R.id.iv_my_order);
		
		rl_my_setting = (RelativeLayout) v.findViewById(R.id.rl_my_setting);
		iv_my_setting = (ImageView) v.findViewById(R.id.iv_my_setting);
		
		return v;
	}

	@Override
	public void initListener() {		
		// The fragment itself is the listener; onClick tells the rows apart by view id.
		rl_my_info.setOnClickListener(this);
		rl_my_taobao.setOnClickListener(this);
		rl_my_order.setOnClickListener(this);
		rl_my_setting.setOnClickListener(this);
	}

	/**
	 * Nothing to load, because the rows only show static layout content.
	 */
	@Override
	public void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_my_info:
			// All four cases show identical text, so adding real behaviour means editing the
			// matching case.
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rl_my_taobao:
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rl_my_order:
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rl_my_setting:
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
