/*
 * Gson-mapped link description with three optional targets: a web URL, a native app link and a
 * quick app link. Each target is null when its key is absent, and the JSON key "webURL" fills the
 * field webUrl.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 跳转的目标链接描述
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class LinkInfo  implements Serializable {
    /**
     * Pinned serialization id so stored LinkInfo objects remain readable after rebuilding.
     */
    private static final long serialVersionUID = 3244749098771400771L;

    /**
     * 网页URL描述
     */
    @SerializedName("webURL")
    private WebUrl webUrl;

    /**
     * 应用跳转信息描述
     */
    @SerializedName("nativeApp")
    private NativeAppLink nativeApp;

    /**
     * 快应用信息描述
     */
    @SerializedName("quickApp")
    private QuickAppLink quickApp;
}
