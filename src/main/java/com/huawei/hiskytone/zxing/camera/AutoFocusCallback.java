/*
 * Forwards a camera auto-focus result to a Handler, which CameraManager arms for each focus
 * request and clears on stopPreview; once a result is delivered the Handler is dropped, so later
 * callbacks are only logged.
 */
package com.huawei.hiskytone.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.huawei.skytone.framework.ability.log.Logger;

final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusCallback.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    /**
     * 设置接收自动对焦结果的Handler及消息类型
     *
     * @param handler 接收结果的Handler
     * @param message 消息的what值
     */
    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // The message's obj carries the boxed success flag, and delivery waits 1500 ms after
            // the focus attempt ends.
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            Logger.debug(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
