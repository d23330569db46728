// Stand-in for the Baidu location SDK (a device and a server): request options, accepted and ignored.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /**
     * Ignored here; Baidu's SDK keeps the mode for location requests.
     */
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
