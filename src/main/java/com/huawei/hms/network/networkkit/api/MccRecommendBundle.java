/*
 * Reads the mcc, recommended product and message strings out of a bundle request in fromBundle and
 * exposes them through getters.
 */
package com.huawei.hms.network.networkkit.api;

public class MccRecommendBundle extends BundleArgs {
    private String mcc;

    private String recommendProduct;

    private String message;

    public String getMessage() {
        return message;
    }

    public String getRecommendProduct() {
        return recommendProduct;
    }

    @Override
    public void fromBundle(BundleRequest request) {
        // Each read passes the field's current value as the default, so a missing key keeps the
        // earlier value, which is null on first use.
        mcc = request.getString("mcc", mcc);
        recommendProduct = request.getString("recommendproduct", recommendProduct);
        message = request.getString("message", message);
    }

    public String getMcc() {
        return mcc;
    }
}
