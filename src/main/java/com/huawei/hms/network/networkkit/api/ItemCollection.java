/*
 * Holder for a StatusInfo and a list of TypedHeader items; the constructor starts both as empty,
 * non-null objects, but the setters accept any value, including null.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection {
    private StatusInfo settings;
    private List<TypedHeader> items;

    public ItemCollection() {
        items = new ArrayList<>();
        settings = new StatusInfo();

    }

    public StatusInfo getSettings() {
        return settings;
    }

    public List<TypedHeader> getItems() {
        return items;
    }

    public void setSettings(StatusInfo settings) {
        this.settings = settings;
    }

    public void setItems(List<TypedHeader> items) {
        this.items = items;
    }
}
