/*
 * Holds a pushed card message whose single action pairs an integer type with a free-form message
 * string. Gson maps it from JSON and Lombok supplies the accessors.
 */
package com.huawei.fastmessage.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * 智能推送，消息接受模型
 */
@Keep
@Data
public class CardMessage implements Serializable {
    private static final long serialVersionUID = 6028401378263148275L;

    @Keep
    @Data
    public static class Action implements Serializable {
        private static final long serialVersionUID = 4092497346403741330L;
        /**
         * The JSON key msgType fills type, and the JSON key msg fills message.
         */
        @SerializedName("msgType")
        private Integer type;
        @SerializedName("msg")
        private String message;
    }

    @SerializedName("action")
    private Action action;
}
