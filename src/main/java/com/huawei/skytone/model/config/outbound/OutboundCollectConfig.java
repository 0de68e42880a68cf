/*
 * Configuration entity, registered as "OutboundCollectConfig", for collection and reporting while
 * travelling outbound by train. It holds an on/off flag, a set of area codes, reporting ratios and
 * random factors, a report interval, a collection cycle, an expiry value and trainIhbCpnTime.
 * Every field gets a default from its initializer and maps to a JSON key spelled the same as the
 * field. copy transfers all of these fields from another instance.
 */
package com.huawei.skytone.model.config.outbound;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Arrays;
import java.util.List;

/**
 * 无感出境过程中收集策略
 *
 */
@Configurable("OutboundCollectConfig")
@Keep
public class OutboundCollectConfig extends AbstractConfigurable {
    /**
     * 默认开关1:开启,0：关闭
     */
    @SerializedName("enTrainCol")
    private int enTrainCol = 1;

    @SerializedName("enterTrainPnts")
    private int enterTrainPnts = 24;

    /**
     * 判断高铁的区域集合
     */
    @SerializedName("locAreaTrainOversea")
    private List<String> locAreaTrainOversea = Arrays.asList("454", "455");

    /**
     * 日志每天上报因子
     */
    @SerializedName("locRatioTrainOversea")
    private int locRatioTrainOversea = 1;

    /**
     * 按因子随机上报
     */
    @SerializedName("locRandomTrainOversea")
    private int locRandomTrainOversea = 0;

    /**
     * 非运营商定位上报日志模块简要信息到线上因子
     */
    @SerializedName("locRatioTrainNxtDay")
    private int locRatioTrainNxtDay = 1;

    /**
     * 定位功能处于非R2 状态上报
     */
    @SerializedName("locRandomCodeTrainNxtDay")
    private int locRandomCodeTrainNxtDay = 0;

    /**
     * 非运营商定位上报时间间隔
     */
    @SerializedName("locRptItvTrain")
    private long locRptItvTrain = 86400;

    /**
     * train collect cycle 单次最大采集周期
     */
    @SerializedName("colTrainCycle")
    private long colTrainCycle = 300;

    /**
     * train collect expire time 单次最大采集数据的有效期
     */
    @SerializedName("colTrainExpTime")
    private long colTrainExpTime = 7200;

    /**
     * train ihb coupon time
     */
    @SerializedName("trainIhbCpnTime")
    private long trainIhbCpnTime = 86400;

    /**
     * Setters assign without range checks, so zero or negative values pass through exactly as
     * given.
     */
    public void setColTrainCycle(long colTrainCycle) {
        this.colTrainCycle = colTrainCycle;
    }

    public void setColTrainExpTime(long colTrainExpTime) {
        this.colTrainExpTime = colTrainExpTime;
    }

    public void setEnTrainCol(int enTrainCol) {
        this.enTrainCol = enTrainCol;
    }

    public void setEnterTrainPnts(int enterTrainPnts) {
        this.enterTrainPnts = enterTrainPnts;
    }

    /**
     * Replaces the list reference directly, dropping the default list. A null argument is stored
     * as null.
     */
    public void setLocAreaTrainOversea(List<String> locAreaTrainOversea) {
        this.locAreaTrainOversea = locAreaTrainOversea;
    }

    public void setLocRandomCodeTrainNxtDay(int locRandomCodeTrainNxtDay) {
        this.locRandomCodeTrainNxtDay = locRandomCodeTrainNxtDay;
    }

    public void setLocRandomTrainOversea(int locRandomTrainOversea) {
        this.locRandomTrainOversea = locRandomTrainOversea;
    }

    public void setLocRatioTrainNxtDay(int locRatioTrainNxtDay) {
        this.locRatioTrainNxtDay = locRatioTrainNxtDay;
    }

    public void setLocRatioTrainOversea(int locRatioTrainOversea) {
        this.locRatioTrainOversea = locRatioTrainOversea;
    }

    public void setLocRptItvTrain(long locRptItvTrain) {
        this.locRptItvTrain = locRptItvTrain;
    }

    public void setTrainIhbCpnTime(long trainIhbCpnTime) {
        this.trainIhbCpnTime = trainIhbCpnTime;
    }

    /**
     * Returns the raw int flag; by the field's own note, 1 means on and 0 means off. No boolean
     * helper converts it in this class, so callers compare the value themselves.
     */
    public int getEnTrainCol() {
        return enTrainCol;
    }

    public int getEnterTrainPnts() {
        return enterTrainPnts;
    }

    /**
     * Returns the stored list itself, not a copy. The default comes from Arrays.asList, a
     * fixed-size list: add or remove on it throws UnsupportedOperationException, while set at an
     * index works. A list passed to setLocAreaTrainOversea keeps the rules of its own type.
     */
    public List<String> getLocAreaTrainOversea() {
        return locAreaTrainOversea;
    }

    public int getLocRatioTrainOversea() {
        return locRatioTrainOversea;
    }

    public int getLocRandomTrainOversea() {
        return locRandomTrainOversea;
    }

    public int getLocRatioTrainNxtDay() {
        return locRatioTrainNxtDay;
    }

    public int getLocRandomCodeTrainNxtDay() {
        return locRandomCodeTrainNxtDay;
    }

    public long getLocRptItvTrain() {
        return locRptItvTrain;
    }

    public long getColTrainCycle() {
        return colTrainCycle;
    }

    public long getColTrainExpTime() {
        return colTrainExpTime;
    }

    public long getTrainIhbCpnTime() {
        return trainIhbCpnTime;
    }

    /**
     * Copy.
     *
     * @param src OutboundCollectConfig.
     */
    public void copy(@NonNull final OutboundCollectConfig src) {
        // Reads the source's private fields directly rather than through getters and transfers all
        // eleven fields. locAreaTrainOversea is copied by reference, so both objects then share
        // one list.
        this.enTrainCol = src.enTrainCol;
        this.enterTrainPnts = src.enterTrainPnts;
        this.locAreaTrainOversea = src.locAreaTrainOversea;
        this.locRatioTrainOversea = src.locRatioTrainOversea;
        this.locRandomTrainOversea = src.locRandomTrainOversea;
        this.locRatioTrainNxtDay = src.locRatioTrainNxtDay;
        this.locRandomCodeTrainNxtDay = src.locRandomCodeTrainNxtDay;
        this.locRptItvTrain = src.locRptItvTrain;
        this.colTrainCycle = src.colTrainCycle;
        this.colTrainExpTime = src.colTrainExpTime;
        this.trainIhbCpnTime = src.trainIhbCpnTime;
    }
}
