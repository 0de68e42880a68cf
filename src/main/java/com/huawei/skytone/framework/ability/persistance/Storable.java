package com.huawei.skytone.framework.ability.persistance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Interface of the persistable object.
 *
 */
public interface Storable extends Serializable {

    /**
     * Persist this object.
     *
     * @return the persistent data as JSON string.
     */
    String store();

    /**
     * Restore this object by the given persistent data.
     *
     * @param data the persistent data as JSON string.
     */
    void restore(String data);


    /**
     * helper for storable.
     */
    class Helper {
        /**
         * Convert a list of {@code Storable} objects to a JSONArray by the given parameter.
         *
         * @param list A list of {@code Storable} object,
         *             each non-null {@code Storable} will be persisted by call {@link Storable#store()}.
         * @param <T>  A class of {@code Storable}
         * @return the JSONArray of the stored non-null elements.
         * Returns {@code null} if the given parameter is {@code null}.
         *
         * @throws JSONException if the JSONArray could not be created.
         */
        public static <T extends Storable> JSONArray toJsonArray(List<T> list) throws JSONException {
            // A null list gives null, while an empty list gives an empty array.
            if (list == null) {
                return null;
            }

            List<String> stored = new ArrayList<String>(list.size());
            // Null elements are skipped, so the array can be shorter than the list and element
            // positions shift.
            for (T element : list) {
                if (element != null) {
                    stored.add(element.store());
                }
            }

            // Each entry is the string returned by store(), so the array holds strings rather than
            // nested JSON objects.
            return new JSONArray(stored);
        }
    }
}
