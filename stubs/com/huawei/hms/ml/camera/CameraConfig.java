/*
 * Stand-in for CameraConfig of HMS ML kit (com.huawei.hms.ml.camera), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.camera;

import android.graphics.Point;

/**
 * Camera settings: display orientation (degrees), the preview size asked for, the recording hint
 * and the mode (1 live preview recognition, 0 photo).
 */
public class CameraConfig {
    private final int cameraOrientation;

    private final Point cameraExpectSize;

    private final boolean recordingHint;

    private final int cameraMode;

    CameraConfig(Factory factory) {
        this.cameraOrientation = factory.cameraOrientation;
        this.cameraExpectSize = factory.cameraExpectSize;
        this.recordingHint = factory.recordingHint;
        this.cameraMode = factory.cameraMode;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public Point getCameraExpectSize() {
        return cameraExpectSize;
    }

    public boolean isRecordingHint() {
        return recordingHint;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public static class Factory {
        private int cameraOrientation;

        private Point cameraExpectSize = new Point(1920, 1080);

        private boolean recordingHint;

        private int cameraMode;

        public Factory setCameraOrientation(int degrees) {
            this.cameraOrientation = degrees;
            return this;
        }

        public Factory setCameraExpectSize(Point size) {
            this.cameraExpectSize = size;
            return this;
        }

        public Factory setRecordingHint(boolean hint) {
            this.recordingHint = hint;
            return this;
        }

        public Factory setCameraMode(int mode) {
            this.cameraMode = mode;
            return this;
        }

        public CameraConfig create() {
            return new CameraConfig(this);
        }
    }
}
