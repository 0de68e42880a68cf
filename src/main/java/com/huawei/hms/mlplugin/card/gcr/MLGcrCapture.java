package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.gcr.postprocess.PostProcessor;

/**
 * Captures and recognizes a card.
 * <p>
 * This class holds the recognition configuration {@link MLGcrCaptureConfig}
 * and the UI configuration {@link MLGcrCaptureUIConfig}.
 */
public class MLGcrCapture {
    private static final String TAG = "MLGcrPlugin";
    public static final String PREVIEW_KEY = "isPreviewMode";
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Created on the first captureImage call and then reused for every later image.
     */
    private CardImageProcessor processor;

    /**
     * Handed back unchanged to Callback.onResult, so it belongs to the most recent capture call.
     */
    private Object userField;
    /**
     * Only one callback is kept: each capture call replaces the one before, so a capture still
     * running reports to the newest caller.
     */
    private Callback detectorCallback;

    /**
     * Defaults apply until MLGcrCaptureFactory replaces them, so the getters never see a null
     * config unless a null was set directly.
     */
    private MLGcrCaptureConfig cardConfig = new MLGcrCaptureConfig.Factory().create();
    private MLGcrCaptureUIConfig uiConfig = new MLGcrCaptureUIConfig.Factory().create();
    private PostProcessor postProcess;

    /**
     * The holder's static field is built when getInstance first touches this class, so the
     * singleton is created lazily and only once.
     */
    private static class LazyHolder {
        private static MLGcrCapture instance = new MLGcrCapture();

        public static MLGcrCapture getInstance() {
            return instance;
        }
    }

    /**
     * Obtains the singleton instance of this class.
     *
     * @return Instance of {@link MLGcrCapture} class
     */
    public static synchronized MLGcrCapture getInstance() {
        return LazyHolder.getInstance();
    }

    private MLGcrCapture() {
    }

    /**
     * Obtains the back button resource ID from {@link #uiConfig}
     *
     * @return Back button resource ID
     */
    public int getBackButtonResId() {
        return uiConfig.getBackButtonResId();
    }

    /**
     * Obtains the scan box aspect ratio from {@link #uiConfig}
     *
     * @return Aspect ratio of the scanning frame
     */
    public float getAspectRatio() {
        return uiConfig.getScanBoxAspectRatio();
    }

    /**
     * Obtains the extractive field information from {@link #cardConfig}
     *
     * @return Extractive field information
     */
    public String getExtractiveFieldInfo() {
        return cardConfig.getExtractiveFieldInfo();
    }

    /**
     * Obtains the language from {@link #cardConfig}
     *
     * @return {@link MLGcrCaptureConfig#language}
     */
    public String getLanguage() {
        return cardConfig.getLanguage();
    }

    /**
     * Obtains the orientation from {@link #uiConfig}
     *
     * @return Orientation type
     */
    public int getOrientation() {
        return uiConfig.getOrientation();
    }

    /**
     * Obtains the photo button resource ID from {@link #uiConfig}
     *
     * @return Photo button resource ID
     */
    public int getPhotoButtonResId() {
        return uiConfig.getPhotoButtonResId();
    }

    /**
     * Obtains the reference field information from {@link #cardConfig}
     *
     * @return Reference field information
     */
    public String getReferenceFieldInfo() {
        return cardConfig.getReferenceFieldInfo();
    }

    /**
     * Obtains the scan box corner color from {@link #uiConfig}
     *
     * @return Corner color
     */
    public int getScanBoxCornerColor() {
        return uiConfig.getScanBoxCornerColor();
    }

    /**
     * Obtains the scan box screen ratio from {@link #uiConfig}
     *
     * @return Screen ratio
     */
    public float getScreenRatio() {
        return uiConfig.getScanBoxScreenRatio();
    }

    /**
     * Obtains the tip text from {@link #uiConfig}
     *
     * @return {@link MLGcrCaptureUIConfig#tipText}
     */
    public String getTipText() {
        return uiConfig.getTipText();
    }

    /**
     * Obtains the tip text color from {@link #uiConfig}
     *
     * @return {@link MLGcrCaptureUIConfig#tipTextColor}
     */
    public int getTipTextColor() {
        return uiConfig.getTipTextColor();
    }

    /**
     * Obtains the torch off resource ID from {@link #uiConfig}
     *
     * @return {@link MLGcrCaptureUIConfig#torchOffResId}
     */
    public int getTorchOffResId() {
        return uiConfig.getTorchOffResId();
    }

    /**
     * Obtains the torch on resource ID from {@link #uiConfig}
     *
     * @return {@link MLGcrCaptureUIConfig#torchOnResId}
     */
    public int getTorchOnResId() {
        return uiConfig.getTorchOnResId();
    }

    /**
     * Obtains whether post processing is enabled in {@link #cardConfig}
     *
     * @return {@link MLGcrCaptureConfig#postProcessEnable}
     */
    public boolean isPostProcessEnable() {
        return cardConfig.isPostProcessEnable();
    }

