/*
 * Input model for a second-level recommendation query with five string fields. Fluent setters
 * return this so a query can be built in one chain, and unset fields stay null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 热门推荐二级入参模型体
 */
public class RecommendQuery {

    private String recommend;

    private String category;

    private String index;

    private String keyword;

    private String continent;

    public String getContinent() {
        return continent;
    }

    public String getIndex() {
        return index;
    }

    public String getCategory() {
        return category;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getKeyword() {
        return keyword;
    }

    public RecommendQuery setContinent(String continent) {
        this.continent = continent;
        return this;
    }

    public RecommendQuery setIndex(String index) {
        this.index = index;
        return this;
    }

    public RecommendQuery setCategory(String category) {
        this.category = category;
        return this;
    }

    public RecommendQuery setRecommend(String recommend) {
        this.recommend = recommend;
        return this;
    }

    public RecommendQuery setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * 用于保存已经定义好的参数key
     */
    public interface RecommendKeys {

        /**
         * These strings are fixed parameter keys. INDEX_KEY is upper-case "INDEX", which differs
         * from the field name index, and category and keyword have no key here.
         */
        String RECOMMEND = "recommend";

        String CONTINENT = "continent";

        String INDEX_KEY = "INDEX";
    }
}
