/*
 * Hands one camera preview frame to a Handler for decoding: the message carries the raw frame
 * bytes as obj and the configured camera resolution as arg1 (x) and arg2 (y). After one frame the
 * Handler is dropped, so each setHandler call yields at most one message.
 */
package com.huawei.hiskytone.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.huawei.skytone.framework.ability.log.Logger;

final class PreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = PreviewCallback.class.getSimpleName();

    private final CameraConfigurationManager configManager;
    private Handler handler;
    private int messageWhat;
    private final boolean oneShot;

    PreviewCallback(CameraConfigurationManager configManager, boolean oneShot) {
        this.configManager = configManager;
        this.oneShot = oneShot;
    }

    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (!oneShot) {
            // In continuous mode the callback unregisters itself, so only one frame arrives per
            // request.
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            handler = null;
        } else {
            Logger.debug(TAG, "Got preview callback, but no handler for it");
        }
    }
}
