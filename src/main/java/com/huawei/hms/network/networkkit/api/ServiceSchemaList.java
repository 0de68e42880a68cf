/*
 * Typed list of HubServiceInfo classes. Its only constructor ignores its argument and leaves the
 * list empty.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

import java.util.ArrayList;

/**
 * Service hub list.
 *
 */
public class ServiceSchemaList extends ArrayList<Class<? extends HubServiceInfo>> {
    private static final long serialVersionUID = 3918353379613225655L;

    /**
     * The argument is not used; the list starts empty.
     */
    public ServiceSchemaList(Object object) {

    }
}
