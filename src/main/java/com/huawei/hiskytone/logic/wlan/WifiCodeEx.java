/*
 * Subclass of WifiCode that adds nothing and inherits all its behavior.
 */
package com.huawei.hiskytone.logic.wlan;

import com.huawei.hiskytone.base.service.serverinterface.been.WifiCode;

public class WifiCodeEx extends WifiCode {

}
