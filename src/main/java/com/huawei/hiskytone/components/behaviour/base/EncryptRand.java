/*
 * Holds private constants: one day as 86400000 milliseconds and a 16-unit block size.
 */
package com.huawei.hiskytone.components.behaviour.base;

/**
 * 加密机制数据
 *
 */
final class EncryptRand {

    private static long dayMillis = 86400000;
    // 一个完整块大小
    private static int blockSize = 16;

    private EncryptRand() {
    }

}
