package com.huawei.skytone.service.server.base;

/**
 * 服务器基本响应体
 */
public class BaseRsp {
}
