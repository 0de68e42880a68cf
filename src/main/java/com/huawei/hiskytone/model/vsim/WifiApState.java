/*
 * Holds three hotspot flags, showBar, overThreshold and cancelBar, which Gson maps to JSON fields
 * of the same names; @Keep stops code shrinking from removing or renaming the class, which that
 * reflective mapping relies on.
 */
package com.huawei.hiskytone.model.vsim;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * the state of hotspot
 */
@Keep
public class WifiApState {
    /**
     * Gson builds the object through the implicit no-argument constructor, so these initializers
     * run and any flag missing from the JSON stays false.
     */
    @SerializedName("showBar")
    private boolean showBar = false;

    @SerializedName("overThreshold")
    private boolean overThreshold = false;

    @SerializedName("cancelBar")
    private boolean cancelBar = false;

    /**
     * 返回cancelBar值.
     * @return cancelBar
     */
    public boolean isCancelBar() {
        return cancelBar;
    }

    /**
     * 判断是否超过阈值
     *
     * @return true为超过，false没超过
     */
    public boolean isOverThreshold() {
        return overThreshold;
    }

    /**
     * 判断是否需要显示弹框
     *
     * @return true为显示，false不显示
     */
    public boolean isShowBar() {
        return showBar;
    }

    /**
     * 设置cancelBar标志
     *
     * @param cancelBarState 更新后的值
     */
    public void setCancelBar(boolean cancelBarState) {
        this.cancelBar = cancelBarState;
    }

    /**
     * 设置标志，标志是否超过阈值
     *
     * @param isOver 更新后的值
     */
    public void setOverThreshold(boolean isOver) {
        this.overThreshold = isOver;
    }

    /**
     * 设置标志，标志是否需要弹出显示框
     *
     * @param isShow 更新后的值
     */
    public void setShowBar(boolean isShow) {
        this.showBar = isShow;
    }

    @Override
    public String toString() {
        // Prints all three flags, e.g. WifiApState{showBar=true, overThreshold=false,
        // cancelBar=false}.
        return "WifiApState{showBar=" + showBar + ", overThreshold=" + overThreshold + ", "
            + "cancelBar=" + cancelBar + '}';
    }
}
