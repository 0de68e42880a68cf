/*
 * Bundle arguments holding an mcc and a recommended product, read from a BundleRequest.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * recommendParams
 */
public class RecommendParams extends BundleArgs {

    private String recommendProduct;

    private String mcc;

    public String getRecommendProduct() {
        return recommendProduct;
    }

    @Override
    public void fromBundle(BundleRequest bundle) {
        // Each field's current value is passed as the default, so a missing key is asked to keep
        // the earlier value.
        mcc = bundle.getString("mcc", mcc);
        recommendProduct = bundle.getString("recommendproduct", recommendProduct);
    }

    public String getMcc() {
        return mcc;
    }
}
