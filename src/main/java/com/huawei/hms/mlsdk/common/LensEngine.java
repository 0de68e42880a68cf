package com.huawei.hms.mlsdk.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.hms.common.size.Size;
import com.huawei.hms.ml.common.utils.PermissionUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.common.lens.LensRequest;
import com.huawei.hms.mlsdk.common.lens.LensResponse;
import com.huawei.hms.mlsdk.common.lens.MLLensSelector;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Lens engine class. This class is used to configure lens parameters, process video stream, image acquisition by
 * shutter, release and other resource operations are performed on lens.
 *
 */
public class LensEngine {

    /**
     * The feature key name used to report data.
     *
     */
    public static final String LENS_ENGINE_KEY = "MLKitLensEngine";

    /**
     * Lens type value of the front lens.
     *
     */
    @SuppressLint("InlinedApi")
    public static final int FRONT_LENS = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Lens type value of the back lens.
     *
     */
    @SuppressLint("InlinedApi")
    public static final int BACK_LENS = Camera.CameraInfo.CAMERA_FACING_BACK;

    private Context context;

    private LensRequest request;

    private MLLensSelector lensSelector;

    private LensResponse lensResponse;

    private LensAnalyzerRunable analyzerRunnable;

    private Thread analyzeThread;

    /**
     * Keyed by array identity. The camera returns the same byte[] objects that were queued, and
     * their contents change each frame, so content-based keys would be meaningless.
     */
    private Map<byte[], FrameMetadataHolder> frameMetadataMap = new IdentityHashMap<>();

    private Map<byte[], ByteBuffer> bufferMap = new IdentityHashMap<>();

    private LensEngine() {
    }

    /**
     * Release all the used resources. Application should call this method to release resource after using this engine
     *
     */
    public synchronized void release() {
        // The lens is closed here only if a preview thread is still running. The analyzer is
        // destroyed and the usage timer is reported in every case.
        if (analyzeThread != null) {
            close();
        }
        analyzerRunnable.release();
        HianalyticsLogProvider.getInstance().reportAndCancelTimer(LENS_ENGINE_KEY);
    }

    /**
     * Start running the {@link LensEngine} to process the incoming frames and obtain an available {@link MLFrame}.
     * The preview stream is displayed on the given {@link SurfaceHolder}.
     *
     * @param surface An object of {@link SurfaceHolder} for preview stream displays.
     * @return This {@link LensEngine}.
     * @throws IOException Exception thrown when failing to start the {@link LensEngine} for preview streaming due
     *                     to camera preview failure.
     */
    public synchronized LensEngine run(SurfaceHolder surface) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceHolder(surface);

