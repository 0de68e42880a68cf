/*
 * Fills the four inherited HubServiceInfo fields in its constructor, the one descriptor in this
 * package that supplies its own creator class.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.http.skytone.SkyToneHttpChinaService;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.SkytoneFacade-com.huawei.hiskytone.http.skytone.SkyToneHttpChinaService-HubInfo
 *
 */
public class SkyToneHttpChinaServiceFacadeHubInfo extends HubServiceInfo {
    /**
     * Registers the same implementation as SkyToneHttpChinaServiceImplHubInfo under the readable
     * group SkytoneFacade; SkyToneHttpChinaService.Creator hands out its one instance to both.
     */
    public SkyToneHttpChinaServiceFacadeHubInfo() {
        // SkytoneFacade is used as a group only in this descriptor.
        this.group = SkytoneFacade.class;
        this.impl = SkyToneHttpChinaService.class;
        this.isSingleton = false;
        // Every other descriptor here uses ServiceCreator; this one names the nested
        // SkyToneHttpChinaService.Creator, so that class determines how instances are produced.
        this.creator = SkyToneHttpChinaService.Creator.class;
    }
}
