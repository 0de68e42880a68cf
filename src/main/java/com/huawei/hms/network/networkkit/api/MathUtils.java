package com.huawei.hms.network.networkkit.api;

/**
 * Utility methods for NaN-ignoring minimum and maximum over double and float values.
 */
public class MathUtils {
    /**
     * Returns the greater of two {@code double} values, ignoring NaN arguments. That is, this method
     * returns the argument that is closer to positive infinity. If the arguments have the same value,
     * the result is that same value. This method may return {@code NaN} only if both arguments are
     * {@code NaN}.
     */
    public static double maxIgnoringNaN(double a, double b) {
        // Logic is as follows:
        //  - If either value is NaN, return the other (this ignores NaN).
        //  - Otherwise use standard comparison.
        if (Double.isNaN(a)) {
            // NaN is checked first so that Math.max, which returns NaN if either argument is NaN,
            // only sees real numbers.
            return b;
        } else if (Double.isNaN(b)) {
            return a;
        } else {
            return Math.max(a, b);
        }
    }

    /**
     * Returns the greatest of {@code a}, {@code b} and {@code c}, ignoring NaN arguments, or {@code
     * Double.NaN} if they are all NaNs.
     *
     * @see #maxIgnoringNaN(double, double)
     */
    public static double maxOfThree(double a, double b, double c) {
        // NaN propagates only when all three are NaN, for example (NaN, 2, NaN) gives 2.
        return maxIgnoringNaN(maxIgnoringNaN(a, b), c);
    }

    /**
     * Find the maximum value in an array of values, ignoring any NaN values present. If all values in
     * the array are NaN, NaN is returned.
     *
     * @param array of values out of which a maximum is to be identified.
     * @return The value from array which is considered maximum.
     */
    public static double maxOfArray(double... array) {
        // A null or empty array is rejected up front instead of failing on array[0].
        CheckUtils.checkNotNull(array, "array");
        CheckUtils.checkArgument(array.length != 0, "Array cannot be empty.");
        double max = array[0];
        for (int i = 1; i < array.length; i++) {
            // Seeding with array[0] is fine even when it is NaN, since the NaN-ignoring compare
            // replaces it with the first real value; for {NaN, 3, 1} the result is 3.
            max = maxIgnoringNaN(array[i], max);
        }
        return max;
    }

    /**
     * Returns the greater of two {@code float} values, ignoring NaN arguments. That is, this method
     * returns the argument that is closer to positive infinity. If the arguments have the same value,
     * the result is that same value. This method may return {@code NaN} only if both arguments are
     * {@code NaN}.
     */
    public static float maxIgnoringNaN(float a, float b) {
        // Logic is as follows:
        //  - If either value is NaN, return the other (this ignores NaN).
        //  - Otherwise use standard comparison.
        if (Float.isNaN(a)) {
            return b;
        } else if (Float.isNaN(b)) {
            return a;
        } else {
            return Math.max(a, b);
        }
    }

    /**
     * Returns the greatest of {@code a}, {@code b} and {@code c}, ignoring NaN arguments, or {@code
     * Float.NaN} if they are all NaNs.
     *
     * @see #maxIgnoringNaN(float, float)
     */
    public static float maxOfThree(float a, float b, float c) {
        return maxIgnoringNaN(maxIgnoringNaN(a, b), c);
    }

    /**
     * Find the maximum value in an array of values, ignoring any NaN values present. If all values in
     * the array are NaN, NaN is returned.
     *
     * @param array Values out of which a maximum is to be identified.
     * @return The maximum value from array.
     */
    public static float maxOfArray(float... array) {
        CheckUtils.checkNotNull(array, "array");
        CheckUtils.checkArgument(array.length != 0, "Array cannot be empty.");
        float max = array[0];
        for (int i = 1; i < array.length; i++) {
            max = maxIgnoringNaN(array[i], max);
        }
        return max;
    }

    /**
     * Returns the lesser of two {@code double} values, ignoring NaN arguments. That is, this method
     * returns the argument that is closer to negative infinity. If the arguments have the same value,
     * the result is that same value. This method may return {@code NaN} only if both arguments are
     * {@code NaN}.
     */
    public static double minIgnoringNaN(double a, double b) {
        // Logic is as follows:
        //  - If either value is NaN, return the other (this ignores NaN).
        //  - Otherwise use standard comparison.
        if (Double.isNaN(a)) {
            return b;
        } else if (Double.isNaN(b)) {
            return a;
        } else {
            return Math.min(a, b);
        }
    }

    /**
     * Returns the least of {@code a}, {@code b} and {@code c}, ignoring NaN arguments, or {@code
     * Double.NaN} if they are all NaNs.
     *
     * @see #minIgnoringNaN(double, double)
     */
    public static double minOfThree(double a, double b, double c) {
        // Works like maxOfThree: (NaN, 5, 2) gives 2.
        return minIgnoringNaN(minIgnoringNaN(a, b), c);
    }

    /**
     * Find the minimum value in an array of values, ignoring any NaN values present. If all values in
     * the array are NaN, NaN is returned.
     *
     * @param array Values out of which a minimum is to be identified.
     * @return The minimum value from array.
     */
    public static double minOfArray(double... array) {
        CheckUtils.checkNotNull(array, "array");
        CheckUtils.checkArgument(array.length != 0, "Array cannot be empty.");
        double min = array[0];
        for (int i = 1; i < array.length; i++) {
            // Same seeding rule as maxOfArray: for {NaN, 4, 7} the result is 4.
            min = minIgnoringNaN(array[i], min);
        }
        return min;
    }

    /**
     * Returns the lesser of two {@code float} values, ignoring NaN arguments. That is, this method
     * returns the argument that is closer to negative infinity. If the arguments have the same value,
     * the result is that same value. This method may return {@code NaN} only if both arguments are
     * {@code NaN}.
     */
    public static float minIgnoringNaN(float a, float b) {
        // Logic is as follows:
        //  - If either value is NaN, return the other (this ignores NaN).
        //  - Otherwise use standard comparison.
        if (Float.isNaN(a)) {
            return b;
        } else if (Float.isNaN(b)) {
            return a;
        } else {
            return Math.min(a, b);
        }
    }

    /**
     * Returns the least of {@code a}, {@code b} and {@code c}, ignoring NaN arguments, or {@code
     * Float.NaN} if they are all NaNs.
     *
     * @see #minIgnoringNaN(float, float)
     */
    public static float minOfThree(float a, float b, float c) {
        return minIgnoringNaN(minIgnoringNaN(a, b), c);
    }

    /**
     * Find the minimum value in an array of values, ignoring any NaN values present. If all values in
     * the array are NaN, NaN is returned.
     *
     * @param array Values out of which a minimum is to be identified.
     * @return The minimum value from array.
     */
    public static float minOfArray(float... array) {
        CheckUtils.checkNotNull(array, "array");
        CheckUtils.checkArgument(array.length != 0, "Array cannot be empty.");
        float min = array[0];
        for (int i = 1; i < array.length; i++) {
            min = minIgnoringNaN(array[i], min);
        }
        return min;
    }
}
