/*
 * Holds the fallback values that the MessageConfig builder applies to any option left unset by
 * both the caller and the global config, plus the shared log tag prefix.
 */
package com.huawei.fastmessage.config;

import java.util.Arrays;
import java.util.List;

/**
 * 配置项的默认值
 */
public class ConfigDefaults {

    public static final String PREFIX = "MSGSDK-";

    static final boolean DEFAULT_AUTO_REPORT = false;

    static final String H5_TITLE_KEY = "title";

    static final String H5_URL_KEY = "url";

    static final boolean DEFAULT_JUMP_TO_BROWSER = true;

    /**
     * 默认the priority of jump type
     */
    static final List<String> DEFAULT_JUMP_PRIORITY = Arrays.asList("quickApp", "nativeApp", "webURL");
}
