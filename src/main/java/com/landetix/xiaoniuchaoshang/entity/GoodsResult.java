/*
 * Server reply with a goods list in obj, plus the inherited result code and message.
 */
package com.landetix.xiaoniuchaoshang.entity;

import com.landetix.xiaoniuchaoshang.base.MyBeen;

import java.util.ArrayList;

public class GoodsResult extends MyBeen {
	public ArrayList<GoodsInfo> obj;
}
