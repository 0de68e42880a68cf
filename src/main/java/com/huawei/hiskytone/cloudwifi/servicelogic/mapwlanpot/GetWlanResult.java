/*
 * Result holder for a WLAN spot query; the list is created empty and has no setter, so getWlanList
 * never returns null.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot;

import java.util.ArrayList;
import java.util.List;

/**
 * <get wlan spot info request result>
 */
public class GetWlanResult {

    private String resultCode;
    private List<Wlan> wlanList = new ArrayList<Wlan>();

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<Wlan> getWlanList() {
        return wlanList;
    }

}
