// Stand-in for the Alibaba trade SDK (a billing service). show() opens nothing, logs the item id
// and answers unpaid; only a test's own call to answerPaid(true) makes it answer paid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;

import java.util.Map;

public class TradeService {
    private static boolean paid = false;

    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void show(ItemDetailPage page, Object taokeParams, Activity activity,
            Map<String, String> exParams, TradeProcessCallback callback) {
        Log.i("TradeService", "show item " + page.getItemId());
        if (paid) {
            callback.onPaySuccess(new TradeResult());
        } else {
            callback.onFailure(-1, "unpaid");
        }
    }
}
