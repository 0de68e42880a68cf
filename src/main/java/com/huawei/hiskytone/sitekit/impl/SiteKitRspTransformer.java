/*
 * Reduces a site lookup response to one string, or the empty string when there is nothing usable.
 * A null response, a null b() entity, or an entity whose a() value is not "0" all give "".
 * Otherwise the first site that passes hasValidSite supplies the result through getSiteName.
 * Callers never receive null from transform: the result is "" or a non-empty string.
 */
package com.huawei.hiskytone.sitekit.impl;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.nj2;
import com.huawei.hms.network.networkkit.api.tj2;
import com.huawei.hms.network.networkkit.api.uj2;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

/**
 * SiteKit返回值转换
 */
class SiteKitRspTransformer implements Transformer<tj2, String> {
    private static final String logTag = "SiteKitRspTransformer";

    @Override
    public String transform(tj2 rsp) {
        if (rsp == null) {
            Logger2.error(logTag, "Input SiteKitRsp is null!");
            return "";
        }

        if (rsp.b() == null) {
            Logger2.error(logTag, "RspEntity is null!");
            return "";
        }

        uj2 entity = rsp.b();
        Logger2.info(logTag, String.format(Locale.ENGLISH, "returnCode: %s", entity.a()));
        // 错误码 0，表示请求成功
        if (!StringUtils3.equalsNullSafe(entity.a(), "0")) {
            return "";
        }

        // Only the first qualifying site counts; later ones are ignored. Null sites are dropped by
        // the filter rather than causing a failure.
        return entity.c().stream()
                .filter(SiteKitRspTransformer::hasValidSite)
                .findFirst()
                .map(SiteKitRspTransformer::getSiteName)
                .orElse("");
    }

    /**
     * Rejects a null site, a null a() and a b() string that StringUtils3.isEmpty reports empty, so
     * getSiteName can dereference without further checks.
     */
    private static boolean hasValidSite(nj2 site) {
        return site != null && site.a() != null && !StringUtils3.isEmpty(site.a().b());
    }

    private static String getSiteName(nj2 site) {
        return site.a().b();
    }
}
