/*
 * Carries two remaining-time counts given to the constructor. wlanTimeLeft can be changed later,
 * while foreignTimeLeft has neither setter nor getter and is seen only through toString.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class UserLeftTime {
    /**
     * 用户剩余国内Wlan时间
     */
    private int wlanTimeLeft;
    /**
     * 用户剩余国外Wlan/数据时间
     */
    private int foreignTimeLeft;

    public UserLeftTime(int wlanTimeLeft, int foreignTimeLeft) {
        this.wlanTimeLeft = wlanTimeLeft;
        this.foreignTimeLeft = foreignTimeLeft;
    }

    public int getWlanTimeLeft() {
        return wlanTimeLeft;
    }

    public void setWlanTimeLeft(int wlanTimeLeft) {
        this.wlanTimeLeft = wlanTimeLeft;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Example: 30 and 60 give "wlanTimeLeft:30 foreignTimeLeft:60".
        buffer.append("wlanTimeLeft:").append(wlanTimeLeft);
        buffer.append(" foreignTimeLeft:").append(foreignTimeLeft);
        return buffer.toString();
    }
}
