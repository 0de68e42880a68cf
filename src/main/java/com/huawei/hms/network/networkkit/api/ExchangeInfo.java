/*
 * Carries an amount in the local currency and its equivalent in a base currency, as page
 * parameters. Amounts are kept as strings, so no numeric parsing or rounding happens here. Each
 * with* setter returns this for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/** 本地币种和基准币种的兑换金额。 */
public class ExchangeInfo extends PageParams {

    /**
     * The key name given to each annotation equals the field name; a field rename leaves the
     * annotation text unchanged.
     */
    @BundleKeyName("localCurrency")
    private String localCurrency;

    @BundleKeyName("baseCurrency")
    private String baseCurrency;

    @BundleKeyName("localAmount")
    private String localAmount;

    @BundleKeyName("baseAmount")
    private String baseAmount;

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    /**
     * All four with* setters mutate this instance and return it rather than building a new object.
     */
    public ExchangeInfo withBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
        return this;
    }

    public ExchangeInfo withBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
        return this;
    }

    public ExchangeInfo withLocalAmount(String localAmount) {
        this.localAmount = localAmount;
        return this;
    }

    public ExchangeInfo withLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
        return this;
    }
}
