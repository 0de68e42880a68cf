package com.huawei.skytone.support.data.model;

/**
 * Class Dozen, mainly saving 3 elements
 *
 */
public class Dozen<F, S, T> {
    /**
     * The first object
     */
    public F first = null;

    /**
     * The second object
     */
    public S second = null;

    /**
     * The third object
     */
    public T third = null;

    /**
     * constructor
     */
    public Dozen() {
        this.first = null;
        this.second = null;
        this.third = null;
    }
}
