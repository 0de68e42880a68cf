/*
 * Declares four boolean capability queries plus two-letter country code constants; get resolves
 * the implementation through ServiceLocator for the current region and VSim support.
 */
package com.huawei.hms.network.networkkit.api;

public interface RegionSupport {
    boolean isSupportedA();

    boolean isSupportedB();

    boolean isSupportedC();

    boolean isSupportedD();

    interface CountryCode {
        // 日本
        String JP = "JP";
        // 韩国
        String KR = "KR";

        // 中国大陆
        String CN = "CN";
        // 新加坡国家代码
        String SG = "SG";

        String US = "US";
        String TW = "TW";
        String AU = "AU";
        String CA = "CA";
    }

    /**
     * 获取实例对象
     */
    static RegionSupport get() {
        // Returns null when neither a matching nor a default implementation exists.
        return ServiceLocator.getService(RegionSupport.class);
    }
}
