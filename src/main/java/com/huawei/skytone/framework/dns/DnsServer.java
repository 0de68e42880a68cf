package com.huawei.skytone.framework.dns;

/**
 * dns 服务器
 *
 */
public class DnsServer {
}
