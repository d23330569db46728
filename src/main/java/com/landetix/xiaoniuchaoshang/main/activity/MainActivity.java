/*
 * Main screen that hosts one page at a time in a container, with two tab labels, a search icon and
 * a city label. initView binds the views, initListener wires clicks, and initData shows
 * HomeFragment and fills the city label. The city comes from the saved "city" preference, or, when
 * none is saved, from a high-accuracy location request whose callback saves city and cityCode and
 * shows the city. Tab clicks switch which top bar is visible and replace the page. Pressing Back
 * twice within two seconds exits, and onDestroy releases the location client only if one was
 * started.
 */
package com.landetix.xiaoniuchaoshang.main.activity;

import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.base.MyActivity;
import com.landetix.xiaoniuchaoshang.base.MyFragment;
import com.landetix.xiaoniuchaoshang.main.fragment.HomeFragment;
import com.landetix.xiaoniuchaoshang.main.fragment.MySetFragment;
import com.landetix.xiaoniuchaoshang.main.fragment.TaoBaoFragment;
import com.landetix.xiaoniuchaoshang.utils.AppUtility;
import com.landetix.xiaoniuchaoshang.utils.PrefUtility;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MainActivity extends MyActivity implements View.OnClickListener,
		BDLocationListener {

	// 所在城市
	private String cityName;
	/**
	 * Created only by getAndSetCityName, so it stays null when a saved city is found.
	 */
	private LocationClient mLocationClient = null;

	// 首页topBar
	public RelativeLayout homeTopBar;
	public RelativeLayout myTopBar;
	public FrameLayout flMainContainer;
	public TextView tvHome;
	public TextView tvMy;
	public ImageView ivAddress;
	public TextView tvAddress;
	public ImageView ivSearch;
	public EditText etSearch;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_main);
		homeTopBar = (RelativeLayout) findViewById(R.id.homeTopBar);
		myTopBar = (RelativeLayout) findViewById(R.id.myTopBar);
		flMainContainer = (FrameLayout) findViewById(R.id.flMainContainer);
		tvHome = (TextView) findViewById(R.id.tvHome);
		tvMy = (TextView) findViewById(R.id.tvMy);
		ivAddress = (ImageView) findViewById(R.id.ivAddress);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		etSearch = (EditText) findViewById(R.id.etSearch);
	}

	@Override
	public void initListener() {
		tvHome.setOnClickListener(this);
		tvMy.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
	}

	@Override
	public void initData() {
		skipFragment(new HomeFragment());

		// 初始化更城市代码并设置城市
		cityName = PrefUtility.get("city", "");
		// A city that was never saved comes back as the default passed to get, which starts
		// location instead of showing the label.
		if ("".equals(cityName)) {
			getAndSetCityName();
		}else{
			tvAddress.setText(cityName);
		}
	}


	// 定位并设置城市名
	private void getAndSetCityName() {
		mLocationClient = new LocationClient(getApplicationContext());
		// The listener is registered before start so the first fix reaches onReceiveLocation.
		mLocationClient.registerLocationListener(this);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Address data is requested so the callback can read getCity and getCityCode.
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	public void skipFragment(MyFragment fragment) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// replace removes the current page, so only one fragment sits in the container. No back
		// stack entry is added, so Back reaches onKeyDown rather than undoing page changes.
		fragmentTransaction.replace(flMainContainer.getId(), fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHome:// 首页
			homeTopBar.setVisibility(View.VISIBLE);
			myTopBar.setVisibility(View.GONE);
			skipFragment(new HomeFragment());
			break;
		case R.id.tvMy:// 我的
			homeTopBar.setVisibility(View.GONE);
			myTopBar.setVisibility(View.VISIBLE);
			skipFragment(new MySetFragment());
			break;
		case R.id.ivSearch:// 搜索
			// Search opens the goods page but leaves both top bars as they are.
			skipFragment(new TaoBaoFragment());
			break;
		}

	}

	/**
	 * Time of the last Back press in milliseconds. Starting at 0, the first press always shows the
	 * hint.
	 */
	private long touchTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long currentTime = System.currentTimeMillis();
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10,000 ms shows the hint and is stored; a press at 11,500 ms
			// differs by 1,500 ms and exits; a press at 12,500 ms would instead show the hint
			// again.
			if ((currentTime - touchTime) >= 2000) {
				AppUtility.showToastMsg(mContext, "再次点击退出程序");
				touchTime = currentTime;
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes Back, so the default handling does not also finish the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// mLocationClient is null when a saved city skipped location.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(this);
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		String city = bdLocation.getCity();
		String cityCode = bdLocation.getCityCode();
		// Saving the city lets the next launch skip location in initData.
		PrefUtility.put("city", city);
		PrefUtility.put("cityCode", cityCode);
		tvAddress.setText(city);
	}
	
}
