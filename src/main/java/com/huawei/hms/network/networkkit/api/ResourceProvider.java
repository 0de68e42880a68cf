package com.huawei.hms.network.networkkit.api;

/**
 * Defines source for resources
 */
public interface ResourceProvider {
    /**
     * Resolves the resource at <code>url</code>.
     *
     * @param url location of the resource.
     * @param defaultContents fallback contents.
     * @return the resolved value.
     */
    String resolve(String url, String defaultContents);

    /**
     * @return settings of this provider.
     */
    ResourceSettings getSettings();
}
