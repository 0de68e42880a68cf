/*
 * Collects SDK init parameters as String pairs through chained set calls; FaqSdk.init later saves
 * them one by one.
 */
package com.huawei.phoneservice.faq.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Init parameters of the FAQ/feedback SDK (channel, country, language, appVersion, model, shaSN...),
 * set in a chain and handed to the SDK's init.
 */
public class Builder {
    /**
     * LinkedHashMap keeps insertion order, so FaqSdk.init saves keys in the order they were set.
     * Setting a key twice keeps the latest value at its first position.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Set one parameter
     *
     * @param key key
     * @param value value
     * @return this builder
     */
    public Builder set(String key, String value) {
        // A null key is dropped. A null value is kept, and FaqSdk.saveSdk treats it as removal.
        if (key != null) {
            values.put(key, value);
        }
        return this;
    }

    /**
     * The parameters set so far
     *
     * @return key to value
     */
    public Map<String, String> getValues() {
        // Returns the live map, not a copy, so changes made by the caller alter this builder.
        return values;
    }
}
