package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion;

/**
 * 不同的服务器类型<br/>
 * 对于WLAN各种发往服务器的请求需要指明服务类型<br/>
 */
public enum EServerType {
    /**
     * GAF服务器<br/>
     */
    SERVER_TYPE_GAF,
    /**
     * 安全服务器 <br/>
     */
    SERVER_TYPE_APISERVER
}
