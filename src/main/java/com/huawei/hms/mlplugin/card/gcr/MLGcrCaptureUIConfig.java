package com.huawei.hms.mlplugin.card.gcr;

/**
 * UI configuration for card photographing.
 * <p>
 * It includes necessary parameters for the UI component.
 * For example, the {@link #backButtonResId} parameter specifies
 * back button resource ID and the {@link #photoButtonResId} parameter specifies the photo button resource ID.
 */

public class MLGcrCaptureUIConfig {
    /**
     * Photographing auto screen orientation
     */
    public static final int ORIENTATION_AUTO = 0;

    /**
     * Photographing landscape orientation
     */
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * Photographing portrait orientation
     */
    public static final int ORIENTATION_PORTRAIT = 2;

    /**
     * UI prompt text in the preview mode
     */
    private String tipText;

    /**
     * Resource ID of the back button
     */
    private int backButtonResId;

    /**
     * resource ID of the photo button
     */
    private int photoButtonResId;

    /**
     * Resource ID for flash off
     */
    private int torchOffResId;

    /**
     * Resource ID for flash on
     */
    private int torchOnResId;
    /**
     * UI prompt text color
     */
    private int tipTextColor;

    /**
     * Initial corner color
     */
    private final int frameColor;

    /**
     * Photographing orientation
     */
    private int orientation;

    /**
     * Proportion of camera frame to the screen
     */
    private final float screenRatio;

    /**
     * Aspect ratio of the camera frame
     */
    private final float aspectRatio;

    /**
     * Obtains the resource ID of the back button.
     *
     * @return Resource ID
     */
    public int getBackButtonResId() {
        // No check is done here, so a resource ID set through the Factory reaches the UI
        // unchanged.
        return backButtonResId;
    }

    /**
     * Obtains the photographing orientation.
     *
     * @return Photographing orientation
     */
    public final int getOrientation() {
        return orientation;
    }

    /**
     * Obtains the resource ID of the photo button.
     *
     * @return Resource ID
     */
    public int getPhotoButtonResId() {
        return photoButtonResId;
    }

    /**
     * Obtains the aspect ratio of the camera frame.
     *
     * @return Aspect ratio
     */
    public float getScanBoxAspectRatio() {
        return aspectRatio;
    }

    /**
     * Obtains the initial corner color.
     *
     * @return Corner color
     */
    public int getScanBoxCornerColor() {
        return frameColor;
    }

    /**
     * Obtains {@link #screenRatio}
     *
     * @return Proportion of the camera frame to the screen
     */
    public float getScanBoxScreenRatio() {
        return screenRatio;
    }

    /**
     * Obtains the UI prompt text in the preview mode.
     *
     * @return UI prompt text.
     */
    public String getTipText() {
        return tipText;
    }

    /**
     * Obtains the UI prompt text color.
     *
     * @return UI prompt text color.
     */
    public int getTipTextColor() {
        return tipTextColor;
    }

    /**
     * Obtains {@link #torchOffResId}
     *
     * @return Resource ID for flash off
     */
    public int getTorchOffResId() {
        return torchOffResId;
    }

    /**
     * Obtains {@link #torchOnResId}
     *
     * @return Resource ID for flash on
     */
    public int getTorchOnResId() {
        return torchOnResId;
    }

