/*
 * Stand-in for LocationClientOption of Baidu map/location (com.baidu.location), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.location;

public class LocationClientOption {
    /** Location modes. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode a0) {
    }
    public void setCoorType(java.lang.String a0) {
    }
    public void setIsNeedAddress(boolean a0) {
    }
    public void setOpenGps(boolean a0) {
    }
    public void setScanSpan(int a0) {
    }
}
