package com.huawei.hiskytone.wlapi;

/**
 * welink 定义的错误码
 *
 */
public interface WeLinkAuthCode {
}
