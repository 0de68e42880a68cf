/*
 * Schedules per-thread frame callbacks. Frames are driven by Choreographer on API 16 and later,
 * and otherwise by a Handler that posts about every 10 ms. Each frame the provider calls the
 * dispatcher, which runs doAnimationFrame and posts another frame while the callback list is
 * non-empty. Removal nulls a slot instead of shrinking the list, and cleanUpCallbacks compacts the
 * list after each frame. Delays kept in startTimes hold a callback back until its start uptime has
 * passed.
 */
package com.huawei.animation.physical;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.HashMap;

class AnimationHandler {
    /**
     * Each thread calling getInstance gets its own handler, created lazily on its first call.
     */
    public static final ThreadLocal<AnimationHandler> threadLocal = new ThreadLocal<>();
    /**
     * Maps a callback to the uptime in milliseconds it must pass before running. An entry is
     * dropped once that time passes or the callback is removed.
     */
    private final HashMap<AnimationFrameCallback, Long>
            startTimes = new HashMap<AnimationFrameCallback, Long>();
    /**
     * Registered callbacks in order of addition; removed ones stay as null slots until the end of
     * the next frame.
     */
    private final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<AnimationFrameCallback>();
    private AnimationFrameCallbackProvider provider;
    private final AnimationCallbackDispatcher dispatcher = new AnimationCallbackDispatcher();
    private long lastFrameTime = 0;
    /**
     * Set by removal so the next frame knows null slots need compacting.
     */
    private boolean needsCleanup = false;

    public static AnimationHandler getInstance() {
        if (AnimationHandler.threadLocal.get() == null) {
            AnimationHandler.threadLocal.set(new AnimationHandler());
        }
        return AnimationHandler.threadLocal.get();
    }

    /**
     * Chosen once, on first use, by SDK level. Either provider reports to the same dispatcher.
     */
    private AnimationFrameCallbackProvider getProvider() {
        if (this.provider == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.provider = new FrameCallbackProvider16(this.dispatcher);
            } else {
                this.provider = new FrameCallbackProvider14(this.dispatcher);
            }
        }
        return this.provider;
    }

    public void addAnimationFrameCallback(
            final AnimationFrameCallback callback, long delay) {
        // A frame is posted only when the list is empty, which starts the loop. While callbacks
        // remain, the dispatcher reposts each frame itself, so posting here again would queue
        // extra frames.
        if (this.callbacks.size() == 0) {
            this.getProvider().postFrameCallback();
        }
        // A repeated add is ignored, but a positive delay still replaces its stored start time.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
        // A zero or negative delay leaves any earlier start time in place.
        if (delay > 0) {
            this.startTimes.put(callback, (
                    SystemClock.uptimeMillis() + delay));
        }
    }

    public void removeAnimationFrameCallback(
            AnimationFrameCallback callback) {
        this.startTimes.remove(callback);
        // Nulling keeps indices stable if this runs inside doAnimationFrame's loop. An unknown
        // callback only loses its start-time entry.
        int id = this.callbacks.indexOf(callback);
        if (id >= 0) {
            this.callbacks.set(id, null);
            this.needsCleanup = true;
        }
    }

    private void doAnimationFrame(long frameTime) {
        // One timestamp per frame, so every delayed callback is compared against the same instant.
        long currentTime = SystemClock.uptimeMillis();
        // Size is re-read each pass, so callbacks added during this frame also run in it.
        for (int i = 0; i < this.callbacks.size(); ++i) {
            AnimationFrameCallback callback =
                    this.callbacks.get(i);
            if ((callback != null) && (this.isCallbackReady(callback, currentTime))) {
                callback.onAnimationFrame(frameTime);
            }
        }
        this.cleanUpCallbacks();
    }

    private boolean isCallbackReady(
            AnimationFrameCallback callback, long currentTime) {
        Long startTime = this.startTimes.get(callback);
        if (startTime == null) {
            return true;
        }
        // The comparison is strict: a start time of 1000 runs first on a frame whose uptime is
        // 1001 or more. The entry is then removed, so later frames return true without a time
        // check.
        if (startTime < currentTime) {
            this.startTimes.remove(callback);
            return true;
        }
        return false;
    }

    private void cleanUpCallbacks() {
        if (this.needsCleanup) {
            // Walking backwards keeps a removal from shifting elements not yet visited.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                if (null == this.callbacks.get(i)) {
                    this.callbacks.remove(i);
                }
            }
            this.needsCleanup = false;
        }
    }

    class AnimationCallbackDispatcher {
        AnimationCallbackDispatcher() {
        }

        void dispatchCallbacks() {
            AnimationHandler.this.lastFrameTime =
                    SystemClock.uptimeMillis();
            AnimationHandler.this.doAnimationFrame(
                    AnimationHandler.this.lastFrameTime);
            // Null slots have already been compacted here, so the loop stops once no callbacks
            // remain. The next add restarts it.
            if (AnimationHandler.this.callbacks.size() > 0) {
                AnimationHandler.this.getProvider().postFrameCallback();
            }
        }
    }

    interface AnimationFrameCallback {
        boolean onAnimationFrame(long frameTime);
    }

    abstract static class AnimationFrameCallbackProvider {
        final AnimationCallbackDispatcher dispatcher;

        AnimationFrameCallbackProvider(AnimationCallbackDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        abstract void postFrameCallback();
    }

    static class FrameCallbackProvider16 extends AnimationFrameCallbackProvider {
        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback;

        FrameCallbackProvider16(final AnimationCallbackDispatcher dispatcher) {
            super(dispatcher);
            // Choreographer.getInstance is bound to the calling thread and needs that thread to
            // have a Looper.
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                public void doFrame(long frameTimeNanos) {
                    dispatcher.dispatchCallbacks();
                }
            };
        }

        void postFrameCallback() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    static class FrameCallbackProvider14 extends AnimationFrameCallbackProvider {
        private final Runnable frameRunnable;
        private long lastFrameTime = -1L;
        private final Handler handler;

        FrameCallbackProvider14(final AnimationCallbackDispatcher dispatcher) {
            super(dispatcher);
            this.frameRunnable = new Runnable() {
                public void run() {
                    AnimationHandler.FrameCallbackProvider14.this.lastFrameTime = SystemClock.uptimeMillis();
                    dispatcher.dispatchCallbacks();
                }
            };
            // Frames run on the looper of the thread that built this provider.
            this.handler = new Handler(Looper.myLooper());
        }

        void postFrameCallback() {
            long currentUptime = SystemClock.uptimeMillis();
            // lastFrameTime starts at -1, so the first delay is 0. If the last frame ran 4 ms ago,
            // the delay is 10 - 4 = 6 ms; if 10 ms or more ago, it is 0.
            long dt = currentUptime - this.lastFrameTime;
            long nextFrameTime = Math.max(10L - dt, 0L);
            this.handler.postDelayed(this.frameRunnable, nextFrameTime);
        }
    }
}
