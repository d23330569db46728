package com.landetix.xiaoniuchaoshang.base;

/**
 * Response envelope shared by server results; subclasses add the payload field.
 */
public class MyBeen {
	public int result;// 执行结果码 //1为成功，其他是错误
	public String msg;// 执行结果提示，错误则返回错误描述
}
