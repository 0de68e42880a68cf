/*
 * Non-instantiable class with a private constructor and no other members.
 */
package com.huawei.hiskytone.utils;

public class TextLengthUtil {

    private TextLengthUtil() {
    }
}