        return startPreview(wrapper);
    }

    /**
     * Start running the {@link LensEngine} to process the incoming frames and obtain an available {@link MLFrame}.
     * The preview stream is sent to the given {@link SurfaceTexture}.
     *
     * @param texture An object of {@link SurfaceTexture} for preview stream displays.
     * @return This {@link LensEngine}.
     * @throws IOException Exception thrown when failing to start the {@link LensEngine} for preview streaming due
     *                     to camera preview failure.
     */
    public synchronized LensEngine run(SurfaceTexture texture) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceTexture(texture);

        return startPreview(wrapper);
    }

    /**
     * Start running the {@link LensEngine} to process the incoming frames and obtain an available {@link MLFrame}. It
     * won't save the image of the preview stream after processing the image by {@link LensEngine}.
     *
     * @return This {@link LensEngine}.
     * @throws IOException Exception thrown when failing to start the {@link LensEngine} for preview streaming due
     *                     to camera preview failure.
     */
    public synchronized LensEngine run() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB /*API 11*/) {
            // An offscreen SurfaceTexture gives the camera a preview target when nothing is shown
            // on screen.
            return run(new SurfaceTexture(100));
        } else {
            return run(new SurfaceView(context).getHolder());
        }
    }

    /**
     * Start preview on the screen.
     *
     * @param wrapper An object of {@link SurfaceWrapper}.
     * @return This {@link LensEngine}.
     * @throws IOException Exception thrown when failing to start preview on the screen.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB /*API 11*/)
    private LensEngine startPreview(SurfaceWrapper wrapper) throws IOException {
        // Without the camera permission no lens is selected and no state changes.
        if (!PermissionUtils.checkPermission(context, "android.permission.CAMERA")) {
            SmartLog.e("LensEngine", "Not allowed to access camera.");
            throw new IOException("Not allowed to access camera.");
        }

        // A lens that is already open makes run() a no-op, so calling it twice does not reopen the
        // camera or start a second analyzer thread.
        if (lensResponse != null && lensResponse.getLens() != null) {
            return this;
        }

        LensResponse lensResponse = lensSelector.selectLens(context, request);
        this.lensResponse = lensResponse;
        if (lensResponse == null || lensResponse.getLens() == null) {
            throw new IOException("Failed to select a suitable lens");
        }
        lensResponse.getLens().setPreviewCallbackWithBuffer(new LensPreviewer());

        Camera lens = lensResponse.getLens();

        Camera.Parameters params = lens.getParameters();

        // Four callback buffers let the camera keep filling frames while one is pending and one is
        // being analyzed.
        final int MIN_BUFFERS = 4;

        for (int i = 0; i < MIN_BUFFERS; i++) {
            Size size = new Size(params.getPreviewSize().width, params.getPreviewSize().height);
            // NV21 uses 12 bits per pixel, so a 640x480 preview needs ceil(640*480*12/8) = 460800
            // bytes. The extra byte gives 460801, which must match the dataSize check in the
            // analyzer loop.
            int bcount = (int) Math.ceil((long) (size.getWidth() * size.getHeight())
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8.0); // To bytes
            byte[] buffer = new byte[bcount + 1]; // NOSONAR

            ByteBuffer bb = ByteBuffer.wrap(buffer);
            // The analyzer later calls array() on this ByteBuffer to find the metadata and to hand
            // the buffer back to the camera. So the wrapper must be backed by this exact array, or
            // those identity lookups miss.
            if (!bb.hasArray() || (bb.array() != buffer)) {
                throw new IllegalStateException("Failed to create frame buffer with specified size.");
            }

            bufferMap.put(buffer, bb);

            FrameMetadataHolder metadata = new FrameMetadataHolder();
            metadata.width = params.getPreviewSize().width;
            metadata.height = params.getPreviewSize().height;
            metadata.quadrant = this.lensResponse.getQuadrant();
            metadata.facing = request.getLensType();
            frameMetadataMap.put(buffer, metadata);

            lens.addCallbackBuffer(buffer); // NOSONAR.
        }

        // When a SurfaceHolder was given it is used. Otherwise the SurfaceTexture is used.
        if (wrapper.getSurfaceType() == SurfaceWrapper.SURFACE_HOLDER) {
            lens.setPreviewDisplay(wrapper.getSurfaceHolder());
        } else {
            lens.setPreviewTexture(wrapper.getSurfaceTexture());
        }

        // Preview starts only after buffers and the callback are in place, so the first frames
        // already have somewhere to go.
        lens.startPreview();

        analyzeThread = new Thread(analyzerRunnable);
        // active is set before start() so the new thread does not exit at once on a stale false
        // left by an earlier close().
        analyzerRunnable.setActive(true);
        analyzeThread.start();

        return this;
    }

    /**
     * Stop receiving image data stream, pause the {@link LensEngine},and release the resources related to lens.
     * The LensEngine can still be used through the {@link LensEngine#run(SurfaceHolder)} method.
     */
    @TargetApi(Build.VERSION_CODES.FROYO /*API 8*/)
    public synchronized void close() {
        // active starts true, so the first close() proceeds even before run(). Once it is false,
        // repeated calls return here.
        if (!analyzerRunnable.active) {
            return;
        }
        // The analyzer thread must finish before the camera is released below, because its loop
        // calls lensResponse.getLens() on every frame.
        analyzerRunnable.setActive(false);
        if (analyzeThread != null) {
            try {
                analyzeThread.join();
            } catch (InterruptedException e) {
                SmartLog.e("LensEngine", "Analyse thread interrupted.");
            }
            analyzeThread = null;
        }

        if (lensResponse == null) {
            return;
        }
        Camera lens = lensResponse.getLens();
        if (lens != null) {
            lens.stopPreview();
            // The callback is detached before release so no preview frame reaches processNextFrame
            // after the camera is gone.
            lens.setPreviewCallbackWithBuffer(null);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB /*API 11*/) {
                    lens.setPreviewTexture(null);
                } else {
                    lens.setPreviewDisplay(null);
                }
            } catch (IOException exception) {
                SmartLog.e("LensEngine", "Failed to stop lens");
            }
            lens.release();
            // Clearing the lens makes a later run() select and open a lens again instead of
            // returning early.
            lensResponse.setLens(null);
        }

        // Old buffers are dropped so that frames from a previous session are not recognized. New
        // buffers are allocated on the next run.
        bufferMap.clear();
        frameMetadataMap.clear();
    }

    /**
     * A function thread for processing images and forwarding them to an {@link MLAnalyzer} instance.
     * This function is asynchronously invoked when something is received from the {@link LensPreviewer} class.
     */
    private class LensAnalyzerRunable implements Runnable {
        private final Object lock = new Object();

        private long startTime = SystemClock.elapsedRealtime();

        private long frameTime;

        private int frameIndex = 0;

        private boolean active = true;

        private ByteBuffer pendingBuffer;

        private MLAnalyzer<?> analyzer;

        public LensAnalyzerRunable(MLAnalyzer<?> analyzer) {
            this.analyzer = analyzer;
        }

        @TargetApi(Build.VERSION_CODES.FROYO /*API 8*/)
        public void processNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                // Only the newest frame is kept. An unconsumed older buffer is cleared and
                // returned to the camera at once, so slow analysis drops frames rather than
                // starving the camera of buffers.
                ByteBuffer previous = pendingBuffer;
                if (previous != null) {
                    pendingBuffer = null;
                    ((Buffer) previous).clear();
                    camera.addCallbackBuffer(previous.array());
                }

                // Arrays not allocated by startPreview are ignored and not re-queued here.
                if (bufferMap.containsKey(data)) {
                    frameTime = SystemClock.elapsedRealtime() - startTime;
                    frameIndex++;
                    pendingBuffer = bufferMap.get(data);
                    // Wakes the analyzer thread waiting in run().
                    lock.notifyAll();
                }
            }
        }

        @SuppressLint("Assert")
        public void release() {
            if (analyzer != null) {
                analyzer.destroy();
                analyzer = null;
            }
        }

        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            Bundle bundle = MLApplication.initialize(context).toBundle();
            while (true) {
                HianalyticsLog hianalyticsLog = null;
                if (!HianalyticsLogProvider.getInstance().sdkForbiddenHiLog(context)) {
                    hianalyticsLog = HianalyticsLogProvider.getInstance().logBegin(context, bundle)
                            .setModuleName(LensEngine.LENS_ENGINE_KEY)
                            .setApiName(LensEngine.LENS_ENGINE_KEY)
                            .setApkVersion("3.11.0.301");
                }
                MLFrame frame = null;
                ByteBuffer data = null;
                synchronized (lock) {
                    // Looping rather than a single wait guards against spurious wakeups. The wait
                    // also ends when setActive(false) is called.
                    while (active && pendingBuffer == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            SmartLog.e("LensAnalyzerRunable", "Frame analyzing interrupted.", e);
                            return;
                        }
                    }

                    // On shutdown the pending buffer is dropped without being returned. close()
                    // releases the camera right after the join, so no buffer needs to go back.
                    if (!active) {
                        pendingBuffer = null;
                        return;
                    }

                    try {
                        Camera.Parameters parameters = lensResponse.getLens().getParameters();
                        MLFrame.Property.Ext ext = new MLFrame.Property.Ext.Creator().setZoom(parameters.getZoom())
                                .setMaxZoom(parameters.getMaxZoom()).build();

                        frame = new MLFrame.Creator().writeByteBufferData(pendingBuffer, parameters.getPreviewSize().width, parameters.getPreviewSize().height, ImageFormat.NV21)
                                .setItemIdentity(frameIndex)
                                .setTimestamp(frameTime)
                                .setQuadrant(lensResponse.getQuadrant())
                                .setFramePropertyExt(ext)
                                .create();

                        // The buffer is taken out of pendingBuffer while still under the lock.
                        // processNextFrame then cannot re-queue it while the analyzer is reading
                        // it.
                        data = pendingBuffer;
                        pendingBuffer = null;
                    } catch (Throwable t) {
                        SmartLog.e("LensAnalyzerRunable", "first Parameters, Exception thrown from receiver.", t);
                    }
                }

                // data stays null only if building the frame threw. The thread then ends and no
                // further frames are analyzed until the next run.
                if (data == null) {
                    return;
                }
                try {
                    Camera.Size size = lensResponse.getLens().getParameters().getPreviewSize();
                    int quadrant = lensResponse.getQuadrant();
                    // Must equal the buffer length allocated in startPreview. For 640x480 this is
                    // 640*480*3/2+1 = 460801. If the preview size changes, every old buffer fails
                    // matchesFrame, and its frame is skipped instead of analyzed.
                    int dataSize = size.width * size.height * 3 / 2 + 1;

                    try {
                        FrameMetadataHolder metadata = frameMetadataMap.get(data.array());
                        if (matchesFrame(data, size, quadrant, dataSize, metadata)) {
                            analyzer.obtainPicture(frame);
                        }
                    } catch (NullPointerException exception) {
                        SmartLog.e("LensAnalyzerRunable", "null pointer exception.", exception);
                    }
                } catch (Throwable t) {
                    SmartLog.e("LensAnalyzerRunable", "second Parameters, Exception thrown from receiver.", t);
                } finally {
                    // Every consumed buffer goes back to the camera, whether analysis succeeded,
                    // was skipped or threw. Otherwise the pool of four buffers would drain and
                    // preview callbacks would stop.
                    data.clear();
                    lensResponse.getLens().addCallbackBuffer(data.array());
                    if (hianalyticsLog != null) {
                        HianalyticsLogProvider.getInstance().logEnd(hianalyticsLog);
                    }
                }
            }
        }

        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        private boolean matchesFrame(ByteBuffer data, Camera.Size size, int quadrant, int dataSize,
                FrameMetadataHolder metadata) {
            // Frames are only forwarded while active and while the buffer's recorded facing, size,
            // quadrant and length still match the current lens state.
            return active && (metadata != null) && (metadata.facing == request.getLensType())
                    && (metadata.width == size.width) && (metadata.height == size.height)
                    && (metadata.quadrant == quadrant) && (data.array().length == dataSize);
        }
    }

    /**
     * Preview callback that hands each received frame to the analyzer thread.
     */
    private class LensPreviewer implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            analyzerRunnable.processNextFrame(data, camera);
        }
    }

    /**
     * Returns lens type.
     *
     * @return The lens type.
     */
    public int getLensType() {
        return this.request.getLensType();
    }

    /**
     * Returns the preview size of the lens, or 640x480 when no lens is open.
     *
     * @return The display dimension.
     */
    public Size getDisplayDimension() {
        Camera real = getLens();
        if (real != null) {
            Camera.Size s = real.getParameters().getPreviewSize();
            return new Size(s.width, s.height);
        }
        return new Size(640, 480);
    }

    /**
     * Returns real lens
     *
     * @return The real lens.
     */
    public Camera getLens() {
        if (this.lensResponse != null) {
            return this.lensResponse.getLens();
        }
        return null;
    }

    /**
     * Enables the lens to zoom in or out based on the value of scale factor.
     *
     * @param scaleFactor A float value. A value > 1.0 zooms in by a share of the maximum zoom; other values scale
     *                    the current zoom.
     * @return The zoom value.
     */
    @TargetApi(Build.VERSION_CODES.FROYO /*API 8*/)
    public synchronized int doZoom(float scaleFactor) {
        Camera real = lensResponse.getLens();
        if (real == null) {
            return 0;
        }
        Camera.Parameters parameter = lensResponse.getLens().getParameters();
        if (!parameter.isZoomSupported()) {
            return 0;
        }
        int maxZoom = parameter.getMaxZoom();

        // Zoom is shifted by one so a zoom of 0 can still be scaled up or down multiplicatively.
        // With maxZoom 30 and zoom 9, currentZoom is 10. A scale of 2 gives 2*30/10+10 = 16, so
        // the result is 15. A scale of 0.5 gives 5, so the result is 4.
        int currentZoom = parameter.getZoom() + 1;
        float newZoom;
        if (scaleFactor > 1.0f) {
            newZoom = scaleFactor * maxZoom / 10.0f + currentZoom;
        } else {
            newZoom = scaleFactor * currentZoom;
        }
        currentZoom = Math.round(newZoom) - 1;
        // The result is clamped to [0, maxZoom] before it is applied.
        if (currentZoom < 0) {
            currentZoom = 0;
        } else {
            currentZoom = Math.min(currentZoom, maxZoom);
        }

        parameter.setZoom(currentZoom);
        lensResponse.getLens().setParameters(parameter);

        return currentZoom;
    }

    /**
     * Shutter animation/sound to be played.
     *
     */
    public interface ShutterListener {
        /**
         * When the shutter button on your screen is clicked, this method can be called. Do some shutter button
         * animations here.
         *
         */
        void clickShutter();
    }

    /**
     * {@link android.hardware.Camera.ShutterCallback} that forwards to a {@link ShutterListener}.
     *
     */
    private static class LensShutter implements Camera.ShutterCallback {
        private ShutterListener shutterListener;

        LensShutter(ShutterListener shutter) {
            this.shutterListener = shutter;
        }

        @Override
        public void onShutter() {
            if (shutterListener != null) {
                shutterListener.clickShutter();
            }
        }
    }

    /**
     * When the shutter button on your screen is clicked, the camera starts to obtain image data to perform the
     * required processing. The asynchronous process can be finished by calling the method redefined in this
     * quasi-private class.
     *
     */
    public interface PhotographListener {
        /**
         * Asynchronous call processing to receive the picture taken during photographing.
         */
        void takenPhotograph(byte[] bytes);
    }

    /**
     * {@link android.hardware.Camera.PictureCallback} that forwards to a {@link PhotographListener} and restarts the
     * preview.
     *
     */
    private class LensPhotograph implements Camera.PictureCallback {
        private PhotographListener photographListener;

        LensPhotograph(PhotographListener photographListener) {
            this.photographListener = photographListener;
        }

        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            if (photographListener != null) {
                photographListener.takenPhotograph(bytes);
            }
            // The Android camera stops its preview when a picture is taken, so it is restarted
            // here to keep frames flowing to the analyzer.
            if (lensResponse.getLens() != null) {
                lensResponse.getLens().startPreview();
            }
        }
    }

    /**
     * Empty {@link ShutterListener} implementation.
     *
     */
    private static class LensShutterListener implements ShutterListener {
        @Override
        public void clickShutter() {
        }
    }

    /**
     * Empty {@link PhotographListener} implementation.
     *
     */
    private static class LensPhotographListener implements PhotographListener {
        @Override
        public void takenPhotograph(byte[] bytes) {
        }
    }

    /**
     * Takes a photo and returns the result to the specified listener.
     *
     * @param shutterListener Shutter sound and animation effects {@link ShutterListener}.
     * @param callback        Returns a listener {@link PhotographListener}.
     */
    public void photograph(ShutterListener shutterListener, PhotographListener callback) {
        // Does nothing when no lens is open.
        if (lensResponse == null || lensResponse.getLens() == null) {
            return;
        }
        // Raw and postview callbacks are not requested; only the JPEG callback is wired.
        lensResponse.getLens().takePicture(new LensShutter(shutterListener), null, null, new LensPhotograph(callback));
    }

    private static class FrameMetadataHolder {
        public int width;

        public int height;

        public int facing;

        public int quadrant;
    }

    private static class SurfaceWrapper {

        public static final int SURFACE_HOLDER = 1;

        public static final int SURFACE_TEXTURE = 2;

        private SurfaceHolder surfaceHolder;

        private SurfaceTexture surfaceTexture;

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        public int getSurfaceType() {
            // A wrapper without a holder is treated as a texture wrapper.
            return surfaceHolder != null ? SURFACE_HOLDER : SURFACE_TEXTURE;
        }

        public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

    }

    /**
     * Creator is used to create an {@link LensEngine} instance.
     *
     */
    public static class Creator {

        private LensEngine engine;
        private MLAnalyzer<?> analyzer;

        /**
         * Create a Creator that contains an {@link LensEngine} instance which uses the default parameters.
         *
         * @param context  This parameter cannot be null.
         * @param analyzer The analyzer with which an instance will be created.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer) {
            this(context, analyzer, null, null);
        }

        /**
         * Create a Creator that contains an {@link LensEngine} instance which uses the given request and the default
         * selector.
         *
         * @param context  This parameter cannot be null.
         * @param analyzer The analyzer with which an instance will be created.
         * @param request  The parameter class of customized lens, It contains the configuration parameters, such as
         *                 lenstype.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request) {
            this(context, analyzer, request, null);
        }

        /**
         * Create a Creator that contains an {@link LensEngine} instance which uses the customized parameters.
         *
         * @param context  This parameter cannot be null.
         * @param analyzer The analyzer with which an instance will be created.
         * @param request  The parameter class of customized lens, It contains the configuration parameters, such as
         *                 lens type.
         * @param selector Selector class customized.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request,
                MLLensSelector selector) {
            if (context == null) {
                throw new IllegalArgumentException("Not any context specified.");
            }
            if (analyzer == null) {
                throw new IllegalArgumentException("Not any analyzer specified.");
            }

            // Without a request, the defaults are back lens, 20 fps, 640x480, continuous-video
            // focus and auto flash.
            if (request == null) {
                request = new LensRequest();
                request.setLensType(LensEngine.BACK_LENS);
                request.setFps(20);
                request.setDisplaySize(new Size(640, 480));
                request.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                request.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            if (selector == null) {
                selector = new MLLensSelector();
            }

            this.engine = new LensEngine();
            this.engine.context = context;
            this.engine.request = request;
            this.engine.lensSelector = selector;

            this.analyzer = analyzer;
        }

        /**
         * Set the camera lens type, which can be {@link LensEngine#FRONT_LENS} or {@link LensEngine#BACK_LENS}.
         * The default value is  {@link LensEngine#BACK_LENS}.
         *
         * @param lens Specify the lens to be opened.
         * @return Return {@link Creator}.
         */
        public Creator setLensType(int lens) {
            if ((lens != LensEngine.BACK_LENS) && (lens != LensEngine.FRONT_LENS)) {
                throw new IllegalArgumentException("Invalid lens type: " + lens);
            }
            engine.request.setLensType(lens);
            return this;
        }

        /**
         * Set the {@link Camera.Parameters#FOCUS_MODE_CONTINUOUS_PICTURE} or {@link
         * Camera.Parameters#FOCUS_MODE_CONTINUOUS_VIDEO} supported by the camera.
         *
         * @param mode The focus mode of the camera.
         * @return Return {@link Creator}.
         */
        public Creator setFocusMode(String mode) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(mode)
                    || Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(mode)) {
                engine.request.setFocusMode(mode);
            } else {
                throw new IllegalArgumentException("Invalid focus mode: " + mode);
            }
            return this;
        }

        /**
         * Set the {@link Camera.Parameters#FLASH_MODE_AUTO} or {@link Camera.Parameters#FLASH_MODE_ON} and {@link
         * Camera.Parameters#FLASH_MODE_OFF} supported by the camera.
         *
         * @param mode The flash mode of the camera.
         * @return Return {@link Creator}.
         */
        public Creator setFlashMode(String mode) {
            if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode) || Camera.Parameters.FLASH_MODE_ON.equals(mode)
                    || Camera.Parameters.FLASH_MODE_OFF.equals(mode)) {
                engine.request.setFlashMode(mode);
            } else {
                throw new IllegalArgumentException("Invalid flash mode: " + mode);
            }
            return this;
        }

        /**
         * Set the max frame rate of the camera.
         *
         * @param fps The max frame rate of the camera.
         * @return Return {@link Creator}.
         */
        public Creator applyFps(float fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            // The fractional part is dropped, so 29.9 becomes 29.
            engine.request.setFps((int) fps);
            return this;
        }

        /**
         * Set the preview dimension of the camera.
         *
         * @param width  The width for preview dimension of the camera. Its range is (0,10^6].
         * @param height The height for preview dimension of the camera. Its range is (0,10^6].
         * @return Return {@link Creator}.
         */
        public Creator applyDisplayDimension(int width, int height) {
            if (width <= 0 || width > 1000000 || height <= 0 || height > 1000000) {
                throw new IllegalArgumentException("Invalid display dimension, width=" + width + ", height=" + height);
            }
            engine.request.setDisplaySize(new Size(width, height));
            return this;
        }

        /**
         * Set the auto focus feature
         *
         * @param isEnabled Enable auto focus if true; false leaves the focus mode unchanged
         * @return Return {@link Creator}.
         */
        public Creator enableAutomaticFocus(boolean isEnabled) {
            // false does not switch focus mode off; it leaves the current mode unchanged.
            if (isEnabled) {
                engine.request.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            return this;
        }

        /**
         * Generate an {@link LensEngine} instance.
         *
         * @return Return an {@link LensEngine} instance.
         */
        public LensEngine create() {
            HianalyticsLogProvider.getInstance().initTimer(LensEngine.LENS_ENGINE_KEY);
            // The analyzer runnable is created only here, so an engine is usable only after
            // create().
            engine.analyzerRunnable = engine.new LensAnalyzerRunable(analyzer);
            return engine;
        }
    }
}