    /**
     * Only Factory builds instances. None of the values is range-checked, so out-of-range ratios
     * or unknown orientation codes are passed on as given.
     */
    private MLGcrCaptureUIConfig(String tipText, int backButtonResId, int photoButtonResId,
                                 int torchOffResId, int torchOnResId, int tipTextColor, int frameColor, int orientation, float screenRatio, float aspectRatio) {
        this.tipText = tipText;
        this.backButtonResId = backButtonResId;
        this.photoButtonResId = photoButtonResId;
        this.torchOffResId = torchOffResId;
        this.torchOnResId = torchOnResId;
        this.tipTextColor = tipTextColor;
        this.frameColor = frameColor;
        this.orientation = orientation;
        this.screenRatio = screenRatio;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Factory method for generating the {@link MLGcrCaptureUIConfig} object.
     */
    public static class Factory {
        /**
         * UI prompt text in the preview mode. The default value is an empty string.
         */
        private String tipText = "";

        /**
         * Resource ID of the back button, it is a back arrow icon by default.
         */
        private int backButtonResId = R.drawable.mlkit_gcr_back_arrow;

        /**
         * Resource ID of the photo button.
         */
        private int photoButtonResId = R.drawable.mlkit_gcr_photo;

        /**
         * Resource ID for flash off
         */
        private int torchOffResId = R.drawable.mlkit_gcr_torch_off;

        /**
         * Resource ID for flash on
         */
        private int torchOnResId = R.drawable.mlkit_gcr_torch_on;

        /**
         * Photographing orientation
         */
        private int orientation = ORIENTATION_AUTO;

        /**
         * UI prompt text color, it is blue by default.
         */
        private int tipTextColor = 0xFF0000FF;

        /**
         * Initial corner color.
         */
        private int frameColor = 0xC0FFFFFF;

        /**
         * Proportion of camera frame to the screen, 0.8 by default
         */
        private float screenRatio = 0.8f;

        /**
         * Aspect ratio of the camera frame, 0.63084 by default
         */
        private float aspectRatio = 0.63084f;

        /**
         * Create a new UIConfig based on preset configuration.
         *
         * @return {@link MLGcrCaptureUIConfig} generated based on preset configuration.
         */
        public MLGcrCaptureUIConfig create() {
            return new MLGcrCaptureUIConfig(tipText, backButtonResId, photoButtonResId, torchOffResId, torchOnResId, tipTextColor, frameColor, orientation, screenRatio, aspectRatio);
        }

        /**
         * Set the resource ID of the back button.
         *
         * @param backButtonResId Resource ID of the back button.
         * @return Configuration factory
         */
        public Factory setBackButtonResId(int backButtonResId) {
            this.backButtonResId = backButtonResId;
            return this;
        }

        /**
         * Set the photographing orientation.
         *
         * @param orientation Photographing orientation
         * @return Configuration factory
         */
        public Factory setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Set the resource ID of the photo button.
         *
         * @param photoButtonResId Resource ID of the photo button.
         * @return Configuration factory
         */
        public Factory setPhotoButtonResId(int photoButtonResId) {
            this.photoButtonResId = photoButtonResId;
            return this;
        }

        /**
         * Sets the aspect ratio of the camera scan box.
         *
         * @param aspectRatio Photographing ratio
         * @return Configuration factory
         */
        public Factory setScanBoxAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        /**
         * Set the initial corner color.
         *
         * @param frameColor Corner color.
         * @return Configuration factory
         */
        public Factory setScanBoxCornerColor(int frameColor) {
            this.frameColor = frameColor;
            return this;
        }

        /**
         * Set the proportion of the camera frame to the screen
         *
         * @param ratio Proportion of the camera frame to the screen
         * @return Configuration factory
         */
        public Factory setScanBoxScreenRatio(float ratio) {
            this.screenRatio = ratio;
            return this;
        }

        /**
         * Set the UI prompt text in the preview mode.
         *
         * @param text UI prompt text
         * @return Configuration factory
         */
        public Factory setTipText(String text) {
            this.tipText = text;
            return this;
        }

        /**
         * Set the UI prompt text color.
         *
         * @param tipTextColor UI prompt text color
         * @return Configuration factory
         */
        public Factory setTipTextColor(int tipTextColor) {
            this.tipTextColor = tipTextColor;
            return this;
        }

        /**
         * Set the resource IDs of the flash
         *
         * @param torchOffResId Resource ID for flash off
         * @param torchOnResId  Resource ID for flash on
         * @return Configuration factory
         */
        public Factory setTorchResId(int torchOffResId, int torchOnResId) {
            this.torchOffResId = torchOffResId;
            this.torchOnResId = torchOnResId;
            return this;
        }
    }
}
