/*
 * A Gson model of a push message, with one getter and one setter per field. Each field maps to the
 * JSON key named in its SerializedName annotation. MessageType lists two type codes as strings.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Push消息
 *
 */
public class PushMessageInfo {
    /**
     * type
     */
    @SerializedName("type")
    private String type;

    /**
     * 消息标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 消息子标题
     */
    @SerializedName("subTitle")
    private String subTitle;

    /**
     * 按钮文本
     */
    @SerializedName("btnText")
    private String btnText;

    /**
     * 按钮跳转的deepLink
     */
    @SerializedName("btnDeeplink")
    private String btnDeeplink;

    /**
     * The JSON key is "orderID" with a capital "ID", while the field is orderId; Gson fills the
     * field by the annotation, so changing the key breaks parsing.
     */
    @SerializedName("orderID")
    private String orderId;

    /**
     * The "deeplink" key is separate from "btnDeeplink", so Gson fills the two fields
     * independently.
     */
    @SerializedName("deeplink")
    private String deeplink;

    public String getBtnDeeplink() {
        return btnDeeplink;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBtnDeeplink(String btnDeeplink) {
        this.btnDeeplink = btnDeeplink;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * MessageType
     *
     */
    public interface MessageType {
        /**
         * The codes are Strings, matching the String type field, so they are compared as text
         * rather than as numbers.
         */
        String TYPE_PRIMARY = "1";
        String TYPE_SECONDARY = "2";
    }
}
