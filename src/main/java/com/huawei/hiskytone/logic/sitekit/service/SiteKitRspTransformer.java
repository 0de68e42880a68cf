/*
 * Reduces a SiteKitRsp to a single name string. transform casts the upstream object and delegates
 * to extractCityName. That method returns an empty string for a null response, a null entity, a
 * return code other than "0" or a null site list. Otherwise it returns the POI name of the first
 * site whose POI has a non-empty name, or an empty string if none does. Callers therefore cannot
 * tell a failure from a reply with no match.
 */
package com.huawei.hiskytone.logic.sitekit.service;

import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRsp;
import com.huawei.hiskytone.logic.sitekit.server.message.SiteKitRspEntity;
import com.huawei.skytone.framework.ability.flowable.Transformer;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.sitekit.Site;

import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * SiteKit Rsp Transformer
 */
public class SiteKitRspTransformer implements Transformer {

    private static final String TAG = "SiteKitRspTransformer";

    @Override
    public Object transform(Object upstream) {
        // A non-SiteKitRsp upstream throws ClassCastException here; a null upstream passes the
        // cast and is caught by the null check below.
        SiteKitRsp siteKitRsp = (SiteKitRsp) upstream;
        return extractCityName(siteKitRsp);
    }

    /**
     * extractCityName
     *
     * @param siteKitRsp the rsp
     * @return cityName
     */
    public String extractCityName(SiteKitRsp siteKitRsp) {
        if (siteKitRsp == null) {
            Logger.e(TAG, "Input SiteKitRsp is null!");
            return "";
        }

        if (siteKitRsp.getEntity() == null) {
            Logger.e(TAG, "RspEntity is null!");
            return "";
        }

        SiteKitRspEntity siteKitRspEntity = siteKitRsp.getEntity();
        Logger.i(TAG, String.format(Locale.ENGLISH, "returnCode: %s", siteKitRspEntity.getReturnCode()));
        if (!StringUtils.isEqual(siteKitRspEntity.getReturnCode(), "0")) {
            return "";
        }

        if (siteKitRspEntity.getSites() == null) {
            return "";
        }

        // For sites [null, a site whose POI name is empty, a site whose POI name is "Lyon"], the
        // filter skips the first two and the result is "Lyon".
        return siteKitRspEntity.getSites().stream().filter(new Predicate<Site>() {
            @Override
            public boolean test(Site site) {
                return isValidSite(site);
            }

            private boolean isValidSite(Site site) {
                return (site != null) && (site.getPoi() != null) && !StringUtils.isEmpty(site.getPoi().getName());
            }
        }).findFirst().map(new Function<Site, String>() {
            @Override
            public String apply(Site site) {
                return extractName(site);
            }

            private String extractName(Site site) {
                return site.getPoi().getName();
            }
        }).orElse("");
    }
}
