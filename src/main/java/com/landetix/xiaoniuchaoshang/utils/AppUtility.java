/*
 * Shows a message as a short toast in the given context.
 */
package com.landetix.xiaoniuchaoshang.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtility {

	public static void showToastMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
