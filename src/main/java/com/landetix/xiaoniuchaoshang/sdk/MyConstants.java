/*
 * Holds app-wide constants: names of stored flags and settings, command words, keys for weather,
 * city, account and device fields, an access token key, a server address key, and two delays of
 * 3000 and 5000 milliseconds. Each is a public static final compile-time constant, so its value is
 * copied into the code that uses it, and changing a key's text changes which stored entry is read
 * or written.
 */
package com.landetix.xiaoniuchaoshang.sdk;

public class MyConstants {


    //是否第一次进入应用程序
    public static final String IS_FIRST_START = "is_first_start";
    //是否记住密码
    public static final String IS_REMEMBER_THE_PASSWORD = "is_remember_the_password";
    //是否自动登录
    public static final String IS_AUTOMATIC_LOGIN = "is_automatic_login";
    //最后一次更新的时间
    public static final String LAST_UPDATE_TIME = "last_update_time";
    //网络连接类型
    public static final String HTTP = "http://";




    //持续
    public static final String ORDER_CONTINUE = "continue";
    //停止
    public static final String ORDER_STOP = "stop";
    //跳转到
    public static final String ORDER_GOTO = "goto";


    //温度
    public static final String TEMP = "temp";
    //天气
    public static final String WEATHER = "weather";
    //省
    public static final String PROVINCE = "province";
    //市
    public static final String CITY = "city";
    //城市编号
    public static final String CITYCODE = "cityCode";
    //天气类型
    public static final String SUNNY = "晴";
    /**
     * These values are the Chinese condition words themselves rather than codes, so any comparison
     * with them must match the text exactly.
     */
    public static final String CLOUDY = "多云";
    public static final String OVERCAST = "阴";
    public static final String LIGHTRAIN = "小雨";
    public static final String MIDDLERAIN = "中雨";
    public static final String BIGRAIN = "大雨";
    public static final String THUNDERSTORM = "雷阵雨";
    //设置消息
    public static final String CITYSETED = "citySeted";


    //动态更新密码、账号
    public static final String USERID = "userId";
    /**
     * The account and password keys are upper-case strings, unlike the camelCase user and device
     * keys around them, so lookups should use these constants rather than retyping the key.
     */
    public static final String ACCOUT = "ACCOUT";
    public static final String PASSWORD = "PASSWORD";
    public static final String DTUNUMBER = "dtuNumber";
    public static final String DEVICEINDEX = " deviceindex";

    //access_token
    public static final String ACCESS_TOKEN = "access_token";

    // 最高最低温
    public static final String MAXTEMP = "MAXTEMP";
    public static final String MINTEMP = "MINTEMP";

    //服务器地址 或IP
    public static final String SERVER_URL = "SERVER_URL";

    //较短的延迟时间（毫秒）
    public static final int DELAY_TIME = 3000;

    //较长的延迟时间（毫秒）
    public static final int LONG_DELAY_TIME = 5000;

}
