/*
 * Runs the capture state machine on the thread that creates it. It starts a DecodeThread, asks
 * CameraManager for preview frames addressed to that thread's handler, and reacts to the result
 * messages sent back. State is PREVIEW while a frame is out for decoding, SUCCESS once a value has
 * been handed to the CaptureCallback, and DONE after quitSynchronously. A failed decode requests
 * the next frame at once, while a success stops the loop until a restart_preview message arrives.
 */
package com.huawei.hiskytone.zxing.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.zxing.callback.CaptureCallback;
import com.huawei.hiskytone.zxing.camera.CameraManager;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 *
 */
public final class CaptureActivityHandler extends Handler {
    private static final String TAG = CaptureActivityHandler.class.getSimpleName();

    enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final DecodeThread decodeThread;

    private State state;

    private CaptureCallback captureCallback;

    public DecodeThread getDecodeThread(){return decodeThread;}

    public CaptureActivityHandler(CaptureCallback callback, Context context) {
        this.captureCallback = callback;
        decodeThread = new DecodeThread(this, context);
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass, so the first frame
        // and focus requests go out right away.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    private void handleDecode(String qrCodeValue) {
        if (captureCallback != null) {
            captureCallback.handleDecode(qrCodeValue);
        } else {
            Logger.info(TAG, "handleDecode,mCaptureCallback is null.");
        }
    }

    private void drawViewfinder() {
        if (captureCallback != null) {
            captureCallback.drawViewfinder();
        } else {
            Logger.info(TAG, "drawViewfinder,mCaptureCallback is null.");
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus is re-requested only while in PREVIEW, so the auto-focus loop stops after a
            // success or after quitSynchronously.
            if (state == State.PREVIEW) {
                CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
            return;
        }

        if (message.what == R.id.restart_preview) {
            Logger.buildHeader(TAG, "Got restart preview message");
            restartPreviewAndDecode();
            return;
        }

        if (message.what == R.id.decode_succeeded) {
            Logger.buildHeader(TAG, "Got decode succeeded message");
            // Leaving PREVIEW stops the auto-focus re-requests, and no new frame is asked for
            // until restart_preview.
            state = State.SUCCESS;

            // Get the scan result from barcode.
            String result = ClassCastUtils.cast(message.obj, String.class);
            handleDecode(result);
            return;
        }

        if (message.what == R.id.decode_failed) {
            Logger.buildHeader(TAG, "Got decode failed message");
            // Returning to PREVIEW and fetching the next frame forms the retry loop for frames
            // that held no readable code.
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Shuts down in order. DONE comes first so auto-focus stops, then the preview stops, then the
     * decode looper is quit and its thread joined, so no decode message arrives after the
     * removeMessages calls. An interrupt is only logged, and in that case the join may not have
     * finished.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Logger.error(TAG, "InterruptedException");
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Acts only from SUCCESS, so a duplicate restart_preview while a frame is in flight does
     * nothing. The frame goes to the decode thread's handler, while focus results come back here
     * as auto_focus.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            drawViewfinder();
        }
    }
}
