/*
 * One step run by SimpleSM. run3 calls execute on each step in turn, and any exception thrown here
 * propagates out of run3 and ends the run.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

import com.huawei.cloudwifi.logic.wifis.exception.AbortException;
import com.huawei.cloudwifi.logic.wifis.exception.ConnectWifiTimeOutException;
import com.huawei.cloudwifi.logic.wifis.exception.WifiDisableException;

public interface SimpleIState {

    /**
     * 执行state
     *
     * @throws AbortException            失败
     * @throws ConnectWifiTimeOutException 超时
     * @throws WifiDisableException          失败
     */
    void execute() throws AbortException, ConnectWifiTimeOutException, WifiDisableException;
}
