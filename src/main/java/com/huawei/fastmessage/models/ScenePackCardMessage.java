/*
 * Carries a coupon push: an event key and an H5 link, kept as raw strings from the JSON keys
 * action and uri, with Lombok getters and setters.
 */
package com.huawei.fastmessage.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 推送发劵，消息接受模型
 */
@Keep
@Getter
@Setter
public class ScenePackCardMessage implements Serializable {
    private static final long serialVersionUID = 6650390210735232000L;

    /**
     * 事件Key
     */
    @SerializedName("action")
    String action;
    /**
     * 跳转H5的Url
     */
    @SerializedName("uri")
    String uri;
}
