/*
 * Stand-in for MLLensSelector of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls. Opens the camera facing the requested
 * way and applies the request's preview size (the nearest supported), frame rate, focus and flash
 * modes where supported; null when there is no such camera.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hms.common.size.Size;

public class MLLensSelector {
    public LensResponse selectLens(Context context, LensRequest request) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != request.getLensType()) {
                continue;
            }
            Camera camera = Camera.open(id);
            Camera.Parameters params = camera.getParameters();
            Size want = request.getDisplaySize();
            if (want != null && params.getSupportedPreviewSizes() != null) {
                Camera.Size best = null;
                for (Camera.Size s : params.getSupportedPreviewSizes()) {
                    if (best == null || Math.abs(s.width - want.getWidth()) + Math.abs(s.height - want.getHeight())
                        < Math.abs(best.width - want.getWidth()) + Math.abs(best.height - want.getHeight())) {
                        best = s;
                    }
                }
                if (best != null) {
                    params.setPreviewSize(best.width, best.height);
                }
            }
            if (request.getFps() > 0) {
                params.setPreviewFrameRate(request.getFps());
            }
            if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(request.getFocusMode())) {
                params.setFocusMode(request.getFocusMode());
            }
            if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(request.getFlashMode())) {
                params.setFlashMode(request.getFlashMode());
            }
            camera.setParameters(params);
            return new LensResponse(camera, quadrant(context, info));
        }
        return null;
    }

    /**
     * Quarter turns from the display to the camera image (camera orientation against display rotation).
     */
    private static int quadrant(Context context, Camera.CameraInfo info) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        int degrees = rotation * 90;
        int angle = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        return angle / 90;
    }
}
