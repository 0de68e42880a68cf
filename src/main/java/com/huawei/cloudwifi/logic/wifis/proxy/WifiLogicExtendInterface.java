/*
 * Pluggable check returning whether an app market task applies.
 */
package com.huawei.cloudwifi.logic.wifis.proxy;

public interface WifiLogicExtendInterface {

    /**
     * APP超市任务
     */
    boolean checkAppMarketTask();

}
