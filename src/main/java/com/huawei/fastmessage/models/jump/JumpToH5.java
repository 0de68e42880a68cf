/*
 * Holds the web page target of a jump, a URL and its title, read from the webURL object of
 * JumpToMessage.
 */
package com.huawei.fastmessage.models.jump;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * <p> 跳转H5跳转设置类 </p>
 */
@Keep
@Data
public class JumpToH5 implements Serializable {
    private static final long serialVersionUID = 6428362860309542075L;

    /**
     * 跳转的URL
     */
    @SerializedName("url")
    private String url;

    /**
     * URL标题
     */
    @SerializedName("title")
    private String title;
}
