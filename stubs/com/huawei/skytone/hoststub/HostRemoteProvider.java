/*
 * Stand-in for the remote provider of the system app com.huawei.skytone
 * (content://com.huawei.skytone.remote/). It is no part of this app; it answers call(method) from
 * the values stored for that method.
 */
package com.huawei.skytone.hoststub;

import java.util.Collections;
import java.util.Map;

/**
 * The host's remote provider.
 */
public class HostRemoteProvider extends HostTableProvider {
    /** Authority of the host's remote provider. */
    public static final String AUTHORITY = "com.huawei.skytone.remote";

    @Override
    protected Map<String, String> tables() {
        return Collections.emptyMap();
    }
}
