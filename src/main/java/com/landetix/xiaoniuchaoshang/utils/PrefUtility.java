/*
 * Reads and writes string values in the default shared preferences of MyApplication.context, which
 * must already be set; get returns def for an absent key.
 */
package com.landetix.xiaoniuchaoshang.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.landetix.xiaoniuchaoshang.base.MyApplication;

/**
 * String settings in the app's default preferences.
 */
public class PrefUtility {

	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(MyApplication.context);
	}

	public static String get(String key, String def) {
		return getPreferences().getString(key, def);
	}

	public static void put(String key, String value) {
		// commit writes synchronously and blocks the caller; its success flag is ignored.
		getPreferences().edit().putString(key, value).commit();
	}
}
