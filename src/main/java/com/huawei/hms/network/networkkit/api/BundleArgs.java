/*
 * Base for argument holders that fill their own fields from a BundleRequest in fromBundle.
 */
package com.huawei.hms.network.networkkit.api;

public abstract class BundleArgs {
    public abstract void fromBundle(BundleRequest bundleRequest);
}
