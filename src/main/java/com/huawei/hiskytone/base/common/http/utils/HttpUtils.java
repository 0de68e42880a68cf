package com.huawei.hiskytone.base.common.http.utils;

/**
 * http util
 *
 */
public abstract class HttpUtils {

}
