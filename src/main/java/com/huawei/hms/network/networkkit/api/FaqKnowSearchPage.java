/*
 * Gson-mapped page of FAQ search results: a list of details plus current and total page numbers.
 * It is filled either from JSON or through the setters.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.response.FaqKnowSearchDetail;

import java.util.List;

public class FaqKnowSearchPage {
    @SerializedName(value = "detailList") private List<FaqKnowSearchDetail> detailList;
    @SerializedName(value = "curPage") private int curPage;
    @SerializedName(value = "totalPage") private int totalPage;

    public FaqKnowSearchPage() {
        super();
    }

    public List<FaqKnowSearchDetail> getDetailList() {
        return this.detailList;
    }

    /**
     * curPage can be written here, but no getter in this class reads it back.
     */
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setDetailList(List<FaqKnowSearchDetail> detailList) {
        this.detailList = detailList;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
