/*
 * Creates, once per process in onCreate, the application context, a Volley request queue and an
 * OkHttp client, all kept in static fields; anything reading them before onCreate runs finds null.
 */
package com.landetix.xiaoniuchaoshang.base;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import okhttp3.OkHttpClient;

/**
 * Application that holds the app-wide context and the network clients.
 */
public class MyApplication extends Application {
	public static Context context;
	public static RequestQueue requestQueue;
	public static OkHttpClient okHttpClient;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		requestQueue = Volley.newRequestQueue(context);
		okHttpClient = new OkHttpClient();
	}
}
