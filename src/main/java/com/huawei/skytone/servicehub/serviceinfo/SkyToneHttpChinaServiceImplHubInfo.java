package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.http.skytone.SkyToneHttpChinaService;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.SkytoneRequestService-com.huawei.hiskytone.http.skytone.SkyToneHttpChinaService-HubInfo
 *
 */
public class SkyToneHttpChinaServiceImplHubInfo extends HubServiceInfo {
    /**
     * This entry alone uses SkyToneHttpChinaService.Creator instead of ServiceCreator as creator. Swapping it
     * for ServiceCreator would change how instances of this impl get built.
     */
    public SkyToneHttpChinaServiceImplHubInfo() {
        this.group = SkytoneRequestService.class;
        this.impl = SkyToneHttpChinaService.class;
        this.isSingleton = false;
        this.creator = SkyToneHttpChinaService.Creator.class;
    }
}
