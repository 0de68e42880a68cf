/*
 * Owns the single Android Camera used for QR scanning and routes its preview frames and focus
 * results to a caller's Handler. openDriver opens and configures the camera and startPreview
 * starts it; requestPreviewFrame, requestAutoFocus and updateZoom act only after that, since each
 * checks the previewing flag. Frame and focus requests arm the shared PreviewCallback and
 * AutoFocusCallback, each delivering one message per arming. stopPreview detaches both and
 * releases the camera, so openDriver must run again before the next preview.
 */
package com.huawei.hiskytone.zxing.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NumberUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraManager {


    static final int SDK_VERSION;

    private static final CameraManager INSTANCE = new CameraManager();

    static {
        // Fallback kept when Build.VERSION.SDK does not parse as a number, so SDK_VERSION is then
        // 10000.
        int sdkInt = 10000;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // 解析失败时保留默认值
        }
        SDK_VERSION = sdkInt;
    }

    /**
     * 摄像头
     */
    private Camera camera;

    /**
     * 是否初始化
     */
    private boolean initialized;

    /**
     * Last parameter set read from the camera; the flash and zoom methods overwrite it with a
     * fresh read before each change rather than reusing it.
     */
    private Camera.Parameters parameters;

    /**
     * 是否获取得到预览
     */
    private AtomicBoolean previewing = new AtomicBoolean(false);

    /**
     * 配置信息
     */
    private final CameraConfigurationManager configManager;

    /**
     * 是否oneShotPreview模式(摄像头最新数据)
     */
    private final boolean oneShotPreview;

    /**
     * 扫描框区域
     */
    private Rect framingRect;

    // 预览帧回调
    private final PreviewCallback previewCallback;

    // 托管尝试自动对焦
    private final AutoFocusCallback autoFocusCallback;

    /**
     * 获取单例管理实例
     *
     * @return 管理实例返回
     */
    public static CameraManager getInstance() {
        return INSTANCE;
    }

    private CameraManager() {
        this.configManager = new CameraConfigurationManager();
        // One-shot mode is on when the SDK level parses above 3, or when it fails to parse
        // (fallback 10000); it decides which preview-callback API every other method uses.
        oneShotPreview = StringUtils.toIntOrDefault(Build.VERSION.SDK, 10000) > 3;
        this.previewCallback = new PreviewCallback(configManager, oneShotPreview);
        this.autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * 打开摄像头
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open only logs, and the new holder is not attached.
        if (null == camera) {
            camera = Camera.open();
            Logger.debug("CameraManager", "openDriver camera is " + camera);
            if (camera == null) {
                // Camera.open returns null when the device has no back-facing camera, which is
                // reported here as an IOException.
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            Logger.debug("CameraManager", "openDriver initialized is " + initialized);
            // Configuration from the camera's own parameters runs once for the manager's lifetime,
            // even across close and reopen, while the desired parameters are applied on every
            // open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
        } else {
            Logger.debug("CameraManager", "openDriver camera is null.");
        }
    }

    /**
     * 关闭摄像头
     */
    public void closeDriver() {
        if (null != camera) {
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    /**
     * 预览
     */
    public void startPreview() {
        if (null != camera && !previewing.get()) {
            camera.startPreview();
            previewing.set(true);
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        if (null != camera && previewing.get()) {
            // Clears the same callback type that requestPreviewFrame and applyZoom register for
            // the current mode.
            if (!oneShotPreview) {
                Logger.warn("CameraManager", "stopPreview remove callback");
                camera.setPreviewCallback(null);
            } else {
                camera.setOneShotPreviewCallback(null);
            }
            camera.stopPreview();
            previewing.set(false);
            // With both callbacks disarmed, a frame or focus result that arrives late is only
            // logged instead of posted.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            // This also releases the camera, so after stopPreview isFlashlightOn returns false and
            // the other calls do nothing until openDriver runs again.
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        final Camera theCamera = camera;
        if (null != theCamera && previewing.get()) {
            previewCallback.setHandler(handler, message);
            if (oneShotPreview) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            } else {
                theCamera.setPreviewCallback(previewCallback);
            }
        }

    }

    public void requestAutoFocus(Handler handler, int message) {
        final Camera theCamera = camera;
        if (theCamera != null && previewing.get()) {
            autoFocusCallback.setHandler(handler, message);
            theCamera.autoFocus(autoFocusCallback);
        }
    }

    // 计算扫描框区域
    public Rect getFramingRect() {
        int screenWidth = ScreenUtils.getScreenWidth(true);
        int screenHeight = ScreenUtils.getScreenHeight(true);
        //扫描框边长
        int frameWidth = ResUtils.getDimensionPixelSize2(R.dimen.qrcode_frame_width);
        int frameSideLength = ScreenUtils.getAvailableWidth(frameWidth, 2);

        int leftOffset;
        int cornerWidth = (int) ResUtils.getDimension2(R.dimen.product_codescan_viewfind_corner_width);
        // The test compares the screen with the raw frame dimension, while the centred offset uses
        // the side length from getAvailableWidth; otherwise the rect starts one corner width from
        // the left.
        if (screenWidth > frameWidth) {
            leftOffset = (screenWidth - frameSideLength) / 2;
        } else {
            leftOffset = cornerWidth;
        }

        // Dividing by 3 places the frame in the upper part of the screen instead of centring it
        // vertically.
        int topOffset = NumberUtils.toInt(Integer.valueOf((screenHeight - frameSideLength) / 3));
        // Right and bottom move inward by two corner widths, keeping the rect square. Example,
        // when 1080 exceeds the frame dimension: width 1080, height 1920, side 800, corner 10 give
        // left 140, top (1920 - 800) / 3 = 373, right 140 + 800 - 20 = 920, bottom 373 + 780 =
        // 1153.
        framingRect = new Rect(leftOffset, topOffset, leftOffset + frameSideLength - cornerWidth * 2,
                topOffset + frameSideLength - cornerWidth * 2);
        Logger.debug("CameraManager", "Calculated framing rect: " + framingRect);
        return framingRect;
    }

    /**
     * 闪光灯是否开启
     * @return true开启
     */
    public boolean isFlashlightOn() {
        if (camera == null) {
            Logger.warn("CameraManager", "isFlashlightOn camera is null");
            return false;
        }
        // Only torch mode counts as on; any other mode, including null from a camera without
        // flash, returns false.
        final String flashMode = camera.getParameters().getFlashMode();
        Logger.info("CameraManager", "isFlashlightOn flashMode: " + flashMode);
        return Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
    }

    /**
     * 打开闪关灯
     */
    public void turnOnFlashlight() {
        if (camera == null) {
            Logger.warn("CameraManager", "onFlashLight camera is null");
            return;
        }
        // Reads, changes and writes back the whole parameter set, since Camera applies a flash
        // mode only through setParameters.
        parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * 关闭闪光灯
     */
    public void turnOffFlashlight() {
        if (camera == null) {
            Logger.warn("CameraManager", "stopFlashLight camera is null");
            return;
        }
        parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * 缩放
     *
     * @param handler   handler
     * @param zoomValue 缩放比例
     */
    public void updateZoom(Handler handler, double zoomValue) {
        Logger.info("CameraManager", "updateZoom");
        if (camera == null) {
            Logger.warn("CameraManager", "updateZoom, camera is null");
            return;
        }
        if (!previewing.get()) {
            Logger.warn("CameraManager", "updateZoom, not previewing");
            return;
        }
        parameters = camera.getParameters();
        if (parameters == null) {
            Logger.warn("CameraManager", "updateZoom, parameters is null");
            return;
        }
        if (!parameters.isZoomSupported()) {
            Logger.warn("CameraManager", "updateZoom, not support");
            return;
        }
        Logger.info("CameraManager", "updateZoom, camera is support,zoomValue is: " + zoomValue);
        applyZoom(handler, parameters, zoomValue);
    }

    private void applyZoom(Handler handler, Camera.Parameters parameters, double zoomValue) {
        Logger.info("CameraManager", "convertZoomInt");
        // Zoom ratios come in hundredths in ascending order, with index 0 at 100 (1x); the list
        // index is the value setZoom takes.
        final List<Integer> allZoomRatios = parameters.getZoomRatios();
        if (ArrayUtils.isEmpty4(allZoomRatios)) {
            Logger.info("CameraManager", "convertZoomInt, allZoomRatios is null");
            return;
        }
        int zoomRatiosSize = ArrayUtils.size3(allZoomRatios);
        if (zoomRatiosSize == 0) {
            Logger.info("CameraManager", "convertZoomInt, zoomRatiosSize size zero");
            return;
        }
        final Integer maxZoomValueBefore100 = ArrayUtils.getOrDefault(allZoomRatios, zoomRatiosSize - 1, null);
        final float maxZoomValue = maxZoomValueBefore100 / 100.0F;
        // The top ratio is rounded to whole units, so with a maximum of 330 (3.3x) any zoomValue
        // of 3.0 or more is ignored.
        int maxZoomValueInt = Math.round(maxZoomValue);
        //如果用户设置的缩放比率超过了极限，那么什么也不需要做
        if (zoomValue >= (float) maxZoomValueInt) {
            return;
        }
        // Uses the upper index of the first adjacent pair that brackets zoomValue * 100. Example:
        // ratios 100, 150, 200, 300 and zoomValue 1.6 give 160; i = 1 fails (150 < 160), i = 2
        // matches (150 <= 160 <= 200), so index 2 is set. A zoomValue below 1 matches no pair and
        // changes nothing.
        for (int i = 1; i < allZoomRatios.size(); i++) {
            final Integer zoomRatio = ArrayUtils.getOrDefault(allZoomRatios, i, null);
            final Integer zoomRatioBefore = ArrayUtils.getOrDefault(allZoomRatios, i - 1, null);
            //获取当前索引的缩放比率
            final int ratio = zoomRatio;
            //获取上一个索引的缩放比率
            final int beforeRatio = zoomRatioBefore;
            if (ratio >= (zoomValue * 100) && (beforeRatio <= (zoomValue * 100))) {
                //如果用户设置的zoomRatio属于这个范围，这个值将用于缩放比例
                Logger.info("CameraManager", "convertZoomInt, convertZoomInt zoomValue is: " + i);
                // After the zoom is set, the decode callback is re-armed with R.id.decode, so a
                // frame at the new zoom goes to handler.
                if (previewing.get() && camera != null) {
                    Logger.warn("CameraManager", "convertZoomInt, update");
                    parameters.setZoom(i);
                    camera.setParameters(parameters);
                    //解码相关的配置
                    previewCallback.setHandler(handler, R.id.decode);
                    if (oneShotPreview) {
                        camera.setOneShotPreviewCallback(previewCallback);
                    } else {
                        camera.setPreviewCallback(previewCallback);
                    }
                }
                break;
            }
        }
    }
}
