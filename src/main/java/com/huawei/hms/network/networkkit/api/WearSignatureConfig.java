/*
 * ItemMeta with a fixed name and a single fixed 64-character hexadecimal tag.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场Wear签名
 *
 */
public class WearSignatureConfig extends ItemMeta {
    @Override
    public String getName() {
        return "com.huawei.appmarket.wear";
    }

    @Override
    public List<String> getTags() {
        // A new list is built on each call, so a caller that modifies the list does not affect
        // other callers.
        List<String> tags = new ArrayList<>();
        tags.add("A9436644E0BD71FF512C63839F8AC27114399F36956958688555DFCC63257EDE");
        return tags;
    }
}
