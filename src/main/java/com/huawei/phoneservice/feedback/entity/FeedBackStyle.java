/*
 * One feedback category from JSON, with its code, name, child question list and order, held in
 * public fields.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈类型
 */
public class FeedBackStyle {

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "name")
    public String styleName;

    /**
     * Starts as an empty list, so an object that is never filled still has a non-null list.
     */
    @SerializedName(value = "child")
    public List<QuestionDesc> items = new ArrayList<QuestionDesc>();

    /**
     * The JSON key order is stored in the field named desc.
     */
    @SerializedName(value = "order")
    public String desc;
}
