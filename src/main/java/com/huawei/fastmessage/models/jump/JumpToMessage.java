/*
 * Gathers the ways a message can jump: an action code with its JumpByAction parameters, a native
 * app, a quick app and a web page. It also holds a list of strings that the JSON gives as the
 * priority of these jump ways, and nothing here applies that order.
 */
package com.huawei.fastmessage.models.jump;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 跳转设置信息类 </p>
 */
@Keep
@Data
public class JumpToMessage implements Serializable {
    private static final long serialVersionUID = 2330581615759523157L;
    /**
     * 按action跳转时的Action类型
     */
    @SerializedName("act")
    private Integer action;

    /**
     * 按Action跳转时的跳转参数定义
     */
    @SerializedName("param")
    private JumpByAction param;

    /**
     * 跳转方式的优先级
     */
    @SerializedName("priority")
    private List<String> priority;

    /**
     * 跳转到原生APP信息设置
     */
    @SerializedName("nativeApp")
    private JumpToNativeApp nativeApp;

    /**
     * 跳转的快应用设置
     */
    @SerializedName("quickApp")
    private JumpToQuickApp quickApp;

    /**
     * 跳转H5设置
     */
    @SerializedName("webURL")
    private JumpToH5 h5Message;
}
