package com.huawei.skytone.restclient;

/**
 * http get
 */
class HttpGet {
}
