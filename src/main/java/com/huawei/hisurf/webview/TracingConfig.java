package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * A profiler tracing config.
 */
@Api
public class TracingConfig {

    /**
     * A configuration builder.
     */
    @Api
    public static class Builder {
        private int predefinedCategory = 0;
        private final List<String> customCategories = new ArrayList<>();
        private int recordMode = 1;

    }
}
