package com.huawei.hiskytone.components.search;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 基于文本搜索,搜索层返回结果集
 *
 */
public class SearchResultData {

    /**
     * 查询结果
     */
    private List<SearchCountryItem> items;

    /**
     * 搜索结果编码
     */
    private int code;

    /**
     * 请求关键字
     */
    private String query;

    /**
     * 设置结果编码
     * 
     * @param code code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 获取查询关键字
     *
     * @return query
     */
    public String getQuery() {
        return query;
    }

    /**
     * 返回条目列表
     *
     * @return items
     */
    public List<SearchCountryItem> getItems() {
        return items;
    }

    /**
     * 错误结果
     *
     * @param code code
     */
    public SearchResultData(int code) {
        // The error constructor leaves items and query null; isSuccess returns false for these.
        this.code = code;
    }

    /**
     * 成功结果
     *
     * @param query 关键字
     * @param items item集合
     */
    public SearchResultData(String query, List<SearchCountryItem> items) {
        this.query = query;
        this.items = items;
    }

    /**
     * 是否搜索成功
     *
     * @return true 成功且有结果, false 失败或无结果
     */
    public boolean isSuccess() {
        Logger.debug("SearchResultData", "code: " + code);
        // Success needs both code 0 and a non-empty item list, so a search with no hits counts as
        // a failure.
        return code == 0 && !ArrayUtils.isEmpty(items);
    }
}
