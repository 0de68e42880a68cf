/*
 * Search response holding a status code, a message and a list of country items. isSuccess needs
 * both code 0 and a non-empty list. The two constructors set either the code alone or the message
 * and results.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultData {
    private static final String TAG = "SearchResultData";
    /**
     * Status codes run from 0 to 3, and only STATUS_CODE_0 can lead to success.
     */
    public static final int STATUS_CODE_0 = 0;
    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;
    private int code;
    private String message;
    private List<SearchCountryItem> results;

    public SearchResultData(int statusCode) {
        this.code = statusCode;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SearchCountryItem> getResults() {
        return results;
    }

    public boolean isSuccess() {
        Logger2.debug(TAG, "code: " + code);
        // Both conditions must hold, so code 0 with no results still returns false.
        return code == STATUS_CODE_0 && !CollectionUtils.isCollectionEmpty(results);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(List<SearchCountryItem> results) {
        this.results = results;
    }

    /**
     * This constructor leaves code at its default of 0, so a non-empty results list here makes
     * isSuccess true.
     */
    public SearchResultData(String message, List<SearchCountryItem> results) {
        this.message = message;
        this.results = results;
    }
}
