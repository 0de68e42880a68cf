/*
 * Empty holder class with an empty nested permission class.
 */
package com.huawei.hiskytone;

public final class Manifest {
    public static final class permission {
    }
}
