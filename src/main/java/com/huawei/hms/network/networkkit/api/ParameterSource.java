/*
 * Supplies a named, insertion-ordered map of string parameters.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashMap;

public interface ParameterSource {
    LinkedHashMap<String, String> build();

    String getName();
}
