/*
 * Stand-in for SharePreferenceKey of the DNS-backup SDK (com.huawei.dnsbackup.storage.sp), outside code that
 * no Maven registry serves: the key holder its preference store implements (the store keys by domain name).
 */
package com.huawei.dnsbackup.storage.sp;

public interface SharePreferenceKey {
}
