/*
 * Stand-in for the fence data provider of the system app com.huawei.skytone
 * (content://com.huawei.skytone.fencedataprovider/...). It is no part of this app; its tables are
 * created by the rows put into them.
 */
package com.huawei.skytone.hoststub;

import java.util.Collections;
import java.util.Map;

/**
 * The host's fence data provider: tables fencemeta, wifiinfo, cellinfo and the others come with
 * their first row.
 */
public class HostFenceDataProvider extends HostTableProvider {
    /** Authority of the host's fence data provider. */
    public static final String AUTHORITY = "com.huawei.skytone.fencedataprovider";

    @Override
    protected Map<String, String> tables() {
        return Collections.emptyMap();
    }
}
