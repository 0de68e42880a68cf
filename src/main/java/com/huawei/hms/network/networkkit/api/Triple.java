package com.huawei.hms.network.networkkit.api;

/**
 * Mutable holder of three values; the fields are public, so callers may write them directly
 * without the getters.
 */
public class Triple<F, S,T> {
    /**
     *  The first element
     */
    public F first = null;

    /**
     * The second element
     */
    public S second = null;

    /**
     * The third element
     */
    public T third = null;

    /**
     * Constructor has no parameters to initialize empty objects for first, second and third objects.
     */
    public Triple() {
        // These assignments repeat the field initializers; all three elements start as null.
        this.first = null;
        this.second = null;
        this.third = null;
    }

    /**
     * To get the first element of the triple.
     *
     * @return The first element of the triple.
     */
    public F getFirst() {
        return first;
    }

    /**
     * To get the second element of the triple.
     *
     * @return The second element of the triple.
     */
    public S getSecond() {
        return second;
    }

    public T getThird() {
        return third;
    }

    /**
     * Constructor specifying the three objects.
     * @param first The first element of the triple.
     * @param second The second element of the triple.
     * @param third The third element of the triple.
     */
    public Triple(F first, S second,T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
