/*
 * Reads recommendType from a BundleRequest's recommend_type entry, passing -1 as getInt's default.
 */
package com.huawei.hms.network.networkkit.api;

public class RecommendArgs extends BundleArgs {

    private int recommendType;

    public int getRecommendType() {
        return recommendType;
    }

    @Override
    public void fromBundle(BundleRequest request) {
        recommendType = request.getInt("recommend_type", -1);
    }
}
