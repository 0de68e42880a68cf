/*
 * Holds a list of DNS server strings; only this class can create instances.
 */
package com.huawei.skytone.framework.dns;

import java.util.ArrayList;

/**
 * dns server
 *
 */
public class DnsConfigInfo {
    private final ArrayList<String> servers = new ArrayList<String>();
    private DnsConfigInfo() {
    }
}
