/*
 * Gson model pairing a list of MCC strings with one OverseaPolicy; the field initializers provide
 * the values that Gson keeps when the JSON omits those keys.
 */
package com.huawei.skytone.server.getparameters.overseamarketing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * OverseaMarketingPolicy
 */
public class OverseaMarketingPolicy {
    @SerializedName("mccs")
    private List<String> mccs = new ArrayList<String>(Arrays.asList("452", "515", "528"));
    @SerializedName("policy")
    private OverseaPolicy policy = new OverseaPolicy();

    @Override
    public String toString() {
        // With the default values this renders as OverseaMarketingPolicy{mccs=[452, 515, 528]',
        // policyList={...}}, with a single quote after the list.
        return "OverseaMarketingPolicy{"
                +
                "mccs="
                + mccs
                + '\''
                +
                ", policyList="
                + policy.toString()
                +
                '}';
    }
}
