// Stand-in for the Alibaba trade SDK (a billing service): hands out its services.
package com.alibaba.sdk.android;

public class AlibabaSDK {

    public static <T> T getService(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no service " + type.getName(), e);
        }
    }
}
