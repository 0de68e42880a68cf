/*
 * Supplies one fixed name and a one-entry tag list through the ItemMeta overrides. getTags builds
 * a new mutable list on each call, so a caller's changes do not reach later calls.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

public class CarAppInfo extends ItemMeta {
    @Override // com.huawei.hms.network.networkkit.api.ItemMeta
    public String getName() {
        return "com.huawei.appmarket.car";
    }

    @Override // com.huawei.hms.network.networkkit.api.ItemMeta
    public List<String> getTags() {
        List<String> list = new ArrayList<>();
        list.add("38FD5031B1C4C081E382AC2EA7ABE8C107931CB30E15DEE9A8396E104572FFA4");
        return list;
    }
}
