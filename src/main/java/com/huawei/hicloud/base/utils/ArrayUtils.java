/*
 * Static null-tolerant helpers for arrays and lists: emptiness checks, sizes, safe indexed reads
 * with defaults, copies, splitting a list into chunks and picking random elements. Most methods
 * treat null and empty input alike and return an empty result or the default instead of throwing.
 */
package com.huawei.hicloud.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * 数组/集合相关操作
 */
public abstract class ArrayUtils {
    public static <T> boolean isEmpty(T[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(String[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(int[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(long[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(float[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(double[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(byte[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null) || collection.isEmpty();
    }

    public static <T> List<T> arrayToList(T[] array) {
        // An empty input gives a new modifiable ArrayList; a non-empty one gives the fixed-size
        // Arrays.asList view backed by the given array, so writes go through to the array and
        // adding or removing throws.
        return isEmpty(array) ? new ArrayList<>(0) : Arrays.asList(array);
    }

    /**
     * Null or empty input yields a fresh zero-length array, never null, so callers can iterate the
     * result without checks.
     */
    public static String[] clone(String[] array) {
        if (isEmpty(array)) {
            return new String[0];
        }
        return array.clone();
    }

    public static byte[] clone(byte[] array) {
        if (isEmpty(array)) {
            return new byte[0];
        }
        return array.clone();
    }

    public static boolean contains(int[] array, int value) {
        // The array must be non-null; unlike the other helpers there is no emptiness guard here.
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }

        return false;
    }

    public static <T> List<List<T>> splitList(List<T> list, int maxCount) {
        if (isEmpty(list) || (maxCount <= 0)) {
            return new ArrayList<>(0);
        }

        int size = list.size();
        // Worked example: size 7 and maxCount 3 give listSize 3, modCount 2 and remainder 1,
        // producing chunks [0,3), [3,6) and [6,7).
        int listSize = (size + maxCount - 1) / maxCount;
        int modCount = size / maxCount;
        int remainder = size % maxCount;

        List<List<T>> listArray = new ArrayList<>(listSize);
        for (int i = 0; i < modCount; i++) {
            // Chunks are subList views of the input, so changes to the source list show through
            // them and structural changes to it invalidate them.
            listArray.add(list.subList(i * maxCount, (i + 1) * maxCount));
        }
        if (remainder > 0) {
            listArray.add(list.subList(modCount * maxCount, size));
        }
        return listArray;
    }

    public static <T> T get(List<T> list, int position, T defValue) {
        if (isEmpty(list)) {
            return defValue;
        }
        if (position >= list.size() || position < 0) {
            return defValue;
        }
        T t = list.get(position);
        // A stored null is replaced by the default, so callers cannot tell a null element from an
        // index out of range.
        if (t == null) {
            return defValue;
        }
        return t;
    }

    public static <T> T get(T[] array, int position, T defaultValue) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        if (position >= array.length || position < 0) {
            return defaultValue;
        }
        T value = array[position];
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 获取列表的长度，如果为空，返回0
     *
     * @param list 被获取长度的列表
     * @return list的长度
     */
    public static <T> int size(List<T> list) {
        return isEmpty(list) ? 0 : list.size();
    }

    /**
     * 获取列表的长度，如果为空，返回0
     *
     * @param array 被获取长度的列表
     * @return list的长度
     */
    public static <T> int size(T[] array) {
        return isEmpty(array) ? 0 : array.length;
    }

    /**
     * 随机取数
     * <p>
     * 从list中随机取count个元素
     */
    public static <T> ArrayList<T> getRandomItems(List<T> list, int count) {
        // When count is above the list size the result is empty; equal sizes give the whole list
        // in random order.
        if (list == null || list.size() < count) {
            return new ArrayList<>();
        }
        int length = list.size();
        // Partial shuffle: indexes holds the candidate positions, and length marks how many of
        // them are still unpicked.
        int[] indexes = FuncUtil.range(length);

        int[] out = new int[count];
        Random rand = new Random();
        for (int index = 0; index < count; index++) {
            // Each pass picks a random slot among the unpicked entries, records it, swaps it to
            // the end of that range and shrinks the range, so no position is chosen twice.
            int i = rand.nextInt(length);
            out[index] = indexes[i];
            swap(indexes, i, length - 1);
            length--;
        }
        ArrayList<T> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            datas.add(list.get(out[i]));
        }
        return datas;
    }

    private static void swap(int[] a, int i, int j) {
        // Swapping a slot with itself is skipped; this happens when the random pick is already the
        // last unpicked entry.
        if (i == j) {
            return;
        }
        int s = a[i];
        a[i] = a[j];
        a[j] = s;
    }
}
