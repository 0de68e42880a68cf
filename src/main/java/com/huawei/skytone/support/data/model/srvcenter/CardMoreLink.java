/*
 * Groups the alternative targets behind a card's more link: a web URL, a native app and a quick
 * app. Each is its own nested Gson model and may be absent.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>定义卡片更多信息入口实体</p>
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CardMoreLink implements Serializable {
    private static final long serialVersionUID = 6354576600246910072L;

    @SerializedName("webURL")
    private WebMoreLink webURL;

    @SerializedName("nativeApp")
    private NativeAppMoreLink nativeApp;

    @SerializedName("quickApp")
    private QuickAppMoreLink quickApp;
}
