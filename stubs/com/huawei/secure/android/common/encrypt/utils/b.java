/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.encrypt.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers; random values come from the JDK.
 */
package com.huawei.secure.android.common.encrypt.utils;

import com.huawei.secure.android.common.util.HexUtil;
import java.security.SecureRandom;

public class b {
    /** Set by callers before each draw; the JDK has no Bouncy Castle provider, so only kept. */
    private static volatile boolean bouncyCastle;

    public static void i(boolean flag) {
        bouncyCastle = flag;
    }

    public static java.security.SecureRandom c() {
        return new SecureRandom();
    }
    public static byte[] d(int a0) {
        byte[] out = new byte[Math.max(a0, 0)];
        c().nextBytes(out);
        return out;
    }
    public static java.lang.String e(int a0) {
        return HexUtil.byteArray2HexStr(d(a0));
    }
}
