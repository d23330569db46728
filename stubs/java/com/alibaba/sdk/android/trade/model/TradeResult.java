// Stand-in for the Alibaba trade SDK (a billing service): a finished payment.
package com.alibaba.sdk.android.trade.model;

public class TradeResult {
}
