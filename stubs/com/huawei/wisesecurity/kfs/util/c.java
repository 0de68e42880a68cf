/*
 * Stand-in for c of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.kfs.util;

import com.huawei.secure.android.common.util.HexUtil;

public class c {
    /** Hex of the bytes; with the flag, the byte pairs are separated by one space. */
    public static String f(byte[] data, boolean withSpace) {
        String hex = HexUtil.byteArray2HexStr(data);
        if (!withSpace || hex.length() <= 2) {
            return hex;
        }
        StringBuilder sb = new StringBuilder(hex.length() * 3 / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
