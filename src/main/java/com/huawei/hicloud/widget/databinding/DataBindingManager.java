/*
 * Keeps a single shared instance that stores two data-binding variable ids, for night mode and
 * incognito mode, and passes animation-status queries on to the static counter in
 * AnimatorBindingAdapters. Both ids stay 0 until their setters are called.
 */
package com.huawei.hicloud.widget.databinding;

import com.huawei.hicloud.widget.databinding.animator.AnimatorBindingAdapters;

public class DataBindingManager {
    private static DataBindingManager INSTANCE = new DataBindingManager();
    private int mNightModeVariableId;
    private int mIncognitoModeVariableId;

    public static DataBindingManager getInstance() {
        return INSTANCE;
    }

    public int getNightModeVariableId() {
        return mNightModeVariableId;
    }

    public void setNightModeVariableId(int variableId) {
        mNightModeVariableId = variableId;
    }

    public void setIncognitoModeVariableId(int variableId) {
        mIncognitoModeVariableId = variableId;
    }

    public int getIncognitoModeVariableId() {
        return mIncognitoModeVariableId;
    }

    /**
     * True while at least one animation started through the visibility binding adapter has not yet
     * reported its end.
     */
    public boolean isAnimating() {
        return AnimatorBindingAdapters.isAnimating();
    }

    public void resetAnimationStatus() {
        AnimatorBindingAdapters.resetAnimationStatus();
    }
}
