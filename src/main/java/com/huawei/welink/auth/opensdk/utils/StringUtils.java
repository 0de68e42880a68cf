package com.huawei.welink.auth.opensdk.utils;

public class StringUtils {

    public static boolean isEmpty(String param) {
        // A null string counts as empty, just like a zero-length one.
        return param == null || param.length() <= 0;
    }


    /**
     * Returns an empty byte array; the arguments are ignored.
     *
     * @return an empty byte array
     */
    public static byte[] getBytes(String src, int options, String enc) {

        // Uses the platform default charset, and the result is always zero bytes.
        return "".getBytes();
    }

}
