package com.huawei.skytone.framework.utils;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * 集合工具类
 *
 */
public abstract class CollectionUtils {
    /**
     * 交换数组中的两个数的值
     * <p>
     * 这里不考虑数组可能为null的问题
     *
     * @param array       非null的数组
     * @param indexSrc    数组索引
     * @param indexTarget 第二个数组索引，要替换的目标索引
     */
    private static void swap(@NonNull int[] array, int indexSrc, int indexTarget) {
        if (indexSrc == indexTarget) {
            return;
        }
        int temp = array[indexSrc];
        array[indexSrc] = array[indexTarget];
        array[indexTarget] = temp;
    }

    /**
     * 转换数组为集合<br>
     * 如果原数组为null, 那么返回一个空的List
     *
     * @param array 泛型数组
     * @return 泛型数组组成的List, 不为null
     */
    public static <T> List<T> toList(T[] array) {
        // A non-empty array gives a fixed-size list backed by the array: writes go through to it,
        // and add or remove throws. The empty case gives a new mutable list.
        return isEmptyArray(array) ? new ArrayList<>(0) : Arrays.asList(array);
    }

    /**
     * 克隆一个byte[]<br>
     * 如果入参为null或空数组，提供一个新建的空byte数组对象
     *
     * @param array 非null的数组
     * @return 该数组的克隆副本
     */
    public static byte[] cloneBytes(byte[] array) {
        return isEmptyBytes(array) ? new byte[0] : array.clone();
    }

    /**
     * 克隆一个String[]
     * 如果入参为null或空数组，提供一个新建的空String数组对象
     *
     * @param array 非null的数组
     * @return 该数组的克隆副本
     */
    public static String[] cloneStrings(String[] array) {
        return isEmptyStrings(array) ? new String[0] : array.clone();
    }

