package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.schema.HiveEvent;

import java.io.Serializable;

/**
 * Serializable event with no fields of its own.
 */
public class NetworkEvent2 extends HiveEvent implements Serializable {

    private static final long serialVersionUID = -1506947688404124852L;

    /**
     * Whether the event reports a failure; events that carry a result code override it.
     *
     * @return false for a plain event
     */
    public boolean isFailure() {
        return false;
    }
}
