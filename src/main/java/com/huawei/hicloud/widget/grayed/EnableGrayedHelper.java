/*
 * Holds the single process-wide grayscale flag that the EnableGrayed layouts read on each draw. It
 * starts false and changes only through setEnableGrayed.
 */
package com.huawei.hicloud.widget.grayed;

/**
 * Enable Grayed Helper
 *
 */
public class EnableGrayedHelper {
    private boolean mEnableGrayed;
    private static volatile EnableGrayedHelper INSTANCE;

    public static EnableGrayedHelper getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance exists.
        if (INSTANCE == null) {
            synchronized (EnableGrayedHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EnableGrayedHelper();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isEnableGrayed() {
        return mEnableGrayed;
    }

    public void setEnableGrayed(boolean enableGrayed) {
        mEnableGrayed = enableGrayed;
    }
}
