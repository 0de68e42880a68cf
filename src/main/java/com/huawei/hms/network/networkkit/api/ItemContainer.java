/*
 * Named, growable list of ListItem entries. getItems hands out the live list, so callers' changes
 * affect the container directly.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;

public class ItemContainer {

    private String name;

    private ArrayList<ListItem> items = new ArrayList<>();

    public ItemContainer(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void addItem(ListItem listItem) {
        this.items.add(listItem);
    }

    public ArrayList<ListItem> getItems() {
        return this.items;
    }

    /**
     * Empties the old list before replacing it, so a list obtained earlier from getItems is
     * cleared too and is no longer the one the container uses.
     */
    public void clearItems() {
        ArrayList<ListItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
            this.items = new ArrayList<>();
        }
    }
}
