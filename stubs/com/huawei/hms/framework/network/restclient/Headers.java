/*
 * Stand-in for the HMS network kit class com.huawei.hms.framework.network.restclient.Headers, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP header lines in order; names compare without case.
 */
public class Headers {
    private final List<String> names;
    private final List<String> values;

    public Headers() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    private Headers(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    public static Headers of(Map<String, List<String>> map) {
        Headers h = new Headers();
        if (map != null) {
            for (Map.Entry<String, List<String>> e : map.entrySet()) {
                for (String v : e.getValue()) {
                    h.add(e.getKey(), v);
                }
            }
        }
        return h;
    }

    public Headers add(String name, String value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Headers set(String name, String value) {
        remove(name);
        return add(name, value);
    }

    public Headers remove(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equalsIgnoreCase(name)) {
                names.remove(i);
                values.remove(i);
            }
        }
        return this;
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equalsIgnoreCase(name)) {
                return values.get(i);
            }
        }
        return null;
    }

    public int size() {
        return names.size();
    }

    public String name(int index) {
        return names.get(index);
    }

    public String value(int index) {
        return values.get(index);
    }

    public List<String> names() {
        return Collections.unmodifiableList(names);
    }

    /** Each header name (case-insensitive, sorted) with its values in order. */
    public Map<String, List<String>> toMultimap() {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < names.size(); i++) {
            map.computeIfAbsent(names.get(i), k -> new ArrayList<>()).add(values.get(i));
        }
        return map;
    }

    public Headers copy() {
        return new Headers(new ArrayList<>(names), new ArrayList<>(values));
    }
}
