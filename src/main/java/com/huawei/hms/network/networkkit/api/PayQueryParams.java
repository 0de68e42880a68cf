/*
 * Page parameters for a payment query page. Each field is bound to a bundle key of the same name,
 * and the setters return this for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class PayQueryParams extends PageParams
{
    @BundleKeyName(value="from") 
    private String from;
    @BundleKeyName(value="mcc") 
    private String mcc;
    @BundleKeyName(value="type") 
    private String type;
    
    public PayQueryParams() {
        super();
    }
    
    public String getFrom() {
        return this.from;
    }
    
    public String getMcc() {
        return this.mcc;
    }
    
    public String getType() {
        return this.type;
    }
    
    /**
     * True only when type equals the exact sign-success literal; any difference in case or
     * whitespace gives false.
     */
    public boolean isSignSuccess() {
        return StringUtils3.equalsNullSafe(this.type, "alipaySignSuccess");
    }
    
    public PayQueryParams setFrom(String from) {
        this.from = from;
        return this;
    }
    
    public PayQueryParams setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }
    
    public PayQueryParams setType(String type) {
        this.type = type;
        return this;
    }
}
