/*
 * Gson-mapped, serializable settings for a web "more" link, holding its URL and title, with
 * Lombok-generated accessors and equals/hashCode.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 网页更多链接配置
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class WebMoreLink implements Serializable {

    private static final long serialVersionUID = 3701289349273663860L;

    /** web 链接 */
    @SerializedName("url")
    private String url;

    /** web 链接标题 */
    @SerializedName("title")
    private String title;
}
