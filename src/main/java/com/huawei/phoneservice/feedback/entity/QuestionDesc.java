/*
 * Gson-mapped question entry; desc is read from the JSON key order, not from desc.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

/*
 * Question description entity
 */
public class QuestionDesc {
    @SerializedName(value = "order")
    public String desc;

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "name")
    public String questionName;
}
