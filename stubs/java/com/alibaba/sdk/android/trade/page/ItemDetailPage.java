// Stand-in for the Alibaba trade SDK (a billing service): the item page to show.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage {
    private final String itemId;

    public ItemDetailPage(String itemId, Map<String, String> params) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
