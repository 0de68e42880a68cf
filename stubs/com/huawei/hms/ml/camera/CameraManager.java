/*
 * Stand-in for CameraManager of HMS ML kit (com.huawei.hms.ml.camera), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. It drives the
 * back camera through android.hardware.Camera.
 */
package com.huawei.hms.ml.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera on a preview surface, reports the chosen preview size, hands single preview
 * frames (NV21) and taken pictures (JPEG) to a handler, and switches the torch ("torch"/"off").
 */
public class CameraManager {
    private static final String TORCH_ON = "torch";

    private static final String TORCH_OFF = "off";

    private final Context context;

    private final CameraConfig config;

    private Camera camera;

    private Point previewSize;

    private CameraSizeListener sizeListener;

    private String torchStatus = TORCH_OFF;

    private Handler pictureHandler;

    private int pictureWhat;

    private boolean previewing;

    public CameraManager(Context context, CameraConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Receives the preview size chosen when the camera opens.
     */
    public interface CameraSizeListener {
        void postPreviewSize(Point size);
    }

    public void setCameraSizeListener(CameraSizeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Opens the camera (once) on the surface and reports the preview size; the preview itself
     * starts with {@link #startPreview}.
     */
    public synchronized void initCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("camera cannot be opened", e);
            }
            if (camera == null) {
                throw new IOException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = chooseSize(parameters.getSupportedPreviewSizes(), config.getCameraExpectSize());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setRecordingHint(config.isRecordingHint());
            camera.setParameters(parameters);
            camera.setDisplayOrientation(config.getCameraOrientation());
            Camera.Size used = camera.getParameters().getPreviewSize();
            previewSize = used == null ? new Point(config.getCameraExpectSize()) : new Point(used.width, used.height);
        }
        camera.setPreviewDisplay(holder);
        if (sizeListener != null) {
            sizeListener.postPreviewSize(new Point(previewSize));
        }
    }

    private static Camera.Size chooseSize(List<Camera.Size> sizes, Point expect) {
        if (sizes == null || sizes.isEmpty() || expect == null) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) expect.x * expect.y);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public CameraConfig getConfig() {
        return config;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame (NV21 bytes) to the handler as message what.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, cam) -> handler.obtainMessage(what, data).sendToTarget());
        }
    }

    /**
     * Where {@link #captureImage} sends the taken picture (JPEG bytes) as message what.
     */
    public void setPictureHandler(Handler handler, int what) {
        this.pictureHandler = handler;
        this.pictureWhat = what;
    }

    /**
     * Takes a picture and sends it to the picture handler.
     */
    public synchronized void captureImage() {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, (data, cam) -> {
            if (pictureHandler != null) {
                pictureHandler.obtainMessage(pictureWhat, data).sendToTarget();
            }
        });
    }

    /**
     * Focuses once (a touch on the preview).
     */
    public synchronized void autoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // A camera without focus control rejects the call; the preview goes on.
            }
        }
    }

    public String getTorchStatus() {
        return torchStatus;
    }

    /**
     * Turns the torch on ("torch") or off (anything else).
     */
    public synchronized void setTorchStatus(String status) {
        torchStatus = TORCH_ON.equals(status) ? TORCH_ON : TORCH_OFF;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(TORCH_ON.equals(torchStatus)
                ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public synchronized void onPause() {
        stopPreview();
        release();
    }

    public synchronized void onDestroy() {
        stopPreview();
        release();
        sizeListener = null;
        pictureHandler = null;
    }

    private void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
