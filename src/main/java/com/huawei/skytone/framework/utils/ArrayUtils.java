/*
 * Null-tolerant emptiness checks, sizes and lookups for arrays, collections and SparseArray. A
 * null container counts as empty with size 0, and an out-of-range index or a null element falls
 * back to a caller default. The numbered methods hold the logic and the plainly named overloads
 * forward to them, except isEmpty(byte[]) and splitList, which work on their own.
 */
package com.huawei.skytone.framework.utils;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 数组工具类
 */
public abstract class ArrayUtils {

    public static <T> boolean isEmpty2(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty6(String[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty3(int[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmpty4(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty5(SparseArray<?> sa) {
        return sa == null || sa.size() == 0;
    }

    /**
     * A null or empty array gives a new modifiable ArrayList. A non-empty array gives the
     * fixed-size Arrays.asList view backed by the array, so add and remove throw on that result,
     * and set writes through to the array.
     */
    public static <T> List<T> asList(T[] array) {
        return isEmpty2(array) ? new ArrayList<T>(0) : Arrays.asList(array);
    }

    /**
     * values must be non-null; an empty array gives false.
     */
    public static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns def for a null or empty list, an index outside 0 to size-1, or a null element; for
     * example, the list [a, null] gives def at index 1 and at index 2.
     */
    public static <T> T getOrDefault(List<T> list, int index, T def) {
        if (isEmpty4(list)) {
            return def;
        }
        if (index >= list.size() || index < 0) {
            return def;
        }
        T t = list.get(index);
        return t == null ? def : t;
    }

    public static <T> T getOrDefault(T[] list, int index, T def) {
        if (isEmpty2(list)) {
            return def;
        }
        if (index >= list.length || index < 0) {
            return def;
        }

        T t = list[index];
        return t == null ? def : t;
    }

    public static <T> int size3(Collection<T> c) {
        return isEmpty4(c) ? 0 : c.size();
    }

    public static <T> int size2(T[] array) {
        return isEmpty2(array) ? 0 : array.length;
    }

    /**
     * True when at least one element of source is found by target.contains, so equals decides the
     * match; a null or empty list on either side gives false.
     */
    public static <T> boolean containsAny(List<T> source, List<T> target) {
        if (isEmpty4(source) || isEmpty4(target)) {
            return false;
        }

        for (T t : source) {
            if (target.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static boolean isEmpty(Collection<?> c) {
        return isEmpty4(c);
    }

    public static boolean isCollectionEmpty(Collection<?> c) {
        return isEmpty4(c);
    }

    public static <T> boolean isEmpty(T[] array) {
        return isEmpty2(array);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return isEmpty2(array);
    }

    public static boolean isEmpty(int[] values) {
        return isEmpty3(values);
    }

    public static boolean isEmpty(byte[] values) {
        return values == null || values.length == 0;
    }

    /**
     * Splits a list into pages of at most pageSize items, in order (an empty list gives no page).
     */
    public static <T> java.util.List<java.util.List<T>> splitList(java.util.List<T> list, int pageSize) {
        java.util.List<java.util.List<T>> pages = new java.util.ArrayList<>();
        // The null check sits in the loop condition, so a null list gives an empty result, and
        // pageSize must be positive for i to advance. With five items and pageSize 2, the pages
        // hold items 0-1, 2-3 and 4, each copied into its own ArrayList so it does not depend on
        // the source list.
        for (int i = 0; list != null && i < list.size(); i += pageSize) {
            pages.add(new java.util.ArrayList<>(list.subList(i, Math.min(list.size(), i + pageSize))));
        }
        return pages;
    }

    public static boolean isEmpty(SparseArray<?> sa) {
        return isEmpty5(sa);
    }

    public static <T> int size(Collection<T> c) {
        return size3(c);
    }

    public static <T> int size(T[] array) {
        return size2(array);
    }

    public static <T> T get(List<T> list, int index, T def) {
        return getOrDefault(list, index, def);
    }
}
