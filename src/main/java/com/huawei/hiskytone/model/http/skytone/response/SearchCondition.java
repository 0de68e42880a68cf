/*
 * Models one filter group for the search box: an integer parameter, the list of options the server
 * offers, and a selected value kept with it. Gson fills param and conditions from the "param" and
 * "values" keys. Each option is a Content holding its value, titles and texts in two languages, a
 * price range and a default flag. equals and hashCode on both classes compare every data field, so
 * groups and options compare by content and can serve as hash keys.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 搜索框内筛选条件相关
 *
 */
@Keep
public class SearchCondition {
    private static final String TAG = "SearchCondition";

    /**
     * 筛选条件参数
     */
    @Expose
    @SerializedName("param")
    private int param;

    /**
     * 筛选条件
     */
    @Expose
    @SerializedName("values")
    private List<Content> conditions;

    /**
     * select 选中的条件
     */
    private int value;

    /**
     * 筛选条件的具体参数内容
     */
    @Keep
    public static class Content {
        @Expose
        @SerializedName("value")
        private int value;

        /**
         * title的英文描述
         */
        @Expose
        @SerializedName("text_en")
        private String textEn;

        /**
         * title的中文描述
         */
        @Expose
        @SerializedName("text_zh")
        private String textZh;

        /**
         * 价格起始值
         */
        @Expose
        @SerializedName("beginPrice")
        private long beginPrice;

        /**
         * 价格结束值
         */
        @Expose
        @SerializedName("endPrice")
        private long endPrice;

        /**
         * 是否为默认筛选项
         */
        @Expose
        @SerializedName("isDefault")
        private int isDefault;

        /**
         * 中文title
         */
        @Expose
        @SerializedName("title_zh")
        private String titleZh;

        /**
         * 英文title
         */
        @Expose
        @SerializedName("title_en")
        private String titleEn;

        /**
         * getter
         * @return value
         */
        public int getValue() {
            return value;
        }

        /**
         * getter
         * @return text_en
         */
        public String getTextEn() {
            return textEn;
        }

        /**
         * getter
         * @return text_zh
         */
        public String getTextZh() {
            return textZh;
        }

        /**
         * getter
         * @return beginPrice
         */
        public long getBeginPrice() {
            return beginPrice;
        }

        /**
         * getter
         * @return endPrice
         */
        public long getEndPrice() {
            return endPrice;
        }

        /**
         * getter
         * @return isDefault
         */
        public int getIsDefault() {
            return isDefault;
        }

        /**
         * getter
         * @return titleZh
         */
        public String getTitleZh() {
            return titleZh;
        }

        /**
         * getter
         * @return titleEn
         */
        public String getTitleEn() {
            return titleEn;
        }

        /**
         * setter
         * @param value value
         */
        public void setValue(int value) {
            this.value = value;
        }

        /**
         * setter
         * @param textEn text_en
         */
        public void setTextEn(String textEn) {
            this.textEn = textEn;
        }

        /**
         * setter
         * @param textZh text_zh
         */
        public void setTextZh(String textZh) {
            this.textZh = textZh;
        }

        /**
         * setter
         * @param beginPrice beginPrice
         */
        public void setBeginPrice(long beginPrice) {
            // No check ties beginPrice to endPrice; the pair is stored as given.
            this.beginPrice = beginPrice;
        }

        /**
         * setter
         * @param endPrice endPrice
         */
        public void setEndPrice(long endPrice) {
            this.endPrice = endPrice;
        }

        /**
         * setter
         * @param isDefault isDefault
         */
        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * setter
         * @param titleZh titleZh
         */
        public void setTitleZh(String titleZh) {
            this.titleZh = titleZh;
        }

        /**
         * setter
         * @param titleEn titleEn
         */
        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Content)) {
                return false;
            }
            Content content = (Content) o;
            // Compares all eight fields, using Objects.equals for the strings so two null texts
            // count as equal. The instanceof test lets a subclass instance compare equal to a
            // plain Content.
            return getValue() == content.getValue() && getBeginPrice() ==
                content.getBeginPrice() && getEndPrice() == content.getEndPrice() &&
                getIsDefault() == content.getIsDefault() && Objects.equals(getTextEn(), content.getTextEn()) &&
                Objects.equals(getTextZh(), content.getTextZh()) && Objects.equals(getTitleZh(),
                content.getTitleZh()) && Objects.equals(getTitleEn(), content.getTitleEn());
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields that equals compares, so equal options always share a
            // hash code.
            return Objects.hash(getValue(), getTextEn(), getTextZh(), getBeginPrice(), getEndPrice(), getIsDefault(),
                getTitleZh(), getTitleEn());
        }

    }

    /**
     * getter
     *
     * @return param
     */
    public int getParam() {
        return param;
    }

    /**
     * getter
     *
     * @return conditions
     */
    public List<Content> getConditions() {
        // Returns the list itself, which is null when the response has no "values" key and nothing
        // set it.
        return conditions;
    }

    /**
     * getter
     *
     * @return value
     */
    public int getValue() {
        // The selected value has no @Expose or SerializedName. Gson maps it under its field name
        // by default, but a Gson set to require @Expose skips it, so it then lives only in memory.
        return value;
    }

    /**
     * setter
     *
     * @param param param
     */
    public void setParam(int param) {
        this.param = param;
    }

    /**
     * setter
     *
     * @param conditions conditions
     */
    public void setConditions(List<Content> conditions) {
        this.conditions = conditions;
    }

    /**
     * setter
     *
     * @param value value
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchCondition)) {
            return false;
        }
        SearchCondition that = (SearchCondition) o;
        // The selected value is part of equality, so the same group with different selections
        // compares unequal. conditions are compared as lists, so option order matters and a null
        // list equals only another null list.
        return getParam() == that.getParam() && getValue() == that.getValue() &&
            Objects.equals(getConditions(), that.getConditions());
    }

    @Override
    public int hashCode() {
        // Hashes the same three values used in equals.
        return Objects.hash(getParam(), getValue(), getConditions());
    }
}
