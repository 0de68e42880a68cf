/*
 * Hands out request codes from one shared counter.
 */
package com.huawei.hicloud.easy.permission;

/**
 * 请求码产生器
 */
class RequestCodeGenerator {

    private static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator();

    public static RequestCodeGenerator get() {
        return INSTANCE;
    }

    private int requestCode = 0;

    int generateRequestCode() {
        // Pre-increments and then keeps the low 16 bits: the first code is 1, and the 65536th is
        // 0.
        return ++requestCode & 0xFFFF;
    }
}
