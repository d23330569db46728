/*
 * Home page with an image carousel and a grid of entry tiles. initView inflates fragment_home and
 * binds two images, twelve tiles, a ViewPager and its circle indicator. initData builds one
 * full-size ImageView for each drawable in imgSrcs and hands the list to HomePageAdapter before
 * linking the indicator. Four tiles open TaoBaoFragment, four open TaoBao2Fragment and four show a
 * coming-soon toast. The page changes go through the host's skipFragment, which replaces this
 * fragment in the main container.
 */
package com.landetix.xiaoniuchaoshang.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.base.MyFragment;
import com.landetix.xiaoniuchaoshang.base.MyViewPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 主页界面页: 滑动图片页、按钮栏
 *
 */
public class HomeFragment extends MyFragment implements View.OnClickListener {
	
	/**
	 * These two images are bound but get no listener or content here.
	 */
	public ImageView ivTodayStar;
	public ImageView ivWeekStar;
	
	public LinearLayout llTaoBao;
	public LinearLayout llCaiShiChang;
	public LinearLayout llPiFaShang;
	public LinearLayout llXingFuTuan;
	public LinearLayout llLvXing;
	public LinearLayout llLiCai;
	public LinearLayout llHaoGongZuo;
	public LinearLayout llJianKangPin;
	public LinearLayout llMiGuanJia;
	public LinearLayout llChongZhi;
	public LinearLayout llMaiMaiJie;
	public LinearLayout llKuaiZiXun;
	
	public ViewPager vpHome;
	public CirclePageIndicator piHomePage;
	
	
	
	public List<ImageView> imageViews;
	/**
	 * The order of these ids sets the page order, and the length sets the page count: three pages,
	 * with indicator dots to match.
	 */
	public int[] imgSrcs = new int[] { R.drawable.a, R.drawable.b,R.drawable.c };
	
	
	@Override
	public View initView() {
		View v = View.inflate(mActivity, R.layout.fragment_home, null);
		
		ivTodayStar = (ImageView) v.findViewById(R.id.ivTodayStar);
		ivWeekStar = (ImageView) v.findViewById(R.id.ivWeekStar);
		
		llTaoBao =  (LinearLayout) v.findViewById(R.id.llTaoBao);
		llCaiShiChang =  (LinearLayout) v.findViewById(R.id.llCaiShiChang);
		llPiFaShang =  (LinearLayout) v.findViewById(R.id.llPiFaShang);
		llXingFuTuan =  (LinearLayout) v.findViewById(R.id.llXingFuTuan);
		llLvXing =  (LinearLayout) v.findViewById(R.id.llLvXing);
		llLiCai =  (LinearLayout) v.findViewById(R.id.llLiCai);
		llHaoGongZuo =  (LinearLayout) v.findViewById(R.id.llHaoGongZuo);
		llJianKangPin =  (LinearLayout) v.findViewById(R.id.llJianKangPin);
		llMiGuanJia =  (LinearLayout) v.findViewById(R.id.llMiGuanJia);
		llChongZhi =  (LinearLayout) v.findViewById(R.id.llChongZhi);
				
		llMaiMaiJie =  (LinearLayout) v.findViewById(R.id.llMaiMaiJie);
		llKuaiZiXun =  (LinearLayout) v.findViewById(R.id.llKuaiZiXun);
		
		vpHome = (ViewPager) v.findViewById(R.id.vpHome);
		piHomePage = (CirclePageIndicator) v.findViewById(R.id.piHomePage);
		
		return v;
	}

	@Override
	public void initListener() {
		llTaoBao.setOnClickListener(this);
		llCaiShiChang.setOnClickListener(this);
		llPiFaShang.setOnClickListener(this);
		llXingFuTuan.setOnClickListener(this);
		llLvXing.setOnClickListener(this);
		llLiCai.setOnClickListener(this);
		llHaoGongZuo.setOnClickListener(this);
		llJianKangPin.setOnClickListener(this);
		llMiGuanJia.setOnClickListener(this);
		llChongZhi.setOnClickListener(this);
		llMaiMaiJie.setOnClickListener(this);
		llKuaiZiXun.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// A fresh list is built each time the view is created, so the views are never shared with
		// an earlier instance of the view.
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < imgSrcs.length; i++) {
			ImageView iv = new ImageView(mActivity);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(lp);
			// FIT_XY stretches each picture to fill the page without keeping its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(imgSrcs[i]);
			imageViews.add(iv);
		}
		// The adapter is set before setViewPager because the indicator reads its page count from
		// the pager's adapter.
		vpHome.setAdapter(new HomePageAdapter(imageViews));
		piHomePage.setViewPager(vpHome);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llTaoBao: //淘宝
			// Each click creates a new fragment instance, and the replace in the host discards
			// this page.
			mActivity.skipFragment(new TaoBaoFragment());
			break;
		case R.id.llCaiShiChang: //菜市场
			mActivity.skipFragment(new TaoBaoFragment());
			break;
		case R.id.llPiFaShang: //批发商
			mActivity.skipFragment(new TaoBaoFragment());
			break;
		case R.id.llXingFuTuan: //幸福团
			mActivity.skipFragment(new TaoBaoFragment());
			break;
		case R.id.llLvXing: //旅行
			// These four tiles open the goods list page backed by the server.
			mActivity.skipFragment(new TaoBao2Fragment());
			break;
		case R.id.llLiCai: // 理财
			mActivity.skipFragment(new TaoBao2Fragment());
			break;
		case R.id.llHaoGongZuo: //好工作
			mActivity.skipFragment(new TaoBao2Fragment());
			break;
		case R.id.llJianKangPin: // 健康品
			mActivity.skipFragment(new TaoBao2Fragment());
			break;
		case R.id.llMiGuanJia: //米管家
			// The same coming-soon message is shown for all four remaining tiles, with no
			// navigation.
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.llChongZhi: // 充值
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.llMaiMaiJie: //卖卖借
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.llKuaiZiXun: // 快资讯
			Toast.makeText(mActivity, "敬请期待...", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	/**
	 * Serves the prebuilt ImageViews instead of creating views for each page.
	 */
	private class HomePageAdapter extends MyViewPagerAdapter<ImageView> {

		public HomePageAdapter(List<ImageView> listData) {
			super(listData);
		}

		@Override
		public View initItemView(int position) {
			// The position indexes the list directly, so page n shows imgSrcs[n].
			return mList.get(position);
		}
		
	}
	
}
