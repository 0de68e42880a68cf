package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

/**
 * Faq feedback parameter
 *
 */
public class FaqFeedbackParams {
    /**
     * 语言编码
     **/
    @SerializedName(value = "langCode")
    private String langCode;
    /**
     * The channel field has no setter and neither constructor sets it, so it stays null unless set
     * through Gson.
     */
    @SerializedName(value = "channel")
    private String channel;
    /**
     * 渠道编码
     */
    @SerializedName(value = "channelCode")
    private String channelCode;
    /**
     * 产品代码
     */
    @SerializedName(value = "offeringCode")
    private String offeringCode;
    /**
     * token
     */
    @SerializedName(value = "token")
    private String token;
    /**
     * 资源id
     **/
    @SerializedName(value = "resourceId", alternate = {"knowledgeId"})
    private String resourceId;
    /**
     * 评分
     **/
    @SerializedName(value = "score")
    private String score;
    /**
     * 国家编码
     **/
    @SerializedName(value = "countryCode")
    private String countryCode;

    /**
     * 生命周期编码
     **/
    @SerializedName(value = "lifeCode")
    private String lifeCode;
    /**
     * 用户账号
     **/
    @SerializedName(value = "userAccount")
    private String userAccount;
    /**
     * 反馈内容
     **/
    @SerializedName(value = "message")
    private String message;

    /**
     * checked is a string, and only the nine-argument constructor sets it.
     */
    @SerializedName(value = "checked")
    private String checked;

    /**
     * Faq feedback params
     *
     * @param channelCode channel code
     * @param resourceId  resource id
     * @param score       score
     */
    public FaqFeedbackParams(String channelCode, String resourceId, String score) {
        this.channelCode = channelCode;
        this.resourceId = resourceId;
        this.score = score;
    }

    /**
     * Faq feedback params
     */
    public FaqFeedbackParams(String countryCode, String langCode, String offeringCode,
                             String lifeCode, String channelCode, String resourceId,
                             String checked, String message, String token) {
        this.countryCode = countryCode;
        this.langCode = langCode;
        this.offeringCode = offeringCode;
        this.channelCode = channelCode;
        this.resourceId = resourceId;
        this.checked = checked;
        this.message = message;
        this.token = token;
        this.lifeCode = lifeCode;
    }

    /**
     * Get channel
     *
     * @return Channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Get channel code
     *
     * @return Channel code
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Get checked
     *
     * @return Get checked
     */
    public String getChecked() {
        return checked;
    }

    /**
     * Get country code
     *
     * @return Get country code
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Get lang code
     *
     * @return Get lang code
     */
    public String getLangCode() {
        return langCode;
    }

    /**
     * Get life code
     *
     * @return Get life code
     */
    public String getLifeCode() {
        return lifeCode;
    }

    /**
     * Get message
     *
     * @return Message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get offering code
     *
     * @return Offering code
     */
    public String getOfferingCode() {
        return offeringCode;
    }

    /**
     * Get resource id
     *
     * @return resource id
     */
    public String getResourceId() {
        return resourceId;
    }

    /**
     * Get score
     *
     * @return Score
     */
    public String getScore() {
        return score;
    }

    /**
     * Get token
     *
     * @return Token
     */
    public String getToken() {
        return token;
    }

    /**
     * Get user account
     *
     * @return user account
     */
    public String getUserAccount() {
        return userAccount;
    }
}
