/*
 * Stand-in for CaptureHandler of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.ml.camera.CameraManager;

/**
 * Runs the capture on the main thread: starts the decode thread, feeds it preview frames (live
 * mode) or the taken picture (photo mode), and passes its results to the activity.
 */
public final class CaptureHandler extends Handler {
    /**
     * Card height to width, the ratio of the scan box drawn by the viewfinder.
     */
    private static final float SCAN_BOX_RATIO = 0.63084F;

    private final CaptureActivity activity;

    private final CameraManager cameraManager;

    private final boolean previewMode;

    private DecodeThread decodeThread;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.previewMode = cameraManager.getConfig().getCameraMode() == 1;
    }

    /**
     * Starts the decode thread and the preview; in live mode the first frame is requested.
     */
    public void start() {
        Rect cropRect = DisplayUtils.getScanBox(DisplayUtils.getScreenSize(activity), SCAN_BOX_RATIO,
            DisplayUtils.isPortrait(activity));
        decodeThread = new DecodeThread(activity, this);
        decodeThread.setSlice(new CameraFrameParams(cameraManager.getConfig().getCameraOrientation(),
            cameraManager.getPreviewSize(), cropRect));
        decodeThread.start();
        cameraManager.setPictureHandler(decodeThread.getHandler(), R.id.mlkit_gcr_decode_photo);
        restart();
    }

    /**
     * Resumes the preview (after a pause or a rejected result).
     */
    public void restart() {
        cameraManager.startPreview();
        requestFrame();
    }

    /**
     * A touch on the preview focuses the camera.
     */
    public void handleTouch() {
        cameraManager.autoFocus();
    }

    /**
     * Stops the preview and ends the decode thread; queued results are dropped.
     */
    public void stop() {
        cameraManager.stopPreview();
        if (decodeThread != null) {
            Handler decodeHandler = decodeThread.getHandler();
            if (decodeHandler != null) {
                Message.obtain(decodeHandler, R.id.mlkit_gcr_quit).sendToTarget();
            }
            try {
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            decodeThread = null;
        }
        removeMessages(R.id.mlkit_gcr_decode_succeeded);
        removeMessages(R.id.mlkit_gcr_decode_failed);
        removeMessages(R.id.mlkit_gcr_rec_failed);
    }

    private void requestFrame() {
        if (previewMode && decodeThread != null) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.mlkit_gcr_decode_preview);
        }
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.mlkit_gcr_decode_succeeded) {
            activity.handleDecodeResult((MLGcrCaptureResult) message.obj);
        } else if (what == R.id.mlkit_gcr_decode_failed) {
            // Live mode reads the next frame; photo mode returns to the preview for another shot.
            restart();
        } else if (what == R.id.mlkit_gcr_rec_failed) {
            activity.handleDetectFailure((Bitmap) message.obj);
        }
    }
}
