/*
 * Holds the settings for pulling fence data on charging: an hour interval, a random spread value,
 * a download address and version, a disperse time and the last update time. The only logic turns
 * the hour interval into milliseconds and compares it with the time since updateTime, so callers
 * need to call setUpdateTime after each update or the check keeps returning true.
 */
package com.huawei.skytone.model.config.iaware;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 充电广播触发拉取电子围栏和基因包配置
 */

@Configurable(name ="FenceBaysUpdateOnChargeConfig")
@Keep
public class FenceBaysUpdateOnChargeConfig extends AbstractConfigurable {
    private static final long serialVersionUID = 2784532636461803122L;

    private static final String TAG = "FenceBaysUpdateOnChargeConfig";
    private static final int TEMP_LEVEL_DEFAULT = 0;
    /**
     * 电子围栏拉取距上次更新的间隔，以小时为单位
     */
    @SerializedName(value = "insCapacity")
    private int fenceBayesUpdInervalOnCharge = 6;

    /**
     * 电子围栏拉取分散随机时间
     */
    @SerializedName(value = "fenceDownloadRandom")
    private int fenceDownloadRandom = 30;

    /**
     * 电子围栏拉取地址
     */
    private String downloadUrl;
    /**
     * 电子围栏拉取版本
     */
    private String downloadHver;

    /**
     * 分散时间
     */
    private long disperseTime;

    private long updateTime;

    public void setDisperseTime(long disperseTime) {
        this.disperseTime = disperseTime;
    }

    public void setDownloadHver(String downloadHver) {
        this.downloadHver = downloadHver;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The JSON key for this value is insCapacity, not the field name, so configuration data must
     * use that key.
     */
    public void setFenceBayesUpdInervalOnCharge(int fenceBayesUpdInervalOnCharge) {
        this.fenceBayesUpdInervalOnCharge = fenceBayesUpdInervalOnCharge;
    }

    public void setFenceDownloadRandom(int fenceDownloadRandom) {
        this.fenceDownloadRandom = fenceDownloadRandom;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getFenceBayesUpdInervalOnCharge() {
        return fenceBayesUpdInervalOnCharge;
    }

    public int getFenceDownloadRandom() {
        return fenceDownloadRandom;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadHver() {
        return downloadHver;
    }

    public long getDisperseTime() {
        return disperseTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getFenceBayesUpdIntervalOnChargeInMilliSecs() {
        // The first factor 60L makes the product long before multiplying, so a large hour value
        // cannot overflow int; the default 6 hours gives 6 * 3,600,000 = 21,600,000 ms.
        return fenceBayesUpdInervalOnCharge * 60L * 60L * 1000L;
    }

    public boolean isOverLastUpdateInterval() {
        Logger.info(TAG, "isOverLastUpdateInterval, enter. ");

        // Equal elapsed time counts as over the interval; an updateTime of 0 makes the difference
        // the whole epoch clock and so returns true, while an updateTime ahead of the clock gives
        // a negative difference and returns false.
        if (System.currentTimeMillis() - updateTime < getFenceBayesUpdIntervalOnChargeInMilliSecs()) {
            return false;
        }
        Logger.info(TAG, "last update over: " + fenceBayesUpdInervalOnCharge + "hours. ");
        return true;
    }
}
