/*
 * Gson-mapped site entry that pairs a numeric type (TYPE_FIRST = 1 or TYPE_SECOND = 2) with a
 * domain. Lombok @Data supplies accessors, equals and hashCode. toString is written out by hand.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;

import lombok.Data;

/**
 * 一号站点/二号站点配置实体类
 */
@Data
public class ServiceDomainInfo  {


    public interface TypeConstants {
        /**
         * 一号站点
         */
        int TYPE_FIRST = 1;

        /**
         * 二号站点
         */
        int TYPE_SECOND = 2;
    }

    // 站点类型
    @SerializedName("type")
    private int type;

    // 域名
    @SerializedName("domain")
    private String domain;

    @Override
    public String toString() {
        // Without debug logging the domain is replaced by asterisks, so it does not show up in log
        // output.
        if (Logger.isDebugEnabled()) {
            return "{type=" + type + ", domain='" + domain + "'}";
        }
        return "{type=" + type + ", domain= *****'}";
    }
}
