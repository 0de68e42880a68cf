/*
 * Holds the two service names from the grs config. Only getters and toString are shown, so the
 * fields are filled from outside these methods, and toString quotes both names, printing null for
 * a name that is unset.
 */
package com.huawei.hiskytone.service.grs;

/**
 * grs 配置(assets/grs_cfg.data): 协议服务名和公共服务名
 *
 */
class GrsConfig {
    /**
     * 协议服务名, getUrl 用它查询 key 对应的地址
     */
    private String agreementService;

    /**
     * 公共服务名, fetchUrl 和 getUrlFromPublicConfig 用它查询 key 对应的地址
     */
    private String publicService;

    String getAgreementService() {
        return agreementService;
    }

    String getPublicService() {
        return publicService;
    }

    @Override
    public String toString() {
        return "GrsConfig{agreementService='" + agreementService + "', publicService='" + publicService + "'}";
    }
}
