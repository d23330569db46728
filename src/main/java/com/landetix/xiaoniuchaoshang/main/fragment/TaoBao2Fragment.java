/*
 * Goods list page that fetches products from the server and opens a product detail page on tap.
 * initView builds a full-size ListView in code, and initData requests GOODS_LIST_URL through
 * NetWorkUtil. The reply is parsed with gson into GoodsResult. Only result code 1 stores the list
 * in listData and attaches TaoBaoListAdapter, which shows each product's main picture, loaded by
 * Picasso, as a 120dp row. An item click reads openIid from listData at the tapped position and
 * opens the detail page through the Alibaba TradeService.
 */
package com.landetix.xiaoniuchaoshang.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.landetix.xiaoniuchaoshang.base.MyAdapter;
import com.landetix.xiaoniuchaoshang.base.MyFragment;
import com.landetix.xiaoniuchaoshang.entity.GoodsInfo;
import com.landetix.xiaoniuchaoshang.entity.GoodsResult;
import com.landetix.xiaoniuchaoshang.sdk.NetWorkResponseListener;
import com.landetix.xiaoniuchaoshang.sdk.NetWorkUtil;
import com.landetix.xiaoniuchaoshang.utils.AppUtility;
import com.landetix.xiaoniuchaoshang.utils.UIUtils;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaoBao2Fragment extends MyFragment {
	ListView listView = null;
	/**
	 * Stays null until a successful reply. Rows exist only after that, so the click listener can
	 * index it safely by position.
	 */
	List<GoodsInfo> listData = null;
	MyAdapter<GoodsInfo> adapter = null;
	
	private static final String GOODS_LIST_URL = "http://www.shop.example:8088/app/atb/list";
	
	@Override
	public View initView() {
		listView = new ListView(mActivity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(layoutParams);
		listView.setDivider(null);
		// After the divider drawable is cleared, this height leaves a blank 1dp gap between rows.
		listView.setDividerHeight(UIUtils.dip2px(1));

		return listView;
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position lines up with listData because the adapter was built from that same
				// list.
				showItemDetailPage(listData.get(position).openIid);
			}
		});
	}

	@Override
	public void initData() {
		getDataFromServer();
	}

	// 从服务器获取数据
	private void getDataFromServer() {
		NetWorkUtil.getDataFromServerP(GOODS_LIST_URL, null,
				new NetWorkResponseListener<String>() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On a network error only a toast appears, and the list stays empty.
						AppUtility.showToastMsg(mActivity, "加载失败，请检查网络");
					}

					@Override
					public void onResponse(String s) {
						// 解析json
						GoodsResult result = NetWorkUtil.gson.fromJson(s,
								GoodsResult.class);
						// Any code other than 1 is ignored here and msg is not shown, so the list
						// stays empty.
						if (result.result == 1) {
							listData = result.obj;
							// 给listView设置数据
							adapter = new TaoBaoListAdapter(listData);
							listView.setAdapter(adapter);
						}
					}
				});
	}
	
	
	private class TaoBaoListAdapter extends MyAdapter<GoodsInfo> {
		public TaoBaoListAdapter(List<GoodsInfo> mList) {
			super(mList);
		}

		@Override
		public View getItemView(int position, View convertView,
				ViewGroup parent) {
			GoodsInfo data = mList.get(position);

			// A recycled row is reused as is; only new rows get the fixed 120dp height and stretch
			// scaling.
			if (null == convertView) {
				ImageView iv = new ImageView(mActivity);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(120));
				iv.setLayoutParams(lp);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView = iv;
			}
			
			// 每一项都是ImageView，加载商品主图
			ImageView iv = (ImageView) convertView;
			// Picasso ties the request to the view, so a recycled row drops its earlier pending
			// image before loading this one.
			Picasso.with(mActivity).load(data.picUrl).into(iv);
			
			return convertView;
		}
	}
	
	
	/**
	 * 跳转到第三方商品详情页
	 */
	public void showItemDetailPage(String openIid) {
			TradeService tradeService = AlibabaSDK
					.getService(TradeService.class);
			// Only the product id is given; the second argument is passed as null.
			ItemDetailPage itemDetailPage = new ItemDetailPage(openIid, null);
			tradeService.show(itemDetailPage, null, mActivity, null,
					new TradeProcessCallback() {
						// 支付成功回调
						@Override
						public void onPaySuccess(TradeResult tradeResult) {
							// Only a successful payment gives feedback, and onFailure ignores its
							// code and message.
							Toast.makeText(mActivity, "成功", Toast.LENGTH_SHORT)
									.show();
						}
						// 失败回调
						@Override
						public void onFailure(int code, String msg) {

						}
					});
	}
}
