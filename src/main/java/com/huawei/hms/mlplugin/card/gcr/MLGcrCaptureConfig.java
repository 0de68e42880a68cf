package com.huawei.hms.mlplugin.card.gcr;

/**
 * General configuration for the card recognition process (not ui).
 */
public class MLGcrCaptureConfig {

    private final String language;

    private final boolean postProcessEnable;

    private final String referenceFieldInfo;

    private final String extractiveFieldInfo;

    /**
     * Obtains the extracted field information.
     *
     * @return Information about the field to be extracted from the recognition result.
     */
    public String getExtractiveFieldInfo() {
        return extractiveFieldInfo;
    }

    /**
     * Obtains the language.
     *
     * @return Language.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Obtains the reference field information.
     *
     * @return Information about the field used as the reference for extracting other fields from the recognition result.
     */
    public String getReferenceFieldInfo() {
        return referenceFieldInfo;
    }

    public boolean isPostProcessEnable() {
        return postProcessEnable;
    }

    /**
     * Only Factory can build this, and every field is final, so a config never changes once made.
     */
    private MLGcrCaptureConfig(String language, boolean postProcessEnable, String referenceFieldInfo, String extractiveFieldInfo) {
        this.language = language;
        this.postProcessEnable = postProcessEnable;
        this.referenceFieldInfo = referenceFieldInfo;
        this.extractiveFieldInfo = extractiveFieldInfo;
    }

    /**
     * Factory method for generating the {@link MLGcrCaptureConfig} object.
     */
    public static class Factory {
        /**
         * Without setters the language is "en", post processing is off, and both field infos are
         * null.
         */
        private String language = "en";
        private boolean postProcessEnable = false;
        /**
         * A null here is passed through as is; MLGcrCapture hands it on through its getters
         * without checking it.
         */
        private String referenceFieldInfo = null;
        private String extractiveFieldInfo = null;

        /**
         * create.
         *
         * @return {@link MLGcrCaptureConfig} object generated based on parameter configurations.
         */
        public MLGcrCaptureConfig create() {
            return new MLGcrCaptureConfig(language, postProcessEnable, referenceFieldInfo, extractiveFieldInfo);
        }

        /**
         * Sets the extractive field information.
         *
         * @param info information about the field to be extracted.
         */
        public Factory setExtractiveFieldInfo(String info) {
            extractiveFieldInfo = info;
            return this;
        }

        /**
         * Sets the language.
         *
         * @param language Language.
         */
        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Factory setPostProcessEnable(boolean postProcessEnable) {
            this.postProcessEnable = postProcessEnable;
            return this;
        }

        /**
         * Sets the reference field information.
         *
         * @param info information about the reference field.
         */
        public Factory setReferenceFieldInfo(String info) {
            referenceFieldInfo = info;
            return this;
        }
    }
}
