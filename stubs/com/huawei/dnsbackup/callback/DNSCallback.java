// Stand-in for the DNS-backup SDK's asynchronous query callback (not in the tree).
package com.huawei.dnsbackup.callback;

import com.huawei.dnsbackup.model.DNSQueryResult;

public interface DNSCallback {
    void onResult(DNSQueryResult result);
}
