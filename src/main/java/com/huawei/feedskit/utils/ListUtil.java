package com.huawei.feedskit.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Different kinds of list utils.
 */
public class ListUtil {
    private ListUtil() {
        // This is a static utility class; instantiating it is an error.
        throw new AssertionError();
    }

    /**
     * Get the list size.
     *
     * @param list target list.
     * @param <V> Generic class.
     * @return size of list.
     */
    public static <V> int getSize(List<V> list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Check if this list is empty.
     *
     * @param list target list.
     * @param <V> Generic class.
     * @return true or false.
     */
    public static <V> boolean isEmpty(List<V> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Sublist with T[].
     *
     * @param original Target original array.
     * @param start    Start position.
     * @param end      End position.
     * @return a sublist.
     */
    public static <T> List<T> sublist(T[] original, int start, int end) {
        return sublist(Arrays.asList(original), start, end);
    }

    /**
     * Sublist with List<T>.
     *
     * @param original Target original list.
     * @param start    Start position.
     * @param end      End position.
     * @return a sublist.
     */
    public static <T> List<T> sublist(List<T> original, int start, int end) {
        // For invalid input the original list comes back unchanged, not an empty list. A negative
        // start is not checked here.
        List<T> result = original;
        if (original == null || original.size() <= 0) {
            return result;
        }
        boolean validCal = start < end && start < original.size();
        if (!validCal) {
            return result;
        }
        // An end past the size is clamped, so sublist(list of 3, 1, 10) gives elements 1 to 2.
        if (end > original.size()) {
            result = original.subList(start, original.size());
        } else {
            result = original.subList(start, end);
        }
        return result;
    }
}