    /**
     * Callback function for scanning
     */
    public interface Callback {
        /**
         * Callback function in the case of success.
         *
         * @param captureResult {@link MLGcrCaptureResult} class
         * @param userField     User field
         * @return Result code
         */
        int onResult(MLGcrCaptureResult captureResult, Object userField);

        /**
         * Callback function in the case of scanning failure.
         *
         * @param errorCode Error code.
         * @param bitmap    Photo.
         */
        void onFailure(int errorCode, Bitmap bitmap);

        /**
         * Callback function in the case of scanning cancellation.
         */
        void onCanceled();

        /**
         * Callback function in the case of camera permission deny.
         */
        void onDenied();
    }

    /**
     * Package-private so that only MLGcrCaptureFactory swaps the config. Because the instance is
     * shared, the change reaches every user of the singleton.
     */
    void setGcrCaptureConfig(MLGcrCaptureConfig config) {
        this.cardConfig = config;
    }

    /**
     * Same sharing rule as setGcrCaptureConfig: the last UI config set wins for all callers.
     */
    void setGcrCaptureUIConfig(MLGcrCaptureUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Enters the photographing page.
     *
     * @param activity Context used to start the capture activity.
     * @param userData User data will be transmitted in the callback interface.
     * @param callback Callback function to notify of client when the processing is complete.
     */
    public void capturePhoto(Context activity, Object userData, Callback callback) {
        // The callback is required because every outcome, including denial, is reported only
        // through it. userData may be null.
        if (activity == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePhoto illegal arguments");
        }
        // Stored before the camera check, so onCameraDenied below can reach the new callback.
        detectorCallback = callback;
        userField = userData;
        if (CardRecognizer.CardHelper.isCameraAvailable()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // False selects the single-photo flow; capturePreview sends true on the same key for
            // live recognition.
            intent.putExtra(PREVIEW_KEY, false);
            activity.startActivity(intent);
        } else {
            SmartLog.e(TAG, "MLGcrCapture::capturePhoto no camera permission");
            // Reported synchronously through onDenied, and no activity is started.
            onCameraDenied();
        }

    }

    /**
     * Enters the real-time recognition page.
     *
     * @param activity Context used to start the capture activity.
     * @param userData User data will be transmitted in the callback interface.
     * @param callback Callback function to notify of client when the processing is complete.
     */
    public void capturePreview(Context activity, Object userData, Callback callback) {
        if (activity == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePreview illegal arguments");
        }
        detectorCallback = callback;
        userField = userData;
        if (CardRecognizer.CardHelper.isCameraAvailable()) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // True selects live recognition in CaptureActivity.
            intent.putExtra(PREVIEW_KEY, true);
            activity.startActivity(intent);
        } else {
            SmartLog.e(TAG, "MLGcrCapture::capturePreview no camera permission");
            onCameraDenied();
        }
    }

    /**
     * Recognize the card from the picture.
     *
     * @param bitmap   Picture to be recognized.
     * @param userData User data will be transmitted in the callback interface.
     * @param callback Callback function to notify of client when the processing is complete.
     */
    public void captureImage(Bitmap bitmap, Object userData, Callback callback) {
        if (bitmap == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::captureImage illegal arguments");
        }
        detectorCallback = callback;
        userField = userData;
        if (processor == null) {
            processor = new CardImageProcessor();
        }
        // The result comes back asynchronously through onCardDetectedSuccess or
        // onCardDetectedFailed, which use the callback stored above.
        processor.recognizeImage(bitmap);
    }

    /**
     * Notifies the callback that the capture was canceled.
     */
    public void onCardDetectedCanceled() {
        if (detectorCallback != null) {
            detectorCallback.onCanceled();
        }
    }

    /**
     * Passes a recognition result to the callback, post processing it first if enabled.
     *
     * @param result Recognition result
     * @return Status Code
     */
    int onCardDetectedSuccess(MLGcrCaptureResult result) {
        // Returns -1 when no capture has registered a callback yet. result is dereferenced only
        // after this check, so a null result throws here.
        if (detectorCallback == null) {
            return DEFAULT_ERROR_CODE;

        }
        // An incomplete result is still delivered to the caller, just without post processing, so
        // postProcessResult stays unset.
        if (result.cardBitmap == null || result.text == null) {
            SmartLog.w(TAG, "MLGcrCapture::onCardDetectedSuccess result invalid");
        } else {
            if (isPostProcessEnable()) {
                SmartLog.d(TAG, "MLGcrCapture::onCardDetectedSuccess need post process");
                // Created on first need and reused afterwards.
                if (postProcess == null) {
                    postProcess = new PostProcessor();
                }
                result.postProcessResult = postProcess.postProcess(result);
            }
        }
        return detectorCallback.onResult(result, userField);
    }

    /**
     * Notifies the callback that recognition failed.
     */
    void onCardDetectedFailed(Bitmap bitmap) {
        if (detectorCallback != null) {
            // There is no specific cause, so the code is always -1.
            detectorCallback.onFailure(DEFAULT_ERROR_CODE, bitmap);
        }
    }

    /**
     * Invoked when the camera cannot be opened for lack of permission.
     */
    private void onCameraDenied() {
        if (detectorCallback != null) {
            detectorCallback.onDenied();
        }
    }
}
