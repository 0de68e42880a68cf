/*
 * Stand-in for CameraManager of HMS ML kit (com.huawei.hms.ml.camera), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.camera;

public interface CameraManager {
    void captureImage();
    boolean getTorchStatus();
    void initCamera(android.view.SurfaceHolder a0);
    void onDestroy();
    void onPause();
    Object setCameraSizeListener(Object a0);
    void setTorchStatus(java.lang.String a0);
    public static class CameraConfigurationManager {
    }

    public static class CameraSizeListener {
        public void postPreviewSize(android.graphics.Point a0) {
        }
    }

}