    /**
     * 判断int数组中包含第二个参数的元素
     *
     * @param array   int类型数组
     * @param element 一个Int元素
     * @return 如果数组中存在这个元素，那么返回true
     */
    public static boolean containsInt(int[] array, int element) {
        // A null array throws a NullPointerException here.
        for (int e : array) {
            if (e == element) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取一个Int数组的值，如果索引无效或原数组为null， <br>
     * 那么返回一个提供的默认值
     *
     * @param array        一个数组
     * @param index        下标
     * @param defaultValue 默认值
     * @return 如果获取到 - 数组中该下标位置的值， 失败 - defaultValue
     */
    public static int getIntOrDefault(@Nullable int[] array, int index, int defaultValue) {
        if (isEmptyInts(array)) {
            return defaultValue;
        }

        if (index >= array.length || index < 0) {
            return defaultValue;
        }

        return array[index];
    }

    /**
     * 获取一个List的值，如果index>list长度或list为null<br>
     * 或该index处null或空，那么返回一个提供的默认值<br>
     *
     * @param list         一个列表
     * @param index        下标
     * @param defaultValue 默认值
     * @return 如果获取到 - 集合中该下标位置的值， 失败 - defaultValue
     */
    public static <T> T getListItemOrDefault(List<T> list, int index, T defaultValue) {
        if (isCollectionEmpty(list)) {
            return defaultValue;
        }

        if (index >= list.size() || index < 0) {
            return defaultValue;
        }

        T listItem = list.get(index);

        // A stored null is reported as the default, the same as an out-of-range index.
        return listItem == null ? defaultValue : listItem;
    }

    /**
     * 获取一个数组的值，如果index>array长度或array为null<br>
     * 或该index处null或空，那么返回一个提供的默认值<br>
     *
     * @param array        一个列表
     * @param index        下标
     * @param defaultValue 默认值
     * @return 如果获取到 - 数组中该下标位置的值， 失败 - defaultValue
     */
    public static <T> T getArrayItemOrDefault(T[] array, int index, T defaultValue) {
        if (isEmptyArray(array)) {
            return defaultValue;
        }

        if (index >= array.length || index < 0) {
            return defaultValue;
        }

        T arrayItem = array[index];

        return arrayItem == null ? defaultValue : arrayItem;
    }

    /**
     * 随机从一个列表中取出n个元素<br>
     * 传入的列表不能为null或size <= n
     *
     * @param list            原列表
     * @param sampleElemCount 要取出的目标元素个数
     * @return 目标元素个数的列表，如果传入列表非法，那么返回一个空列表"new ArrayList<>()"
     */
    @NonNull
    public static <T> ArrayList<T> randomSample(List<T> list, int sampleElemCount) {
        // 列表不合法
        if (list == null || list.size() <= sampleElemCount) {
            return new ArrayList<>();
        }

        // 初始化要处理的索引参数准备
        int srcListSize = list.size();
        int handleArrayLength = srcListSize;
        final int[] indexArray = range(srcListSize);

        final int[] sampleIndexArray = new int[sampleElemCount];

        Random secure = new Random();
        int currentCount = 0;
        // This is a partial Fisher-Yates shuffle. Each picked index is swapped past the shrinking
        // end so it cannot be picked twice. Example: size 5 with count 2 draws from 5 and then
        // from 4 indexes.
        while (currentCount < sampleElemCount) {
            // 随机取出索引，作为随机结果
            int randomIndex = secure.nextInt(handleArrayLength);
            sampleIndexArray[currentCount++] = indexArray[randomIndex];
            // 对index缩容，确保下次取值不会有重复
            swap(indexArray, randomIndex, handleArrayLength - 1);
            --handleArrayLength;
        }

        ArrayList<T> sampleList = new ArrayList<>();
        for (int i = 0; i < sampleElemCount; i++) {
            sampleList.add(list.get(sampleIndexArray[i]));
        }

        return sampleList;
    }

    /**
     * 判断一个SparseArray是否为空
     *
     * @param array SparseArray&lt;T&gt;
     * @return true 如果它为null或长度为0
     */
    public static boolean isSparseArrayEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * 判断一个集合是否为空<br>
     *
     * @param collection Collection&lt;T&gt;
     * @return true 如果它为null或长度为0
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断一个byte数组是否为空<br>
     */
    public static boolean isEmptyBytes(byte[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个double数组是否为空<br>
     */
    public static boolean isEmptyDoubles(double[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个float数组是否为空
     */
    public static boolean isEmptyFloats(float[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个int数组是否为空
     */
    public static boolean isEmptyInts(int[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个long数组是否为空
     */
    public static boolean isEmptyLongs(long[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个T数组是否为空
     */
    public static <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断一个String数组是否为空<br>
     */
    public static boolean isEmptyStrings(String[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断集合a中是否存在集合b中的任意一个元素<br>
     *
     * @param collectionA 集合A
     * @param collectionB 集合B
     * @param <T>         集合的元素类型
     * @return a中是否存在b中的任意一个元素
     */
    public static <T> boolean containsAnyObject(List<T> collectionA, List<T> collectionB) {
        boolean invalidInput = isCollectionEmpty(collectionA) || isCollectionEmpty(collectionB);
        if (invalidInput) {
            return false;
        }
        for (T tA : collectionA) {
            if (collectionB.contains(tA)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断集合a中是否存在集合b中的任意一个元素<br>
     *
     * @param a      集合A
     * @param b      集合B
     * @return a中是否存在b中的任意一个元素
     */
    public static boolean containsAnyInt(@Nullable int[] a, @Nullable int[] b) {
        boolean invalidInput = isEmptyInts(a) || isEmptyInts(b);
        if (invalidInput) {
            return false;
        }

        for (int intA : a) {
            for (int intB : b) {
                if (intA == intB) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 生成一个从0,1…end-1的整数列表<br>
     *
     * @param end 范围终点
     * @return 整型的list，区间为[0, end)
     */
    public static int[] range(int end) {
        return rangeWithStep(0, end, 1);
    }

    /**
     * 生成一个从start, start + 1, …, end - 1的整数列表<br>
     * 如果start >= end，那么该方法将返回一个empty的列表<br>
     *
     * @param start 范围起点
     * @param end 范围终点
     * @return 整型的list，区间为[start, end)
     */
    public static int[] range(int start, int end) {
        return rangeWithStep(start, end, 1);
    }

    /**
     * 生成从首项为start，公差为step，不超过end的等差数列<br>
     * 如果step > 0，且start > end, 那么将返回一个empty的列表<br>
     * 如果step < 0，且start < end, 那么将返回一个empty的列表<br>
     *
     * @param start 范围起点
     * @param end 范围终点
     * @param step 步长
     * @return int[]
     */
    public static int[] rangeWithStep(int start, int end, int step) {
        // The length is the ceiling of the span divided by the step. Example: (0,10,3) gives 4
        // values, 0,3,6,9, and (10,0,-3) gives 10,7,4,1.
        int length = (int) Math.ceil(((double) (end - start) / step));

        if (length <= 0) {
            return new int[0];
        }

        int[] array = new int[length];
        array[0] = start;
        for (int i = 1; i < length; i++) {
            array[i] = array[i - 1] + step;
        }

        return array;
    }

    /**
     * 获取集合对象的长度或 0<br>
     *
     * @param collection 集合
     * @return 集合长度或0
     */
    public static <T> int sizeOfCollection(Collection<T> collection) {
        return isCollectionEmpty(collection) ? 0 : collection.size();
    }

    /**
     * 获取数组对象的长度或 0<br>
     *
     * @param array 集合
     * @return 数组长度或0
     */
    public static <T> int sizeOfArray(T[] array) {
        return isEmptyArray(array) ? 0 : array.length;
    }

    /**
     * 将一个集合切分成按指定数量的另一个集合<br>
     * <p>
     * 举例：
     * <p>
     * 1.源 list 完全被按 blockCount = 3 等分： 源list.size() = 300, everyBlockElemCount = 100,
     * 那么返回结果是: result = [[subList1], [subList2], [subList3]]
     * <p>
     * 2.源 list 包含余项
     * 如，everyBlockElemCount = 1, 且list.size() = 4,
     * 那么返回的结构如下：
     *      list: [1, 2, 3, 4]
     *      result = [[1], [2], [3], [4]]
     * 如， everyBlockElemCount = 2, 且 list.size() = 5
     *      list: [1, 2, 3, 4, 5]
     *      result = [[1, 2], [3, 4], [5]]
     *
     * 注意：
     * 如果 everyBlockElemCount <= 0, 返回一个empty的list.
     * 如果 list is empty list, 那么返回 new ArrayList()[]
     *
     * @param list               源list
     * @param everyBlockElemCount 每个block期望包含的元素个数 如上所述 >= 1
     * @return 该结果可能是一个有着0个元素的List.
     */
    public static <T> List<List<T>> partition(final List<T> list, int everyBlockElemCount) {
        if (isCollectionEmpty(list) || everyBlockElemCount <= 0) {
            return new ArrayList<>(0);
        }

        final int listSize = list.size();
        // 拆分后的块数
        final int finalListSize  = (listSize + everyBlockElemCount - 1) / everyBlockElemCount;
        // 元素个数正好为everyBlockElemCount的完整块数
        final int partialSize = listSize / everyBlockElemCount;
        // 余数项的元素个数
        final int remainder = listSize % everyBlockElemCount;

        List<List<T>> splitList = new ArrayList<>(finalListSize);
        int i = 0;
        // 先处理完整块
        for (; i < partialSize; i++) {
            final int current = i * everyBlockElemCount;
            final int next = current + everyBlockElemCount;
            // The blocks are subList views of the source list, so structural changes to the source
            // invalidate them.
            splitList.add(list.subList(current, next));
        }

        // 处理余数项
        if (remainder > 0) {
            int current = partialSize * everyBlockElemCount;
            int next = listSize;
            splitList.add(list.subList(current, next));
        }
        return splitList;
    }

    /**
     * 返回前N个元素的列表，如果List不包含N个元素，那么返回原始列表<br>
     *
     * @param list  源list
     * @param limit 要返回的前N个元素中N
     * @return 满足要求返回N个元素的List, 如果size <= N, 那么返回原始的List, 如果N <= 0, 那么返回一个空的List
     */
    public static <T> List<T> limit(List<T> list, int limit) {
        if (isCollectionEmpty(list) || limit <= 0) {
            return new ArrayList<>(0);
        }

        if (list.size() <= limit) {
            // The same list or a subList view is returned, never a copy.
            return list;
        }
        return list.subList(0, limit);
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmpty(SparseArray<?> array) {
        return isSparseArrayEmpty(array);
    }

    public static boolean isEmpty(byte[] array) {
        return isEmptyBytes(array);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return isEmptyArray(array);
    }

    public static <T> int size(Collection<T> collection) {
        return sizeOfCollection(collection);
    }

    public static <T> int size(T[] array) {
        return sizeOfArray(array);
    }

    public static <T> T get(List<T> list, int index, T defaultValue) {
        return getListItemOrDefault(list, index, defaultValue);
    }

    public static <T> T getOrDefault(List<T> list, int index, T defaultValue) {
        return getListItemOrDefault(list, index, defaultValue);
    }

    public static int getOrDefault(int[] array, int index, int defaultValue) {
        return getIntOrDefault(array, index, defaultValue);
    }

    public static <T> List<T> asList(T[] array) {
        return toList(array);
    }
}
