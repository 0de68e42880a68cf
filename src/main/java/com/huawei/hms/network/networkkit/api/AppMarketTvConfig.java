/*
 * ItemMeta entry that reports a fixed package name and a one-element tag list.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

public class AppMarketTvConfig extends ItemMeta {

    @Override
    public String getName() {
        return "com.huawei.appmarket.tv";
    }

    @Override
    public List<String> getTags() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<String> list = new ArrayList<>();
        list.add("CE1EF7188F820973C191227D95D54311ED3A65EC83E37009E898A1C058BBC775");
        return list;
    }
}
