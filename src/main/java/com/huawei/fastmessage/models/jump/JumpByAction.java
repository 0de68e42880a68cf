/*
 * Describes a jump target reached by action: a url, an action name, a class name, a package name
 * and a deep link. All are optional strings read from snake_case JSON keys, and JumpToMessage
 * carries this object as its param.
 */
package com.huawei.fastmessage.models.jump;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * <p> 按action跳转 </p>
 */
@Keep
@Data
public class JumpByAction implements Serializable {
    private static final long serialVersionUID = 2557840487993422819L;

    /**
     * 跳转的url
     */
    @SerializedName("url")
    private String url;

    /**
     * 跳转的Action Name
     */
    @SerializedName("action_name")
    private String actionName;

    /**
     * 跳转的类名
     */
    @SerializedName("class_name")
    private String className;

    /**
     * 应用的包名
     */
    @SerializedName("pkg_name")
    private String pkgName;

    /**
     * 深链接
     */
    @SerializedName("deep_link")
    private String jumpDeepLink;
}
