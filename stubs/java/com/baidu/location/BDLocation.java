// Stand-in for the Baidu location SDK (a device and a server): one location fix.
package com.baidu.location;

public class BDLocation {
    private final String city;
    private final String cityCode;

    public BDLocation(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
