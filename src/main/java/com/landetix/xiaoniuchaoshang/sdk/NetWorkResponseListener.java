package com.landetix.xiaoniuchaoshang.sdk;

import com.android.volley.Response;

/**
 * 网络调用回调接口，将错误回调和成功回调一起
 */
public interface NetWorkResponseListener<T> extends Response.Listener<T>,Response.ErrorListener{
}
