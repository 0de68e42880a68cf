/*
 * Immutable holder of two values of independent types, fixed in the constructor and read back
 * through the two getters; either value may be null, since nothing checks them.
 */
package com.huawei.hive.schema;

/**
 * Two values kept together, e.g. an event acceptor and its handler.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public class Pair<F, S> {
    private final F first;

    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
