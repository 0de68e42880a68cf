/*
 * Contract for components set up from an Android Context and a ParameterSource.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context, ParameterSource parameterSource);
}
