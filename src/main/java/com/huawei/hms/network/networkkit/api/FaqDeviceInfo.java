/*
 * Gson payload that describes the device for the FAQ log service: model, ROM, EMUI and OS versions
 * and the app id come from FaqSdk lookups when the object is built, the serial hash and country
 * code come from the caller, and fileUniqueFlag is set afterwards.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class FaqDeviceInfo {

    @SerializedName("shaSN")
    private String shaSn;

    @SerializedName("model")
    private String model;

    @SerializedName("romVersion")
    private String romVersion;

    @SerializedName("emuiVersion")
    private String emuiVersion;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("patchVer")
    private String patchVersion;

    /**
     * A field initializer runs before the constructor body, so the app id is fetched from FaqSdk
     * anew on each construction.
     */
    @SerializedName("appID")
    private String appId = FaqSdk.getSdk().getSdk("logServerAppId") ;

    @SerializedName("fileUniqueFlag")
    private String fileUniqueFlag;


    public FaqDeviceInfo(String shaSn, String countryCode) {
        this.shaSn = shaSn;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
        // The patch version is always the string "0" and is not read from the SDK.
        this.patchVersion = "0";
    }

    /**
     * The only field changed after construction; it stays null until this is called.
     */
    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }


}
