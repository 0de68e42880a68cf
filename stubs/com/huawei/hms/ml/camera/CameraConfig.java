/*
 * Stand-in for CameraConfig of HMS ML kit (com.huawei.hms.ml.camera), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.camera;

public class CameraConfig {
    public static class Factory {
    }

}
