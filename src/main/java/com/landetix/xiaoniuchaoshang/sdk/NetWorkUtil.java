/*
 * Gathers static network helpers used across the app: Volley string and image requests added to
 * MyApplication.requestQueue, OkHttp form, GET and multipart upload calls on
 * MyApplication.okHttpClient, and recursive deletion of a cache folder. Every request is
 * asynchronous and reports only through the callback passed in. The imageLoader field reads
 * MyApplication.requestQueue when this class is initialized, so that queue must already exist
 * before the class is first used, for example by reading gson or calling any method.
 */
package com.landetix.xiaoniuchaoshang.sdk;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.landetix.xiaoniuchaoshang.base.MyApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具类
 */
public class NetWorkUtil {

    public static final String WEB_URL = "http://www.shop-server.example:8088";

    /**
     * One Gson instance is shared so callers can parse responses without creating their own.
     */
    public static Gson gson = new Gson();

    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RookieChef/cache";

    // 不做内存缓存的图片加载器
    public static ImageLoader imageLoader = new ImageLoader(MyApplication.requestQueue,
            new ImageLoader.ImageCache() {
                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                }

                @Override
                public Bitmap getBitmap(String url) {
                    // Returning null means the loader never finds a bitmap here and always issues
                    // a request; putBitmap discards each result.
                    return null;
                }
            });

    /**
     * Post请求从服务器获取数据
     *
     * @param url      服务器路径
     * @param params   请求参数
     * @param listener 回调接口
     */
    public static void getDataFromServerP(String url, final Map<String, String> params, NetWorkResponseListener<String> listener) {
        // getParams is overridden so the map is sent as the POST form body; with a null or empty
        // map Volley sends no body.
        NetWorkStringRequest nsq = new NetWorkStringRequest(com.android.volley.Request.Method.POST, url, listener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Only the URL is logged, not the parameters.
        Log.d("显示请求体", nsq.getUrl());
        MyApplication.requestQueue.add(nsq);
    }

    /**
     * Get请求从服务器获取数据
     *
     * @param url      请求URL
     * @param listener 回调接口
     */
    public static void getDataFromServerG(String url, NetWorkResponseListener<String> listener) {
        NetWorkStringRequest nsq = new NetWorkStringRequest(com.android.volley.Request.Method.GET, url, listener);
        Log.d("显示请求体", nsq.getUrl());
        MyApplication.requestQueue.add(nsq);
    }

    /**
     * 获取普通图片
     *
     * @param url      图片地址
     * @param success  成功回调
     * @param feedback 加载失败回调
     */
    public static void getImageFromUrl(String url, Response.Listener<Bitmap> success, Response.ErrorListener feedback) {
        // A max width and height of 0 tell Volley not to scale the image; RGB_565 decodes at two
        // bytes per pixel with no alpha channel.
        ImageRequest iq = new ImageRequest(url, success, 0, 0, Bitmap.Config.RGB_565, feedback);
        MyApplication.requestQueue.add(iq);
    }

    public static void clearCacheFile() {
        File file = new File(CACHE_PATH);
        if (file.exists()) {
            clearDir(file);
            Log.d("清除缓存文件", "清除完毕");
        }
    }

    public static void clearDir(File dir) {
        if (dir.isDirectory()) {
            // Children are removed before their folder because File.delete fails on a non-empty
            // directory; the recursion makes this depth-first.
            for (File file : dir.listFiles()) {
                clearDir(file);
                file.delete();
            }
        }
        // Runs for files as well as folders, so the directory passed in is deleted too, not just
        // emptied.
        dir.delete();
    }

    /**
     * 设置显示网络图片方法
     *
     * @param url          网络地址
     * @param imageView    显示控件
     * @param defaultImage 默认图片id
     * @param errorImage   加载失败图片id
     */
    public static void getAndSetImage(String url, ImageView imageView, int defaultImage, int errorImage) {
        // The listener shows defaultImage while loading and errorImage if the request fails.
        imageLoader.get(url,
                ImageLoader.getImageListener(imageView,
                        defaultImage, errorImage));
    }

    /**
     * 设置显示网络图片方法
     *
     * @param url          网络地址
     * @param imageView    显示控件
     * @param defaultImage 默认图片id
     * @param errorImage   加载失败图片id
     * @param maxWidth     显示图片最大宽度
     * @param maxHeight    显示图片最大高度
     */
    public static void getAndSetImage(String url, ImageView imageView, int defaultImage, int errorImage, int maxWidth, int maxHeight) {
        // The decoded bitmap is limited to maxWidth by maxHeight.
        imageLoader.get(url,
                ImageLoader.getImageListener(imageView,
                        defaultImage, errorImage), maxWidth, maxHeight);
    }

    /**
     * 网络图片显示框
     *
     * @param url          网络图片地址
     * @param networkImage 当前显示控件
     * @param defaultImage 默认图片id
     * @param errorImage   加载失败时显示的图片id
     */
    public static void getAndSetImage(String url, NetworkImageView networkImage, int defaultImage, int errorImage) {
        networkImage.setImageUrl(url, imageLoader);
        networkImage.setDefaultImageResId(defaultImage);
        networkImage.setErrorImageResId(errorImage);
    }

    //post异步请求
    public static void getDataFromServerByOkP(String url, FormBody params, Callback callback) {

        Request request = new Request.Builder()
                .url(url)
                .post(params)
                .build();
        // enqueue returns at once; OkHttp calls the callback on its own background thread, so UI
        // work there must be posted to the main thread.
        MyApplication.okHttpClient.newCall(request).enqueue(callback);

    }

    //get异步请求
    public static void getDataFromServerByOkG(String url, Callback callback) {

        Request request = new Request.Builder()
                .url(url)
                .build();

        MyApplication.okHttpClient.newCall(request).enqueue(callback);
    }

    //上传文件
    public static void upLoadFile(String url, File file, Callback callback) {
        // The file goes in a form part named file and is always labelled image/jpeg, whatever its
        // real type.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        MyApplication.okHttpClient.newCall(request).enqueue(callback);

    }

    public static void upLoadByte(String url, byte[] imgByte, Callback callback) {
        // The bytes carry a fixed file name, since there is no File to take one from.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "videoImage.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), imgByte))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        MyApplication.okHttpClient.newCall(request).enqueue(callback);
    }

    //上传文件（带进度）
    public static void upLoadBigFile(String url, File file, final OkProgressCallback callback) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // The progress body wraps the file and reports upload progress to the callback, which also
        // receives the final response from enqueue below, because OkProgressCallback joins both
        // interfaces.
        MultipartBody multipartBody = multipartBuilder
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new OkProgressRequestBody(MediaType.parse("text/x-markdown; charset=utf-8"), file,
                        callback))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        MyApplication.okHttpClient.newCall(request).enqueue(callback);

    }

}
