/*
 * Holds the question list of a secondary FAQ item response; Gson fills knowledgeList from the JSON
 * key "detailList", and the getter and setter expose that list.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Secondary item info class - 问题列表 响应数据
 */
public class FaqSecondaryItemResponse {

    /***************************Json标记*********************************/
    /**
     * 问题列表 - 问题详情
     */
    @SerializedName("detailList")
    private List<FaqKnowledgeDetail> knowledgeList;

    /***************************Getter And Setter方法*********************************/

    public List<FaqKnowledgeDetail> getKnowledgeList() {
        // Returns null when the JSON carried no "detailList" key, since the field has no
        // initializer.
        return knowledgeList;
    }

    public void setKnowledgeList(List<FaqKnowledgeDetail> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }
}
