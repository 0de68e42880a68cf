/*
 * Serializable device description whose JSON keys are fixed by @SerializedName for Gson. The
 * caller supplies shaSn and the country code. The model, ROM, EMUI and OS version strings and the
 * app ID are read from the FaqSdk key-value store.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;

/**
 * 设备信息
 */
public class DeviceReportInfo implements Serializable {
  /**
   * A fixed serial ID keeps serialized instances compatible across builds.
   */
  private static final long serialVersionUID = 735508157925975893L;

  /**
   * countryCode
   */
  @SerializedName("countryCode")
  private String countryCode;

  /**
   * model
   */
  @SerializedName("model")
  private String model;

  /**
   * romVersion
   */
  @SerializedName("romVersion")
  private String romVersion;

  /**
   * emuiVersion
   */
  @SerializedName("emuiVersion")
  private String emuiVersion;

  /**
   * osVersion
   */
  @SerializedName("osVersion")
  private String osVersion;

  /**
   * shaSN
   */
  @SerializedName("shaSN")
  private String shaSn;

  /**
   * appID
   */
  @SerializedName("appID")
  private String appId = FaqSdk.getSdk().getSdk("logServerAppId");

  /**
   * 构造方法
   */
  public DeviceReportInfo(String shaSn, String mCountryCode) {
    // The SDK values are read once, when the object is built, so later changes in the SDK do not
    // reach an existing instance.
    this.shaSn = shaSn;
    this.model = FaqSdk.getSdk().getSdk("model");
    this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
    this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
    this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
    this.countryCode = mCountryCode;
  }
}
