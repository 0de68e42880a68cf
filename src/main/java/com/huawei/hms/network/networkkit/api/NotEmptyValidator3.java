/*
 * Validator for the not-empty constraint on Map fields. A null map passes and an empty map fails.
 * The failure message is built once in initialize from the annotation and the field name.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

import java.util.Map;

public class NotEmptyValidator3 implements Validator<KfsNotEmpty, Map> {
    private String message;

    @Override // com.huawei.hms.network.networkkit.api.Validator
    public String getMessage() {
        return this.message;
    }

    @Override // com.huawei.hms.network.networkkit.api.Validator
    public void initialize(String fieldName, KfsNotEmpty kfsNotEmpty) {
        this.message = KfsValueUtils.buildMessage(kfsNotEmpty, fieldName);
    }

    @Override // com.huawei.hms.network.networkkit.api.Validator
    public boolean isValid(Map map) {
        // Null counts as valid; only a map that is present but has no entries is rejected.
        if (map == null) {
            return true;
        }
        return map.size() > 0;
    }
}
