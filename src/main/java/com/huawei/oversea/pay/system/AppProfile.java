/*
 * Holds fixed app-wide settings: the supported payment channel ids, and the GRS setup that fixes
 * the package name and server environment.
 */
package com.huawei.oversea.pay.system;

import com.huawei.skytone.grs.GrsService;
import com.huawei.skytone.service.grs.ServerEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppProfile {
    /**
     * The same mutable list is returned by every getChannelIds call, so a change made through one
     * caller is seen by all.
     */
    private static final List<Integer> channelIds = new ArrayList<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(59);
            add(6);
            add(5); // AliPay
            add(17); // TenPay
        } 
    };
    
    public static List<Integer> getChannelIds() {
        return channelIds;
    }
    
    public static void initGrs() {
        Map<String, ServerEnv> serverEnv = new HashMap<String, ServerEnv>() {
            {
                put("_online", ServerEnv.ONLINE);
                put("_test", ServerEnv.TEST);
                put("_develop", ServerEnv.DEVELOP);
            }
        };
        GrsService.setAppPackageName("com.huawei.hiskytone");
        // Only the "_online" entry is ever looked up, so GRS always starts in the online
        // environment.
        GrsService.init(serverEnv.get("_online"));
    }
}
