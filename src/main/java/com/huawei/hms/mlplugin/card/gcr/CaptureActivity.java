/*
 * Full-screen camera screen that previews a card and reports recognition outcomes to the
 * `MLGcrCapture` singleton. `onCreate` picks the screen orientation from `MLGcrCapture`, preview
 * mode from the intent extra, and the camera's expected size from total device memory. It then
 * lays a `ViewfinderView` over the preview frame. The camera starts from `onResume` or
 * `surfaceCreated` once a surface exists, and `startCamera` creates or restarts a
 * `CaptureHandler`, whose outcomes return through `handleDecodeResult` and `handleDetectFailure`.
 * A preview size listener resizes the frame to cover the screen at the preview's aspect ratio and
 * publishes that size through a static latch that `getAdapterSize` waits on.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ml.camera.CameraConfig;
import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.view.ViewfinderView;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private SurfaceView previewView;

    private CaptureHandler handler;

    private CameraManager cameraManager;

    private FrameLayout previewFrame;

    /**
     * Set in `surfaceCreated` and cleared in `surfaceDestroyed`; `onResume` uses it to start the
     * camera at once or wait for the surface callback.
     */
    private boolean hasSurface = false;

    /**
     * 1 in preview mode and 0 otherwise; passed to both the camera config and the viewfinder.
     */
    private int cameraMode;

    private MLGcrCapture capture;

    private ViewfinderView viewfinderView;

    private MLGcrCapture orientationCapture;

    /**
     * Written by the size listener on the frame's view thread and read by `getAdapterSize` after
     * the latch opens.
     */
    private static Point adapterSize;

    /**
     * Counted down once and static, so after the first preview size is published it stays open:
     * later callers, even from later instances of this activity, return the last stored size
     * without waiting.
     */
    private static final CountDownLatch sizeLatch = new CountDownLatch(1);

    /**
     * Blocks until the first preview size is published and returns null if interrupted. The size
     * is set in a runnable posted to the preview frame, so this must be called off that view's
     * thread.
     */
    public static Point getAdapterSize() {
        try {
            sizeLatch.await();
        } catch (InterruptedException e) {
            SmartLog.i("MLGcrPlugin", "CaptureActivity::getAdapterSize InterruptedException occur");
            return null;
        }
        return adapterSize;
    }

    @Override
    public void onBackPressed() {
        // The capture is told of the cancel before the default back handling finishes the
        // activity.
        capture.onCardDetectedCanceled();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        orientationCapture = MLGcrCapture.getInstance();
        // Orientation 1 gives landscape, 2 gives portrait, and any other value also gives
        // landscape.
        int result = orientationCapture.getOrientation();
        if (result == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (result == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        boolean isPreview;
        try {
            // If reading the extra throws, preview mode is assumed.
            isPreview = intent.getBooleanExtra("isPreviewMode", false);
        } catch (Exception e) {
            isPreview = true;
            SmartLog.w("MLGcrPlugin", "CaptureActivity::getScreenOrientation getBooleanExtra isPreview occur Exception");
        }
        cameraMode = isPreview ? 1 : 0;
        ActivityManager act = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        act.getMemoryInfo(info);
        // `totalMem` is in bytes, so this is kilobytes and the next test divides again to
        // megabytes. E.g. 2147483648 bytes gives 2097152 KB, which is 2048 MB, so the 1920x1080
        // size is chosen.
        long availableSize = info.totalMem / 1024;
        CameraConfig config;
        // Devices with less than 1500 MB of memory use a smaller preview size
        if (availableSize / 1024 < 1500) {
            // The camera orientation is 0 in portrait and 90 in landscape.
            config = new CameraConfig.Factory().setCameraOrientation(DisplayUtils.isPortrait(this) ? 0 : 90)
                    .setCameraExpectSize(new Point(960, 540)).setRecordingHint(false).setCameraMode(cameraMode).create();
            cameraManager = new CameraManager(getApplicationContext(), config);
        } else {
            config = new CameraConfig.Factory().setCameraOrientation(DisplayUtils.isPortrait(this) ? 0 : 90)
                    .setCameraExpectSize(new Point(1920, 1080)).setRecordingHint(false).setCameraMode(cameraMode).create();
            cameraManager = new CameraManager(getApplicationContext(), config);
        }

        setContentView(R.layout.idcardpreview);

        previewFrame = (FrameLayout) findViewById(R.id.fl_id);
        previewView = (SurfaceView) findViewById(R.id.IDpreview_view);
        viewfinderView = new ViewfinderView(this, cameraManager, cameraMode == 1);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewfinderView.setLayoutParams(layoutParams);

        previewFrame.addView(viewfinderView);

        // The listener keeps the orientation and screen size as they are now, at creation time.
        cameraManager.setCameraSizeListener(new PreviewSizeListener(previewFrame, DisplayUtils.isPortrait(this),
                DisplayUtils.getScreenSize(this)));

        capture = MLGcrCapture.getInstance();
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped before the camera manager is destroyed.
        if (handler != null) {
            handler.stop();
            handler = null;
        }

        cameraManager.onDestroy();
        cameraManager = null;

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = previewView.getHolder();
        // If the surface survived a pause, the camera starts now; otherwise `surfaceCreated`
        // starts it once the surface exists.
        if (hasSurface) {
            startCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float xPress = event.getX();
        final float yPress = event.getY();

        Point screenSize = DisplayUtils.getScreenSize(this);

        // Touches in the top-right corner are left to the function bar
        final boolean isFunctionBar = xPress > screenSize.x * 8 / 10.0F && yPress < screenSize.y / 4.0F;
        if (isFunctionBar) {
            return false;
        }

        // Only a finger lift asks the handler to act; other actions return false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != handler) {
                handler.handleTouch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against starting the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int arg0, int arg1, int arg2) {
    }

    /**
     * The capture's answer decides the next step: -1 finishes the activity, 0 sends the
     * decode-failed message so the handler tries again, and any other value is only logged,
     * leaving the screen open.
     */
    public void handleDecodeResult(MLGcrCaptureResult result) {
        int recogResult = capture.onCardDetectedSuccess(result);

        if (recogResult == -1) {
            SmartLog.d("MLGcrPlugin", "CaptureActivity::handleDecode will finish");
            CaptureActivity.this.finish();
        } else if (recogResult == 0) {
            SmartLog.d("MLGcrPlugin", "CaptureActivity::handleDecode failed, try again");
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.mlkit_gcr_decode_failed);
                message.sendToTarget();
            }
        } else {
            SmartLog.w("MLGcrPlugin", "CaptureActivity::handleDecode unknown return code");
        }
    }

    /**
     * Hands the bitmap to the capture, then always closes the activity.
     */
    public void handleDetectFailure(Bitmap bitmap) {
        capture.onCardDetectedFailed(bitmap);
        CaptureActivity.this.finish();
    }

    /**
     * On an IOException, no handler is created or restarted. The first start creates the handler;
     * later starts, after a resume, restart the existing one.
     */
    private void startCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.initCamera(surfaceHolder);
        } catch (IOException ioe) {
            SmartLog.e("MLGcrPlugin", "CaptureActivity::initCamera IOException occur");
            return;
        }

        if (null == handler) {
            handler = new CaptureHandler(CaptureActivity.this, cameraManager);
            handler.start();
        } else {
            handler.restart();
        }
    }

    private static class PreviewSizeListener implements CameraManager.CameraSizeListener {
        private FrameLayout frameLayout;

        private boolean isPortrait;

        private Point screenSize;

        public PreviewSizeListener(FrameLayout layout, boolean isPortrait, Point screenSize) {
            frameLayout = layout;
            this.isPortrait = isPortrait;
            this.screenSize = screenSize;
        }

        @Override
        public void postPreviewSize(Point size) {
            // Posting to the frame runs the resize on the thread that owns the view.
            frameLayout.post(new Runnable() {
                @Override
                public void run() {
                    int previewWidth = size.x;
                    int previewHeight = size.y;
                    SmartLog.d("MLGcrPlugin", "ScreenSize = " + screenSize.x + " x " + screenSize.y);
                    SmartLog.d("MLGcrPlugin", "PreviewSize = " + previewWidth + " x " + previewHeight);

                    // Portrait compares the preview's width/height with the screen's x/y, while
                    // landscape uses height/width. E.g. a 1080x2340 portrait screen (about 0.4615)
                    // with a 1080x1920 preview (0.5625) takes the second branch: the frame becomes
                    // 1316x2340, wider than the screen.
                    float screenRatio = screenSize.x * 1.0F / screenSize.y;
                    float previewRatio;
                    if (isPortrait) {
                        previewRatio = previewWidth * 1.0F / previewHeight;
                    } else {
                        previewRatio = previewHeight * 1.0F / previewWidth;
                    }

                    int fixWidth;
                    int fixHeight;
                    // Matching the screen's tighter dimension and scaling the other keeps the
                    // preview's aspect ratio while the frame covers the whole screen.
                    if (screenRatio > previewRatio) {
                        fixWidth = screenSize.x;
                        fixHeight = (int) (screenSize.x / previewRatio);
                    } else {
                        if (screenRatio < previewRatio) {
                            fixWidth = (int) (screenSize.y * previewRatio);
                            fixHeight = screenSize.y;
                        } else {
                            fixWidth = screenSize.x;
                            fixHeight = screenSize.y;
                        }
                    }
                    SmartLog.d("MLGcrPlugin", "postPreviewSize fixWidth: " + fixWidth);
                    SmartLog.d("MLGcrPlugin", "postPreviewSize fixHeight: " + fixHeight);

                    ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                    params.width = fixWidth;
                    params.height = fixHeight;
                    frameLayout.setLayoutParams(params);
                    // Publishes the frame size and releases every thread waiting in
                    // `getAdapterSize`.
                    adapterSize = new Point(fixWidth, fixHeight);
                    sizeLatch.countDown();
                }
            });
        }
    }
}
