package com.huawei.hicloud.download.utils;

import com.huawei.hicloud.base.utils.NetworkUtils;

/**
 * 下载条件检查类
 *
 */
public class ConditionCheck {
    /**
     * Check if the current network status accord with the given expectation
     * @param expectedNetworkType the given expectation
     * @param checkWhenUnavailableNetwork consider it true when the net work is unavailable
     * @return true when current network status accord with the given expectation
     */
    public static boolean isNetworkTypeSatisfied(int expectedNetworkType, boolean checkWhenUnavailableNetwork) {
        // Expectation 2 is accepted before the network is looked up, so it passes even with no
        // connection.
        if (expectedNetworkType == 2) {
            return true;
        }

        int netWorkConnectionTypeIgnoreEthernet = NetworkUtils.getNetWorkConnectionTypeIgnoreEthernet(ContextUtils.getApplicationContext());
        // -1 means no usable network, and the caller's flag decides the result.
        if (netWorkConnectionTypeIgnoreEthernet == -1) {
            return checkWhenUnavailableNetwork;
        } else if (netWorkConnectionTypeIgnoreEthernet == 1) {
            // Connection type 1 satisfies two expectations. Type 0 satisfies only expectation 0.
            return expectedNetworkType == 1
                    || expectedNetworkType == 3;
        } else if (netWorkConnectionTypeIgnoreEthernet == 0) {
            return expectedNetworkType == 0;
        } else {
            // 其他网络不是HiCloud支持的网络类型
            return false;
        }
    }
}
