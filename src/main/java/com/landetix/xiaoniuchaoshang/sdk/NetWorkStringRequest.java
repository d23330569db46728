package com.landetix.xiaoniuchaoshang.sdk;

import com.android.volley.toolbox.StringRequest;

/**
 * 返回String结果的请求
 */
public class NetWorkStringRequest extends StringRequest {

    /**
     * 构造方法
     * @param method 请求方法（GET。POST）
     * @param url 请求的接口地址
     * @param listener 自定义的回调接口
     */
    public NetWorkStringRequest(int method, String url, NetWorkResponseListener<String> listener) {
        // The listener is passed twice because NetWorkResponseListener extends both the success
        // and the error listener interfaces.
        super(method, url, listener, listener);
    }
}
