/*
 * Shows a list of goods fetched from the server and opens a trade detail page when a row is
 * tapped. initView builds the ListView, initListener attaches the row click handler, and initData
 * starts a POST request. The response is parsed with the shared Gson instance and, on success,
 * becomes listData and a fresh adapter. listData is shared by the adapter and the click handler,
 * so a row's position is also its index in that list, and rows are recycled through a holder kept
 * in each view's tag.
 */
package com.landetix.xiaoniuchaoshang.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landetix.xiaoniuchaoshang.R;
import com.landetix.xiaoniuchaoshang.base.MyAdapter;
import com.landetix.xiaoniuchaoshang.base.MyFragment;
import com.landetix.xiaoniuchaoshang.base.MyViewHolder;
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

/**
 * 淘宝
 */
public class TaoBaoFragment extends MyFragment {

    /**
     * The goods list is requested from this endpoint with no form parameters.
     */
    private static final String GOODS_LIST_URL = NetWorkUtil.WEB_URL + "/app/atb/list";

    ListView listView = null;

    List<GoodsInfo> listData = null;

    MyAdapter<GoodsInfo> adapter = null;

    @Override
    public View initView() {
        listView = new ListView(mActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        // ListView.setDivider resets the divider height, so the height is set afterwards; with no
        // drawable the rows are separated by an empty 5dp gap.
        listView.setDivider(null);
        listView.setDividerHeight(UIUtils.dip2px(5f));
        return listView;
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes listData directly because the adapter was built from that
                // same list; only the item's openIid is handed on.
                showItemDetailPage(listData.get(position).openIid);
            }
        });
    }

    @Override
    public void initData() {
        getDataFromServer();
    }

    private void getDataFromServer() {
        NetWorkUtil.getDataFromServerP(GOODS_LIST_URL, null, new NetWorkResponseListener<String>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppUtility.showToastMsg(mActivity, "加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {

                GoodsResult result = NetWorkUtil.gson.fromJson(response, GoodsResult.class);
                // Only a result code of 1 is treated as success; any other code leaves the current
                // list and adapter as they were and shows no message.
                if (result.result == 1) {
                    listData = result.obj;
                    // A new adapter is created for each successful response instead of refreshing
                    // the old one.
                    adapter = new TaoBaoListAdapter(listData);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    //商品详情页
    public void showItemDetailPage(String openIid) {
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        ItemDetailPage itemDetailPage = new ItemDetailPage(openIid, null);
        // Failures from the trade flow are ignored; only a completed payment gives feedback, as a
        // short toast.
        tradeService.show(itemDetailPage, null, mActivity, null, new TradeProcessCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Toast.makeText(mActivity, "成功", Toast.LENGTH_SHORT).show(); /*付款成功*/
            }
        });
    }

    private class TaoBaoListAdapter extends MyAdapter<GoodsInfo> {

        public TaoBaoListAdapter(List<GoodsInfo> mList) {
            super(mList);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {

            TaoBaoHolder holder;
            // convertView is null only when no row can be reused; a reused row already carries its
            // holder as its tag, set in the holder constructor.
            GoodsInfo data = mList.get(position);
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.fragment_taobao_listitem, null);
                holder = new TaoBaoHolder(convertView);
            } else {
                holder = (TaoBaoHolder) convertView.getTag();
            }

            // The picture is scaled to a 120dp square; loading into a recycled ImageView makes
            // Picasso drop any request still pending for that view.
            Picasso.with(mActivity).load(data.picUrl).resize(UIUtils.dip2px(120f), UIUtils.dip2px(120f)).into(holder.ivGoodsIcon);

            holder.tvTitle.setText(data.title);

            // The currency sign follows the number, so a price of 9.9 shows as 9.9￥.
            holder.tvPrice.setText(data.price+"￥");

            return convertView;
        }

        private class TaoBaoHolder extends MyViewHolder {

            public ImageView ivGoodsIcon;
            public TextView tvTitle;
            public TextView tvPrice;

            public TaoBaoHolder(View itemView) {
                super(itemView);

                ivGoodsIcon = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
                // Storing the holder as the tag is what lets getItemView fetch it back from a
                // recycled row instead of calling findViewById again.
                itemView.setTag(this);
            }
        }
    }
}
