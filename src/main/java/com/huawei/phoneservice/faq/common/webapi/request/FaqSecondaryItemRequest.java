package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * Knowledge Secondary Item Request
 *
 */
public class FaqSecondaryItemRequest {
    @SerializedName(value = "langCode")
    private String langCode;
    @SerializedName(value = "countryCode")
    private String countryCode;
    @SerializedName(value = "channelCode")
    private String channelCode;
    /**
     * pageSize and page are kept as strings, so callers must pass numeric text for these values.
     */
    @SerializedName(value = "pageSize")
    private String pageSize;
    @SerializedName(value = "page")
    private String page;
    @SerializedName(value = "knowTypeId")
    private String knowTypeId;
    /**
     * The emui value is sent under the key emui as given.
     */
    @SerializedName(value = "emui")
    private String emui;
    @SerializedName(value = "orderType")
    private String orderType;
    @SerializedName(value = "offeringCode")
    private String offeringCode;
    private String lifeCode;

    /**
     * Get channel code
     *
     * @return channel code
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Get country code
     *
     * @return country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Get emui
     *
     * @return emui
     */
    public String getEmui() {
        return emui;
    }

    /**
     * Get knowtype id
     *
     * @return knowtypeid
     */
    public String getKnowTypeId() {
        return knowTypeId;
    }

    /**
     * Get lang code
     *
     * @return lang code
     */
    public String getLangCode() {
        return langCode;
    }

    /**
     * Get life code
     *
     * @return life code
     */
    public String getLifeCode() {
        return lifeCode;
    }

    /**
     * Get offeringcode
     *
     * @return offeringcode
     */
    public String getOfferingCode() {
        return offeringCode;
    }

    /**
     * Get ordertype
     *
     * @return ordertype
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Get page
     *
     * @return page
     */
    public String getPage() {
        return page;
    }

    /**
     * Get pagesize
     *
     * @return pagesize
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Set channel code
     *
     * @param channelCode channel code
     */
    @SerializedName(value = "lifeCode")
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Set country code
     *
     * @param countryCode countrycode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Set emui
     *
     * @param emui emui
     */
    public void setEmui(String emui) {
        this.emui = emui;
    }

    /**
     * Set knowtype id
     *
     * @param knowTypeId knowtypeid
     */
    public void setKnowTypeId(String knowTypeId) {
        this.knowTypeId = knowTypeId;
    }

    /**
     * Set lang code
     *
     * @param langCode langcode
     */
    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * Set life code
     *
     * @param lifeCode lifecode
     */
    public void setLifeCode(String lifeCode) {
        this.lifeCode = lifeCode;
    }

    /**
     * Set offering code
     *
     * @param offeringCode offeringcode
     */
    public void setOfferingCode(String offeringCode) {
        this.offeringCode = offeringCode;
    }

    /**
     * Set order type
     *
     * @param orderType ordertype
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Set page
     *
     * @param page page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Set pagesize
     *
     * @param pageSize pagesize
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
