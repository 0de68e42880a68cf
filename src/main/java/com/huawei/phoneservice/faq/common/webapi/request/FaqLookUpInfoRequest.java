package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * Faq look up information request
 *
 */
public class FaqLookUpInfoRequest {

    /**
     * Every field below is a string, and all may be null. Whether Gson writes a null field depends
     * on how its Gson instance is configured.
     */
    @SerializedName(value = "channelCode")
    private String channelCode;
    @SerializedName(value = "countryCode")
    private String countryCode;
    @SerializedName(value = "langCode")
    private String langCode;
    @SerializedName(value = "groupCode")
    private String groupCode;
    /**
     * productId is sent under the key productId.
     */
    @SerializedName(value = "productId")
    private String productId;

    /**
     * Get channel code
     *
     * @return item value
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Get country code
     *
     * @return item value
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Get group code
     *
     * @return item value
     */
    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Get lang code
     *
     * @return item value
     */
    public String getLangCode() {
        return langCode;
    }

    /**
     * Get product id
     *
     * @return item value
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Set channel code
     *
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Set country code
     *
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set group code
     *
     */
    public void setGroupCode(String groupcode) {
        this.groupCode = groupcode;
    }

    /**
     * Set langCode value
     *
     * @param langCode item value
     */
    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * Set product id value
     *
     * @param productId item value
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
