/*
 * Holds exchange-rate settings registered under the name ExchangeRateConfig: a currencyHver
 * string, a base currency that defaults to "CNY", and a last update time that defaults to 0, each
 * with a plain getter and setter. @Keep stops code shrinking from removing the class.
 */
package com.huawei.hiskytone.logic.exchangerate.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 汇率配置
 */
@Keep
@Configurable(name = "ExchangeRateConfig")
public class ExchangeRateConfig extends AbstractConfigurable {
    private String currencyHver = "6508c01c74160db3208b530707b250e2a54f39b22458759adf0524fb79186154";
    private String baseCurrency = "CNY";
    /**
     * Stays 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime = 0L;

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setCurrencyHver(String currencyHver) {
        this.currencyHver = currencyHver;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCurrencyHver() {
        return this.currencyHver;
    }

    public String getBaseCurrency() {
        return this.baseCurrency;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

}
