/*
 * Reports the active network kind by adding one to NetworkUtils' ethernet-ignoring connection
 * type, read for the application context.
 */
package com.huawei.feedskit.network;

import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The feed's view of the active network.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /**
     * @return 0 no network, 1 mobile data, 2 Wi-Fi or Ethernet
     */
    public static int getNetworkType() {
        return NetworkUtils.getNetWorkConnectionTypeIgnoreEthernet(ContextUtils.getApplicationContext()) + 1;
    }
}
