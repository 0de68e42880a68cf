/*
 * Records exchange-rate settings as an AbstractConfigurable registered under "ExchangeRateConfig":
 * the rate hver, the base currency and the last update time. The defaults are a preset hver
 * string, "CNY" and 0. @Keep protects the class from shrinking.
 */
package com.huawei.hiskytone.repositories.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 汇率信息记录
 *
 */
@Configurable(name = "ExchangeRateConfig")
@Keep
public class ExchangeRateConfig extends AbstractConfigurable {
    /**
     * Fixed serialization id for the stored form of this class.
     */
    private static final long serialVersionUID = 5431406793242864244L;

    /**
     * 汇率的版本号HVer
     */
    private String currencyHver = "6508c01c74160db3208b530707b250e2a54f39b22458759adf0524fb79186154";

    /**
     * 基准货币
     */
    private String baseCurrency = "CNY";

    /**
     * 上次更新时间
     */
    private long lastUpdateTime = 0L;

    /**
     * Returns "CNY" until setBaseCurrency replaces it.
     */
    public String getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * Returns the preset default hver until setCurrencyHver replaces it.
     */
    public String getCurrencyHver() {
        return currencyHver;
    }

    /**
     * Returns 0 until setLastUpdateTime is called.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * The setters accept any value, null included, without checks.
     */
    public void setBaseCurrency(final String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setCurrencyHver(final String currencyHver) {
        this.currencyHver = currencyHver;
    }

    public void setLastUpdateTime(final long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
