/*
 * Stand-in for LensRequest of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls. The camera wanted: facing, preview
 * size, frame rate, focus and flash modes.
 */
package com.huawei.hms.mlsdk.common.lens;

import com.huawei.hms.common.size.Size;

public class LensRequest {
    private int lensType;

    private Size displaySize;

    private int fps;

    private String focusMode;

    private String flashMode;

    public int getLensType() {
        return lensType;
    }
    public void setDisplaySize(Size a0) {
        displaySize = a0;
    }
    public void setFlashMode(String a0) {
        flashMode = a0;
    }
    public void setFocusMode(String a0) {
        focusMode = a0;
    }
    public void setFps(int a0) {
        fps = a0;
    }
    public void setLensType(int a0) {
        lensType = a0;
    }
    Size getDisplaySize() {
        return displaySize;
    }
    int getFps() {
        return fps;
    }
    String getFocusMode() {
        return focusMode;
    }
    String getFlashMode() {
        return flashMode;
    }
}
