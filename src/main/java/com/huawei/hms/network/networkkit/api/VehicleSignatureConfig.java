/*
 * ItemMeta with a fixed name and a single fixed 64-character hexadecimal tag.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 车应用市场签名
 *
 */
public class VehicleSignatureConfig extends ItemMeta {
    @Override
    public String getName() {
        return "com.huawei.appmarket.vehicle";
    }

    @Override
    public List<String> getTags() {
        // A new list is built on each call, so a caller that modifies the list does not affect
        // other callers.
        List<String> tags = new ArrayList<>();
        tags.add("AF31957DA537B4791BD8F0B92B5ADCA38DBEC1743449CE90046CB05632BC02F3");
        return tags;
    }
}
