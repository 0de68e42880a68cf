/*
 * Gson-mapped response bean for one action: a target link, a list of integers giving link
 * execution order, and a label. Lombok generates accessors plus field-based equals and hashCode,
 * and @Keep protects the class from shrinking.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Action响应bean类
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class Action implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after recompiling, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3882594384918221305L;

    /**
     * 跳转的目标链接描述
     */
    @SerializedName("link")
    private LinkInfo link;

    /**
     * 链接执行优先级
     */
    @SerializedName("linkExecOrder")
    private List<Integer> linkExecOrder;

    /**
     * Action名称
     */
    @SerializedName("label")
    private String label;
}
