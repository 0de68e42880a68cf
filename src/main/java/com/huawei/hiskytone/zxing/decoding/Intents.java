/*
 * Empty holder class; neither it nor the nested Scan class can be instantiated.
 */
package com.huawei.hiskytone.zxing.decoding;

public final class Intents {

    private Intents() {
    }

    public static final class Scan {

        private Scan() {
        }
    }
}
