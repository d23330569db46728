package com.landetix.xiaoniuchaoshang.entity;

/**
 * One goods entry as delivered in the goods list response.
 */
public class GoodsInfo {	
	public String title; // 商品标题
	public String picUrl; // 主图地址
	public double price; // 价格
	public String openIid; // 电商的商品id
}
