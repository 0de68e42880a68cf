/*
 * Static helpers that choose which app package to look for, depending on whether the context is
 * online, check whether that package is installed, and classify an account's user type as employee
 * or not.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

public class WeLinkUtils
{
    private static final String TAG = "WeLinkUtils";

    public static String getWeLinkPackageName() {
        return VSimContext.getInstance().isOnline() ? "com.huawei.works" : "com.huawei.works.uat";
    }

    public static boolean isWeLinkEmployee(final W3AccountInfo w3AccountInfo) {
        final ServiceParams serviceParams2 = ServiceGateway.get().getServiceParams2();
        // With no server params or an empty match-rule collection, only the built-in literal user
        // type counts; otherwise membership in the server's list decides, e.g. a list of two types
        // accepts either one. A null account throws NullPointerException.
        if (serviceParams2 == null || CollectionUtils.isCollectionEmpty(serviceParams2.getHwEmployerMatchRule())) {
            return "HWE".equals(w3AccountInfo.getUserType());
        }
        Logger2.debug("WeLinkUtils", new StringBuilder().append("Server HwEmployerMatchRule:").append(serviceParams2.getHwEmployerMatchRule()).toString());
        return serviceParams2.getHwEmployerMatchRule().contains(w3AccountInfo.getUserType());
    }

    public static boolean isWeLinkInstalled() {
        return PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), getWeLinkPackageName());
    }
}
