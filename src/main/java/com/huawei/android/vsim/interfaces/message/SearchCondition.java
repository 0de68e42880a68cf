/*
 * Holds one search filter as Gson reads it from JSON: a numeric param, a list of selectable
 * options under the "values" key, and a separate value field. Each option (Content) carries a
 * value, English and Chinese text and titles, a begin and end price, and an isDefault flag.
 * Equality and hashing cover every field, so two filters built from the same JSON compare equal
 * and behave alike as set members or map keys. SearchReq.encode later sends only param and value
 * back.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 搜索条件
 *
 */
@Keep
public class SearchCondition {
    private static final String TAG = "SearchCondition";

    @SerializedName(value = "param")
    @Expose
    private int param;

    /**
     * The JSON key is "values" while the Java field is conditions, so renaming either side changes
     * which data Gson fills in.
     */
    @SerializedName(value = "values")
    @Expose
    private List<Content> conditions;

    /**
     * Unlike param and conditions this field has no Gson annotations; it is the number
     * SearchReq.encode sends next to param for each condition.
     */
    private int value;

    public void setParam(int mParam) {
        this.param = mParam;
    }

    public int getParam() {
        return param;
    }

    public void setValue(int mValue) {
        this.value = mValue;
    }

    public int getValue() {
        return value;
    }

    public void setConditions(List<Content> mConditions) {
        this.conditions = mConditions;
    }

    public List<Content> getConditions() {
        return conditions;
    }

    /**
     * Compares param, value and the option lists; Objects.equals treats two null lists as equal
     * and otherwise compares the lists element by element through Content.equals, so option order
     * matters.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchCondition)) {
            return false;
        }
        final SearchCondition className = (SearchCondition) o;
        return this.getParam() == className.getParam() && this.getValue() == className.getValue()
                    && Objects.equals(this.getConditions(), className.getConditions());
    }

    /**
     * Hashes the same three fields that equals compares, so equal filters get equal hash codes;
     * add any new field to both methods together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getParam(), this.getValue(), this.getConditions());
    }

    /**
     * SearchConditions 中values的类
     */
    @Keep
    public static class Content {
        @SerializedName(value = "value")
        @Expose
        private int value;

        @SerializedName(value = "text_en")
        @Expose
        private String textEn;

        @SerializedName(value = "text_zh")
        @Expose
        private String textZh;

        /**
         * Together with endPrice this bounds the option's price range; both are longs taken from
         * JSON as given.
         */
        @SerializedName(value = "beginPrice")
        @Expose
        private long beginPrice;

        @SerializedName(value = "endPrice")
        @Expose
        private long endPrice;

        @SerializedName(value = "isDefault")
        @Expose
        private int isDefault;

        @SerializedName(value = "title_zh")
        @Expose
        private String titleZh;

        @SerializedName(value = "title_en")
        @Expose
        private String titleEn;

        public void setValue(int mValue) {
            this.value = mValue;
        }

        public int getValue() {
            return value;
        }

        public void setTextEn(String mTextEn) {
            this.textEn = mTextEn;
        }

        public String getTextEn() {
            return textEn;
        }

        public void setTextZh(String mTextZh) {
            this.textZh = mTextZh;
        }

        public String getTextZh() {
            return textZh;
        }

        public void setBeginPrice(long mBeginPrice) {
            this.beginPrice = mBeginPrice;
        }

        public long getBeginPrice() {
            return beginPrice;
        }

        public void setEndPrice(long mEndPrice) {
            this.endPrice = mEndPrice;
        }

        public long getEndPrice() {
            return endPrice;
        }

        public void setIsDefault(int mIsDefault) {
            this.isDefault = mIsDefault;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setTitleZh(String mTitleZh) {
            this.titleZh = mTitleZh;
        }

        public String getTitleZh() {
            return titleZh;
        }

        public void setTitleEn(String mTitleEn) {
            this.titleEn = mTitleEn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        /**
         * All eight fields take part: the four numbers by ==, the four strings by Objects.equals,
         * so a null text equals only another null text.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Content)) {
                return false;
            }
            final Content className = (Content) o;
            return this.getValue() == className.getValue() && this.getBeginPrice() == className.getBeginPrice()
                        && this.getEndPrice() == className.getEndPrice()
                        && this.getIsDefault() == className.getIsDefault()
                        && Objects.equals(this.getTextEn(), className.getTextEn())
                        && Objects.equals(this.getTextZh(), className.getTextZh())
                        && Objects.equals(this.getTitleZh(), className.getTitleZh())
                        && Objects.equals(this.getTitleEn(), className.getTitleEn());
        }

        /**
         * Uses the same eight fields as equals, so options that compare equal also hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(this.getValue(), this.getTextEn(), this.getTextZh()
                , this.getBeginPrice(), this.getEndPrice()
                , this.getIsDefault(), this.getTitleZh(), this.getTitleEn());
        }
    }
}
