/*
 * Carries search suggestion data; Gson fills searchCompleteList from the JSON key "data", and the
 * getter and setter pass that list through.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索联想词 响应数据
 */
public class SearchCompleteResponse {
    /***************************Json标记*********************************/
    /**
     * 搜索联想词数据
     */
    @SerializedName("data")
    private List<SearchComplete> searchCompleteList;

    /***************************Getter And Setter方法*********************************/
    public List<SearchComplete> getSearchCompleteList() {
        // Null when the response JSON has no "data" key, because the field is never initialized.
        return searchCompleteList;
    }

    public void setSearchCompleteList(List<SearchComplete> searchCompleteList) {
        this.searchCompleteList = searchCompleteList;
    }
}
