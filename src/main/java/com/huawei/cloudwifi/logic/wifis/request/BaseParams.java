/*
 * Request parameters that can report whether they are complete enough to send.
 */
package com.huawei.cloudwifi.logic.wifis.request;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

public abstract class BaseParams implements INonObfuscateable {

    public abstract boolean paramsIsOk();

}
