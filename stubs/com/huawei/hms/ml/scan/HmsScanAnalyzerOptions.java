/*
 * Stand-in for HmsScanAnalyzerOptions of HMS ML kit (com.huawei.hms.ml.scan), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.scan;

/**
 * Options of a scan: the code types searched for and the scan view.
 */
public class HmsScanAnalyzerOptions {
    private final int[] scanTypes;

    private final boolean photoMode;

    private final boolean errorCheck;

    private final int viewType;

    private HmsScanAnalyzerOptions(Creator creator) {
        this.scanTypes = creator.scanTypes;
        this.photoMode = creator.photoMode;
        this.errorCheck = creator.errorCheck;
        this.viewType = creator.viewType;
    }

    public int[] getScanTypes() {
        return scanTypes.clone();
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    public boolean isErrorCheck() {
        return errorCheck;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Builds the options.
     */
    public static class Creator {
        private int[] scanTypes = new int[0];

        private boolean photoMode;

        private boolean errorCheck;

        private int viewType;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int[] types = new int[moreTypes.length + 1];
            types[0] = type;
            System.arraycopy(moreTypes, 0, types, 1, moreTypes.length);
            this.scanTypes = types;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public Creator setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
