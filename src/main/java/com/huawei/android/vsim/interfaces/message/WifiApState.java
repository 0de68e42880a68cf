/*
 * Holds three boolean flags for the data-usage warning bar, each false until set and mapped to a
 * JSON key through @SerializedName; @Keep keeps the class from being removed or renamed by code
 * shrinking.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 流量预警通知Bar状态
 */
@Keep
public class WifiApState {
    @SerializedName("showBar")
    private boolean showBar = false;

    @SerializedName("overThreshold")
    private boolean overThreshold = false;

    /**
     * Set separately from showBar, so both can be true at once; nothing in this class ties the
     * flags together.
     */
    @SerializedName("cancelBar")
    private boolean cancelBar = false;

    /**
     * 是否需要取消DataBar
     * @param cancelBar 取消标记
     */
    public void setCancelBar(boolean cancelBar) {
        this.cancelBar = cancelBar;
    }

    /**
     * 设置流量是否超过阈值
     * @param overThreshold 超过阈值标记
     */
    public void setOverThreshold(boolean overThreshold) {
        this.overThreshold = overThreshold;
    }

    /**
     * 设置是否显示流量Bar
     * @param showBar 显示标记
     */
    public void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    /**
     * 当前是否需要展示流量Bar
     * @return 是否需要展示流量Bar
     */
    public boolean isShowBar() {
        return showBar;
    }

    /**
     * 当前流量是否超过阈值
     * @return 流量是否超过阈值
     */
    public boolean isOverThreshold() {
        return overThreshold;
    }

    /**
     * 当前是否取消DataBar
     * @return 是否取消DataBar
     */
    public boolean isCancelBar() {
        return cancelBar;
    }

    /**
     * 字符串表示
     */
    @Override
    public String toString() {
        // All three flags appear in the text, for example WifiApState{showBar=true,
        // overThreshold=false, cancelBar=false}.
        return "WifiApState{"
                + "showBar=" + showBar
                + ", overThreshold=" + overThreshold
                + ", cancelBar=" + cancelBar
                + '}';
    }
}
