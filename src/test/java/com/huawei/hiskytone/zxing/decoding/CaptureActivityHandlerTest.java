/*
 * Drives the capture handler on the main looper by sending it its own message ids. A fake screen
 * counts the callbacks, recording decoded texts and viewfinder redraws. Construction already draws
 * the finder once. Decoding runs on a separate decode thread, reached through getDecodeThread();
 * the test polls for the failure message that thread posts back before it drains the main looper.
 * quitSynchronously is called while a success is still queued, and the test expects that text
 * never to reach the screen and the thread to have stopped.
 */
package com.huawei.hiskytone.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.zxing.callback.CaptureCallback;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR scanner's capture state machine: a decoded text reaches the scan screen once; a restart
 * asks for a new frame (and redraws the finder) only after a success, so a frame that the decoder
 * could not read leaves the scanner waiting; quitting stops the decode thread and drops results
 * still queued.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityHandlerTest {
    /**
     * State shared between the fake screen, which writes it on the main looper, and the
     * assertions, which read it after each idle().
     */
    private final List<String> decoded = new ArrayList<>();
    private int finderDraws;

    private final CaptureCallback screen = new CaptureCallback() {
        @Override
        public void handleDecode(String result) {
            decoded.add(result);
        }

        @Override
        public void drawViewfinder() {
            finderDraws++;
        }
    };

    @Test
    public void restartsOnlyAfterSuccessAndQuitDropsQueuedResults() throws Exception {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Looper main = Looper.getMainLooper();
        CaptureActivityHandler handler = new CaptureActivityHandler(screen, RuntimeEnvironment.getApplication());
        // The constructor itself triggers the first redraw, so the count starts at 1 before any
        // message is sent.
        assertEquals(1, finderDraws);

        // Still previewing: a restart is ignored.
        handler.sendEmptyMessage(R.id.restart_preview);
        shadowOf(main).idle();
        assertEquals(1, finderDraws);

        Message.obtain(handler, R.id.decode_succeeded, "skytone://qr/1").sendToTarget();
        shadowOf(main).idle();
        assertEquals(List.of("skytone://qr/1"), decoded);

        // After a handled success the same restart message is honoured, seen as the second redraw.
        handler.sendEmptyMessage(R.id.restart_preview);
        shadowOf(main).idle();
        assertEquals(2, finderDraws);

        // A frame the decoder cannot read (no code in it) comes back as a failure: back to
        // previewing, so the next restart is ignored again.
        Message.obtain(handler, R.id.decode_succeeded, "skytone://qr/2").sendToTarget();
        shadowOf(main).idle();
        // Posts a 4 by 2 frame of zero bytes straight to the decode thread, with width in arg1 and
        // height in arg2 as the preview callback sends them.
        Message.obtain(handler.getDecodeThread().getHandler(), R.id.decode, 4, 2, new byte[12]).sendToTarget();
        // The decode runs on another thread, so the test waits up to 5000 ms for decode_failed to
        // be queued on this handler instead of sleeping a fixed time; the loop ends as soon as
        // hasMessages sees it.
        long end = System.currentTimeMillis() + 5000;
        while (!handler.hasMessages(R.id.decode_failed) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Handling decode_failed returns the handler to previewing, which is why the restart below
        // leaves the count at 2.
        shadowOf(main).idle();
        handler.sendEmptyMessage(R.id.restart_preview);
        shadowOf(main).idle();
        assertEquals(2, finderDraws);

        // This success is queued but not yet handled when quitSynchronously runs; the final list
        // shows it was removed, not delivered.
        Message.obtain(handler, R.id.decode_succeeded, "late").sendToTarget();
        handler.quitSynchronously();
        shadowOf(main).idle();
        assertFalse(handler.getDecodeThread().isAlive());
        assertEquals(List.of("skytone://qr/1", "skytone://qr/2"), decoded);
    }
}
