package com.huawei.hms.network.networkkit.api;

/**
 * The class is for env configuration of the list view module.
 *
 */
public final class ListViewConfig {

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The debug param.
     */
    public static final boolean DEBUG = false;

    /**
     * The param of package name.
     */
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.databinding.listview";
}
