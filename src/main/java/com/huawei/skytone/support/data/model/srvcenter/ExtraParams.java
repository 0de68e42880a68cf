/*
 * Carries extra parameters for a card, read from its extraParams object. Only userId is mapped, so
 * any other keys in that object are dropped when it is parsed.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>定义卡片参数实体</p>
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class ExtraParams implements Serializable {
    private static final long serialVersionUID = -5506226685600564700L;

    @SerializedName("userId")
    private String userId;

}
