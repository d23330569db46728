/*
 * Abstract holder that keeps the row view given to its constructor.
 */
package com.landetix.xiaoniuchaoshang.base;

import android.view.View;

public abstract class MyViewHolder {

	View mItemView = null;

	public MyViewHolder(View itemView) {
		mItemView = itemView;
	}

}
