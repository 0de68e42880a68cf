/*
 * Builds a serializable device description from a hashed serial number and a country code. All
 * other values are read from FaqSdk when the object is created and are not refreshed afterwards.
 */
package com.huawei.phoneservice.feedback.entity;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;

public class DomainRequest implements Serializable {
    private String countryCode;
    private String model;
    private String shaSN;
    private String romVersion;
    private String emuiVersion;
    private String osVersion;
    /**
     * The field initializer runs before the constructor body, so each new instance looks up appID
     * from FaqSdk first.
     */
    private String appID = FaqSdk.getSdk().getSdk("logServerAppId");

    public DomainRequest(String shaSN, String countryCode) {
        this.shaSN = shaSN;
        model = FaqSdk.getSdk().getSdk("model");
        romVersion = FaqSdk.getSdk().getSdk("romVersion");
        emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
    }
}
