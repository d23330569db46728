package com.landetix.xiaoniuchaoshang.sdk;

import okhttp3.Callback;

/**
 * 定义请求状态接口，集合进度回调和请求结果的回调
 */
public interface OkProgressCallback extends Callback, OkProgressRequestBody.ProgressListener{
}
