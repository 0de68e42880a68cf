package com.huawei.hms.mlplugin.card.gcr;

/**
 * Factory method for obtaining an {@link MLGcrCapture} object.
 * <p>
 * The {@link MLGcrCapture} object is configured with the passed
 * {@link MLGcrCaptureConfig} and {@link MLGcrCaptureUIConfig} before it is returned.
 */
public class MLGcrCaptureFactory {
    private MLGcrCaptureFactory() {
    }

    /**
     * Obtains an {@link MLGcrCaptureFactory} object.
     *
     * @return {@link MLGcrCaptureFactory} object
     */
    public static MLGcrCaptureFactory getInstance() {
        return new MLGcrCaptureFactory();
    }

    /**
     * Obtains an {@link MLGcrCapture} object.
     *
     * @param config Value of {@link MLGcrCaptureConfig} class
     * @return {@link MLGcrCapture} object
     */
    public MLGcrCapture getGcrCapture(MLGcrCaptureConfig config) {
        // Returns the shared singleton, so the config applied here replaces the one that earlier
        // callers set.
        MLGcrCapture capture = MLGcrCapture.getInstance();
        // A null config keeps whatever config the singleton already holds rather than resetting it
        // to the defaults.
        if (null != config) {
            capture.setGcrCaptureConfig(config);
        }
        return capture;
    }

    /**
     * Obtains an {@link MLGcrCapture} object.
     *
     * @param config   Value of {@link MLGcrCaptureConfig} class
     * @param uiConfig Value of {@link MLGcrCaptureUIConfig} class
     * @return {@link MLGcrCapture} object
     */
    public MLGcrCapture getGcrCapture(MLGcrCaptureConfig config, MLGcrCaptureUIConfig uiConfig) {
        MLGcrCapture capture = MLGcrCapture.getInstance();
        if (null != config) {
            capture.setGcrCaptureConfig(config);
        }
        // Each argument is applied independently, so a null for one still lets the other be set.
        if (null != uiConfig) {
            capture.setGcrCaptureUIConfig(uiConfig);
        }

        return capture;
    }
}
