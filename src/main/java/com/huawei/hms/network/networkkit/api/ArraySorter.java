package com.huawei.hms.network.networkkit.api;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Class that sorts arrays.
 * The methods in this class all throw a {@code NullPointerException},
 * if the specified array reference is null.
 */
public class ArraySorter {

    /**
     * sort byte array.
     *
     * @param a the array to be sorted(byte).
     */
    public static byte[] sortBytes(byte[] a) {
        // Sorts in place and returns the same array for chaining. A null array throws
        // NullPointerException.
        Arrays.sort(a);
        return a;
    }

    /**
     * sort char array.
     *
     * @param a the array to be sorted(char).
     */
    public static char[] sortChars(char[] a) {
        Arrays.sort(a);
        return a;
    }

    /**
     * sort double array.
     *
     * @param a the array to be sorted(double).
     */
    public static double[] sortDoubles(double[] a) {
        // Floating-point order puts -0.0 before 0.0 and NaN last.
        Arrays.sort(a);
        return a;
    }

    /**
     * sort float array.
     *
     * @param a The array to be sorted(float).
     */

    public static float[] sortFloats(float[] a) {
        // Same ordering as doubles: -0.0 before 0.0 and NaN at the end.
        Arrays.sort(a);
        return a;
    }

    /**
     * sort int array.
     *
     * @param a The array to be sorted(int).
     */
    public static int[] sortInts(int[] a) {
        Arrays.sort(a);
        return a;
    }

    /**
     * sort long array.
     *
     * @param a The array to be sorted(long).
     */
    public static long[] sortLongs(long[] a) {
        Arrays.sort(a);
        return a;
    }

    /**
     * sort varArgs array.
     *
     * @param a The array to be sorted(varagrs).
     * @param <T> Sorts the specified array of objects into ascending order.
     */
    public static <T> T[] sortObjects(T[] a) {
        // Elements must be mutually Comparable or a ClassCastException is thrown. The sort is
        // stable, so equal elements keep their relative order.
        Arrays.sort(a);
        return a;
    }

    /**
     * sort varArgs array.
     *
     * @param a The array to be sorted(varagrs).
     * @param c the comparator to determine the order of the array.
     *          A {@code null} value indicates that the elements'
     *          {@linkplain Comparable natural ordering} should be used.
     * @param <T> Sorts the specified array of objects into ascending order.
     */
    public static <T> T[] sortObjects(T[] a, Comparator<? super T> c) {
        // Stable sort; a null comparator means natural ordering, as with the single-argument
        // overload.
        Arrays.sort(a, c);
        return a;
    }

    /**
     * sort short array.
     *
     * @param a The array to be sorted(short).
     */
    public static short[] sortShorts(short[] a) {
        Arrays.sort(a);
        return a;
    }
}
