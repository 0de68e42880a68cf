/*
 * A contract for a name-keyed parameter container. getAll returns a list per name, and put and add
 * both return a ParamBag, which allows chained calls.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;
import java.util.Set;

public interface ParamBag {
    Set<String> keySet();

    List<org.apache.commons.lang3.tuple.Pair<String, Object>> entries();

    ParamBag put(String name, Object value);

    List<Object> getAll(String name);

    String getString(String name);

    Object get(String name);

    ParamBag add(String name, Object value);
}
