package com.huawei.dnsbackup.storage.sp;

/**
 * Marks the store of the DNS backup results (SharePreferenceStorage, the "dnsbackup" preferences); its users name no
 * key through it.
 */
public interface SharePreferenceKey {
}
