/*
 * Parses the answer to a search: page size, the available filter conditions, keyword and condition
 * result blocks, and two button configs for more results and for an empty result. decode first
 * runs VSimResponse.decode and stops if the result code is not 0; after that it fills a field only
 * when its key is present, so absent keys keep earlier values or defaults. decode returns null on
 * every path, so callers read the parsed data through the getters. URLButtonConfig.decode turns a
 * nested button object into names, begin and end time strings and a BlockBehavior.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果响应
 *
 */
@Keep
public class SearchResultRsp extends VSimResponse {
    private static final String TAG = "SearchResultRsp";

    /**
     * Stays 10 when the response has no pageSize key or decode stops on a non-zero code.
     */
    private int pageSize = 10;

    /**
     * decode never fills keyword; only setKeyword does.
     */
    private String keyword;

    private List<SearchCondition> conditions;

    private Block keyworldResult;

    private Block conditionResult;

    private URLButtonConfig moreBtnConfig;

    private URLButtonConfig noResultBtnConfig;

    public void setConditionResult(Block mConditionResult) {
        this.conditionResult = mConditionResult;
    }

    public void setConditions(List<SearchCondition> mConditions) {
        this.conditions = mConditions;
    }

    public void setKeyword(String mKeyword) {
        this.keyword = mKeyword;
    }

    public void setKeyworldResult(Block mKeyworldResult) {
        this.keyworldResult = mKeyworldResult;
    }

    public void setMoreBtnConfig(URLButtonConfig mMoreBtnConfig) {
        this.moreBtnConfig = mMoreBtnConfig;
    }

    public void setNoResultBtnConfig(URLButtonConfig mNoResultBtnConfig) {
        this.noResultBtnConfig = mNoResultBtnConfig;
    }

    public void setPageSize(int mPageSize) {
        this.pageSize = mPageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<SearchCondition> getConditions() {
        return conditions;
    }

    public Block getKeyworldResult() {
        return keyworldResult;
    }

    public Block getConditionResult() {
        return conditionResult;
    }

    public URLButtonConfig getMoreBtnConfig() {
        return moreBtnConfig;
    }

    public URLButtonConfig getNoResultBtnConfig() {
        return noResultBtnConfig;
    }

    @Override
    public JSONObject decode(final String rspStr) throws SkytoneResDecodeException {
        final JSONObject jObj = super.decode(rspStr);

        // A non-zero result code returns before any key is read, leaving every field at its prior
        // value.
        if (this.getCode() != 0) {
            Logger.buildHeader(TAG, "decode: request errorCode = " + this.getCode());
            return null;
        }
        try {
            Logger.info(TAG, "decode() : SearchResultRsp");
            if (jObj.has("pageSize")) {
                this.setPageSize(jObj.getInt("pageSize"));
            }
            // The conditions value is read as a string and handed to JsonUtils.parseList to build
            // the SearchCondition list.
            if (jObj.has("conditions")) {
                this.setConditions(JsonUtils.parseList(
                        jObj.getString("conditions"),
                        SearchCondition.class));
            }
            // Each nested block is read as a string, skipped when empty, and parsed again as a
            // JSONObject; keyworldResult uses optString while the three keys below use getString.
            if (jObj.has("keyworldResult")) {
                String str = jObj.optString("keyworldResult");
                if (!StringUtils.isEmpty(str)) {
                    this.setKeyworldResult(Block.parse(new JSONObject(str)));
                }
            }
            if (jObj.has("conditionResult")) {
                String str = jObj.getString("conditionResult");
                if (!StringUtils.isEmpty(str)) {
                    this.setConditionResult(Block.parse(new JSONObject(str)));
                }
            }
            if (jObj.has("moreBtnConfig")) {
                final String str = jObj.getString("moreBtnConfig");
                if (!StringUtils.isEmpty(str)) {
                    this.setMoreBtnConfig(URLButtonConfig.decode(new JSONObject(str)));
                }
            }
            if (jObj.has("noResultBtnConfig")) {
                final String str = jObj.getString("noResultBtnConfig");
                if (!StringUtils.isEmpty(str)) {
                    this.setNoResultBtnConfig(URLButtonConfig.decode(new JSONObject(str)));
                }
            }
            Logger.info(TAG, "decode() : SearchResultRsp end");
        } catch (final JSONException e) {
            throw new SkytoneResDecodeException("SearchResultRsp :: JSONException in parse SearchResultRsp");
        }
        // The return value is null even after a full parse; the results live in this object's
        // fields.
        return null;
    }

    /**
     * 按钮的配置详情
     *
     */
    @Keep
    public static class URLButtonConfig {
        private String zhName;
        private String enName;
        private BlockBehavior behavior;
        /**
         * beginTime and endTime are kept as the raw strings from JSON; no parsing into times
         * happens here.
         */
        private String beginTime;
        private String endTime;

        public void setBeginTime(String mBeginTime) {
            this.beginTime = mBeginTime;
        }

        public void setBehavior(BlockBehavior mBehavior) {
            this.behavior = mBehavior;
        }

        public void setEnName(String mEnName) {
            this.enName = mEnName;
        }

        public void setEndTime(String mEndTime) {
            this.endTime = mEndTime;
        }

        public void setZhName(String mZhName) {
            this.zhName = mZhName;
        }

        public String getZhName() {
            return zhName;
        }

        public String getEnName() {
            return enName;
        }

        public BlockBehavior getBehavior() {
            return behavior;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * decode
         *
         * @return URLButtonConfig
         */
        public static URLButtonConfig decode(final JSONObject jsonObject) {
            // A null object yields null, which the caller stores as an absent button.
            if (jsonObject == null) {
                Logger.buildHeader(TAG, "decode : JSONObject is null");
                return null;
            }
            try {
                URLButtonConfig buttonConfig = new URLButtonConfig();
                // When name is present both zh and en are required; if either is missing getString
                // throws and the whole config decodes to null.
                if (jsonObject.has("name")) {
                    JSONObject namejsObj = jsonObject.getJSONObject("name");
                    buttonConfig.setZhName(namejsObj.getString("zh"));
                    buttonConfig.setEnName(namejsObj.getString("en"));
                }
                if (jsonObject.has("beginTime")) {
                    buttonConfig.setBeginTime(jsonObject.optString("beginTime"));
                }
                if (jsonObject.has("endTime")) {
                    buttonConfig.setEndTime(jsonObject.optString("endTime"));
                }
                // The behavior object is passed to BlockBehavior.fromJson; a behavior value that
                // is not an object throws and the config becomes null.
                if (jsonObject.has("behavior")) {
                    buttonConfig.setBehavior(BlockBehavior.fromJson(jsonObject.getJSONObject("behavior")));
                }
                return buttonConfig;
            } catch (final JSONException e) {
                Logger.buildHeader(TAG, "decode() : JSONException in parse SearchResultRsp.URLButtonConfig");
                return null;
            }
        }
    }
}
