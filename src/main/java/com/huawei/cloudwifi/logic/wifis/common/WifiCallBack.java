/*
 * Callback interface that takes one WifiCallBackData per invocation.
 */
package com.huawei.cloudwifi.logic.wifis.common;

import com.huawei.hiskytone.base.service.serverinterface.been.WifiCallBackData;

public interface WifiCallBack {
    void onCallBack(WifiCallBackData wifiCallBackData);
}
