/*
 * Null-tolerant helpers for arrays and lists. The isEmpty overloads treat null like length zero,
 * and the other methods use them to return empty results, a size of 0 or a default instead of
 * throwing. arrayToList and splitList return views backed by their input, not copies.
 * getRandomItems picks distinct positions through a partial shuffle of an index array.
 */
package com.huawei.hicloud.concurrent.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public abstract class ArrayUtils {

    public static <T> List<T> arrayToList(T[] array) {
        if (isEmpty(array)) {
            return new ArrayList<>(0);
        }
        // Arrays.asList is fixed-size and writes through to the array, so adding to this result
        // fails, while the empty case returns a growable ArrayList.
        return Arrays.asList(array);
    }

    public static byte[] clone(byte[] array) {
        if (isEmpty(array)) {
            // Null or empty input gives a new zero-length array, never null.
            return new byte[0];
        } else {
            return array.clone();
        }
    }

    public static String[] clone(String[] array) {
        if (isEmpty(array)) {
            return new String[0];
        } else {
            return array.clone();
        }
    }

    public static boolean contains(int[] array, int key) {
        for (int idx : array) {
            if (idx == key) {
                return true;
            }
        }
        return false;
    }

    public static <T> T get(T[] array, int index, T defaultValue) {
        T ret = defaultValue;
        if (!isEmpty(array) && index < array.length && index >= 0) {
            ret = array[index];
            // A null element also yields defaultValue, so the result is null only when
            // defaultValue is.
            if (ret == null) {
                ret = defaultValue;
            }
        }
        return ret;
    }

    public static <T> T get(List<T> array, int index, T defaultValue) {
        T ret = defaultValue;
        if (!isEmpty(array) && index < array.size() && index >= 0) {
            ret = array.get(index);
            if (ret == null) {
                ret = defaultValue;
            }
        }
        return ret;
    }

    @NonNull
    public static <T> ArrayList<T> getRandomItems(List<T> list, int count) {
        // A count larger than the list gives an empty list, not a shorter sample. A negative count
        // passes this check and then throws NegativeArraySizeException at new int[count].
        if (list == null || list.size() < count) {
            return new ArrayList<>();
        }
        int len = list.size();
        int[] idxs = FuncUtil.range(len);
        int[] random = new int[count];
        Random ran = new Random();
        for (int i = 0; i < count; i++) {
            int cur = ran.nextInt(len);
            random[i] = idxs[cur];
            // Moving the picked index past the shrinking end keeps it out of later draws. Example:
            // size 3, count 2, draws 0 then 1: [0,1,2] yields 0 and becomes [2,1,0], then index 1
            // yields 1.
            swap(idxs, cur, len - 1);
            len--;
        }
        ArrayList<T> ret = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ret.add(list.get(random[i]));
        }
        return ret;
    }

    public static boolean isEmpty(double[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> array) {
        return array == null || array.isEmpty();
    }

    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static <T> int size(List<T> array) {
        if (isEmpty(array)) {
            return 0;
        }
        return array.size();
    }

    public static <T> int size(T[] array) {
        if (isEmpty(array)) {
            return 0;
        }
        return array.length;
    }

    /**
     * Returns subList views of data, so a later structural change to data makes them unusable.
     * Example: 10 items with blockSize 3 gives divCnt 3 and remainder 1, so the blocks are [0,3),
     * [3,6), [6,9) and [9,10).
     */
    public static <T> List<List<T>> splitList(List<T> data, int blockSize) {
        if (isEmpty(data) || blockSize <= 0) {
            return new ArrayList<>(0);
        }

        int dataSize = data.size();
        // 向上取整
        int block = (dataSize + blockSize - 1) / blockSize;
        // 需要divCnt次，剩下remainder个
        int divCnt = dataSize / blockSize;
        int remainder = dataSize % blockSize;
        List<List<T>> ans = new ArrayList<>(block);
        for (int i = 0; i < divCnt; i++) {
            ans.add(data.subList(i * blockSize, i * blockSize + blockSize));
        }
        if (remainder > 0) {
            ans.add(data.subList(divCnt * blockSize, dataSize));
        }
        return ans;
    }

    private static void swap(@NonNull int[] array,int i, int j) {
        if (i == j) {
            return;
        }
        int tmp = array[i];
        array[i] = array[j];
        array[j] = tmp;
    }
}
