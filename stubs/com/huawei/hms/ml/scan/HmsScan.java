/*
 * Stand-in for HmsScan of HMS ML kit (com.huawei.hms.ml.scan), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int DATAMATRIX_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 0;
    public java.lang.String getOriginalValue() {
        return null;
    }
    public double getZoomValue() {
        return 0;
    }
}
