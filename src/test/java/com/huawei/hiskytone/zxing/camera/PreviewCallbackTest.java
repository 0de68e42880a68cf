/*
 * Checks that the preview callback hands exactly one camera frame to the decoder handler for each
 * setHandler call. The frame arrives as a message carrying the registered message code and the
 * preview width and height that the configuration manager set on the camera. The test opens the
 * camera and has the configuration manager first read and then apply its parameters. It then
 * registers a handler on the main looper, feeds frames, and drains the looper before asserting.
 */
package com.huawei.hiskytone.zxing.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR scanner asks the camera for one preview frame at a time: each request hands one frame,
 * with the preview size set on the camera, to the decoder's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewCallbackTest {
    @Test
    public void oneFramePerRequestWithThePreviewSize() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Camera camera = Camera.open();
        CameraConfigurationManager config = new CameraConfigurationManager();
        config.initFromCameraParameters(camera);
        config.setDesiredCameraParameters(camera);
        // Read only after setDesiredCameraParameters has run, so the expected size is the one the
        // callback should report in arg1 and arg2.
        Camera.Size preview = camera.getParameters().getPreviewSize();

        List<Message> received = new ArrayList<>();
        Handler decoder = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the looper recycles the original
                // once handleMessage returns and its fields would then be cleared.
                received.add(Message.obtain(msg));
            }
        };
        PreviewCallback callback = new PreviewCallback(config, true);
        byte[] frame = new byte[16];
        callback.setHandler(decoder, 7);
        callback.onPreviewFrame(frame, camera);
        // A second frame with no new setHandler call; the test expects it to be dropped, so only
        // one message arrives.
        callback.onPreviewFrame(new byte[16], camera);
        // The callback only queues messages on the main looper; idle() runs them so received is
        // filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(7, received.get(0).what);
        assertEquals(preview.width, received.get(0).arg1);
        assertEquals(preview.height, received.get(0).arg2);
        assertSame(frame, received.get(0).obj);

        // Registering again re-arms the callback, so the next frame becomes the second message.
        callback.setHandler(decoder, 7);
        callback.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
    }
}
