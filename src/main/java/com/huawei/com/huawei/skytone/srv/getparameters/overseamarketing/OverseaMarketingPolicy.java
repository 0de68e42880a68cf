/*
 * Fastjson-mapped policy that pairs a list of MCC strings with one OverseaPolicy. Both fields
 * start with defaults, so a fresh instance already holds three codes and a default policy.
 */
package com.huawei.com.huawei.skytone.srv.getparameters.overseamarketing;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OverseaMarketingPolicy {

    @JSONField(name = "mccs")
    private List<String> mccs = new ArrayList<>(Arrays.asList("452", "515", "528"));

    @JSONField(name = "policy")
    private OverseaPolicy policy = new OverseaPolicy();

    @Override
    public String toString() {
        return "OverseaMarketingPolicy{mccs=" + this.mccs + "', policyList=" + this.policy.toString() + '}';
    }
}
