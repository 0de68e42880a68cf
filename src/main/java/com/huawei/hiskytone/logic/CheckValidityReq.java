package com.huawei.hiskytone.logic;

/**
 * 有效性检查请求
 */
public class CheckValidityReq {

}
