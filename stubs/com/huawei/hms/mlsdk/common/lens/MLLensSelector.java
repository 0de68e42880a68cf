/*
 * Stand-in for MLLensSelector of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.common.lens;

public class MLLensSelector {
    public com.huawei.hms.mlsdk.common.lens.LensResponse selectLens(android.content.Context a0, com.huawei.hms.mlsdk.common.lens.LensRequest a1) {
        return null;
    }
}
