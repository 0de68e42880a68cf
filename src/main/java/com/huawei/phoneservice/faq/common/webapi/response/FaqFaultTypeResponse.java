/*
 * Gson response wrapper whose "itemList" key fills a list of FaqDictItem entries. The list stays
 * null when the key is absent.
 */
package com.huawei.phoneservice.faq.common.webapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqFaultTypeResponse {
    @SerializedName(value = "itemList")
    private List<FaqDictItem> itemList;

    public List<FaqDictItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<FaqDictItem> itemList) {
        this.itemList = itemList;
    }
}
