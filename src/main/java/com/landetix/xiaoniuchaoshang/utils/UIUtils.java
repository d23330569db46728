/*
 * Converts dip to pixels, rounding by adding 0.5 before truncating: 3 dip at density 1.5 gives 4.5
 * + 0.5, so 5.
 */
package com.landetix.xiaoniuchaoshang.utils;

import com.landetix.xiaoniuchaoshang.base.MyApplication;

public class UIUtils {

	public static int dip2px(float dip) {
		float density = MyApplication.context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
