/*
 * Chooses a camera preview size from the screen metrics and applies it to a Camera.
 * initFromCameraParameters must run first, because it stores the landscape screen size and the
 * chosen size. setDesiredCameraParameters then writes that size along with autofocus and rotation,
 * and getCameraResolution returns it, null before init.
 */
package com.huawei.hiskytone.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 摄像头参数配置：按屏幕选取预览尺寸，并把它设置给摄像头。预览帧按横屏尺寸交给解码，
 * 解码前再旋转为竖屏。
 */
final class CameraConfigurationManager {
    private static final String TAG = "CameraConfigurationManager";

    /**
     * 竖屏显示时摄像头画面的旋转角度
     */
    private static final int DISPLAY_ORIENTATION = 90;

    /**
     * 屏幕分辨率（横屏方向，x为长边）
     */
    private Point screenResolution;

    /**
     * 选定的预览分辨率
     */
    private Point cameraResolution;

    /**
     * 读取摄像头参数，选取与屏幕比例最接近的预览尺寸
     *
     * @param camera 摄像头
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Context context = ApplicationContextHolder.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Preview sizes are given in landscape, so the screen is compared with its long side as x.
        screenResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
        cameraResolution = findBestPreviewSize(parameters, screenResolution);
        Logger.debug(TAG, "screen: " + screenResolution + " camera: " + cameraResolution);
    }

    /**
     * 把选定的预览尺寸、对焦模式与显示方向设置给摄像头
     *
     * @param camera 摄像头
     */
    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Before initFromCameraParameters the size is null, and the camera keeps its own preview
        // size.
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus is requested only when the camera lists it among its supported modes.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setDisplayOrientation(DISPLAY_ORIENTATION);
        camera.setParameters(parameters);
    }

    /**
     * 获取选定的预览分辨率
     *
     * @return 预览分辨率，x为宽，y为高
     */
    Point getCameraResolution() {
        return cameraResolution;
    }

    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        // Fallback when no size qualifies: the camera's current preview size, or the screen size
        // if it reports none.
        Point best = current == null ? new Point(screen.x, screen.y) : new Point(current.width, current.height);
        if (sizes == null) {
            return best;
        }
        float screenRatio = (float) screen.x / screen.y;
        float bestDiff = Float.MAX_VALUE;
        long bestPixels = 0;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            // Sizes longer than the screen's long side are skipped, and a zero short side would
            // divide by zero.
            if (shortSide == 0 || longSide > screen.x) {
                continue;
            }
            // E.g. a 2340×1080 screen has ratio about 2.17; 1920×1080 (1.78) differs by about
            // 0.39, 2160×1080 (2.0) by about 0.17, so the latter wins.
            float diff = Math.abs((float) longSide / shortSide - screenRatio);
            long pixels = (long) longSide * shortSide;
            // The closest aspect ratio wins; among equal ratios the larger size.
            if (diff < bestDiff || (diff == bestDiff && pixels > bestPixels)) {
                bestDiff = diff;
                bestPixels = pixels;
                // Stored in the camera's own width and height order, not reordered to long ×
                // short.
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
