/*
 * Holds an SSID with its ssidName, rank and score; ssidName can be set but has no getter here.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class SsIDRank {
    /**
     * Wlan SSID
     */
    private String ssid;

    private String ssidName;

    private int rank;

    private int score;

    public SsIDRank() {
        // Rank starts at -1 rather than Java's default 0, so an entry whose rank was never set
        // differs from one ranked 0.
        this.rank = -1;
        this.score = 0;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
