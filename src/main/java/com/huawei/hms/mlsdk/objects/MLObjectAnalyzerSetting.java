package com.huawei.hms.mlsdk.objects;

import java.util.Arrays;

/**
 * The analyzer setting about analysis object
 * Call [MLObjectAnalyzerSetting.Factory] to create a MLObjectAnalyzerSetting instance.
 */
public class MLObjectAnalyzerSetting {
    /**
     * analyze analysis in picture mode.
     */
    public static final int TYPE_PICTURE = 0;
    /**
     * analyze analysis in video mode.
     */
    public static final int TYPE_VIDEO = 1;
    /**
     * Analyzer type. For example, [TYPE_PICTURE] or [TYPE_VIDEO].
     */
    private final int analyzerType;

    /**
     * Whether multiple results are allowed.
     */
    private final boolean isMultipleResultsAllowed;

    /**
     * Whether classification is allowed.
     */
    private final boolean isClassificationAllowed;

    /**
     * Private, so instances come only from Factory.create(), and all fields are final after
     * construction.
     */
    private MLObjectAnalyzerSetting(int analyzerType, boolean isMultipleResultsAllowed,
            boolean isClassificationAllowed) {
        this.analyzerType = analyzerType;
        this.isMultipleResultsAllowed = isMultipleResultsAllowed;
        this.isClassificationAllowed = isClassificationAllowed;
    }

    /**
     * Compares the same three fields that hashCode uses, so equal settings hash alike and work as
     * map keys. A null or a non-setting argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MLObjectAnalyzerSetting)) {
            return false;
        }
        MLObjectAnalyzerSetting objectAnalyzerSetting = (MLObjectAnalyzerSetting) obj;
        return objectAnalyzerSetting.analyzerType == this.analyzerType
                && objectAnalyzerSetting.isClassificationAllowed == this.isClassificationAllowed
                && objectAnalyzerSetting.isMultipleResultsAllowed == this.isMultipleResultsAllowed;
    }

    /**
     * A "getAnalyzerType" function.
     *
     * @return the type of analyzer.
     */
    public final int getAnalyzerType() {
        return this.analyzerType;
    }

    @Override
    public int hashCode() {
        // Boxes the int and both booleans into an array for Arrays.hashCode. Keep this field set
        // in step with equals.
        return Arrays.hashCode(new Object[]{this.analyzerType, this.isClassificationAllowed,
                this.isMultipleResultsAllowed});
    }

    /**
     * A "isClassificationAllowed" function
     *
     * @return whether the detector supports classification.
     */
    public final boolean isClassificationAllowed() {
        return this.isClassificationAllowed;
    }

    /**
     * A "isMultipleResultsAllowed" function.
     *
     * @return whether detector supports multiple results.
     */
    public final boolean isMultipleResultsAllowed() {
        return this.isMultipleResultsAllowed;
    }

    /**
     * Factory for creating a MLObjectAnalyzerSetting instance.
     */
    public static class Factory {

        /**
         * The analyzer type. By default, [MLObjectAnalyzerSetting.TYPE_VIDEO] is used.
         */
        private int analyzerType = 1;

        /**
         * Set whether to allows to detect multiple detects.
         */
        private boolean isMultipleResultsAllowed = false;

        /**
         * Set whether detector allows to detect the classification.
         */
        private boolean isClassificationAllowed = false;

        /**
         * Set whether detector allows to detect the classification.
         */
        public Factory allowClassification() {
            // There is no way to switch this off again on the same Factory; use a new Factory for
            // that.
            this.isClassificationAllowed = true;
            return this;
        }

        /**
         * Set whether detector allows to detect multiple objects at the same time.
         */
        public Factory allowMultiResults() {
            this.isMultipleResultsAllowed = true;
            return this;
        }

        /**
         * Constructing a MLObjectAnalyzerSetting based on the settings configured by the current Factory instance.
         *
         * @return An instance of MLObjectAnalyzerSetting.
         */

        public MLObjectAnalyzerSetting create() {
            // Each call builds a new immutable setting from the current Factory state, so one
            // Factory can produce several settings.
            return new MLObjectAnalyzerSetting(this.analyzerType, this.isMultipleResultsAllowed,
                    this.isClassificationAllowed);
        }

        /**
         * Set the analyzer type. By default, [MLObjectAnalyzerSetting.TYPE_VIDEO] is used.
         *
         * @param analyzerType analyzer type:{TYPE_PICTURE:0,TYPE_VIDEO:1}
         * @return {@code Factory}
         */
        public Factory setAnalyzerType(int analyzerType) {
            // The value is stored unchecked; only TYPE_PICTURE (0) and TYPE_VIDEO (1) are defined.
            this.analyzerType = analyzerType;
            return this;
        }
    }
}
