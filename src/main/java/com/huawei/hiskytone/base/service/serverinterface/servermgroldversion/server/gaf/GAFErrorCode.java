package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf;

/**
 * GAF服务器错误码
 */
public class GAFErrorCode {
}
