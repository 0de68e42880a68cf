/*
 * Contract for Serializable objects that save themselves to a String with store() and load from
 * one with restore(), plus a helper that packs stored strings into a JSONArray.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface StorableItem extends Serializable {
    void restore(String storeString);

    String store();

    public static class StorableItemUtils {
        /**
         * Returns null for a null list and skips null items, e.g. [x, null, y] gives a two-element
         * array of x.store() and y.store().
         */
        public static <T extends StorableItem> JSONArray toJsonArray(List<T> list) throws JSONException {
            if (list == null) {
                return null;
            }
            List arrayList = new ArrayList(list.size());
            for (T t : list) {
                if (t != null) {
                    arrayList.add(t.store());
                }
            }
            return new JSONArray(arrayList);
        }
    }
}
