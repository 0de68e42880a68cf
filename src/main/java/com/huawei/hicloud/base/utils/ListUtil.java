/*
 * Null-tolerant helpers for list size, emptiness, and a clamped sublist over a list or an array.
 */
package com.huawei.hicloud.base.utils;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * 通用-list工具类
 *
 */
public class ListUtil {
    private ListUtil () {
        // Throwing here blocks instantiation even through reflection.
        throw new AssertionError();
    }

    /**
     * 获取某个list的size,若list为null,返回0
     *
     * @param list
     * @param <V>|列表|列表类型参数
     * @return|列表类型参数|返回值
     */
    public static <V> int getSize(List<V> list) {
        return (list == null) ? 0 : list.size();
    }

    /**
     * 判断某个对象是否为空
     *
     * @param list|列表参数
     * @return|列表参数|返回值
     */
    public static <V> boolean isEmpty(@Nullable List<V> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 在list指定开始点到结束点区间内获取list子对象
     * @param fromIndex  开始点
     * @param toIndex  结束点
     * @return|子对象|返回值
     */
    public static <T> List<T> sublist(T[] ary, int fromIndex, int toIndex) {
        // Arrays.asList gives a fixed-size list backed by the array, so a returned sublist writes
        // through to ary.
        return sublist(Arrays.asList(ary), fromIndex, toIndex);
    }

    /**
     * 在list指定开始点到结束点区间内获取list子对象
     * @param fromIndex   开始点
     * @param toIndex   结束点
     * @return|子对象|返回值
     */
    public static <T> List<T> sublist(List<T> list, int fromIndex, int toIndex) {
        // Returns the input itself when it is null or empty, when fromIndex is not below toIndex,
        // or when fromIndex is at or past the end. For example, size 5 with (7, 9) returns all
        // five elements, not an empty list.
        if ((list != null) && (list.size() > 0) && (fromIndex < toIndex)) {
            if (fromIndex >= list.size()) {
                return list;
            } else if (toIndex > list.size()) {
                // toIndex is clamped to the size: for size 5, (2, 10) gives elements 2 to 4. A
                // negative fromIndex reaches List.subList and throws IndexOutOfBoundsException.
                return list.subList(fromIndex, list.size());
            } else {
                return list.subList(fromIndex, toIndex);
            }
        }
        return list;
    }

}
