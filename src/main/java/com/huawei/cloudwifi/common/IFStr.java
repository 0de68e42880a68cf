/*
 * The default method makes any implementing request JSON by passing itself to CommonUtils.toJson,
 * which uses a fresh Gson on the runtime object.
 */
package com.huawei.cloudwifi.common;

import com.huawei.cloudwifi.util.CommonUtils;

/**
 * A request body that prints itself as JSON; requests whose params implement it are sent as
 * reliable.
 */
public interface IFStr {
    /**
     * The object as JSON text.
     *
     * @return the JSON text
     */
    default String toRequestString() {
        return CommonUtils.toJson(this);
    }
}
